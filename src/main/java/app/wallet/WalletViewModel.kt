/*
 * Declares the two wallet calls a screen can make; each returns a LiveData that later carries the
 * downloaded file or the fetched wallet response.
 */
package app.wallet

import androidx.lifecycle.LiveData
import app.core.base.ViewModelMarker
import com.bravovan.android.wallet.WalletRequest
import com.bravovan.android.wallet.WalletResponse
import java.io.File

interface WalletViewModel : ViewModelMarker {

    fun downloadFile(url: String): LiveData<File>

    fun fetchWallet(
        walletRequest: WalletRequest,
    ): LiveData<WalletResponse>
}
