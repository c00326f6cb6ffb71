/*
 * Renders one chat message as a bubble on the left or right side, with a time label, an optional
 * avatar and a date line shared by both sides. Colors and the left avatar come from styled
 * attributes that are read once during construction. Callers call create with the text, time, side
 * and date. It hides both bubbles, sets the text colors and the date, then shows and fills only
 * the chosen side. The avatar, time and date toggles act on the side picked by the last create
 * call, so they belong after it.
 */
package cx.d1.altusdk.components.bubble

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import cx.d1.altusdk.components.databinding.BubbleViewBinding
import cx.d1.altusdk.core.R.styleable
import cx.d1.altusdk.core.extensions.getDrawable
import cx.d1.altusdk.core.extensions.gone
import cx.d1.altusdk.core.extensions.overrideColor
import cx.d1.altusdk.core.extensions.show
import cx.d1.altusdk.core.extensions.toHtmlFormat

class BubbleMessageView @JvmOverloads constructor(context: Context,
                        private val attrs: AttributeSet? = null,
                        private val defStyleAttr: Int = cx.d1.altusdk.components.R.style.altuStyle
) : LinearLayout(context,attrs,defStyleAttr) {

    /**
     * Inflated into this view and attached to it. Touching it first in init means the layout
     * exists as soon as the view is constructed.
     */
    private val binding :BubbleViewBinding by lazy {
        BubbleViewBinding.inflate(LayoutInflater.from(context),this,true)
    }

    /**
     * These hold the side and avatar choice from the last create call, for use by the toggle
     * methods. Before any create call, isLeft is false, so the toggles act on the right side.
     */
    private var isLeft : Boolean = false
    private var showRightAvatar : Boolean = false

    /**
     * Attributes
     */
    private val attributes: TypedArray by lazy {
        // Read in init, then recycled. Any attribute left unset falls back to the library color
        // resource given with it.
        context.obtainStyledAttributes(attrs,styleable.altuAttrs,defStyleAttr,cx.d1.altusdk.components.R.style.altuStyle )
    }
    private val mainTextColor : Int by lazy {
        attributes.getColor(styleable.altuAttrs_altu_main_text_color, ContextCompat.getColor(context,cx.d1.altusdk.components.R.color.altu_main_text_color))
    }
    private val secondaryColor : Int by lazy {
        attributes.getColor(styleable.altuAttrs_altu_secondary_color, ContextCompat.getColor(context,cx.d1.altusdk.components.R.color.altu_secondary_color))
    }
    private val secondaryTextColor : Int by lazy {
        attributes.getColor(styleable.altuAttrs_altu_secondary_text_color, ContextCompat.getColor(context,cx.d1.altusdk.components.R.color.altu_secondary_text_color))
    }
    private val backgroundColor : Int by lazy {
        attributes.getColor(styleable.altuAttrs_altu_background_color, ContextCompat.getColor(context,cx.d1.altusdk.components.R.color.altu_background_color))
    }
    /**
     * A resource id of 0 means the attribute is unset. The resulting null means the left bubble
     * shows no avatar.
     */
    private val avatarByAttributeSet  by lazy {
       val attributeResourceId = attributes.getResourceId(styleable.altuAttrs_altu_avatar, 0  )
       if (attributeResourceId == 0) {
           null
       }else {
           attributeResourceId.getDrawable(context)
       }
    }


    /**
     * The order matters. Each lazy value reads from the attribute array, so all of them must be
     * forced before recycle. A value first read after that point would read a recycled array.
     */
    init {
        binding
        // Every styled value is read now, so the attribute array can be recycled.
        mainTextColor; secondaryColor; secondaryTextColor; backgroundColor; avatarByAttributeSet
        attributes.recycle()
        orientation = VERTICAL
        id = View.generateViewId()
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

     /**
      * Here isLeft defaults to true, unlike the field. Hiding both bubbles first lets a reused
      * view switch sides without leaving the other bubble visible.
      */
     fun create(message : String, time : String?,isLeft : Boolean = true, showRightAvatar: Boolean = false,dateOfMessage: String ?){
        this.isLeft = isLeft
        this.showRightAvatar = showRightAvatar
        setAllViewIsGone()
        configureBubbleText()
        setDateOfMessage( dateOfMessage)
        if(isLeft) configureViewLeft(message, time)
        else configureViewRight(message, time, showRightAvatar)
     }

    private fun configureViewRight(message: String, time: String?, showRightAvatar: Boolean) {
        binding.apply {
            clBubbleLeft.gone()
            clBubbleRight.show()
            // This is GONE rather than INVISIBLE, so the message takes the avatar's space when it
            // is hidden.
            acRightAvatar.visibility = if(showRightAvatar) View.VISIBLE else View.GONE
            actvRightMessage.background.apply {
                overrideColor(secondaryColor)
            }
            actvTimeRight.apply {
                this.text = time
                this.setTextColor(secondaryTextColor)
            }
            actvRightMessage.apply {
                this.text = message.toHtmlFormat()
            }
        }
    }

    private fun configureViewLeft(message: String, time: String?) {
        binding.apply {
            clBubbleRight.gone()
            clBubbleLeft.show()

            // The avatar is shown only when the attribute supplied one. Glide then loads the same
            // drawable into the view with a circle crop, replacing the plain image set just
            // before.
            avatarByAttributeSet?.let {
                acLeftAvatar.show()
                acLeftAvatar.setImageDrawable(avatarByAttributeSet)
                Glide.with(context)
                    .load(avatarByAttributeSet)
                    .centerCrop()
                    .circleCrop()
                    .into(acLeftAvatar)
            }

            // The left bubble uses backgroundColor as its fill. The right bubble uses the same
            // color for its text in configureBubbleText.
            actvLeftMessage.background.apply {
                overrideColor(backgroundColor)
            }

            actvTimeLeft.apply {
                this.text = time
                this.setTextColor(secondaryTextColor)

            }
            actvLeftMessage.apply {
                this.text = message.toHtmlFormat()
            }
        }
    }

    /**
     * INVISIBLE keeps the avatar's space in the layout, unlike GONE. On the left, the avatar
     * changes only when the attribute gave one. Otherwise the right avatar changes only if create
     * asked for it.
     */
    fun isAvatarInvisible(isInvisible : Boolean){
        if(isLeft && avatarByAttributeSet != null) binding.acLeftAvatar.visibility = if(isInvisible) View.INVISIBLE else View.VISIBLE
        else if(showRightAvatar) binding.acRightAvatar.visibility = if(isInvisible) View.INVISIBLE else View.VISIBLE
    }

    fun hideTime(isGone : Boolean){
        if(isLeft) binding.actvTimeLeft.visibility = if(isGone) View.GONE else View.VISIBLE
        else binding.actvTimeRight.visibility = if(isGone) View.GONE else View.VISIBLE
    }

    /**
     * Both branches set the same view, because the date line is shared by both sides.
     */
    fun hideDate(isGone : Boolean){
        if(isLeft) binding.actvDateOfMessage.visibility = if(isGone) View.GONE else View.VISIBLE
        else binding.actvDateOfMessage.visibility = if(isGone) View.GONE else View.VISIBLE
    }

    private fun setAllViewIsGone(){
        binding.apply {
            clBubbleLeft.gone()
            clBubbleRight.gone()
        }
    }

    /**
     * Text colors are set on both sides on every create, whichever side is shown.
     */
    private fun configureBubbleText(){
        binding.apply {
            actvLeftMessage.setTextColor(mainTextColor)
            actvRightMessage.setTextColor(backgroundColor)
        }
    }

    /**
     * A null date leaves the date line with no text. Its visibility is changed only by hideDate.
     */
    private fun setDateOfMessage(dateString: String?){
        binding.apply {
            actvDateOfMessage.apply{
                text = dateString
            }
        }
    }


}
