/*
 * Runs the wallet fetch and file download use cases and passes each result out through a LiveData
 * made for that one call. Each subscription goes to addDisposables from BaseViewModel, which was
 * given the injected CompositeDisposable. Success sets the value; failure sets null and prints the
 * throwable through a private logger.
 */
package app.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import app.download.DownloadDataUseCase
import com.bravovan.android.wallet.WalletRequest
import com.bravovan.android.wallet.WalletResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.io.File
import javax.inject.Inject

class WalletViewModelImpl @Inject constructor(
    private val walletInfoUseCase: WalletUseCase,
    private val downloadDataUseCase: DownloadDataUseCase,
    compositeDisposable: CompositeDisposable
) : BaseViewModel(compositeDisposable), WalletViewModel {

    /**
     * Each call answers on a LiveData of its own, so an observer of one call never hears another
     * call's value.
     */
    override fun fetchWallet(
        walletRequest: WalletRequest
    ): LiveData<WalletResponse> {
        val walletLiveData = MutableLiveData<WalletResponse>()
        addDisposables(
            walletInfoUseCase.execute(walletRequest).subscribe(
                {
                    // setValue must run on the main thread, so the stream from execute has to emit
                    // there.
                    walletLiveData.value = it
                },
                { walletLiveData.value = null; WalletErrorLogger().accept(it) }
            )

        )
        return walletLiveData
    }

    /**
     * Works like fetchWallet; a null on the returned LiveData means the download failed.
     */
    override fun downloadFile(url: String): LiveData<File> {
        val downloadLiveData = MutableLiveData<File>()
        addDisposables(
            downloadDataUseCase.execute(url).subscribe(
                {
                    downloadLiveData.value = it
                },
                { downloadLiveData.value = null; DownloadErrorLogger().accept(it) }
            )
        )
        return downloadLiveData
    }

    /**
     * Print a failure; the call's LiveData is set to null beside them, so observers hear of it.
     */
    private class DownloadErrorLogger :Consumer<Throwable>{
        override fun accept(t: Throwable?) {
            // The parameter is nullable here, so a null throwable prints nothing.
            t?.printStackTrace()
        }


    }
    /**
     * Does the same as DownloadErrorLogger, but for fetchWallet failures.
     */
    private class WalletErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            t?.printStackTrace()
        }
    }
}
