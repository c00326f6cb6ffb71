/*
 * Receives the typed message text when the send button is pressed.
 */
package cx.d1.altusdk.components.input_message

interface OnClickSendListener {
    fun onSendClickListener(messageValue: String)
}
