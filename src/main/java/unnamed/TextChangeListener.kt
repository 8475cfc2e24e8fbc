/*
 * Adapts TextWatcher to one lambda that receives the text after each edit.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher

/** Hands each edit's text to [onChange]. */
class TextChangeListener(private val onChange: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * A null Editable is passed on as an empty string.
     */
    override fun afterTextChanged(s: Editable?) = onChange(s?.toString().orEmpty())
}
