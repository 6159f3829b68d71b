/*
 * Builds the saved-statuses pager adapter inside a coroutine and honours a one-shot start-page
 * request kept in the fragment's cache preferences. The caller runs it through invoke, which makes
 * a fresh instance with create and runs invokeSuspend at once. The body has no suspension point,
 * so all of its work finishes inside that one call.
 */
package app.status;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;
import com.ixvanor.whatstatus.Fragments.DownloadedStatusFragment;

import java.util.ArrayList;

import app.ui.MediaPagerAdapter;

/**
 * Coroutine body that attaches a MediaPagerAdapter built from list (saved images, saved videos) to
 * the saved-statuses pager, then applies and clears a one-shot "settings" start page ("imaged" 0,
 * "videosd" 1).
 */
public final class PagerSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadedStatusFragment fragment;
    public final ArrayList list;

    public PagerSetupCoroutine(DownloadedStatusFragment fragment, ArrayList list, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PagerSetupCoroutine(this.fragment, this.list, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke binds a new coroutine to the given continuation instead of reusing this one,
        // then runs its body directly and returns Unit.
        PagerSetupCoroutine coroutine = (PagerSetupCoroutine) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result handed in is rethrown here, before any view is touched.
        ResultKt.throwOnFailure(obj);
        // The fragment may be detached, or its view gone, by the time this runs; both checks keep
        // requireActivity and getBinding from throwing.
        if (this.fragment.getActivity() != null && this.fragment.binding != null) {
            MediaPagerAdapter pagerAdapter = new MediaPagerAdapter(this.list,
                    this.fragment.requireActivity().getSupportFragmentManager(), this.fragment.requireActivity().getLifecycle());
            ViewPager2 viewPager = this.fragment.getBinding().viewPager;
            viewPager.setSaveEnabled(true);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setUserInputEnabled(true);
            SharedPreferencesWrapper prefs = this.fragment.cachePrefs;
            // With no prefs the string is null, and StringsKt.equals(null, "imaged", false) is
            // false, so neither branch runs.
            String string = prefs != null ? prefs.getString("settings", "") : null;
            if (StringsKt.equals(string, "imaged", false)) {
                // The request is cleared before the page changes so it applies only once; for
                // example "videosd" selects page 1 and leaves "".
                prefs.putString("settings", "");
                viewPager.setCurrentItem(0);
            } else if (StringsKt.equals(string, "videosd", false)) {
                prefs.putString("settings", "");
                viewPager.setCurrentItem(1);
            }
        }
        return Unit.INSTANCE;
    }
}
