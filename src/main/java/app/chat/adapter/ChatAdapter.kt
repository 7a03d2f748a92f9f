/*
 * Shows a chat thread in a RecyclerView, choosing a row layout for each message by comparing the
 * message's userId with its sendFrom. getItemViewType picks the type, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder fills that holder from the same items list,
 * so all three must agree on the type constants.
 */
package app.chat.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatClickListener
import app.chat.ChatResult
import com.bravovan.android.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * The context must be non-null whenever an outgoing row is bound, because that path dereferences
 * it for Glide.
 */
class ChatAdapter(private var items: List<ChatResult>, private val context: Context?, clickInterface: ChatClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val viewTypeIncoming = 1
    private val viewTypeOutgoing = 0
    private val viewTypeOther = 2
    /**
     * Swaps the backing list that getItemCount and every bind read.
     */
    fun setMessages(items: List<ChatResult>) {
        this.items = items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A message whose userId equals sendFrom is the user's own, so it gets the outgoing type 0.
     * For example, userId "7" with sendFrom "7" gives 0, and userId "7" with sendFrom "9" gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].userId == items[position].sendFrom) {
            viewTypeOutgoing
        } else if (items[position].userId != items[position].sendFrom) {
            viewTypeIncoming
        } else {
            viewTypeOther
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.getItemViewType() == viewTypeIncoming) {
            val incomingViewHolder = holder as IncomingViewHolder
            incomingViewHolder.dateView.text = items[position].createDate
            incomingViewHolder.messageView.text = items[position].message
        } else if (holder.getItemViewType() == viewTypeOutgoing) {
            val outgoingViewHolder = holder as OutgoingViewHolder
            outgoingViewHolder.dateView.text = items[position].createDate
            outgoingViewHolder.messageView.text = items[position].message
            // Outgoing rows show the fixed placeholder drawable cropped to a circle, not a
            // per-user image.
            Glide.with(context!!)
                .load(R.drawable.male_place_holder)
                .apply(RequestOptions.circleCropTransform())
                .into(
                    outgoingViewHolder.profileImage
                )
        } else if (holder.getItemViewType() == viewTypeOther) {
            // this view type has no data to bind
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View?
        if (viewType == viewTypeIncoming) {
            // Inflating with the parent but attachToRoot false gives the row correct layout params
            // and leaves attaching it to RecyclerView.
            itemView = LayoutInflater.from(context).inflate(R.layout.item_chat_incoming, parent, false)
            return IncomingViewHolder(itemView)
        } else if (viewType == viewTypeOutgoing) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_chat_outgoing, parent, false)
            return OutgoingViewHolder(itemView)
        } else {
            // Any type other than 0 or 1 gets item_eservices and an EServicesViewHolder, which
            // onBindViewHolder leaves unbound.
            itemView = LayoutInflater.from(context).inflate(R.layout.item_eservices, parent, false)
            return EServicesViewHolder(itemView)
        }
    }
}
