package app.status;

import com.ixvanor.whatstatus.Fragments.DownloadImageFragment;
import com.ixvanor.whatstatus.Fragments.DownloadedStatusFragment;
import com.ixvanor.whatstatus.Fragments.DownloadedVideosFragment;

import java.util.ArrayList;

import ob.l1_2;

import rd.h1_2;
import rd.n1_2;

/**
 * Builds the image and video tabs, then launches PagerSetupCoroutine with them.
 */
public final class TabsSetupCoroutine extends dd.i_2 implements hd.Function2 {
    public final DownloadedStatusFragment fragment;

    public TabsSetupCoroutine(DownloadedStatusFragment fragment, bd.Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final bd.Continuation a(Object obj, bd.Continuation continuation) {
        return new TabsSetupCoroutine(fragment, continuation);
    }

    @Override
    public final Object h(Object v, Object v1) {
        TabsSetupCoroutine coroutine = (TabsSetupCoroutine) a(v, (bd.Continuation) v1);
        zc.Unit unit = zc.Unit.a;
        coroutine.o(unit);
        return unit;
    }

    @Override
    public final Object o(Object obj) {
        l1_2.r(obj);
        DownloadImageFragment imageFragment = new DownloadImageFragment();
        DownloadedVideosFragment videosFragment = new DownloadedVideosFragment();
        i1.a0_2[] fragments = new i1.a0_2[2];
        int start = 0;
        // The tab order follows this array: images at index 0, videos at index 1.
        fragments[0] = imageFragment;
        fragments[1] = videosFragment;
        ArrayList tabs = new ArrayList<>(new ad.f_2(fragments, true));
        xd.d_2 defaultDispatcher = rd.h0_2.a;
        bd.j_2 launchContext = wd.p_2.a;
        PagerSetupCoroutine block = new PagerSetupCoroutine(fragment, tabs, null);
        bd.k_2 emptyContext = bd.k_2.z;
        // Inlined default arguments of the coroutine launch
        if ((2 & 1) != 0) {
            launchContext = emptyContext;
        }
        // 2 & 2 is 2, so start is set to 1 here and the coroutine below is an n1_2.
        if ((2 & 2) != 0) {
            start = 1;
        }
        bd.j_2 newContext = ta.i_2.g(emptyContext, launchContext, true);
        xd.d_2 dispatcher = rd.h0_2.a;
        if (newContext != dispatcher && newContext.g(bd.f_2.z) == null) {
            newContext = newContext.h(dispatcher);
        }
        rd.a_2 coroutine;
        if (start == 2) {
            coroutine = new h1_2(newContext, block);
        } else {
            coroutine = new n1_2(newContext, true);
        }
        // block runs with the merged context and the start value chosen above.
        coroutine.T(start, coroutine, block);
        return zc.Unit.a;
    }
}
