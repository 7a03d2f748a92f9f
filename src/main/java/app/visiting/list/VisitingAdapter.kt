/*
 * Binds a list of VisitingResult entries to item_visiting rows. Each row can expand and collapse,
 * and has download and view buttons that forward to a SessionActionListener. Open entries with an
 * end date and time also get a countdown in dueTimeView. The expanded state lives in each item's
 * checked field, so it survives rebinding. The countdown timer is kept on the holder and cancelled
 * on rebind and recycle, so a holder's previous timer stops before another is started.
 */
package app.visiting.list

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.session.callback.SessionActionListener
import com.bravovan.android.R
import com.bravovan.android.mission.visiting.VisitingResult
import java.util.Locale

/**
 * items is used as given: toggling a row writes checked on these objects. context must be non-null
 * when binding, because colour lookups use !!.
 */
class VisitingAdapter(val items:List<VisitingResult>, val context: Context?, val clickInterface: SessionActionListener): RecyclerView.Adapter<VisitingViewHolder>(){

    override fun onBindViewHolder(holder: VisitingViewHolder, position: Int) {
        // Holders are recycled. Without this cancel, a timer started for an earlier item would
        // keep writing into dueTimeView for the new one; its text and colour are cleared too.
        holder.timer?.cancel()
        holder.dueTimeView.text = ""
        // Reset to black because an overdue countdown turns the text red in onTick.
        holder.dueTimeView.setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))
        holder.sessionNoView.text = items[position].sessionNumber
        holder.subjectView.text = items[position].subject
        holder.meetingDateView.text = items[position].sessionDate
        holder.meetingTypeView.text = items[position].meetingType
        // Each button's tag carries its value for its click listener. A null tag makes the
        // listener do nothing.
        holder.downloadButton.tag = items[position].reportFile
        holder.viewButton.tag = items[position].id

        if(items[position].reportFile.isNullOrEmpty()){
            holder.downloadButton.visibility = View.GONE
        }
        else {
            // Recycled holders may have hidden the button for an earlier item
            holder.downloadButton.visibility = View.VISIBLE
        }
        holder.downloadButton.setOnClickListener {
            it.tag?.let {
                clickInterface.downloadFile(it.toString())
            }
        }

        holder.viewButton.setOnClickListener {
            it.tag?.let {
                clickInterface.openConsultation(it.toString())
            }
        }


        // checked decides the expanded state on every bind.
        if(items?.get(position)!!.checked) {
            holder.contentLayout.visibility = View.VISIBLE
            holder.plusMinusButton.setImageResource(R.drawable.ic_minus)

        }
        else {
            holder.contentLayout.visibility = View.GONE
            holder.plusMinusButton.setImageResource(R.drawable.ic_plus)

        }

        holder.expandColumn.setOnClickListener {
            if(!items?.get(position)!!.checked ) {
                holder.contentLayout.visibility = View.VISIBLE
                holder.plusMinusButton.setImageResource(R.drawable.ic_minus)

            }
            else{
                holder.contentLayout.visibility = View.GONE
                holder.plusMinusButton.setImageResource(R.drawable.ic_plus)

            }

            // Flipping checked after changing the views keeps the item in step, so a later bind
            // shows the same state.
            items?.get(position)!!.checked = !items?.get(position)!!.checked
        }

        val dueDate = items?.get(position)!!.sessionEndDate
        val dueTime = items?.get(position)!!.sessionEndTime

        // A closed entry (isClose == 1) shows closeDate and starts no timer. An open entry with a
        // missing end date or time starts none either, and dueTimeView stays blank from the reset
        // above.
        if(items?.get(position)!!.isClose == 1) {
            holder.dueTimeView.text = items?.get(position)!!.closeDate
        }
        else if(! dueDate.isNullOrEmpty() && ! dueTime.isNullOrEmpty()) {
            // Taken once per bind and subtracted on every tick.
            val startTime= System.currentTimeMillis()

            // Counts down 1000 * epocTime ms and ticks each second. onFinish is empty, so the last
            // tick's text stays.
            holder.timer = object : CountDownTimer(1000 * items!!.get(position).epocTime, 1000) {
                override fun onFinish() {

                }

                override fun onTick(millisUntilFinished: Long) {
                    // Example: a value of -90061 s is flipped to 90061 and turned red, and shows
                    // "-1 <days> 01:01:01". Between -86399 and -1 the day reads "-0".
                    var seconds = (millisUntilFinished - startTime) / 1000
                    val day = if (seconds < 0) {
                        seconds *= -1
                        holder.dueTimeView.setTextColor(ContextCompat.getColor(context!!, R.color.red))
                        String.format("-%d", (seconds / (86400)))

                    } else {
                        String.format("%d", (seconds / (86400)))
                    }
                    val hour = String.format("%02d", ((seconds % 86400) / 3600))
                    val minute = String.format("%02d", ((seconds % 3600) / 60))
                    val second = String.format("%02d", ((seconds % 60)))

                    holder.dueTimeView.text = String.format(
                        Locale.getDefault(),
                        "%s %s %s:%s:%s",
                        day,
                        context?.getString(R.string.days),
                        hour,
                        minute,
                        second
                    )
                }
            }.start()
        }
    }
    /**
     * The parent is passed so the row's layout params apply, but attachToRoot is false because
     * RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VisitingViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_visiting, parent,false)
        return  VisitingViewHolder(view)
    }



    override fun getItemCount() = items.size

    // A row leaving the list, or the whole list going with its screen, stops its countdown.
    override fun onViewRecycled(holder: VisitingViewHolder) {
        holder.timer?.cancel()
    }
}
