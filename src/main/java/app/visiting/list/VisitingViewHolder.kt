/*
 * Holds the views of one item_visiting row, looked up once through ResourceIds when the holder is
 * built. It also keeps the countdown timer that VisitingAdapter starts for the row.
 */
package app.visiting.list

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.ResourceIds

class VisitingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Null until the adapter starts a countdown for this row. The adapter cancels it on each
     * rebind and recycle.
     */
    var timer:CountDownTimer?=null
    val subjectView: TextView = view.findViewById(ResourceIds.txtSubject)
    val sessionNoView: TextView = view.findViewById(ResourceIds.txtSessionNo)
    val meetingTypeView: TextView =view.findViewById(ResourceIds.txtMeetingType)
    val meetingDateView: TextView = view.findViewById(ResourceIds.txtMeetingDate)
    val dueTimeView: TextView = view.findViewById(ResourceIds.txtDueTime)
    val downloadButton: ImageButton = view.findViewById(ResourceIds.ibDownload)
    val viewButton: ImageButton = view.findViewById(ResourceIds.ibView)
    val expandColumn: LinearLayout = view.findViewById(ResourceIds.layoutExpandCol)
    /**
     * The expandable part of the row, shown or hidden by the adapter according to the item's
     * checked field.
     */
    val contentLayout: LinearLayout = view.findViewById(ResourceIds.layoutContent)
    val plusMinusButton: ImageButton = view.findViewById(ResourceIds.ibPlusMinus)

}
