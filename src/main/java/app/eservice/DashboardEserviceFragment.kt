/*
 * Dashboard screen that lists the current user's e-services. When its view is created it shows a
 * spinner, asks EserviceViewModel for the user's list and fills a RecyclerView through
 * DashboardEservicesAdapter once a successful response arrives. The fragment is also the adapter's
 * SessionActionListener, so row actions come back here. A download request goes to the view model,
 * and the returned file is opened when it arrives. The view model comes from the injected factory
 * in createViewModel, and the user id comes from AppPreferences.
 */
package app.eservice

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
import app.common.util.FileUtils
import app.core.base.AppPreferences
import app.core.base.BaseFragment
import app.eservice.adapter.DashboardEservicesAdapter
import app.session.callback.SessionActionListener
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.R
import com.bravovan.android.eservice.EserviceResponse
import com.bravovan.android.eservice.EserviceResult
import java.io.File
import javax.inject.Inject

class DashboardEserviceFragment : BaseFragment<EserviceViewModel>(), SessionActionListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var appSharedPref: AppPreferences

    /**
     * Replaced by the response list on each successful non-empty load, then handed to a new
     * adapter.
     */
    var eservices: MutableList<EserviceResult> = mutableListOf()

    override fun downloadFile(url: String) {

        val downloadFileObserver = Observer<File> { file ->
            Toast.makeText(context, "File Download success", Toast.LENGTH_SHORT).show()

            FileUtils.openFile(context, file)

        }

        // Observed with the fragment as owner rather than viewLifecycleOwner, so delivery follows
        // the fragment's lifecycle. Each emitted file shows a toast and is opened through
        // FileUtils.
        viewModel.downloadFile(url).observe(this, downloadFileObserver)

    }

    override fun createViewModel(): EserviceViewModel =
        ViewModelProviders.of(this, viewModelFactory).get(EserviceViewModelImpl::class.java)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_dashboard_eservice, container, false)

    override fun openConsultation(id: String) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar title is set only when the host is HomeNavigationActivity; any other host
        // keeps its own title.
        if (activity is HomeNavigationActivity) {
            (activity as HomeNavigationActivity).setToolbarTitle(getString(R.string.title_dashboard))
        }

        requireView().findViewById<RecyclerView>(ResourceIds.recyclerEservices).apply {
            layoutManager = LinearLayoutManager(this@DashboardEserviceFragment.context)
        }

        // The spinner is shown and the list hidden until the first response arrives; the observer
        // then hides the spinner.
        requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerEservices).visibility =
            View.GONE

        val eservicesObserver = Observer<EserviceResponse> { response ->

            requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.GONE

            // Any status other than 1, or a failed request's null, only hides the spinner: the
            // list stays hidden and no message appears.
            if (response?.status == 1) {
                // A successful response with a null or empty result shows a toast and leaves the
                // list hidden.
                if (response.result.isNullOrEmpty()) {
                    Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show()
                } else {
                    requireView().findViewById<RecyclerView>(ResourceIds.recyclerEservices).visibility =
                        View.VISIBLE

                    eservices = response.result as MutableList<EserviceResult>

                    requireView().findViewById<RecyclerView>(ResourceIds.recyclerEservices).apply {
                        adapter = DashboardEservicesAdapter(eservices, this@DashboardEserviceFragment.context, this@DashboardEserviceFragment)
                    }
                }
            }

        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. A recreated
        // view subscribes again with a new observer.
        viewModel.observeEservices(EserviceRequest(appSharedPref.userId))
            .observe(viewLifecycleOwner, eservicesObserver)


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
