/*
 * Shows a list of community items of one type: it reads the "type" argument, maps it to the API
 * value, asks the view model for items and shows a progress bar until the LiveData answers. The
 * answer reveals the content, and a non-empty result list is bound through CommunityDetailAdapter,
 * which calls back into downloadFile on a tap. downloadFile then replaces this screen with
 * DetailFragment, passing the item id and the mapped type.
 */
package app.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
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
import app.common.util.inTransaction
import app.session.callback.SessionActionListener
import app.community.adapter.CommunityDetailAdapter
import app.community.detail.DetailFragment
import app.community.model.CommunityResponse
import com.bravovan.android.R
import javax.inject.Inject

class CommunityFragment : BaseFragment<CommunityViewModel>(),
    SessionActionListener {
    /**
     * Here the argument is an item id from CommunityDetailAdapter; it goes to DetailFragment under
     * "id" with the current type, and the back stack entry lets the back key return to this list.
     */
    override fun downloadFile(url: String) {
        val fragment = DetailFragment()
        val bundle = Bundle()
        bundle.putString("id", url)
        bundle.putString("type", type)
        fragment.arguments = bundle
        activity?.supportFragmentManager?.inTransaction {
            addToBackStack("DetailFragment")
            replace(R.id.frame_container, fragment)
        }
    }

    override fun openConsultation(id: String) {
        // Nothing to do on this screen
    }

    /**
     * Holds the mapped type set in onViewCreated, which downloadFile passes on.
     */
    var type: String? = ""

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appSharedPref: AppPreferences
    /**
     * ViewModelProviders scopes the instance to this fragment, so it outlives configuration
     * changes.
     */
    override fun createViewModel(): CommunityViewModel {
        return ViewModelProviders
            .of(this, viewModelFactory)
            .get(CommunityViewModelImpl::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_social_responsibility, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content stays hidden and the progress bar shown until the observer gets its first
        // answer.
        requireView().findViewById<LinearLayout>(ResourceIds.layoutContent).visibility = View.GONE
        val recyclerView = requireView().findViewById<RecyclerView>(ResourceIds.rvData)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val progressBar = requireView().findViewById<ProgressBar>(ResourceIds.progressBar)
        progressBar.visibility = View.VISIBLE
        val observer = object : Observer<CommunityResponse> {
            override fun onChanged(it: CommunityResponse?) {
                requireView().findViewById<LinearLayout>(ResourceIds.layoutContent).visibility =
                    View.VISIBLE
                requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility =
                    View.GONE
                val bundle = Bundle()
                // A failed request answers null, which is reported.
                if (it == null) {
                    Toast.makeText(context, R.string.message_something_went_wrong, Toast.LENGTH_SHORT).show()
                }
                // Only a non-empty list gets an adapter; an empty or missing list leaves the
                // RecyclerView without one.
                it?.result?.let {
                    if (it.isNotEmpty()) {
                        val adapter =
                            CommunityDetailAdapter(it, context, this@CommunityFragment)
                        requireView().findViewById<RecyclerView>(ResourceIds.rvData).adapter = adapter
                    }
                }
            }
        }
        // Map the incoming type onto the value the API expects
        type = arguments?.getString("type")
        // Matching ignores case, so "Articals" becomes "article" and "TRAINING" becomes
        // "training"; any other value is passed on unchanged.
        if ((type?.equals("articals", true)) == true) {
            type = "article"
        } else if ((type?.equals("training", true)) == true) {
            type = "training"
        } else if ((type?.equals("regulation", true)) == true) {
            type = "regulation"
        } else if ((type?.equals("evidence", true)) == true) {
            type = "evidence"
        }

        // With no type argument no request is made and the progress bar stays shown; observing
        // with viewLifecycleOwner stops delivery once the view is destroyed.
        type?.let { viewModel.observeItems(it).observe(viewLifecycleOwner, observer) }

        requireView().findViewById<Button>(ResourceIds.btBack).setOnClickListener {
            activity?.onBackPressed()
        }

    }



    override fun onDestroyView() {
        super.onDestroyView()
    }
}
