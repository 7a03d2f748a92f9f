/*
 * Builds the parameter map for deleting one stored file and sends it through
 * ApiService.deleteDocument.
 */
package app.eservice.upload

import app.core.network.ApiService
import com.bravovan.android.eservice.edit.post.EserviceFileUploadResponse
import io.reactivex.Flowable
import java.util.HashMap
import javax.inject.Inject

class FileDeleteDataRepository @Inject constructor(private val loginApiServices: ApiService) {
    fun deleteFile(id: Int, type: String): Flowable<EserviceFileUploadResponse> {
        return loginApiServices.deleteDocument(buildDeleteParams(id, type))
    }

    fun buildDeleteParams(id: Int, type: String): HashMap<String, String> {
        var deleteParams = HashMap<String, String>()
        // Only the exact string "audio" selects the audio_id key; any other type uses file_id. For
        // example (7, "audio") gives {audio_id=7}, and (7, "pdf") gives {file_id=7}.
        if (type == "audio") deleteParams["audio_id"] = id.toString()
        else deleteParams["file_id"] = id.toString()

        return deleteParams
    }
}
