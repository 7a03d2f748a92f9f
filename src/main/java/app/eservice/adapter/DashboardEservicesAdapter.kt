/*
 * Binds e-service results to dashboard rows, each showing the case number, the service type and
 * one of three status labels. Rows are inflated from the item layout with the context given to the
 * constructor. The view holder looks up each row's views once when it is created.
 */
package app.eservice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.ResourceIds
import app.session.callback.SessionActionListener
import com.bravovan.android.R
import com.bravovan.android.eservice.EserviceResult

class DashboardEservicesAdapter(items: List<EserviceResult>, context: Context?, clickInterface: SessionActionListener) :
    RecyclerView.Adapter<DashboardEservicesAdapter.DashboardViewHolder>() {
    private val items: List<EserviceResult> = items
    private val context: Context?

    override fun onBindViewHolder(holder: DashboardViewHolder, i: Int) {
        // Concatenating with an empty string turns caseNumber into a String whatever its type.
        holder.tvNumber.setText("" + items[i].caseNumber)
        holder.tvType.setText(items[i].serviceTypes)

        // Status badge: approved when there is neither a case nor a rejection
        if (items[i].caseId.isNullOrEmpty() && items[i].isReject?.contains("1") != true) {
            holder.txtApproved.setVisibility(View.VISIBLE)
            holder.txtReject.setVisibility(View.GONE)
            holder.txtPending.setVisibility(View.GONE)
        }

        // A non-empty caseId means pending. The first check required an empty caseId, so at most
        // one of these two blocks runs.
        if (!items[i].caseId.isNullOrEmpty() && items[i].caseId!!.length > 0) {
            holder.txtApproved.setVisibility(View.GONE)
            holder.txtReject.setVisibility(View.GONE)
            holder.txtPending.setVisibility(View.VISIBLE)
        }

        // Rejection is checked last, so it wins over pending: caseId "42" with isReject "1" leaves
        // only the reject label visible. Because contains matches "1" anywhere, "10" also counts
        // as rejected. Between them the three checks cover every combination, so each bind sets
        // all three labels, which matters because a recycled holder keeps the previous row's
        // visibilities.
        if (items[i].isReject != null && items[i].isReject!!.contains("1")) {
            holder.txtApproved.setVisibility(View.GONE)
            holder.txtReject.setVisibility(View.VISIBLE)
            holder.txtPending.setVisibility(View.GONE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): DashboardViewHolder {
        return DashboardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dashboard_eservices, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Holds one row's views, each found by id once at creation so binding does no lookups.
     */
    class DashboardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvNumber: TextView
        val tvType: TextView
        val txtReject: TextView
        val txtApproved: TextView
        val txtPending: TextView

        init {
            tvNumber = view.findViewById(ResourceIds.txtNumber)
            tvType = view.findViewById(ResourceIds.txtType)
            txtReject = view.findViewById(ResourceIds.txtReject)
            txtApproved = view.findViewById(ResourceIds.txtApprove)
            txtPending = view.findViewById(ResourceIds.txtPending)
        }
    }

    init {
        this.context = context
    }
}
