/*
 * Screen that creates a new e-service case or edits a saved one, and uploads, lists, downloads and
 * deletes the files attached to it. When the arguments carry an id, loadEserviceData fills
 * spinners, fields and existing attachment rows from getEditData; with no id, the blank form comes
 * from getForm and the title switches to the add label. Attachments sit in six tab-like sections
 * plus an audio list, and the open section is the one whose underline view is GONE, which the
 * browse click reads to pick a request code. Camera, file chooser and recorder all return through
 * onActivityResult into uploadFile, whose UploadResponseObserver adds a deletable row that
 * removeUploadedFile can take away again. Save checks the three spinner ids, blocks touches with
 * FLAG_NOT_TOUCHABLE and posts an add or edit request, and the answer's observer clears the block.
 */
package app.eservice.edit

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.core.base.AppPreferences
import app.core.base.BaseFragment
import app.common.util.FileUtils
import app.eservice.audio.AudioChannel
import app.eservice.audio.AudioRecorder
import app.eservice.audio.AudioSource
import app.eservice.audio.SampleRate
import app.ui.branch.adapter.BranchArrayAdapter
import app.ui.branch.adapter.CaseTypeArrayAdapter
import app.eservice.edit.adapter.EserviceTypeArrayAdapter
import app.eservice.editdata.CaseTypeItem
import app.eservice.editdata.EserviceEditDataRequest
import app.eservice.editdata.EserviceEditDataResult
import app.eservice.editpost.FileWithType
import com.obsez.android.lib.filechooser.ChooserDialog
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.R
import com.bravovan.android.eservice.add.EserviceAddPostRequest
import com.bravovan.android.eservice.add.EserviceAddPostResponse
import com.bravovan.android.eservice.edit.EserviceFormResponse
import com.bravovan.android.eservice.edit.model.EserviceEditDataResponse
import com.bravovan.android.eservice.edit.post.EserviceEditPostRequest
import com.bravovan.android.eservice.edit.post.EserviceEditPostResponse
import com.bravovan.android.eservice.edit.post.EserviceFileUploadPostRequest
import com.bravovan.android.eservice.edit.post.EserviceFileUploadResponse
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar
import net.alhazmy13.hijridatepicker.date.hijri.HijriDatePickerDialog
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import android.view.Gravity
import app.core.base.BaseFragmentWithCache
import app.home.ResourceIds

/**
 * Implements HijriDatePickerDialog.OnDateSetListener so the Hijri date picker can report its pick
 * straight to onDateSet on this fragment; the view model comes from createViewModel.
 */
class EserviceEditFragment : BaseFragment<EserviceEditViewModelContract>(), HijriDatePickerDialog.OnDateSetListener{

    /**
     * Used only by createViewModel to build EserviceEditViewModel; it must be injected before that
     * call runs.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Supplies userId for every upload and save request, and the language that chooses between the
     * Hijri and the Gregorian date picker.
     */
    @Inject
    lateinit var appSharedPref: AppPreferences

    /**
     * Read from the fragment arguments in onViewCreated. Null means add mode: the blank form is
     * loaded and save sends an add request. Non-null means edit mode: loadEserviceData runs,
     * attachment browsing is allowed in more sections, and save sends an edit request.
     */
    var eserviceId: String? = null
        private set

    /**
     * Document section code, 0 like its default; the browse click falls back to it when no section
     * underline is hidden.
     */
    var documentRequestCode = 0
        private set
    /**
     * Codes 1 to 6 name the other sections. Each value is used as a permission request code, as
     * the onActivityResult code and as the section switch in removeUploadedFile, so the if-else
     * chains pick the first match if two ever become equal.
     */
    val dataRequestCode = 1
    val reportRequestCode = 2
    val procurationRequestCode = 3
    val referralRequestCode = 4
    val contractRequestCode = 5
    val audioRequestCode = 6


    /**
     * Per-section attachment lists that save turns into arrays; removeUploadedFile drops from them
     * an entry built from the row's name with an empty type.
     */
    var documentFiles: MutableList<FileWithType> = ArrayList()
        private set


    var dataFiles: MutableList<FileWithType> = ArrayList()
        private set

    /**
     * Files of the procuration section, whose uploads go out typed court_file.
     */
    var procurationFiles: MutableList<FileWithType> = ArrayList()
        private set

    var reportFiles: MutableList<FileWithType> = ArrayList()
        private set


    /**
     * Sent only by the edit request, like the contract and procuration lists; the add request
     * carries the document, data and audio lists only.
     */
    var referralFiles: MutableList<FileWithType> = ArrayList()
        private set

    var audioFiles: MutableList<FileWithType> = ArrayList()
        private set


    var contractFiles: MutableList<FileWithType> = ArrayList()
        private set


    /**
     * Case fields copied from the server answer, the saved case or the blank form, and sent back
     * unchanged on save; the empty defaults are overwritten by whatever the answer holds, null
     * included.
     */
    var identificationNumber: String? = ""
    var identificationTypes: String? = ""
    var clientName: String? = ""
    var clientFileNumber: String? = ""
    var contractNumber: String? = ""

    /**
     * Saved case's service type id, used only to filter the case-type list when edit data arrives.
     */
    var serviceType: String? = ""

    /**
     * Sent back as loaded; its field is made non-focusable in edit mode so the user cannot change
     * it there.
     */
    var caseDate: String? = ""
    var note: String? = ""
    /**
     * Server document id; uploadFile sends it as the id of every upload request and save sends it
     * back.
     */
    var docId: String? = ""

    var caseNumber: String? = ""

    /**
     * In add mode the id of its first item decides which case types the case-type spinner offers
     * at first.
     */
    var serviceTypeList: List<ServiceTypesItem>? = ArrayList()
    /**
     * Full case-type list, kept so the service spinner listener can filter it again each time the
     * service changes.
     */
    var eserviceTypes: List<CaseTypeItem>? = ArrayList()

    /**
     * Ids chosen in the three spinners; save shows the provide-data message and posts nothing
     * while any of them is empty.
     */
    var caseTypeId = ""

    /**
     * Set only by the branch spinner listener, never seeded from the saved case.
     */
    var branchId = ""

    /**
     * Seeded from the saved case in edit mode and then kept in step by the service spinner
     * listener.
     */
    var serviceTypeId = ""



    /**
     * Observer for the most recent upload, replaced by each uploadFile call; the success branch of
     * UploadResponseObserver removes whatever this field holds at that moment from uploadResult.
     */
    var uploadObserver: Observer<EserviceFileUploadResponse?>? = null
        private set

    /**
     * Created anew each time the Arabic date picker opens, so it always starts at today's Hijri
     * date; onDateSet writes the pick into it.
     */
    var hijriCalendar: UmmalquraCalendar? = null

    /**
     * Saved case type found in the case-type adapter; the service listener reselects it after
     * rebuilding that adapter, which keeps the saved choice when the service spinner is restored.
     */
    var eserviceType: CaseTypeItem? = null

