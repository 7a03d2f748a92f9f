/*
 * Shows the detail of one e-service case: it reads a case id from the fragment arguments, asks
 * EserviceDetailViewModel for the detail and, when the reply's status is 1, fills the text fields
 * and builds one download row per file in seven containers. Six of those containers act as tabs,
 * and the header click listeners make exactly one of them visible while hiding only its matching
 * indicator view. Every row's download button hands its file path to downloadFile, which asks the
 * view model for the file and opens it. The view model comes from createViewModel, which reads
 * viewModelFactory, so injection must be done before that call.
 */
package app.eservice.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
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
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.R
import com.bravovan.android.eservice.detail.AudioFileItem
import com.bravovan.android.eservice.detail.EserviceDetailResponse
import java.io.File
import javax.inject.Inject

/**
 * All screen state lives in the layout's views: which tab is open is known only from the
 * visibility flags set by showDocumentLayout and the header listeners, and the file paths live in
 * the download buttons' tags.
 */
class EserviceDetailFragment : BaseFragment<EserviceDetailViewModel>() {

    /**
     * Read only in createViewModel; as a lateinit property, reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appSharedPref: AppPreferences;
    private val fileList: MutableList<String> = mutableListOf();

    /**
     * Passes false for attachToRoot because the fragment manager adds the returned view to
     * container itself; attaching it here as well would give the view two parents and throw.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_view_eservice, container, false)
    }

    /**
     * Runs once per created view, so a view re-created from the back stack goes through the
     * loading state and the request again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set only when the host is HomeNavigationActivity; under any other host the
        // toolbar is left as it is.
        if (activity is HomeNavigationActivity) {
            (activity as HomeNavigationActivity).setToolbarTitle(getString(R.string.title_esrvice));
        }

        // Loading state goes first: spinner on, content hidden, until the observer below receives
        // its first value and flips both.
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE;
        requireView().findViewById<LinearLayout>(R.id.layoutContent).visibility = View.GONE;

        // The argument key is the text of the key_id string resource, so the caller must store the
        // case id under that same text. With no arguments or no such entry, the block is skipped,
        // no request is made and the spinner stays visible. The observer is bound to
        // viewLifecycleOwner, so it is removed with the view and the requireView calls inside only
        // run while a view exists.
        arguments?.getString(getString(R.string.key_id))?.also { caseId ->
            viewModel.fetchEserviceDetail(EserviceDetailRequest(caseId)).observe(
                viewLifecycleOwner,
                Observer { response: EserviceDetailResponse? ->
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE;
                    // Both flips happen before the status is checked, so the error branch and the
                    // success branch alike end the loading state.
                    requireView().findViewById<LinearLayout>(R.id.layoutContent).visibility = View.VISIBLE;

                    // Only status 1 fills the screen. Any other status still hides the spinner and
                    // shows the content layout, with every field as inflated; a failed request
                    // answers null, which is reported.
                    when (response?.status) {
                        // response?.status is null both when the response itself is null and when
                        // it carries no status; both cases give the same toast.
                        null -> Toast.makeText(context, R.string.message_something_went_wrong, Toast.LENGTH_SHORT).show()
                        1 -> {
                            // result can still be null when status is 1; every read below goes
                            // through ?., so each text field is then given null.
                            val result = response.result;
                            requireView().findViewById<TextView>(R.id.txtBranch).text =
                                result?.branch;
                            requireView().findViewById<TextView>(R.id.txtEServiceNumber).text =
                                result?.caseNumber;

                            requireView().findViewById<TextView>(R.id.txtEservice).text =
                                result?.caseType;

                            requireView().findViewById<TextView>(R.id.txtEServiceDate).text =
                                result?.caseDate;

                            requireView().findViewById<TextView>(R.id.txtEServiceType).text =
                                result?.serviceTypes;

                            requireView().findViewById<TextView>(R.id.txtEServiceStartDate).text =
                                result?.caseStartDate;

                            requireView().findViewById<TextView>(R.id.txtContactNumber).text =
                                result?.contactNumber;

                            requireView().findViewById<TextView>(R.id.txtNote).text =
                                result?.note;

                            // Kotlin's String plus turns a null right side into the text "null",
                            // so a missing clientFileNumber still shows, as the label, ": " and
                            // then "null"; a label of "File No" would read "File No: null".
                            requireView().findViewById<TextView>(R.id.txtClientFileNo).text =
                                (getString(R.string.label_client_file_number) + ": ")+result?.clientFileNumber;

                            // Shows caseDate, the same value given to txtEServiceDate, behind the
                            // date label; a null date likewise shows as "null".
                            requireView().findViewById<TextView>(R.id.txtClientFileDate).text =
                                (getString(R.string.label_date) + ": ")+result?.caseDate;

                            // The cast with as throws if context is null, so this relies on the
                            // fragment still being attached when the response arrives; the one
                            // inflater serves every row built below.
                            var inflater =
                                (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)

                            val audioFile:List<AudioFileItem>? = result?.audioFile;
                            if (audioFile != null) {
                                // Only the audio container is emptied before filling, so a second
                                // status-1 response replaces its rows instead of adding to them.
                                requireView().findViewById<LinearLayout>(R.id.layoutContentAudio)?.removeAllViews()
                                for (doc in audioFile) {
                                    // Inflating with a null parent drops the layout params
                                    // declared on the item's root; addView then gives the row the
                                    // container's default params.
                                    var view = inflater.inflate(
                                        R.layout.item_view_document,
                                        null
                                    )
                                    view.findViewById<TextView>(R.id.txtDocName).text =
                                        doc.audio
                                    // The path is kept in the button's tag and read back on click;
                                    // Kotlin's toString on a null tag gives the text "null", and
                                    // that is what downloadFile receives for a row without a path.
                                    view.findViewById<TextView>(R.id.btDownload).tag = doc.filePath
                                    view.findViewById<TextView>(R.id.btDownload).setOnClickListener {
                                        // Reads the tag at click time rather than capturing
                                        // doc.filePath, so the path travels with the row view.
                                        downloadFile(it.tag.toString());
                                    }
                                    requireView().findViewById<LinearLayout>(R.id.layoutContentAudio)
                                        .addView(view)
                                }
                            }
                            // The documents tab is the one open after every status-1 response; it
                            // is set before any header listener exists.
                            showDocumentLayout()
                            // setOnClickListener replaces any earlier listener, so running this
                            // again for a later response does not stack handlers.
                            requireView().findViewById<LinearLayout>(R.id.layoutDocHead)
                                .setOnClickListener({
                                    showDocumentLayout()
                                });
                            // Data tab: layoutData is the only container made visible and viewData
                            // the only indicator hidden, keeping the rule that the open tab's
                            // indicator is the one that is gone. Afterwards the header strip is
                            // scrolled to its left end.
                            requireView().findViewById<LinearLayout>(R.id.layoutDataHead)
                                .setOnClickListener({
                                    requireView().findViewById<LinearLayout>(R.id.layoutDocument).visibility =
                                        View.GONE;
                                    requireView().findViewById<LinearLayout>(R.id.layoutData).visibility =
                                        View.VISIBLE;
                                    requireView().findViewById<LinearLayout>(R.id.layoutReport).visibility =
                                        View.GONE;
                                    requireView().findViewById<LinearLayout>(R.id.layoutProcuation).visibility =
                                        View.GONE;
                                    requireView().findViewById<LinearLayout>(R.id.layoutReferal).visibility =
                                        View.GONE;
                                    requireView().findViewById<LinearLayout>(R.id.layoutContract).visibility =
                                        View.GONE;

                                    requireView().findViewById<View>(R.id.viewDoc).visibility =
                                        View.VISIBLE;
                                    requireView().findViewById<View>(R.id.viewData).visibility =
                                        View.GONE;
                                    requireView().findViewById<View>(R.id.viewReport).visibility =
                                        View.VISIBLE;
                                    requireView().findViewById<View>(R.id.viewProcuation).visibility =
                                        View.VISIBLE;
                                    requireView().findViewById<View>(R.id.viewReferalss).visibility =
                                        View.VISIBLE;
                                    requireView().findViewById<View>(R.id.viewContract).visibility =
                                        View.VISIBLE;
                                    // The scroll is posted to run 100 ms after this click handler
                                    // returns, not run inline. If the fragment's view is gone by
                                    // then, there is nothing to scroll.
                                    requireView().findViewById<HorizontalScrollView>(R.id.hscrollHeader).postDelayed({
                                        this@EserviceDetailFragment.view?.findViewById<HorizontalScrollView>(R.id.hscrollHeader)
                                            ?.fullScroll(
                                                View.FOCUS_LEFT
                                            )
                                    }, 100L

                                    )

                                });


                            // Report tab: the same pattern as the data tab, but with no header
                            // scroll, so the strip keeps whatever position it had.
                            requireView().findViewById<LinearLayout>(R.id.layoutReportHead).setOnClickListener {
                                requireView().findViewById<LinearLayout>(R.id.layoutDocument).visibility =
                                    View.GONE;
                                requireView().findViewById<LinearLayout>(R.id.layoutData).visibility =
                                    View.GONE;
                                requireView().findViewById<LinearLayout>(R.id.layoutReport).visibility =
                                    View.VISIBLE;
                                requireView().findViewById<LinearLayout>(R.id.layoutProcuation).visibility =
                                    View.GONE;
                                requireView().findViewById<LinearLayout>(R.id.layoutReferal).visibility =
                                    View.GONE;
                                requireView().findViewById<LinearLayout>(R.id.layoutContract).visibility =
                                    View.GONE;

                                requireView().findViewById<View>(R.id.viewDoc).visibility = View.VISIBLE;
                                requireView().findViewById<View>(R.id.viewData).visibility = View.VISIBLE;
                                requireView().findViewById<View>(R.id.viewReport).visibility =
                                    View.GONE;
                                requireView().findViewById<View>(R.id.viewProcuation).visibility =
                                    View.VISIBLE;
                                requireView().findViewById<View>(R.id.viewReferalss).visibility =
                                    View.VISIBLE;
                                requireView().findViewById<View>(R.id.viewContract).visibility =
                                    View.VISIBLE;
                            }
                            // Procuation tab, the container that receives the rows built from
                            // courtFile further down; after switching, the header strip is
                            // scrolled toward FOCUS_RIGHT.
                            requireView().findViewById<LinearLayout>(R.id.layoutProcHead)
                                .setOnClickListener {
                                    requireView().findViewById<LinearLayout>(R.id.layoutDocument).visibility =
                                        View.GONE;
                                    requireView().findViewById<LinearLayout>(R.id.layoutData).visibility =
                                        View.GONE;
                                    requireView().findViewById<LinearLayout>(R.id.layoutReport).visibility =
                                        View.GONE;
                                    requireView().findViewById<LinearLayout>(R.id.layoutProcuation).visibility =
                                        View.VISIBLE;
                                    requireView().findViewById<LinearLayout>(R.id.layoutReferal).visibility =
                                        View.GONE;
                                    requireView().findViewById<LinearLayout>(R.id.layoutContract).visibility =
                                        View.GONE;

                                    requireView().findViewById<View>(R.id.viewDoc).visibility =
                                        View.VISIBLE;
                                    requireView().findViewById<View>(R.id.viewData).visibility =
                                        View.VISIBLE;
                                    requireView().findViewById<View>(R.id.viewReport).visibility =
                                        View.VISIBLE;
                                    requireView().findViewById<View>(R.id.viewProcuation).visibility =
                                        View.GONE;
                                    requireView().findViewById<View>(R.id.viewReferalss).visibility =
                                        View.VISIBLE;
                                    requireView().findViewById<View>(R.id.viewContract).visibility =
                                        View.VISIBLE;

                                    // The same delayed scroll as the data tab, with the view
                                    // looked up again through view?, but toward the opposite end
                                    // of the strip.
                                    requireView().findViewById<HorizontalScrollView>(R.id.hscrollHeader).postDelayed({
                                        this@EserviceDetailFragment.view?.findViewById<HorizontalScrollView>(R.id.hscrollHeader)
                                            ?.fullScroll(
                                                View.FOCUS_RIGHT
                                            )
                                    }, 100L

                                    )
                                };

                            // Referral tab: shows layoutReferal and hides viewReferalss; the
                            // header strip is not scrolled.
                            requireView().findViewById<LinearLayout>(R.id.layoutReferalHead)
                                .setOnClickListener {
                                    requireView().findViewById<LinearLayout>(R.id.layoutDocument).visibility =
                                        View.GONE;
                                    requireView().findViewById<LinearLayout>(R.id.layoutData).visibility =
                                        View.GONE;
                                    requireView().findViewById<LinearLayout>(R.id.layoutReport).visibility =
                                        View.GONE;
                                    requireView().findViewById<LinearLayout>(R.id.layoutProcuation).visibility =
                                        View.GONE;
                                    requireView().findViewById<LinearLayout>(R.id.layoutReferal).visibility =
                                        View.VISIBLE;
                                    requireView().findViewById<LinearLayout>(R.id.layoutContract).visibility =
                                        View.GONE;

                                    requireView().findViewById<View>(R.id.viewDoc).visibility =
                                        View.VISIBLE;
                                    requireView().findViewById<View>(R.id.viewData).visibility =
                                        View.VISIBLE;
                                    requireView().findViewById<View>(R.id.viewReport).visibility =
                                        View.VISIBLE;
                                    requireView().findViewById<View>(R.id.viewProcuation).visibility =
                                        View.VISIBLE;
                                    requireView().findViewById<View>(R.id.viewReferalss).visibility =
                                        View.GONE;
                                    requireView().findViewById<View>(R.id.viewContract).visibility =
                                        View.VISIBLE;
                                };
                            // Contract tab: shows layoutContract and hides viewContract; the
                            // header strip is not scrolled.
                            requireView().findViewById<LinearLayout>(R.id.layoutContractHead)
                                .setOnClickListener {
                                    requireView().findViewById<LinearLayout>(R.id.layoutDocument).visibility =
                                        View.GONE;
                                    requireView().findViewById<LinearLayout>(R.id.layoutData).visibility =
                                        View.GONE;
                                    requireView().findViewById<LinearLayout>(R.id.layoutReport).visibility =
                                        View.GONE;
                                    requireView().findViewById<LinearLayout>(R.id.layoutProcuation).visibility =
                                        View.GONE;
                                    requireView().findViewById<LinearLayout>(R.id.layoutReferal).visibility =
                                        View.GONE;
                                    requireView().findViewById<LinearLayout>(R.id.layoutContract).visibility =
                                        View.VISIBLE;

                                    requireView().findViewById<View>(R.id.viewDoc).visibility =
                                        View.VISIBLE;
                                    requireView().findViewById<View>(R.id.viewData).visibility =
                                        View.VISIBLE;
                                    requireView().findViewById<View>(R.id.viewReport).visibility =
                                        View.VISIBLE;
                                    requireView().findViewById<View>(R.id.viewProcuation).visibility =
                                        View.VISIBLE;
                                    requireView().findViewById<View>(R.id.viewReferalss).visibility =
                                        View.VISIBLE;
                                    requireView().findViewById<View>(R.id.viewContract).visibility =
                                        View.GONE;
                                }


                            // From here each file list fills one tab container, and dataFile goes
                            // to layoutData. Unlike the audio container, these containers are not
                            // emptied first, so any rows they already hold stay and the new rows
                            // follow them.
                            val dataFile = result?.dataFile;
                            if (dataFile != null) {
                                // An empty list adds nothing and leaves the container as it was; a
                                // null list skips the loop entirely.
                                for (doc in dataFile) {
                                    var view = inflater.inflate(
                                        R.layout.item_view_document,
                                        null
                                    )
                                    // Rows from these lists show docName, while audio rows show
                                    // the audio field; in both cases the download path comes from
                                    // filePath.
                                    view.findViewById<TextView>(R.id.txtDocName).text =
                                        doc.docName
                                    view.findViewById<TextView>(R.id.btDownload).tag = doc.filePath
                                    view.findViewById<TextView>(R.id.btDownload).setOnClickListener {
                                        downloadFile(it.tag.toString());
                                    }
                                    requireView().findViewById<LinearLayout>(R.id.layoutData)
                                        .addView(view)
                                }
                            }

                            // documentFile rows fill layoutDocument, the tab shown by default
                            // after each response.
                            val documentFile = result?.documentFile;
                            if (documentFile != null) {
                                for (doc in documentFile) {
                                    var view = inflater.inflate(
                                        R.layout.item_view_document,
                                        null
                                    )
                                    view.findViewById<TextView>(R.id.txtDocName).text =
                                        doc.docName
                                    view.findViewById<TextView>(R.id.btDownload).tag = doc.filePath
                                    view.findViewById<TextView>(R.id.btDownload).setOnClickListener {
                                        downloadFile(it.tag.toString());
                                    }
                                    requireView().findViewById<LinearLayout>(R.id.layoutDocument)
                                        .addView(view)
                                }
                            }

                            // reportFile rows fill layoutReport, opened by layoutReportHead.
                            val reportFile = result?.reportFile;
                            if (reportFile != null) {
                                for (doc in reportFile) {
                                    var view = inflater.inflate(
                                        R.layout.item_view_document,
                                        null
                                    )
                                    view.findViewById<TextView>(R.id.txtDocName).text =
                                        doc.docName
                                    view.findViewById<TextView>(R.id.btDownload).tag = doc.filePath
                                    view.findViewById<TextView>(R.id.btDownload).setOnClickListener {
                                        downloadFile(it.tag.toString());
                                    }
                                    requireView().findViewById<LinearLayout>(R.id.layoutReport)
                                        .addView(view)
                                }
                            }

                            // contractFile rows fill layoutContract, opened by layoutContractHead.
                            val contractFile = result?.contractFile;
                            if (contractFile != null) {
                                for (doc in contractFile) {
                                    var view = inflater.inflate(
                                        R.layout.item_view_document,
                                        null
                                    )
                                    view.findViewById<TextView>(R.id.txtDocName).text =
                                        doc.docName
                                    view.findViewById<TextView>(R.id.btDownload).tag = doc.filePath
                                    view.findViewById<TextView>(R.id.btDownload).setOnClickListener {
                                        downloadFile(it.tag.toString());
                                    }
                                    requireView().findViewById<LinearLayout>(R.id.layoutContract)
                                        .addView(view)
                                }
                            }

                            // courtFile rows go to layoutProcuation, the container opened by
                            // layoutProcHead.
                            val courtFile = result?.courtFile;
                            if (courtFile != null) {
                                for (doc in courtFile) {
                                    var view = inflater.inflate(
                                        R.layout.item_view_document,
                                        null
                                    )
                                    view.findViewById<TextView>(R.id.txtDocName).text =
                                        doc.docName
                                    view.findViewById<TextView>(R.id.btDownload).tag = doc.filePath
                                    view.findViewById<TextView>(R.id.btDownload).setOnClickListener {
                                        downloadFile(it.tag.toString());
                                    }
                                    requireView().findViewById<LinearLayout>(R.id.layoutProcuation)
                                        .addView(view)
                                }
                            }

                            // referralsFile rows fill layoutReferal, opened by layoutReferalHead.
                            val referralsFile = result?.referralsFile;
                            if (referralsFile != null) {
                                for (doc in referralsFile) {
                                    var view = inflater.inflate(
                                        R.layout.item_view_document,
                                        null
                                    )
                                    view.findViewById<TextView>(R.id.txtDocName).text =
                                        doc.docName
                                    view.findViewById<TextView>(R.id.btDownload).tag = doc.filePath
                                    view.findViewById<TextView>(R.id.btDownload).setOnClickListener {
                                        downloadFile(it.tag.toString());
                                    }
                                    requireView().findViewById<LinearLayout>(R.id.layoutReferal)
                                        .addView(view)
                                }
                            }


                        }
                    }

                })
        }

    }


    /**
     * ViewModelProviders.of(this, ...) scopes the view model to this fragment, so the same
     * instance is returned for as long as the fragment's ViewModelStore lives, including across
     * view re-creation; the factory is asked to build one only when none is stored yet.
     */
    override fun createViewModel(): EserviceDetailViewModel {
        return ViewModelProviders.of(this, viewModelFactory)
            .get(EserviceDetailViewModel::class.java)
    }

