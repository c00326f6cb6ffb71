/*
 * Robolectric tests that build a BubbleMessageView, call create with a side and its options, and
 * then read the inflated views back through a binding. They check which bubble shows, the
 * HTML-styled text, time and date, text colours, the colour each bubble's background actually
 * paints, and avatar visibility. Paint checks draw drawables into bitmaps, and avatar checks wait
 * for Glide's bitmap. Each test builds its own views; only the withAvatar attribute set is shared.
 */
package cx.d1.altusdk.components

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import cx.d1.altusdk.components.bubble.BubbleMessageView
import cx.d1.altusdk.components.databinding.BubbleViewBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * NATIVE graphics mode makes paintedColor and the avatar check read real drawn pixels.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BubbleMessageViewTest {
    private val context = themedContext()
    /**
     * Gives altu_avatar a drawable resource; views built with it are expected to show an avatar,
     * and views built without it are expected to keep it hidden.
     */
    private val withAvatar = Robolectric.buildAttributeSet()
        .addAttribute(R.attr.altu_avatar, "@drawable/altu_ic_close").build()

    @Test
    fun receivedMessageShowsTheLeftBubbleWithItsAvatar() {
        val view = BubbleMessageView(context, withAvatar)
        // The markup "<b>Hi</b> there" should render as "Hi there" with one bold span over
        // characters 0 to 2, which is exactly "Hi".
        view.create("<b>Hi</b> there", "10:01", isLeft = true, dateOfMessage = "Today")

        val binding = view.binding()
        assertEquals(View.VISIBLE, binding.clBubbleLeft.visibility)
        assertEquals(View.GONE, binding.clBubbleRight.visibility)
        val message = binding.actvLeftMessage.text as Spanned
        assertEquals("Hi there", message.toString())
        val bold = message.getSpans(0, message.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        assertEquals(0 to 2, message.getSpanStart(bold) to message.getSpanEnd(bold))
        assertEquals("10:01", binding.actvTimeLeft.text.toString())
        assertEquals("Today", binding.actvDateOfMessage.text.toString())
        assertEquals(context.color(R.color.altu_main_text_color), binding.actvLeftMessage.currentTextColor)
        assertEquals(context.color(R.color.altu_secondary_text_color), binding.actvTimeLeft.currentTextColor)
        // On the left side the bubble paints the background colour while its text uses the main
        // text colour; the right side reverses this.
        assertEquals(context.color(R.color.altu_background_color), binding.actvLeftMessage.background.paintedColor())

        assertEquals(View.VISIBLE, binding.acLeftAvatar.visibility)
        // The avatar reaches the view asynchronously through Glide, so this waits for the bitmap
        // before checking the circle crop and centre colour.
        assertCircleCroppedAvatar(binding.acLeftAvatar, 0xFFE53935.toInt())
    }

    @Test
    fun withoutAnAvatarAttributeTheLeftAvatarStaysHidden() {
        val view = BubbleMessageView(context)
        view.create("Hi", "10:01", isLeft = true, dateOfMessage = null)
        assertEquals(View.GONE, view.binding().acLeftAvatar.visibility)
    }

    @Test
    fun sentMessageShowsTheRightBubbleAndSwitchesSidesOnTheSameView() {
        val view = BubbleMessageView(context, withAvatar)
        // The binding is taken once, before any create call. The later asserts pass only while
        // create updates the child inflated at construction instead of replacing it.
        val binding = view.binding()
        view.create("Sent", "10:02", isLeft = false, showRightAvatar = true, dateOfMessage = null)
        assertEquals(View.GONE, binding.clBubbleLeft.visibility)
        assertEquals(View.VISIBLE, binding.clBubbleRight.visibility)
        assertEquals(View.VISIBLE, binding.acRightAvatar.visibility)
        assertEquals("Sent", binding.actvRightMessage.text.toString())
        assertEquals("10:02", binding.actvTimeRight.text.toString())
        // Sent text is drawn in the background colour on a bubble painted the secondary colour.
        assertEquals(context.color(R.color.altu_background_color), binding.actvRightMessage.currentTextColor)
        assertEquals(context.color(R.color.altu_secondary_color), binding.actvRightMessage.background.paintedColor())

        // Calling create again on the same view with showRightAvatar false hides the avatar that
        // the previous call showed.
        view.create("Sent", "10:02", isLeft = false, showRightAvatar = false, dateOfMessage = null)
        assertEquals(View.GONE, binding.acRightAvatar.visibility)

        // Switching back to the left side must hide the right bubble again; the views are not just
        // added on top.
        view.create("Back", "10:03", isLeft = true, dateOfMessage = null)
        assertEquals(View.VISIBLE, binding.clBubbleLeft.visibility)
        assertEquals(View.GONE, binding.clBubbleRight.visibility)
    }

    @Test
    fun leftAndRightBubblesKeepTheirOwnColours() {
        val left = BubbleMessageView(context).apply { create("a", null, isLeft = true, dateOfMessage = null) }
        val right = BubbleMessageView(context).apply { create("b", null, isLeft = false, dateOfMessage = null) }
        assertEquals(context.color(R.color.altu_background_color), left.binding().actvLeftMessage.background.paintedColor())
        assertEquals(context.color(R.color.altu_secondary_color), right.binding().actvRightMessage.background.paintedColor())
        // A freshly inflated bubble must still paint the resource's colour. This holds only if
        // tinting the two bubbles above left the resource's shared drawable state alone.
        val fresh = BubbleViewBinding.inflate(LayoutInflater.from(context))
        assertEquals("a new bubble keeps the resource's colour", 0xFFE0E0E0.toInt(), fresh.actvLeftMessage.background.paintedColor())
    }

    @Test
    fun avatarTimeAndDateHideAndShowOnTheSideCreateChose() {
        // Runs both sides. The avatar and time views are picked per side, while the date view is
        // shared by both.
        for (isLeft in listOf(true, false)) {
            val view = BubbleMessageView(context, withAvatar)
            view.create("m", "10:04", isLeft = isLeft, showRightAvatar = true, dateOfMessage = "Today")
            val binding = view.binding()
            val avatar = if (isLeft) binding.acLeftAvatar else binding.acRightAvatar
            val time = if (isLeft) binding.actvTimeLeft else binding.actvTimeRight
            // Each side is hidden and then shown again. When hidden, the avatar turns INVISIBLE
            // and keeps its space, while time and date turn GONE. When shown, all three return to
            // VISIBLE.
            for ((hidden, avatarState, hiddenState) in listOf(Triple(true, View.INVISIBLE, View.GONE), Triple(false, View.VISIBLE, View.VISIBLE))) {
                view.isAvatarInvisible(hidden)
                view.hideTime(hidden)
                view.hideDate(hidden)
                assertEquals("avatar, left=$isLeft", avatarState, avatar.visibility)
                assertEquals("time, left=$isLeft", hiddenState, time.visibility)
                assertEquals("date, left=$isLeft", hiddenState, binding.actvDateOfMessage.visibility)
            }
        }
    }

    @Test
    fun colourGivenInXmlWinsOverTheLibrarysColour() {
        // Colours given as XML attributes must reach the left text and bubble in place of the
        // library's colour resources.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.altu_main_text_color, "#FF00C853")
            .addAttribute(R.attr.altu_background_color, "#FF6200EA").build()
        val view = BubbleMessageView(context, attrs)
        view.create("m", null, isLeft = true, dateOfMessage = null)
        assertEquals(0xFF00C853.toInt(), view.binding().actvLeftMessage.currentTextColor)
        assertEquals(0xFF6200EA.toInt(), view.binding().actvLeftMessage.background.paintedColor())
    }
}

/** The views the bubble inflated, looked up through its own binding class. */
private fun BubbleMessageView.binding() = BubbleViewBinding.bind(getChildAt(0))
