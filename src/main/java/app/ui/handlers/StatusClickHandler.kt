/*
 * Routes clicks from several screens through one listener. caseId picks a branch, and each branch
 * casts target and fragment to the types it expects, so a mismatched pair throws
 * ClassCastException only when the view is clicked. Most branches hand a follow-up action to
 * InterstitialAdManager, which receives the action to run around the ad. Other branches broadcast
 * an intent and dismiss a dialog, or step back through search, pager and activity. Case 3 also
 * advances the onboarding pages and may start loading an ad.
 */
package app.ui.handlers

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.actions.DialogAction
import app.ads.InterstitialAdManager
import app.datastore.StoreFileProvider
import app.model.StatusItem
import app.ui.DownloadedFileAdapter
import app.ui.MediaWithAdsAdapter
import app.ui.OpenMediaAction
import app.ui.StatusGalleryAdapter
import com.ixvanor.whatstatus.Activities.MainLayoutActivity
import com.ixvanor.whatstatus.Activities.MediaViewActivity
import com.ixvanor.whatstatus.Activities.OnBoardingActivity2
import com.ixvanor.whatstatus.App
import com.ixvanor.whatstatus.Fragments.BusinessVideosFragment
import com.ixvanor.whatstatus.Fragments.DownloadedStatusFragment
import com.ixvanor.whatstatus.Fragments.PictureStatusFragment
import com.ixvanor.whatstatus.Fragments.VideosStatusFragment
import com.ixvanor.whatstatus.Fragments.WBusinessStatusFragment
import com.ixvanor.whatstatus.Fragments.WhatsAppStatusFragment
import com.ixvanor.whatstatus.R
import kotlinx.coroutines.launch

