// Stand-in for the view properties that the Kotlin Android Extensions plugin (Gradle only)
// generates for res/layout/fragment_chat.xml.
package kotlinx.android.synthetic.main.fragment_chat

import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bravovan.android.R

val Fragment.progressBar: ProgressBar get() = requireView().findViewById(R.id.progressBar)
val Fragment.recyclerChat: RecyclerView get() = requireView().findViewById(R.id.recyclerChat)
val Fragment.progressBarLoad: ProgressBar get() = requireView().findViewById(R.id.progressBarLoad)
val Fragment.etMessage: EditText get() = requireView().findViewById(R.id.etMessage)
val Fragment.layoutSend: ImageButton get() = requireView().findViewById(R.id.layoutSend)
