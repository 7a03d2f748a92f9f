/*
 * Holds the time and message TextViews of one activity row, looked up once when the holder is
 * created.
 */
package app.dashboard.activity.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.ResourceIds

class ActivityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvTime: TextView = itemView.findViewById(ResourceIds.txtTime)
    val tvMessage: TextView = itemView.findViewById(ResourceIds.txtMessage)

}