    /**
     * Opens the documents tab: layoutDocument is the only one of the six containers made visible,
     * and viewDoc the only indicator hidden. It runs once after each status-1 response and again
     * on each documents header click; unlike the data and procuation tabs, it leaves the header
     * scroll alone.
     */
    fun showDocumentLayout() {
        requireView().findViewById<LinearLayout>(R.id.layoutDocument).visibility = View.VISIBLE;
        requireView().findViewById<LinearLayout>(R.id.layoutData).visibility = View.GONE;
        requireView().findViewById<LinearLayout>(R.id.layoutReport).visibility = View.GONE;
        requireView().findViewById<LinearLayout>(R.id.layoutProcuation).visibility = View.GONE;
        requireView().findViewById<LinearLayout>(R.id.layoutReferal).visibility = View.GONE;
        requireView().findViewById<LinearLayout>(R.id.layoutContract).visibility = View.GONE;

        // The indicators run opposite to the containers: the open tab's view is gone, and the
        // other five are visible.
        requireView().findViewById<View>(R.id.viewDoc).visibility = View.GONE;
        requireView().findViewById<View>(R.id.viewData).visibility = View.VISIBLE;
        requireView().findViewById<View>(R.id.viewReport).visibility = View.VISIBLE;
        requireView().findViewById<View>(R.id.viewProcuation).visibility = View.VISIBLE;
        requireView().findViewById<View>(R.id.viewReferalss).visibility = View.VISIBLE;
        requireView().findViewById<View>(R.id.viewContract).visibility = View.VISIBLE;
    }

    /**
     * Shows the progress dialog and starts a download of url. The dialog is dismissed when the
     * download answers: a File, or null when it failed, which is reported. Each call registers a
     * new observer on the fragment's lifecycle. On success, a toast is shown first and then
     * FileUtils.openFile is asked to open the file with the current context.
     */
    fun downloadFile(url:String){
        // The dialog is shown before observe is called; if the LiveData already holds a value and
        // the fragment is started, the callback runs during observe, and its dismiss then has a
        // dialog to close.
        showProgressDialog();
        // Delivery follows the fragment's own lifecycle rather than the view's, so a reply waits
        // while the fragment is stopped and arrives once it starts again.
        viewModel.downloadFile(url).observe(this, Observer{response: File?->
            dismissProgressDialog();
            if (response == null) {
                Toast.makeText(context, R.string.message_something_went_wrong, Toast.LENGTH_SHORT).show()
                // return@Observer leaves only this callback, so the success toast and openFile are
                // skipped.
                return@Observer
            }
            Toast.makeText(context,
                getString(R.string.message_file_success),
                Toast.LENGTH_SHORT).show();
            // context is read at delivery time, so the file is opened with whatever context the
            // fragment has when the reply arrives.
            FileUtils.openFile(context, response)
        });
    }


}
