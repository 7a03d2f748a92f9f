/*
 * Dashboard screen with two tab-like buttons that swap the child area frame_dashboard between the
 * e-service list and recent activities. Each highlight method restyles both buttons, giving the
 * selected one the register drawable with white text and the other the dashboard drawable with
 * black text. It then replaces the child fragment. Recent activities is selected when the view is
 * created. Every click repeats the highlight, so tapping the active button still builds a new
 * fragment.
 */
package app.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import app.common.util.inTransaction
import app.core.base.AppPreferences
import app.core.base.BaseFragmentWithCache
import app.dashboard.activity.RecentActivitiesFragment
import app.eservice.DashboardEserviceFragment
import app.home.ResourceIds
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.R
import javax.inject.Inject

class DashboardFragment : BaseFragmentWithCache() {

    @Inject
    lateinit var appSharedPref: AppPreferences

    private fun highlightEService() {
        // view!! and context!! throw unless the view exists and the fragment is attached; the
        // highlight methods are only called from onViewCreated onward.
        val eService = view!!.findViewById<Button>(ResourceIds.btEService)
        eService.setBackgroundResource(R.drawable.register_button)
        eService.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))

        val recentActivities = view!!.findViewById<Button>(ResourceIds.btRecentAct)
        recentActivities.setBackgroundResource(R.drawable.dashboard_button)
        recentActivities.setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))

        // The replace runs on the host activity's fragment manager; when activity is null, nothing
        // is replaced, though the buttons are still restyled.
        activity?.supportFragmentManager?.inTransaction {
            replace(R.id.frame_dashboard, DashboardEserviceFragment())
        }
    }

    private fun highlightRecentActivities() {
        val recentActivities = view!!.findViewById<Button>(ResourceIds.btRecentAct)
        recentActivities.setBackgroundResource(R.drawable.register_button)
        recentActivities.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))

        val eService = view!!.findViewById<Button>(ResourceIds.btEService)
        eService.setBackgroundResource(R.drawable.dashboard_button)
        eService.setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))

        activity?.supportFragmentManager?.inTransaction {
            replace(R.id.frame_dashboard, RecentActivitiesFragment())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar title is set only when the host is a HomeNavigationActivity; any other host
        // keeps its own title.
        val currentActivity = activity
        if (currentActivity is HomeNavigationActivity) {
            currentActivity.setToolbarTitle(getString(R.string.title_dashboard))
        }

        // Selects recent activities before the listeners are attached, so the screen never starts
        // with neither tab active.
        highlightRecentActivities()

		// recent activity click
        requireView().findViewById<Button>(ResourceIds.btRecentAct).setOnClickListener {
            highlightRecentActivities()
        }

		// e service click
        requireView().findViewById<Button>(ResourceIds.btEService).setOnClickListener {
            highlightEService()
        }
    }

    /**
     * Only calls super.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
