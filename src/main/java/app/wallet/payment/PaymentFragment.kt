/*
 * Shows a payment screen with bank transfer, cheque and PayPal sections, lets the user attach a
 * proof file, and submits it through the view model. onViewCreated wires every control. The
 * section buttons call one of the show methods. The browse rows check storage permission and then
 * open the picker. The pay buttons build a PaymentRequest from the form and observe the returned
 * LiveData with one shared observer. A picked file comes back through onActivityResult, where the
 * request code picks the field that receives the path from getFilePath; the same code serves as
 * both the permission and the picker request id.
 */
package app.wallet.payment

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import app.home.ResourceIds
import app.core.base.AppPreferences
import app.core.base.BaseFragment
import app.common.util.inTransaction
import app.wallet.telr.TelrFragment

import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.R
import com.bravovan.android.wallet.payment.PaymentRequest
import com.bravovan.android.wallet.payment.PaymentResponse
import com.google.android.material.snackbar.Snackbar

import java.io.File

import javax.inject.Inject

/**
 * Fragment for paying by bank transfer, cheque or PayPal.
 * */
class PaymentFragment : BaseFragment<PaymentViewModelContract>() {
    /**
     * Set by injection and read in createViewModel, so it must be set before that call.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Supplies the userId placed into both PaymentRequests built in onViewCreated.
     */
    @Inject
    lateinit var appSharedPref: AppPreferences

    /**
     * Makes the cheque layout the only visible one and marks the cheque button as selected with
     * white text on the blue shape, while the other three buttons get black text on the plain
     * shape. The three show methods repeat this pattern, so adding a section means updating all of
     * them.
     */
    private fun showChequeSection() {
        requireView().findViewById<LinearLayout>(ResourceIds.layoutBank).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(ResourceIds.layoutPaypal).visibility =
            View.GONE

        requireView().findViewById<LinearLayout>(ResourceIds.layoutCheque).visibility =
            View.VISIBLE
        requireView().findViewById<Button>(ResourceIds.btnBankTransfer)
            .setTextColor(resources.getColor(R.color.colorBlack))

        requireView().findViewById<Button>(ResourceIds.btnChequePayment)
            .setTextColor(resources.getColor(R.color.colorWhite))

        requireView().findViewById<Button>(ResourceIds.btnCreditCard)
            .setTextColor(resources.getColor(R.color.colorBlack))

        requireView().findViewById<Button>(ResourceIds.btnPaypal)
            .setTextColor(resources.getColor(R.color.colorBlack))

        requireView().findViewById<Button>(ResourceIds.btnBankTransfer)
            .setBackgroundResource(R.drawable.rect_shape_payment)
        requireView().findViewById<Button>(ResourceIds.btnCreditCard)
            .setBackgroundResource(R.drawable.rect_shape_payment)
        requireView().findViewById<Button>(ResourceIds.btnChequePayment)
            .setBackgroundResource(R.drawable.rect_shape_blue_payment)
        requireView().findViewById<Button>(ResourceIds.btnPaypal)
            .setBackgroundResource(R.drawable.rect_shape_payment)
        requireView().findViewById<Button>(ResourceIds.btnBankTransfer)
            .setBackgroundResource(R.drawable.rect_shape_payment)
    }

    /**
     * Default section: onViewCreated calls this before wiring any listener, so the bank layout and
     * button start out selected.
     */
    private fun showBankSection() {
        requireView().findViewById<LinearLayout>(ResourceIds.layoutBank).visibility =
            View.VISIBLE

        requireView().findViewById<LinearLayout>(ResourceIds.layoutPaypal).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(ResourceIds.layoutCheque).visibility =
            View.GONE


        requireView().findViewById<Button>(ResourceIds.btnBankTransfer)
            .setTextColor(resources.getColor(R.color.colorWhite))

        requireView().findViewById<Button>(ResourceIds.btnChequePayment)
            .setTextColor(resources.getColor(R.color.colorBlack))

        requireView().findViewById<Button>(ResourceIds.btnCreditCard)
            .setTextColor(resources.getColor(R.color.colorBlack))

        requireView().findViewById<Button>(ResourceIds.btnPaypal)
            .setTextColor(resources.getColor(R.color.colorBlack))

        requireView().findViewById<Button>(ResourceIds.btnBankTransfer)
            .setBackgroundResource(R.drawable.rect_shape_blue_payment)
        requireView().findViewById<Button>(ResourceIds.btnCreditCard)
            .setBackgroundResource(R.drawable.rect_shape_payment)
        requireView().findViewById<Button>(ResourceIds.btnChequePayment)
            .setBackgroundResource(R.drawable.rect_shape_payment)
        requireView().findViewById<Button>(ResourceIds.btnPaypal)
            .setBackgroundResource(R.drawable.rect_shape_payment)
    }

