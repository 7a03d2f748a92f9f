/*
 * Spinner adapter that lets ArrayAdapter inflate and recycle its rows, then overwrites each row's
 * text with the service type's name. Neither the closed spinner nor its drop-down list depends on
 * the item's toString.
 */
package app.eservice.edit.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import app.eservice.edit.ServiceTypesItem

/**
 * Spinner adapter for the service types of the e-service form; rows show the service name.
 */
class EserviceTypeArrayAdapter(
    context: Context,
    @LayoutRes layoutId: Int,
    @IdRes textViewId: Int,
    val items: List<ServiceTypesItem>
) : ArrayAdapter<ServiceTypesItem>(context, layoutId, textViewId, items) {

    /**
     * super.getView returns the whole inflated row, so this cast holds only when the row's root
     * view is itself a TextView. Otherwise it throws ClassCastException.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getView(position, convertView, parent) as TextView).apply { text = items[position].name }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getDropDownView(position, convertView, parent) as TextView).apply { text = items[position].name }
}
