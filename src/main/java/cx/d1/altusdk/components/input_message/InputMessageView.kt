/*
 * A message input bar with a text field and a send button, styled from XML attributes with library
 * color fallbacks. Init inflates the layout, applies the colors and recycles the attribute array.
 * setOnSendClickListener hands the typed text to the callback, then clears the field and hides the
 * keyboard.
 */
package cx.d1.altusdk.components.input_message

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import cx.d1.altusdk.components.R.color
import cx.d1.altusdk.components.R.style
import cx.d1.altusdk.components.databinding.InputMessageViewBinding
import cx.d1.altusdk.core.R.styleable
import cx.d1.altusdk.core.extensions.hideKeyboard

class InputMessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * With defStyleAttr defaulting to 0, values come from attrs or from the altuStyle fallback.
     */
    private val attributes: TypedArray by lazy {
        context.obtainStyledAttributes(
            attrs, styleable.altuAttrs, defStyleAttr, style.altuStyle
        )
    }

    private val secondaryColor by lazy {
        attributes.getColor(
            styleable.altuAttrs_altu_secondary_color, ContextCompat.getColor(
                context, color.altu_secondary_color
            )
        )
    }

    private val backgroundColor by lazy {
        attributes.getColor(
            styleable.altuAttrs_altu_background_color, ContextCompat.getColor(
                context, color.altu_background_color
            )
        )
    }

    private val binding by lazy {
        InputMessageViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    init {
        // Inflation comes first, then the colors, then recycle. All lazy attribute reads happen in
        // configureViews, before the array is recycled.
        binding
        configureViews()
        attributes.recycle()
    }

    private fun configureViews() {
        binding.apply {
            clChatInputView.setBackgroundColor(backgroundColor)
            fabSend.backgroundTintList = ColorStateList.valueOf(secondaryColor)
        }
    }

    fun setOnSendClickListener(onClickSendListener: OnClickSendListener) {
        binding.fabSend.setOnClickListener {
            // The text is forwarded unchanged, so an empty field still reaches the callback as an
            // empty string.
            val valueText = binding.acetChatMessageInput.text.toString()
            onClickSendListener.onSendClickListener(valueText)
            // The field is cleared only after the callback has received its value.
            binding.acetChatMessageInput.setText("")
            closeKeyBoardInputMessageView()
        }
    }

    private fun closeKeyBoardInputMessageView() {
        context.hideKeyboard(this)
    }
}
