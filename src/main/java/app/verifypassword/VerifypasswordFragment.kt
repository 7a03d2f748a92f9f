/*
 * Lets the user enter an OTP and a new password, checks the input locally, and then sends it
 * through the view model. While the request runs, the window ignores touches and the progress bar
 * shows. The observer undoes both and then acts on the result: status 1 opens MainActivity and
 * finishes the host activity, any other status reports an invalid OTP, and null reports a generic
 * error. A separate button swaps this fragment for ForgotPasswordFragment inside frame_container.
 */
package app.verifypassword

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.common.util.inTransaction
import app.core.base.AppPreferences
import app.core.base.BaseFragment
import app.forgotpassword.ForgotPasswordFragment
import com.bravovan.android.MainActivity
import com.bravovan.android.R
import com.bravovan.android.verifypassword.VerifypasswordResponse
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.fragment_verify_password.*
import javax.inject.Inject

class VerifypasswordFragment : BaseFragment<VerifypasswordViewModel>() {


    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appSharedPref: AppPreferences

    /**
     * The view model is scoped to this fragment through the injected factory, so viewModelFactory
     * must be injected before this runs or the lateinit access throws.
     */
    override fun createViewModel(): VerifypasswordViewModel
            = ViewModelProviders.of(this, viewModelFactory).get(VerifypasswordViewModelImpl::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_verify_password, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The bar starts hidden and is shown only while a request is pending.
        progressBar.setVisibility(View.GONE)


        val passwordObserver = Observer<VerifypasswordResponse> {

            // This undoes the FLAG_NOT_TOUCHABLE set before the request; without it the screen
            // would stay unresponsive after any result.
            activity?.getWindow()?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            progressBar.setVisibility(View.GONE)

            if (it != null) {
                // Only a status of exactly 1 counts as success; a null status or any other value,
                // such as 0, falls to the invalid-OTP message.
                if (it?.status != null && it?.status == 1) {
                    Toast.makeText(context, getString(R.string.message_password_success), Toast.LENGTH_SHORT).show()
                    startActivity(Intent(context, MainActivity::class.java))
                    activity?.finish()
                } else {
                    Toast.makeText(context, getString(R.string.message_invalid_otp), Toast.LENGTH_SHORT).show()
                }


            }

            // The view model posts null when the request fails with an error.
            if (it == null)
                Toast.makeText(context, getString(R.string.message_something_went_wrong), Toast.LENGTH_SHORT).show()

        }



        btDontOtp.setOnClickListener {

            activity?.also {
                it.supportFragmentManager?.inTransaction {

                    replace(R.id.frame_container, ForgotPasswordFragment())
                }
            }

        }



        btnVerify.setOnClickListener {

            hideKeyboard()

            // The OTP, the password and the user id stored in preferences must all be present
            // before any length check.
            if (etOtp.text.isNotEmpty() && etPassword.text.isNotEmpty() && appSharedPref.userId.length > 0) {

                // The accepted password length is 6 to 8 characters, so 5 characters stops here.
                if(etPassword.text.toString().length < 6){

                    Toast.makeText(context, getString(R.string.message_password_too_short), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener

                }

                // A password of 9 or more characters stops here.
                if(etPassword.text.toString().length > 8){

                    Toast.makeText(context, getString(R.string.message_password_too_long), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener

                }

                // block touches while the request is running
                activity?.getWindow()?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                progressBar.setVisibility(View.VISIBLE)

                // The result arrives through passwordObserver, which clears the touch block and
                // hides the progress bar.
                viewModel.verifyPassword(VerifypasswordRequest(appSharedPref.userId, etOtp.text.toString(), etPassword.text.toString())).observe(this, passwordObserver)

            } else {
                // Shown when any of the three required values is empty.
                Snackbar.make(view, getString(R.string.message_enter_details), Snackbar.LENGTH_SHORT).show()
            }


        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
