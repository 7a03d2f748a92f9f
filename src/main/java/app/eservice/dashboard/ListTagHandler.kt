package app.eservice.dashboard

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

/**
 * Keeps state across calls, so use one instance per parsed string.
 */
internal class ListTagHandler : Html.TagHandler {
    private var listType: String? = null
    private var itemToggle = true
    /**
     * Numbering starts again at one with each ordered list.
     */
    private var orderedIndex = 1

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (tag == "ul")
            listType = tag
        else if (tag == "ol") {
            listType = tag
            orderedIndex = 1
        }

        // "li" is reported for both the opening and the closing tag, so only every other call writes a marker
        if (tag == "li") {
            // An li with no enclosing list leaves listType null, so it falls to the numbered
            // branch.
            if (listType.equals("ul")) {
                if (itemToggle) {
                    output.append(" \n" + "\t" + "\u2022" + " ")
                    itemToggle = false
                } else
                    itemToggle = true

            } else {
                if (itemToggle) {
                    output.append("\n" + "\t" + orderedIndex.toString() + ". ")
                    itemToggle = false
                    orderedIndex++
                } else
                    itemToggle = true
            }
        }
    }
}
