/*
 * Helpers for checking connectivity and for wiring clicks on a ConstraintLayout Group. The three
 * isNetworkAvailable forms ignore their receiver or host and follow one rule: a null context, a
 * missing ConnectivityManager or no active network all give false.
 */
package app.core.base

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.constraintlayout.widget.Group
import dagger.android.support.DaggerAppCompatActivity
import dagger.android.support.DaggerFragment

fun DaggerAppCompatActivity.isNetworkAvailable(context: Context?) : Boolean {
    val connManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE)
    if (connManager is ConnectivityManager) {
        val info = connManager.activeNetworkInfo
        return info?.isConnected ?: false
    }
    return false
}

fun DaggerFragment.isNetworkAvailable(context: Context?) : Boolean {
    val connManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE)
    if (connManager is ConnectivityManager) {
        val info = connManager.activeNetworkInfo
        return info?.isConnected ?: false
    }
    return false
}

/**
 * A Group has no clicks of its own, so each referenced view is found from the root view and given
 * the listener; passing null removes the listeners.
 */
fun Group.setAllOnClickListener(listener: View.OnClickListener?) {
    referencedIds.forEach { id ->
        rootView.findViewById<View>(id).setOnClickListener(listener)
    }
}

/**
 * The form the screens call, with their host (activity or fragment) and the context to check.
 */
fun isNetworkAvailable(activity: Any?, context: Context?): Boolean {
    val connManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    return connManager?.activeNetworkInfo?.isConnected ?: false
}
