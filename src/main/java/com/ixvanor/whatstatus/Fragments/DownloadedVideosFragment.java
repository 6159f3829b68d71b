package com.ixvanor.whatstatus.Fragments;

import ae.k_2;

import android.content.Context;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.y0_2;
import androidx.recyclerview.widget.GridLayoutManager;

import app.documents.StatusViewModel;

import app.status.DownloadedVideosLoader;
import app.status.GridSpanLookup;
import app.status.LazyValueSupplier;

import app.ui.DownloadedFileAdapter;

import callbacks.ActivityResultHandler;

import com.google.android.gms.internal.measurement.m4_2;

import state.ImageDownloadState;

import i1.a0_2;
import i1.d0_2;
import i1.h1_2;

import id.q_2;

import java.util.ArrayList;

import utils.SharedPreferencesUtils;

import p1.b_2;

import p3.v_2;

import rd.h0_2;

import receivers.UpdateListReceiver;

import ta.h_2;

import wd.e_2;
import wd.p_2;

import a9.f_2;

import databinding.BusinessVideosFragmentBinding;

/**
 * Shows downloaded videos in a grid. The static context, activity and sharedAdapter fields are
 * shared by every instance of this class, so they hold whatever the last writer stored.
 */
public final class DownloadedVideosFragment
    extends a0_2 {
    public static final ImageDownloadState Companion = new ImageDownloadState(7, 0);
    public static d0_2 activity;
    /**
     * Overwritten each time y runs, so this holds the context of the most recently attached
     * instance, not of a particular one.
     */
    public static Context context;
    public static DownloadedFileAdapter sharedAdapter;
    public UpdateListReceiver broadcastReceiver;
    public BusinessVideosFragmentBinding binding;
    public final e_2 scope;
    public m4_2 sharedPreference;
    public SharedPreferencesUtils sharedPreferencesUtils;
    public ArrayList statusList;
    public String saveMode;
    public String swipeMode;
    public final y0_2 viewModel;

    public DownloadedVideosFragment() {
        super();
        this.statusList = new ArrayList();
        this.saveMode = "";
        this.swipeMode = "";
        this.viewModel = k_2.i(this, q_2.a(StatusViewModel.class),
                new h1_2(7, this), new LazyValueSupplier(this, 3), new h1_2(8, this));
        // Value unused; the dispatcher holder is loaded before the main dispatcher is read
        xd.d_2 defaultDispatcher = h0_2.a;

        // Created once per fragment instance in the constructor, so jobs started through it are
        // not tied to the view being shown.
        this.scope = v_2.a(p_2.a);
    }

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container) {
        h_2.k("inflater", inflater);
        m4_2 preferences = new m4_2(this.P(), 22);
        this.sharedPreference = preferences;
        this.sharedPreferencesUtils = new SharedPreferencesUtils(this.O());
        Context context = this.P();
        SharedPreferencesUtils utils = this.sharedPreferencesUtils;
        if(utils != null) {
            SharedPreferencesUtils.applySetting(context, utils.getSetting());
            this.binding = BusinessVideosFragmentBinding.inflate(this.m());

            // Both reads fall back to the defaults given when the keys are absent, so saveMode and
            // swipeMode are never left empty after this point.
            String save = String.valueOf(preferences.L("Save", "AllSave"));
            this.swipeMode = String.valueOf(this.sharedPreference.L("swipeWA", "whatsapp"));
            this.saveMode = save;
            this.N(new ActivityResultHandler(7, ((a0_2)this)), new f.d_2());
            ConstraintLayout root = this.getBinding().root;
            h_2.j("binding.root", root);
            return root;
        }

        // Reached only if sharedPreferencesUtils is null, and it was assigned a new object just
        // above. The throw null means this method never returns normally from here.
        h_2.F("sharedPreferencesUtills");
        throw null;
    }

    @Override
    public final void I() {
        this.c0 = true;

        b_2.a(this.P())
                .b(this.broadcastReceiver, new IntentFilter("updateList"));
    }

    @Override
    public final void K(View view) {
        h_2.k("view", view);
        // Loading starts before the layout manager is set, so the loader must not depend on the
        // grid being configured.
        this.loadVideos();
        this.P();

        GridLayoutManager gridLayoutManager = new GridLayoutManager();
        GridSpanLookup spanLookup = new GridSpanLookup(2);
        gridLayoutManager.K = spanLookup;
        this.getBinding().recyclerView.setLayoutManager(gridLayoutManager);

        this.broadcastReceiver = new UpdateListReceiver(6, this);
    }

    public final void loadVideos() {
        try {
            // Only failures raised while starting the job are caught here. When that happens, the
            // stack trace is printed and the current list is left unchanged.
            f_2.I(this.scope, h0_2.b, new DownloadedVideosLoader(this, null), 2);
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns the inflated binding. Any access before A has assigned it ends in a throw.
     */
    public final BusinessVideosFragmentBinding getBinding() {
        BusinessVideosFragmentBinding currentBinding = this.binding;
        if(currentBinding != null) {
            return currentBinding;
        }
        h_2.F("binding");
        throw null;
    }

    @Override
    public final void y(Context context) {
        h_2.k("context", context);
        super.y(context);
        // Replaced on every attach, so items gathered during an earlier attach are dropped.
        this.statusList = new ArrayList();
        DownloadedVideosFragment.context = this.P();
        DownloadedVideosFragment.activity = this.O();
    }
}
