/*
 * Fills a NativeAdView from a loaded NativeAd. It hides the placeholder, shows the card, binds the
 * asset views by id, sets headline, body, call to action, icon, price, store, rating, advertiser
 * and media, and then registers the ad with setNativeAd. As a (NativeAd) -> Unit it can be passed
 * directly wherever an ad-loaded callback is expected. Each asset read that can throw
 * RemoteException falls back to null. hideEmptyViews stops price, store and icon from being made
 * visible, and showMedia decides whether the media view appears.
 */
package app.ads

import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.ixvanor.whatstatus.R
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdBinder(
	private val placeholderView: TextView,
	private val adContainer: CardView,
	private val holder: NativeAdHolder,
	private val adView: NativeAdView,
	private val showMedia: Boolean,
	private val hideEmptyViews: Boolean
) : (NativeAd) -> Unit {

	override fun invoke(nativeAd: NativeAd) {
		placeholderView.visibility = View.GONE
		adContainer.visibility = View.VISIBLE

		Log.d("populateNativeAdView", "populateNativeAdView: ${adView.bodyView}")
		Log.d("populateNativeAdView", "populateNativeAdView: ${nativeAd.callToAction}")
		try {
			// The asset views must be assigned before the reads below. An id missing from the
			// layout gives a null view, which later checks skip. Price and store views are not
			// assigned here.
			adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
			adView.headlineView = adView.findViewById(R.id.ad_headline)
			adView.bodyView = adView.findViewById(R.id.ad_body)
			adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
			adView.iconView = adView.findViewById(R.id.ad_icon)
			adView.starRatingView = adView.findViewById(R.id.ad_stars)
			adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

			if (adView.headlineView != null) {
				(adView.headlineView as TextView).text = try {
					nativeAd.headline
				} catch (e: RemoteException) {
					Log.e("populateNativeAdView", "", e)
					null
				}
			}
			if (adView.bodyView != null) {
				val bodyView = adView.bodyView as TextView
				bodyView.text = try {
					nativeAd.body
				} catch (e: RemoteException) {
					Log.e("populateNativeAdView", "", e)
					null
				}
				// Selecting the body lets a TextView set to marquee ellipsize scroll its text.
				bodyView.isSelected = true
			}
			if (nativeAd.callToAction == null) {
				// INVISIBLE keeps the button's layout space, unlike GONE.
				adView.callToActionView?.visibility = View.INVISIBLE
			} else {
				adView.callToActionView?.visibility = View.VISIBLE
				(adView.callToActionView as Button).text = nativeAd.callToAction
			}
		} catch (e: RuntimeException) {
			// A wrong view type, such as a ClassCastException, ends only this block, and the asset
			// sections below still run.
			Log.d("RuntimeException", "populateNativeAdView: ${e.message}")
		}

		val icon: NativeAd.Image? = nativeAd.icon

		if (icon == null) {
			if (adView.iconView != null) {
				adView.iconView?.visibility = View.GONE
			}
		} else {
			if (adView.iconView != null) {
				// Glide gets the application context, so the image load is not tied to an
				// activity.
				adView.iconView?.context?.applicationContext?.let { context ->
					// Load the icon image as the request's model
					Glide.with(context)
						.load(icon.uri)
						.into(adView.iconView as ImageView)
				}

				// With hideEmptyViews true the icon keeps whatever visibility the layout gave it.
				if (!hideEmptyViews) {
					adView.iconView?.visibility = View.VISIBLE
				}
			}
		}

		val price = try {
			nativeAd.price
		} catch (e: RemoteException) {
			Log.e("populateNativeAdView", "", e)
			null
		}
		// A missing price leaves its space INVISIBLE, while a missing advertiser or icon is GONE.
		if (price == null) {
			if (adView.priceView != null) {
				adView.priceView?.visibility = View.INVISIBLE
			}
		} else {
			if (adView.priceView != null) {
				if (!hideEmptyViews) {
					adView.priceView?.visibility = View.VISIBLE
				}
				(adView.priceView as TextView).text = try {
					nativeAd.price
				} catch (e: RemoteException) {
					Log.e("populateNativeAdView", "", e)
					null
				}
			}
		}
		val store = try {
			nativeAd.store
		} catch (e: RemoteException) {
			Log.e("populateNativeAdView", "", e)
			null
		}
		if (store == null) {
			if (adView.storeView != null) {
				adView.storeView?.visibility = View.INVISIBLE
			}
		} else {
			if (adView.storeView != null) {
				if (!hideEmptyViews) {
					adView.storeView?.visibility = View.VISIBLE
				}
				(adView.storeView as TextView).text = try {
					nativeAd.store
				} catch (e: RemoteException) {
					Log.e("populateNativeAdView", "", e)
					null
				}
			}
		}
		// A rating of -1.0 means the ad has none
		val starRating = try {
			val rating = nativeAd.starRating
			if (rating != -1.0) rating else null
		} catch (e: RemoteException) {
			Log.e("populateNativeAdView", "", e)
			null
		}
		// A null rating hides the stars. The safe cast skips setting it when the view is not a
		// RatingBar, for example 4.5 becomes 4.5f.
		if (starRating == null && adView.starRatingView != null) {
			adView.starRatingView?.visibility = View.GONE
		} else if (starRating != null) {
			(adView.starRatingView as? RatingBar)?.rating = starRating.toFloat()
		}
		val advertiser = try {
			nativeAd.advertiser
		} catch (e: RemoteException) {
			Log.e("populateNativeAdView", "", e)
			null
		}
		if (advertiser == null) {
			if (adView.advertiserView != null) {
				adView.advertiserView?.visibility = View.GONE
			}
		} else {
			if (adView.advertiserView != null) {
				(adView.advertiserView as TextView).text = try {
					nativeAd.advertiser
				} catch (e: RemoteException) {
					Log.e("populateNativeAdView", "", e)
					null
				}
				// The advertiser is shown whatever hideEmptyViews says.
				adView.advertiserView?.visibility = View.VISIBLE
			}
		}
		// Media appears only when the ad has media content and showMedia is true.
		if (nativeAd.mediaContent != null && showMedia) {
			adView.mediaView?.visibility = View.VISIBLE

			nativeAd.mediaContent?.let { mediaContent ->
				adView.mediaView?.setMediaContent(mediaContent)
			}
		} else {
			adView.mediaView?.visibility = View.GONE
		}
		// This runs last so that the ad is registered with all the asset views already assigned.
		adView.setNativeAd(nativeAd)
	}
}
