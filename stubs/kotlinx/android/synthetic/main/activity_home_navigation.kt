// Stand-in for the view properties that the Kotlin Android Extensions plugin (Gradle only)
// generates for res/layout/activity_home_navigation.xml.
package kotlinx.android.synthetic.main.activity_home_navigation

import android.app.Activity
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.bravovan.android.R
import com.google.android.material.navigation.NavigationView

/**
 * Each read calls findViewById again, while the plugin's generated properties cache the found view
 * for each activity.
 */
val Activity.drawer_layout: DrawerLayout get() = findViewById(R.id.drawer_layout)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.txtTitle: TextView get() = findViewById(R.id.txtTitle)
val Activity.nav_view: NavigationView get() = findViewById(R.id.nav_view)
val Activity.btImport: Button get() = findViewById(R.id.btImport)
val Activity.btNotification: ImageButton get() = findViewById(R.id.btNotification)
val Activity.btSettings: ImageButton get() = findViewById(R.id.btSettings)
val Activity.layoutHome: TextView get() = findViewById(R.id.layoutHome)
val Activity.layoutExit: TextView get() = findViewById(R.id.layoutExit)
