package app.status;

import androidx.viewpager2.widget.ViewPager2;

import app.databinding.FragmentStatusBinding;
import app.ui.MediaPagerAdapter;
import com.ixvanor.whatstatus.Fragments.WhatsAppStatusFragment;
import com.google.android.gms.internal.measurement.m4_2;

import java.util.ArrayList;

/**
 * Coroutine body that attaches a MediaPagerAdapter built from list to the status pager and selects
 * its start page.
 */
public final class WhatsAppStatusSetupCoroutine extends dd.i_2 implements hd.p_2 {
    public final WhatsAppStatusFragment fragment;
    public final ArrayList list;

    public WhatsAppStatusSetupCoroutine(WhatsAppStatusFragment fragment, ArrayList list, bd.e_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.list = list;
    }

    @Override // dd.i_2
    public final bd.e_2 a(Object obj, bd.e_2 continuation) {
        return new WhatsAppStatusSetupCoroutine(this.fragment, this.list, continuation);
    }

    @Override // hd.p_2
    public final Object h(Object scope, Object continuation) {
        // Creates a fresh instance for the given continuation and runs its body at once with unit.
        WhatsAppStatusSetupCoroutine coroutine = (WhatsAppStatusSetupCoroutine) a((rd.y_2) scope, (bd.e_2) continuation);
        zc.j_2 unit = zc.j_2.a;
        coroutine.o(unit);
        return unit;
    }

    @Override // dd.i_2
    public final Object o(Object obj) {
        ob.l1_2.r(obj);
        int i = WhatsAppStatusFragment.DEFAULT_VALUE;
        // The whole setup is skipped when fragment.i() returns null.
        if (this.fragment.i() != null) {
            i1.q0_2 supportFragmentManager = this.fragment.O().T.t();
            ta.h_2.j("requireActivity().supportFragmentManager", supportFragmentManager);
            androidx.lifecycle.w_2 lifecycle = this.fragment.O().z;
            MediaPagerAdapter pagerAdapter = new MediaPagerAdapter(this.list, supportFragmentManager, lifecycle);
            FragmentStatusBinding fragmentStatusBinding = this.fragment.binding;
            ta.h_2.f(fragmentStatusBinding);
            ((ViewPager2) fragmentStatusBinding.viewPager).setOffscreenPageLimit(2);
            FragmentStatusBinding fragmentStatusBinding2 = this.fragment.binding;
            ta.h_2.f(fragmentStatusBinding2);
            ((ViewPager2) fragmentStatusBinding2.viewPager).setSaveEnabled(true);
            FragmentStatusBinding fragmentStatusBinding3 = this.fragment.binding;
            ta.h_2.f(fragmentStatusBinding3);
            ((ViewPager2) fragmentStatusBinding3.viewPager).setAdapter(pagerAdapter);
            FragmentStatusBinding fragmentStatusBinding4 = this.fragment.binding;
            ta.h_2.f(fragmentStatusBinding4);
            ((ViewPager2) fragmentStatusBinding4.viewPager).setUserInputEnabled(true);
            FragmentStatusBinding fragmentStatusBinding5 = this.fragment.binding;
            ta.h_2.f(fragmentStatusBinding5);
            ((ViewPager2) fragmentStatusBinding5.viewPager).setCurrentItem(this.fragment.resumeCount);
            // A pending "settings" value selects the start page once and is then cleared
            m4_2 sharedPreference = this.fragment.sharedPreference;
            String string = sharedPreference != null ? sharedPreference.L("settings", "") : null;
            if (pd.h_2.O(string, "image")) {
                m4_2 sharedPreference2 = this.fragment.sharedPreference;
                if (sharedPreference2 != null) {
                    // Clearing the key before switching makes the choice apply once. An unmatched
                    // value stays stored, and the resumeCount page remains current.
                    sharedPreference2.V("settings", "");
                }
                FragmentStatusBinding fragmentStatusBinding6 = this.fragment.binding;
                ta.h_2.f(fragmentStatusBinding6);
                ((ViewPager2) fragmentStatusBinding6.viewPager).setCurrentItem(0);
            } else if (pd.h_2.O(string, "videosWA")) {
                m4_2 sharedPreference3 = this.fragment.sharedPreference;
                if (sharedPreference3 != null) {
                    sharedPreference3.V("settings", "");
                }
                FragmentStatusBinding fragmentStatusBinding7 = this.fragment.binding;
                ta.h_2.f(fragmentStatusBinding7);
                ((ViewPager2) fragmentStatusBinding7.viewPager).setCurrentItem(1);
            } else if (pd.h_2.O(string, "saved")) {
                m4_2 sharedPreference4 = this.fragment.sharedPreference;
                if (sharedPreference4 != null) {
                    sharedPreference4.V("settings", "");
                }
                FragmentStatusBinding fragmentStatusBinding8 = this.fragment.binding;
                ta.h_2.f(fragmentStatusBinding8);
                ((ViewPager2) fragmentStatusBinding8.viewPager).setCurrentItem(2);
            }
        }
        return zc.j_2.a;
    }
}
