/*
 * Declares the one view-model operation the fragment uses: fetching a payment result as LiveData.
 */
package app.wallet.telr

import androidx.lifecycle.LiveData
import app.core.base.ViewModelMarker
import app.wallet.telr.model.PaymentResult

interface TelrViewModelContract : ViewModelMarker {
    fun fetchResult(request: String): LiveData<PaymentResult>
}
