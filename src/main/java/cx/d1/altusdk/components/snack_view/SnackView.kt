/*
 * A snack-bar style LinearLayout that inflates a description and an action text into itself,
 * colors them from theme attributes with resource fallbacks, and can slide open or closed. The
 * color lazies read from one attribute array, and init must read them all, through configureViews,
 * before it recycles that array. Callers set the two texts, register a click listener for the
 * action, and call slide. The two animations cooperate through layoutParams.height: expand starts
 * it from 1 px and ends at WRAP_CONTENT, while collapse shrinks it to zero and then hides the
 * view.
 */
package cx.d1.altusdk.components.snack_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cx.d1.altusdk.components.R
import cx.d1.altusdk.components.databinding.SnackViewBinding
import cx.d1.altusdk.core.R.styleable

internal class SnackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding by lazy {
        SnackViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
    }

    /**
     * Shared by the three color lazies below; after init recycles it, only their cached values are
     * usable.
     */
    private val attributes by lazy {
        context.obtainStyledAttributes(attrs, styleable.altuAttrs, defStyleAttr, R.style.altuStyle)
    }

    private val backgroundColor by lazy {
        attributes.getColor(
            styleable.altuAttrs_altu_back_color,
            ContextCompat.getColor(context, R.color.altu_back_color),
        )
    }

    private val descriptionTextColor by lazy {
        attributes.getColor(
            styleable.altuAttrs_altu_description_text_color,
            ContextCompat.getColor(context, R.color.altu_description_text_color),
        )
    }

    private val actionTextColor by lazy {
        attributes.getColor(
            styleable.altuAttrs_altu_action_text_color,
            ContextCompat.getColor(context, R.color.altu_action_text_color),
        )
    }

    /**
     * Property initializers run before the init block, so reading the view here already inflates
     * the binding.
     */
    var descriptionText = binding.actvDescription.text
        set(value) {
            with(binding.actvDescription) {
                text = value
            }
            // The backing field mirrors the view, so the getter returns the last value set without
            // reading the view.
            field = value
        }

    var actionText = binding.actvAction.text
        set(value) {
            with(binding.actvAction) {
                text = value
            }
            field = value
        }

    init {
        // Binding is already inflated by the property initializers above, so this line only forces
        // the lazy again.
        @Suppress("UNUSED_EXPRESSION")
        binding
        configureViews()
        attributes.recycle()
    }

    /**
     * Reading each color lazy here caches it, which is what allows init to recycle the attributes
     * right afterwards.
     */
    private fun configureViews() {
        with(binding) {
            clContainer.apply {
                setBackgroundColor(this@SnackView.backgroundColor)
            }

            actvDescription.apply {
                setTextColor(this@SnackView.descriptionTextColor)
            }

            actvAction.apply {
                setTextColor(this@SnackView.actionTextColor)
            }
        }
    }

    /**
     * Replaces any earlier listener; only the action text reacts to clicks.
     */
    fun setOnSnackClickListener(listener: () -> Unit) {
        with(binding) {
            actvAction.setOnClickListener {
                listener()
            }
        }
    }

    fun slide(direction: SlideDirection) {
        // Any direction other than DOWN, that is UP, collapses.
        if (direction == SlideDirection.DOWN) this.expand() else this.collapse()
    }

    enum class SlideDirection {
        UP, DOWN
    }

    private fun expand() {
        // Measures at the parent's exact width with unbounded height to get the natural height;
        // the cast fails if the parent is not a View.
        val matchParentMeasureSpec: Int =
            MeasureSpec.makeMeasureSpec((parent as View).width, MeasureSpec.EXACTLY)
        val wrapContentMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        measure(matchParentMeasureSpec, wrapContentMeasureSpec)
        val targetHeight = measuredHeight

        layoutParams.height = 1
        visibility = View.VISIBLE
        val expandAnimation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                // With a target of 120 px, the height is 60 px at time 0.5; the final frame
                // switches to WRAP_CONTENT so later content changes still resize the view.
                layoutParams.height = if (interpolatedTime == 1f) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    (targetHeight * interpolatedTime).toInt()
                }
                requestLayout()
            }

            // Tells the animation system that the view's bounds change on every frame.
            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        expandAnimation.duration = SLIDE_ANIMATION_DURATION
        startAnimation(expandAnimation)
    }

    private fun collapse() {
        // Uses the last measured height; for 120 px, the height at time 0.25 is 120 - 30 = 90.
        val initialHeight = measuredHeight
        val collapseAnimation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    // The height stays at its last animated value; expand later resets it to 1 px.
                    visibility = GONE
                } else {
                    layoutParams.height =
                        initialHeight - (initialHeight * interpolatedTime).toInt()
                    requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        collapseAnimation.duration = SLIDE_ANIMATION_DURATION
        startAnimation(collapseAnimation)
    }

    companion object {
        /**
         * One second, shared by expand and collapse.
         */
        private const val SLIDE_ANIMATION_DURATION = 1000L
    }
}
