package app.payment.telr

import androidx.lifecycle.LiveData
import com.bravovan.android.wallet.payment.telr.response.TelrRequest
import com.bravovan.android.wallet.payment.telr.response.TelrResponse
import app.core.base.ViewModelMarker

/**
 * Contractual interface defining all actions that the
 * [TelrResponseViewModel] should perform
 *
 * */
interface TelrResponseViewModelContract : ViewModelMarker {

    /**
     * Returns a LiveData<[TelrResponse]> object representing the result of the operation performed
     *
     * */
    fun getResponseLiveData(request: TelrRequest): LiveData<TelrResponse>

}
