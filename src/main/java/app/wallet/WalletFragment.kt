/*
 * Shows the user's wallet invoices in a list and lets each one be downloaded or opened for
 * payment. onResume asks WalletViewModel for the wallet of appSharedPref.userId. On status 1 with
 * items, it keeps the response's baseUrl and items and builds an InvoiceAdapter with this fragment
 * as its SessionActionListener. Through that listener, downloadFile joins baseUrl to the item's
 * path and opens the saved file, and openConsultation swaps in PaymentFragment. The list's layout
 * manager is set in onViewCreated, before onResume attaches the adapter.
 */
package app.wallet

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
import app.common.util.inTransaction
import app.core.base.AppPreferences
import app.core.base.BaseFragment
import app.session.callback.SessionActionListener
import app.wallet.invoice.ui.InvoiceAdapter
import app.wallet.payment.PaymentFragment
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.R
import com.bravovan.android.core.app.MvvmApplication
import com.bravovan.android.wallet.WalletRequest
import javax.inject.Inject

class WalletFragment : BaseFragment<WalletViewModel>(), SessionActionListener {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appSharedPref: AppPreferences
    /**
     * Stays empty until a status 1 response with items arrives; downloadFile prefixes every path
     * with it.
     */
    var  baseUrl : String? = ""
    var walletItems : MutableList<WalletResult> = ArrayList()

    /**
     * Replaces the wallet with PaymentFragment, passing id under the key_id string as an argument
     * and also storing it as the application's languageCode.
     */
    override fun openConsultation(id: String) {
        val payment = PaymentFragment()
        val bundle = Bundle()
        (context?.applicationContext as MvvmApplication).languageCode = id
        bundle.putString(getString(R.string.key_id), id)
        payment.arguments = bundle
        activity?.supportFragmentManager?.inTransaction {
            // Named back-stack entry, so Back returns to the wallet.
            addToBackStack("PaymentFragment")
            replace(R.id.frame_container, payment)
        }

    }
    override fun downloadFile(url: String) {
        // Plain string join with no separator: baseUrl "files/" and url "a.pdf" give
        // "files/a.pdf", so one of them must supply the slash. Each call observes a fresh LiveData
        // tied to this fragment's lifecycle.
        viewModel.downloadFile(baseUrl+url).observe(this, Observer{
            // A failed download answers null.
            if (it == null) {
                Toast.makeText(context, getString(R.string.message_something_went_wrong), Toast.LENGTH_SHORT).show()
                return@Observer
            }
            Toast.makeText(context,"File Download success",Toast.LENGTH_SHORT).show()
            FileUtils.openFile(context,it)
        })

    }

    override fun createViewModel(): WalletViewModel {
        // The factory builds WalletViewModelImpl scoped to this fragment, so it survives
        // configuration changes.
        return ViewModelProviders.of(this, viewModelFactory).get(WalletViewModelImpl::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_session, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the wallet is fetched again each time the fragment comes back;
        // the spinner shows and the list hides until the answer arrives.
        val progressBar = requireView().findViewById<ProgressBar>(ResourceIds.progressBar)
        progressBar.visibility = View.VISIBLE
        val sessionRecyclerView = requireView().findViewById<RecyclerView>(ResourceIds.recyclerSession)
        sessionRecyclerView.visibility = View.GONE
        viewModel.fetchWallet(WalletRequest(appSharedPref.userId)).observe(this,
            Observer {
                // The views are looked up again, the fragment may have a new view by now
                requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.GONE
                // Status 1 with items fills the list. A null or empty result, or status 0, shows
                // "no result"; a failed request (null) says so. Any other status only hides the
                // progress bar.
                when (it?.status) {
                    null -> Toast.makeText(context, getString(R.string.message_something_went_wrong), Toast.LENGTH_SHORT).show()
                    1 -> {
                        val walletResult = it.result
                        if (walletResult == null || walletResult.isEmpty()) {
                            Toast.makeText(
                                context,
                                getString(R.string.no_result_found),
                                Toast.LENGTH_SHORT
                            ).show()
                            return@Observer
                        }
                        val resultRecyclerView = requireView().findViewById<RecyclerView>(ResourceIds.recyclerSession)
                        resultRecyclerView.visibility = View.VISIBLE
                        // Stored before the adapter exists, so any download the adapter triggers
                        // already has the right prefix.
                        baseUrl = it.baseUrl
                        // The cast needs the result to be a mutable list at runtime.
                        walletItems = it.result as MutableList<WalletResult>
                        val invoiceAdapter =
                            InvoiceAdapter(walletItems, context, this)
                        resultRecyclerView.adapter = invoiceAdapter
                    }
                    0 -> {
                        Toast.makeText(context, getString(R.string.no_result_found), Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = activity
        if (context is HomeNavigationActivity) {
            context.setToolbarTitle(getString(R.string.menu_wallet))
        }
        val sessionRecyclerView = view.findViewById<RecyclerView>(ResourceIds.recyclerSession)
        // Set once per view; onResume only swaps the adapter.
        sessionRecyclerView.layoutManager = LinearLayoutManager(getContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
