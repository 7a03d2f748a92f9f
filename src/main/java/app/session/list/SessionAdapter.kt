/*
 * Binds a list of sessions to expandable rows. Clicks on the number, the download button and the
 * view button read values stored in view tags and forward them to the two listener interfaces.
 * Each item's checked flag remembers whether its row is expanded, so rebinding restores it. Open
 * sessions with an end date and time get a countdown stored on the holder. That countdown is
 * cancelled on every rebind and recycle, so only one timer writes to a row at a time.
 */
package app.session.list

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.session.callback.EServiceNavigator
import app.session.callback.SessionActionListener
import com.bravovan.android.R
import com.bravovan.android.mission.session.SessionResult
import java.util.Locale

/**
 * items is a read-only List, but the expand toggle writes each element's checked flag. context
 * must be non-null by bind time, because binding dereferences it with !!.
 */
class SessionAdapter(val items: List<SessionResult>,
                     val context: Context?,
                     val clickInterface: SessionActionListener,
                     val eserviceNavInterface: EServiceNavigator) :
        RecyclerView.Adapter<SessionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_session, parent, false)
        return SessionViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }



    override fun onBindViewHolder(holder: SessionViewHolder, position: Int) {
        // Holders are reused, so the countdown from the item bound before must stop first, or it
        // keeps writing into this row's tvDueTime; its text and colour are cleared too.
        holder.timer?.cancel()
        holder.tvDueTime.text = ""
        holder.tvDueTime.setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))
        holder.tvSessionNo.text = items[position].sessionNumber
        holder.tvEServiceNo.text = items[position].caseNumber
        holder.tvDate.text = items[position].sessionDate
        holder.tvTime.text = items[position].sessionTime
        holder.tvJudicial.text = items[position].department
        holder.tvRequirement.text = items[position].note
        // Values travel in view tags, so each listener reads the value set by the latest bind
        // rather than one captured earlier.
        holder.ibViewDetail.tag = items[position].id
        holder.tvSubject.text = items[position].subject
        holder.ibDownload.tag = items[position].reportFile
        // The download button is shown only for items that have a non-empty report file.
        if (items[position].reportFile.isNullOrEmpty()) {
            holder.ibDownload.visibility = View.GONE
        } else {
            holder.ibDownload.visibility = View.VISIBLE
        }

        holder.tvEServiceNo.tag = items[position].caseId
        holder.tvEServiceNo.setOnClickListener { view ->
            view.tag?.let {
                eserviceNavInterface.openEServiceDetail(it.toString())
            }
        }

        holder.lblEserviceNo.tag = items[position].caseId
        holder.lblEserviceNo.setOnClickListener { view ->
            view.tag?.let {
                eserviceNavInterface.openEServiceDetail(it.toString())
            }
        }

        holder.ibDownload.setOnClickListener { view ->
            view.tag?.let {
                clickInterface.downloadFile(it.toString())
            }
        }

        holder.ibViewDetail.setOnClickListener { view ->
            view.tag?.let {
                clickInterface.openConsultation(it.toString())
            }
        }

        if (items[position].checked) {
            holder.layoutContent.visibility = View.VISIBLE
            holder.plusMinusButton.setImageResource(R.drawable.ic_minus)
        } else {
            holder.layoutContent.visibility = View.GONE
            holder.plusMinusButton.setImageResource(R.drawable.ic_plus)
        }

        // The lambda captures the bind-time position. It flips the views to match the new state
        // and then stores the flag on the item.
        holder.expandLayout.setOnClickListener {
            if (items[position].checked) {
                holder.layoutContent.visibility = View.GONE
                holder.plusMinusButton.setImageResource(R.drawable.ic_plus)
            } else {
                holder.layoutContent.visibility = View.VISIBLE
                holder.plusMinusButton.setImageResource(R.drawable.ic_minus)
            }
            items[position].checked = !items[position].checked

        }


        // A null end date or time becomes empty, which makes an open session skip the countdown.
        val endDate = items[position].sessionEndDate ?: ""
        val endTime = items[position].sessionEndTime ?: ""

        // closed sessions show the close date, open ones with an end date and time get a countdown
        if (items[position].isClose == 1) {
            holder.tvDueTime.text = items[position].closeDate
        } else if (endDate.isNotEmpty() && endTime.isNotEmpty()) {
            val currentTime = System.currentTimeMillis()
            // The timer runs for epocTime * 1000 ms and ticks every second. currentTime is
            // captured once here, so each tick measures against the moment of binding.
            holder.timer = object : CountDownTimer((items[position].epocTime * 1000), 1000) {
                override fun onFinish() {
                }

                override fun onTick(millisUntilFinished: Long) {
                    // millisUntilFinished counts down from the end time in epoch millis,
                    // so subtracting the start time gives the seconds left
                    var diff = (millisUntilFinished - currentTime) / 1000
                    var day = ""
                    // Once the end has passed, diff is negative. The text turns red and the day
                    // count gets a minus sign. For example, diff -3600 gives day -0 and hour 01.
                    if (diff < 0) {
                        diff *= -1
                        holder.tvDueTime.setTextColor(ContextCompat.getColor(context!!, R.color.red))
                        day = String.format("-%d", diff / 86400)
                    } else {
                        day = String.format("%d", diff / 86400)
                    }
                    // Hours, minutes and seconds come from the remainder after whole days and are
                    // padded to two digits.
                    val hour = String.format("%02d", diff % 86400 / 3600)
                    val min = String.format("%02d", diff % 86400 % 3600 / 60)
                    val sec = String.format("%02d", diff % 86400 % 3600 % 60)

                    val timeFormat = "%s %s %s:%s:%s"
                    // The result reads like "1 days 01:01:01", with the days word taken from a
                    // string resource.
                    val text = String.format(Locale.getDefault(), timeFormat,
                            day, context?.getString(R.string.days),
                            hour, min, sec)

                    holder.tvDueTime.text = text
                }
            }
            holder.timer?.start()
        }
    }

    // A row leaving the list, or the whole list going with its screen, stops its countdown.
    override fun onViewRecycled(holder: SessionViewHolder) {
        holder.timer?.cancel()
    }
}
