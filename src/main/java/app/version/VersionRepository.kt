/*
 * Returns the API service's getVersion Flowable unchanged, giving VersionUseCase its data source.
 */
package app.version

import app.core.network.ApiService
import com.bravovan.android.version.VersionResponse
import io.reactivex.Flowable
import javax.inject.Inject

class VersionRepository @Inject constructor(private val loginApiServices: ApiService) {
    fun fetchVersion(request: String): Flowable<VersionResponse> {
        return loginApiServices.getVersion()
    }
}
