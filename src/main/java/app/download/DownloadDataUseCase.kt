package app.download

import app.core.base.SingleUseCase
import app.common.rx.Scheduler
import app.common.util.FileUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.io.File
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import okhttp3.ResponseBody
import okio.Okio
import retrofit2.Response

class DownloadDataUseCase @Inject constructor(
    private val downloadDataRepository: DownloadDataRepository,
    @Named("io") subscribeOnScheduler: Scheduler,
    @Named("mainThread") observeOnScheduler: Scheduler
) : SingleUseCase<String, File>(subscribeOnScheduler, observeOnScheduler) {

    override fun createObservable(request: String): Flowable<File> {
        return downloadDataRepository.download(request)
            .flatMap { res ->
            saveToDiskRx(request, res)
        }
    }

    // Writes the response body into a temp file and emits that file
    private fun saveToDiskRx(url: String, response: Response<ResponseBody>): Flowable<File> {
        // The prefix is "tmp" and the suffix is the file name taken from the URL; the file goes in
        // the default temp directory.
        val destinationFile = createTempFile("tmp", FileUtils.getFileName(url))
        // BUFFER backpressure; at most one file is emitted per subscription.
        return Flowable
            .create<File>({ subscriber ->
                try {
                    // Closing flushes the buffered sink, so the file is fully written before it is
                    // emitted; a failed write closes it too.
                    Okio.buffer(Okio.sink(destinationFile)).use { sink ->
                        sink.writeAll(response.body()?.source())
                    }
                    // Emits the file once; onComplete is not called here.
                    subscriber.onNext(destinationFile)
                } catch (e: IOException){
                    e.printStackTrace()
                    // Only IOException is routed to onError.
                    subscriber.onError(e)
                }
            }, BackpressureStrategy.BUFFER)
    }
}
