/*
 * Implemented by screens that build their own view model; BaseFragment calls it in onCreate.
 */
package app.core.base

interface ViewModelHost<T : ViewModelMarker> {

    fun createViewModel(): T
}
