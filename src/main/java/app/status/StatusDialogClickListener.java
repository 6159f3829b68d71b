/*
 * Handles clicks for several buttons on a WhatsAppStatusFragment with one listener class, choosing
 * the action from the variant number given at construction. Depending on the variant, it opens the
 * storage tree picker, dismisses the fragment's permissionDialog, or turns the status pager to a
 * page and asks InterstitialAdManager to show. Any variant outside 0 to 6 checks the fragment's
 * Count and may show a dialog about opening WhatsApp. Each branch reads the fragment's fields at
 * click time, not at construction, so the listener can be created before the dialog or binding
 * exists.
 */
package app.status;

import android.app.Dialog;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.ixvanor.whatstatus.Fragments.WhatsAppStatusFragment;
import com.ixvanor.whatstatus.R;

import com.ixvanor.whatstatus.databinding.FragmentStatusBinding;
import app.ads.InterstitialAdManager;
import app.utils.StatusDialogUtils;

import kotlin.jvm.internal.Intrinsics;

public final class StatusDialogClickListener implements
        View.OnClickListener {

    /**
     * Selects the branch in onClick; 0 and 5 behave alike, as do 1 and 6, and values outside 0 to
     * 6 take the default branch.
     */
    public final int variant;

    public final WhatsAppStatusFragment fragment;

    /**
     * Nothing is checked here; a null fragment fails only on the first click, in
     * checkNotNullParameter.
     */
    public StatusDialogClickListener(WhatsAppStatusFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        WhatsAppStatusFragment fragment = this.fragment;
        switch (variant) {
            // Cases 0 and 5 are identical: the tree picker opens before the dialog is dismissed.
            // fragment.permissionDialog must already be set.
            case 0: {
                int marker = WhatsAppStatusFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.openStorageTreePicker();
                Dialog dialog = fragment.permissionDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            }
            // Cases 1 and 6 are identical: they only dismiss the dialog, which must be set or
            // checkNotNull throws a NullPointerException.
            case 1: {
                int marker = WhatsAppStatusFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Dialog dialog = fragment.permissionDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            }
            // Cases 2 to 4 turn the pager to page 0, 1 or 2, then request the interstitial.
            // fragment.binding must be set.
            case 2: {
                int marker = WhatsAppStatusFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentStatusBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ((ViewPager2) binding.viewPager).setCurrentItem(0);
                InterstitialAdManager selection = InterstitialAdManager.instance;
                // requireContext throws if the fragment is not attached to a context, so a click
                // after detaching fails here after the page has already changed.
                InterstitialAdManager.show(fragment.requireContext(), null);
                return;
            }
            case 3: {
                int marker = WhatsAppStatusFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentStatusBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ((ViewPager2) binding.viewPager).setCurrentItem(1);
                InterstitialAdManager selection = InterstitialAdManager.instance;
                InterstitialAdManager.show(fragment.requireContext(), null);
                return;
            }
            case 4: {
                int marker = WhatsAppStatusFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentStatusBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ((ViewPager2) binding.viewPager).setCurrentItem(2);
                InterstitialAdManager selection = InterstitialAdManager.instance;
                InterstitialAdManager.show(fragment.requireContext(), null);
                return;
            }
            case 5: {
                int marker = WhatsAppStatusFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.openStorageTreePicker();
                Dialog dialog = fragment.permissionDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            }
            case 6: {
                int marker = WhatsAppStatusFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Dialog dialog = fragment.permissionDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            }
            // Reached for any variant other than 0 to 6, for example 7.
            default: {
                int marker = WhatsAppStatusFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // When Count is 2 the click does nothing; for any other value the dialog is shown
                // with four strings from the fragment's resources, with open_Wtsap passed both
                // first and third.
                if (fragment.Count != 2) {
                    StatusDialogUtils.showOpenWhatsApp(fragment.requireActivity(),
                            fragment.getResources().getString(R.string.open_Wtsap),
                            fragment.getResources().getString(R.string.open_Wtsap_txt),
                            fragment.getResources().getString(R.string.open_Wtsap),
                            fragment.getResources().getString(R.string.wts_not_installed));
                }
                return;
            }
        }
    }
}
