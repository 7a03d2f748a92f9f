/*
 * Looks up each row's views once, when the holder is created, so that binding only sets text, tags
 * and listeners on them. timer holds the row's running countdown. The adapter replaces it when it
 * binds an open session with an end date and time, and cancels it before each rebind and when the
 * row is recycled.
 */
package app.session.list

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.home.ResourceIds

class SessionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val tvSessionNo: TextView = view.findViewById(ResourceIds.txtSessionNo)
    /**
     * This number and its label at lblEserviceNo both carry the case id and open the same detail
     * screen.
     */
    val tvEServiceNo: TextView = view.findViewById(ResourceIds.txtEServiceNo)
    val tvTime: TextView = view.findViewById(ResourceIds.txtTime)
    val tvRequirement: TextView = view.findViewById(ResourceIds.txtRequirement)
    val tvSubject: TextView = view.findViewById(ResourceIds.txtSubject)
    val tvJudicial: TextView = view.findViewById(ResourceIds.txtJudicial)
    val tvDueTime: TextView = view.findViewById(ResourceIds.txtDueTime)
    val tvDate: TextView = view.findViewById(ResourceIds.txtDate)
    val ibDownload: ImageButton = view.findViewById(ResourceIds.ibDownload)
    val ibViewDetail: ImageButton = view.findViewById(ResourceIds.ibView)
    val expandLayout: LinearLayout = view.findViewById(ResourceIds.layoutExpandCol)
    /**
     * Shown or hidden according to the item's checked flag, with plusMinusButton switching between
     * the plus and minus icons.
     */
    val layoutContent: ConstraintLayout = view.findViewById(ResourceIds.layoutContent)
    val plusMinusButton: ImageButton = view.findViewById(ResourceIds.ibPlusMinus)
    val lblEserviceNo: TextView = view.findViewById(ResourceIds.lblEServiceNo)
    /**
     * Stays null until the row first gets a countdown, so callers use a safe call to cancel it.
     */
    var timer:CountDownTimer? = null
}
