/*
 * Waits half a second, chooses the next screen from the firstRun preference and the launching
 * intent's extra, then starts that screen and finishes this activity.
 */
package app.ui.handlers

import android.content.Intent
import com.ixvanor.whatstatus.Activities.InAppPerchesActivity
import com.ixvanor.whatstatus.Activities.LanguageActivity
import com.ixvanor.whatstatus.Activities.SettingActivity
import kotlinx.coroutines.delay

suspend fun LanguageActivity.languageNavigationJob() {
    var delayTime = 500L
    delay(delayTime)

    // An absent or false firstRun flag always leads to InAppPerchesActivity.
    val intent = if (!sharedPreference.getBoolean("firstRun", false)) {
        Intent(this@languageNavigationJob, InAppPerchesActivity::class.java)
    } else {
        if (this@languageNavigationJob.intent.getStringExtra("whatsAppStatus") == "secondTime") {
            Intent(this@languageNavigationJob, InAppPerchesActivity::class.java)
        } else {
            // Any other extra value, including none, leads to settings and is tagged as a language
            // change.
            Intent(this@languageNavigationJob, SettingActivity::class.java).also {
                it.putExtra("LanguageChange", "LanguageChange")
            }
        }
    }

    startActivity(intent)
    finish()
}
