// Stand-in for the view properties that the Kotlin Android Extensions plugin (Gradle only)
// generates for res/layout/fragment_session.xml.
package kotlinx.android.synthetic.main.fragment_session

import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bravovan.android.R

val Fragment.progressBar: ProgressBar get() = requireView().findViewById(R.id.progressBar)
val Fragment.recyclerSession: RecyclerView get() = requireView().findViewById(R.id.recyclerSession)
