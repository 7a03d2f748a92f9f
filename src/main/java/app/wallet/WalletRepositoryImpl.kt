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

class WalletRepositoryImpl @Inject constructor(
    private val walletInfoUseCase: WalletUseCase,
    private val downloadDataUseCase: DownloadDataUseCase,
    compositeDisposable: CompositeDisposable
) : BaseViewModel(compositeDisposable), WalletRepository2 {

    /**
     * Each LiveData is shared across calls, so repeated calls return the same instance and
     * observers see only the latest value.
     */
    private val walletLiveData = MutableLiveData<WalletResponse>()
    private val downloadLiveData = MutableLiveData<File>()

    override fun fetchWallet(
        walletRequest: WalletRequest
    ): LiveData<WalletResponse> {
        addDisposables(
            walletInfoUseCase.execute(walletRequest).subscribe(
                {
                    // LiveData.value may only be set on the main thread, so the use case must
                    // deliver there.
                    walletLiveData.value = it
                },
                WalletErrorLogger()
            )

        )
        return walletLiveData
    }

    override fun downloadFile(url: String): LiveData<File> {
        addDisposables(
            downloadDataUseCase.execute(url).subscribe(
                {
                    downloadLiveData.value = it
                },
                DownloadErrorLogger()
            )
        )
        return downloadLiveData
    }

    /**
     * Failures are only printed and the LiveData stays unchanged, so observers receive no error
     * signal.
     */
    private class DownloadErrorLogger :Consumer<Throwable>{
        override fun accept(t: Throwable?) {
            t?.printStackTrace()
        }


    }
    private class WalletErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            t?.printStackTrace()
        }
    }
}
