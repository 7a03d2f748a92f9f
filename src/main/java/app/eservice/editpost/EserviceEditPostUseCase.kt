/*
 * Wraps the edit submission as a use case: SingleUseCase receives the schedulers named io and
 * mainThread, and createObservable supplies the repository's Flowable for it to run.
 */
package app.eservice.editpost

import app.common.rx.Scheduler
import app.core.base.SingleUseCase
import com.bravovan.android.eservice.edit.post.EserviceEditPostRequest
import com.bravovan.android.eservice.edit.post.EserviceEditPostResponse
import io.reactivex.functions.Function
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

class EserviceEditPostUseCase @Inject constructor(
  private val repository: EserviceEditPostRepository,
  @Named("io") subscribeOnScheduler: Scheduler, @Named("mainThread") observeOnScheduler: Scheduler) : SingleUseCase<EserviceEditPostRequest, EserviceEditPostResponse>(
  subscribeOnScheduler, observeOnScheduler) {

  override fun createObservable(request: EserviceEditPostRequest): Flowable<EserviceEditPostResponse> {

    return repository
        .submitEdit(request)
      .map(ResponseIdentity)
  }

  /**
   * Returns each response unchanged, so the map leaves the stream's values exactly as the
   * repository emits them.
   */
  object ResponseIdentity : Function<EserviceEditPostResponse, EserviceEditPostResponse> {
    override fun apply(res: EserviceEditPostResponse) = res
  }
}
