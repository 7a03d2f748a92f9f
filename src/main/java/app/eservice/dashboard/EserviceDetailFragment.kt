/*
 * Shows one e-service with its title, its description rendered from HTML with list markers, and a
 * back button. The item arrives in the fragment arguments under the key "Data". onViewCreated
 * reads it into selectedResult and then fills the views.
 */
package app.eservice.dashboard

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.community.CommunityViewModel
import app.community.CommunityViewModelImpl
import app.core.base.AppPreferences
import app.core.base.BaseFragment
import app.home.ResourceIds
import com.bravovan.android.R
import com.bravovan.android.homeeservice.EserviceResult
import javax.inject.Inject

class EserviceDetailFragment : BaseFragment<CommunityViewModel>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var appSharedPref: AppPreferences

    private var selectedResult: EserviceResult? = null

    override fun createViewModel(): CommunityViewModel {
        return ViewModelProviders.of(this, viewModelFactory).get(CommunityViewModelImpl::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_eservice_detail,container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The type check stops a missing or differently typed argument from reaching the cast. In
        // that case selectedResult stays null and the title and description get no item data.
        if (arguments?.get("Data") is EserviceResult) {
            selectedResult = arguments?.get("Data") as EserviceResult?
        }

        //Set title
        requireView().findViewById<TextView>(ResourceIds.txtTitle).text = selectedResult?.title

        //Set Description
        val description: Spanned
        // Android N and later take a flags argument, and older releases fall back to the
        // deprecated overload. Both paths use ListTagHandler, which writes bullets for unordered
        // list items and running numbers for ordered ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            description = Html.fromHtml(selectedResult?.description, Html.FROM_HTML_MODE_LEGACY, null, ListTagHandler())
        } else {
            @Suppress("DEPRECATION")
            description = Html.fromHtml(selectedResult?.description, null, ListTagHandler())
        }
        requireView().findViewById<TextView>(ResourceIds.txtDetail).text = description


        // Back delegates to the activity. When openDetail opened this screen, it pops the
        // back-stack entry and returns to the list.
        requireView().findViewById<Button>(ResourceIds.btBack).setOnClickListener {
            activity?.onBackPressed()
        }



    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
