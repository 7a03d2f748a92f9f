/*
 * Sends a single document upload through ApiService.uploadDocument. The part name comes from the
 * request's type, the file comes from docFile, and customerId and docId are sent as plain-text
 * fields. File names are escaped by encodeNonAscii, and empty or null text values are turned into
 * null parts.
 */
package app.eservice.upload

import app.core.network.ApiService
import com.bravovan.android.eservice.edit.post.EserviceFileUploadPostRequest
import com.bravovan.android.eservice.edit.post.EserviceFileUploadResponse
import io.reactivex.Flowable
import java.io.File
import java.util.Formatter
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class EserviceFileUploadRepository @Inject constructor(private val apiServices: ApiService) {
    fun createFilePart(type: String?, file: File?, fileType: String?): MultipartBody.Part {
        // Here the form field name is the caller's type string, not a fixed name.
        val name: String? = file?.name?.let { encodeNonAscii(it) }

        return MultipartBody
            .Part.createFormData(type, name,
                RequestBody.create(MediaType.parse(fileType), file))
    }

    fun createTextPart(value: String?): RequestBody? {
        // An empty string is treated the same as null and sends no body.
        if (value == null || value.isEmpty()) {
            return null
        }
        return RequestBody
            .create(MediaType.parse("text/plain"), value);
    }

    // Escapes non-ASCII characters as unicode escape sequences
    fun encodeNonAscii(input: String): String {
        val builder = StringBuilder(input.length)
        val formatter = Formatter(builder)
        for (c in input.toCharArray()) {
            if (c < '\u0080') {
                builder.append(c)
            } else {
                formatter.format("\\u%04x", c.toInt())
            }
        }
        return builder.toString()
    }

    fun uploadFile(editPostRequest: EserviceFileUploadPostRequest): Flowable<EserviceFileUploadResponse> {
        // The file part comes first, then customerId and then docId, in the order uploadDocument
        // takes them.
        return apiServices.uploadDocument(
            createFilePart(editPostRequest.type, editPostRequest.docFile.file, editPostRequest.docFile.type),
            createTextPart(editPostRequest.customerId),
            createTextPart(editPostRequest.docId))
    }
}
