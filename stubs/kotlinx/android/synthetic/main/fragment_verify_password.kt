// Stand-in for the view properties that the Kotlin Android Extensions plugin (Gradle only)
// generates for res/layout/fragment_verify_password.xml.
package kotlinx.android.synthetic.main.fragment_verify_password

import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.bravovan.android.R

val Fragment.progressBar: ProgressBar get() = requireView().findViewById(R.id.progressBar)
val Fragment.etOtp: EditText get() = requireView().findViewById(R.id.etOtp)
val Fragment.etPassword: EditText get() = requireView().findViewById(R.id.etPassword)
val Fragment.btnVerify: Button get() = requireView().findViewById(R.id.btnVerify)
val Fragment.btDontOtp: Button get() = requireView().findViewById(R.id.btDontOtp)
