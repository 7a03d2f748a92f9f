/*
 * Binds e-service results to expandable rows, each with a status label, view and edit buttons and
 * a tappable status area. Each bind sets the labels and the content visibility from the item. It
 * then installs click listeners that read the item at the bound position and pass ids or the
 * reject note to the EserviceActionListener. Expansion state lives in the item's checked flag, so
 * it survives holder recycling.
 */
package app.eservice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.session.callback.EserviceActionListener
import com.bravovan.android.R
import com.bravovan.android.eservice.EserviceResult

class EserviceAdapter(val items: List<EserviceResult>, private val context: Context?, val clickInterface: EserviceActionListener) : RecyclerView.Adapter<EserviceViewHolder>() {

    override fun onBindViewHolder(holder: EserviceViewHolder, position: Int) {
        holder.tvDueDate.text = items[position].caseNumber
        holder.tvServiceType.text = items[position].serviceTypes

        // Status badge: each later check may override the earlier one. Approved when there is
        // neither a case nor a rejection.
        if (items[position].caseId.isNullOrEmpty() && items[position].isReject != "1") {
            holder.txtApproved.visibility = View.VISIBLE
            holder.txtReject.visibility = View.GONE
            holder.txtPending.visibility = View.GONE
        }
        // A non-empty caseId switches the row to pending and overrides approved.
        if (items[position].caseId != null) {
            if (items[position].caseId!!.isNotEmpty()) {
                holder.txtApproved.visibility = View.GONE
                holder.txtReject.visibility = View.GONE
                holder.txtPending.visibility = View.VISIBLE
            }
        }
        if (items[position].isReject != null) {
            // Unlike the dashboard adapter, isReject must equal "1" exactly, so "10" is not
            // rejected. This check runs last, so caseId "42" with isReject "1" shows reject.
            if (items[position].isReject!! == "1") {
                holder.txtApproved.visibility = View.GONE
                holder.txtReject.visibility = View.VISIBLE
                holder.txtPending.visibility = View.GONE
            }
        }

        // Content shows when checked was false, then checked flips. The state lives on the item,
        // not on the holder, and each bind shows it.
        holder.layoutContent.visibility = if (items[position].checked) View.VISIBLE else View.GONE
        // These listeners index items by the position captured when this bind ran.
        holder.layoutExpand.setOnClickListener {
            if (!items[position].checked) {
                holder.layoutContent.visibility = View.VISIBLE
            } else {
                holder.layoutContent.visibility = View.GONE
            }
            items[position].checked = !items[position].checked
        }


        holder.btViewEservice.setOnClickListener {
            items[position].id?.let {
                clickInterface.openDetail(it)
            }
        }

        // View reports the item id through openDetail and reports nothing when the id is null.
        holder.btViewEservice.setOnClickListener {
            items[position].id?.let { clickInterface.openDetail(it) }
        }

        // Edit reports the id through openEdit. Nothing is reported when the id is null.
        holder.btEditEservice.setOnClickListener {
            items[position].id?.let { id ->
                clickInterface.openEdit(id)
            }
        }

        holder.layoutStatus.setOnClickListener {
            // The note is offered only when the reject label is showing, as the status checks
            // above decided. The label's visibility is read from the holder at click time.
            if (holder.txtReject.visibility == View.VISIBLE) {
                // Only the id is tested for null; rejectNote is passed as it stands.
                items[position].id?.let { clickInterface.showRejectNote(items[position].rejectNote) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): EserviceViewHolder {
        return EserviceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_eservices, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
