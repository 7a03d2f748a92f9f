package app.version

import android.os.Looper
import androidx.lifecycle.LiveData
import app.common.rx.IoScheduler
import app.common.rx.MainThreadScheduler
import app.di.ClientModule
import app.download.DownloadDataRepository
import app.download.DownloadDataUseCase
import com.bravovan.android.core.app.MvvmApplication
import com.bravovan.android.version.VersionResponse
import io.reactivex.disposables.CompositeDisposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
class VersionViewModelTest {

    private val app = RuntimeEnvironment.getApplication() as MvvmApplication

    private fun viewModel(): VersionViewModel {
        val api = ClientModule().provideApiService(app)
        return VersionViewModel(
            VersionUseCase(VersionRepository(api), IoScheduler(), MainThreadScheduler()),
            DownloadDataUseCase(DownloadDataRepository(api), IoScheduler(), MainThreadScheduler()),
            CompositeDisposable()
        )
    }

    /** Waits on the main looper until the live data is set, as an observer would see it. */
    private fun await(liveData: LiveData<VersionResponse>): VersionResponse? {
        var answered = false
        liveData.observeForever { answered = true }
        val deadline = System.currentTimeMillis() + 10_000
        while (!answered && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("no answer", answered)
        return liveData.value
    }

    @Test
    fun fetchesTheVersionTheServerReports() {
        StubServer(app, mapOf("version" to 36, "force_update" to true)).use {
            val response = await(viewModel().fetchVersionLiveData(""))!!
            assertEquals(1, response.status)
            assertEquals(36, response.result!!.version)
            assertTrue(response.result!!.forceUpdate)
        }
    }

    @Test
    fun postsNullWhenTheServerCannotBeReached() {
        assertNull(await(viewModel().fetchVersionLiveData("")))
    }
}
