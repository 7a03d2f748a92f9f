/*
 * Lists the user's recent activities and opens a detail screen for the one tapped. When the view
 * is created, it shows a progress bar, asks the view model for the activities of the stored user
 * id and observes the LiveData on the view lifecycle. The observer either fills the RecyclerView
 * with an ActivityResultAdapter or shows a toast. The adapter gets this fragment as its
 * ActivityResultListener, so taps come back to onActivityResult. That method picks a detail
 * fragment by type and shows it in frame_container, with the item's id as its argument.
 */
package app.dashboard.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatFragment
import app.common.util.inTransaction
import app.consultation.detail.ConsultationDetailFragment
import app.core.base.AppPreferences
import app.core.base.BaseFragment
import app.dashboard.activity.adapter.ActivityResultAdapter
import app.eservice.detail.EserviceDetailFragment
import app.general.detail.GeneralDetailFragment
import app.home.ResourceIds
import app.session.callback.ActivityResultListener
import app.session.detail.SessionDetailFragment
import app.visiting.detail.VisitingDetailFragment
import app.writing.detail.WritingDetailFragment
import com.bravovan.android.R
import com.bravovan.android.dashboard.activities.ActivityResponse
import com.bravovan.android.dashboard.activities.ActivityResult
import javax.inject.Inject

class RecentActivitiesFragment : BaseFragment<ActivityViewModel>(), ActivityResultListener {

    /**
     * Type matching ignores case. A type that matches nothing opens nothing.
     */
    override fun onActivityResult(activityR: ActivityResult) {
        // Resetting first keeps an earlier pick from being reopened. After "chat", an unknown type
        // would otherwise show the old ChatFragment again.
        currentFragment = null
        if (activityR.type.equals("Consultation", ignoreCase = true)) {
            currentFragment = ConsultationDetailFragment()
        } else if (activityR.type.equals("e_service", ignoreCase = true)) {
            currentFragment = EserviceDetailFragment()
        } else if (activityR.type.equals("writings", ignoreCase = true)) {
            currentFragment = WritingDetailFragment()
        } else if (activityR.type.equals("general", ignoreCase = true)) {
            currentFragment = GeneralDetailFragment()
        } else if (activityR.type.equals("session", ignoreCase = true)) {
            currentFragment = SessionDetailFragment()
        } else if (activityR.type.equals("visiting", ignoreCase = true)) {
            currentFragment = VisitingDetailFragment()
        } else if (activityR.type.equals("chat", ignoreCase = true)) {
            currentFragment = ChatFragment()
        }

        if (currentFragment != null) {
            val bundle = Bundle()
            // The detail fragment reads the id under the key held in the key_id string resource.
            bundle.putString(getString(R.string.key_id), activityR.id)
            currentFragment?.arguments = bundle

            activity?.supportFragmentManager?.inTransaction {
                // Every type is pushed under the same back stack name, so Back returns to this
                // list.
                addToBackStack("ConsultationFragment")
                replace(R.id.frame_container, currentFragment!!)
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appSharedPref: AppPreferences

    /**
     * Holds the detail fragment picked by the last tap, or null when its type matched nothing.
     */
    var currentFragment: Fragment? = null

    /**
     * Replaced by each successful response; the adapter is given this same list instance.
     */
    var activities = mutableListOf<ActivityResult>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_recent_activities, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout manager is set before any adapter, and the RecyclerView stays hidden until
        // data arrives.
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerActivities).layoutManager = LinearLayoutManager(context)

        requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerActivities).visibility = View.GONE

        val observer = Observer<ActivityResponse> {
            requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.GONE

            // Only status 1 fills the list. Other statuses and a null status just hide the
            // progress bar.
            // A failed request answers null, which is reported.
            if (it == null) {
                Toast.makeText(context, getString(R.string.message_something_went_wrong), Toast.LENGTH_SHORT).show()
            }
            it?.status?.let { status ->
                if (status == 1) {
                    // A null or empty result shows the no_result_found toast and leaves the list
                    // hidden.
                    if (it.result != null && it.result!!.isNotEmpty()) {
                        requireView().findViewById<RecyclerView>(ResourceIds.recyclerActivities).visibility = View.VISIBLE

                        activities = it.result as MutableList<ActivityResult>

                        requireView().findViewById<RecyclerView>(ResourceIds.recyclerActivities).adapter = ActivityResultAdapter(activities, context, this)
                    } else {
                        Toast.makeText(context, getString(R.string.no_result_found), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. Each new
        // view sends a fresh request with the stored userId.
        viewModel.observeActivity(ActivityRequest(appSharedPref.userId)).observe(viewLifecycleOwner, observer)
    }

    override fun createViewModel(): ActivityViewModel {
        // The view model is scoped to this fragment and built by the injected factory, so it lives
        // on across configuration changes.
        return ViewModelProviders.of(this, viewModelFactory).get(ActivityViewModelImpl::class.java)
    }

    /**
     * Only calls super.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
