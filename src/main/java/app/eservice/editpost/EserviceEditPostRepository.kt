/*
 * Turns an edit request into multipart pieces, sends them through ApiService.editEservice and
 * returns its Flowable as is. Text values become text/plain bodies, with null or empty values
 * turned into null. Each array of typed files becomes form-data parts whose file names are first
 * escaped to ASCII. submitEdit is the entry point, and the other methods build the pieces it
 * passes in the positional order editEservice declares.
 */
package app.eservice.editpost

import app.core.network.ApiService
import com.bravovan.android.eservice.edit.post.EserviceEditPostRequest
import com.bravovan.android.eservice.edit.post.EserviceEditPostResponse
import io.reactivex.Flowable
import java.io.File
import java.util.Formatter
import java.util.Locale
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class EserviceEditPostRepository @Inject constructor(
    private val apiServices: ApiService) {

    fun createFilePart(name: String, file: File?, type: String?): MultipartBody.Part {

        var fileName = file?.name
        // Only the name sent with the part is escaped; the file content is still read from the
        // file itself.
        fileName = fileName?.let{ escapeNonAscii(it)   }

          return MultipartBody.Part.createFormData(
          name,
        fileName,
          RequestBody.create(MediaType.parse(type), file)
        )
    }
    fun createTextBody(content: String?): RequestBody? {
        // Blank and missing values both come back as null, so this method never builds a body from
        // an empty string.
        if(content == null || content.isEmpty())
            return null

        return RequestBody.create(
            MediaType.parse("text/plain"), content)
    }

    fun createFileParts(name: String,
                                files: Array<FileWithType>?): Array<MultipartBody.Part?> {
        val requestFiles = ArrayList<MultipartBody.Part?>()
        if(files != null)
            // Every part gets index 0 in its name, so two data files both go as data_file[0]; a
            // null array yields an empty array.
            files.forEach { file ->
                requestFiles.add(createFilePart(String.format(Locale.ENGLISH, "%s[%d]", name, 0) , file.file , file.type))
            }
        return requestFiles.toTypedArray()
    }

    // Replaces every non-ASCII character with a \uXXXX escape
    fun escapeNonAscii(input: String): String {
        val retStr = StringBuilder(input.length)
        val formatter = Formatter(retStr)
        // Loops over UTF-16 chars, not code points, so a character beyond U+FFFF becomes two
        // escapes, one for each surrogate.
        for (cp in input.toCharArray()) {
            val codePoint = cp.toInt()
            if (codePoint < 128) {
                retStr.append(cp)
            } else {
                formatter.format("\\u%04x", codePoint)
            }
        }
        return retStr.toString()
    }
    fun submitEdit(editPostRequest: EserviceEditPostRequest) : Flowable<EserviceEditPostResponse> {
        val call = apiServices.editEservice (
            createTextBody(editPostRequest.customerId),
            createTextBody(editPostRequest.caseId)  ,
            createTextBody(editPostRequest.idNumber) ,
            createTextBody(editPostRequest.idtype)   ,
            createTextBody(editPostRequest.clientname) ,
            createTextBody(editPostRequest.clientFileNumber) ,
            createTextBody(editPostRequest.contractNumber)   ,
            createTextBody(editPostRequest.branch)    ,
            createTextBody(editPostRequest.serviceTypes) ,
            createTextBody(editPostRequest.caseType)     ,
            createTextBody(editPostRequest.caseDate)     ,
            createTextBody(editPostRequest.caseStartDate) ,
            createTextBody(editPostRequest.note)         ,
            createTextBody(editPostRequest.docId)        ,
            createTextBody(editPostRequest.caseNumber)    ,
            createFileParts("data_file"      , editPostRequest.dataFile),
            createFileParts("document_file"      , editPostRequest.docFile),
            createFileParts("referrals_file"     , editPostRequest.refFile),
            createFileParts("court_file"         , editPostRequest.courtFile),
            createFileParts("contract_file"      , editPostRequest.contractFile),
            createFileParts("audio_file"         , editPostRequest.audFile))
        return call
    }
}
