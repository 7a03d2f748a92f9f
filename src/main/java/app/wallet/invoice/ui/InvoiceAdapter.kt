package app.wallet.invoice.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.session.callback.SessionActionListener
import app.wallet.WalletResult
import com.bravovan.android.R
import java.text.NumberFormat

internal class InvoiceAdapter(
    val items: List<WalletResult>,
    private val context: Context?,
    val clickInterface: SessionActionListener
) : RecyclerView.Adapter<InvoiceViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): InvoiceViewHolder {
        val v =
            LayoutInflater.from(context).inflate(R.layout.item_wallet, parent, false)
        return InvoiceViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: InvoiceViewHolder, i: Int) {
        viewHolder.txtDueDate.text = items[i].dueDate
        viewHolder.txtTotalCost.text = items[i].subtotal
        viewHolder.txtDueTime.text = items[i].mainInvoiceNo
        // VAT is total minus subtotal, e.g. "115.00" - "100.00" = "15.00". BigDecimal keeps the
        // decimal scale without float rounding. A missing or non-numeric amount leaves it empty.
        val b1 = items[i].total.toBigDecimalOrNull()
        val b2 = items[i].subtotal.toBigDecimalOrNull()
        val vat = if (b1 != null && b2 != null) b1.subtract(b2) else ""
        viewHolder.txtVat.text = vat.toString()
        viewHolder.txtTotalAmount.text = items[i].total
        viewHolder.txtTotalAmount.text = items[i].total
        // taxPer is formatted with the device locale and given a percent sign; a null one counts
        // as 0, as a missing one does. With a null context the format string is empty.
        viewHolder.lblDueTime.text = String.format(
            context?.getString(R.string.label_vat_0_5) ?: "",
            NumberFormat.getInstance().format(items[i].taxPer ?: 0f) + "%"
        )
        // Status matching ignores case. An unmatched status leaves the text and background from
        // the item this holder last showed.
        if (items[i].paymentStatus.equals("paid", ignoreCase = true)) {
            viewHolder.txtStatus.text = context?.getString(R.string.label_paid)
            viewHolder.txtStatus.setBackgroundResource(R.drawable.round_green_rect)
        } else if (items[i].paymentStatus.equals("unpaid", ignoreCase = true)) {
            viewHolder.txtStatus.text = context?.getString(R.string.label_unpaid)
            viewHolder.txtStatus.setBackgroundResource(R.drawable.round_red_rect)
        } else if (items[i].paymentStatus.equals("hold", ignoreCase = true)) {
            viewHolder.txtStatus.text = context?.getString(R.string.label_hold)
            viewHolder.txtStatus.setBackgroundResource(R.drawable.round_red_rect)
        } else if (items[i].paymentStatus.equals("process", ignoreCase = true)) {
            viewHolder.txtStatus.text = context?.getString(R.string.label_process)
            viewHolder.txtStatus.setBackgroundResource(R.drawable.round_red_rect)
        }
        viewHolder.txtStatus.setPadding(40, 10, 40, 10)
        viewHolder.txtInvoiceNumber.text =
            context?.getString(R.string.label_invoice_no) + " " + items[i].invoiceNo
        // The status goes in the tag so the click listener reads it from the view.
        viewHolder.rootView.tag = items[i].paymentStatus
        viewHolder.rootView.setOnClickListener {
            if (it.tag.toString().equals("unpaid", ignoreCase = true))
                clickInterface.openConsultation(items[i].id)
        }
        // Expanded state lives in the item's checked flag. Each bind shows it, and a tap sets
        // visibility from the flag before it is flipped.
        viewHolder.layoutContent.visibility = if (items[i].checked) View.VISIBLE else View.GONE
        viewHolder.layoutExpandCol.setOnClickListener {
            if (!items[i].checked) {
                viewHolder.layoutContent.visibility = View.VISIBLE
            } else {
                viewHolder.layoutContent.visibility = View.GONE
            }
            items[i].checked = !items[i].checked
        }
        viewHolder.ibDownload.setOnClickListener {
            clickInterface.downloadFile(items[i].fileUrl)
        }
    }

}
