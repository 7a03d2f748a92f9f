/*
 * Shows the stored user's consultations in a list, opens a detail screen for one, and downloads
 * and opens files. When the view is created it builds a request from the saved user id, shows the
 * progress bar and observes the view model's LiveData. When the response has status 1 and a
 * non-empty result, it fills the adapter. The adapter gets this fragment as its
 * SessionActionListener, so row actions call back into openConsultation and downloadFile.
 */
package app.consultation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.util.FileUtils
import app.common.util.inTransaction
import app.consultation.detail.ConsultationDetailFragment
import app.consultation.list.ConsultationAdapter
import app.core.base.AppPreferences
import app.core.base.BaseFragment
import app.session.callback.SessionActionListener
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.R
import com.bravovan.android.mission.consultation.ConsultationResult
import kotlinx.android.synthetic.main.fragment_session.*
import javax.inject.Inject

class ConsultationFragment : BaseFragment<ConsultationViewModel>(), SessionActionListener {

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var appSharedPref: AppPreferences
  /**
   * On a successful load this is replaced by the response's result list, and the adapter is built
   * on that same list.
   */
  var consultationResults: MutableList<ConsultationResult> = mutableListOf()
  override fun openConsultation(id: String) {
    val fragment = ConsultationDetailFragment()
   val bundle = Bundle()
    bundle.putString(getString(R.string.key_id), id)
fragment.arguments = bundle
    // activity is null once the fragment is detached, and then no transaction runs.
    activity?.supportFragmentManager?.inTransaction {
      // Adding to the back stack lets the back button return to this list after the replace.
      addToBackStack("ConsultationFragment")
      replace(R.id.frame_container, fragment)
    }
  }

  /**
   * The progress dialog closes when the view model answers, and the file opens when it is a
   * file; a failed download answers null.
   */
  override fun downloadFile(url: String) {
    showProgressDialog()
    // This observes with the fragment itself, not viewLifecycleOwner, so the observer stays until
    // the fragment is destroyed.
    viewModel.downloadFile(url).observe(this, Observer {
      dismissProgressDialog()
      if (it == null) {
        Toast.makeText(context, R.string.message_something_went_wrong, Toast.LENGTH_SHORT).show()
        return@Observer
      }
      Toast.makeText(context, R.string.message_file_success, Toast.LENGTH_SHORT).show()
      FileUtils.openFile(context, it)
    })

  }

  override fun createViewModel(): ConsultationViewModel =
    ViewModelProviders.of(this, viewModelFactory).get(ConsultationViewModelImpl::class.java)

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    inflater.inflate(R.layout.fragment_session, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The toolbar title is set only when the host is HomeNavigationActivity.
    if (activity is HomeNavigationActivity) {
      (activity as HomeNavigationActivity).setToolbarTitle(getString(R.string.title_consultation))
    }
    recyclerSession.layoutManager = LinearLayoutManager(context)
    progressBar.visibility = View.VISIBLE
    recyclerSession.visibility = View.GONE
    // The request carries only this id, sent as the user_id parameter.
    val userId = appSharedPref.userId
    // Each call returns a new LiveData and starts a new load. viewLifecycleOwner stops updates
    // once this view is destroyed.
    viewModel.loadConsultation(ConsultationRequest(userId)).observe(viewLifecycleOwner, Observer {
      progressBar.visibility = View.GONE
      // Only status 1 and a failed request's null are handled; any other status just hides the
      // progress bar.
      when (it?.status) {
        null -> Toast.makeText(context, R.string.message_something_went_wrong, Toast.LENGTH_SHORT).show()
        1 -> {
          // Both a null and an empty result show the no-result toast and leave the list hidden.
          if (it.result.isNullOrEmpty()) {
            Toast.makeText(context, R.string.no_result_found, Toast.LENGTH_SHORT).show()
          } else {
            recyclerSession.visibility = View.VISIBLE
            consultationResults = it.result
            recyclerSession.adapter = ConsultationAdapter(consultationResults, context, this)
          }
        }
      }
    })
  }

  override fun onDestroyView() {
    // Recycles the rows, which stops their countdowns.
    recyclerSession.adapter = null
    super.onDestroyView()
  }

}
