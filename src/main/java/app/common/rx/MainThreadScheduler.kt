/*
 * Supplies Android's main-thread scheduler through the shared Scheduler interface, for UI work.
 */
package app.common.rx

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * UI threading model
 */
class MainThreadScheduler : Scheduler {

    override fun get(): io.reactivex.Scheduler = AndroidSchedulers.mainThread()

}
