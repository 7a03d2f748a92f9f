/*
 * Shows one writing's detail. The screen starts with a spinner and asks the view model for the
 * detail whose id arrives in the arguments. When the answer comes back with status 1, it fills the
 * labels, the attachment rows and the report link; any other answer hides the spinner and shows an
 * error toast. Tapping an attachment or the report calls downloadFile, which asks the view model
 * for the file and opens it once it arrives.
 */
package app.writing.detail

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
import com.bravovan.android.mission.writings.detail.WritingDetailResponse
import java.io.File
import javax.inject.Inject

class WritingDetailFragment : BaseFragment<WritingDetailContract>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var appSharedPref: AppPreferences

    /**
     * The view model comes from the injected factory and is scoped to this fragment, so repeated
     * calls for the same fragment return the same instance.
     */
    override fun createViewModel(): WritingDetailContract {
        return ViewModelProviders.of(this, viewModelFactory).get(WritingDetailViewModel::class.java);
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        var view = inflater.inflate(R.layout.fragment_writing_detail1, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar title is set only when the host is that activity; under any other host the
        // title is left unchanged.
        if (activity is HomeNavigationActivity) {
            (activity as HomeNavigationActivity).setToolbarTitle(getString(R.string.title_writing))
        }

        // Until the detail arrives, the spinner is shown and the whole content block is hidden, so
        // no empty labels appear.
        var progress = requireView().findViewById<ProgressBar>(ResourceIds.progressBar);
        progress.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ResourceIds.layoutContent).visibility = View.GONE

        // The id is read under a key taken from a string resource; if it is missing, no request is
        // made at all (see the let block at the end).
        val consultId = arguments?.getString(getString(R.string.key_id))

        val observer = Observer<WritingDetailResponse> { response ->
            requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.GONE
            // Only status 1 fills the screen; a null response or any other status falls through to
            // the toast in the else branch.
            if (response?.status != null && response.status == 1) {
                // This inflater builds the attachment rows below.
                val inflate = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                requireView().findViewById<LinearLayout>(ResourceIds.layoutContent).visibility = View.VISIBLE
                requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.GONE


                val result = response.result
                requireView().findViewById<TextView>(ResourceIds.txtServiceNo).text = result?.caseNumber
                requireView().findViewById<TextView>(ResourceIds.txtWritingNumber).text = result?.sessionNumber
                requireView().findViewById<TextView>(ResourceIds.txtSubject).text = result?.subject
                requireView().findViewById<TextView>(ResourceIds.txtType).text = result?.writingType
                requireView().findViewById<TextView>(ResourceIds.txtDate).text = result?.sessionDate
                requireView().findViewById<TextView>(ResourceIds.txtTime).text = result?.sessionTime
                requireView().findViewById<TextView>(ResourceIds.txtStatus).text = result?.status
                requireView().findViewById<TextView>(ResourceIds.txtRequirement).text = result?.note
                // End time comes first, then end date, separated by two spaces, for example "10:00
                // 2020-01-01".
                requireView().findViewById<TextView>(ResourceIds.txtDateTime).text = "${result?.sessionEndTime}  ${result?.sessionEndDate}"


                // Each non-empty path in the list gets its own row, and empty strings are skipped.
                // If every entry is empty, the header shows but no rows do.
                val missionFiles = result?.missionFile
                if (missionFiles != null && missionFiles.isNotEmpty()) {
                    requireView().findViewById<LinearLayout>(ResourceIds.layoutAttachContainer).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(ResourceIds.layoutAttachmentHeader).visibility = View.VISIBLE

                    for (m in missionFiles) {
                        if (m.isNotEmpty()) {

                            // The row is inflated with no parent and then added to the container
                            // by addView below, which gives it that container's layout params.
                            val row = inflate.inflate(R.layout.row_attachment, null);
                            row.findViewById<TextView>(R.id.txtAttach).text = FileUtils.getFileName(m)
                            // The path is stored as the button's tag, and the click handler reads
                            // it back from the clicked view.
                            row.findViewById<ImageButton>(R.id.ibAttach).tag = m
                            row.findViewById<ImageButton>(R.id.ibAttach).setOnClickListener {
                                downloadFile(it.tag.toString())
                            }
                            requireView()
                                    .findViewById<LinearLayout>(ResourceIds.layoutAttachContainer)
                                    .addView(row)
                        }
                    }
                } else {
                    // With no attachments, the container, its header and the surrounding
                    // attachment layout are all hidden.
                    requireView().findViewById<LinearLayout>(ResourceIds.layoutAttachContainer).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(ResourceIds.layoutAttachmentHeader).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(ResourceIds.layoutAttachment).visibility = View.GONE
                }


                val reportFile = result?.reportFile
                // Only one report file is handled; its name is shown and a tap downloads that same
                // path.
                if (reportFile != null && reportFile.isNotEmpty()) {
                    requireView().findViewById<TextView>(ResourceIds.txtReportAttach1).visibility = View.VISIBLE
                    requireView().findViewById<ImageButton>(ResourceIds.ibReportAttach1).visibility = View.VISIBLE

                    requireView().findViewById<TextView>(ResourceIds.txtReportAttach1).text = FileUtils.getFileName(reportFile)
                    requireView().findViewById<ImageButton>(ResourceIds.ibReportAttach1).setOnClickListener {
                        downloadFile(reportFile)
                    }
                } else {
                    // With no report, the label, button, report layout and its header are all
                    // hidden.
                    requireView().findViewById<TextView>(ResourceIds.txtReportAttach1).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(ResourceIds.layoutReport).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(ResourceIds.layoutReportHeader).visibility = View.GONE
                    requireView().findViewById<ImageButton>(ResourceIds.ibReportAttach1).visibility = View.GONE
                }

            } else Toast.makeText(context, R.string.message_something_went_wrong, Toast.LENGTH_SHORT).show()
        }

        // The observer is tied to viewLifecycleOwner, so it stops receiving once this view is
        // destroyed.
        consultId?.let {
            viewModel.fetchDetail(WritingDetailRequest(it)).observe(viewLifecycleOwner, observer)
        }
    }

    fun downloadFile(url: String) {
        // Each download adds its own observer. When the file arrives, a confirmation is shown and
        // the file is opened; a failed download answers null.
        val observer = Observer<File> {
            if (it == null) {
                Toast.makeText(context, R.string.message_something_went_wrong, Toast.LENGTH_SHORT).show()
                return@Observer
            }
            Toast.makeText(context, R.string.message_file_success, Toast.LENGTH_SHORT).show()
            FileUtils.openFile(context, it)
        }

        // This observation is bound to the fragment's own lifecycle, not the view's, so it keeps
        // running until the fragment itself is destroyed.
        viewModel.downloadFile(url).observe(this, observer)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
