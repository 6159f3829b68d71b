package app.status;

import android.app.Dialog;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.ixvanor.whatstatus.Fragments.WhatsAppStatusFragment;
import com.ixvanor.whatstatus.R;

import databinding.StatusFragmentBinding;
import dialogs.DialogHelper;
import tabs.TabSelection;

import ta.Intrinsics;

/**
 * One listener class serves several buttons, and variant selects the action. Any value outside 0
 * to 6 falls through to default.
 */
public final class StatusDialogClickListener implements
        View.OnClickListener {

    public final int variant;

    public final WhatsAppStatusFragment fragment;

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
            // fragment.dialog must already be set.
            case 0: {
                int marker = WhatsAppStatusFragment.INIT_MARKER;
                Intrinsics.k("this$0", fragment);
                fragment.openStorageTreePicker();
                Dialog dialog = fragment.dialog;
                Intrinsics.f(dialog);
                dialog.dismiss();
                return;
            }
            // Cases 1 and 6 only dismiss the dialog.
            case 1: {
                int marker = WhatsAppStatusFragment.INIT_MARKER;
                Intrinsics.k("this$0", fragment);
                Dialog dialog = fragment.dialog;
                Intrinsics.f(dialog);
                dialog.dismiss();
                return;
            }
            // Cases 2 to 4 keep the pager page and the StatusTab in step: 0 with FIRST, 1 with
            // SECOND, 2 with THIRD. Change both together or the tab and page disagree.
            // fragment.viewBinding must be set.
            case 2: {
                int marker = WhatsAppStatusFragment.INIT_MARKER;
                Intrinsics.k("this$0", fragment);
                StatusFragmentBinding binding = fragment.viewBinding;
                Intrinsics.f(binding);
                ((ViewPager2) binding.viewPagerHead).setCurrentItem(0);
                TabSelection selection = TabSelection.INSTANCE;
                TabSelection.select(fragment.P(), StatusTab.FIRST);
                return;
            }
            case 3: {
                int marker = WhatsAppStatusFragment.INIT_MARKER;
                Intrinsics.k("this$0", fragment);
                StatusFragmentBinding binding = fragment.viewBinding;
                Intrinsics.f(binding);
                ((ViewPager2) binding.viewPagerHead).setCurrentItem(1);
                TabSelection selection = TabSelection.INSTANCE;
                TabSelection.select(fragment.P(), StatusTab.SECOND);
                return;
            }
            case 4: {
                int marker = WhatsAppStatusFragment.INIT_MARKER;
                Intrinsics.k("this$0", fragment);
                StatusFragmentBinding binding = fragment.viewBinding;
                Intrinsics.f(binding);
                ((ViewPager2) binding.viewPagerHead).setCurrentItem(2);
                TabSelection selection = TabSelection.INSTANCE;
                TabSelection.select(fragment.P(), StatusTab.THIRD);
                return;
            }
            case 5: {
                int marker = WhatsAppStatusFragment.INIT_MARKER;
                Intrinsics.k("this$0", fragment);
                fragment.openStorageTreePicker();
                Dialog dialog = fragment.dialog;
                Intrinsics.f(dialog);
                dialog.dismiss();
                return;
            }
            case 6: {
                int marker = WhatsAppStatusFragment.INIT_MARKER;
                Intrinsics.k("this$0", fragment);
                Dialog dialog = fragment.dialog;
                Intrinsics.f(dialog);
                dialog.dismiss();
                return;
            }
            // The dialog is shown for every resumeCount except exactly 2. The same open_Wtsap
            // string is passed as both the first and the third text.
            default: {
                int marker = WhatsAppStatusFragment.INIT_MARKER;
                Intrinsics.k("this$0", fragment);
                if (fragment.resumeCount != 2) {
                    DialogHelper.show(fragment.O(),
                            fragment.p().getString(R.string.open_Wtsap),
                            fragment.p().getString(R.string.open_Wtsap_txt),
                            fragment.p().getString(R.string.open_Wtsap),
                            fragment.p().getString(R.string.wts_not_installed));
                }
                return;
            }
        }
    }
}
