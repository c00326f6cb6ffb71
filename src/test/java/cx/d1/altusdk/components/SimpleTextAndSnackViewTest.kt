/*
 * Robolectric tests of SimpleTextView and SnackView. They check SimpleTextView's text, colour and
 * width inside a parent. For SnackView they check its text properties, colours and that only the
 * action text is tappable. They also check slide, where layout-change callbacks record each
 * intermediate height while the looper runs the animation's frames.
 */
package cx.d1.altusdk.components

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import cx.d1.altusdk.components.databinding.SimpleTextViewBinding
import cx.d1.altusdk.components.databinding.SnackViewBinding
import cx.d1.altusdk.components.simple_text.SimpleTextView
import cx.d1.altusdk.components.snack_view.SnackView
import cx.d1.altusdk.components.snack_view.SnackView.SlideDirection
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SimpleTextAndSnackViewTest {
    private val context = themedContext()

    @Test
    fun simpleTextShowsItsValueAcrossTheParent() {
        val view = SimpleTextView(context)
        val parent = LinearLayout(context).apply { addView(view) }
        view.setValue("Agent joined")
        // The parent is measured with an exact 480 px width and an unspecified height, then laid
        // out. The view's width shows whether it spans the parent.
        parent.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        parent.layout(0, 0, 480, parent.measuredHeight)

        val text = SimpleTextViewBinding.bind(view.getChildAt(0)).actvValue
        assertEquals("Agent joined", text.text.toString())
        assertEquals(context.color(R.color.altu_secondary_text_color), text.currentTextColor)
        assertEquals(480, view.width)
    }

    @Test
    fun snackShowsItsTextsInItsColoursAndOnlyTheActionIsTappable() {
        val view = SnackView(context)
        view.descriptionText = "Connection lost"
        view.actionText = "Retry"
        var taps = 0
        // The listener only counts taps; the two performClick calls below show which text triggers
        // it.
        view.setOnSnackClickListener { taps++ }

        val binding = SnackViewBinding.bind(view.getChildAt(0))
        assertEquals("Connection lost" to "Retry", view.descriptionText to view.actionText)
        assertEquals("Connection lost", binding.actvDescription.text.toString())
        assertEquals("Retry", binding.actvAction.text.toString())
        assertEquals(context.color(R.color.altu_back_color), (binding.clContainer.background as ColorDrawable).color)
        assertEquals(context.color(R.color.altu_description_text_color), binding.actvDescription.currentTextColor)
        assertEquals(context.color(R.color.altu_action_text_color), binding.actvAction.currentTextColor)
        // A tap on the description must not reach the listener. Only the action tap raises taps
        // from 0 to 1.
        binding.actvDescription.performClick()
        assertEquals(0, taps)
        binding.actvAction.performClick()
        assertEquals(1, taps)
    }

    @Test
    fun slideDownGrowsToWrapContentAndSlideUpEndsGone() {
        val view = SnackView(context).apply { descriptionText = "Connection lost"; visibility = View.GONE }
        // Attaching and running frames first completes the initial layout, so the recorded heights
        // come from the slide alone.
        showInWindow(FrameLayout(context).apply { addView(view) })
        runFrames()
        val heights = mutableListOf<Int>()
        // Records the height after every layout change, giving the sequence of animated steps.
        view.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ -> heights += bottom - top }

        view.slide(SlideDirection.DOWN)
        assertEquals(View.VISIBLE, view.visibility)
        // The measuredHeight read right after slide starts is taken as the full height that the
        // animation must reach.
        val natural = view.measuredHeight
        runFrames()
        // The list must contain an intermediate height and never decrease. For example, with
        // natural 48, heights [1, 20, 48] pass: 20 lies in 2..47 and the list is sorted.
        assertTrue("grows in steps: $heights", heights.any { it in 2 until natural } && heights == heights.sorted())
        // After growing, the height returns to WRAP_CONTENT instead of staying pinned at the last
        // animated pixel value.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, view.layoutParams.height)
        assertEquals(natural, view.height)

        heights.clear()
        view.slide(SlideDirection.UP)
        runFrames()
        // Mirrors the growth check: at least one height between 1 and natural-1, in non-increasing
        // order, and then the view is GONE.
        assertTrue("shrinks in steps: $heights", heights.any { it in 1 until natural } && heights == heights.sortedDescending())
        assertEquals(View.GONE, view.visibility)
    }

    /** Runs the main looper's frames for longer than a slide takes. */
    private fun runFrames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
}
