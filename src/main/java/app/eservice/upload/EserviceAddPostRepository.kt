/*
 * Turns an add-post request into one multipart call on the injected ApiService. addPost is the
 * entry point: each text field goes through createTextPart, and each of the three file arrays goes
 * through createFileParts, which builds one part per entry with createFilePart. createFilePart
 * runs the file name through encodeNonAscii before it goes into the form-data part. The class
 * keeps no state besides the injected service, so its methods can be called in any order.
 */
package app.eservice.upload

import app.core.network.ApiService
import app.eservice.editpost.FileWithType
import com.bravovan.android.eservice.add.EserviceAddPostRequest
import com.bravovan.android.eservice.add.EserviceAddPostResponse
import io.reactivex.Flowable
import java.io.File
import java.util.Formatter
import java.util.Locale
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class EserviceAddPostRepository @Inject constructor(private val apiServices: ApiService) {
    fun createFilePart(name: String, file: File?, fileType: String?): MultipartBody.Part {
        // A null file gives a null file name, so the part is created without a filename.
        val fileName: String? = file?.name?.let { encodeNonAscii(it) }

        return MultipartBody
                .Part.createFormData(name, fileName,
                        RequestBody.create(MediaType.parse(fileType), file))
    }

    fun createTextPart(value: String?): RequestBody? {
        // Null and empty values both become null, so addEservice receives null for that field
        // instead of an empty text body.
        if (value == null || value.isEmpty()) {
            return null
        }
        return RequestBody
                .create(MediaType.parse("text/plain"), value);
    }

    fun createFileParts(name: String, fileInput: Array<FileWithType>?): Array<MultipartBody.Part> {
        val parts = ArrayList<MultipartBody.Part>()
        // Every entry gets the same field name with index 0: for "data_file" each part is named
        // "data_file[0]". A null array produces an empty array.
        fileInput?.forEach { file ->
            parts.add(createFilePart(String.format(Locale.ENGLISH, "%s[%d]", name, 0), file.file, file.type))
        }
        return parts.toTypedArray()
    }

    // Escapes non-ASCII characters as unicode escape sequences
    fun encodeNonAscii(input: String): String {
        val builder = StringBuilder(input.length)
        val formatter = Formatter(builder)
        for (c in input.toCharArray()) {
            if (c < '\u0080') {
                builder.append(c)
            } else {
                // The Formatter writes into the same builder, so escaped and plain characters stay
                // in input order.
                formatter.format("\\u%04x", c.toInt())
            }
        }
        return builder.toString()
    }

    fun addPost(editPostRequest: EserviceAddPostRequest): Flowable<EserviceAddPostResponse> {
        // The argument order must match the parameter order of addEservice, since all the text
        // parts have the same type.
        return apiServices.addEservice(
                createTextPart(editPostRequest.customerId),
                createTextPart(editPostRequest.idNumber),
                createTextPart(editPostRequest.idtype),
                createTextPart(editPostRequest.clientname),
                createTextPart(editPostRequest.clientFileNumber),
                createTextPart(editPostRequest.contractNumber),
                createTextPart(editPostRequest.branch),
                createTextPart(editPostRequest.serviceTypes),
                createTextPart(editPostRequest.caseType),
                createTextPart(editPostRequest.caseDate),
                createTextPart(editPostRequest.caseStartDate),
                createTextPart(editPostRequest.note),
                createTextPart(editPostRequest.docId),
                createTextPart(editPostRequest.caseNumber),
                createFileParts("data_file", editPostRequest.dataFile),
                createFileParts("document_file", editPostRequest.docFile),
                createFileParts("audio_file", editPostRequest.audFile)
        )
    }
}
