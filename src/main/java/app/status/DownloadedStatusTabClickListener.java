/*
 * Click handler for the two tabs of the downloaded-status screen: index 0 moves the pager to page
 * 0, any other index moves it to page 1, and in both cases an interstitial is then requested with
 * a null second argument.
 */
package app.status;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.ixvanor.whatstatus.Fragments.DownloadedStatusFragment;

import app.ads.InterstitialAdManager;

public final class DownloadedStatusTabClickListener implements View.OnClickListener {
    public final int index;
    public final DownloadedStatusFragment fragment;

    public DownloadedStatusTabClickListener(DownloadedStatusFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        DownloadedStatusFragment downloadedStatusFragment = this.fragment;
        // Only 0 is matched; indices 1, 2 or a negative value all land on page 1.
        switch (index) {
            case 0:
                ((ViewPager2) downloadedStatusFragment.getBinding().viewPager).setCurrentItem(0);
                InterstitialAdManager interstitialAdManager = InterstitialAdManager.instance;
                // The page switch happens before the ad call, so the pager has already moved when
                // the interstitial is requested.
                InterstitialAdManager.show(downloadedStatusFragment.requireContext(), null);
                return;
            default:
                ((ViewPager2) downloadedStatusFragment.getBinding().viewPager).setCurrentItem(1);
                InterstitialAdManager interstitialAdManager2 = InterstitialAdManager.instance;
                InterstitialAdManager.show(downloadedStatusFragment.requireContext(), null);
                return;
        }
    }
}
