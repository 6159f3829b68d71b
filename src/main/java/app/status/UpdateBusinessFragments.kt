package app.status

import androidx.fragment.app.Fragment
import app.ui.MediaPagerAdapter
import com.ixvanor.whatstatus.Fragments.WBusinessStatusFragment

/**
 * Attaches the Business pages to the host's pager (main thread), selects the stored page, then
 * applies and clears a one-shot "settings" start page ("imageb" 0, "videosWAB" 1, "savedb" 2).
 */
fun updateBusinessFragments(fragment: WBusinessStatusFragment, fragments: ArrayList<Fragment>) {
    if (fragment.activity == null) {
        return
    }
    val activity = fragment.requireActivity()
    val pagerAdapter = MediaPagerAdapter(fragments, activity.supportFragmentManager, activity.lifecycle)
    val viewPager = fragment.binding!!.viewPager
    viewPager.offscreenPageLimit = 2
    viewPager.isSaveEnabled = true
    viewPager.adapter = pagerAdapter
    viewPager.isUserInputEnabled = true
    viewPager.currentItem = fragment.savedPosition
    val prefs = fragment.prefs
    val page = when (prefs?.getString("settings", "")) {
        "imageb" -> 0
        "videosWAB" -> 1
        "savedb" -> 2
        else -> return
    }
    prefs.putString("settings", "")
    viewPager.currentItem = page
}
