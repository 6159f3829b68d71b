package app.actions

import android.content.Intent
import com.google.android.gms.internal.measurement.SharedPreferencesWrapper
import com.ixvanor.whatstatus.Activities.MainLayoutActivity
import com.ixvanor.whatstatus.Activities.OnBoardingActivity2

/**
 * Runs after the interstitial that follows the last onboarding page (kind 5, the only kind its caller
 * creates): the first run is marked done ("firstRun", which the language, paywall and banner code read)
 * and the main screen replaces the onboarding.
 */
class DialogAction(val kind: Int, val target: Any) : () -> Unit {
    override fun invoke() {
        val act = target as OnBoardingActivity2
        SharedPreferencesWrapper(act, 22).putBoolean("firstRun", true)
        act.startActivity(Intent(act, MainLayoutActivity::class.java))
        act.finish()
    }
}
