/*
 * Shows downloaded files newest-first, with one banner ad row inserted at adapter position 2. The
 * ad row exists only when there are at least two files, a validated internet connection and no
 * premium state. getItemCount, getItemViewType and the binding step each check these conditions
 * again on every call. View type 1 creates an AdViewHolder that starts loading as soon as it is
 * created, and type 0 creates a VideoViewHolder with a Glide thumbnail and a play icon. File rows
 * are mapped back to currentList by removing the ad offset and then reversing the index.
 */
package app.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.StatusClickHandler
import app.state.AppScope
import com.ixvanor.whatstatus.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import java.io.File

class DownloadedFileAdapter(val context: Context, listener: FragmentActivity) : ListAdapter<Any?, RecyclerView.ViewHolder>(
    // Each load builds a new adapter and submits once, so this callback is never asked to
    // compare the files.
    ItemMatcher(0) as DiffUtil.ItemCallback<Any?>
) {
    companion object {
        @JvmStatic
        fun isOnline(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
    }

    /**
     * Example: 5 files, online and not premium, give 6 rows. A single file, or being offline,
     * gives only the file count.
     */
    override fun getItemCount(): Int {
        // One extra row for the ad slot at position 2
        return if (currentList.size >= 2 && isOnline(context) && !AppScope.isPremium) {
            currentList.size + 1
        } else {
            currentList.size
        }
    }

    /**
     * With exactly 2 files, rows 0 and 1 are files and position 2 is the ad, which then comes
     * after the last file.
     */
    override fun getItemViewType(position: Int): Int {
        if (currentList.size >= 2 && position == 2 && isOnline(context) && !AppScope.isPremium) {
            return 1
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Connectivity and premium are checked again at bind time, so a row created while online
        // collapses if either state has changed.
        if (holder.itemViewType == 1) {
            val adHolder = holder as AdViewHolder
            val context = adHolder.itemView.context
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val capabilities = if (network != null) connectivityManager.getNetworkCapabilities(network) else null

            if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) || !capabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_VALIDATED
                ) || AppScope.isPremium
            ) {
                adHolder.adContainer.visibility = View.GONE
                Log.d(
                    "AdmobBannerAd",
                    "No internet connection. Hiding ad at position ${adHolder.adapterPosition}"
                )
                return
            }
            // An empty frame means no ad yet, so loadAd requests one and sets visibility itself.
            // Otherwise the kept ad is simply shown.
            if (adHolder.adFrame.childCount <= 0) {
                adHolder.loadAd(context)
                return
            }
            adHolder.adContainer.visibility = View.VISIBLE
            Log.d("AdmobBannerAd", "Ad is visible at position ${adHolder.adapterPosition}")
            return
        }

        // Skip the ad slot at position 2 when it is shown
        val videoPosition = if (position > 2 && itemCount > currentList.size) position - 1 else position

        // Example with 5 files and the ad shown: position 4 becomes videoPosition 3 and list index
        // 5-1-3 = 1, while position 0 maps to index 4.
        if (videoPosition < 0 || videoPosition >= currentList.size) {
            Log.e("DownloadedFileAdapter", "Invalid position: $videoPosition")
            return
        }

        // Newest files first
        val file = currentList[currentList.size - 1 - videoPosition] as File?
        if (file == null) {
            Log.e("DownloadedFileAdapter", "File item is null at position $position. Skipping bind.")
            return
        }

        // The cast relies on onCreateViewHolder building a VideoViewHolder for every type other
        // than 1.
        val videoHolder = holder as VideoViewHolder
        try {
            val fileName = file.name
            // The extension is the text after the last dot, or "" when there is none. "clip.mp4"
            // gives "mp4", but "clip.MP4" gets no play icon because the comparison is
            // case-sensitive.
            val extension = if (fileName.lastIndexOf(".").let { it != -1 } == true) {
                fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length)
            } else ""
            videoHolder.playIcon.visibility = if (extension == "mp4") View.VISIBLE else View.GONE

            Glide.with(context)
                .load(file.path)
                .override(200, 200)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(videoHolder.thumbnail)
        } catch (e: Exception) {
            // Failures are only logged, and the click listeners below are still attached.
            Log.e("DownloadedFileAdapter", "Error binding item at position $position: ${e.message}")
        }

        // One handler instance serves both the thumbnail and the play icon.
        val clickHandler = StatusClickHandler(this, file, 4)
        videoHolder.thumbnail.setOnClickListener(clickHandler)
        videoHolder.playIcon.setOnClickListener(clickHandler)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.ad_item_layout, parent, false)
            val adHolder = AdViewHolder(view)
            // Loading starts at creation using the adapter's context. Later binds call loadAd only
            // while adFrame is empty, and loadAd itself skips the request once an ad is attached.
            adHolder.loadAd(context)
            return adHolder
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.items_whatsapp_donloaded, parent, false)
            return VideoViewHolder(view)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder.itemViewType == 1) {
            val adHolder = holder as AdViewHolder
            // The attached ad stays in adFrame for reuse, and only the container is hidden when
            // offline or premium.
            if (!isOnline(context) || AppScope.isPremium) {
                adHolder.adContainer.visibility = View.GONE
            }
            Log.d("AdmobBannerAd", "AdViewHolder recycled at position ${adHolder.adapterPosition}")
        }
    }

}
