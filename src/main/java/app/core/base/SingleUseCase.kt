/*
 * Base for use cases that build a Flowable for each request. execute subscribes it on IoScheduler
 * and observes on MainThreadScheduler by default, and either can be replaced through the
 * constructor.
 */
package app.core.base

import app.common.rx.IoScheduler
import app.common.rx.MainThreadScheduler
import app.common.rx.Scheduler
import io.reactivex.Flowable

abstract class SingleUseCase<REQUEST, RESPONSE : Any?>(
    private val subscribeOnScheduler: Scheduler = IoScheduler(),
    private val observeOnScheduler: Scheduler = MainThreadScheduler()
) {

    fun execute(request: REQUEST): Flowable<RESPONSE> {
        return createObservable(request)
            .subscribeOn(subscribeOnScheduler.get())
            .observeOn(observeOnScheduler.get())
    }

    protected abstract fun createObservable(request: REQUEST): Flowable<RESPONSE>
}
