/*
 * Shows a dialog the user cannot dismiss, whose one button opens this app's store listing. The
 * Update button calls openPlayStore, which finishes the host activity and then tries the market:
 * link, falling back to the web listing when no app can handle that link.
 */
package app.version

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.bravovan.android.R

class ForceUpdateDialog : DialogFragment() {
    fun openPlayStore() {
        activity?.finish()
        val packageName = activity?.packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mBuilder = activity?.let {
            AlertDialog.Builder(it).run {
                setMessage(R.string.message_force_update)
                setPositiveButton("Update",
                    DialogInterface.OnClickListener { dialog, id ->
                        openPlayStore()
                    })
                create()
            }
        } ?: throw NullPointerException()
        // Back and outside taps do nothing.
        isCancelable = false
        return mBuilder
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
