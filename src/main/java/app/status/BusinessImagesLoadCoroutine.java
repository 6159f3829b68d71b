package app.status;

import android.util.Log;

import com.ixvanor.whatstatus.Fragments.BusinessImagesFragment;
import com.google.android.gms.internal.measurement.m4_2;

/**
 * Coroutine body that either loads the business statuses or shows the empty state for
 * BusinessImagesFragment.
 */
public final class BusinessImagesLoadCoroutine extends dd.i_2 implements hd.p_2 {
    public final BusinessImagesFragment fragment;

    public BusinessImagesLoadCoroutine(BusinessImagesFragment fragment, bd.e_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override // dd.i_2
    public final bd.e_2 a(Object obj, bd.e_2 continuation) {
        return new BusinessImagesLoadCoroutine(this.fragment, continuation);
    }

    @Override // hd.p_2
    public final Object h(Object scope, Object continuation) {
        BusinessImagesLoadCoroutine coroutine = (BusinessImagesLoadCoroutine) a((rd.y_2) scope, (bd.e_2) continuation);
        zc.j_2 unit = zc.j_2.a;
        coroutine.o(unit);
        return unit;
    }

    @Override // dd.i_2
    public final Object o(Object obj) {
        ob.l1_2.r(obj);
        BusinessImagesFragment businessFragment = this.fragment;
        m4_2 sharedPreferences = businessFragment.sharedPreferences;
        if (sharedPreferences == null) {
            ta.h_2.F("sharedPreferences");
            throw null;
        }
        // "perbusiness" counts as true when unset. When it is false, nothing happens: no loading
        // and no empty state.
        if (sharedPreferences.I("perbusiness", true)) {
            // isPerBusiness chooses between loading the statuses and showing the empty state.
            if (businessFragment.isPerBusiness) {
                businessFragment.loadStatuses();
                Log.d("TAG", "onViewCreated: perbusinessIII");
            } else {
                businessFragment.updateEmptyState();
            }
        }
        return zc.j_2.a;
    }
}
