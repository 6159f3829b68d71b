package app.ads;

import android.widget.FrameLayout;

import hd.p_2;

import ob.l1_2;

/** Coroutine block that attaches the banner view to its frame layout. */
public final class AddViewToLayout extends dd.i_2 implements p_2 {
    public final s7.h_2 adView;
    public final FrameLayout.LayoutParams layoutParams;
    public final FrameLayout frameLayout;

    public AddViewToLayout(s7.h_2 adView, FrameLayout.LayoutParams layoutParams, FrameLayout frameLayout, bd.e_2 continuation) {
        super(2, continuation);
        this.adView = adView;
        this.layoutParams = layoutParams;
        this.frameLayout = frameLayout;
    }

    @Override
    public final bd.e_2 a(Object obj, bd.e_2 continuation) {
        // Each call builds a fresh block over the same view, params and frame; the first argument
        // is not used.
        AddViewToLayout addViewToLayout = new AddViewToLayout(adView, layoutParams, frameLayout, continuation);
        return addViewToLayout;
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        AddViewToLayout addViewToLayout = (AddViewToLayout) a(scope, (bd.e_2) continuation);
        zc.j_2 unit = zc.j_2.a;
        addViewToLayout.o(unit);
        return unit;
    }

    @Override
    public final Object o(Object obj) {
        l1_2.r(obj);
        adView.setLayoutParams(layoutParams);
        // Index 0 puts the banner below any children already in the frame, so views added earlier
        // draw over it.
        frameLayout.addView(adView, 0);
        return zc.j_2.a;
    }
}
