package app.eservice.edit

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import app.core.base.BaseFragmentWithCache
import app.home.ResourceIds
import b.g.a.a.a.p.f_2
import com.bravovan.android.R
import com.bravovan.android.eservice.edit.post.EserviceEditPostRequest
import com.bravovan.android.eservice.edit.post.EserviceEditPostResponse
import com.bravovan.android.eservice.edit.post.EserviceFileUploadResponse

class EserviceEditFragment : BaseFragmentWithCache() {


    /**
     * Removes one document row. With a null file id or a null type key, no request is made and the
     * row is dropped from the layout at once. Otherwise the row stays until the server answers
     * with status 1.
     */
    fun removeUploadedFile(
        removedFileID: String?,
        lytDocument: View?,
        reqCode: Int,
        type: Int?
    ) {

        if (removedFileID == null || type == null) {
            deleteFileFromList(lytDocument)
            return
        }
        // The progress bar and FLAG_NOT_TOUCHABLE together block further taps while the request
        // runs. The observer undoes both first, before it looks at the result, so the window is
        // touchable again on success and on failure alike.
        requireView().findViewById<ProgressBar>(ResourceIds.progressBar)
            .setVisibility(View.VISIBLE)
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        val model = viewModel
        model.postEdit(
            EserviceEditPostRequest(
                removedFileID = removedFileID,
                lyt = lytDocument,
                requestCode = reqCode,
                fileTypeKey = type
            )
        )
            .observeOnce(viewLifecycleOwner, Observer { response: EserviceEditPostResponse? ->
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                requireView().findViewById<ProgressBar>(ResourceIds.progressBar)
                    .setVisibility(View.GONE)
                // Only status 1 counts as success. Any other answer shows the failure toast and
                // leaves the row in place, so the user can try the delete again.
                if (response == null || response.status!! != 1) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.message_create_eservice_fail),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    deleteFileFromList(lytDocument)
                }
            })
    }

    /**
     * The container that owns the row sits either two or three levels above lytDocument, and the
     * nearer one is checked first. lytDocument must be non-null, and one of those two ancestors
     * must be a LinearLayout.
     */
    private fun deleteFileFromList(lytDocument: View?) {
        var removedLayout: LinearLayout? = null
        if (lytDocument!!.parent.parent is LinearLayout) {
            removedLayout = lytDocument.parent.parent as LinearLayout
        } else if (lytDocument.parent.parent.parent is LinearLayout) {
            removedLayout = lytDocument.parent.parent.parent as LinearLayout
        }
        removedLayout!!.removeView(lytDocument)
    }


    /**
     * Handles one upload result. fileType chooses the request code that the new row's delete
     * button later passes to removeUploadedFile. layout receives the new row, and referralTitle is
     * used as the row label only for "audio_file".
     */
    internal inner class UploadResponseObserver(
        private val fileType: String,
        private val inflater: LayoutInflater,
        private val layout: LinearLayout,
        private val referralTitle: String
    ) : Observer<EserviceFileUploadResponse?> {
        override fun onChanged(response: EserviceFileUploadResponse?) {
            // activity may already be gone when the result arrives. The touch block is cleared
            // only when both the activity and its window exist.
            if (activity != null && activity!!.window != null) {
                activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
            requireView().findViewById<ProgressBar>(ResourceIds.progressBar)
                .setVisibility(View.GONE)
            // A null response and a non-1 status show different messages. Only status 1 goes on to
            // add a row.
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
                // the etBrowse field. btDelete carries the server's type count under key_id and
                // the browsed name under key_name, and a click passes both on together with that
                // branch's request code. A fileType that matches no branch adds no row, but the
                // success toast is still shown.
                if (fileType == "referrals_file") {
                    // The row is inflated without a parent, so the root's XML layout params are
                    // not applied. addView below gives it the container's default params.
                    val view = inflater.inflate(R.layout.item_edit_document, null)
                    (view.findViewById<View>(R.id.txtDocName) as TextView).text =
                        requireView().findViewById<TextView>(
                            ResourceIds.etBrowse
                        )!!.text
                    // response.type?.count may be null. In that case key_id holds null, and a
                    // later delete on this row skips the server call.
                    view.findViewById<TextView>(R.id.btDelete)
                        .setTag(R.string.key_id, response.type?.count)
                    view.findViewById<TextView>(R.id.btDelete).setTag(
                        R.string.key_name,
                        requireView().findViewById<TextView>(
                            ResourceIds.etBrowse
                        )!!.text
                    )
                    view.findViewById<TextView>(R.id.btDelete)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                // v is btDelete, so v.parent is the view that holds the button. It
                                // is passed on as lytDocument, and deleteFileFromList climbs from
                                // there to the container.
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
                    // uploadObserver is detached from uploadResult only after a successful upload,
                    // just before the row is added. After a null or failed response it stays
                    // attached and keeps receiving values.
                    val uploadResultObserver = uploadObserver
                    if (uploadResultObserver != null) {
                        viewModel.uploadResult
                            .removeObserver(uploadResultObserver)
                    }
                    layout.addView(view)
                } else if (fileType == "document_file") {
                    val view = inflater.inflate(R.layout.item_edit_document, null)
                    (view.findViewById<View>(R.id.txtDocName) as TextView).text =
                        requireView().findViewById<TextView>(
                            ResourceIds.etBrowse
                        )!!.text
                    view.findViewById<TextView>(R.id.btDelete)
                        .setTag(R.string.key_id, response.type?.count)
                    view.findViewById<TextView>(R.id.btDelete).setTag(
                        R.string.key_name,
                        requireView().findViewById<TextView>(
                            ResourceIds.etBrowse
                        )!!.text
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
                    (view.findViewById<View>(R.id.txtDocName) as TextView).text =
                        requireView().findViewById<TextView>(
                            ResourceIds.etBrowse
                        )!!.text
                    view.findViewById<TextView>(R.id.btDelete)
                        .setTag(R.string.key_id, response.type?.count)
                    view.findViewById<TextView>(R.id.btDelete).setTag(
                        R.string.key_name,
                        requireView().findViewById<TextView>(
                            ResourceIds.etBrowse
                        )!!.text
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
                    (view.findViewById<View>(R.id.txtDocName) as TextView).text =
                        requireView().findViewById<TextView>(
                            ResourceIds.etBrowse
                        )!!.text
                    view.findViewById<TextView>(R.id.btDelete)
                        .setTag(R.string.key_id, response.type?.count)
                    view.findViewById<TextView>(R.id.btDelete).setTag(
                        R.string.key_name,
                        requireView().findViewById<TextView>(
                            ResourceIds.etBrowse
                        )!!.text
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
                    (view.findViewById<View>(R.id.txtDocName) as TextView).text =
                        requireView().findViewById<TextView>(
                            ResourceIds.etBrowse
                        )!!.text
                    view.findViewById<TextView>(R.id.btDelete)
                        .setTag(R.string.key_id, response.type?.count)
                    view.findViewById<TextView>(R.id.btDelete).setTag(
                        R.string.key_name,
                        requireView().findViewById<TextView>(
                            ResourceIds.etBrowse
                        )!!.text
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
                    (view.findViewById<View>(R.id.txtDocName) as TextView).text =
                        requireView().findViewById<TextView>(
                            ResourceIds.etBrowse
                        )!!.text
                    view.findViewById<TextView>(R.id.btDelete)
                        .setTag(R.string.key_id, response.type?.count)
                    view.findViewById<TextView>(R.id.btDelete).setTag(
                        R.string.key_name,
                        requireView().findViewById<TextView>(
                            ResourceIds.etBrowse
                        )!!.text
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
                    (view.findViewById<View>(R.id.txtDocName) as TextView).text = referralTitle
                    view.findViewById<TextView>(R.id.btDelete)
                        .setTag(R.string.key_id, response.type?.count)
                    view.findViewById<TextView>(R.id.btDelete).setTag(
                        R.string.key_name,
                        requireView().findViewById<TextView>(
                            ResourceIds.etBrowse
                        )!!.text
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
                // Shown after every status-1 response, whichever branch ran and even when no
                // branch matched.
                Toast.makeText(
                    context,
                    getString(R.string.message_data_uploaded),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    }


    /**
     * Gravity.END follows the layout direction. The document name aligns right in left-to-right
     * layouts and left in right-to-left layouts.
     */
    object RightAlignBinder : f_2 {
        override fun a(txtDocName: TextView) {
            txtDocName.gravity = Gravity.END
        }
    }

}
