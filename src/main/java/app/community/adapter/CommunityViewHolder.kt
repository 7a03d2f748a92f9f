/*
 * Holds the image and title views of one list row, found once when CommunityListAdapter creates
 * the holder.
 */
package app.community.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.ResourceIds

class CommunityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView = itemView.findViewById<ImageView>(ResourceIds.ivSocial)
    val titleView = itemView.findViewById<TextView>(ResourceIds.tvSocia)
}
