/*
 * Sets up the status screen's ViewPager2 once the fragment is attached. It installs a
 * MediaPagerAdapter built from the given list, keeps neighbouring pages alive and selects the
 * start page. The start page is the fragment's Count, unless the "settings" preference holds
 * "image", "videosWA" or "saved", which select pages 0, 1 or 2 once and are then reset to an empty
 * string. invoke creates a fresh instance and runs invokeSuspend to the end within the call.
 */
package app.status;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvanor.whatstatus.databinding.FragmentStatusBinding;
import app.ui.MediaPagerAdapter;
import com.ixvanor.whatstatus.Fragments.WhatsAppStatusFragment;
import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;

import java.util.ArrayList;

public final class WhatsAppStatusSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WhatsAppStatusFragment fragment;
    /**
     * Passed unchanged to each new instance made by create, so every run builds its pager adapter
     * from the same list object.
     */
    public final ArrayList list;

    public WhatsAppStatusSetupCoroutine(WhatsAppStatusFragment fragment, ArrayList list, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WhatsAppStatusSetupCoroutine(this.fragment, this.list, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        WhatsAppStatusSetupCoroutine coroutine = (WhatsAppStatusSetupCoroutine) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int i = WhatsAppStatusFragment.DEFAULT_VALUE;
        // A detached fragment has no activity. Nothing is set up then, and the coroutine just
        // returns Unit, because requireActivity() below would throw.
        if (this.fragment.getActivity() != null) {
            FragmentManager supportFragmentManager = this.fragment.requireActivity().getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "requireActivity().supportFragmentManager");
            Lifecycle lifecycle = this.fragment.requireActivity().getLifecycle();
            // The adapter is tied to the activity's fragment manager and lifecycle, not the
            // fragment's.
            MediaPagerAdapter pagerAdapter = new MediaPagerAdapter(this.list, supportFragmentManager, lifecycle);
            // An offscreen limit of 2 keeps up to two pages on each side of the current one, so a
            // pager of three pages keeps all of them created whichever page is shown.
            FragmentStatusBinding fragmentStatusBinding = this.fragment.binding;
            Intrinsics.checkNotNull(fragmentStatusBinding);
            ((ViewPager2) fragmentStatusBinding.viewPager).setOffscreenPageLimit(2);
            FragmentStatusBinding fragmentStatusBinding2 = this.fragment.binding;
            Intrinsics.checkNotNull(fragmentStatusBinding2);
            ((ViewPager2) fragmentStatusBinding2.viewPager).setSaveEnabled(true);
            // The adapter must be set before setCurrentItem below, which has no effect on a
            // ViewPager2 without items.
            FragmentStatusBinding fragmentStatusBinding3 = this.fragment.binding;
            Intrinsics.checkNotNull(fragmentStatusBinding3);
            ((ViewPager2) fragmentStatusBinding3.viewPager).setAdapter(pagerAdapter);
            FragmentStatusBinding fragmentStatusBinding4 = this.fragment.binding;
            Intrinsics.checkNotNull(fragmentStatusBinding4);
            ((ViewPager2) fragmentStatusBinding4.viewPager).setUserInputEnabled(true);
            // Count, which the page listener updates on each page change, restores the last page
            // before any "settings" override is applied.
            FragmentStatusBinding fragmentStatusBinding5 = this.fragment.binding;
            Intrinsics.checkNotNull(fragmentStatusBinding5);
            ((ViewPager2) fragmentStatusBinding5.viewPager).setCurrentItem(this.fragment.Count);
            // A pending "settings" value selects the start page once and is then cleared
            SharedPreferencesWrapper sharedPreference = this.fragment.sharedPreference;
            // Without a sharedPreference the value is null, which matches none of the cases below,
            // so the page chosen from Count stays.
            String string = sharedPreference != null ? sharedPreference.getString("settings", "") : null;
            // StringsKt.equals with ignoreCase false is a null-safe, case-sensitive match, so
            // "Image" would not select page 0.
            if (StringsKt.equals(string, "image", false)) {
                SharedPreferencesWrapper sharedPreference2 = this.fragment.sharedPreference;
                if (sharedPreference2 != null) {
                    // Clearing the value before switching pages makes the override apply to this
                    // setup only; the next setup falls back to Count.
                    sharedPreference2.putString("settings", "");
                }
                FragmentStatusBinding fragmentStatusBinding6 = this.fragment.binding;
                Intrinsics.checkNotNull(fragmentStatusBinding6);
                ((ViewPager2) fragmentStatusBinding6.viewPager).setCurrentItem(0);
            } else if (StringsKt.equals(string, "videosWA", false)) {
                SharedPreferencesWrapper sharedPreference3 = this.fragment.sharedPreference;
                if (sharedPreference3 != null) {
                    sharedPreference3.putString("settings", "");
                }
                FragmentStatusBinding fragmentStatusBinding7 = this.fragment.binding;
                Intrinsics.checkNotNull(fragmentStatusBinding7);
                ((ViewPager2) fragmentStatusBinding7.viewPager).setCurrentItem(1);
            } else if (StringsKt.equals(string, "saved", false)) {
                SharedPreferencesWrapper sharedPreference4 = this.fragment.sharedPreference;
                if (sharedPreference4 != null) {
                    sharedPreference4.putString("settings", "");
                }
                FragmentStatusBinding fragmentStatusBinding8 = this.fragment.binding;
                Intrinsics.checkNotNull(fragmentStatusBinding8);
                ((ViewPager2) fragmentStatusBinding8.viewPager).setCurrentItem(2);
            }
        }
        return Unit.INSTANCE;
    }
}
