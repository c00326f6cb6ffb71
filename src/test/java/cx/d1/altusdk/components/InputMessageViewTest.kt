/*
 * Robolectric tests of InputMessageView. Sending must pass the typed text to the listener, clear
 * the field and hide the soft keyboard. The view's background and send button must also take the
 * library's colours. Both tests reach the inflated views through a binding of the view's first
 * child.
 */
package cx.d1.altusdk.components

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.inputmethod.InputMethodManager
import cx.d1.altusdk.components.databinding.InputMessageViewBinding
import cx.d1.altusdk.components.input_message.InputMessageView
import cx.d1.altusdk.components.input_message.OnClickSendListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InputMessageViewTest {
    private val context = themedContext()

    @Test
    fun sendPassesTheTypedTextClearsTheFieldAndHidesTheKeyboard() {
        val view = InputMessageView(context)
        val binding = InputMessageViewBinding.bind(view.getChildAt(0))
        val sent = mutableListOf<String>()
        view.setOnSendClickListener(object : OnClickSendListener {
            override fun onSendClickListener(messageValue: String) {
                sent += messageValue
            }
        })
        // The keyboard is taken from the same context as the view, so the shadow's visibility flag
        // reflects the view's hide request.
        val keyboard = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Both a typed and an empty string are sent, and each is passed to the listener unchanged,
        // with no length check.
        for (typed in listOf("hello", "")) {
            binding.acetChatMessageInput.setText(typed)
            // The keyboard is shown before each tap so that the later check proves the tap hid it.
            keyboard.showSoftInput(binding.acetChatMessageInput, 0)
            binding.fabSend.performClick()
            assertEquals(typed, sent.last())
            assertEquals("", binding.acetChatMessageInput.text.toString())
            assertFalse(shadowOf(keyboard).isSoftInputVisible)
        }
        // One call per tap, in tap order.
        assertEquals(listOf("hello", ""), sent)
    }

    @Test
    fun backgroundAndSendButtonTakeTheLibrarysColours() {
        val binding = InputMessageViewBinding.bind(InputMessageView(context).getChildAt(0))
        assertEquals(context.color(R.color.altu_background_color), (binding.clChatInputView.background as ColorDrawable).color)
        // The double-bang assertion makes the test fail with an exception if the button has no
        // tint list.
        assertEquals(context.color(R.color.altu_secondary_color), binding.fabSend.backgroundTintList!!.defaultColor)
    }
}
