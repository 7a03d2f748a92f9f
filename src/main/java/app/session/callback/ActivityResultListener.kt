/*
 * Single-method callback through which an ActivityResult is delivered to a listener.
 */
package app.session.callback

import com.bravovan.android.dashboard.activities.ActivityResult

interface ActivityResultListener {
    fun onActivityResult(result: ActivityResult)
}
