/*
 * Shows the detail of one community item. On view creation it hides the content, shows a spinner,
 * reads "type" and "id" from its arguments and asks the view model for the detail. The LiveData
 * answer reveals the content and hides the spinner. A null answer, which the view model sets when
 * the fetch fails, brings a toast. A non-null result is wrapped in a one-item list for
 * CommunityDetailAdapter, with this fragment as its listener.
 */
package app.community.detail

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
import app.community.model.DetailResponse
import app.community.model.ResultItem
import app.core.base.AppPreferences
import app.core.base.BaseFragment
import app.home.ResourceIds
import app.session.callback.SessionActionListener
import app.community.adapter.CommunityDetailAdapter
import com.bravovan.android.R
import javax.inject.Inject

class DetailFragment : BaseFragment<DetailViewModel>(), SessionActionListener {

    /**
     * Uses the injected factory, so viewModelFactory must already be set when this runs, or the
     * lateinit access throws.
     */
    override fun createViewModel(): DetailViewModel =
        ViewModelProviders.of(this, viewModelFactory).get(DetailViewModelImpl::class.java)

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appSharedPref: AppPreferences

    /**
     * Both stay empty until onViewCreated overwrites them from the arguments; a missing bundle or
     * key leaves null.
     */
    private var type: String? = ""
    private var id: String? = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_social_responsibility, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinearLayout>(ResourceIds.layoutContent).visibility = View.GONE
        requireView().findViewById<RecyclerView>(ResourceIds.rvData).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.VISIBLE

        type = arguments?.getString("type")
        id = arguments?.getString("id")

        // Either outcome ends the loading state, so the content and spinner are flipped before the
        // response is checked.
        val observer = Observer<DetailResponse> { response ->
            requireView().findViewById<LinearLayout>(ResourceIds.layoutContent).visibility =
                View.VISIBLE
            requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility =
                View.GONE
            if (response == null) {
                Toast.makeText(context, R.string.message_something_went_wrong, Toast.LENGTH_SHORT).show()
            }
            // Only the one ResultItem is shown: a response with a result becomes a list of size 1,
            // and a null result leaves the list without an adapter.
            if (response?.result != null) {
                val responseList: MutableList<ResultItem> = ArrayList()
                response.result?.let{
                    responseList.add(it)
                }
                val adapter = CommunityDetailAdapter(
                        responseList,
                        context, this
                    )
                requireView().findViewById<RecyclerView>(ResourceIds.rvData).adapter = adapter
            }
        }
        // Each call starts a new fetch with its own LiveData, so every recreation of the view,
        // such as a return from the back stack, fetches again; viewLifecycleOwner stops delivery
        // once the view is destroyed.
        viewModel.observeDetail(Request(type,id)).observe(viewLifecycleOwner, observer)
        requireView().findViewById<Button>(ResourceIds.btBack).setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun openConsultation(id: String) {

    }

    override fun downloadFile(url: String) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
