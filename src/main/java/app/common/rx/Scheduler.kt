/*
 * Wraps an RxJava scheduler so callers can get one without fixing which.
 */
package app.common.rx

interface Scheduler {
    fun get(): io.reactivex.Scheduler
}
