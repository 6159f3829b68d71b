package app.status;

import android.util.Log;

import com.ixvanor.whatstatus.Fragments.BusinessVideosFragment;

import bd.e_2;
import dd.i_2;
import hd.p_2;
import ob.l1_2;
import rd.y_2;
import zc.j_2;

/**
 * Loads the business videos only if isPerBusiness is already true when o runs. Otherwise o returns
 * without loading or logging.
 */
public final class BusinessVideosViewCreatedJob extends i_2 implements p_2 {
    public final BusinessVideosFragment fragment;

    public BusinessVideosViewCreatedJob(BusinessVideosFragment fragment, e_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final e_2 a(Object obj, e_2 continuation) {
        return new BusinessVideosViewCreatedJob(this.fragment, continuation);
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        // h runs o on the new copy made by a, not on this instance, and always returns j_2.a.
        BusinessVideosViewCreatedJob job = (BusinessVideosViewCreatedJob) a((y_2) obj, (e_2) obj2);
        j_2 unit = j_2.a;
        job.o(unit);
        return unit;
    }

    @Override
    public final Object o(Object obj) {
        l1_2.r(obj);
        BusinessVideosFragment businessVideosFragment = this.fragment;
        if (businessVideosFragment.isPerBusiness) {
            businessVideosFragment.loadStatuses();
            Log.d("TAG", "onViewCreated: perbusiness");
        }
        return j_2.a;
    }
}
