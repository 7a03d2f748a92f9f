/*
 * Holds a row view with no fields, so nothing is bound to it.
 */
package app.chat.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

    internal class EServicesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }
