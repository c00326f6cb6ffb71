/*
 * A vertical LinearLayout that inflates its bound layout into itself and shows one text value in a
 * styled secondary color. During construction it inflates the binding and reads the color from the
 * theme attributes, falling back to a resource color. It then recycles the attribute array, gives
 * itself a generated id and sets full-width, wrap-height layout params. setValue writes the text
 * and applies the cached color.
 */
package cx.d1.altusdk.components.simple_text

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cx.d1.altusdk.components.R
import cx.d1.altusdk.components.databinding.SimpleTextViewBinding
import cx.d1.altusdk.core.R.styleable

internal class SimpleTextView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.style.altuStyle,
) : LinearLayout(context, attrs, defStyleAttr) {
    // Lazy, so it is first obtained when init reads secondaryTextColor; after init recycles it,
    // nothing may read it again.
    private val attributes: TypedArray by lazy {
        context.obtainStyledAttributes(attrs, styleable.altuAttrs, defStyleAttr, R.style.altuStyle)
    }

    private val secondaryTextColor by lazy {
        attributes.getColor(
            styleable.altuAttrs_altu_secondary_text_color,
            ContextCompat.getColor(context, R.color.altu_secondary_text_color),
        )
    }
    private val binding: SimpleTextViewBinding by lazy {
        SimpleTextViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        // Touching the lazy binding inflates the layout and attaches it to this view before any
        // setValue call.
        binding
        // The color is read now, so the attribute array can be recycled.
        secondaryTextColor
        attributes.recycle()
        orientation = VERTICAL
        id = View.generateViewId()

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )
    }

    fun setValue(message: String) {
        binding.actvValue.apply {
            text = message
            // secondaryTextColor was cached during init, so this does not touch the recycled
            // array.
            setTextColor(secondaryTextColor)
        }
    }
}