    /**
     * PayPal variant of the same selection pattern, with only the PayPal layout visible and its
     * button highlighted.
     */
    private fun showPaypalSection() {
        requireView().findViewById<LinearLayout>(ResourceIds.layoutBank).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(ResourceIds.layoutCheque).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(ResourceIds.layoutPaypal).visibility =
            View.VISIBLE

        requireView().findViewById<Button>(ResourceIds.btnBankTransfer)
            .setTextColor(resources.getColor(R.color.colorBlack))

        requireView().findViewById<Button>(ResourceIds.btnChequePayment)
            .setTextColor(resources.getColor(R.color.colorBlack))

        requireView().findViewById<Button>(ResourceIds.btnCreditCard)
            .setTextColor(resources.getColor(R.color.colorBlack))

        requireView().findViewById<Button>(ResourceIds.btnPaypal)
            .setTextColor(resources.getColor(R.color.colorWhite))


        requireView().findViewById<Button>(ResourceIds.btnBankTransfer)
            .setBackgroundResource(R.drawable.rect_shape_payment)
        requireView().findViewById<Button>(ResourceIds.btnCreditCard)
            .setBackgroundResource(R.drawable.rect_shape_payment)
        requireView().findViewById<Button>(ResourceIds.btnChequePayment)
            .setBackgroundResource(R.drawable.rect_shape_payment)
        requireView().findViewById<Button>(ResourceIds.btnPaypal)
            .setBackgroundResource(R.drawable.rect_shape_blue_payment)
        requireView().findViewById<Button>(ResourceIds.btnBankTransfer)
            .setBackgroundResource(R.drawable.rect_shape_payment)
    }

    /**
     * Opens a chooser for any file type and delivers the pick to onActivityResult under
     * requestCode.
     */
    private fun openFilePicker(requestCode: Int) {
        val myFileIntent = Intent(Intent.ACTION_GET_CONTENT)
        myFileIntent.type = "*/*"
        // CATEGORY_OPENABLE restricts results to content that can be opened as a stream.
        myFileIntent.addCategory(Intent.CATEGORY_OPENABLE)

        // Samsung file manager picker, offered first when it is installed
        val intent = Intent("com.sec.android.app.myfiles.PICK_DATA")
        intent.putExtra("CONTENT_TYPE", "*/*")
        intent.addCategory(Intent.CATEGORY_DEFAULT)

        var chooserIntent: Intent? = null

        // When the device resolves the file-manager pick action, it leads the chooser and the
        // generic GET_CONTENT intent is added as an extra initial choice; otherwise the chooser
        // wraps GET_CONTENT alone.
        if (context?.packageManager?.resolveActivity(intent, 0) != null) {
            chooserIntent = Intent.createChooser(intent, "Open file")
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(myFileIntent))
        } else {
            chooserIntent = Intent.createChooser(myFileIntent, "Open file")
        }
        // Grants read access to the returned URI so getFilePath can query it.
        chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivityForResult(chooserIntent, requestCode)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Request code for the cheque proof; onActivityResult, the permission request and the picker
     * all route on it.
     */
    val chequeRequestCode = 1
    /**
     * Request code for the bank proof, checked only after the cheque code fails to match.
     */
    var bankRequestCode = 0

