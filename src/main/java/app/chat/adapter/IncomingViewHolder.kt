/*
 * Caches the message and date TextViews of an incoming chat row, looked up once when the holder is
 * built so that binding skips findViewById.
 */
package app.chat.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.ResourceIds

internal class IncomingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val messageView: TextView
    val dateView: TextView

    init {
        messageView = view.findViewById(ResourceIds.txtMessage)
        dateView = view.findViewById(ResourceIds.txtDate)
    }
}
