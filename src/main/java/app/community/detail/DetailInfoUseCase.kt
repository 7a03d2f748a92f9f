/*
 * Turns a Request into a DetailResponse stream for DetailViewModelImpl. createObservable fetches
 * through DetailRepository and maps the result through DetailIdentityMapper. The constructor hands
 * SingleUseCase the "io" scheduler for subscribing and the "mainThread" scheduler for observing.
 */
package app.community.detail

import app.common.rx.Scheduler
import app.community.model.DetailResponse
import app.core.base.SingleUseCase
import io.reactivex.Flowable
import io.reactivex.functions.Function
import javax.inject.Inject
import javax.inject.Named

/**
 * The observe scheduler has to be the main one, because DetailViewModelImpl assigns LiveData.value
 * in its subscriber.
 */
class DetailInfoUseCase @Inject constructor(private val detailRepository: DetailRepository, @Named("io") subscribeOnScheduler: Scheduler, @Named("mainThread") observeOnScheduler: Scheduler) : SingleUseCase<Request, DetailResponse>(subscribeOnScheduler, observeOnScheduler) {

    /**
     * Passes req and id straight to DetailRepository.fetchDetail.
     */
    override fun createObservable(request: Request): Flowable<DetailResponse> {
        // DetailFragment fills req from its "type" argument and id from "id", so either value may
        // be null here.
        return detailRepository.fetchDetail(request.req, request.id)
            .map(DetailIdentityMapper)
    }

    /**
     * Identity mapping: each response is handed on exactly as received.
     */
    object DetailIdentityMapper : Function<DetailResponse, DetailResponse> {
        override fun apply(res: DetailResponse): DetailResponse {
            return res
        }
    }
}
