/*
 * Shows the sign-up form, validates it on a register click and sends the request through the view
 * model. A valid click blocks touches on the window and shows the progress bar, and resultObserver
 * undoes both when a response or null arrives. On status 1 the user id and token are stored in
 * preferences, the user is marked registered but not logged in, and the OTP screen replaces this
 * one. Cancel swaps back to the login screen.
 */
package app.register

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.common.util.inTransaction
import app.core.base.AppPreferences
import app.core.base.BaseFragment
import app.login.LoginFragment
import app.login.otp.VerifyOtpFragment
import com.bravovan.android.R
import com.bravovan.android.TermsWebActivity
import com.bravovan.android.register.RegisterRequest
import com.bravovan.android.register.RegisterResponse
import com.google.android.material.snackbar.Snackbar
import com.hbb20.CountryCodePicker
import javax.inject.Inject

class RegisterFragment : BaseFragment<RegisterViewModel>() {

    /**
     * Used by createViewModel, so it must be injected before the view model is first requested.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Receives the login flags, user id and token once registration succeeds.
     */
    @Inject
    lateinit var appSharedPref: AppPreferences

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_register, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.txtTerms).setOnClickListener {
            val intent = Intent(context, TermsWebActivity::class.java)
            startActivity(intent)
        }

        // Hidden at start; only a register click that passes validation shows it.
        view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        // Built once per view and reused for each register call; a null value means the request
        // failed.
        val resultObserver = Observer<RegisterResponse> {

            // Re-enables the touches that were blocked when the request was sent.
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

            view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

            it?.let {
                // Only status 1 counts as success; any other or missing status falls through to
                // the server message or to a generic problem toast.
                if (it.status != null && it.status == 1) {

                    // Marks the account as registered but neither logged in nor OTP-verified.
                    appSharedPref.loggedIn = false
                    appSharedPref.loggedInOtpVerified = false
                    appSharedPref.registered = true

                    appSharedPref.userId = it.user_id.toString()
                    if (it.result != null && it.result != null) {
                        // The result's name is stored as the token.
                        appSharedPref.token = it.result!!.name
                    }

                    // Replaces this fragment with the OTP screen in the same container; this is
                    // skipped if the fragment is no longer attached to an activity.
                    activity?.apply {
                        supportFragmentManager.inTransaction {
                            replace(R.id.frame_container, VerifyOtpFragment())
                        }
                    }

                    Toast.makeText(
                        context,
                        getString(R.string.message_register_success),
                        Toast.LENGTH_SHORT
                    ).show()


                } else if (it.message != null) {
                    Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.message_register_problem),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }


            // Covers the null that the view model posts when the request errors.
            if (it == null) {
                Toast.makeText(
                    context,
                    getString(R.string.message_something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            }

        }

        view.findViewById<Button>(R.id.btCancel).setOnClickListener {

            activity?.apply {
                supportFragmentManager.inTransaction {
                    replace(R.id.frame_container, LoginFragment())
                }
            }
        }

        // Each password field gets its own filter; assigning filters replaces any filters the
        // layout set on the field.
        val passFilter1 = PasswordNoWhitespaceFilter()
        view.findViewById<EditText>(R.id.etPassword).filters = (arrayOf<InputFilter>(passFilter1))

        val passFilter2 = PasswordNoWhitespaceFilter()
        view.findViewById<EditText>(R.id.etConfirmPassword).filters = (arrayOf<InputFilter>(passFilter2))

        view.findViewById<Button>(R.id.btRegister).setOnClickListener {
            hideKeyboard()

            // For example "0042" becomes "42" and "000" becomes "0", so an all-zero entry still
            // passes the non-empty check below.
            var number =
                view.findViewById<EditText>(R.id.etNumber).text.toString()
            // strip leading zeros, keeping a lone "0"
            number = number.replace("^0+(?!$)".toRegex(), "")

            // Only emptiness is checked here, and the password rules run only after this gate
            // passes; any empty field or an unchecked terms box gives a snackbar instead.
            when {
                view.findViewById<EditText>(R.id.etName).text.isNotEmpty() &&
                        view.findViewById<EditText>(R.id.etEmail).text.isNotEmpty() &&
                        number.isNotEmpty()
                        && view.findViewById<EditText>(R.id.etPassword).text.isNotEmpty()
                        && view.findViewById<CheckBox>(R.id.cbTermsAndCond).isChecked
                -> {

                    // Allowed length is 6 to 8 characters inclusive: "abc12" (5) and "abcd12345"
                    // (9) are rejected with their own toasts, and the first failing check ends the
                    // click.
                    if (view.findViewById<EditText>(R.id.etPassword).text.toString().length < 6) {
                        Toast.makeText(
                            context,
                            getString(R.string.message_password_too_short),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    if (view.findViewById<EditText>(R.id.etPassword).text.toString().length > 8) {
                        Toast.makeText(
                            context,
                            getString(R.string.message_password_too_long),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    // The confirmation must match exactly; whitespace cannot differ, since both
                    // fields reject it.
                    if (view.findViewById<EditText>(R.id.etPassword).text.toString() !=
                        view.findViewById<EditText>(R.id.etConfirmPassword).text.toString()
                    ) {
                        Toast.makeText(
                            context,
                            getString(R.string.message_new_confirm_same),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }

                    // Blocks all touches on the window while the request runs, so the form cannot
                    // be submitted again; the observer clears the flag.
                    activity?.window?.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )

                    view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE

                    // Sends the name, email, password, the picker's country code and the stripped
                    // number, with an empty last field, and delivers the result to resultObserver
                    // for this fragment's lifecycle.
                    viewModel.register(
                        RegisterRequest(
                            view.findViewById<EditText>(R.id.etName).text.toString(),
                            view.findViewById<EditText>(R.id.etEmail).text.toString(),
                            view.findViewById<EditText>(R.id.etPassword).text.toString(),
                            view.findViewById<CountryCodePicker>(R.id.ccpCode).selectedCountryCode,
                            number,
                            ""
                        )
                    ).observe(
                        this,
                        resultObserver
                    )
                }
                else -> {
                    Snackbar.make(
                        view,
                        getString(R.string.message_register_fail),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }


        }

    }

    /**
     * Gets RegisterViewModelImpl through the injected factory, scoped to this fragment.
     */
    override fun createViewModel(): RegisterViewModel {
        return ViewModelProviders.of(this, viewModelFactory)
            .get(RegisterViewModelImpl::class.java)
    }

}
