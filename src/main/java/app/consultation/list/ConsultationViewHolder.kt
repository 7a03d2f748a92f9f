/*
 * Caches a consultation row's child views, looked up once by ResourceIds when the holder is
 * created, so later binds do not search the view tree again. timer holds the countdown that writes
 * into dueTimeView; the adapter cancels it and replaces it.
 */
package app.consultation.list

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.ResourceIds

class ConsultationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val sessionNoView: TextView = itemView.findViewById(ResourceIds.txtSessionNo)
    val typeView: TextView = itemView.findViewById(ResourceIds.txtType)
    val dueTimeView: TextView = itemView.findViewById(ResourceIds.txtDueTime)
    val subjectView: TextView = itemView.findViewById(ResourceIds.txtSubject)
    val dateView: TextView = itemView.findViewById(ResourceIds.txtConsultationDate)
    val downloadButton: ImageButton = itemView.findViewById(ResourceIds.ibDownload)
    val viewButton: ImageButton = itemView.findViewById(ResourceIds.ibView)
    val expandLayout: LinearLayout = itemView.findViewById(ResourceIds.layoutExpandCol)
    val contentLayout: LinearLayout = itemView.findViewById(ResourceIds.layoutContent)
    val plusMinusButton: ImageButton = itemView.findViewById(ResourceIds.ibPlusMinus)
    /**
     * Null until the adapter starts a countdown for this holder. After a cancel it still points to
     * the stopped timer.
     */
    var timer: CountDownTimer? = null

}
