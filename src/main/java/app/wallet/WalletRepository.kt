/*
 * Fetches the wallet through the API service, sending only the request's userid and returning its
 * Flowable unchanged for WalletUseCase.
 */
package app.wallet

import app.core.network.ApiService
import com.bravovan.android.wallet.WalletRequest
import com.bravovan.android.wallet.WalletResponse
import io.reactivex.Flowable
import javax.inject.Inject

class WalletRepository @Inject constructor(private val loginApiServices: ApiService) {
    fun fetchWallet(request: WalletRequest): Flowable<WalletResponse> {
        return loginApiServices.getWallet(request.userid)
    }
}
