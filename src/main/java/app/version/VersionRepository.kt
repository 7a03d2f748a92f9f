package app.version

import app.core.network.ApiService
import com.bravovan.android.version.VersionResponse
import d.b.f_2
import javax.inject.Inject

/**
 * Passes version requests straight through to ApiService.getVersion.
 */
class VersionRepository @Inject constructor(private val loginApiServices: ApiService) {
    fun fetchVersion(request: String): f_2<VersionResponse> {
        return loginApiServices.getVersion()
    }
}
