/*
 * Builds the e-service list screen. It hides the content and shows a spinner, then asks the view
 * model for results in the stored language. When the response arrives, it fills a layout with one
 * row per result. A null response, which the view model sets on failure, shows a toast. Only
 * status 1 draws rows. Tapping a row parcels the item under "Data" and opens the detail screen on
 * the back stack. The back button swaps in the login screen without stacking it.
 */
package app.eservice.dashboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.common.util.inTransaction
import app.core.base.AppPreferences
import app.core.base.BaseFragment
import app.home.ResourceIds
import app.login.LoginFragment
import com.bravovan.android.R
import javax.inject.Inject

class EserviceListFragment : BaseFragment<DashboardEserviceViewModelContract>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var appSharedPref: AppPreferences

    override fun createViewModel(): DashboardEserviceViewModelContract {
        return ViewModelProviders.of(this, viewModelFactory).get(DashboardEserviceViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_home_eservice,container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<LinearLayout>(ResourceIds.layoutContent).visibility = View.GONE
        requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.VISIBLE

        val applicationLayoutInflater: LayoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val resultObserver = Observer<DashboardEserviceResponse> { t ->
            requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.GONE

            // A failed request answers null, which is reported.
            if (t == null) {
                Toast.makeText(context, R.string.message_something_went_wrong, Toast.LENGTH_SHORT).show()
            }
            // Any status other than 1, and a null response, leave the content hidden.
            if (t?.status == 1) {
                val contentLayout = requireView().findViewById<LinearLayout>(ResourceIds.layoutContent)
                contentLayout.visibility = View.VISIBLE
                // Clearing first keeps rows from an earlier delivery from piling up under the new
                // ones.
                contentLayout.removeAllViews()


                // Each result gets a row inflated without a parent and added to contentLayout in
                // array order. A null result array leaves the layout visible but empty.
                t.result?.forEach { item ->
                    val newEserviceItem = applicationLayoutInflater.inflate(R.layout.item_home_eservice, null)

                    newEserviceItem.findViewById<TextView>(R.id.txtTitle).text = item.title

                    newEserviceItem.setOnClickListener {
                        val bundle = Bundle()
                        // The detail screen reads the item back only under this same key.
                        bundle.putParcelable("Data", item)
                        openDetail(bundle)

                    }
                    contentLayout.addView(newEserviceItem)

                }
            }
        }

        // The view is the lifecycle owner, so updates stop once it is destroyed.
        viewModel.loadResult(lang = appSharedPref.language).observe(viewLifecycleOwner, resultObserver)


        // Replacing without addToBackStack leaves no entry, so back from login does not return to
        // this list.
        requireView().findViewById<Button>(ResourceIds.btBack).setOnClickListener {
            val fragment = LoginFragment()
            activity?.supportFragmentManager?.inTransaction {
                replace(R.id.frame_container, fragment)
            }
        }

    }

    /**
     * The back-stack entry lets the detail screen's back button return here.
     */
    fun openDetail(bundle: Bundle) {
        val fragment = EserviceDetailFragment()
        fragment.arguments = bundle
        activity?.supportFragmentManager?.inTransaction {
            addToBackStack("DetailFragment")
            replace(R.id.frame_container, fragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
