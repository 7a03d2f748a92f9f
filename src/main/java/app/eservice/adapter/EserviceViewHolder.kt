/*
 * Holds the views of one e-service row, each found by id once when the holder is created, so
 * EserviceAdapter can bind without lookups.
 */
package app.eservice.adapter

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.ResourceIds

class EserviceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The adapter puts the case number in this view, which is found through the txtLitigation id.
     */
    val tvDueDate: TextView = view.findViewById(ResourceIds.txtLitigation)
    val layoutExpand: LinearLayout = view.findViewById(ResourceIds.layoutExpandCol)
    val layoutContent: LinearLayout = view.findViewById(ResourceIds.layoutContent)
    val txtReject: TextView = view.findViewById(ResourceIds.txtReject)
    val txtApproved: TextView = view.findViewById(ResourceIds.txtApprove)
    val txtPending: TextView = view.findViewById(ResourceIds.txtPending)
    val tvServiceType: TextView = view.findViewById(ResourceIds.tvServiceType)
    val btViewEservice: Button = view.findViewById(ResourceIds.btViewEservice)
    val btEditEservice: Button = view.findViewById(ResourceIds.btEditEservice)
    /**
     * This status area is the click target that shows a reject note when the reject label is
     * visible.
     */
    val layoutStatus: LinearLayout = view.findViewById(ResourceIds.layoutStatus)

}
