/*
 * Shows the details of one consultation, fetched by an id taken from the fragment's arguments, and
 * lets the user download and open its files. onViewCreated shows a spinner and hides the content,
 * then observes the view model's detail LiveData with viewLifecycleOwner. The observer fills the
 * text views and adds one row per non-empty attachment. It also wires the report button. Every
 * download button goes through openFile, which observes a separate LiveData for the downloaded
 * File. Both injected fields are lateinit, so injection has to finish before createViewModel reads
 * viewModelFactory.
 */
package app.consultation.detail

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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.common.util.FileUtils
import app.core.base.AppPreferences
import app.core.base.BaseFragment
import app.home.ResourceIds
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.R
import com.bravovan.android.mission.consultation.detail.ConsultationDetailResponse
import java.io.File
import javax.inject.Inject

class ConsultationDetailFragment : BaseFragment<ConsultationDetailViewModel>() {

    /**
     * Used only in createViewModel. It must know how to build ConsultationDetailViewModelImpl,
     * because that concrete class is what gets requested.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appSharedPref: AppPreferences

    override fun createViewModel(): ConsultationDetailViewModel {
        // ViewModelProviders.of scopes the view model to this fragment, so the same instance comes
        // back across configuration changes while the fragment lives.
        return ViewModelProviders.of(this, viewModelFactory).get(ConsultationDetailViewModelImpl::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_consultation_detail, container, false)
    }


    /**
     * Downloads url through the view model. Once the File arrives, it shows a success toast and
     * opens the file; a failed download answers null.
     */
    fun openFile(url: String) {
        var fileObserver = Observer<File> { file ->
            if (file == null) {
                Toast.makeText(context, R.string.message_something_went_wrong, Toast.LENGTH_SHORT).show()
                return@Observer
            }
            Toast.makeText(context, R.string.message_file_success, Toast.LENGTH_SHORT).show()
            FileUtils.openFile(context, file)
        }

        // Each call asks downloadFile again and registers a new observer on the LiveData it
        // returns. That observer is tied to the fragment's own lifecycle, not its view's.
        viewModel.downloadFile(url).observe(this, fileObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? HomeNavigationActivity)?.setToolbarTitle(getString(R.string.title_consultation))

        // The spinner stays up and the content stays hidden until a response arrives. If no id is
        // found below, both stay that way for good.
        requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ResourceIds.layoutContent).visibility = View.GONE
        // The argument key is itself a string resource, so the caller must store the id under that
        // same resource text.
        var id = arguments?.getString(getString(R.string.key_id))
        var observer = Observer<ConsultationDetailResponse> { response ->
            requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.GONE
            // Only status 1 fills the screen. Any other status just hides the spinner and leaves
            // the content hidden; a failed request answers null, which is reported.
            if (response == null) {
                Toast.makeText(context, R.string.message_something_went_wrong, Toast.LENGTH_SHORT).show()
            }
            if (response?.status == 1) {

                // The cast to LayoutInflater runs on the result of getSystemService. This inflater
                // builds each attachment row below.
                val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val consultation = response.result
                requireView().findViewById<LinearLayout>(ResourceIds.layoutContent).visibility = View.VISIBLE
                requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.GONE
                // Each field is read with ?., so a null result leaves these views with null text
                // instead of throwing.
                requireView().findViewById<TextView>(ResourceIds.txtConsultationDate).text = consultation?.sessionDate
                requireView().findViewById<TextView>(ResourceIds.txtConsultationNo).text = consultation?.sessionNumber
                requireView().findViewById<TextView>(ResourceIds.txtMeetingNumber).text = consultation?.caseNumber
                requireView().findViewById<TextView>(ResourceIds.txtConsultationTime).text = consultation?.sessionTime
                requireView().findViewById<TextView>(ResourceIds.txtMeetingType).text = consultation?.consultationType
                requireView().findViewById<TextView>(ResourceIds.txtSubject).text = consultation?.subject
                requireView().findViewById<TextView>(ResourceIds.txtRequirement).text = consultation?.note
                requireView().findViewById<TextView>(ResourceIds.txtStatus).text = consultation?.status
                // End time and end date are joined with two spaces. A null part is written by the
                // string template as the word null.
                requireView().findViewById<TextView>(ResourceIds.txtDateTime).text = "${consultation?.sessionEndTime}  ${consultation?.sessionEndDate}"

                var attachedFiles = consultation?.missionFile
                when {
                    // isNullOrEmpty also smart-casts attachedFiles to a non-null list, which lets
                    // the for loop below iterate it directly.
                    !attachedFiles.isNullOrEmpty() -> {
                        requireView().findViewById<LinearLayout>(ResourceIds.layoutAttachContainer).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(ResourceIds.layoutAttachmentHeader).visibility = View.VISIBLE

                        for (file in attachedFiles) {
                            // Empty entries in the list are skipped, so they add no row.
                            if (file.isNotEmpty()) {
                                val view: View = inflater.inflate(R.layout.row_attachment, null)
                                view.findViewById<TextView>(R.id.txtAttach).text = FileUtils.getFileName(file)
                                // The file URL is kept in the button's tag, and the click listener
                                // reads it back from it.tag for openFile.
                                view.findViewById<ImageButton>(R.id.ibAttach).tag = file
                                view.findViewById<ImageButton>(R.id.ibAttach).setOnClickListener {
                                    openFile(it.tag.toString())
                                }
                                // Each row is appended to whatever the container already holds.
                                requireView().findViewById<LinearLayout>(ResourceIds.layoutAttachContainer).addView(view)
                            }
                        }
                    }
                    else -> {
                        requireView().findViewById<LinearLayout>(ResourceIds.layoutAttachContainer).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(ResourceIds.layoutAttachmentHeader).visibility = View.GONE
                        // With no attachments, the outer attachment section is hidden along with
                        // the container and header.
                        requireView().findViewById<LinearLayout>(ResourceIds.layoutAttachment).visibility = View.GONE
                    }
                }

                // Copying into a local val lets the compiler smart-cast it after the emptiness
                // check, which a property read could not do.
                val reportFile = consultation?.reportFile
                when {
                    !reportFile.isNullOrEmpty() -> {
                        requireView().findViewById<TextView>(ResourceIds.txtReportAttach1).visibility = View.VISIBLE
                        requireView().findViewById<ImageButton>(ResourceIds.ibReportAttach1).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(ResourceIds.txtReportAttach1).text = FileUtils.getFileName(reportFile)
                        requireView().findViewById<ImageButton>(ResourceIds.ibReportAttach1).setOnClickListener {
                            // reportFile is a local val checked non-empty above, so it is
                            // passed as a non-null String.
                            openFile(reportFile)
                        }
                    }
                    else -> {
                        requireView().findViewById<TextView>(ResourceIds.txtReportAttach1).visibility = View.GONE
                        requireView().findViewById<TextView>(ResourceIds.txtReportAttach1).visibility = View.GONE
                        // A null or empty report hides the report label, its button, and the
                        // report section with its header.
                        requireView().findViewById<LinearLayout>(ResourceIds.layoutReport).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(ResourceIds.layoutReportHeader).visibility = View.GONE
                        requireView().findViewById<TextView>(ResourceIds.txtReportAttach1).visibility = View.GONE
                        requireView().findViewById<ImageButton>(ResourceIds.ibReportAttach1).visibility = View.GONE

                    }
                }
            }
        }
        // Without an id no request is made, so the observer never runs.
        if (id != null)
            viewModel.getConsultationDetail(ConsultationDetailRequest(id)).observe(viewLifecycleOwner, observer)
    }

    override fun onDestroyView() {
        // Only delegates to the base class. The detail observer needs no removal here, because it
        // is bound to viewLifecycleOwner.
        super.onDestroyView()
    }
}
