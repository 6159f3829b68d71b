package app.status;

import android.app.Dialog;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.ixvanor.whatstatus.Fragments.WBusinessStatusFragment;
import com.ixvanor.whatstatus.R;

import app.ads.InterstitialAdManager;
import app.binding.FragmentStatusBinding;
import app.dialogs.StatusDialogUtils;

/**
 * One listener class serves several controls, and index picks the action. Indices 0 to 2 switch
 * pages, 3 may show a dialog, and 4 to 6 and the default close permissionDialog.
 */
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
            // Indices 0, 1 and 2 map one-to-one onto pager pages 0, 1 and 2, each with its own
            // AdPlacement. A new tab needs both a new index and a new placement.
            case 0: {
                int defaultIndex = WBusinessStatusFragment.defaultIndex;
                ta.h_2.k("this$0", wBusinessStatusFragment);
                FragmentStatusBinding fragmentStatusBinding = wBusinessStatusFragment.binding;
                ta.h_2.f(fragmentStatusBinding);
                ((ViewPager2) fragmentStatusBinding.viewPager).setCurrentItem(0);
                // The page is set before the interstitial is requested.
                InterstitialAdManager interstitialAdManager = InterstitialAdManager.instance;
                InterstitialAdManager.show(wBusinessStatusFragment.P(), AdPlacement.BUSINESS_FIRST_TAB);
                return;
            }
            case 1: {
                int defaultIndex = WBusinessStatusFragment.defaultIndex;
                ta.h_2.k("this$0", wBusinessStatusFragment);
                FragmentStatusBinding fragmentStatusBinding2 = wBusinessStatusFragment.binding;
                ta.h_2.f(fragmentStatusBinding2);
                ((ViewPager2) fragmentStatusBinding2.viewPager).setCurrentItem(1);
                InterstitialAdManager interstitialAdManager2 = InterstitialAdManager.instance;
                InterstitialAdManager.show(wBusinessStatusFragment.P(), AdPlacement.BUSINESS_SECOND_TAB);
                return;
            }
            case 2: {
                int defaultIndex = WBusinessStatusFragment.defaultIndex;
                ta.h_2.k("this$0", wBusinessStatusFragment);
                FragmentStatusBinding fragmentStatusBinding3 = wBusinessStatusFragment.binding;
                ta.h_2.f(fragmentStatusBinding3);
                ((ViewPager2) fragmentStatusBinding3.viewPager).setCurrentItem(2);
                InterstitialAdManager interstitialAdManager3 = InterstitialAdManager.instance;
                InterstitialAdManager.show(wBusinessStatusFragment.P(), AdPlacement.BUSINESS_THIRD_TAB);
                return;
            }
            case 3: {
                int defaultIndex = WBusinessStatusFragment.defaultIndex;
                ta.h_2.k("this$0", wBusinessStatusFragment);
                // The dialog is skipped only when savedPosition is 2. WBusinessPageChangeCallback
                // writes savedPosition on every page change.
                if (wBusinessStatusFragment.savedPosition != 2) {
                    StatusDialogUtils.showDialog(wBusinessStatusFragment.O(),
                            wBusinessStatusFragment.p().getString(R.string.open_Wtsap_businuess),
                            wBusinessStatusFragment.p().getString(R.string.open_Wtsap_businuess_txt),
                            wBusinessStatusFragment.p().getString(R.string.open_Wtsap_businuess),
                            wBusinessStatusFragment.p().getString(R.string.wts_busn_not_installed));
                }
                return;
            }
            case 4: {
                int defaultIndex = WBusinessStatusFragment.defaultIndex;
                ta.h_2.k("this$0", wBusinessStatusFragment);
                // Indices 4 and 6 behave the same: they call requestBusinessFolderAccess first and
                // then dismiss permissionDialog.
                wBusinessStatusFragment.requestBusinessFolderAccess();
                Dialog dialog2 = wBusinessStatusFragment.permissionDialog;
                ta.h_2.f(dialog2);
                dialog2.dismiss();
                return;
            }
            case 5: {
                int defaultIndex = WBusinessStatusFragment.defaultIndex;
                ta.h_2.k("this$0", wBusinessStatusFragment);
                // Index 5 and the default only dismiss permissionDialog, without requesting
                // access.
                Dialog dialog3 = wBusinessStatusFragment.permissionDialog;
                ta.h_2.f(dialog3);
                dialog3.dismiss();
                return;
            }
            case 6: {
                int defaultIndex = WBusinessStatusFragment.defaultIndex;
                ta.h_2.k("this$0", wBusinessStatusFragment);
                wBusinessStatusFragment.requestBusinessFolderAccess();
                Dialog dialog4 = wBusinessStatusFragment.permissionDialog;
                ta.h_2.f(dialog4);
                dialog4.dismiss();
                return;
            }
            default: {
                int defaultIndex = WBusinessStatusFragment.defaultIndex;
                ta.h_2.k("this$0", wBusinessStatusFragment);
                Dialog dialog5 = wBusinessStatusFragment.permissionDialog;
                ta.h_2.f(dialog5);
                dialog5.dismiss();
                return;
            }
        }
    }
}
