package app.ui.handlers

import android.content.Intent
import com.ixvanor.whatstatus.Activities.MainLayoutActivity
import com.ixvanor.whatstatus.Activities.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun splashDelay(act: SplashActivity) {
    // Keeps the splash up for 4000 ms before opening the main screen.
    delay(4000)
    act.startActivity(Intent(act, MainLayoutActivity::class.java))
    // Finishing removes the splash, so back from the main screen does not return to it.
    act.finish()
}

/** The coroutine body that Java callers launch: it runs [splashDelay] for [act]. */
fun splashDelayBlock(act: SplashActivity): suspend CoroutineScope.() -> Unit = { splashDelay(act) }
