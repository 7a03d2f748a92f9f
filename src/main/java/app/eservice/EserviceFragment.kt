/*
 * Lists the current user's e-services and handles the row actions. When its view is created it
 * shows a spinner, requests the list for the stored user id from EserviceViewModel and fills a
 * RecyclerView through EserviceAdapter on a successful response. As the adapter's
 * EserviceActionListener, it opens the detail or edit screen by replacing frame_container with a
 * new fragment that carries the id in its arguments. It also shows reject notes in a dialog. A
 * create button opens an edit screen with no id, but only while a network is available.
 */
package app.eservice

import android.app.Dialog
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.ResourceIds
import app.common.util.inTransaction
import app.core.base.AppPreferences
import app.core.base.BaseFragment
import app.core.base.isNetworkAvailable
import app.eservice.adapter.EserviceAdapter
import app.eservice.detail.EserviceDetailFragment
import app.eservice.edit.EserviceEditFragment
import app.session.callback.EserviceActionListener
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.R
import com.bravovan.android.eservice.EserviceResponse
import com.bravovan.android.eservice.EserviceResult
import javax.inject.Inject

class EserviceFragment : BaseFragment<EserviceViewModel>(), EserviceActionListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var appSharedPref: AppPreferences

    var eservices: MutableList<EserviceResult> = mutableListOf()

    override fun openDetail(id: String) {
        val fragment = EserviceDetailFragment()
        val bundle = Bundle()
        bundle.putString(getString(R.string.key_id), id)
        fragment.arguments = bundle

        // The replacement is added to the back stack, so Back returns to this list. The list view
        // is then recreated and runs onViewCreated again.
        fragment.let { activity?.supportFragmentManager?.inTransaction { addToBackStack("DashboardEserviceDetailFragment"); replace(R.id.frame_container, it) } }

    }

    override fun showRejectNote(note: String) {
        // A plain Dialog built from dialog_reject; the Done button only dismisses it. The !!
        // assertions throw if the layout lacks txtRejectReason or btnDone.
        val bottomSheetDialog = Dialog(requireContext())
        bottomSheetDialog.setContentView(R.layout.dialog_reject)

        bottomSheetDialog.findViewById<TextView>(R.id.txtRejectReason)!!.text = note
        bottomSheetDialog.findViewById<Button>(R.id.btnDone)!!.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.show()
    }

    /**
     * Same transaction as openDetail, but to EserviceEditFragment with the id. The create button
     * opens this same screen without arguments.
     */
    override fun openEdit(id: String) {
        val fragment = EserviceEditFragment()
        val bundle = Bundle()
        bundle.putString(getString(R.string.key_id), id)
        fragment.arguments = bundle

        fragment.let { activity?.supportFragmentManager?.inTransaction { addToBackStack("EserviceEditFragment"); replace(R.id.frame_container, it) } }

    }

    override fun createViewModel(): EserviceViewModel =
        ViewModelProviders.of(this, viewModelFactory).get(EserviceViewModelImpl::class.java)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_eservice, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity is HomeNavigationActivity) {
            (activity as HomeNavigationActivity).setToolbarTitle(getString(R.string.title_esrvice))
        }

        requireView().findViewById<RecyclerView>(ResourceIds.recyclerSession).apply {
            layoutManager = LinearLayoutManager(this@EserviceFragment.context)
        }

        // The spinner is on and the list hidden until the observer handles the first response.
        requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerSession).visibility = View.GONE

        requireView().findViewById<LinearLayout>(ResourceIds.btCreateEservice).setOnClickListener {
            // Only the create button checks connectivity. Without a network it shows
            // message_no_internet and stays on this screen.
            if (isNetworkAvailable(context)) {
                activity?.supportFragmentManager?.inTransaction { addToBackStack("EserviceEditFragment"); replace(R.id.frame_container, EserviceEditFragment()) }
            } else {
                Toast.makeText(
                    context,
                    getString(R.string.message_no_internet),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        val eservicesObserver = Observer<EserviceResponse> { response ->

            requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.GONE

            // A null response, or any status other than 1, leaves the list hidden without any
            // message.
            if (response != null) {
                if (response.status == 1) {
                    // Status 1 with a null or empty result shows no_result_found and keeps the
                    // list hidden.
                    if (response.result.isNullOrEmpty()) {
                        Toast.makeText(context, R.string.no_result_found, Toast.LENGTH_SHORT).show()
                    } else {
                        requireView().findViewById<RecyclerView>(ResourceIds.recyclerSession).visibility =
                            View.VISIBLE

                        // A new adapter is built over this list for every successful non-empty
                        // response.
                        eservices = response.result as MutableList<EserviceResult>

                        requireView().findViewById<RecyclerView>(ResourceIds.recyclerSession).apply {
                            adapter = EserviceAdapter(eservices, this@EserviceFragment.context, this@EserviceFragment)
                        }
                    }
                }
            }

        }

        // Tied to viewLifecycleOwner, so each recreated view, for example after Back from detail
        // or edit, subscribes again with a new observer.
        viewModel.observeEservices(EserviceRequest(appSharedPref.userId)).observe(viewLifecycleOwner, eservicesObserver)


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
