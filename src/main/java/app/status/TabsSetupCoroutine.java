/*
 * Creates the two tab fragments for a DownloadedStatusFragment, images first and videos second,
 * and hands the list to a PagerSetupCoroutine launched on the main dispatcher. The body has no
 * suspension point. It builds the list, starts the launch and returns, so the pager setup is
 * dispatched separately rather than run inside this body.
 */
package app.status;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.ixvanor.whatstatus.Fragments.DownloadImageFragment;
import com.ixvanor.whatstatus.Fragments.DownloadedStatusFragment;
import com.ixvanor.whatstatus.Fragments.DownloadedVideosFragment;

import java.util.ArrayList;


import androidx.fragment.app.Fragment;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class TabsSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadedStatusFragment fragment;

    public TabsSetupCoroutine(DownloadedStatusFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TabsSetupCoroutine(fragment, continuation);
    }

    @Override
    public final Object invoke(Object v, Object v1) {
        TabsSetupCoroutine coroutine = (TabsSetupCoroutine) create(v, (Continuation) v1);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Each run makes new fragment instances, so fragments from an earlier run are not reused.
        DownloadImageFragment imageFragment = new DownloadImageFragment();
        DownloadedVideosFragment videosFragment = new DownloadedVideosFragment();
        // Array order fixes tab order: index 0 is the image fragment, index 1 the video fragment.
        Fragment[] fragments = new Fragment[2];
        fragments[0] = imageFragment;
        fragments[1] = videosFragment;
        ArrayList tabs = CollectionsKt.arrayListOf(fragments);
        PagerSetupCoroutine block = new PagerSetupCoroutine(fragment, tabs, null);
        // Launched on the main dispatcher in a scope of its own, not tied to the fragment.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
