/*
 * Manages the ad row of a RecyclerView list and, on each call, decides whether to hide it, keep
 * the ad already attached, or request a new banner. loadAd needs an Activity context. It hides the
 * container when there is no validated internet connection or the user is premium. Otherwise it
 * shows the container and asks BannerAdHelper for a banner only when adFrame has no children, so
 * an ad placed into adFrame stops later requests.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads.BannerAdHelper
import app.ui.handlers.AdDisplayLambda
import app.state.AppScope
import com.ixvanor.whatstatus.R

class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Outer view switched between GONE and VISIBLE, so hiding it collapses the whole ad row.
     */
    @JvmField
    val adContainer: ConstraintLayout = itemView.findViewById(R.id.AdframeLayout)
    @JvmField
    val adFrame: FrameLayout = itemView.findViewById(R.id.frameLayout)

    fun loadAd(context: Context) {
        // A non-Activity context, such as the application context, ends the call here because
        // loadBannerAd takes the activity.
        val activity = context as? Activity
        if (activity == null) {
            Log.e("AdViewHolder", "Context is not an Activity. Cannot load ad.")
            return
        }
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = if (network != null) connectivityManager.getNetworkCapabilities(network) else null

        // Both INTERNET and VALIDATED are required. Premium users take the same branch, so the log
        // message says "No internet" for them too.
        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) || !capabilities.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_VALIDATED
            ) || AppScope.isPremium
        ) {
            Log.d("AdmobBannerAd", "No internet connection. Hiding ad at position $adapterPosition")
            adContainer.visibility = View.GONE
            return
        }

        val childCount = adFrame.childCount
        // The container is made visible before the reuse check, so a holder hidden earlier shows
        // its kept ad again.
        adContainer.visibility = View.VISIBLE

        // An ad already attached to this holder is kept instead of requesting another one
        if (childCount > 0) {
            Log.d("AdmobBannerAd", "Reusing existing ad at position $adapterPosition")
            return
        }

        Log.d("AdmobBannerAd", "Requesting new ad at position $adapterPosition")
        val bannerId = BannerAdHelper.bannerCount

        // The holder itself goes to AdDisplayLambda along with the value 2.
        BannerAdHelper.loadBannerAd(context, activity, false, false, 250, null, AdDisplayLambda(2, this))
    }
}
