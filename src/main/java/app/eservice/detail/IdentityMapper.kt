/*
 * Maps a detail response to itself: apply hands the argument to passThrough, which returns the
 * same instance, so nothing is copied or changed.
 */
package app.eservice.detail

import com.bravovan.android.eservice.detail.EserviceDetailResponse
import io.reactivex.functions.Function

object IdentityMapper : Function<EserviceDetailResponse, EserviceDetailResponse> {

    override fun apply(t: EserviceDetailResponse): EserviceDetailResponse {
        return passThrough(t)
    }

    private fun passThrough(res: EserviceDetailResponse): EserviceDetailResponse {
        return res
    }

}
