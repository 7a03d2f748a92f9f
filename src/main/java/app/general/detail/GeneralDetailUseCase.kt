/*
 * Wraps the repository's detail fetch as a use case. createObservable takes a
 * ConsultationDetailRequest and returns the repository's Flowable mapped through
 * ResponsePassThrough. SingleUseCase receives the io scheduler for subscribing and the mainThread
 * scheduler for observing. The mapper returns each response unchanged, so the stream's items are
 * the repository's own.
 */
package app.general.detail

import app.core.base.SingleUseCase
import app.common.rx.Scheduler
import com.bravovan.android.mission.general.detail.ConsultationDetailRequest
import com.bravovan.android.mission.general.detail.GeneralDetailResponse
import io.reactivex.functions.Function
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

class GeneralDetailUseCase @Inject constructor(
        val generalDataRepository: GeneralDetailRepository,
        @Named("io") subscribeOnScheduler: Scheduler,
        @Named("mainThread") observeOnScheduler: Scheduler
): SingleUseCase<ConsultationDetailRequest, GeneralDetailResponse>(subscribeOnScheduler, observeOnScheduler) {
    override fun createObservable(request: ConsultationDetailRequest): Flowable<GeneralDetailResponse> {
        return generalDataRepository.fetchGeneralDetail(request).map(ResponsePassThrough)
    }
    object ResponsePassThrough: Function<GeneralDetailResponse, GeneralDetailResponse> {
        override fun apply(res: GeneralDetailResponse): GeneralDetailResponse =  passThrough(res)

        fun passThrough(res: GeneralDetailResponse): GeneralDetailResponse = res

    }
}
