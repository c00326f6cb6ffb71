/*
 * Shared helpers for the Robolectric component tests. They provide a themed context, colour
 * lookup, pixel reading of drawables, attaching a view to an activity window, and waiting for
 * Glide to deliver an avatar bitmap. The pixel and avatar helpers need native graphics in the
 * calling test class. awaitGlide polls the main looper and real time, because Glide decodes off
 * the main thread.
 */
package cx.d1.altusdk.components

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's part: a context with a Theme.MaterialComponents theme. */
fun themedContext(): Context =
    ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light)

/**
 * Resolves a colour resource to its ARGB int so it can be compared with painted or text colours.
 */
fun Context.color(id: Int) = ContextCompat.getColor(this, id)

/** The colour this drawable paints at its centre (needs @GraphicsMode(NATIVE)). */
fun Drawable.paintedColor(): Int {
    // Setting the bounds to the bitmap's 20x20 size makes the drawable fill it. Reading pixel (10,
    // 10) avoids edges such as rounded corners.
    val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
    setBounds(0, 0, 20, 20)
    draw(Canvas(bitmap))
    return bitmap.getPixel(10, 10)
}

/** Shows [view] as an activity's content, so that it is laid out and drawn as the main looper runs. */
fun showInWindow(view: View) {
    // setup() drives the activity to the resumed state before the view becomes its content.
    Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
}

/** Runs the main looper, a frame at a time, until Glide has put its bitmap into [view], and returns that bitmap. */
fun awaitGlide(view: ImageView): Bitmap {
    // Each round advances the looper by one 16 ms frame and then sleeps 10 ms of real time for
    // Glide's background work. That allows at most 500 rounds, about 8 s of looper time.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        (view.drawable as? BitmapDrawable)?.let { return it.bitmap }
        Thread.sleep(10)
    }
    // Reached only if no BitmapDrawable appeared in any of the 500 rounds.
    throw AssertionError("Glide put no bitmap into the view")
}

/** Waits for Glide's copy of a square avatar painted [centre] in [view], and checks it is circle-cropped. */
fun assertCircleCroppedAvatar(view: ImageView, centre: Int) {
    val avatar = awaitGlide(view)
    // A fully transparent corner pixel shows that the square source was cropped to a circle.
    assertEquals("circle-cropped: the corner is clear", 0, Color.alpha(avatar.getPixel(0, 0)))
    assertEquals(centre, avatar.getPixel(avatar.width / 2, avatar.height / 2))
}
