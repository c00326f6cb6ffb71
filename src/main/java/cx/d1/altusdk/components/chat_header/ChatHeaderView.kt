/*
 * A header bar for a chat screen that inflates its layout into itself and styles it from XML
 * attributes, falling back to library colors. Lazy properties read one styled attribute array. The
 * init block inflates the layout, applies the colors, avatar and title, and then recycles the
 * array, so every attribute must be read before that point. Callers can later replace the title
 * and attach a close callback.
 */
package cx.d1.altusdk.components.chat_header

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide

import cx.d1.altusdk.components.R.color
import cx.d1.altusdk.components.R.style
import cx.d1.altusdk.components.databinding.ChatHeaderViewBinding
import cx.d1.altusdk.core.R.styleable
import cx.d1.altusdk.core.extensions.getDrawable

class ChatHeaderView @JvmOverloads constructor(
    context: Context,
    internal val attrs: AttributeSet? = null,
    internal val defStyleAttr: Int = style.altuStyle
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Values come from the caller's attrs, the defStyleAttr theme attribute, and altuStyle as the
     * fallback style. The array is only valid until init recycles it.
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

    private val avatarByAttributeSet: Drawable? by lazy {
        val attributeResourceId =
            attributes.getResourceId(styleable.altuAttrs_altu_chat_avatar, 0)
        // A resource id of 0 means the attribute is unset, so no avatar is loaded and the layout's
        // own image stays.
        if (attributeResourceId == 0) null else attributeResourceId.getDrawable(context)
    }

    private val backgroundColor by lazy {
        attributes.getColor(
            styleable.altuAttrs_altu_background_color, ContextCompat.getColor(
                context, color.altu_background_color
            )
        )
    }

    private val titleByAttributeSet by lazy {
        attributes.getString(styleable.altuAttrs_altu_chat_title)
    }

    private val binding by lazy {
        ChatHeaderViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    init {
        // Reading binding inflates the layout and attaches it to this view. configureViews then
        // reads each lazy attribute. Recycle must come last, because a lazy value first read
        // afterwards would query a recycled array.
        binding
        configureViews()
        attributes.recycle()
    }

    private fun configureViews() {
        binding.apply {
            clHeaderView.setBackgroundColor(secondaryColor)
            cvLogoChatHeader.setBackgroundColor(secondaryColor)
            avatarByAttributeSet?.let {
                Glide.with(context)
                    .load(it)
                    .centerCrop()
                    .circleCrop()
                    .into(acLogo)
            }
            // The title uses the background color, while the bar and logo card use the secondary
            // color.
            actvHeaderTitle.setTextColor(backgroundColor)
            actvHeaderTitle.text = titleByAttributeSet
        }
    }

    /**
     * Each call replaces the previous click handler on the close icon.
     */
    fun setChatHeaderCloseClickListener(listener: ChatHeaderCloseClickListener) {
        binding.acivCloseChat.setOnClickListener {
            listener.onClickClose()
        }
    }

    /**
     * Overrides the title taken from the XML attribute.
     */
    fun setTitle(title: String) {
        binding.actvHeaderTitle.text = title
    }
}
