/*
 * Back-press handler shared by three screens, each undoing one layer per press. kind 0 takes an
 * EditText as primary and a DownloadedStatusFragment as extra: a non-empty query is cleared first,
 * then an open search view is collapsed, then the pager returns to page 0, and the activity
 * finishes only from page 0. Other kinds take a status fragment as primary and a View holding
 * R.id.heading as extra; they collapse the search when the fragment's flag is set, and otherwise
 * go to page 0 or finish. The callback is enabled from construction.
 */
package app.status;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.SearchView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvanor.whatstatus.Fragments.DownloadedStatusFragment;
import com.ixvanor.whatstatus.Fragments.WBusinessStatusFragment;
import com.ixvanor.whatstatus.Fragments.WhatsAppStatusFragment;
import com.ixvanor.whatstatus.R;

import com.ixvanor.whatstatus.databinding.FragmentStatusBinding;

public final class SearchBackPressCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object primary;
    public final Object extra;

    public SearchBackPressCallback(Object primary, Object extra, int kind) {
        super(true);
        this.kind = kind;
        this.primary = primary;
        this.extra = extra;
    }

    @Override
    public final void handleOnBackPressed() {
        int kind = this.kind;
        Object extra = this.extra;
        Object primary = this.primary;
        // primary and extra are cast according to kind, so passing the wrong types for a kind
        // throws ClassCastException on the first back press.
        switch (kind) {
            case 0:
                EditText editText = (EditText) primary;
                // Clearing text comes first: while any query is present, only the text and focus
                // change and the search view stays expanded.
                if (editText.getText().length() > 0) {
                    editText.setText("");
                    ((SearchView) ((DownloadedStatusFragment) extra).getBinding().searchView).clearFocus();
                } else {
                    DownloadedStatusFragment downloadedStatusFragment = (DownloadedStatusFragment) extra;
                    // hasLoaded marks the search as open here; it is reset after collapsing so
                    // that the next press moves on to the pager check.
                    if (downloadedStatusFragment.hasLoaded) {
                        ((SearchView) downloadedStatusFragment.getBinding().searchView).onActionViewCollapsed();
                        downloadedStatusFragment.hasLoaded = false;
                        ((TextView) downloadedStatusFragment.getBinding().heading).setVisibility(View.VISIBLE);
                    } else if (((ViewPager2) downloadedStatusFragment.getBinding().viewPager).getCurrentItem() > 0) {
                        ((ViewPager2) downloadedStatusFragment.getBinding().viewPager).setCurrentItem(0);
                    } else {
                        // Reached only with an empty query, hasLoaded false and the pager already
                        // on page 0.
                        downloadedStatusFragment.requireActivity().finish();
                    }
                }
                return;
            case 1:
                WBusinessStatusFragment wBusinessStatusFragment = (WBusinessStatusFragment) primary;
                // kind 1 uses permissionChecked the way kind 0 uses hasLoaded, but it restores the
                // heading through extra instead of through the binding.
                if (wBusinessStatusFragment.permissionChecked) {
                    FragmentStatusBinding fragmentStatusBinding = wBusinessStatusFragment.binding;
                    // binding must be non-null at this point; checkNotNull throws otherwise.
                    Intrinsics.checkNotNull(fragmentStatusBinding);
                    ((SearchView) fragmentStatusBinding.searchView).onActionViewCollapsed();
                    wBusinessStatusFragment.permissionChecked = false;
                    ((View) extra).findViewById(R.id.heading).setVisibility(View.VISIBLE);
                } else {
                    FragmentStatusBinding fragmentStatusBinding2 = wBusinessStatusFragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding2);
                    if (((ViewPager2) fragmentStatusBinding2.viewPager).getCurrentItem() > 0) {
                        FragmentStatusBinding fragmentStatusBinding3 = wBusinessStatusFragment.binding;
                        Intrinsics.checkNotNull(fragmentStatusBinding3);
                        ((ViewPager2) fragmentStatusBinding3.viewPager).setCurrentItem(0);
                    } else {
                        wBusinessStatusFragment.requireActivity().finish();
                    }
                }
                return;
            default:
                WhatsAppStatusFragment whatsAppStatusFragment = (WhatsAppStatusFragment) primary;
                // The default kind mirrors kind 1 with WhatsAppStatusFragment and its
                // isPermissionPending flag.
                if (whatsAppStatusFragment.isPermissionPending) {
                    FragmentStatusBinding fragmentStatusBinding4 = whatsAppStatusFragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding4);
                    ((SearchView) fragmentStatusBinding4.searchView).onActionViewCollapsed();
                    whatsAppStatusFragment.isPermissionPending = false;
                    ((View) extra).findViewById(R.id.heading).setVisibility(View.VISIBLE);
                } else {
                    FragmentStatusBinding fragmentStatusBinding5 = whatsAppStatusFragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding5);
                    if (((ViewPager2) fragmentStatusBinding5.viewPager).getCurrentItem() > 0) {
                        FragmentStatusBinding fragmentStatusBinding6 = whatsAppStatusFragment.binding;
                        Intrinsics.checkNotNull(fragmentStatusBinding6);
                        ((ViewPager2) fragmentStatusBinding6.viewPager).setCurrentItem(0);
                    } else {
                        whatsAppStatusFragment.requireActivity().finish();
                    }
                }
                return;
        }
    }
}
