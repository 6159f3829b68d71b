/*
 * Reports the real display size in dp. getScreenSizeDp reads the full real pixel metrics from the
 * window manager and divides them by the density of a shared, lazily created DisplayMetrics.
 */
package app.ads

import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.util.DisplayMetrics
import android.view.WindowManager

@Suppress("DEPRECATION")
object ScreenUtils {
    private val displayMetrics: Lazy<DisplayMetrics> = lazy(DisplayMetricsProvider.instance)



    fun getScreenSizeDp(context: Context): RectF {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        val w = displayMetrics.widthPixels
        val h = displayMetrics.heightPixels
        val screenWidth = Rect(0, 0, w, h)
        return RectF(
            0F,
            0F,
            screenWidth.right.toFloat() / this.displayMetrics.value.density,
            screenWidth.bottom.toFloat() / this.displayMetrics.value.density
        )
    }
}
