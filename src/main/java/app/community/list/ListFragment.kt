/*
 * Shows the community list as a two-column grid. On view creation it hides the content, shows a
 * spinner and requests the list in the language stored in preferences. The LiveData answer reveals
 * the content, hides the spinner, and either toasts on a null answer or fills
 * CommunityListAdapter. The adapter reports taps to this fragment through downloadFile, which
 * opens the link outside the app or in WebActivity, or pushes DetailFragment onto the back stack.
 * The back button swaps in LoginFragment.
 */
package app.community.list

import android.content.Intent
import android.net.Uri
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.inTransaction
import app.community.model.CommunityResponse
import app.core.base.AppPreferences
import app.core.base.BaseFragment
import app.home.ResourceIds
import app.login.LoginFragment
import app.session.callback.SessionActionListener
import app.community.adapter.CommunityListAdapter
import app.community.detail.DetailFragment
import com.bravovan.android.R
import com.bravovan.android.WebActivity
import javax.inject.Inject

class ListFragment : BaseFragment<ListViewModel>(), SessionActionListener {

    override fun createViewModel(): ListViewModel =
        ViewModelProviders.of(this, viewModelFactory).get(ListViewModelImpl::class.java)

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appSharedPref: AppPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_social_responsibility, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinearLayout>(ResourceIds.layoutContent).visibility = View.GONE
        requireView().findViewById<RecyclerView>(ResourceIds.rvData).layoutManager =
            GridLayoutManager(
                context,
                2
            )
        requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.VISIBLE

        val observer = Observer<CommunityResponse> { response ->
            requireView().findViewById<LinearLayout>(ResourceIds.layoutContent).visibility =
                View.VISIBLE
            requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility =
                View.GONE
            // A failed request answers null, which is reported. A null or empty result still
            // reveals the content area, but no adapter is set.
            if (response == null) {
                Toast.makeText(context, R.string.message_something_went_wrong, Toast.LENGTH_SHORT).show()
            } else if (!response.result.isNullOrEmpty()) {
                val adapter = CommunityListAdapter(
                        response.result,
                        context, this
                    )
                requireView().findViewById<RecyclerView>(ResourceIds.rvData).adapter = adapter
            }
        }
        // A new LiveData and fetch come with each view creation, so returning from the detail
        // screen loads the list again.
        viewModel.observeList(appSharedPref.language).observe(viewLifecycleOwner, observer)
        requireView().findViewById<Button>(ResourceIds.btBack).setOnClickListener {
            // No back-stack entry is added here, unlike the detail transition below.
            activity?.supportFragmentManager?.inTransaction {
                replace(R.id.frame_container, LoginFragment())
            }
        }
    }

    override fun openConsultation(id: String) {

    }

    // Video links open externally, other web links in WebActivity, codes "5" and "2" open the detail screen.
    override fun downloadFile(url: String) {
        // Order matters: a YouTube address also contains "http", so this check must come first or
        // the link would go to WebActivity; this check is case-sensitive, while the "http" check
        // is not.
        if (url.contains("youtube")) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } else if (url.contains("http", ignoreCase = true)) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("Url", url)
            startActivity(intent)
        } else if (url.equals("5", ignoreCase = true) || url.equals("2", ignoreCase = true)) {
            // Reached only for the exact codes "5" and "2"; any other string, such as "7", falls
            // through every branch and does nothing.
            val fragmentTransaction = DetailFragment()
            val bundle = Bundle()
            // "5" maps to "regulation" and "2" to "evidence"; no "id" is put, so DetailFragment
            // reads null for it and sends that in its Request.
            bundle.putString("type", if (url.equals("5", ignoreCase = true)) "regulation" else "evidence")
            fragmentTransaction.arguments = bundle
            activity?.supportFragmentManager?.inTransaction {
                // Kept on the back stack so the detail screen's back button, which calls
                // onBackPressed, returns to this list.
                addToBackStack("DetailFragment")
                replace(R.id.frame_container, fragmentTransaction)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
