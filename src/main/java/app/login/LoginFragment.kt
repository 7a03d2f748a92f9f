/*
 * Shows the login form and drives sign-in. A click on the login button first checks that both
 * fields have text, then shows the progress bar and blocks touches on the window. It then asks
 * Firebase for an instance ID token and sends the credentials with it through the view model. Each
 * returned LiveData is observed with one shared observer, which unblocks the window and hides the
 * progress bar before handling the response. A response with status 1 saves the user's details and
 * opens the OTP screen, another non-null response shows its message, and null shows a generic
 * error.
 */
package app.login

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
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
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import com.bravovan.android.R
import com.bravovan.android.login.LoginRequest
import com.bravovan.android.login.LoginResponse
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.iid.FirebaseInstanceId
import javax.inject.Inject

/**
 * viewModelFactory is read by createViewModel and appSharedPref by the login observer, so
 * injection must finish before either is used.
 */
class LoginFragment : BaseFragment<LoginViewModel>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appSharedPref: AppPreferences


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress bar starts hidden and is shown only while a login request is in flight.
        val progressBar = requireView().findViewById<ProgressBar>(ResourceIds.progressBar)
        progressBar.visibility = View.GONE

         val observer = object : Observer<LoginResponse> {
             override fun onChanged(response: LoginResponse?) {
                 // Touches were blocked when the request started, and clearing the flag here,
                 // before any branch, re-enables the screen for success, a server message and a
                 // null result alike.
                 activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                 val progressBar = requireView().findViewById<ProgressBar>(ResourceIds.progressBar)
                 progressBar.visibility = View.GONE
                 // Only status 1 counts as success; for example, status 0 with a non-null response
                 // falls to the next branch and shows that response's message.
                 if (response?.status == 1) {
                     Toast.makeText(context, getString(R.string.message_login_success), Toast.LENGTH_SHORT).show()
                     val result = response?.result
                     // Preferences are written only when the success response carries a result,
                     // but the OTP screen opens either way.
                     if (result != null) {
                         appSharedPref.userId = result.id
                         appSharedPref.loggedIn = true
                         // OTP-verified is reset to false while logged-in is set true, before the
                         // OTP screen opens.
                         appSharedPref.loggedInOtpVerified = false
                         appSharedPref.token = result.name
                         appSharedPref.image = result.image
                         appSharedPref.setIdNumber(result.idNumbers)

                         // The checkbox decides whether the typed username is kept, and unchecked
                         // stores an empty name so any earlier one is replaced.
                         val isChecked = requireView().findViewById<CheckBox>(ResourceIds.checkedTextView).isChecked
                         if (isChecked) {
                             appSharedPref.setLoginName(requireView().findViewById<EditText>(ResourceIds.etUsername).text.toString())
                         } else {
                             appSharedPref.setLoginName("")
                         }
                     }

                     // Navigation goes through the activity's fragment manager, so nothing happens
                     // if activity is null.
                     activity?.supportFragmentManager?.inTransaction(ShowVerifyOtpTransaction)
                 } else if (response != null) {
                     Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()

                 }
                 // A null value comes from the view model's error path, which posts null when the
                 // request fails.
                 if (response == null) {
                     Toast.makeText(context, getString(R.string.message_something_went_wrong), Toast.LENGTH_SHORT)
                         .show()
                 }
             }
         }

        requireView().findViewById<Button>(ResourceIds.btnLogin)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    hideKeyboard()
                    // Both fields must be non-empty; for example, a username with an empty
                    // password shows the snackbar and sends nothing.
                    if (requireView().findViewById<EditText>(ResourceIds.etUsername).text?.isNotEmpty()!! &&
                        requireView().findViewById<EditText>(ResourceIds.etPassword).text?.isNotEmpty()!!
                    ) {
                        val progressBar = requireView().findViewById<ProgressBar>(ResourceIds.progressBar)
                        progressBar.visibility = View.VISIBLE
                        // Blocks all touches on the window so the form can't be submitted again
                        // until the observer clears the flag.
                        activity?.window?.setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        )
                        // The token is fetched before any request, and the request is sent only
                        // from this callback, once the fetch completes.
                        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {
                            override fun onComplete(task: Task<InstanceIdResult>) {
                                // If the token fetch fails, login still goes ahead with an empty
                                // string in the token slot.
                                if (!task.isSuccessful) {
                                    Log.w("", "getInstanceId failed", task.exception)
                                    val data = viewModel.login(
                                        LoginRequest(
                                            requireView().findViewById<EditText>(ResourceIds.etUsername).text.toString(),
                                            requireView().findViewById<EditText>(ResourceIds.etPassword).text.toString(),
                                            "3".toString(),
                                            ""
                                        )                                    )
                                    // The early return keeps the path below from sending a second
                                    // request.
                                    data.observe(this@LoginFragment, observer)
                                    return
                                }

                                // Get new Instance ID token
                                val instanceIdResult: InstanceIdResult? = task.result
                                // token is null if the task result is null, and it is passed on as
                                // is.
                                val token = instanceIdResult?.token

                                val data = viewModel.login(
                                    LoginRequest(
                                        requireView().findViewById<EditText>(ResourceIds.etUsername).text.toString(),
                                        requireView().findViewById<EditText>(ResourceIds.etPassword).text.toString(),
                                        "3".toString(),
                                        token
                                    )
                                )
                                data.observe(this@LoginFragment, observer)



                            }
                        })



                    } else {
                        Snackbar.make(
                            view, "Please enter email and password", Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
            })
    }

    /**
     * Uses the injected factory to get a LoginViewModelImpl, exposed through the LoginViewModel
     * interface.
     */
    override fun createViewModel(): LoginViewModel {
        return ViewModelProviders.of(this, viewModelFactory).get(LoginViewModelImpl::class.java)
    }
}
