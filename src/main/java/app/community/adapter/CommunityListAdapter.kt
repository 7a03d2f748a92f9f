/*
 * Binds ResultItem rows with a title and a Glide image, cropped and rounded like the detail list,
 * using CommunityViewHolder. Each row's click sends either the item's link or its id to the
 * listener's downloadFile, chosen by the link's prefix at bind time. The listener is replaced on
 * each bind, so a recycled row always acts for the item it now shows.
 */
package app.community.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.session.callback.SessionActionListener
import app.community.model.ResultItem
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bravovan.android.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation

class CommunityListAdapter(
    private val items: List<ResultItem>,
    val context: Context?,
    val clickListener:SessionActionListener
) :
    RecyclerView.Adapter<CommunityViewHolder>() {



    override fun onBindViewHolder(holder: CommunityViewHolder, position: Int) {
        holder.titleView.text = items[position].title
        // The context must not be null at bind time, as the !! throws otherwise.
        Glide.with(context!!).load(items[position].image).transform(
            MultiTransformation(
                CenterCrop(),
                RoundedCorners(20)
            )
        ).into(holder.imageView)

       // Links are handed on as they are, other items by their id
       if(items[position].link.startsWith("youtube") || items[position].link.startsWith("http")){
           // startsWith is case-sensitive, so a link beginning "HTTP" takes the id branch instead.
           holder.itemView.setOnClickListener{
               clickListener.downloadFile(items[position].link)
           }
       }else{
           holder.itemView.setOnClickListener{
               clickListener.downloadFile(items[position].id.toString())
           }

       }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_social_resp, parent, false)
        return CommunityViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
