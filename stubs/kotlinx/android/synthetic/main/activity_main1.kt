// Stand-in for the view properties that the Kotlin Android Extensions plugin (Gradle only)
// generates for res/layout/activity_main1.xml.
package kotlinx.android.synthetic.main.activity_main1

import android.app.Activity
import android.widget.Button
import android.widget.ProgressBar
import com.bravovan.android.R

val Activity.btPartner: Button get() = findViewById(R.id.btPartner)
val Activity.btSocialRes: Button get() = findViewById(R.id.btSocialRes)
val Activity.btEService: Button get() = findViewById(R.id.btEService)
val Activity.btForgotPassword: Button get() = findViewById(R.id.btForgotPassword)
val Activity.btNewAccount: Button get() = findViewById(R.id.btNewAccount)
val Activity.progressBar: ProgressBar get() = findViewById(R.id.progressBar)
