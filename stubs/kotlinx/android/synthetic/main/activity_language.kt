// Stand-in for the view properties that the Kotlin Android Extensions plugin (Gradle only)
// generates for res/layout/activity_language.xml.
package kotlinx.android.synthetic.main.activity_language

import android.app.Activity
import android.widget.Button
import com.bravovan.android.R

val Activity.btnAr: Button get() = findViewById(R.id.btnAr)
val Activity.btnEn: Button get() = findViewById(R.id.btnEn)
