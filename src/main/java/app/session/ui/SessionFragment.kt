/*
 * Shows the sessions of the user id stored in AppPreferences and handles the actions on that list.
 * On view creation it hides the list behind a progress bar, asks the view model for the sessions
 * and fills a SessionAdapter when a response with results arrives. The fragment passes itself to
 * the adapter as both SessionActionListener and EServiceNavigator. Opening a consultation or
 * e-service swaps a detail fragment into frame_container, and a download shows a dialog until the
 * file arrives.
 */
package app.session.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.ResourceIds
import app.core.base.AppPreferences
import app.core.base.BaseFragment
import app.common.util.FileUtils
import app.common.util.inTransaction
import app.eservice.detail.EserviceDetailFragment
import app.session.callback.EServiceNavigator
import app.session.callback.SessionActionListener
import app.session.detail.SessionDetailFragment
import app.session.list.SessionAdapter
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.R
import com.bravovan.android.mission.session.SessionResponse
import com.bravovan.android.mission.session.SessionResult
import java.io.File
import javax.inject.Inject

class SessionFragment : BaseFragment<SessionViewModel>(), SessionActionListener,
    EServiceNavigator {

    /**
     * createViewModel uses this to build SessionViewModelImpl; it is lateinit, so reading it
     * before injection throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Supplies the userId that onViewCreated sends with the session request.
     */
    @Inject
    lateinit var appSharedPref: AppPreferences
    /**
     * Holds the last non-empty result list given to the adapter; it starts empty and is replaced,
     * never appended to.
     */
    var sessionResults: List<SessionResult> = ArrayList()

    /**
     * Puts a SessionDetailFragment carrying the id under key_id into frame_container, and the back
     * stack entry lets Back return to the list. When the fragment has no activity, nothing opens.
     */
    override fun openConsultation(id: String) {
        val fragment = SessionDetailFragment()
        val bundle = Bundle()
        bundle.putString(getString(R.string.key_id), id)
        fragment.arguments = bundle
        activity?.supportFragmentManager?.inTransaction {
            addToBackStack("ConsultationFragment")
            replace(R.id.frame_container, fragment)
        }
    }

    /**
     * Works like openConsultation, so both detail fragments receive the id under the same key_id
     * argument.
     */
    override fun openEServiceDetail(id: String) {
        val fragment = EserviceDetailFragment()
        val bundle = Bundle()
        bundle.putString(getString(R.string.key_id), id)
        fragment.arguments = bundle
        activity?.supportFragmentManager?.inTransaction {
            addToBackStack("DashboardEserviceDetailFragment")
            replace(R.id.frame_container, fragment)
        }
    }

    override fun downloadFile(url: String) {
        // Runs when a file arrives: hides the dialog, confirms, then opens it. A failed download
        // answers null, which hides the dialog and is reported.
        val fileObserver = Observer<File> { data ->
            dismissProgressDialog()
            if (data == null) {
                Toast.makeText(context, getString(R.string.message_something_went_wrong), Toast.LENGTH_SHORT).show()
                return@Observer
            }
            Toast.makeText(
                context,
                getString(R.string.message_file_success),
                Toast.LENGTH_SHORT
            ).show()
            FileUtils.openFile(context, data)
        }
        // Shown before observing; fileObserver dismisses it on success and on null alike.
        showProgressDialog()
        // The view model returns a fresh LiveData for each call, so each download answers its own
        // observer once.
        viewModel.downloadFile(url).observe(this, fileObserver)
    }

    /**
     * Scoped to this fragment, so the same instance comes back after a configuration change.
     */
    override fun createViewModel(): SessionViewModel {
        return ViewModelProviders.of(
            this,
            viewModelFactory
        )[SessionViewModelImpl::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_session, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set only under HomeNavigationActivity; other hosts keep their own title.
        if (activity is HomeNavigationActivity) {
            (activity as HomeNavigationActivity).setToolbarTitle(getString(R.string.title_session))
        }
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerSession).layoutManager =
            LinearLayoutManager(
                context
            )
        // Starts in the loading state: the list stays hidden until a status-1 response with
        // results arrives.
        requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility =
            View.VISIBLE
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerSession).visibility =
            View.GONE

        val observer = Observer<SessionResponse> {
            requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility =
                View.GONE
            // Status 1 shows the list and 0 shows the empty toast; a failed request answers null,
            // which is reported. Any other status only hides the progress bar.
            when (it?.status) {
                null -> Toast.makeText(context, getString(R.string.message_something_went_wrong), Toast.LENGTH_SHORT).show()
                1 -> {
                    // A null or empty list under status 1 acts like status 0. For example, status
                    // 1 with result [] gives the toast and leaves the list hidden.
                    if (it.result.isNullOrEmpty()) {
                        Toast.makeText(context,
                            getString(R.string.no_result_found),
                            Toast.LENGTH_SHORT).show()
                        return@Observer
                    }
                    requireView().findViewById<RecyclerView>(ResourceIds.recyclerSession).visibility =
                        View.VISIBLE
                    sessionResults = it.result

                    // A new adapter is built for each response instead of updating the old one;
                    // the fragment is passed twice, once for each callback interface.
                    requireView().findViewById<RecyclerView>(ResourceIds.recyclerSession).adapter =
                        SessionAdapter(
                            sessionResults, context, this, this)
                }
                0 -> {
                    Toast.makeText(context,
                        getString(R.string.no_result_found),
                        Toast.LENGTH_SHORT).show()
                }
            }
        }
        val userId = appSharedPref.userId
        // Observed through viewLifecycleOwner, so a recreated view doesn't get updates meant for a
        // destroyed one; each call starts a new load.
        viewModel.loadSession(SessionRequest(userId)).observe(viewLifecycleOwner, observer)
    }

    override fun onDestroyView() {
        // Recycles the rows, which stops their countdowns.
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerSession).adapter = null
        super.onDestroyView()
    }
}
