// Stand-in for the file chooser dialog library (not served by the registry): lists the files of a
// folder that match a pattern, opens sub-folders, and hands the chosen file to the listener.
package com.obsez.android.lib.filechooser

import android.content.Context
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import java.io.File

class ChooserDialog(private val context: Context?) {

    interface Result {
        fun onChoosePath(path: String?, file: File?)
    }

    interface TextViewBinder {
        fun bind(txtDocName: TextView)
    }

    private var folder = File("/")
    private var pattern = Regex(".*")
    private var showPath = false
    private var cancelListener: DialogInterface.OnCancelListener? = null
    private var chosenListener: Result? = null
    private var dialog: AlertDialog? = null

    fun withStartFile(path: String) = apply { folder = File(path) }

    /**
     * dirOnly and allowHidden are ignored here: hidden entries are always dropped and folders
     * always listed, unlike the library, where these flags show hidden files and limit the list to
     * folders.
     */
    fun withFilterRegex(dirOnly: Boolean, allowHidden: Boolean, regex: String) = apply { pattern = Regex(regex, RegexOption.IGNORE_CASE) }

    fun enableOptions(enable: Boolean) = this

    fun displayPath(display: Boolean) = apply { showPath = display }

    fun withOnCancelListener(listener: DialogInterface.OnCancelListener) = apply { cancelListener = listener }

    fun withChosenListener(listener: Result) = apply { chosenListener = listener }

    fun build(): ChooserDialog = apply {
        val entries = folder.listFiles().orEmpty()
            .filter { !it.isHidden && (it.isDirectory || pattern.matches(it.name)) }
            .sortedWith(compareBy({ !it.isDirectory }, { it.name }))
        dialog = AlertDialog.Builder(context!!)
            .setTitle(if (showPath) folder.path else folder.name)
            .setItems(entries.map { if (it.isDirectory) it.name + "/" else it.name }.toTypedArray()) { _, which ->
                val chosen = entries[which]
                if (chosen.isDirectory) {
                    folder = chosen
                    build().show()
                } else {
                    chosenListener?.onChoosePath(chosen.path, chosen)
                }
            }
            .setOnCancelListener(cancelListener)
            .create()
    }

    fun show() = apply { dialog?.show() }
}
