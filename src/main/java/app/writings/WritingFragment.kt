/*
 * Lists the writings of the user whose id AppPreferences holds, and handles actions from the list
 * rows. Once the view exists, it asks the view model for writings and shows a spinner until the
 * LiveData answers. It then fills the RecyclerView with a WritingsAdapter that receives this
 * fragment as its SessionActionListener. Row callbacks come back into openConsultation, which
 * swaps in a detail screen, and downloadFile, which fetches a file and opens it. Both injected
 * fields must be set before onViewCreated and createViewModel run.
 */
package app.writings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.Nullable
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.FileUtils
import app.common.util.inTransaction
import app.core.base.AppPreferences
import app.core.base.BaseFragment
import app.home.ResourceIds
import app.session.callback.SessionActionListener
import app.writing.detail.WritingDetailFragment
import app.writings.list.WritingsAdapter
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.R
import com.bravovan.android.mission.writings.WritingResult
import javax.inject.Inject

class WritingFragment : BaseFragment<WritingViewModelContract>(), SessionActionListener {


    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appSharedPref: AppPreferences

    /**
     * Replaced by each response whose status is 1 and whose list is non-empty; the adapter is
     * built over this same list.
     */
    private var writingResults: MutableList<WritingResult> = mutableListOf()

    /**
     * Passes the id under the key_id string resource and adds the transaction to the back stack,
     * so Back returns to the list; with no attached activity the safe calls make this do nothing.
     */
    override fun openConsultation(id: String) {

        val fragment = WritingDetailFragment()

        val bundle = Bundle()
        bundle.putString(getString(R.string.key_id), id)

        fragment.arguments = bundle
        activity?.supportFragmentManager?.inTransaction {
            addToBackStack(WritingDetailFragment::class.java.simpleName)
            replace(R.id.frame_container, fragment)
        }
    }

    override fun downloadFile(url: String)  {
        // The dialog is dismissed when a file is emitted, and then that file is opened; a failed
        // download answers null.
        showProgressDialog()
        // Observed with the fragment itself as lifecycle owner, not its view.
        viewModel
            .downloadFile(url)
            .observe(this, Observer { result ->

                dismissProgressDialog()
                if (result == null) {
                    Toast.makeText(context, R.string.message_something_went_wrong, Toast.LENGTH_SHORT).show()
                    return@Observer
                }
                Toast.makeText(context, R.string.message_file_success, Toast.LENGTH_SHORT).show()
                FileUtils.openFile(context,result)
            })

    }


    @Nullable
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the inflated view to the fragment system.
        return inflater.inflate(R.layout.fragment_session, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a HomeNavigationActivity host gets this title; other hosts keep theirs.
        if (activity is HomeNavigationActivity) {
            (activity as HomeNavigationActivity).setToolbarTitle(getString(R.string.title_writing))
        }

        // The spinner stays visible and the list hidden until the first response arrives.
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerSession).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility =
            ProgressBar.VISIBLE
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerSession).visibility =
            RecyclerView.GONE
        val userId = appSharedPref.userId
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed, and
        // each new view makes a fresh request.
        viewModel
            .observeWriting(WritingRequest(userId))
            .observe(viewLifecycleOwner, Observer { result ->

                requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility =
                    ProgressBar.GONE
                // A failed request answers null, which is reported.
                if (result == null) {
                    Toast.makeText(context, R.string.message_something_went_wrong, Toast.LENGTH_SHORT).show()
                }
                // Example: a null result gives the error toast, then status is null and nothing
                // else runs. Status 1 with an empty or null list gives no_result_found, and status
                // 1 with three items shows those three. Any other status leaves the list hidden
                // with no message.
                val status = result?.status;
                if (status != null && status == 1) {
                    if (result.result.isNullOrEmpty()) {
                        Toast.makeText(context, R.string.no_result_found, Toast.LENGTH_SHORT).show()
                    } else {
                        requireView().findViewById<RecyclerView>(ResourceIds.recyclerSession).visibility =
                            RecyclerView.VISIBLE
                        writingResults = result.result
                        // This fragment is passed as the adapter's SessionActionListener, the
                        // interface whose openConsultation and downloadFile this class overrides.
                        requireView().findViewById<RecyclerView>(ResourceIds.recyclerSession).adapter =
                            WritingsAdapter(writingResults, context,this)
                    }
                }

            })


    }

    /**
     * Scoped to this fragment through the injected factory, so the same WritingViewModel instance
     * survives configuration changes.
     */
    override fun createViewModel(): WritingViewModelContract = ViewModelProviders.of(this, viewModelFactory)[WritingViewModel::class.java]


    override fun onDestroyView() {
        // Recycles the rows, which stops their countdowns.
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerSession).adapter = null
        super.onDestroyView()
    }
}
