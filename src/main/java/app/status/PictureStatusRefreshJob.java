package app.status;

import com.ixvanor.whatstatus.Fragments.PictureStatusFragment;

import bd.e_2;
import dd.i_2;
import hd.p_2;
import ob.l1_2;
import rd.y_2;
import zc.j_2;

/**
 * Runs the picture fragment's loadStatuses. a always builds a new job bound to the same fragment,
 * so each run works on its own copy.
 */
public final class PictureStatusRefreshJob extends i_2 implements p_2 {
    public final PictureStatusFragment fragment;

    public PictureStatusRefreshJob(PictureStatusFragment fragment, e_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final e_2 a(Object obj, e_2 continuation) {
        return new PictureStatusRefreshJob(this.fragment, continuation);
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        // h does not run on this instance: it runs o on the copy from a, passing and returning
        // j_2.a.
        PictureStatusRefreshJob job = (PictureStatusRefreshJob) a((y_2) obj, (e_2) obj2);
        j_2 unit = j_2.a;
        job.o(unit);
        return unit;
    }

    @Override
    public final Object o(Object obj) {
        l1_2.r(obj);
        int i = PictureStatusFragment.defaultCount;
        this.fragment.loadStatuses();
        return j_2.a;
    }
}