    /**
     * Routes a picked file to the field of the section that asked for it. A cancelled pick or
     * missing data leaves the field unchanged; a URI that getFilePath cannot resolve gives null,
     * which empties the field.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == chequeRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                data.data?.let {
                    requireView().findViewById<TextView>(ResourceIds.etBrowseCheque).text = getFilePath(context!!, it)

                }
            }
        }else if(requestCode==bankRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                data.data?.let {
                    requireView().findViewById<TextView>(ResourceIds.etBankBrowse).text = getFilePath(context!!, it)

                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Inflates fragment_payment without attaching it; every requireView lookup in this class
     * depends on this layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_payment, container, false)
    }

    /**
     * The request code received here is passed unchanged to openFilePicker, so it picks which
     * field the result fills. The permission is checked again instead of reading grantResults; if
     * it is still missing, nothing happens.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            openFilePicker(requestCode)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // May be null when no argument was passed; it is forwarded unchanged into TelrFragment and
        // both PaymentRequests.
        val paymentId = arguments?.getString(getString(R.string.key_id))

        if (activity is HomeNavigationActivity) {
            (activity as HomeNavigationActivity).setToolbarTitle(getString(R.string.menu_wallet))
        }
        showBankSection()
        // Hands the same payment id to TelrFragment and replaces this screen in frame_container;
        // the back stack entry lets back navigation return here.
        requireView().findViewById<Button>(ResourceIds.btnPaypalPayNow).setOnClickListener {
            val telrFragment = TelrFragment()
            val bundle = Bundle()
            bundle.putString(getString(R.string.key_id), paymentId)

            telrFragment.arguments = bundle

            activity?.supportFragmentManager?.inTransaction {
                addToBackStack("PaymentFragment")
                replace(R.id.frame_container, telrFragment)

            }

        }
        // Requests storage permission with the cheque code when it is missing, otherwise opens the
        // picker directly with that code.
        requireView().findViewById<LinearLayout>(ResourceIds.layoutBrowseCheque).setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    activity!!,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    chequeRequestCode
                )
            } else {
                openFilePicker(chequeRequestCode)
            }

        }
        // Same flow as the cheque row, using bankRequestCode so the result fills the bank path
        // field.
        requireView().findViewById<LinearLayout>(ResourceIds.layoutBankBrowse).setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    activity!!,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    bankRequestCode
                )
            } else {
                openFilePicker(bankRequestCode)
            }

        }
        // Shared by both pay buttons. Status 1 means success, which closes this screen; any other
        // status, or a failed request's null, keeps it open for another try.
        val observer = Observer<PaymentResponse> {
            if (it?.status != 1) {
                Toast.makeText(
                    context,
                    getString(R.string.message_profile_error),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else {
                Toast.makeText(
                    context,
                    getString(R.string.message_data_uploaded),
                    Toast.LENGTH_SHORT
                )
                    .show()
                activity?.onBackPressed()
            }
        }
        requireView().findViewById<Button>(ResourceIds.btnPayCheque).setOnClickListener {
            hideKeyboard()
            // All three fields must be non-empty and the path must name an existing file; a path
            // that getFilePath could not resolve leaves the field empty and stops here with the
            // snackbar.
            if (!requireView().findViewById<EditText>(ResourceIds.etChequeName).text?.isNotEmpty()!! ||
                !requireView().findViewById<EditText>(ResourceIds.etChequeNumber).text?.isNotEmpty()!! ||
                !requireView().findViewById<TextView>(ResourceIds.etBrowseCheque).text?.isNotEmpty()!! ||
                !File(requireView().findViewById<TextView>(ResourceIds.etBrowseCheque).text.toString()).exists()
            ) {
                Snackbar.make(
                    view,
                    getString(R.string.message_provide_data),
                    Snackbar.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            // The cheque request carries an empty note, and the cheque proof path is sent as
            // bankfile.
            val paymentRequest = PaymentRequest(
                id = paymentId, userid = appSharedPref.userId,
                paymentmethod = "cheque",
                bankfile = File(
                    requireView().findViewById<TextView>(ResourceIds.etBrowseCheque).text.toString()
                ),
                name = requireView().findViewById<EditText>(ResourceIds.etChequeName).text.toString(),
                number = requireView().findViewById<EditText>(ResourceIds.etChequeNumber).text.toString(),
                note = ""
            )
            // The cheque button submits through payByBank while the bank button uses pay; each tap
            // adds another observation of a new LiveData, tied to this fragment's lifecycle.
            viewModel.payByBank(paymentRequest)
                .observe(this, observer)
        }
        requireView().findViewById<Button>(ResourceIds.btnPayBank).setOnClickListener {
            hideKeyboard()
            // Only the bank proof path is checked here; name, number and note are read as they are
            // and may be empty.
            if (!requireView().findViewById<TextView>(ResourceIds.etBankBrowse).text?.isNotEmpty()!!
                || !File(
                    requireView().findViewById<TextView>(ResourceIds.etBankBrowse).text
                        .toString()
                ).exists()
            ) {
                Snackbar.make(
                    view,
                    getString(R.string.message_provide_data),
                    Snackbar.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            // Name and number are read from etChequeName and etChequeNumber, the same views the
            // cheque validation reads, and the note from etChequeNote.
            val paymentRequest = PaymentRequest(
                id = paymentId, userid = appSharedPref.userId,
                paymentmethod = "bank transfer",
                bankfile = File(
                    requireView().findViewById<TextView>(ResourceIds.etBankBrowse).text.toString()
                ),
                name = requireView().findViewById<EditText>(ResourceIds.etChequeName).text.toString(),
                number = requireView().findViewById<EditText>(ResourceIds.etChequeNumber).text.toString(),
                note = requireView().findViewById<EditText>(ResourceIds.etChequeNote).text.toString()
            )

            viewModel.pay(paymentRequest).observe(this, observer)


        }

        // Section buttons only switch visibility and styling; text already typed in any form is
        // kept.
        requireView().findViewById<Button>(ResourceIds.btnBankTransfer).setOnClickListener {
            showBankSection()
        }

        requireView().findViewById<Button>(ResourceIds.btnPaypal).setOnClickListener {
            showPaypalSection()
        }
        requireView().findViewById<Button>(ResourceIds.btnChequePayment).setOnClickListener {
            showChequeSection()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    // method for creating view model.
    override fun createViewModel(): PaymentViewModelContract {
        // The injected factory builds a PaymentViewModel scoped to this fragment and returns it as
        // the contract type.
        return ViewModelProviders.of(this, viewModelFactory)
            .get(PaymentViewModel::class.java)
    }


    /**
     * The four authority checks compare the URI authority exactly with a provider name;
     * getFilePath uses them to choose how to resolve a document URI.
     */
    fun isExternalStorageUri(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    fun isGooglePhotosUri(uri: Uri): Boolean {
        return "com.google.android.apps.photos.content" == uri.authority
    }

    fun isMediaDocumentUri(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    fun isDownloadsDocumentUri(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * Queries uri for its single _data column and returns the first row's value. It returns null
     * when the cursor is null or empty or the query throws, and the cursor is closed in every
     * case. selection and selectionArgs pass straight into the query, so callers can filter by
     * _id.
     */
    fun getDataColumn(
        context: Context, uri: Uri?, selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        try {
            cursor = context.contentResolver.query(
                uri, projection, selection, selectionArgs,
                null
            )
            if (cursor != null && cursor.moveToFirst()) {
                // Throws if the provider has no _data column; the catch below turns that into a
                // null result.
                val column_index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(column_index)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Turns a picked URI into a filesystem path that the pay handlers wrap in a File. Document
     * URIs are resolved by provider, other content URIs by querying _data, and file URIs by their
     * path.
     */
    private fun getFilePath(context: Context, uri: Uri): String? {
        var selection: String?
        val docId: String
        var contentUri: Uri?
        val selectionArgs: Array<String>
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(
                context,
                uri
            )
        ) {
            if (isExternalStorageUri(uri)) {
                docId = DocumentsContract.getDocumentId(uri)
                // The document id has the form volume:relative path. For
                // primary:Download/proof.pdf, split gives primary and Download/proof.pdf, and the
                // result is the external storage directory followed by /Download/proof.pdf. Other
                // volumes fall through to null.
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]
                if (type.equals("primary", ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            } else if (isDownloadsDocumentUri(uri)) {
                val id = DocumentsContract.getDocumentId(uri)
                if (!TextUtils.isEmpty(id)) {
                    // A raw: id already holds a path, so raw:/storage/emulated/0/Download/a.pdf
                    // becomes /storage/emulated/0/Download/a.pdf.
                    if (id.startsWith("raw:")) {
                        return id.replace("raw:", "")
                    }
                    val contentUris = arrayOf(
                        "content://downloads/public_downloads",
                        "content://downloads/my_downloads",
                        "content://downloads/all_downloads"
                    )
                    var path: String? = ""
                    // Each downloads base URI is queried in turn for the row of this id and the
                    // first non-null "_data" wins. If all three give null, the last result, null,
                    // is returned.
                    for (contentUrik in contentUris) {
                        try {

                            path = getDataColumn(context, ContentUris.withAppendedId(Uri.parse(contentUrik), id.toLong()), null, null)
                            if (path != null) {
                                return path
                            }
                        } catch (e: Exception) {
                            // try the next downloads location
                        }
                    }
                    return path

                }
            } else if (isMediaDocumentUri(uri)) {
                docId = DocumentsContract.getDocumentId(uri)
                // A media id such as image:45 splits into type image and row id 45, which is then
                // looked up with _id=? in the images table.
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]
                contentUri = null
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                selection = "_id=?"
                selectionArgs = arrayOf(split[1])
                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else {
            if ("content".equals(uri.scheme, ignoreCase = true)) {
                // For Google Photos content URIs the last path segment is returned with no query;
                // any other content URI is queried directly for _data.
                return if (isGooglePhotosUri(uri)) uri.lastPathSegment else getDataColumn(
                    context, uri, null,
                    null
                )
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                // A file URI already carries the path, so it is returned as is.
                return uri.path
            }
        }
        // Reached for non-primary external volumes, empty download ids, and schemes other than
        // content or file.
        return null
    }
}
