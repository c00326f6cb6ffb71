/*
 * Small Android helpers used by the components: visibility toggles on views, loading and tinting
 * drawables, turning HTML markup into styled text, and hiding the soft keyboard.
 */
package cx.d1.altusdk.core.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

/**
 * The drawable of this resource id, or null where it has none.
 */
fun Int.getDrawable(context: Context): Drawable? = ContextCompat.getDrawable(context, this)

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * GONE, unlike INVISIBLE, also gives up the view's layout space.
 */
fun View.gone() {
    visibility = View.GONE
}

/**
 * Repaints this drawable in [color]. mutate() first, so drawables made from the same resource,
 * such as another bubble's background, keep their own colour.
 */
fun Drawable.overrideColor(@ColorInt color: Int) {
    mutate().setTint(color)
}

/**
 * This text with its HTML tags applied, e.g. <b> as bold.
 */
fun String.toHtmlFormat(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/**
 * Hides the soft keyboard shown for the window that [view] is in.
 */
fun Context.hideKeyboard(view: View) {
    // The cast assumes the system returns an InputMethodManager for this service name.
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The request is tied to the window holding view through its window token, and flags 0 add no
    // extra conditions on hiding.
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
