/*
 * Shows one general detail record: once the view exists it reads an id from the arguments, asks
 * the view model for the detail, and fills the text fields, attachment rows and report link from
 * the answer. The spinner shows and the content stays hidden until the LiveData answers. The view
 * model's loadDetail and loadFile each return a fresh LiveData, which this fragment observes once
 * per call. Every download button goes through downloadFile, which opens the received File with
 * FileUtils. With no id argument no request is made and the spinner keeps showing.
 */
package app.general.detail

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
import app.home.ResourceIds
import app.core.base.AppPreferences
import app.core.base.BaseFragment
import app.common.util.FileUtils
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.R
import com.bravovan.android.mission.general.detail.ConsultationDetailRequest
import javax.inject.Inject

class GeneralDetailFragment : BaseFragment<GeneralDetailViewModel>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appSharedPref: AppPreferences

    /**
     * Gets GeneralDetailViewModelImpl from the injected factory, scoped to this fragment and typed
     * as the interface; viewModelFactory is lateinit, so injection must run before this or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    override fun createViewModel(): GeneralDetailViewModel {
        return ViewModelProviders.of(this, viewModelFactory).get(GeneralDetailViewModelImpl::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_general_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a HomeNavigationActivity host gets the title set; any other host keeps its own
        // toolbar.
        if(activity is HomeNavigationActivity) {
            (activity as HomeNavigationActivity).setToolbarTitle(getString(R.string.title_general))
        }

        // Loading state until the observer answers: spinner shown, content gone.
        requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ResourceIds.layoutContent).visibility = View.GONE

        // The bundle key is itself a string resource; a missing bundle or key gives null, and then
        // no request is made.
        val id = arguments?.getString(getString(R.string.key_id))
        id?.apply {
            // The view is the lifecycle owner, so this observer is removed when the view is
            // destroyed and a view made again from the back stack has only its own.
            viewModel.loadDetail(ConsultationDetailRequest(id)).observe(viewLifecycleOwner, Observer { result ->
                requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.GONE
                // Only a null result and status 1 are handled; any other status hides the spinner
                // and leaves the content gone.
                when(result?.status) {
                    // A failed request answers null.
                    null -> Toast.makeText(context, R.string.message_something_went_wrong, Toast.LENGTH_SHORT).show()
                    1 -> {
                        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        requireView().findViewById<LinearLayout>(ResourceIds.layoutContent).visibility = View.VISIBLE
                        requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.GONE
                        // A null result body makes every field below receive null, which a
                        // TextView shows as empty text.
                        val response = result.result
                        requireView().findViewById<TextView>(ResourceIds.txtMissionNumber).text = response?.caseNumber
                        requireView().findViewById<TextView>(ResourceIds.txtMissionDate).text = response?.sessionDate
                        requireView().findViewById<TextView>(ResourceIds.txtMissionTime).text = response?.sessionTime
                        requireView().findViewById<TextView>(ResourceIds.txtGeneralNo).text = response?.sessionNumber
                        requireView().findViewById<TextView>(ResourceIds.txtMissionType).text = response?.generalType
                        requireView().findViewById<TextView>(ResourceIds.txtSubject).text = response?.subject
                        requireView().findViewById<TextView>(ResourceIds.txtRequirement).text = response?.note
                        requireView().findViewById<TextView>(ResourceIds.txtDateTime).text =
                            with(StringBuilder()) {
                                append(response?.sessionEndTime)
                                append("  ")
                                append(response?.sessionEndDate)
                            }.toString()

                        val files = response?.missionFile
                        // The attachment container and header show only for a non-empty list; a
                        // null or empty list takes the else branch, which also hides
                        // layoutAttachment.
                        if(files!=null && files.isNotEmpty()) {
                            requireView().findViewById<LinearLayout>(ResourceIds.layoutAttachContainer).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(ResourceIds.layoutAttachmentHeader).visibility = View.VISIBLE

                            files.forEach {
                                // Empty entries get no row, so a list holding only empty strings
                                // shows the header with no rows under it.
                                if(it.isNotEmpty()) {
                                    // With no parent given, the row root's layout attributes are
                                    // dropped; addView then gives it the container's default
                                    // params.
                                    val fileView = inflater.inflate(R.layout.row_attachment, null)
                                    fileView.findViewById<TextView>(R.id.txtAttach).text = FileUtils.getFileName(it)
                                    // The attachment url is kept in the button's tag for the click handler
                                    fileView.findViewById<ImageButton>(R.id.ibAttach).apply {
                                        tag = it
                                        setOnClickListener { ibAttach ->downloadFile(ibAttach.tag.toString())}
                                    }
                                    // Rows are appended in the list's order.
                                    requireView().findViewById<LinearLayout>(ResourceIds.layoutAttachContainer).addView(fileView)
                                }
                            }
                        } else {
                            requireView().findViewById<LinearLayout>(ResourceIds.layoutAttachContainer).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(ResourceIds.layoutAttachmentHeader).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(ResourceIds.layoutAttachment).visibility = View.GONE
                        }

                        val reportFile = response?.reportFile
                        // A non-null, non-empty reportFile shows one report row whose button
                        // downloads that url; otherwise the report text, button, section and
                        // header are hidden.
                        if(reportFile != null && reportFile.isNotEmpty()) {
                                    requireView().findViewById<TextView>(ResourceIds.txtReportAttach1).visibility = View.VISIBLE
                                    requireView().findViewById<ImageButton>(ResourceIds.ibReportAttach1).visibility = View.VISIBLE
                                    requireView().findViewById<TextView>(ResourceIds.txtReportAttach1).text =  FileUtils.getFileName(reportFile)
                                    // The click lambda captures reportFile itself, so no tag is
                                    // needed here.
                                    requireView().findViewById<ImageButton>(ResourceIds.ibReportAttach1).setOnClickListener {
                                            downloadFile(reportFile)
                                    }
                        } else {
                            requireView().findViewById<TextView>(ResourceIds.txtReportAttach1).visibility = View.GONE
                            requireView().findViewById<TextView>(ResourceIds.txtReportAttach1).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(ResourceIds.layoutReport).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(ResourceIds.layoutReportHeader).visibility = View.GONE
                            requireView().findViewById<TextView>(ResourceIds.txtReportAttach1).visibility = View.GONE
                            requireView().findViewById<ImageButton>(ResourceIds.ibReportAttach1).visibility = View.GONE

                        }
                    }
                }
            })
        }

    }

    /**
     * Each call starts its own download and observer, so two clicks on one button download the
     * file twice.
     */
    fun downloadFile( url: String) {
        // The success toast appears first, then FileUtils.openFile gets the File this observer
        // receives; a failed download answers null.
        viewModel.loadFile(url).observe(this@GeneralDetailFragment, Observer { response ->
            if (response == null) {
                Toast.makeText(context, R.string.message_something_went_wrong, Toast.LENGTH_SHORT).show()
                // Leaves only this lambda, so openFile is skipped after the failure toast.
                return@Observer
            }
            Toast.makeText(context, R.string.message_file_success, Toast.LENGTH_SHORT).show()
            FileUtils.openFile(context, response)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
