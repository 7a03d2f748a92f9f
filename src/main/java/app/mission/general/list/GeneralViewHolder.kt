/*
 * Caches the views of one item_general row, looking each up once by id when the holder is created,
 * so the adapter's repeated binds reuse the same references. It also carries the row's running
 * countdown between binds.
 */
package app.mission.general.list

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.ResourceIds

class GeneralViewHolder(view: View): RecyclerView.ViewHolder(view) {
    val tvSessionNo = itemView.findViewById<TextView>(ResourceIds.txtSessionNo)
    val tvDueTime = itemView.findViewById<TextView>(ResourceIds.txtDueTime)
    val tvMissionType = itemView.findViewById<TextView>(ResourceIds.txtMissionType)
    val tvMissionDate = itemView.findViewById<TextView>(ResourceIds.txtMissionDate)
    val tvMissionTime = itemView.findViewById<TextView>(ResourceIds.txtMissionTime)
    val tvSubject = itemView.findViewById<TextView>(ResourceIds.txtSubject)
    val ibDownload = itemView.findViewById<ImageButton>(ResourceIds.ibDownload)
    val ibViewDetail = itemView.findViewById<ImageButton>(ResourceIds.ibView)
    val layoutExpandCol = itemView.findViewById<LinearLayout>(ResourceIds.layoutExpandCol)
    val layoutContent = itemView.findViewById<LinearLayout>(ResourceIds.layoutContent)
    val ibPlusMinus = itemView.findViewById<ImageButton>(ResourceIds.ibPlusMinus)
    /**
     * Set by the adapter when a row starts a countdown and kept so the next bind or onViewRecycled
     * can cancel it; null until the first countdown starts.
     */
    var timer: CountDownTimer? = null
}
