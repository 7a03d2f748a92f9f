/*
 * Holds the views of one inflated invoice row. They are looked up once, when the holder is built,
 * so the adapter can fill them again on each bind without searching the view tree. Each lookup
 * runs in the constructor, and the fields are non-null, so an id missing from the layout makes
 * construction fail.
 */
package app.wallet.invoice.ui

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.home.ResourceIds

internal class InvoiceViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {

    val txtDueDate: TextView = view.findViewById(ResourceIds.txtDueDate)
    val txtTotalCost: TextView = view.findViewById(ResourceIds.txtTotalCost)
    val txtDueTime: TextView = view.findViewById(ResourceIds.txtDueTime)
    val lblDueTime: TextView = view.findViewById(ResourceIds.lblDueTime)
    val txtVat: TextView = view.findViewById(ResourceIds.txtVat)
    val txtTotalAmount: TextView = view.findViewById(ResourceIds.txtTotalAmount)
    val txtStatus: TextView = view.findViewById(ResourceIds.txtStatus)
    val txtInvoiceNumber: TextView = view.findViewById(ResourceIds.txtInvoiceNumber)
    /**
     * rootView is the row itself. The adapter stores the payment status in its tag and reads it
     * back in the row's click listener.
     */
    val rootView: View = view
    /**
     * layoutExpandCol is the tap target that switches layoutContent between visible and gone.
     */
    val layoutExpandCol: LinearLayout = view.findViewById(ResourceIds.layoutExpandCol)
    val layoutContent: ConstraintLayout = view.findViewById(ResourceIds.layoutContent)
    val ibDownload: ImageButton = view.findViewById(ResourceIds.ibDownload)
}
