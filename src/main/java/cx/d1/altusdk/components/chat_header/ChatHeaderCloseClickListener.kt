/*
 * Callback run when the chat header's close icon is tapped.
 */
package cx.d1.altusdk.components.chat_header

interface ChatHeaderCloseClickListener {
    fun onClickClose()
}
