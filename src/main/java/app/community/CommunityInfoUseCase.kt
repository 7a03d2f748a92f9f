/*
 * Builds the stream for SingleUseCase from CommunityRepository.fetchCommunity, handing in the
 * schedulers named "io" and "mainThread"; the value named lang is the type string, and the map
 * returns each response unchanged.
 */
package app.community

import app.core.base.SingleUseCase
import app.common.rx.Scheduler
import app.community.model.CommunityResponse
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

class CommunityInfoUseCase @Inject constructor(
    private val repository: CommunityRepository,
    @Named("io") subscribeOnScheduler: Scheduler,
    @Named("mainThread") observeOnScheduler: Scheduler
) : SingleUseCase<String, CommunityResponse>(subscribeOnScheduler, observeOnScheduler) {
    override fun createObservable(lang: String): Flowable<CommunityResponse> {
        return repository.fetchCommunity(lang)
            .map { res -> res }
    }
}