// Click listener shared by several screens; caseId selects which action runs.
class StatusClickHandler(
    val target: Any,
    val fragment: Any,
    val caseId: Int
) : View.OnClickListener {

    /**
     * Builds the WhatsApp back-press listener with the view as target; caseId 11, like any value
     * outside 0 to 10, falls into the else branch.
     */
    constructor(fragment: WhatsAppStatusFragment, view: android.view.View) : this(view, fragment, 11)

    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                val act = target as MainLayoutActivity
                val frag = fragment as WhatsAppStatusFragment
                // Cases 0 to 2 differ only in fragment type and the last StoreFileProvider
                // argument (1, 2, 3).
                InterstitialAdManager.show(act, StoreFileProvider(act, frag, 1))
            }
            1 -> {
                val act = target as MainLayoutActivity
                val frag = fragment as WBusinessStatusFragment
                InterstitialAdManager.show(act, StoreFileProvider(act, frag, 2))
            }
            2 -> {
                val act = target as MainLayoutActivity
                val frag = fragment as DownloadedStatusFragment
                InterstitialAdManager.show(act, StoreFileProvider(act, frag, 3))
            }
            3 -> {
                val act = target as OnBoardingActivity2
                val items = fragment as List<*>
                // With three items, lastIndex is 2, so a click on page 2 sets showCount to 3 and
                // shows an ad with DialogAction 5, while a click on page 0 or 1 moves one page
                // forward.
                if (act.binding.viewPager.currentItem == items.lastIndex) {
                    InterstitialAdManager.showCount = 3
                    InterstitialAdManager.show(act, DialogAction(5, act))
                } else {
                    act.binding.viewPager.currentItem += 1
                }

                // Load an ad only if none is cached and some network is connected.
                // A new ad is requested only when none is cached, so clicking does not stack up
                // requests.
                if (InterstitialAdManager.interstitialAd == null) {
                    val cm = act.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networks = cm.allNetworkInfo
                    for (net in networks) {
                        // The return after the first connected network means each click starts at
                        // most one ad load and one onBoardingLoadJob.
                        if (net.state == NetworkInfo.State.CONNECTED) {
                            InterstitialAdManager.loadAd(InterstitialAdManager.instance, act, false, true, 8)
                            // lifecycleScope cancels this job when the activity is destroyed.
                            act.lifecycleScope.launch { act.onBoardingLoadJob() }
                            return
                        }
                    }
                }
            }
            4 -> {
                val adapter = target as DownloadedFileAdapter
                val file = fragment as java.io.File
                // Unlike cases 0 to 2, this branch goes through the manager instance's
                // showIfReady, using the adapter's context.
                InterstitialAdManager.instance.showIfReady(adapter.context, StoreFileProvider(adapter, file, 4))
            }
            5 -> {
                val adapter = target as MediaWithAdsAdapter
                val item = fragment as StatusItem
                // When offline, the viewer opens directly with no ad; when online, the same item
                // goes through OpenMediaAction and the ad manager.
                if (!adapter.isOnline) {
                    adapter.context.startActivity(Intent(adapter.context, MediaViewActivity::class.java).apply {
                        putExtra("savedItems", "status")
                        putExtra("whats", "whatsapp")
                        // From API 29 (Q) onward the item's URI string is passed; older versions
                        // get its file path.
                        putExtra("fileItem", if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) item.uri.toString() else item.path)
                    })
                } else {
                    InterstitialAdManager.instance.showIfReady(adapter.context, OpenMediaAction(adapter, item, 0))
                }
            }
            6 -> {
                val adapter = target as StatusGalleryAdapter
                val item = fragment as StatusItem
                val ctx = adapter.context
                InterstitialAdManager.instance.showIfReady(ctx, OpenMediaAction(adapter, item, 1))
            }
            7 -> {
                val businessFragment = target as BusinessVideosFragment
                val intent = fragment as Intent
                // Cases 7, 9 and 10 differ only in fragment type: they broadcast the intent
                // locally, dismiss that fragment's dialog, then clear App.initialized.
                LocalBroadcastManager.getInstance(businessFragment.requireContext()).sendBroadcast(intent)
                businessFragment.dialog.dismiss()
                App.initialized = false
            }
            8 -> {
                val editText = target as EditText
                val dFrag = fragment as DownloadedStatusFragment
                // Each click undoes one level: it clears the search text, then collapses a loaded
                // search and restores the heading, then returns to page 0, and only after that
                // finishes the activity.
                if (editText.text.isNotEmpty()) {
                    editText.setText("")
                    dFrag.binding.searchView.clearFocus()
                } else if (dFrag.hasLoaded) {
                    dFrag.binding.searchView.onActionViewCollapsed()
                    dFrag.hasLoaded = false
                    dFrag.binding.heading.visibility = View.VISIBLE
                } else if (dFrag.binding.viewPager.currentItem > 0) {
                    dFrag.binding.viewPager.currentItem = 0
                } else {
                    dFrag.requireActivity().finish()
                }
            }
            9 -> {
                val frag2 = target as PictureStatusFragment
                val intent = fragment as Intent
                LocalBroadcastManager.getInstance(frag2.requireContext()).sendBroadcast(intent)
                frag2.dialog.dismiss()
                App.initialized = false
            }
            10 -> {
                val frag3 = target as VideosStatusFragment
                val intent = fragment as Intent
                LocalBroadcastManager.getInstance(frag3.requireContext()).sendBroadcast(intent)
                frag3.dialog.dismiss()
                App.initialized = false
            }
            else -> {
                // Follows the same back ladder as case 8 without the text step, keyed on
                // isPermissionPending; each binding!! throws if the fragment's binding is null.
                val wFrag = fragment as WhatsAppStatusFragment
                val frame = target as View
                if (wFrag.isPermissionPending) {
                    wFrag.binding!!.searchView.onActionViewCollapsed()
                    wFrag.isPermissionPending = false
                    frame.findViewById<View>(R.id.heading).visibility = View.VISIBLE
                } else if (wFrag.binding!!.viewPager.currentItem > 0) {
                    // From any later page, a click jumps straight to page 0, not one page back.
                    wFrag.binding!!.viewPager.currentItem = 0
                } else {
                    wFrag.requireActivity().finish()
                }
            }
        }
    }
}
