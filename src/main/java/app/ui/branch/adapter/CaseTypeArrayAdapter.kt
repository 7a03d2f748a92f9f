/*
 * Shows CaseTypeItem entries in a spinner by their name, in the same way as the branch adapter.
 * Both the closed view and the dropdown rows are built by getTextView and then filled by bindItem.
 * The closed view uses layoutId, and dropdown rows use simple_spinner_dropdown_item. The
 * textViewId chosen at construction applies to both layouts, so a nonzero id must exist in each of
 * them.
 */
package app.ui.branch.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

import app.eservice.editdata.CaseTypeItem

class CaseTypeArrayAdapter(
    context: Context,
    @LayoutRes private val layoutId: Int,
    @IdRes private val textViewId: Int,
    val items: List<CaseTypeItem>
): ArrayAdapter<CaseTypeItem>(
    context, layoutId, items
) {
    fun bindItem(testItem: CaseTypeItem, textView: TextView): TextView {
        textView.text = testItem.name
        return textView
    }

    fun getTextView(convertView: View?, parent: ViewGroup, position: Int): TextView {
        // A recycled convertView is reused without any check of which layout it came from.
        // Otherwise the third argument is inflated as a layout resource, not attached to parent.
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(position, parent, false)
        try {
            // With textViewId 0, the whole row must be a TextView, and the cast fails otherwise.
            // With any other id, findViewById must locate a TextView, or a RuntimeException naming
            // the resource propagates.
            return if (textViewId == 0) {
                //  If no resource ID was specified, return the item layout view itself
                view as TextView
            } else {
                //  Otherwise, find the TextView field within the layout
                view.findViewById<TextView>(textViewId)
                    ?: throw RuntimeException("Failed to find view with ID " + parent.context.resources.getResourceName(textViewId) + " in item layout")
            }
        } catch (ex: ClassCastException) {
            Log.e("BranchArrayAdapter", "You must supply a resource ID for a TextView")
            // A ClassCastException from the lookup is wrapped in an IllegalStateException that
            // keeps it as the cause.
            throw IllegalStateException("ArrayAdapter requires the resource ID to be a TextView", ex)
        }
    }

    /**
     * Reads the constructor list directly, so position must be below items.size.
     */
    override fun getItem(position: Int): CaseTypeItem {
        return items[position]
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val textView = getTextView(convertView, parent, android.R.layout.simple_spinner_dropdown_item)
        return bindItem(getItem(position), textView)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val textView = getTextView(convertView, parent, layoutId)
        return bindItem(getItem(position), textView)
    }
}
