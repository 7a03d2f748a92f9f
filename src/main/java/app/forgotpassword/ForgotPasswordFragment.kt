/*
 * Shows the forgot-password form and runs the reset request from it. The send button checks that
 * the username field is not empty, blocks touch input, shows the progress bar and asks the view
 * model for a response. One observer handles every response: it restores touch and hides the
 * progress bar, then on status 1 stores the returned user id and OTP in the shared preferences and
 * switches to the verify screen. The OTP and cancel buttons swap the same frame_container to the
 * verify or login screen without any request.
 */
package app.forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.home.ResourceIds
import app.core.base.AppPreferences
import app.core.base.BaseFragment
import app.common.util.inTransaction
import app.login.LoginFragment
import app.verifypassword.VerifypasswordFragment
import com.bravovan.android.R
import com.bravovan.android.forgotpassword.ForgotPasswordResponse
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class ForgotPasswordFragment : BaseFragment<ForgotPasswordViewModel>(){

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appSharedPref: AppPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = inflater.inflate(R.layout.fragment_forgot_password, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hidden at start so the spinner is shown only from a send click until a response arrives.
        requireView().findViewById<ProgressBar>(ResourceIds.progressBar)?.isVisible = false
        // Touch and spinner are restored before any branch, so success, rejection and failure all
        // leave the screen usable again.
        val observer = Observer<ForgotPasswordResponse> {response->
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            requireView().findViewById<ProgressBar>(ResourceIds.progressBar).isVisible = false
            if (response != null) {
                // Only status 1 counts as success; any other status falls to the
                // message_valid_email toast, whatever the server's message says.
                if (response.status == 1) {
                   // A null result stores nothing, but the verify screen still opens.
                   response.result?.let {
                       getSharedPref().userId = it.userid
                       getSharedPref().setOtp(it.otp)
                   }
                    activity?.supportFragmentManager?.inTransaction {
                        replace(R.id.frame_container, VerifypasswordFragment())
                    }

                    Toast.makeText(context, getString(R.string.message_otp_sent), Toast.LENGTH_SHORT).show()

                } else {
                    Toast.makeText(context, getString(R.string.message_valid_email), Toast.LENGTH_SHORT).show()
                }
            }

            // A null value comes from the view model's error path, not from a server reply.
            if (response == null) {
                Toast.makeText(context, getString(R.string.message_something_went_wrong), Toast.LENGTH_SHORT).show()
            }
        }
        // The OTP shortcut is only offered once a user id has been stored
        if( appSharedPref.userId.length > 0){
            requireView().findViewById<Button>(ResourceIds.btOtp).isVisible = true
        }else{
            requireView().findViewById<Button>(ResourceIds.btOtp).isVisible = false
        }

        requireView().findViewById<Button>(ResourceIds.btOtp).setOnClickListener {
            activity?.supportFragmentManager?.inTransaction {
                replace(R.id.frame_container, VerifypasswordFragment())
            }
        }
        requireView().findViewById<Button>(ResourceIds.btCancel).setOnClickListener {           
            activity?.supportFragmentManager?.inTransaction {
                replace(R.id.frame_container, LoginFragment())
            }
        }
       requireView().findViewById<Button>(ResourceIds.btSend).setOnClickListener {        

           hideKeyboard()
           val email = this.requireView().findViewById<EditText>(ResourceIds.etUsername)
           // Only emptiness is checked, so any non-empty text is sent as the email.
           if (email.text.isNotEmpty()) {
               // Block touch input while the request is running
               activity?.window?.setFlags(
                   WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                   WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
               )
               requireView().findViewById<ProgressBar>(ResourceIds.progressBar).isVisible = true
               // The fragment is the lifecycle owner, so LiveData removes this observer once the
               // fragment is destroyed.
               viewModel.forgotPassword(ForgotPasswordRequest(requireView().findViewById<EditText>(ResourceIds.etUsername).text.toString())).observe(this, observer)
           }else{
               Snackbar.make(view, R.string.message_enter_email, Snackbar.LENGTH_SHORT).show()
           }

       }

    }

    fun getSharedPref(): AppPreferences {
        return appSharedPref!!
    }
    /**
     * Resolves ForgotPasswordViewModelImpl through the injected factory, scoped to this fragment,
     * and hands it out as the interface type.
     */
    override fun createViewModel(): ForgotPasswordViewModel {      
        return ViewModelProviders.of(this, viewModelFactory).get(ForgotPasswordViewModelImpl::class.java)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
  
}
