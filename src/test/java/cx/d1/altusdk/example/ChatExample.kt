/*
 * Drives the example ChatActivity under Robolectric as a user would. It waits for the header logo,
 * types and sends two messages, and lets the looper lay them out. It then prints every visible
 * text on screen, saves a PNG of the decor view, and taps close. The order matters: the logo is
 * loaded before the picture, and close comes last because it finishes the activity.
 */
package cx.d1.altusdk.example

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import cx.d1.altusdk.components.R
import cx.d1.altusdk.components.awaitGlide
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Runs the example chat under Robolectric, the Android host here: sends two messages, prints what
 * the screen shows and saves a picture of it to target/chat-example.png. Not one of the tests; run
 * it with `mvn -B test -Dtest=ChatExample`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatExample {
    @Test
    fun run() {
        // visible() attaches the window and lays out the decor view, giving it the size the
        // picture uses.
        val activity = Robolectric.buildActivity(ChatActivity::class.java).setup().visible().get()
        // Waiting for the logo first ensures the saved picture includes it.
        awaitGlide(activity.requireViewById(R.id.acLogo))
        // The second message carries HTML markup, so its bubble shows "there" in bold.
        for (message in listOf("Hello", "Is anyone <b>there</b>?")) {
            activity.requireViewById<EditText>(R.id.acetChatMessageInput).setText(message)
            activity.requireViewById<View>(R.id.fabSend).performClick()
        }
        // Lets the looper lay out the two new bubbles before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val screen = activity.window.decorView
        println("The screen shows:")
        printTexts(screen)
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(android.graphics.Canvas(picture))
        // The path is relative to the working directory, and the target directory must already
        // exist for outputStream to open the file.
        File("target/chat-example.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved a picture of it to target/chat-example.png")

        // The header's close listener calls finish, so isFinishing should print true.
        activity.requireViewById<View>(R.id.acivCloseChat).performClick()
        println("After a tap on close, the activity is finishing: ${activity.isFinishing}")
    }

    /**
     * Walks the tree depth-first. It skips any view that is not VISIBLE, along with all its
     * children, and prints non-empty TextViews, which include EditText fields.
     */
    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("  ${view.javaClass.simpleName}: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
