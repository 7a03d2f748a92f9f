package app.common.rx

import io.reactivex.schedulers.Schedulers

/**
 * Normal threading model of RX
 */
class IoScheduler : Scheduler {

    /**
     * Schedulers.io() reuses a pool of threads that grows on demand; meant for blocking network or
     * disk work, not for touching views.
     */
    override fun get(): io.reactivex.Scheduler = Schedulers.io()

}
