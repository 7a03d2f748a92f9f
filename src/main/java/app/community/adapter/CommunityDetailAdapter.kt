/*
 * Binds a list of ResultItem to rows showing title, description and an image loaded by Glide,
 * center-cropped with rounded corners. A tap on a row sends the item id, as a string, to the
 * SessionActionListener's downloadFile; in CommunityFragment that opens the detail screen. The
 * list is fixed at construction, so the row count is its size.
 */
package app.community.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.ResourceIds
import app.session.callback.SessionActionListener
import app.community.model.ResultItem
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bravovan.android.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation

class CommunityDetailAdapter(
    private val items: List<ResultItem>,
    val context: Context?,
    val clickListener:SessionActionListener
) :
    RecyclerView.Adapter<CommunityDetailAdapter.DetailViewHolder>() {


    /**
     * Looks up the three views once per holder, so binding does not search the row layout again.
     */
    class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView = itemView.findViewById<ImageView>(ResourceIds.ivSocial)
        val titleView = itemView.findViewById<TextView>(ResourceIds.tvTitle)
        val descView = itemView.findViewById<TextView>(ResourceIds.tvDesc)
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        holder.titleView.text = items[position].title
        holder.descView.text = items[position].description
        // The context must not be null here, as the !! throws otherwise; 20 is the corner radius
        // in pixels passed to RoundedCorners.
        Glide.with(context!!).load(
            items[position].image
        ).transform(
            MultiTransformation(
                CenterCrop(),
                RoundedCorners(20)
            )
        ).into(holder.imageView)

        holder.itemView.setOnClickListener{
            clickListener.downloadFile(items[position].id.toString())
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_social_resp_detail, parent, false)
        return DetailViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
