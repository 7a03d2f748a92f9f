/*
 * Binds a mutable list of writings to rows. Each row shows session fields, a download button only
 * when a report file exists, a view button, an expandable content area and a due-time cell. Button
 * taps read the report file or the item id back from the button's tag and pass it as text to
 * SessionActionListener. The due-time cell shows the close date for closed items; otherwise it
 * shows a countdown to the item's epoch time that updates every second and turns red once overdue.
 * Expansion state lives in each item's checked flag, so rebinding a row restores it.
 */
package app.writings.list

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.session.callback.SessionActionListener
import com.bravovan.android.R
import com.bravovan.android.mission.writings.WritingResult
import java.util.Locale

/**
 * context must be non-null by the time rows are bound, since binding and ticking dereference it
 * with !!.
 */
class WritingsAdapter(val items: MutableList<WritingResult>, val context: Context?, val clickInterface: SessionActionListener) :
        RecyclerView.Adapter<WritingViewHolder>() {
    override fun onBindViewHolder(holder: WritingViewHolder, position: Int) {
        // Stops the countdown left over from the item this holder showed before; a recycled holder
        // would otherwise keep writing the old item's time into dueTimeView. Its text and colour
        // are cleared too.
        holder.timer?.cancel();
        holder.dueTimeView.text = ""
        holder.dueTimeView.setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))
        holder.dateView.text = items[position].sessionDate
        holder.subjectView.text = items[position].subject
        holder.typeView.text = items[position].type
        holder.sessionNoView.text = items[position].sessionNumber
        // Both values go into tags so the shared click listeners can read them from the clicked
        // view.
        holder.downloadButton.tag = items[position].reportFile
        holder.viewButton.tag = items[position].id

        // A null or empty report path hides the download button.
        items[position].reportFile.let {
            if(it.isNullOrEmpty()){
                holder.downloadButton.visibility = View.GONE
            } else {
                holder.downloadButton.visibility = View.VISIBLE
            }
        }

        holder.downloadButton.setOnClickListener {
            // A null tag, meaning no report file, makes the tap do nothing.
            it.tag?.let { clickInterface.downloadFile(it.toString()) }
        }

        holder.viewButton.setOnClickListener {
            it.tag?.let { clickInterface.openConsultation(it.toString()) }
        }

        // Restores the row's expanded or collapsed look from the item's stored flag.
        if (items[position].checked) {
            holder.contentLayout.visibility = View.VISIBLE
            holder.plusMinusButton.setImageResource(R.drawable.ic_minus)
        } else {
            holder.contentLayout.visibility = View.GONE
            holder.plusMinusButton.setImageResource(R.drawable.ic_plus)
        }

        // A tap flips both the visible state and the item's checked flag, so the next bind of this
        // item shows the same state.
        holder.expandLayout.setOnClickListener {
            if(!items[position].checked) {
                holder.contentLayout.visibility = View.VISIBLE
                holder.plusMinusButton.setImageResource(R.drawable.ic_minus)
            }
            else {
                holder.contentLayout.visibility = View.GONE
                holder.plusMinusButton.setImageResource(R.drawable.ic_plus)
            }
            items[position].checked = !items[position].checked
        }

        val dueDate = items[position].sessionEndDate
        val dueTime = items[position].sessionEndTime
        // Closed items show the close date and start no timer. Open items need both an end date
        // and an end time for a countdown; otherwise the cell stays blank.
        if (items[position].isClose == 1) {
            holder.dueTimeView.text = items[position].closeDate
        }
        else if (!dueDate.isNullOrEmpty() && !dueTime.isNullOrEmpty()) {
            val startTime = System.currentTimeMillis()
            // The timer runs from the due epoch in milliseconds, so subtracting the start time gives the time left
            holder.timer = object : CountDownTimer((items[position].epocTime * 1000), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Example: with 90061 seconds left, days is 1 and the remaining 3661 seconds
                    // give 01:01:01.
                    var time = (millisUntilFinished - startTime) / 1000
                    var days = ""
                    // Once the due epoch has passed, the value turns negative. It is flipped back
                    // to positive for the breakdown, the text turns red and the days get a leading
                    // minus; for example, -3700 shows as "-0 <days> 01:01:40".
                    if (time < 0) {
                        time *= -1
                        holder.dueTimeView.setTextColor(ContextCompat.getColor(context!!, R.color.red))
                        days = String.format("-%d", time / 86400)
                    } else days = String.format("%d", time / 86400)

                    // The remainder after whole days is split into zero-padded hours, minutes and
                    // seconds.
                    var reminderTime = time % 86400
                    val hours = String.format("%02d", reminderTime / 3600)
                    reminderTime %= 3600
                    val minutes = String.format("%02d", reminderTime / 60)
                    val seconds = String.format("%02d", reminderTime % 60)

                    val daysTxt = context?.getString(R.string.days)
                    // The result reads as days, the localized days word, then hh:mm:ss.
                    holder.dueTimeView.text = String.format(Locale.getDefault(), "%s %s %s:%s:%s", days, daysTxt, hours, minutes, seconds)
                }

                // Nothing happens at the end of the countdown; the last text written by onTick
                // stays in the cell.
                override fun onFinish() {

                }
            }.start()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WritingViewHolder {
        // The row is inflated against the parent for its layout params but not attached, since
        // RecyclerView attaches it itself.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_writing, parent, false)
        return WritingViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // A row leaving the list, or the whole list going with its screen, stops its countdown.
    override fun onViewRecycled(holder: WritingViewHolder) {
        holder.timer?.cancel()
    }
}
