/*
 * Screen where the user enters a login OTP. Tapping verify first checks that the OTP field and the
 * stored userId are non-empty. It then blocks touches, shows the progress bar and observes the
 * LiveData returned by the view model's verifyOtp. A single observer handles every reply: it
 * restores touches and hides progress, then acts on the result. Status 1 saves login state and
 * user data to AppPreferences and moves to HomeNavigationActivity, any other status shows an
 * invalid-OTP toast, and null shows a generic error. A second button swaps back to LoginFragment.
 */
package app.login.otp

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.home.ResourceIds
import app.core.base.AppPreferences
import app.core.base.BaseFragment
import app.common.util.inTransaction
import app.login.LoginFragment
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.R
import com.bravovan.android.verifyloginotp.VerifyLoginOtpRequest
import com.bravovan.android.verifyloginotp.VerifyLoginOtpResponse
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class VerifyOtpFragment : BaseFragment<VerifyOtpViewModel>() {

    /**
     * Injected and read in createViewModel, so it must be set before the view model is built.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Supplies the stored userId sent with each request and receives the login state written on
     * success.
     */
    @Inject lateinit var appSharedPref: AppPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_verification, container, false)
    }

    override fun createViewModel(): VerifyOtpViewModel {

        return ViewModelProviders.of(this, viewModelFactory).get(VerifyOtpViewModelImpl::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Progress stays hidden until a verify request is in flight.
        requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.GONE
        // Built once per view and reused for every click, so each request reports through this
        // same handler.
        val observer = Observer<VerifyLoginOtpResponse?> { response ->
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            // Touches and progress are restored before the status check, so the screen unlocks on
            // success, rejection and error alike.
            requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.GONE
            if (response != null) {
                when (response.status) {
                    // status 1 means the OTP was accepted
                    1 -> {
                        // Marks the session as logged in with the OTP verified, and clears the
                        // registered flag.
                        appSharedPref.loggedIn = true
                        appSharedPref.registered = false
                        appSharedPref.loggedInOtpVerified = true

                        // save response.result as user
                        response.result?.let {
                            appSharedPref.userId = it.id
                            appSharedPref.token = it.name
                            appSharedPref.setIdNumber(it.idNumbers)
                            appSharedPref.setIdType(it.idType)
                            appSharedPref.image = it.profileUrl
                        }

                        Toast.makeText(context, R.string.message_otp_verified, Toast.LENGTH_SHORT).show()
                        // Finishing first takes this activity off the back stack, so pressing back
                        // from home does not return to the OTP screen.
                        activity?.finish()
                        startActivity(Intent(context, HomeNavigationActivity::class.java))
                    }

                    else -> Toast.makeText(context, R.string.message_invalid_otp, Toast.LENGTH_SHORT).show()
                }
            }

            // The view model posts null when the request fails, so a failure ends up in this
            // generic error toast.
            if (response == null){
                Toast.makeText(context, getString(R.string.message_something_went_wrong), Toast.LENGTH_SHORT).show()
            }
        }

        // Lets the user abandon OTP entry by replacing the frame_container content with a fresh
        // LoginFragment.
        requireView().findViewById<Button>(ResourceIds.btDontOtp).setOnClickListener {

            activity?.let {
                it.supportFragmentManager?.inTransaction {
                    replace(R.id.frame_container, LoginFragment())
                }
            }
        }

        requireView().findViewById<Button>(ResourceIds.btnVerify)
                .setOnClickListener {
                    hideKeyboard()
                    val otp = requireView().findViewById<EditText>(ResourceIds.etOtp)
                    // Both a typed OTP and a stored userId are required; otherwise a snackbar asks
                    // for the OTP and no request is sent.
                    if (otp.text?.isNotEmpty()!!
                            && appSharedPref.userId.isNotEmpty()) {
                        // Blocks all touches on the window until the observer clears the flag,
                        // which prevents repeat submissions while the request is pending.
                        activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                        requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.VISIBLE
                        val request = VerifyLoginOtpRequest(
                                appSharedPref.userId,
                                requireView().findViewById<EditText>(ResourceIds.etOtp).text.toString())
                        // Each click passes the same observer and owner, so LiveData ignores the
                        // repeat registration. The view model returns one shared LiveData.
                        viewModel.verifyOtp(request).observe(this, observer)
                    } else {
                        // -1 is Snackbar's short duration.
                        Snackbar.make(view, getString(R.string.message_enter_otp), -1).show()
                    }
                }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
