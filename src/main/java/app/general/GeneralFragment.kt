/*
 * Lists the user's general missions and, as the rows' SessionActionListener, opens a mission's
 * detail screen or downloads and opens a file. On view creation it reads the user id from
 * AppPreferences, asks GeneralViewModel for the list and swaps the spinner for the list when an
 * answer arrives. Both injected fields are lateinit, so reading either before injection throws.
 */
package app.general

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
import app.general.detail.GeneralDetailFragment
import app.mission.general.list.GeneralMissionAdapter
import app.session.callback.SessionActionListener
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.R
import com.bravovan.android.mission.general.GeneralRequest
import com.bravovan.android.mission.general.GeneralResult
import javax.inject.Inject

class GeneralFragment : BaseFragment<GeneralViewModel>(), SessionActionListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appSharedPref: AppPreferences

    /**
     * Replaced with the response's results on each successful load and given to the adapter as its
     * backing list.
     */
    var resultList: MutableList<GeneralResult> = ArrayList()

    /**
     * Puts the id under the key_id string in the arguments of a new GeneralDetailFragment and
     * swaps it into frame_container; the back stack entry lets Back return to this list.
     */
    override fun openConsultation(id: String) {
        val fragment = GeneralDetailFragment()
        val bundle = Bundle()
        bundle.putString(getString(R.string.key_id), id)
        fragment.arguments = bundle
        activity?.supportFragmentManager?.inTransaction{
            addToBackStack("DetailFragment")
            replace(R.id.frame_container, fragment)
        }
    }

    override fun downloadFile(url: String) {
        showProgressDialog()
        // The toast and opening the file run only when a file is emitted; a failed download
        // answers null.
        viewModel.downloadFile(url).observe(this, Observer {
            dismissProgressDialog()
            if (it == null) {
                Toast.makeText(context, getString(R.string.message_something_went_wrong), Toast.LENGTH_SHORT).show()
                return@Observer
            }
            Toast.makeText(context, getString(R.string.message_file_success), Toast.LENGTH_SHORT).show()
            FileUtils.openFile(context, it)
        })
    }

    override fun createViewModel(): GeneralViewModel {
        // ViewModelProviders scopes the instance to this fragment, so the same
        // GeneralViewModelImpl is returned again after a configuration change.
        return ViewModelProviders.of(this, viewModelFactory).get(GeneralViewModelImpl::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_session, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set only when hosted by HomeNavigationActivity; any other host keeps its
        // toolbar as it is.
        if(activity is HomeNavigationActivity){
            (activity as HomeNavigationActivity).setToolbarTitle(getString(R.string.title_general))
        }

        val generalRecycler = requireView().findViewById<RecyclerView>(ResourceIds.recyclerSession)
        generalRecycler.layoutManager = LinearLayoutManager(context)

        val progressBar =  requireView().findViewById<ProgressBar>(ResourceIds.progressBar)
        // The spinner shows and the list stays hidden until the first response arrives.
        progressBar.visibility = View.VISIBLE
        generalRecycler.visibility = View.GONE
        val userId = appSharedPref.userId
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // captured progress bar and list are not touched after that.
        viewModel.getGeneralInfo(GeneralRequest(userId)).observe(viewLifecycleOwner, Observer {
            progressBar.visibility = View.GONE

            // Status 1 with results shows the list; status 1 with no results, or status 0, shows a
            // toast; a failed request (null) says so; any other status only hides the spinner.
            when(it?.status){
                null ->
                    Toast.makeText(context, getString(R.string.message_something_went_wrong), Toast.LENGTH_SHORT).show()

                1 -> {
                if (it?.result == null || it.result.isEmpty()) {
                    Toast.makeText(context, getString(R.string.no_result_found), Toast.LENGTH_SHORT).show()
                    return@Observer
                }
                    generalRecycler.visibility = View.VISIBLE
                    // The results are cast to a mutable list, which resultList and the new adapter
                    // then share.
                    resultList = it.result as MutableList<GeneralResult>
                    generalRecycler.adapter = GeneralMissionAdapter(resultList, context, this)
                }
                0 ->
                    Toast.makeText(context, getString(R.string.no_result_found), Toast.LENGTH_SHORT).show()

            }
        })




    }

    override fun onDestroyView() {
        // Recycles the rows, which stops their countdowns.
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerSession).adapter = null
        super.onDestroyView()
    }
}
