/*
 * Helpers for file names and for opening a local file in another app. getFileName cuts a URL down
 * to its last path segment. openFile builds a view intent, sets the MIME type from the file's
 * extension and shares the file through a FileProvider content URI that the receiving app can
 * read.
 */
package app.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

class FileUtils {

    companion object {
        fun getFileName(url: String): String? {
            val patt: String = ".*/([^/?]+).*"
            return Regex(patt).replace(url, "$1")
        }

        fun openFile(context: Context?, file: File) {
            val intent = Intent(Intent.ACTION_VIEW)

            val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())
            val mimeType   = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            // context!! throws when context is null. getUriForFile throws IllegalArgumentException
            // unless a FileProvider with this "<package>.provider" authority covers the file's
            // directory.
            val uri: Uri = FileProvider.getUriForFile(context!!, context.applicationContext.packageName + ".provider", file)

            if (extension.equals("", ignoreCase = true) || mimeType == null) {
                intent.setDataAndType(uri, "text/*")
            } else {
                intent.setDataAndType(uri, mimeType)
            }


            // Without this read grant, the chosen app could not open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)


            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

            context.startActivity(Intent.createChooser(intent, "Choose an Application:"))
        }
    }
}
