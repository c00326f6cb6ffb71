package cx.d1.altusdk.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.ImageView
import androidx.core.content.ContextCompat
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's part: a context with a Theme.MaterialComponents theme. */
fun themedContext(): Context =
    ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light)

fun Context.color(id: Int) = ContextCompat.getColor(this, id)

/** The colour this drawable paints at its centre (needs @GraphicsMode(NATIVE)). */
fun Drawable.paintedColor(): Int {
    val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
    setBounds(0, 0, 20, 20)
    draw(Canvas(bitmap))
    return bitmap.getPixel(10, 10)
}

/** Idles the main looper until Glide has put its bitmap into [view], and returns that bitmap. */
fun awaitGlide(view: ImageView): Bitmap {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        (view.drawable as? BitmapDrawable)?.let { return it.bitmap }
        Thread.sleep(10)
    }
    throw AssertionError("Glide put no bitmap into the view")
}
