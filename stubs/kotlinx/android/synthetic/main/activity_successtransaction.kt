// Stand-in for the view properties that the Kotlin Android Extensions plugin (Gradle only)
// generates for res/layout/activity_successtransaction.xml.
package kotlinx.android.synthetic.main.activity_successtransaction

import android.app.Activity
import android.widget.ProgressBar
import android.widget.TextView
import com.bravovan.android.R

val Activity.progressBar: ProgressBar get() = findViewById(R.id.progressBar)
val Activity.txtPaymentStatus: TextView get() = findViewById(R.id.txtPaymentStatus)
val Activity.txtPaymentResult: TextView get() = findViewById(R.id.txtPaymentResult)
val Activity.textView: TextView get() = findViewById(R.id.textView)
