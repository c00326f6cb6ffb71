/*
 * An example activity wiring the three chat components together, inflated from a layout that holds
 * a message list. A close tap on the header finishes the activity. Each send from the input view
 * appends a new right-side bubble to the message list, stamped with the current time.
 */
package cx.d1.altusdk.example

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import cx.d1.altusdk.components.R
import cx.d1.altusdk.components.bubble.BubbleMessageView
import cx.d1.altusdk.components.chat_header.ChatHeaderCloseClickListener
import cx.d1.altusdk.components.chat_header.ChatHeaderView
import cx.d1.altusdk.components.input_message.InputMessageView
import cx.d1.altusdk.components.input_message.OnClickSendListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** An app's part in a chat: the header closes the screen, each send adds a right-side bubble. */
class ChatActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies when the layout is inflated.
        setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_example)
        // requireViewById throws if the layout lacks this id, so a missing view fails here and not
        // later.
        val messages = requireViewById<LinearLayout>(R.id.messages)

        requireViewById<ChatHeaderView>(R.id.chatHeader).setChatHeaderCloseClickListener(object : ChatHeaderCloseClickListener {
            override fun onClickClose() = finish()
        })
        requireViewById<InputMessageView>(R.id.inputMessage).setOnSendClickListener(object : OnClickSendListener {
            override fun onSendClickListener(messageValue: String) {
                // The time is formatted on each send as 24-hour HH:mm in the default locale; for
                // example, 9:05 pm gives "21:05".
                val time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
                // A new bubble is created for each message and added at the end of the list. It is
                // sent from the right side with no date line.
                messages.addView(BubbleMessageView(this@ChatActivity).apply {
                    create(messageValue, time, isLeft = false, dateOfMessage = null)
                })
            }
        })
    }
}
