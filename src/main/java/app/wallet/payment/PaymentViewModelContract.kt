/*
 * Lists the two payment calls a view model offers, each answering on a LiveData. In the
 * implementation, pay sends the full details and payByBank sends only the receipt and ids.
 */
package app.wallet.payment

import androidx.lifecycle.LiveData
import app.core.base.ViewModelMarker
import com.bravovan.android.wallet.payment.PaymentRequest
import com.bravovan.android.wallet.payment.PaymentResponse

interface PaymentViewModelContract : ViewModelMarker {

    fun pay(request: PaymentRequest): LiveData<PaymentResponse>

    fun payByBank(request: PaymentRequest): LiveData<PaymentResponse>
}
