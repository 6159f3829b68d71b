package app.status;

import com.ixvanor.whatstatus.Fragments.BusinessImagesFragment;

import bd.e_2;
import dd.i_2;
import hd.p_2;
import ob.l1_2;
import rd.y_2;
import zc.j_2;

/**
 * Runs the images fragment's loadStatuses. a always builds a new job bound to the same fragment,
 * so each run works on its own copy.
 */
public final class BusinessImagesRefreshJob extends i_2 implements p_2 {
    public final BusinessImagesFragment fragment;

    public BusinessImagesRefreshJob(BusinessImagesFragment fragment, e_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final e_2 a(Object obj, e_2 continuation) {
        return new BusinessImagesRefreshJob(this.fragment, continuation);
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        // h does not run on this instance: it runs o on the copy from a, passing and returning
        // j_2.a.
        BusinessImagesRefreshJob job = (BusinessImagesRefreshJob) a((y_2) obj, (e_2) obj2);
        j_2 unit = j_2.a;
        job.o(unit);
        return unit;
    }

    @Override
    public final Object o(Object obj) {
        l1_2.r(obj);
        int initialValue = BusinessImagesFragment.INITIAL_VALUE;
        this.fragment.loadStatuses();
        return j_2.a;
    }
}
