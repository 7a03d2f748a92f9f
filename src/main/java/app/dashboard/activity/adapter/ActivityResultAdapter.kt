/*
 * Shows a list of ActivityResult entries, one row each with date and text, and passes a tapped
 * entry to the given ActivityResultListener. Rows are inflated from item_activity and wrapped in
 * ActivityViewHolder. Binding stores the entry on the row view so that the click handler can read
 * it back.
 */
package app.dashboard.activity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.session.callback.ActivityResultListener
import com.bravovan.android.R
import com.bravovan.android.dashboard.activities.ActivityResult

class ActivityResultAdapter(
    private val items: List<ActivityResult>, private val context: Context?, private val clickInterface: ActivityResultListener
) : RecyclerView.Adapter<ActivityViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityViewHolder {
        val vh = LayoutInflater.from(context).inflate(R.layout.item_activity, parent, false)
        return ActivityViewHolder(vh)
    }

    override fun onBindViewHolder(holder: ActivityViewHolder, position: Int) {
        holder.tvTime.text = items[position].date
        holder.tvMessage.text = items[position].text

        // The click handler reads the entry from this tag, so a recycled row reports the entry it
        // was last bound to.
        holder.itemView.tag = items[position]
        holder.itemView.setOnClickListener { v ->
            val item = v.tag
            if (item != null) {
               clickInterface.onActivityResult(item as ActivityResult)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    fun getClickInterface(): ActivityResultListener = clickInterface

}
