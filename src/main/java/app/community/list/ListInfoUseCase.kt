/*
 * Supplies CommunityResponse streams to ListViewModelImpl. createObservable asks ListRepository
 * for the list and passes it through ListIdentityMapper. SingleUseCase gets the "io" scheduler to
 * subscribe on and the "mainThread" scheduler to observe on.
 */
package app.community.list

import app.common.rx.Scheduler
import app.community.model.CommunityResponse
import app.core.base.SingleUseCase
import io.reactivex.Flowable
import io.reactivex.functions.Function
import javax.inject.Inject
import javax.inject.Named

class ListInfoUseCase @Inject constructor(private val listRepository: ListRepository, @Named("io") subscribeOnScheduler: Scheduler, @Named("mainThread") observeOnScheduler: Scheduler) : SingleUseCase<String, CommunityResponse>(subscribeOnScheduler, observeOnScheduler) {

    /**
     * Fetches through ListRepository.fetchList and hands the response on unchanged.
     */
    override fun createObservable(lang: String): Flowable<CommunityResponse> {
        // lang is never passed on, so every language sends the same request and receives the same
        // response.
        return listRepository.fetchList()
            .map(ListIdentityMapper)
    }

    /**
     * Identity mapping: returns each response as received.
     */
    object ListIdentityMapper : Function<CommunityResponse, CommunityResponse> {
        override fun apply(res: CommunityResponse): CommunityResponse {
            return res
        }
    }
}
