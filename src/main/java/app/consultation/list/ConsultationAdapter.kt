/*
 * Binds consultation list rows: session fields, view and download buttons that forward to
 * SessionActionListener, an expandable content section, and a live countdown for open
 * consultations. Each holder keeps at most one CountDownTimer in its timer field. onBindViewHolder
 * cancels that timer before reusing the holder, and onViewRecycled cancels it when the row is
 * recycled. Expanded state is kept in each item's checked flag, so it survives rebinding. context
 * is force-unwrapped while binding, so it must not be null.
 */
package app.consultation.list

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.session.callback.SessionActionListener
import com.bravovan.android.R
import com.bravovan.android.mission.consultation.ConsultationResult
import java.util.Locale

class ConsultationAdapter(val items: List<ConsultationResult>, val context: Context?, val clickInterface: SessionActionListener) : RecyclerView.Adapter<ConsultationViewHolder>() {

    override fun onBindViewHolder(holder: ConsultationViewHolder, position: Int) {
        // A recycled holder may still run the timer of the item it showed before. If it is not
        // cancelled, that timer keeps writing the old countdown into dueTimeView. The old text and
        // colour are cleared too.
        holder.timer?.cancel()
        holder.dueTimeView.text = ""
        // Resetting to black matters because onTick turns the text red once time is overdue, and a
        // reused holder would otherwise keep that colour.
        holder.dueTimeView.setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))
        holder.sessionNoView.text = items[position].sessionNumber
        holder.subjectView.text = items[position].subject
        holder.typeView.text = items[position].consultationType
        holder.dateView.text = items[position].sessionDate
        holder.viewButton.tag = items[position].id
        holder.viewButton.setOnClickListener {
            // The item id travels in the tag; a null tag means no callback is made.
            it.tag?.let { it1 -> clickInterface.openConsultation(it1.toString()) }
        }

        var downloadFile = items[position].reportFile
        if (downloadFile.isNullOrEmpty())
            // An empty or null report hides the download button. The tag below is still set either
            // way.
            holder.downloadButton.visibility = View.GONE
        else
            holder.downloadButton.visibility = View.VISIBLE
        holder.downloadButton.tag = items[position].reportFile
        holder.downloadButton.setOnClickListener {
            it.tag?.let { it1 -> clickInterface.downloadFile(it1.toString()) }
        }

        var sessionEndDate = items[position].sessionEndDate
        var sessionEndTime = items[position].sessionEndTime

        // A closed item (isClose 1) shows its closeDate and starts no timer.
        if (items[position].isClose == 1) {
            holder.dueTimeView.text = items[position].closeDate
        } else {
            // An epocTime of 0 starts no countdown, so the due text stays blank from the reset
            // above.
            if (items[position].epocTime != 0L) {
                // now is read once at bind time and reused on every tick.
                var now = System.currentTimeMillis()
                // epocTime is in seconds and becomes the timer length in milliseconds. The timer
                // ticks every second.
                val timer: CountDownTimer = object : CountDownTimer(items[position].epocTime * 1000L, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Seconds left until the due time; negative once it has passed
                        var diff = (millisUntilFinished - now) / 1000
                        // Example: diff 90061 gives day "1", then 3661 left; hour "01", then 61;
                        // minute "01", second "01". If diff is -3700, it is flipped to 3700, the
                        // text turns red, and day reads "-0".
                        var day = when {
                            diff < 0L -> {
                                diff *= -1L
                                holder.dueTimeView.setTextColor(ContextCompat.getColor(context!!, R.color.red))
                                String.format("-%d", diff / (24 * 3600))
                            }
                            else -> {
                                String.format("%d", diff / (24 * 3600))
                            }
                        }
                        // After the day part is taken, diff keeps only the seconds within one day,
                        // then within an hour, then within a minute.
                        diff %= 24 * 3600

                        val hour = String.format("%02d", diff / 3600)
                        diff %= 3600

                        val minute = String.format("%02d", diff / 60)
                        diff %= 60

                        val second = String.format("%02d", diff)
                        val days = context?.getString(R.string.days)
                        // The final text is days count, the localized days label, then hh:mm:ss.
                        // For the example above this reads "1 <days> 01:01:01".
                        val remainingTime = String.format(Locale.getDefault(), "%s %s %s:%s:%s", day, days, hour, minute, second)
                        holder.dueTimeView.text = remainingTime
                    }

                    // Nothing happens at the end, so the last tick's text stays on screen.
                    override fun onFinish() {
                    }
                }
                // start() returns the same timer, and it is stored so that the next bind or a
                // recycle can cancel it.
                holder.timer = timer.start()
            }
        }
        // Applies the saved expanded state, so a rebound row opens or closes to match its item.
        if (items[position].checked) {
            holder.contentLayout.visibility = View.VISIBLE
            holder.plusMinusButton.setImageResource(R.drawable.ic_minus)
        } else {
            holder.contentLayout.visibility = View.GONE
            holder.plusMinusButton.setImageResource(R.drawable.ic_plus)
        }

        // The click toggles the views first, then flips checked so the next bind shows the same
        // state.
        holder.expandLayout.setOnClickListener {
            when {
                items[position].checked -> {
                    holder.contentLayout.visibility = View.GONE
                    holder.plusMinusButton.setImageResource(R.drawable.ic_plus)
                }
                else -> {
                    holder.contentLayout.visibility = View.VISIBLE
                    holder.plusMinusButton.setImageResource(R.drawable.ic_minus)
                }
            }
            items[position].checked = !items[position].checked
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsultationViewHolder =
            ConsultationViewHolder(LayoutInflater.from(context).inflate(R.layout.item_consultation, parent, false))

    override fun getItemCount(): Int {
        return items.size
    }

    // A row leaving the list, or the whole list going with its screen, stops its countdown.
    override fun onViewRecycled(holder: ConsultationViewHolder) {
        holder.timer?.cancel()
    }
}
