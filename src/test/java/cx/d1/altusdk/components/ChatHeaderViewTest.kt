/*
 * Robolectric tests of ChatHeaderView. They cover the title and avatar read from XML attributes,
 * the header's text and background colours, the default logo when no avatar is given, and
 * replacement of the close listener. Views are inspected through a binding of the first child the
 * header inflated. Only the avatar test attaches the view to a window, and it then waits on Glide.
 */
package cx.d1.altusdk.components

import android.graphics.drawable.ColorDrawable
import cx.d1.altusdk.components.chat_header.ChatHeaderCloseClickListener
import cx.d1.altusdk.components.chat_header.ChatHeaderView
import cx.d1.altusdk.components.databinding.ChatHeaderViewBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatHeaderViewTest {
    private val context = themedContext()

    @Test
    fun titleAndAvatarComeFromXmlAttributes() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.altu_chat_title, "Support")
            .addAttribute(R.attr.altu_chat_avatar, "@drawable/altu_ic_close").build()
        val view = ChatHeaderView(context, attrs)
        // Attaching the header to an activity window lets the main looper lay it out and draw it
        // while the avatar check waits for Glide.
        showInWindow(view)
        val binding = view.binding()

        assertEquals("Support", binding.actvHeaderTitle.text.toString())
        assertEquals(context.color(R.color.altu_background_color), binding.actvHeaderTitle.currentTextColor)
        // Both casts require plain ColorDrawable backgrounds; any other drawable type fails the
        // test with a ClassCastException.
        assertEquals(context.color(R.color.altu_secondary_color), (binding.clHeaderView.background as ColorDrawable).color)
        assertEquals(context.color(R.color.altu_secondary_color), (binding.cvLogoChatHeader.background as ColorDrawable).color)
        assertCircleCroppedAvatar(binding.acLogo, 0xFFE53935.toInt())
    }

    @Test
    fun withoutAnAvatarTheLogoStaysAndSetTitleReplacesTheTitle() {
        val view = ChatHeaderView(context)
        view.setTitle("Billing")
        assertEquals("Billing", view.binding().actvHeaderTitle.text.toString())
        // With no altu_chat_avatar, the logo keeps its own drawable, whose centre paints this
        // colour.
        assertEquals(0xFFFF9800.toInt(), view.binding().acLogo.drawable.paintedColor())
    }

    @Test
    fun closeTapReachesOnlyTheNewestListener() {
        val view = ChatHeaderView(context)
        val heard = mutableListOf<String>()
        // Each tap is made right after setting a listener. The expected list shows that a new
        // listener replaces the old one: the first listener is not called a second time.
        view.setChatHeaderCloseClickListener(listener { heard += "first" })
        view.binding().acivCloseChat.performClick()
        view.setChatHeaderCloseClickListener(listener { heard += "second" })
        view.binding().acivCloseChat.performClick()
        assertEquals(listOf("first", "second"), heard)
    }

    /**
     * Adapts a lambda to the single-method listener interface.
     */
    private fun listener(onClose: () -> Unit) = object : ChatHeaderCloseClickListener {
        override fun onClickClose() = onClose()
    }

    private fun ChatHeaderView.binding() = ChatHeaderViewBinding.bind(getChildAt(0))
}
