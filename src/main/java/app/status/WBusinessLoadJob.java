package app.status;

import com.ixvanor.whatstatus.Fragments.WBusinessStatusFragment;

import ob.l1_2;

/**
 * o starts a BusinessFragmentsLoader for the fragment through a9.f_2.I with rd.h0_2.b and returns
 * unit right after that call.
 */
public final class WBusinessLoadJob extends dd.i_2 implements hd.p_2 {
    public final WBusinessStatusFragment fragment;

    public WBusinessLoadJob(WBusinessStatusFragment fragment, bd.e_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final bd.e_2 a(Object obj, bd.e_2 continuation) {
        return new WBusinessLoadJob(this.fragment, continuation);
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        WBusinessLoadJob wBusinessLoadJob = (WBusinessLoadJob) a((rd.y_2) obj, (bd.e_2) obj2);
        zc.j_2 unit = zc.j_2.a;
        wBusinessLoadJob.o(unit);
        return unit;
    }

    @Override
    public final Object o(Object obj) {
        l1_2.r(obj);
        int defaultIndex = WBusinessStatusFragment.defaultIndex;
        WBusinessStatusFragment wBusinessStatusFragment = this.fragment;
        wBusinessStatusFragment.getClass();
        a9.f_2.I(p3.v_2.a(rd.h0_2.b), null, new BusinessFragmentsLoader(wBusinessStatusFragment, null), 3);
        return zc.j_2.a;
    }
}
