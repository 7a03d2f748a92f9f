/*
 * Rejects any edit whose inserted text contains a whitespace character: returning "" drops the
 * whole insertion, while returning null keeps it unchanged.
 */
package app.register

import android.text.InputFilter
import android.text.Spanned

internal class PasswordNoWhitespaceFilter : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): String? {
        (start until end).forEach { index ->
            if (Character.isWhitespace(source[index])) return ""
        }

        return null
    }
}
