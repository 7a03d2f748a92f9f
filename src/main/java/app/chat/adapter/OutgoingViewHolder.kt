/*
 * Caches the message and date TextViews and the profile ImageView of an outgoing chat row. The ids
 * are looked up once at construction, so the inflated layout must contain all three.
 */
package app.chat.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.ResourceIds

internal class OutgoingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val messageView: TextView
    val dateView: TextView
    val profileImage: ImageView

    init {
        messageView = view.findViewById(ResourceIds.txtOutMessage)
        dateView = view.findViewById(ResourceIds.txtOutDate)
        profileImage = view.findViewById(ResourceIds.imgProfile)
    }
}
