/*
 * Holds the views of one writings-list row, looked up by id once when the holder is built, so
 * binding does not search the row again. The timer field carries the row's running countdown.
 * WritingsAdapter sets it when binding and cancels it on rebind or recycle, so each holder has at
 * most one live timer.
 */
package app.writings.list

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.ResourceIds

class WritingViewHolder(view: View):RecyclerView.ViewHolder(view) {

    val sessionNoView = itemView.findViewById<TextView>(ResourceIds.txtSessionNo)
    val typeView = itemView.findViewById<TextView>(ResourceIds.txtType)
    val dueTimeView = itemView.findViewById<TextView>(ResourceIds.txtDueTime)
    val subjectView = itemView.findViewById<TextView>(ResourceIds.txtSubject)
    val dateView = itemView.findViewById<TextView>(ResourceIds.txtWritingDate)
    val downloadButton = itemView.findViewById<ImageButton>(ResourceIds.ibDownload)
    val viewButton = itemView.findViewById<ImageButton>(ResourceIds.ibView)
    val expandLayout = itemView.findViewById<LinearLayout>(ResourceIds.layoutExpandCol)
    val contentLayout = itemView.findViewById<LinearLayout>(ResourceIds.layoutContent)
    val plusMinusButton = itemView.findViewById<ImageButton>(ResourceIds.ibPlusMinus)

    var timer:CountDownTimer? = null
}
