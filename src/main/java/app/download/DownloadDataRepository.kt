/*
 * Passes a download request string straight to ApiService.downloadFile and returns the raw
 * Retrofit response as a Flowable.
 */
package app.download

import app.core.network.ApiService
import io.reactivex.Flowable
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Response

class DownloadDataRepository @Inject constructor(private val apiServices: ApiService) {

    fun download(request: String): Flowable<Response<ResponseBody>> {
        return apiServices.downloadFile(request)
    }
}