    /**
     * Wires the six section headers as tabs. Each click shows one content layout, hides the other
     * five, hides that section's underline and shows the other underlines; the browse click later
     * reads which underline is GONE to know the open section. isAttachmentVisible, true only in
     * edit mode, decides the browse row for the procuration, referral and contract tabs, while the
     * data tab always shows it and the report tab always hides it.
     */
    fun setupSectionHeaders(isAttachmentVisible: Boolean) {

        // The document tab reuses showDataLayout, the same reset used when data loads, so it
        // always shows the browse row.
        requireView().findViewById<LinearLayout>(R.id.layoutDocHead).setOnClickListener {
            showDataLayout()

        }

        // Data tab: only layoutData shows and only viewData is hidden, so browse then resolves to
        // dataRequestCode.
        requireView().findViewById<LinearLayout>(R.id.layoutDataHead).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.layoutDocument).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutData).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.layoutReport).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutProcuation).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutReferal).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutContract).visibility =
                View.GONE


            requireView().findViewById<View>(R.id.viewDoc).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.viewData).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.viewReport).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.viewProcuation).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.viewReferalss).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.viewContract).visibility =
                View.VISIBLE

            // Posted with a 100 ms delay so the scroll runs after this click returns and the
            // header strip has taken its new visibility; it brings the strip back to its left end.
            requireView().findViewById<HorizontalScrollView>(R.id.hscrollHeader).postDelayed({
                requireView().findViewById<HorizontalScrollView>(R.id.hscrollHeader)
                    .fullScroll(HorizontalScrollView.FOCUS_LEFT);
            }, 100L)

            // The data tab shows browse in both add and edit mode.
            requireView().findViewById<LinearLayout>(R.id.layoutBrowse).visibility =
                View.VISIBLE


        }

        // Report tab: viewReport hides, so browse would resolve to reportRequestCode, but the
        // browse row is hidden here.
        requireView().findViewById<LinearLayout>(R.id.layoutReportHead).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.layoutDocument).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutData).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutReport).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.layoutProcuation).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutReferal).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutContract).visibility =
                View.GONE


            requireView().findViewById<View>(R.id.viewDoc).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.viewData).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.viewReport).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.viewProcuation).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.viewReferalss).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.viewContract).visibility =
                View.VISIBLE

            // Browse is hidden for the report section in every mode, so no report upload can start
            // from this tab.
            requireView().findViewById<LinearLayout>(R.id.layoutBrowse).visibility =
                View.GONE


        }

        // Procuration tab, whose uploads and saved court files share layoutProcuation.
        requireView().findViewById<LinearLayout>(R.id.layoutProcHead).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.layoutDocument).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutData).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutReport).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutProcuation).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.layoutReferal).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutContract).visibility =
                View.GONE


            requireView().findViewById<View>(R.id.viewDoc).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.viewData).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.viewReport).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.viewProcuation).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.viewReferalss).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.viewContract).visibility =
                View.VISIBLE

            // Scrolls the header strip to its right end after the same 100 ms delay, as the
            // procuration header sits toward that end.
            requireView().findViewById<HorizontalScrollView>(R.id.hscrollHeader).postDelayed({
                requireView().findViewById<HorizontalScrollView>(R.id.hscrollHeader)
                    .fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }, 100L)

            // Browse shows here only when editing an existing case; the same rule holds for the
            // referral and contract tabs.
            if (!isAttachmentVisible) {
                requireView().findViewById<LinearLayout>(R.id.layoutBrowse).visibility =
                    View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.layoutBrowse).visibility =
                    View.VISIBLE
            }

        }

        // Referral tab: only viewReferalss hides, so browse resolves to referralRequestCode.
        requireView().findViewById<LinearLayout>(R.id.layoutReferalHead).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.layoutDocument).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutData).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutReport).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutProcuation).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutReferal).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.layoutContract).visibility =
                View.GONE


            requireView().findViewById<View>(R.id.viewDoc).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.viewData).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.viewReport).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.viewProcuation).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.viewReferalss).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.viewContract).visibility =
                View.VISIBLE
            if (!isAttachmentVisible) {
                requireView().findViewById<LinearLayout>(R.id.layoutBrowse).visibility =
                    View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.layoutBrowse).visibility =
                    View.VISIBLE
            }
        }

        // Contract tab: only viewContract hides, so browse resolves to contractRequestCode.
        requireView().findViewById<LinearLayout>(R.id.layoutContractHead).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.layoutDocument).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutData).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutReport).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutProcuation).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutReferal).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutContract).visibility =
                View.VISIBLE


            requireView().findViewById<View>(R.id.viewDoc).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.viewData).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.viewReport).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.viewProcuation).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.viewReferalss).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.viewContract).visibility =
                View.GONE
            if (!isAttachmentVisible) {
                requireView().findViewById<LinearLayout>(R.id.layoutBrowse).visibility =
                    View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.layoutBrowse).visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * Lists the saved case's files section by section, each as an item_view_document row whose
     * button downloads the path kept in its tag. It calls showDataLayout first, so the document
     * section is the open one afterwards. A null list adds nothing; courtFile rows go to the
     * procuration layout, and audio rows are added by loadEserviceData instead.
     */
    private fun addAttachmentViews(result: EserviceEditDataResult, inflater: LayoutInflater) {

        showDataLayout()

        val editEserviceDataLayout = requireView().findViewById<LinearLayout>(R.id.layoutData)

        val dataList = result.dataFile

        if (dataList != null) {

            for (item in dataList) {
                // Inflated with a null parent, so layout params from the row's XML root are not
                // applied and addView gives the row the parent's defaults.
                val view = inflater.inflate(R.layout.item_view_document, null)
                val txtDocName = view.findViewById<TextView>(R.id.txtDocName)
                txtDocName.text = item.docName
                val btDownload = view.findViewById<TextView>(R.id.btDownload)
                // The path rides on the button's tag so the click handler reads it back from the
                // clicked view instead of capturing the loop item.
                btDownload.tag = item.filePath
                btDownload.setOnClickListener {

                    downloadFile(it.tag.toString())
                }
                editEserviceDataLayout.addView(view)
            }
        }

        // Saved document files go to layoutDocument, the section showDataLayout just opened.
        val documentList = result.documentFile
        if (documentList != null) {
            for (item in documentList) {
                val view = inflater.inflate(R.layout.item_view_document, null)
                val txtDocName = view.findViewById<TextView>(R.id.txtDocName)
                txtDocName.text = item.docName
                val btDownload = view.findViewById<TextView>(R.id.btDownload)
                btDownload.tag = item.filePath
                btDownload.setOnClickListener {
                    downloadFile(it.tag.toString())
                }
                requireView().findViewById<LinearLayout>(R.id.layoutDocument).addView(view)
            }
        }


        val contractList = result.contractFile

        if (contractList != null) {
            for (item in contractList) {
                val view = inflater.inflate(R.layout.item_view_document, null)
                val txtDocName = view.findViewById<TextView>(R.id.txtDocName)
                txtDocName.text = item.docName
                val btDownload = view.findViewById<TextView>(R.id.btDownload)
                btDownload.tag = item.filePath
                btDownload.setOnClickListener {
                    downloadFile(it.tag.toString())
                }
                requireView().findViewById<LinearLayout>(R.id.layoutContract).addView(view)
            }
        }


        val reportList = result.reportFile

        if (reportList != null) {
            for (item in reportList) {
                val view = inflater.inflate(R.layout.item_view_document, null)
                val txtDocName = view.findViewById<TextView>(R.id.txtDocName)
                txtDocName.text = item.docName
                val btDownload = view.findViewById<TextView>(R.id.btDownload)
                btDownload.tag = item.filePath
                btDownload.setOnClickListener {
                    downloadFile(it.tag.toString())
                }
                requireView().findViewById<LinearLayout>(R.id.layoutReport).addView(view)
            }
        }


        // Court files fill the procuration section, matching the court_file type that uploads from
        // that section use.
        val courtList = result.courtFile

        if (courtList != null) {
            for (item in courtList) {
                val view = inflater.inflate(R.layout.item_view_document, null)
                val txtDocName = view.findViewById<TextView>(R.id.txtDocName)
                txtDocName.text = item.docName
                val btDownload = view.findViewById<TextView>(R.id.btDownload)
                btDownload.tag = item.filePath
                btDownload.setOnClickListener {
                    downloadFile(it.tag.toString())
                }
                requireView().findViewById<LinearLayout>(R.id.layoutProcuation).addView(view)
            }
        }


        // Saved referral files go to layoutReferal, the referral tab's content.
        val referralsList = result.referralsFile

        if (referralsList != null) {
            for (item in referralsList) {
                val view = inflater.inflate(R.layout.item_view_document, null)
                val txtDocName = view.findViewById<TextView>(R.id.txtDocName)
                txtDocName.text = item.docName
                val btDownload = view.findViewById<TextView>(R.id.btDownload)
                btDownload.tag = item.filePath
                btDownload.setOnClickListener {
                    downloadFile(it.tag.toString())
                }

                requireView().findViewById<LinearLayout>(R.id.layoutReferal).addView(view)
            }
        }
    }

    /**
     * Runs only in edit mode and does nothing when eserviceId is null. It makes number, date and
     * contact fields neither clickable nor focusable while keeping the start date clickable for
     * its picker, then requests the saved case through getEditData and fills the form from the
     * answer.
     */
    fun loadEserviceData(inflater: LayoutInflater) {
        eserviceId?.let { id ->
            requireView().findViewById<EditText>(R.id.txtEServiceNumber).isClickable = false
            requireView().findViewById<EditText>(R.id.txtEServiceDate).isClickable = false
            requireView().findViewById<TextView>(R.id.txtEServiceStartDate).isClickable = true
            requireView().findViewById<EditText>(R.id.txtContactNumber).isClickable = false

            requireView().findViewById<EditText>(R.id.txtEServiceNumber).isFocusable = false
            requireView().findViewById<EditText>(R.id.txtEServiceDate).isFocusable = false
            requireView().findViewById<EditText>(R.id.txtContactNumber).isFocusable = false
            requireView().findViewById<TextView>(R.id.txtEServiceStartDate).isFocusable = true

            // On status 1 with a result it copies case fields into this fragment, builds the three
            // spinner adapters, fills the text fields, lists audio and other attachments and
            // reselects the stored spinner values. Any other status only hides the loader, leaving
            // layoutContent hidden.
            val editDataObserver = Observer<EserviceEditDataResponse> { response ->


                requireView().findViewById<ProgressBar>(R.id.progressBarLoad).visibility = View.GONE

                val status = response.status
                // Status must equal 1 exactly; a null status counts as failure.
                if (status != null && status == 1) {

                    requireView().findViewById<LinearLayout>(R.id.layoutContent).visibility =
                        View.VISIBLE

                    if (response.result != null) {
                        requireView().findViewById<LinearLayout>(R.id.layoutContent).visibility =
                            View.VISIBLE


                        val result = response.result

                        // The !! throws if the answer has no identification number, stopping the
                        // rest of this fill.
                        identificationNumber = result.identificationNumber!!

                        identificationTypes = result.identificationTypes
                        clientName = result.clientName
                        clientFileNumber = result.clientFileNumber
                        contractNumber = result.contactNumber
                        // setBranchName, setEserviceTypeCode and setStartDate have empty bodies,
                        // so these three calls change no state.
                        setBranchName(result.branch)
                        serviceType = result.serviceTypes
                        setEserviceTypeCode(result.caseType)
                        caseDate = result.caseDate
                        setStartDate(result.caseStartDate)
                        caseNumber = result.caseNumber
                        docId = result.docId
                        serviceTypeList = result.serviceTypeslist
                        eserviceTypes = result.caseTypelist

                        // A null branch list leaves the spinner without a BranchArrayAdapter, and
                        // the cast further down then throws.
                        result.brancheslist?.let {
                            requireView().findViewById<Spinner>(R.id.txtBranch).adapter =
                                BranchArrayAdapter(context!!,
                                    android.R.layout.simple_spinner_dropdown_item,
                                    android.R.id.text1,
                                    it)
                        }

                        result.serviceTypeslist?.let {
                            requireView().findViewById<Spinner>(R.id.txtEservice).adapter =
                                EserviceTypeArrayAdapter(context!!,
                                    android.R.layout.simple_spinner_dropdown_item,
                                    android.R.id.text1,
                                    it)
                        }

                        // Offers only the case types whose serviceId equals the saved service
                        // type; for example, with serviceType 2, only items with serviceId 2 stay.
                        result.caseTypelist?.let {
                            val addItem = ArrayList<CaseTypeItem>()

                            for (item in it) {
                                if (item.serviceId == serviceType) {
                                    addItem.add(item)
                                }
                            }
                            requireView().findViewById<Spinner>(R.id.txtEServiceType).adapter =
                                CaseTypeArrayAdapter(context!!,
                                    android.R.layout.simple_spinner_dropdown_item,
                                    android.R.id.text1,
                                    addItem)
                        }

                        requireView().findViewById<EditText>(R.id.txtEServiceNumber).setText(result.caseNumber)
                        requireView().findViewById<EditText>(R.id.txtEServiceDate).setText(result.caseDate)
                        requireView().findViewById<TextView>(R.id.txtEServiceStartDate).text = result.caseStartDate
                        requireView().findViewById<EditText>(R.id.txtContactNumber).setText(result.contactNumber)
                        requireView().findViewById<EditText>(R.id.etNote).setText(result.note)

                        // Audio rows are titled with the item's audio field, unlike the other
                        // sections, which use docName.
                        val audioList = result.audioFile
                        if (audioList != null) {
                            for (item in audioList) {
                                val view = inflater.inflate(R.layout.item_view_document, null)
                                val txtDocName = view.findViewById<TextView>(R.id.txtDocName)
                                txtDocName.text = item.audio
                                val btDownload = view.findViewById<TextView>(R.id.btDownload)
                                btDownload.tag = item.filePath
                                btDownload.setOnClickListener {
                                    downloadFile(it.tag.toString())
                                }
                                requireView().findViewById<LinearLayout>(R.id.layoutContentAudio).addView(view)
                            }
                        }

                        // Seeds the service and case type ids from the saved case; a null becomes
                        // an empty string, which the save check then rejects.
                        serviceTypeId = result.serviceTypes.orEmpty()
                        caseTypeId = result.caseType.orEmpty()

                        // Pick the stored selections back out of the spinner adapters
                        eserviceType =
                            (requireView().findViewById<Spinner>(R.id.txtEServiceType).adapter as CaseTypeArrayAdapter)
                                .items.findLast { it.id == result.caseType }
                        val serviceTypesItem =
                            (requireView().findViewById<Spinner>(R.id.txtEservice).adapter as EserviceTypeArrayAdapter)
                                .items.findLast { it.id == result.serviceTypes }
                        // findLast gives the last item with a matching id, or null when none
                        // matches.
                        val branchItem =
                            (requireView().findViewById<Spinner>(R.id.txtBranch).adapter as BranchArrayAdapter)
                                .items.findLast { it.id == result.branch }

                        // Each getPosition looks up the item found above, so a null item or one
                        // missing from the adapter yields no real position.
                        requireView().findViewById<Spinner>(R.id.txtEServiceType).setSelection(
                            (requireView().findViewById<Spinner>(R.id.txtEServiceType).adapter as CaseTypeArrayAdapter)
                                .getPosition(eserviceType))
                        // Selecting the saved service fires the service listener, which rebuilds
                        // the case-type adapter; it then reselects eserviceType, which is why that
                        // value is kept in a field first.
                        requireView().findViewById<Spinner>(R.id.txtEservice).setSelection(
                            (requireView().findViewById<Spinner>(R.id.txtEservice).adapter as EserviceTypeArrayAdapter)
                                .getPosition(serviceTypesItem))
                        requireView().findViewById<Spinner>(R.id.txtBranch).setSelection(
                            (requireView().findViewById<Spinner>(R.id.txtBranch).adapter as BranchArrayAdapter)
                                .getPosition(branchItem))

                        addAttachmentViews(result, inflater)
                    }
                }
            }

            // Observed with the fragment as lifecycle owner, so the answer is handled only while
            // the fragment is at least started.
            val request = EserviceEditDataRequest(id)

            viewModel.getEditData(request).observe(this, editDataObserver)
        }
    }

    /**
     * Shared entry for real activity results, such as the camera, and for the file chooser, which
     * calls it directly. For each section code with RESULT_OK it shows the path in etBrowse and
     * uploads it into that section's layout. reportRequestCode has no branch here, so such results
     * only reach super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // The cast throws when the fragment has no context, because a null cannot be cast to
        // LayoutInflater.
        val inflater = context?.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        // Audio results carry the recorded file path under the File extra.
        if (requestCode == audioRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                val file =
                    intent?.getStringExtra("File")
                val name =
                    intent?.getStringExtra("File")
                // A missing path uploads nothing and adds no row.
                if (file != null) {
                    val editEserviceDataLayout =
                        requireView().findViewById<LinearLayout>(R.id.layoutContentAudio)
                    // The path serves both as the name source and as the file to send, so the
                    // audio row is titled with the recorded file's name.
                    uploadFile("audio_file", file, file, editEserviceDataLayout)
                }
            }
        } else if (requestCode == documentRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // A blank or missing File extra means the camera returned, since it adds none;
                // photoPath then holds the image that createImageFile made.
                val file =
                    intent?.getStringExtra("File")
                        .let { if (it.isNullOrBlank()) photoPath else it }
                // The path goes through etBrowse because UploadResponseObserver reads that field
                // later to title the new row.
                requireView().findViewById<TextView>(R.id.etBrowse).text = file
                val attachment =
                    requireView().findViewById<TextView>(R.id.etBrowse).text.toString()
                val editEserviceDataLayout =
                    requireView().findViewById<LinearLayout>(R.id.layoutDocument)

                uploadFile("document_file", attachment, file, editEserviceDataLayout)
            }
        } else if (requestCode == dataRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                val file =
                    intent?.getStringExtra("File")
                        .let { if (it.isNullOrBlank()) photoPath else it }
                requireView().findViewById<TextView>(R.id.etBrowse).text = file
                val attachment =
                    requireView().findViewById<TextView>(R.id.etBrowse).text.toString()
                val editEserviceDataLayout =
                    requireView().findViewById<LinearLayout>(R.id.layoutData)

                // Data uploads are typed data_file, matching the data_file branch in
                // UploadResponseObserver.
                uploadFile("data_file", attachment, file, editEserviceDataLayout)
            }
        } else if (requestCode == contractRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                val file =
                    intent?.getStringExtra("File")
                        .let { if (it.isNullOrBlank()) photoPath else it }
                requireView().findViewById<TextView>(R.id.etBrowse).text = file
                val attachment =
                    requireView().findViewById<TextView>(R.id.etBrowse).text.toString()
                val editEserviceDataLayout =
                    requireView().findViewById<LinearLayout>(R.id.layoutContract)

                // Contract uploads are typed contract_file and land in layoutContract.
                uploadFile(
                    "contract_file",
                    attachment,
                    file,
                    editEserviceDataLayout
                )
            }
        } else if (requestCode == procurationRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                val file =
                    intent?.getStringExtra("File")
                        .let { if (it.isNullOrBlank()) photoPath else it }
                requireView().findViewById<TextView>(R.id.etBrowse).text = file
                val attachment =
                    requireView().findViewById<TextView>(R.id.etBrowse).text.toString()
                val editEserviceDataLayout =
                    requireView().findViewById<LinearLayout>(R.id.layoutProcuation)

                // Procuration uploads are typed court_file, matching how saved court files are
                // listed in this section.
                uploadFile("court_file", attachment, file, editEserviceDataLayout)
            }
        } else if (requestCode == referralRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                val file =
                    intent?.getStringExtra("File")
                        .let { if (it.isNullOrBlank()) photoPath else it }
                requireView().findViewById<TextView>(R.id.etBrowse).text = file
                val attachment =
                    requireView().findViewById<TextView>(R.id.etBrowse).text.toString()
                val editEserviceDataLayout =
                    requireView().findViewById<LinearLayout>(R.id.layoutReferal)

                // Referral uploads are typed referrals_file, matching the first branch in
                // UploadResponseObserver.
                uploadFile(
                    "referrals_file",
                    attachment,
                    file,
                    editEserviceDataLayout
                )
            }

        }

        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Uploads one file into the section named by fileType. uriText gives the MIME type and the row
     * title, which is its last path part, for example a.pdf from /x/a.pdf. filePathTemp gives the
     * file that is sent. userId and docId go with the request, and touches stay blocked until
     * UploadResponseObserver clears them.
     */
    fun uploadFile(fileType : String, uriText:String, filePathTemp:String, layout:LinearLayout) {
        val inflater =
            context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // The answer adds a row that can delete the upload again.
        uploadObserver = UploadResponseObserver(fileType, inflater, layout, File(uriText).name)

        val progress = requireView().findViewById<ProgressBar>(R.id.progressBar)

        progress.visibility = View.VISIBLE
        // FLAG_NOT_TOUCHABLE blocks all touches on the window; only an upload answer clears it, so
        // with no answer the screen stays blocked.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )

        // For a plain path such as /sdcard/a.PDF the extension lookup gives the type for pdf; an
        // unknown extension gives null.
        var fileMimeType = resolveMimeType(Uri.parse(uriText))

        // Audio always goes as audio/wave, whatever the extension lookup returned.
        if (fileType == "audio_file"){
            fileMimeType = "audio/wave"
        }

        val userId = appSharedPref.userId
        val id = docId
        val file = File(filePathTemp)
        val path = FileWithType(file, fileMimeType)

        val uploadRequest =
            EserviceFileUploadPostRequest(userId, id, fileType, path)

        val uploadResponse = viewModel.uploadFile(uploadRequest)
        // The observer installed above handles this answer; its success branch is what removes
        // uploadObserver from uploadResult.
        uploadResponse.observe(this, uploadObserver!!)
    }

    // Returns the MIME type of the uri, or an empty string for no uri
    fun resolveMimeType(uri: Uri?): String? {
        // Content uris ask the content resolver. Any other scheme, or none, uses the extension
        // taken from the whole uri string, lowercased. Either lookup may return null.
        var type: String? = ""
        if (uri != null) {
            if (uri.scheme != null && uri.scheme.equals("content")) {
                type = context?.contentResolver?.getType(uri)
            } else {
                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase())
            }
        }
        return type
    }

    /**
     * Deletes one uploaded file on the server by its numeric id. When the answer arrives, it
     * removes the row from the section that requestCode names and drops an entry built from url
     * from that section's list. A null id does nothing, not even the progress dialog. The answer's
     * status is not read, so the row goes whatever the server replies.
     */
    fun removeUploadedFile(
        url: String,
        item: View,
        requestCode: Int,
        docIdTemp: Int?
    ) {
        if (docIdTemp != null) {
            val documentIds = docIdTemp

            // The progress dialog stays up until the delete answer arrives.
            showProgressDialog()

            val deleteObserver = Observer<EserviceFileUploadResponse> { response ->

                dismissProgressDialog()

                // The request code chooses both the layout and the list, so a row must be passed
                // with the code of the section that holds it, or removeView finds no such child.
                if (requestCode == documentRequestCode) {
                    val editEserviceDocumentLayout =
                        requireView().findViewById<LinearLayout>(R.id.layoutDocument)

                    editEserviceDocumentLayout.removeView(item)

                    // The entry to drop is rebuilt from the row's name with an empty type, not
                    // taken from the list.
                    documentFiles.remove(
                        FileWithType(
                            File(url),
                            ""
                        ))

                } else if (requestCode == dataRequestCode) {
                    val editEserviceDocumentLayout =
                        requireView().findViewById<LinearLayout>(R.id.layoutData)

                    editEserviceDocumentLayout.removeView(item)

                    dataFiles.remove(
                        FileWithType(
                            File(url),
                            ""
                        ))

                } else if (requestCode == reportRequestCode) {
                    val editEserviceDocumentLayout =
                        requireView().findViewById<LinearLayout>(R.id.layoutReport)

                    editEserviceDocumentLayout.removeView(item)

                    reportFiles.remove(
                        FileWithType(
                            File(url),
                            ""
                        ))

                } else if (requestCode == procurationRequestCode) {
                    val editEserviceDocumentLayout =
                        requireView().findViewById<LinearLayout>(R.id.layoutProcuation)

                    editEserviceDocumentLayout.removeView(item)

                    procurationFiles.remove(
                        FileWithType(
                            File(url),
                            ""
                        ))

                } else if (requestCode == audioRequestCode) {
                    val editEserviceDocumentLayout =
                        requireView().findViewById<LinearLayout>(R.id.layoutContentAudio)

                    editEserviceDocumentLayout.removeView(item)

                    audioFiles.remove(
                        FileWithType(
                            File(url),
                            ""
                        ))

                } else if (requestCode == referralRequestCode) {
                    val editEserviceDocumentLayout =
                        requireView().findViewById<LinearLayout>(R.id.layoutReferal)

                    editEserviceDocumentLayout.removeView(item)

                    referralFiles.remove(
                        FileWithType(
                            File(url),
                            ""
                        ))

                } else if (requestCode == contractRequestCode) {
                    val editEserviceDocumentLayout =
                        requireView().findViewById<LinearLayout>(R.id.layoutContract)

                    editEserviceDocumentLayout.removeView(item)

                    contractFiles.remove(
                        FileWithType(
                            File(url),
                            ""
                        ))

                }
            }

            // Only audio deletes send the audio category; every other section sends an empty
            // string.
            val docCategory = if (audioRequestCode == requestCode) {
                "audio"
            } else {
                ""
            }
            viewModel.deleteUploadedFile(documentIds, docCategory).observe(this, deleteObserver)
        }
    }

    /**
     * Fetches a file by its server path and opens it. The progress dialog shown below is dismissed
     * only when a File is delivered, after which the success toast appears and FileUtils opens it.
     */
    fun downloadFile(url: String) {
        val fileResultObserver = Observer<File> { value ->
            dismissProgressDialog()
            Toast.makeText(context, R.string.message_file_success, Toast.LENGTH_SHORT).show()
           FileUtils.openFile(context, value)
        }

        showProgressDialog()
        viewModel.getFile(url).observe(this, fileResultObserver)
    }

    /**
     * Opens a file chooser at the external storage root that lists only names ending in the image,
     * audio, office or PDF extensions in the regex. A chosen path is fed straight into
     * onActivityResult as a RESULT_OK intent holding the path under File, so chooser and camera
     * results share one path.
     */
    fun pickFile(requestCode: Int) {
        val filePicker = ChooserDialog(context)
        filePicker.withStartFile(Environment.getExternalStorageDirectory().absolutePath)
        filePicker.withFilterRegex(false, false,
            ".*\\.(jpe?g|png|gif|ico|mp3|m4a|ogg|wav|psd|xls|xlsx|odt|ppt|pptx|pps|ppsx|doc|docx|pdf)")
        filePicker.enableOptions(true)
        filePicker.displayPath(true)
        // Cancelling only closes the dialog, so no upload starts.
        filePicker.withOnCancelListener { dialog -> dialog.dismiss() }
        filePicker.withChosenListener(object : ChooserDialog.Result {
            override fun onChoosePath(path: String?, file: File?) {
                val intent = Intent()
                intent.putExtra("File", path)
                onActivityResult(requestCode, Activity.RESULT_OK, intent)
            }
        })
        filePicker.build()
        filePicker.show()

    }

    fun recordAudio(path: String) {

        // The file goes in the external storage root, named as the typed name plus the current
        // millis plus .wav; for example, name memo at millis 123 gives memo123.wav, and an empty
        // name gives 123.wav.
        val filePath =
            (Environment.getExternalStorageDirectory().path) + "/" + path + System.currentTimeMillis() + ".wav"

        // The recorder reports back through audioRequestCode, which onActivityResult turns into an
        // audio_file upload.
        val recorder = AudioRecorder.from(this)
        recorder.setOutputPath(filePath)
        recorder.setColor(ContextCompat.getColor(context!!, R.color.colorAccent))
        recorder.setRequestCode(audioRequestCode)
        recorder.setSource(AudioSource.MIC)
        recorder.setChannel(AudioChannel.STEREO)
        recorder.setSampleRate(SampleRate.HZ_48000)
        // No recorder dialog is shown, and recording runs in the background, with mic source,
        // stereo channel and 48 kHz rate set above.
        recorder.setShowDialog(false)
        recorder.setRecordInBackground(true)
        recorder.record()
    }

    /**
     * Path of the last image made by createImageFile; onActivityResult falls back to it when a
     * result has no File extra, and it is empty until a photo is started.
     */
    private var photoPath = ""

    /**
     * Makes a temp JPEG whose name starts with JPEG_ and a timestamp and ends in .jpg, with a
     * random part added between them, and records its path in photoPath so the camera result can
     * be found.
     */
    @Throws(IOException::class)
    fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName: String = "JPEG_${timeStamp}_"
        return createTempFile(imageFileName, ".jpg").apply {
            photoPath = absolutePath
        }
    }

    /**
     * Starts the camera only when some activity handles the capture intent and the temp file could
     * be made; otherwise nothing happens and no result arrives. The photo is written through a
     * FileProvider uri for that file, and the result returns under requestCode with no File extra.
     */
    private fun launchCamera(requestCode: Int){
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            // Ensure that there's a camera activity to handle the intent
            takePictureIntent.resolveActivity(context?.packageManager)?.also {
                // Create the File where the photo should go
                val photoFile: File? = try {
                    createImageFile()
                } catch (ex: IOException) {
                    null
                }
                // Continue only if the File was successfully created
                photoFile?.also {
                    // The authority must match a FileProvider declared for the app, or
                    // getUriForFile throws.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        context!!,
                        "com.bravovan.android.provider",
                        it
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    startActivityForResult(takePictureIntent, requestCode)
                }
            }
        }
    }

    fun showFilePickerDialog(requestCode: Int){
        // Index 0 is the camera and 1 the file chooser, matching the two cases below; both keep
        // the section's request code.
        val items = arrayOf("CAMERA", "FILE")

        // context!! throws if the fragment is no longer attached.
        val dialog = AlertDialog.Builder(context!!)
            .setTitle("Choose a option.")

            .setItems(items) { _, which ->

                when (which) {
                    0 -> launchCamera(requestCode)
                    1 -> pickFile(requestCode)
                }
            }
            .create()

        dialog.show()
    }

    /**
     * Ignores grantResults and checks storage permission again; if it is granted it opens the
     * picker, using the permission request code as the section code, since browse and record ask
     * with their section codes.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        val result = ContextCompat.checkSelfPermission(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if(result == PackageManager.PERMISSION_GRANTED ){
            showFilePickerDialog(requestCode)
        }
    }

    /**
     * Gregorian date for the non-Arabic picker; it starts at now and keeps the last pick, so the
     * picker reopens on it.
     */
    val calendar: Calendar = Calendar.getInstance()

    /**
     * The picker's month is 0-based like Calendar.MONTH, so it is stored unchanged.
     */
    var datePickerListener =
        DatePickerDialog.OnDateSetListener { _, selectedYear, selectedMonth, selectedDay ->

            // set calendar date according to user's selection
            calendar[Calendar.YEAR] = selectedYear
            calendar[Calendar.MONTH] = selectedMonth
            calendar[Calendar.DATE] = selectedDay

            // update the date view
            updateStartDateView()
        }
        private set

    /**
     * Formats with Locale.US so the digits stay ASCII whatever the device language; day and month
     * are zero-padded, unlike the text onDateSet writes.
     */
    fun updateStartDateView() {
        val format = "dd/MM/yyyy"
        val simpleDateFormat = SimpleDateFormat(format, Locale.US)
        val textView = requireView().findViewById<TextView>(R.id.txtEServiceStartDate)
        textView.text = simpleDateFormat.format(calendar.time)
    }

    /**
     * Scoped to this fragment and built by the injected factory.
     */
    override fun createViewModel(): EserviceEditViewModelContract {
        return ViewModelProviders.of(this, viewModelFactory).get(EserviceEditViewModel::class.java)
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return inflater.inflate(R.layout.fragment_edit_eservice, container, false)
    }



    /**
     * Opens the document section: its layout shows and its underline hides, the other five layouts
     * hide with their underlines shown, and browse shows, so a browse click then resolves to
     * documentRequestCode.
     */
    private fun showDataLayout(){
        requireView().findViewById<LinearLayout>(R.id.layoutDocument).visibility =
            View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.layoutData).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(R.id.layoutReport).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(R.id.layoutProcuation).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(R.id.layoutReferal).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(R.id.layoutContract).visibility =
            View.GONE


        requireView().findViewById<View>(R.id.viewDoc).visibility =
            View.GONE
        requireView().findViewById<View>(R.id.viewData).visibility =
            View.VISIBLE
        requireView().findViewById<View>(R.id.viewReport).visibility =
            View.VISIBLE
        requireView().findViewById<View>(R.id.viewProcuation).visibility =
            View.VISIBLE
        requireView().findViewById<View>(R.id.viewReferalss).visibility =
            View.VISIBLE
        requireView().findViewById<View>(R.id.viewContract).visibility =
            View.VISIBLE

        requireView().findViewById<LinearLayout>(R.id.layoutBrowse).visibility =
            View.VISIBLE
    }

    /**
     * Sets up every listener, reads the id argument to choose add or edit mode, then starts
     * loading: saved data through loadEserviceData when there is an id, or the blank form through
     * getForm when there is not. Content stays hidden behind progressBarLoad until one of those
     * answers succeeds.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar title is set only when the host is HomeNavigationActivity.
        if(activity is HomeNavigationActivity)
            (activity as HomeNavigationActivity).setToolbarTitle(getString(R.string.title_esrvice))

        requireView().findViewById<LinearLayout>(R.id.layoutContent).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.progressBarLoad).visibility = View.VISIBLE

        val inflater =
            context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Turns true only in edit mode, and setupSectionHeaders captures the value once when it is
        // called.
        var isAttachmentVisible = false

        requireView().findViewById<ProgressBar>(R.id.progressBar)
            .visibility = View.GONE

        val txtBranch = requireView().findViewById<Spinner>(R.id.txtBranch)

        // Keeps branchId in step with the branch spinner; the adapter is read from the spinner on
        // each event, so replacing it later needs no new listener.
        txtBranch.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?, v: View?, position: Int, id: Long
            ) {
                val branchArrayAdapter = requireView().findViewById<Spinner>(R.id.txtBranch).adapter as BranchArrayAdapter

                // position comes from the spinner, so it lies within the adapter's items.
                val branchItem = branchArrayAdapter.items[position]

                branchId = branchItem.id


            }

            // This is a mandatory method, but in our case, we are
            // not implementing anything here
            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        // If the saved language is ar, the Hijri picker opens on today's Hijri date and answers
        // through onDateSet; any other language opens the Gregorian DatePickerDialog on calendar.
        // The cast throws if the host is not HomeNavigationActivity.
        requireView().findViewById<TextView>(R.id.txtEServiceStartDate).setOnClickListener {
            val manager = (activity as HomeNavigationActivity).supportFragmentManager
            val strLang = appSharedPref.language
            if (strLang == "ar") {
                hijriCalendar = UmmalquraCalendar()
                val datePickerDialog: HijriDatePickerDialog = HijriDatePickerDialog.newInstance(

                    this,
                    hijriCalendar!![Calendar.YEAR],
                    hijriCalendar!![Calendar.MONTH],
                    hijriCalendar!![Calendar.DAY_OF_MONTH]
                )
                // Arabic locale for the picker's own texts.
                datePickerDialog.setLocale(Locale("ar"))


                datePickerDialog.show(manager, "DatePicker")
            } else {
                val dateDialog = DatePickerDialog(
                    context,
                    datePickerListener,
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH]
                )
                dateDialog.show()
            }

        }

        val txtEServiceType = requireView().findViewById<Spinner>(R.id.txtEServiceType)

        // Records only the chosen case type id; nothing else depends on this event.
        txtEServiceType.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {


            override fun onItemSelected(
                parent: AdapterView<*>?, v: View?, position: Int, id: Long
            ) {
                val caseTypeArrayAdapter =
                    requireView().findViewById<Spinner>(R.id.txtEServiceType).adapter as CaseTypeArrayAdapter
                val caseItem = caseTypeArrayAdapter.items[position]


                caseTypeId = caseItem.id


            }

            // This is a mandatory method, but in our case, we are
            // not implementing anything here
            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        val txtEservice = requireView().findViewById<Spinner>(R.id.txtEservice)
        // A service change rebuilds the case-type spinner from the full eserviceTypes list,
        // filtered by the new service id, then restores eserviceType if it is in the new list.
        // When the filter leaves nothing, the spinner is empty and caseTypeId keeps its previous
        // value.
        txtEservice.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?, v: View?, position: Int, id: Long
            ) {

                val serviceTypesArrayAdapter =
                    requireView().findViewById<Spinner>(R.id.txtEservice).adapter as EserviceTypeArrayAdapter

                val serviceTypesItem =
                    serviceTypesArrayAdapter.items[position]

                serviceTypeId = serviceTypesItem.id



                eserviceTypes?.let {

                    val addItem = ArrayList<CaseTypeItem>()

                    for (item in it){
                        // For example, a service id of 3 keeps only case types whose serviceId is
                        // 3.
                        if(item.serviceId == serviceTypeId) {
                            addItem.add(item)
                        }
                    }
                    requireView().findViewById<Spinner>(R.id.txtEServiceType).adapter =
                        CaseTypeArrayAdapter(
                            context!!,
                            android.R.layout.simple_spinner_dropdown_item,
                            android.R.id.text1,
                            addItem
                        )
                }

                if (this@EserviceEditFragment.eserviceType != null){
                    val serviceTypeArrayAdapter =  requireView().findViewById<Spinner>(R.id.txtEServiceType).adapter as CaseTypeArrayAdapter
                    // getPosition gives -1 when the saved type belongs to another service, and the
                    // selection is then left as the spinner has it.
                    val count = serviceTypeArrayAdapter.getPosition(this@EserviceEditFragment.eserviceType)

                    if (count != -1){
                    requireView().findViewById<Spinner>(R.id.txtEServiceType).setSelection(count)

                    }
                }
            }

            // This is a mandatory method, but in our case, we are
            // not implementing anything here
            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        // The id is read from the arguments under the key_id string resource value as the key.
        eserviceId = arguments?.getString(getString(R.string.key_id))

        if (eserviceId == null) {
            requireView().findViewById<TextView>(R.id.txtTitle).text = getString(R.string.label_add_e_services)
        } else {
            isAttachmentVisible = true
        }

        loadEserviceData(inflater)

        // Header clicks use isAttachmentVisible as settled by the id check above.
        setupSectionHeaders(isAttachmentVisible)

        // Clears the touch block and hides the progress bar first in every case. Status 1 toasts
        // success and goes back; a null or other status shows the edit-fail message and keeps the
        // screen open; a null response shows the generic error.
        val editObserver = Observer<EserviceEditPostResponse> { response ->
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            requireView().findViewById<ProgressBar>(R.id.progressBar)
                .visibility = View.GONE

            if (response != null) {
                val status = response.status
                if (status == null || status != 1) {
                    Toast.makeText(context, getString(R.string.message_edit_eservice_fail), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, getString(R.string.message_data_uploaded), Toast.LENGTH_SHORT).show()
                    activity?.onBackPressed()
                }
            } else {
                Toast.makeText(context, getString(R.string.message_something_went_wrong), Toast.LENGTH_SHORT).show()

            }
        }

        // Same flow as editObserver, with the add messages.
        val addObserver = Observer<EserviceAddPostResponse> { response ->
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            requireView().findViewById<ProgressBar>(R.id.progressBar)
                .visibility = View.GONE

            if (response != null) {
                val status = response.status
                if (status == null || status != 1) {
                    Toast.makeText(context, getString(R.string.message_create_eservice_fail), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, getString(R.string.message_eservice_save_success), Toast.LENGTH_SHORT).show()
                    activity?.onBackPressed()
                }
            } else {
                Toast.makeText(context, getString(R.string.message_something_went_wrong), Toast.LENGTH_SHORT).show()

            }
        }




        // Reads the note, refuses to post while branch, case type or service type id is empty,
        // then blocks touches and posts the add request when there is no id, or the edit request
        // when there is. The start date is taken from its text view, so Hijri and Gregorian picks
        // are sent in their own text formats.
        requireView().findViewById<Button>(R.id.btSave).setOnClickListener {


            note = requireView().findViewById<EditText>(R.id.etNote).text.toString()

            // These ids are non-null strings, so isNullOrEmpty acts here as a plain emptiness
            // check.
            if (branchId.isNullOrEmpty() || caseTypeId.isNullOrEmpty() || serviceTypeId.isNullOrEmpty()){
                Toast.makeText(context, getString(R.string.message_provide_data), Toast.LENGTH_SHORT).show()
                return@setOnClickListener

            }


            // Blocked until addObserver or editObserver clears the flag.
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
            requireView().findViewById<ProgressBar>(R.id.progressBar)
                .visibility = View.VISIBLE

            if (eserviceId == null) {


                // The add request carries only the document, data and audio arrays.
                val addPostRequest = EserviceAddPostRequest(

                    appSharedPref.userId,
                    identificationNumber,
                    identificationTypes,
                    clientName,
                    clientFileNumber,
                    contractNumber,
                    branchId,
                    serviceTypeId,
                    caseTypeId,
                    caseDate,
                    requireView().findViewById<TextView>(R.id.txtEServiceStartDate).text.toString(),
                    note,
                    docId,
                    caseNumber,
                    documentFiles.toTypedArray(), dataFiles.toTypedArray(),
                    audioFiles.toTypedArray()
                )
                viewModel.addPost(addPostRequest).observe(this, addObserver)
            }
            // eserviceId is set only in onViewCreated, so exactly one of the two requests is
            // posted per click.
            if (eserviceId != null) {

                eserviceId.let {

                    val editePostRequest = EserviceEditPostRequest(
                        appSharedPref.userId,
                        it,
                        identificationNumber,
                        identificationTypes,
                        clientName,
                        clientFileNumber,
                        contractNumber,
                        branchId,
                        serviceTypeId,
                        caseTypeId,
                        caseDate,
                        requireView().findViewById<TextView>(R.id.txtEServiceStartDate).text.toString(),
                        note,
                        docId,
                        caseNumber,
                        documentFiles.toTypedArray(), dataFiles.toTypedArray(),
                        referralFiles.toTypedArray(),
                        contractFiles.toTypedArray(), procurationFiles.toTypedArray(),
                        audioFiles.toTypedArray()
                    )

                    viewModel.postEdit(editePostRequest).observe(this, editObserver)
                }
            }
        }


        // Needs both storage and microphone permission; if either is missing it asks for both
        // under audioRequestCode and records nothing on this click. Otherwise the etAudio text
        // becomes the start of the file name.
        requireView().findViewById<TextView>(R.id.btRecord).setOnClickListener {

            val permission = ContextCompat.checkSelfPermission(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val permissionForRecording = ContextCompat.checkSelfPermission(context!!, Manifest.permission.RECORD_AUDIO)

            if (permission != PackageManager.PERMISSION_GRANTED || permissionForRecording != PackageManager.PERMISSION_GRANTED) {

                // It will ask the user to grant you the permission
                ActivityCompat.requestPermissions (activity!!,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO), audioRequestCode)
            } else {

                var audioName: String = requireView().findViewById<EditText>(R.id.etAudio).text.toString()

                recordAudio(audioName)
            }

        }


        // Finds the open section by checking the underlines in a fixed order, where the first GONE
        // one wins; if none is GONE the document code stays. Without storage permission it asks
        // for it under that code and onRequestPermissionsResult opens the picker once it is
        // granted; otherwise the picker opens now.
        requireView().findViewById<LinearLayout>(R.id.layoutBrowse).setOnClickListener {
            var requestCode = documentRequestCode


            // The hidden underline marks the open section
            if (requireView().findViewById<View>(R.id.viewDoc).visibility == View.GONE) {
                requestCode = documentRequestCode

            } else if (requireView().findViewById<View>(R.id.viewData).visibility == View.GONE
            ) {
                requestCode = dataRequestCode
            } else if (requireView().findViewById<View>(R.id.viewReport).visibility == View.GONE) {
                requestCode = reportRequestCode
            } else if (requireView().findViewById<View>(R.id.viewProcuation).visibility == View.GONE) {
                requestCode = procurationRequestCode
            } else if (requireView().findViewById<View>(R.id.viewReferalss).visibility == View.GONE) {
                requestCode = referralRequestCode
            } else if (requireView().findViewById<View>(R.id.viewContract).visibility == View.GONE) {
                requestCode = contractRequestCode
            }

            val permission = ContextCompat.checkSelfPermission(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)

            if (permission != PackageManager.PERMISSION_GRANTED) {

                // It will ask the user to grant you the permission
                ActivityCompat.requestPermissions (activity!!,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    requestCode)
            } else {

                showFilePickerDialog(requestCode)
            }



        }


        // Add mode only: fills the blank form. Case types are filtered by the id of the first
        // service type, matching the service spinner's first entry. A null service list leaves no
        // case types, and an empty one throws on get(0).
        val responseObserver = Observer<EserviceFormResponse> { response ->

            requireView().findViewById<ProgressBar>(R.id.progressBarLoad).visibility = View.GONE
            val status = response.status
            if (status != null && status == 1) {
                if (response.result != null) {
                    // Opens the document section before showing the content.
                    showDataLayout()

                    requireView().findViewById<LinearLayout>(R.id.layoutContent).visibility =
                        View.VISIBLE


                    val result = response.result

                    identificationNumber = result.identificationNumber
                    identificationTypes =
                        result.identificationTypes
                    clientName = result.clientName
                    clientFileNumber =
                        result.clientFileNumber
                    caseNumber = result.caseNumber
                    // In the form answer, serviceTypes and caseType are the lists themselves, not
                    // ids as in the saved case.
                    serviceTypeList =
                        result.serviceTypes
                    eserviceTypes =
                        result.caseType
                    contractNumber = result.contractNumber
                    caseDate = result.caseDate
                    docId = result.docId

                    // Branches come from result.branch here, where edit data uses brancheslist.
                    result.branch?.let {


                        requireView().findViewById<Spinner>(R.id.txtBranch).adapter =
                            BranchArrayAdapter(context!!,
                            android.R.layout.simple_spinner_dropdown_item,
                            android.R.id.text1,
                            it)

                    }

                    result.serviceTypes?.let {

                        requireView().findViewById<Spinner>(R.id.txtEservice).adapter =
                            EserviceTypeArrayAdapter(context!!,
                            android.R.layout.simple_spinner_dropdown_item,
                            android.R.id.text1,
                            it)

                    }



                    result.caseType?.let {

                        val addItem = ArrayList<CaseTypeItem>()

                        for (item in it){
                            if(item.serviceId == serviceTypeList?.get(0)?.id) {
                                addItem.add(item)
                            }
                        }
                        requireView().findViewById<Spinner>(R.id.txtEServiceType).adapter =
                            CaseTypeArrayAdapter(context!!,
                            android.R.layout.simple_spinner_dropdown_item,
                            android.R.id.text1,
                            addItem)

                    }

                    requireView().findViewById<EditText>(R.id.txtEServiceNumber).setText(result.caseNumber)
                    requireView().findViewById<EditText>(R.id.txtContactNumber).setText(result.contractNumber)
                    requireView().findViewById<EditText>(R.id.txtEServiceDate).setText(result.caseDate)

                }
            }
        }

        // Only add mode asks for the blank form, since edit mode gets its data from
        // loadEserviceData.
        if (eserviceId == null) {
            val request = EserviceFormRequest(appSharedPref.userId)
            viewModel.getForm(request).observe(this, responseObserver)
        }


    }

    // Intentionally does nothing
    fun setBranchName(branchCode: String?) {}

    // Intentionally does nothing
    fun setStartDate(startDate: String?) {}

    // Intentionally does nothing
    fun setEserviceTypeCode(caseTypeCode: String?) {}

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Called by the Hijri picker. It stores the pick in hijriCalendar and writes day/month/year
     * without zero padding, turning the 0-based month into a 1-based one; for example, monthOfYear
     * 0 shows as 1 and day 7 stays 7. calendar, which the Gregorian picker uses, is left
     * unchanged.
     */
    override fun onDateSet(
        dialog: HijriDatePickerDialog?,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int,
    ) {
        hijriCalendar?.set(Calendar.YEAR, year)
        hijriCalendar?.set(Calendar.MONTH, monthOfYear)
        hijriCalendar?.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        val date: String =
            java.lang.String.valueOf(dayOfMonth) + '/' + (monthOfYear + 1) + '/' + year

        requireView().findViewById<TextView>(R.id.txtEServiceStartDate).text = date
    }

    /**
     * Handles one upload answer for one section. It always clears the touch block and hides the
     * progress bar, toasts on a null answer or a status other than 1, and on success adds a
     * deletable item_edit_document row to layout and detaches uploadObserver from uploadResult.
     * referralTitle is used only as the audio row's title.
     */
    internal inner class UploadResponseObserver(
        private val fileType: String,
        private val inflater: LayoutInflater,
        private val layout: LinearLayout,
        private val referralTitle: String
    ) : Observer<EserviceFileUploadResponse?> {
        override fun onChanged(response: EserviceFileUploadResponse?) {
            // The activity may already be gone when the answer arrives, so the window is checked
            // before clearing the flag.
            if (activity != null && activity!!.window != null) {
                activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
            requireView().findViewById<ProgressBar>(ResourceIds.progressBar)
                .setVisibility(View.GONE)
            if (response == null) {
                Toast.makeText(
                    context,
                    getString(R.string.message_something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (response.status == null || response.status != 1) {
                Toast.makeText(
                    context,
                    getString(R.string.message_create_eservice_fail),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Each branch builds the same row from item_edit_document. The label comes from
                // the etBrowse field. btDelete carries the upload's id (the answer's count) under
                // key_id and the browsed name under key_name, and a click passes both on together
                // with that branch's request code. A fileType that matches no branch adds no row,
                // but the success toast is still shown.
                if (fileType == "referrals_file") {
                    val view = inflater.inflate(R.layout.item_edit_document, null)
                    view.findViewById<TextView>(R.id.txtDocName).text =
                        requireView().findViewById<TextView>(
                            ResourceIds.etBrowse
                        ).text
                    view.findViewById<TextView>(R.id.btDelete)
                        .setTag(R.string.key_id, response.type?.count)
                    view.findViewById<TextView>(R.id.btDelete).setTag(
                        R.string.key_name,
                        requireView().findViewById<TextView>(
                            ResourceIds.etBrowse
                        ).text
                    )
                    view.findViewById<TextView>(R.id.btDelete)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                // v.parent is the view that holds btDelete, and removeUploadedFile
                                // removes that view from the section layout, so btDelete must sit
                                // directly in the row's root for the row to go.
                                removeUploadedFile(
                                    view.findViewById<TextView>(R.id.btDelete)
                                        .getTag(R.string.key_name)
                                        .toString(), v.parent as View,
                                    referralRequestCode,
                                    view.findViewById<TextView>(R.id.btDelete)
                                        .getTag(
                                            R.string.key_id
                                        ) as Int?
                                )
                            }
                        })
                    // Reads the field at answer time, so if another upload started meanwhile this
                    // removes that newer upload's observer.
                    val uploadResultObserver = uploadObserver
                    if (uploadResultObserver != null) {
                        viewModel.uploadResult
                            .removeObserver(uploadResultObserver)
                    }
                    // The row is added after detaching, so the row appears in the section layout
                    // passed to uploadFile.
                    layout.addView(view)
                } else if (fileType == "document_file") {
                    val view = inflater.inflate(R.layout.item_edit_document, null)
                    view.findViewById<TextView>(R.id.txtDocName).text =
                        requireView().findViewById<TextView>(
                            ResourceIds.etBrowse
                        ).text
                    view.findViewById<TextView>(R.id.btDelete)
                        .setTag(R.string.key_id, response.type?.count)
                    view.findViewById<TextView>(R.id.btDelete).setTag(
                        R.string.key_name,
                        requireView().findViewById<TextView>(
                            ResourceIds.etBrowse
                        ).text
                    )
                    view.findViewById<TextView>(R.id.btDelete)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                removeUploadedFile(
                                    view.findViewById<TextView>(R.id.btDelete)
                                        .getTag(R.string.key_name)
                                        .toString(), v.parent as View,
                                    documentRequestCode,
                                    view.findViewById<TextView>(R.id.btDelete)
                                        .getTag(
                                            R.string.key_id
                                        ) as Int?
                                )
                            }
                        })
                    val uploadResultObserver = uploadObserver
                    if (uploadResultObserver != null) {
                        viewModel.uploadResult
                            .removeObserver(uploadResultObserver)
                    }
                    layout.addView(view)
                } else if (fileType == "data_file") {
                    val view = inflater.inflate(R.layout.item_edit_document, null)
                    view.findViewById<TextView>(R.id.txtDocName).text =
                        requireView().findViewById<TextView>(
                            ResourceIds.etBrowse
                        ).text
                    view.findViewById<TextView>(R.id.btDelete)
                        .setTag(R.string.key_id, response.type?.count)
                    view.findViewById<TextView>(R.id.btDelete).setTag(
                        R.string.key_name,
                        requireView().findViewById<TextView>(
                            ResourceIds.etBrowse
                        ).text
                    )
                    view.findViewById<TextView>(R.id.btDelete)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                removeUploadedFile(
                                    view.findViewById<TextView>(R.id.btDelete)
                                        .getTag(R.string.key_name)
                                        .toString(), v.parent as View,
                                    dataRequestCode,
                                    view.findViewById<TextView>(R.id.btDelete)
                                        .getTag(
                                            R.string.key_id
                                        ) as Int?
                                )
                            }
                        })
                    val uploadResultObserver = uploadObserver
                    if (uploadResultObserver != null) {
                        viewModel.uploadResult
                            .removeObserver(uploadResultObserver)
                    }
                    layout.addView(view)
                } else if (fileType == "contract_file") {
                    val view = inflater.inflate(R.layout.item_edit_document, null)
                    view.findViewById<TextView>(R.id.txtDocName).text =
                        requireView().findViewById<TextView>(
                            ResourceIds.etBrowse
                        ).text
                    view.findViewById<TextView>(R.id.btDelete)
                        .setTag(R.string.key_id, response.type?.count)
                    view.findViewById<TextView>(R.id.btDelete).setTag(
                        R.string.key_name,
                        requireView().findViewById<TextView>(
                            ResourceIds.etBrowse
                        ).text
                    )
                    view.findViewById<TextView>(R.id.btDelete)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                removeUploadedFile(
                                    view.findViewById<TextView>(R.id.btDelete)
                                        .getTag(R.string.key_name)
                                        .toString(), v.parent as View,
                                    contractRequestCode,
                                    view.findViewById<TextView>(R.id.btDelete)
                                        .getTag(
                                            R.string.key_id
                                        ) as Int?
                                )
                            }
                        })
                    val uploadResultObserver = uploadObserver
                    if (uploadResultObserver != null) {
                        viewModel.uploadResult
                            .removeObserver(uploadResultObserver)
                    }
                    layout.addView(view)
                } else if (fileType == "referralas_file") {
                    val view = inflater.inflate(R.layout.item_edit_document, null)
                    view.findViewById<TextView>(R.id.txtDocName).text =
                        requireView().findViewById<TextView>(
                            ResourceIds.etBrowse
                        ).text
                    view.findViewById<TextView>(R.id.btDelete)
                        .setTag(R.string.key_id, response.type?.count)
                    view.findViewById<TextView>(R.id.btDelete).setTag(
                        R.string.key_name,
                        requireView().findViewById<TextView>(
                            ResourceIds.etBrowse
                        ).text
                    )
                    view.findViewById<TextView>(R.id.btDelete)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                removeUploadedFile(
                                    view.findViewById<TextView>(R.id.btDelete)
                                        .getTag(R.string.key_name)
                                        .toString(), v.parent as View,
                                    referralRequestCode,
                                    view.findViewById<TextView>(R.id.btDelete)
                                        .getTag(
                                            R.string.key_id
                                        ) as Int?
                                )
                            }
                        })
                    val uploadResultObserver = uploadObserver
                    if (uploadResultObserver != null) {
                        viewModel.uploadResult
                            .removeObserver(uploadResultObserver)
                    }
                    layout.addView(view)
                } else if (fileType == "court_file") {
                    val view = inflater.inflate(R.layout.item_edit_document, null)
                    view.findViewById<TextView>(R.id.txtDocName).text =
                        requireView().findViewById<TextView>(
                            ResourceIds.etBrowse
                        ).text
                    view.findViewById<TextView>(R.id.btDelete)
                        .setTag(R.string.key_id, response.type?.count)
                    view.findViewById<TextView>(R.id.btDelete).setTag(
                        R.string.key_name,
                        requireView().findViewById<TextView>(
                            ResourceIds.etBrowse
                        ).text
                    )
                    view.findViewById<TextView>(R.id.btDelete)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                removeUploadedFile(
                                    view.findViewById<TextView>(R.id.btDelete)
                                        .getTag(R.string.key_name)
                                        .toString(), v.parent as View,
                                    procurationRequestCode,
                                    view.findViewById<TextView>(R.id.btDelete)
                                        .getTag(
                                            R.string.key_id
                                        ) as Int?
                                )
                            }
                        })

                    val uploadResultObserver = uploadObserver
                    if (uploadResultObserver != null) {
                        viewModel.uploadResult
                            .removeObserver(uploadResultObserver)
                    }
                    layout.addView(view)
                } else if (fileType == "audio_file") {
                    val view = inflater.inflate(R.layout.item_edit_document, null)
                    // Audio rows take their title from the recorded file's name, since audio
                    // uploads never write etBrowse.
                    view.findViewById<TextView>(R.id.txtDocName).text = referralTitle
                    view.findViewById<TextView>(R.id.btDelete)
                        .setTag(R.string.key_id, response.type?.count)
                    view.findViewById<TextView>(R.id.btDelete).setTag(
                        R.string.key_name,
                        requireView().findViewById<TextView>(
                            ResourceIds.etBrowse
                        ).text
                    )
                    view.findViewById<TextView>(R.id.btDelete)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                removeUploadedFile(
                                    view.findViewById<TextView>(R.id.btDelete)
                                        .getTag(R.string.key_name)
                                        .toString(), v.parent as View,
                                    audioRequestCode,
                                    view.findViewById<TextView>(R.id.btDelete)
                                        .getTag(
                                            R.string.key_id
                                        ) as Int?
                                )
                            }
                        })
                    val uploadResultObserver = uploadObserver
                    if (uploadResultObserver != null) {
                        viewModel.uploadResult
                            .removeObserver(uploadResultObserver)
                    }
                    layout.addView(view)
                }
                Toast.makeText(
                    context,
                    getString(R.string.message_data_uploaded),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    }


    /**
     * Chooser row binder that right-aligns a row's text by setting its gravity to END.
     */
    object RightAlignBinder : ChooserDialog.TextViewBinder {
        override fun bind(txtDocName: TextView) {
            txtDocName.gravity = Gravity.END
        }
    }
}
