/*
 * Shows one session's details. onViewCreated shows a spinner and reads the detail id from the
 * arguments. It then observes the view model's load result and fills the fields once a response
 * with status 1 arrives. A report file, when present, gets an attachment row whose button calls
 * downloadFile. downloadFile observes a second LiveData from the view model and opens the
 * downloaded file.
 */
package app.session.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.home.ResourceIds
import app.core.base.AppPreferences
import app.core.base.BaseFragment
import app.common.util.FileUtils
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.R
import com.bravovan.android.mission.session.detail.SessionDetailResponse
import java.io.File
import javax.inject.Inject

class SessionDetailFragment : BaseFragment<SessionDetailViewModel>() {

    /**
     * createViewModel reads this factory, so injection must be done before the view model is first
     * created.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appSharedPref: AppPreferences

    override fun createViewModel(): SessionDetailViewModel {
        // Scoping to this fragment means the provider returns the same view model instance for as
        // long as the fragment's scope lives.
        return ViewModelProviders.of(this, viewModelFactory)[SessionDetailViewModelImpl::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_session_detail, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copying the property into a local lets the is check smart-cast it to
        // HomeNavigationActivity.
        val activity = activity
        if (activity is HomeNavigationActivity) {
            activity.setToolbarTitle(getString(R.string.title_session))
        }

        // The spinner is shown and the content hidden before any request, so nothing half-filled
        // is visible while loading.
        requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ResourceIds.layoutContent).visibility = View.GONE
        // The argument key itself comes from a string resource. If no id was passed, no request is
        // made and the spinner stays visible.
        val detailId: String? = arguments?.getString(getString(R.string.key_id))
        val observer = Observer<SessionDetailResponse> { sessionDetailResponse ->
            requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.GONE
            // Only status 1 shows content. Any other status hides the spinner and leaves the
            // content hidden; a failed request answers null, which is reported.
            when (sessionDetailResponse?.status) {
                null -> Toast.makeText(context, R.string.message_something_went_wrong, Toast.LENGTH_SHORT).show()
                1 -> {
                    val layoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    requireView().findViewById<LinearLayout>(ResourceIds.layoutContent).visibility = View.VISIBLE
                    requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.GONE

                    // A null result, or a null field in it, hands null to the TextView, which then
                    // shows no text.
                    requireView().findViewById<TextView>(ResourceIds.txtEserviceNo).text = sessionDetailResponse.result?.caseNumber
                    requireView().findViewById<TextView>(ResourceIds.txtSessionNo).text = sessionDetailResponse.result?.sessionNumber
                    requireView().findViewById<TextView>(ResourceIds.txtSessionDate).text = sessionDetailResponse.result?.sessionDate
                    requireView().findViewById<TextView>(ResourceIds.txtSessionTime).text = sessionDetailResponse.result?.sessionTime
                    requireView().findViewById<TextView>(ResourceIds.txtMissionStatus).text = sessionDetailResponse.result?.caseStatus
                    requireView().findViewById<TextView>(ResourceIds.txtSubject).text = sessionDetailResponse.result?.subject
                    requireView().findViewById<TextView>(ResourceIds.txtRequirement).text = sessionDetailResponse.result?.note
                    // StringBuilder.append of a null String writes the four letters null, so a
                    // missing end time or date shows as that word. An end time of 10:00 and an end
                    // date of 05/06 give "10:00  05/06".
                    requireView().findViewById<TextView>(ResourceIds.txtDateTime).text = StringBuilder()
                            .append(sessionDetailResponse.result?.sessionEndTime)
                            .append("  ")
                            .append(sessionDetailResponse.result?.sessionEndDate)
                            .toString()

                    // The value is held in a local so that isNullOrEmpty smart-casts it to
                    // non-null for getFileName and the click lambda.
                    val reportFileName: String? = sessionDetailResponse.result?.reportFile
                    if (!reportFileName.isNullOrEmpty()) {
                        requireView().findViewById<TextView>(ResourceIds.txtReportAttach1).visibility = View.VISIBLE
                        requireView().findViewById<ImageButton>(ResourceIds.ibReportAttach1).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(ResourceIds.txtReportAttach1).text = FileUtils.getFileName(reportFileName)
                        // Each click passes the same report value to downloadFile, which starts a
                        // new download every time.
                        requireView().findViewById<ImageButton>(ResourceIds.ibReportAttach1).setOnClickListener { view -> this.downloadFile(reportFileName) }
                    } else {
                        // With no report file, both the attachment row and the report section with
                        // its header are hidden.
                        requireView().findViewById<TextView>(ResourceIds.txtReportAttach1).visibility = View.GONE
                        requireView().findViewById<ImageButton>(ResourceIds.ibReportAttach1).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(ResourceIds.layoutReport).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(ResourceIds.layoutReportHeader).visibility = View.GONE
                    }
                }
            }
        }

        detailId?.let {
            // The observer runs only while this fragment's view is started and is removed when
            // the view is destroyed.
            viewModel.loadSessionDetail(SessionDetailRequest(it)).observe(viewLifecycleOwner, observer)
        }

    }


    /**
     * Each call starts a new download. The file it emits shows a toast and is then opened; a
     * failed download answers null.
     */
    fun downloadFile(url: String) {
        val fileLiveData: LiveData<File> = viewModel.downloadFile(url)
        // The owner is the fragment rather than viewLifecycleOwner, so this observer stays
        // attached until the fragment itself is destroyed.
        fileLiveData.observe(this, Observer {
            if (it == null) {
                Toast.makeText(context, R.string.message_something_went_wrong, Toast.LENGTH_SHORT).show()
                return@Observer
            }
            Toast.makeText(context, R.string.message_file_success, Toast.LENGTH_SHORT).show()
            // The success toast comes before openFile, so it still shows if opening the file
            // fails.
            FileUtils.openFile(context, it)
        })
    }

}
