/*
 * Shows the detail of one visiting entry. onViewCreated shows a spinner, reads an id from the
 * arguments and observes the view model's detail for it. The observer fills the text fields, adds
 * one row per attachment and sets up the report row. Each attachment or report button passes its
 * file to downloadFile, which observes the view model's download and opens the result. The detail
 * is observed with the view as owner, while downloads are observed with the fragment itself.
 */
package app.visiting.detail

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
import com.bravovan.android.mission.visiting.detail.VisitingDetailResponse
import java.io.File
import javax.inject.Inject

class VisitingDetailFragment: BaseFragment<VisitingDetailViewModelContract>(){

    /**
     * Used only by createViewModel, so it must be injected before the view model is created.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var prefs: AppPreferences

    /**
     * Every call adds a new observer tied to this fragment's lifecycle. On the emitted file it
     * shows a toast and then opens the file; a failed download answers null.
     */
    fun  downloadFile(url:String){
        val downloadObservable: Observer<File> = Observer { file ->
            if (file == null) {
                Toast.makeText(context, R.string.message_something_went_wrong, Toast.LENGTH_SHORT).show()
                return@Observer
            }

            Toast.makeText(context, R.string.message_file_success, Toast.LENGTH_SHORT).show()

            FileUtils.openFile(context, file)

        }

        viewModel.downloadFile(url).observe(this, downloadObservable)
    }


    /**
     * The view model is scoped to this fragment through the injected factory, so a re-created view
     * gets the same VisitingDetailViewModel instance.
     */
    override fun createViewModel(): VisitingDetailViewModelContract =
        ViewModelProviders.of(this, viewModelFactory).get(VisitingDetailViewModel::class.java)

    /**
     * attachToRoot is false because the fragment machinery adds the returned view to the parent
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstance: Bundle?): View? =
        inflater.inflate(R.layout.fragment_meeting_detail, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Other host activities keep their own toolbar title.
        if (activity is HomeNavigationActivity)
            (activity as HomeNavigationActivity).setToolbarTitle(getString(R.string.title_visiting))

        // Loading state: the spinner stays visible and the content hidden until the observer
        // receives an answer.
        requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ResourceIds.layoutContent).visibility = View.GONE

        // The key name is itself a string resource. With no arguments or no value under that key,
        // this is null and no request is made, so the spinner never hides.
        val consultationId = arguments?.getString(getString(R.string.key_id))
        val observer = Observer<VisitingDetailResponse> { visitingDetailResponse ->

            requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.GONE
            // Only status 1 fills in the screen. Any other status just hides the spinner, and the
            // content stays hidden; a failed request answers null, which is reported.
            when (visitingDetailResponse?.status) {
                null -> Toast.makeText(context, R.string.message_something_went_wrong, Toast.LENGTH_SHORT).show()
                // Status 1 is the only branch that shows the content layout.
                1 -> {

                        requireView().findViewById<LinearLayout>(ResourceIds.layoutContent).visibility = View.VISIBLE
                        requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.GONE

                        // Each field comes from result. When result or a field is null, the
                        // TextView gets null, which it shows as empty text.
                        requireView().findViewById<TextView>(ResourceIds.txtMeetingDate).text = visitingDetailResponse.result?.sessionDate
                        requireView().findViewById<TextView>(ResourceIds.txtMeetingTime).text = visitingDetailResponse.result?.sessionTime
                        requireView().findViewById<TextView>(ResourceIds.txtMeetingPlace).text = visitingDetailResponse.result?.visitingPlace
                        requireView().findViewById<TextView>(ResourceIds.txtMeetingType).text = visitingDetailResponse.result?.meetingType
                        requireView().findViewById<TextView>(ResourceIds.txtSubject).text = visitingDetailResponse.result?.subject
                        requireView().findViewById<TextView>(ResourceIds.txtRequirement).text = visitingDetailResponse.result?.note
                        // End time, two spaces, then end date. With parts T and D this reads "T
                        // D". Kotlin's nullable string concatenation prints a null part as the
                        // word "null".
                        requireView().findViewById<TextView>(ResourceIds.txtDateTime).text  = visitingDetailResponse.result?.sessionEndTime+"  "+visitingDetailResponse.result?.sessionEndDate

                        // This inflater is used only for the row_attachment rows below.
                        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater


                        // With a null or empty missionFile list, the else branch hides the
                        // container and only the attach button inside the header.
                        val fileArray = visitingDetailResponse.result?.missionFile
                            if(!fileArray.isNullOrEmpty() ){
                                requireView().findViewById<LinearLayout>(ResourceIds.layoutAttachContainer).visibility = View.VISIBLE
                                requireView().findViewById<LinearLayout>(ResourceIds.layoutAttachmentHeader).visibility = View.VISIBLE
                                // Each non-empty entry gets one row; null or empty entries are
                                // skipped, so three entries with one empty give two rows.
                                for (file in fileArray)
                                    if(!file.isNullOrEmpty()){
                                        val itemView = inflater.inflate(R.layout.row_attachment, null)

                                        itemView.findViewById<TextView>(R.id.txtAttach).text = FileUtils.getFileName(file)
                                        // The file string is kept in the button's tag and read
                                        // back on click, so each row downloads its own file
                                        // without capturing the loop variable.
                                        itemView.findViewById<ImageButton>(R.id.ibAttach).tag = file
                                        itemView.findViewById<ImageButton>(R.id.ibAttach).setOnClickListener {
                                                downloadFile(it.tag.toString())
                                        }
                                        requireView().findViewById<LinearLayout>(ResourceIds.layoutAttachContainer).addView(itemView)

                                    }
                            }else{
                                requireView().findViewById<LinearLayout>(ResourceIds.layoutAttachContainer).visibility = View.GONE

                                requireView().findViewById<LinearLayout>(ResourceIds.layoutAttachmentHeader).findViewById<ImageButton>(ResourceIds.ibAttach).visibility = View.GONE

                            }

                        // isNullOrEmpty covers both a null result and a null or empty reportFile,
                        // so the !! calls below only run on a non-empty value.
                        if(!visitingDetailResponse.result?.reportFile.isNullOrEmpty() ) {
                            requireView().findViewById<LinearLayout>(ResourceIds.layoutReport).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(ResourceIds.layoutReportHeader).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(ResourceIds.txtReportAttach1).visibility = View.VISIBLE
                            requireView().findViewById<ImageButton>(ResourceIds.ibReportAttach1).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(ResourceIds.txtReportAttach1).text = FileUtils.getFileName(visitingDetailResponse.result?.reportFile!!)
                            requireView().findViewById<ImageButton>(ResourceIds.ibReportAttach1).setOnClickListener {
                               // The file is read again from the same response object when the
                               // button is tapped.
                               downloadFile(visitingDetailResponse.result!!.reportFile)
                            }
                        }
                        else{
                            requireView().findViewById<LinearLayout>(ResourceIds.layoutReport).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(ResourceIds.layoutReportHeader).visibility = View.GONE

                            requireView().findViewById<TextView>(ResourceIds.txtReportAttach1).visibility = View.GONE
                            requireView().findViewById<ImageButton>(ResourceIds.ibReportAttach1).visibility = View.GONE
                        }


                }
            }
        }
        consultationId?.let {
            // The request is observed with the view as lifecycle owner, so updates stop when it is
            // destroyed.
            viewModel.observeDetail(VisitingDetailRequest(it)).observe(viewLifecycleOwner, observer)
        }
    }

    /**
     * Views are looked up with findViewById on each use and never kept in fields, so there is
     * nothing to release here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
