/*
 * Fills each item_general row from a list of GeneralResult and routes its buttons to a
 * SessionActionListener. Each bind first clears what a recycled holder kept, then sets the texts,
 * the button tags and visibility, and the expanded or collapsed state stored in the item's checked
 * flag. A closed row shows its close date. An open row with an end date and time gets a one-second
 * CountDownTimer stored on the holder, which onBindViewHolder and onViewRecycled cancel.
 */
package app.mission.general.list

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.session.callback.SessionActionListener
import com.bravovan.android.R
import com.bravovan.android.mission.general.GeneralResult
import java.util.Locale

class GeneralMissionAdapter(val items: List<GeneralResult>,
                            val context: Context?,
                            val clickInterface: SessionActionListener) :
    RecyclerView.Adapter<GeneralViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeneralViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_general, parent, false)
        return GeneralViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: GeneralViewHolder, position: Int) {
        // A recycled holder may still have a timer from the row it showed before. Without this
        // cancel, that timer keeps overwriting this row's due time. Its due time and colour are
        // cleared too, for a row that sets neither.
        holder.timer?.cancel()
        holder.tvDueTime.text = ""
        holder.tvDueTime.setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))
        holder.tvSessionNo.text = items[position].sessionNumber
        holder.tvMissionType.text = items[position].generalType
        holder.tvMissionDate.text = items[position].sessionDate
        holder.tvMissionTime.text = items[position].sessionTime
        holder.tvSubject.text = items[position].subject
        // The buttons carry their data as tags, so the click listeners below read the value from
        // the view; a null tag makes the click do nothing.
        holder.ibDownload.tag = items[position].reportFile
        holder.ibViewDetail.tag = items[position].id
        if (items[position].reportFile.isNullOrEmpty())
            holder.ibDownload.visibility = View.GONE
        else
            holder.ibDownload.visibility = View.VISIBLE
        holder.ibDownload.setOnClickListener {
            if (it.tag != null)
                clickInterface.downloadFile(it.tag.toString())
        }
        holder.ibViewDetail.setOnClickListener {
            if (it.tag != null)
                clickInterface.openConsultation(it.tag.toString())
        }
        val sessionEndDate = items[position].sessionEndDate
        val sessionEndTime = items[position].sessionEndTime
        if (items[position].checked) {
            holder.layoutContent.visibility = View.VISIBLE
            holder.ibPlusMinus.setImageResource(R.drawable.ic_minus)
        } else {
            holder.layoutContent.visibility = View.GONE
            holder.ibPlusMinus.setImageResource(R.drawable.ic_plus)
        }
        // Reads the old checked value to pick the new look, then flips it, so the flag kept on the
        // item makes a later rebind show the same state.
        holder.layoutExpandCol.setOnClickListener {
            if (!items[position].checked) {
                holder.layoutContent.visibility = View.VISIBLE
                holder.ibPlusMinus.setImageResource(R.drawable.ic_minus)
            } else {
                holder.layoutContent.visibility = View.GONE
                holder.ibPlusMinus.setImageResource(R.drawable.ic_plus)
            }
            items[position].checked = !items[position].checked
        }
        // Only isClose equal to 1 counts as closed; the end date and time are checked for presence
        // but their values are not read, as the countdown uses epocTime.
        if (items[position].isClose == 1) {
            holder.tvDueTime.text = items[position].closeDate
        } else if (!sessionEndDate.isNullOrEmpty() && !sessionEndTime.isNullOrEmpty()) {
            val startTime = System.currentTimeMillis()
            // counts down to the session end, given in epoch seconds; negative once overdue
            holder.timer = object : CountDownTimer(items[position].epocTime * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // millisUntilFinished starts near epocTime*1000 and drops about 1000 per tick,
                    // so subtracting the clock taken at bind gives the seconds left to the session
                    // end, shrinking by one each second.
                    var diff = (millisUntilFinished - startTime) / 1000
                    var sign = ""
                    // Overdue time is shown as its absolute value with a minus before the days,
                    // and the text turns red.
                    if (diff < 0) {
                        diff *= -1
                        sign = "-"
                        holder.tvDueTime.setTextColor(ContextCompat.getColor(context!!, R.color.red))
                    }
                    // Example: diff 93784 gives 1 day, remainder 7384, so 02 hours, 03 minutes, 04
                    // seconds; diff -3661 gives -0 days and 01:01:01.
                    val day = String.format("%s%d", sign, diff / (60 * 60 * 24)) //in days
                    diff %= 60 * 60 * 24
                    val hh = String.format("%02d", diff / 3600)
                    diff %= 3600
                    val mm = String.format("%02d", (diff / 60))
                    diff %= 60
                    val ss = String.format("%02d", diff)
                    holder.tvDueTime.text = String.format(Locale.getDefault(), "%s %s %s:%s:%s", day, context?.getString(R.string.days), hh, mm, ss)
                }

                override fun onFinish() {}
            }.start()
        }
    }

    // A row leaving the list, or the whole list going with its screen, stops its countdown.
    override fun onViewRecycled(holder: GeneralViewHolder) {
        holder.timer?.cancel()
    }
}
