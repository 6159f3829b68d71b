/*
 * Click handler for the business-status screen, with index choosing the action. Indices 0 to 2
 * move the pager and show an interstitial, and 3 may open a dialog about opening the business app.
 * The remaining indices act on the fragment's permissionDialog: 4 and 6 call
 * requestBusinessFolderAccess and then dismiss it, while 5 and any other value only dismiss it.
 */
package app.status;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.ixvanor.whatstatus.Fragments.WBusinessStatusFragment;
import com.ixvanor.whatstatus.R;

import app.ads.InterstitialAdManager;
import com.ixvanor.whatstatus.databinding.FragmentStatusBinding;
import app.utils.StatusDialogUtils;

public final class WBusinessTabClickListener implements View.OnClickListener {
    public final int index;
    public final WBusinessStatusFragment fragment;

    public WBusinessTabClickListener(WBusinessStatusFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        WBusinessStatusFragment wBusinessStatusFragment = this.fragment;
        switch (index) {
            // Indices 0, 1 and 2 map one-to-one onto pager pages 0, 1 and 2, each followed by an
            // interstitial.
            case 0: {
                // checkNotNullParameter throws if the fragment is null; every branch runs it
                // before touching the fragment.
                Intrinsics.checkNotNullParameter(wBusinessStatusFragment, "this$0");
                FragmentStatusBinding fragmentStatusBinding = wBusinessStatusFragment.binding;
                // binding must be non-null, so a click that arrives while binding is null throws
                // here before the page changes.
                Intrinsics.checkNotNull(fragmentStatusBinding);
                ((ViewPager2) fragmentStatusBinding.viewPager).setCurrentItem(0);
                InterstitialAdManager interstitialAdManager = InterstitialAdManager.instance;
                // The page change comes first and the interstitial second, the same order used in
                // DownloadedStatusTabClickListener.
                InterstitialAdManager.show(wBusinessStatusFragment.requireContext(), null);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(wBusinessStatusFragment, "this$0");
                FragmentStatusBinding fragmentStatusBinding2 = wBusinessStatusFragment.binding;
                Intrinsics.checkNotNull(fragmentStatusBinding2);
                ((ViewPager2) fragmentStatusBinding2.viewPager).setCurrentItem(1);
                InterstitialAdManager interstitialAdManager2 = InterstitialAdManager.instance;
                InterstitialAdManager.show(wBusinessStatusFragment.requireContext(), null);
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(wBusinessStatusFragment, "this$0");
                FragmentStatusBinding fragmentStatusBinding3 = wBusinessStatusFragment.binding;
                Intrinsics.checkNotNull(fragmentStatusBinding3);
                ((ViewPager2) fragmentStatusBinding3.viewPager).setCurrentItem(2);
                InterstitialAdManager interstitialAdManager3 = InterstitialAdManager.instance;
                InterstitialAdManager.show(wBusinessStatusFragment.requireContext(), null);
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(wBusinessStatusFragment, "this$0");
                // savedPosition is written by WBusinessPageChangeCallback's non-zero kind; while
                // it is 2 the click does nothing, and for any other value the dialog opens.
                if (wBusinessStatusFragment.savedPosition != 2) {
                    // open_Wtsap_businuess is passed as both the first and the third argument,
                    // with open_Wtsap_businuess_txt second and wts_busn_not_installed fourth.
                    StatusDialogUtils.showOpenWhatsAppBusiness(wBusinessStatusFragment.requireActivity(),
                            wBusinessStatusFragment.getResources().getString(R.string.open_Wtsap_businuess),
                            wBusinessStatusFragment.getResources().getString(R.string.open_Wtsap_businuess_txt),
                            wBusinessStatusFragment.getResources().getString(R.string.open_Wtsap_businuess),
                            wBusinessStatusFragment.getResources().getString(R.string.wts_busn_not_installed));
                }
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(wBusinessStatusFragment, "this$0");
                // The access request starts before the dialog is dismissed, so it begins while the
                // dialog is still showing; if permissionDialog is null, checkNotNull throws only
                // after the request has already been made.
                wBusinessStatusFragment.requestBusinessFolderAccess();
                Dialog dialog2 = wBusinessStatusFragment.permissionDialog;
                Intrinsics.checkNotNull(dialog2);
                dialog2.dismiss();
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(wBusinessStatusFragment, "this$0");
                // Dismiss only, with no access request; permissionDialog must be non-null or
                // checkNotNull throws.
                Dialog dialog3 = wBusinessStatusFragment.permissionDialog;
                Intrinsics.checkNotNull(dialog3);
                dialog3.dismiss();
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(wBusinessStatusFragment, "this$0");
                // Same sequence as index 4: request access, then dismiss.
                wBusinessStatusFragment.requestBusinessFolderAccess();
                Dialog dialog4 = wBusinessStatusFragment.permissionDialog;
                Intrinsics.checkNotNull(dialog4);
                dialog4.dismiss();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(wBusinessStatusFragment, "this$0");
                // Every index outside 0 to 6 behaves like index 5.
                Dialog dialog5 = wBusinessStatusFragment.permissionDialog;
                Intrinsics.checkNotNull(dialog5);
                dialog5.dismiss();
                return;
            }
        }
    }
}
