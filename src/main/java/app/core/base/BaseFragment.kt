/*
 * Base for injected fragments that own one view model, with helpers for a blocking progress dialog
 * and for hiding the keyboard. Injection runs at attach, then onCreate gets viewModel from the
 * subclass's createViewModel, so the model can be used from onCreate onward.
 */
package app.core.base

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import com.bravovan.android.R
import dagger.android.support.AndroidSupportInjection

abstract class BaseFragment<T : ViewModelMarker> : BaseFragmentWithCache(), ViewModelHost<T> {
    private var progressDialog: ProgressDialog? = null
    lateinit var viewModel: T

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
    }

    fun dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    fun hideKeyboard() {
        // The non-null cast throws when the fragment is detached and activity is null.
        val inputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Each call builds a new non-cancelable dialog and replaces the stored reference, so
     * dismissProgressDialog closes only the latest one.
     */
    fun showProgressDialog() {
        progressDialog = ProgressDialog(activity)
        progressDialog?.isIndeterminate = true
        progressDialog?.setMessage(this.getString(R.string.label_downloading))
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }
}
