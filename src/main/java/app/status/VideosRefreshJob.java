package app.status;

import com.ixvanor.whatstatus.Fragments.VideosStatusFragment;

import ob.l1_2;

/**
 * Runs one loadStatuses call on the fragment. Unlike VideosUpdateReceiver, this does not catch
 * exceptions thrown by loadStatuses.
 */
public final class VideosRefreshJob extends dd.i_2 implements hd.p_2 {
    public final VideosStatusFragment fragment;

    public VideosRefreshJob(VideosStatusFragment fragment, bd.e_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final bd.e_2 a(Object obj, bd.e_2 continuation) {
        return new VideosRefreshJob(this.fragment, continuation);
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        VideosRefreshJob videosRefreshJob = (VideosRefreshJob) a((rd.y_2) obj, (bd.e_2) obj2);
        zc.j_2 unit = zc.j_2.a;
        videosRefreshJob.o(unit);
        return unit;
    }

    @Override
    public final Object o(Object obj) {
        l1_2.r(obj);
        int count = VideosStatusFragment.defaultCount;
        this.fragment.loadStatuses();
        return zc.j_2.a;
    }
}
