/*
 * Shows the visiting list. On view creation it shows the progress bar, hides the list and asks the
 * view model for the stored user's visits, then picks what to show by the response status. Rows
 * call back through SessionActionListener. openConsultation swaps in a VisitingDetailFragment that
 * carries the row id. downloadFile waits behind a progress dialog and then opens the file.
 */
package app.visiting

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
import app.session.callback.SessionActionListener
import app.visiting.detail.VisitingDetailFragment
import app.visiting.list.VisitingAdapter
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.R
import com.bravovan.android.mission.visiting.VisitingResponse
import com.bravovan.android.mission.visiting.VisitingResult
import java.io.File
import javax.inject.Inject

class VisitingFragment : BaseFragment<VisitingViewModel>(), SessionActionListener {
    /**
     * The id is stored under the key_id string resource, so the detail fragment has to read it
     * under that same key. With no activity attached, nothing happens.
     */
    override fun openConsultation(id: String) {
        val visitingDetailFragment = VisitingDetailFragment()
        val bundle = Bundle()
        bundle.putString(getString(R.string.key_id), id)
        visitingDetailFragment.arguments = bundle
        activity?.supportFragmentManager?.inTransaction {
            // The back stack entry is named VisitingDetailFragment and is added before the
            // replace, in the same transaction.
            addToBackStack("VisitingDetailFragment")
            replace(R.id.frame_container, visitingDetailFragment)
        }
    }

    /**
     * Holds the list last handed to the adapter. Each successful load replaces it rather than
     * appending to it.
     */
    var visitingResults: List<VisitingResult> = mutableListOf()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appSharedPref: AppPreferences

    override fun downloadFile(url: String) {
        // The progress dialog is shown before the request and is dismissed when a file arrives,
        // or when a failed download answers null.
        val fileObserver = Observer<File> { data ->
            dismissProgressDialog()
            if (data == null) {
                Toast.makeText(context, R.string.message_something_went_wrong, Toast.LENGTH_SHORT).show()
                return@Observer
            }
            Toast.makeText(context, R.string.message_file_success, Toast.LENGTH_SHORT).show()
            data.let {
                // The file is opened only after the null check above, so a failed download never
                // reaches FileUtils.
                FileUtils.openFile(context, data)
            }
        }
        showProgressDialog()
        // The view model answers each call on a LiveData of its own. With no view model, nothing
        // is requested.
        viewModel?.downloadFile(url) ?.observe(this, fileObserver)
    }

    /**
     * Needs viewModelFactory to be injected first, and asks the factory for VisitingViewModelImpl.
     */
    override fun createViewModel(): VisitingViewModel = ViewModelProviders.of(this, viewModelFactory).get(VisitingViewModelImpl::class.java)

    /**
     * Uses the session layout, so ResourceIds.recyclerSession and ResourceIds.progressBar must
     * exist in it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_session, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar title is set only when the host is a HomeNavigationActivity.
        if(activity is HomeNavigationActivity){
            (activity as HomeNavigationActivity).setToolbarTitle(getString(R.string.title_visiting))
        }
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerSession).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerSession).visibility = View.GONE
        val visitingObserver = Observer<VisitingResponse> {
            // Every answer hides the bar, and the list becomes visible only for status 1 with
            // rows.
            requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.GONE
            // Status 1 means results and 0 means none; any other value, or a failed request's
            // null, is shown as a failure.
            when (it?.status) {
                1 -> {
                    // Status 1 with a null or empty result is reported as no result, and the list
                    // stays hidden.
                    if(it.result.isNullOrEmpty()){
                        Toast.makeText(context,getString(R.string.no_result_found),Toast.LENGTH_SHORT).show()
                        return@Observer
                    }
                    requireView().findViewById<RecyclerView>(ResourceIds.recyclerSession).visibility = View.VISIBLE
                    visitingResults = it.result
                    // A new adapter is built for each response, with this fragment as the listener
                    // for row actions.
                    requireView().findViewById<RecyclerView>(ResourceIds.recyclerSession).adapter = VisitingAdapter(visitingResults, context, this)
                }
                0 -> {
                    Toast.makeText(context,getString(R.string.no_result_found),Toast.LENGTH_SHORT).show()
                }
                else -> {
                    Toast.makeText(context,getString(R.string.message_something_went_wrong),Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Observed with viewLifecycleOwner, so the observer stops after onDestroyView. The query
        // is keyed by appSharedPref.userId; for example, user 42 gives user_id=42.
        viewModel?.loadVisiting(VisitingRequest(appSharedPref.userId))?.observe(viewLifecycleOwner, visitingObserver)
    }

    override fun onDestroyView() {
        // Recycles the rows, which stops their countdowns.
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerSession).adapter = null
        // The adapter is cleared before super.onDestroyView, while requireView still returns the
        // view.
        super.onDestroyView()
    }


}
