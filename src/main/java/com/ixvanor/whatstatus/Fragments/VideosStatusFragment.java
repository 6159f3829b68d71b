package com.ixvanor.whatstatus.Fragments;

import a9.f_2;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.a1;
import androidx.lifecycle.d1_2;
import androidx.recyclerview.widget.GridLayoutManager;

import app.documents.StatusViewModel;

import app.status.VideosStatusClickListener;
import app.status.VideosSpanSizeLookup;
import app.status.VideosUrisConsumer;
import app.status.VideosVisibilityUpdate;
import app.status.VideosUpdateReceiver;
import app.status.VideosRefreshJob;
import app.status.ShortDelayTask;

import app.ui.ItemMatcher;
import app.ui.MediaWithAdsAdapter;

import c.r_2;

import databinding.BusinessImagesFragmentBinding;

import com.google.android.gms.internal.measurement.m4_2;

import g9.c0_2;
import g9.y_2;

import h.c_2;

import i1.a0_2;
import i1.d0_2;
import i1.g1_2;

import id.d_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import observers.ObserverAdapter;

import utils.SharedPreferencesUtils;

import p1.b_2;

import p3.v_2;

import rd.h0_2;

import ta.h_2;
import ta.i_2;

import models.StatusItem;

/**
 * Video counterpart of the picture fragment. On the older path it also switches between the list,
 * the empty view and the loading view.
 */
public final class VideosStatusFragment
    extends a0_2 {
    public static final int defaultCount = 0;
    public BusinessImagesFragmentBinding binding;
    public final VideosUpdateReceiver broadcastReceiver;
    public Dialog dialog;
    public boolean isPerWA;
    public int lastCount;
    public MediaWithAdsAdapter statusAdapter;
    public ArrayList statusModelArrayList;
    public ArrayList videoList;
    public m4_2 sharedPreference;
    public SharedPreferencesUtils sharedPreferencesUtils;
    public StatusViewModel statusViewModel;

    public VideosStatusFragment() {
        this.videoList = new ArrayList();
        this.broadcastReceiver = new VideosUpdateReceiver(this, 0);
    }

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container) {
        h_2.k("inflater", inflater);
        this.sharedPreferencesUtils = new SharedPreferencesUtils(this.O());
        Context context = this.P();
        SharedPreferencesUtils utils = this.sharedPreferencesUtils;
        if(utils != null) {
            SharedPreferencesUtils.applySetting(context, utils.getSetting());
            this.binding = BusinessImagesFragmentBinding.inflate(this.m());
            this.dialog = new Dialog(this.P());
            this.sharedPreference = new m4_2(this.P(), 22);
            r_2 owner = this.O();
            d1_2 store = owner.f();
            a1 factory = owner.k();
            m1.e_2 extras = owner.d();
            h_2.k("factory", factory);
            c_2 provider = new c_2(store, factory, extras);
            d_2 modelClass = i_2.j(StatusViewModel.class);
            String className = c0_2.k(modelClass);
            if(className != null) {
                this.statusViewModel = (StatusViewModel)provider.H(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className);
                ConstraintLayout root = this.getBinding().root;
                h_2.j("binding.root", root);
                return root;
            }

            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }

        h_2.F("sharedPreferencesUtills");
        throw null;
    }

    @Override
    public final void G() {
        this.c0 = true;
        // Value unused; the dispatcher holder is loaded before the main dispatcher is read
        xd.d_2 defaultDispatcher = h0_2.a;
        f_2.I(y_2.c(this), wd.p_2.a, new VideosRefreshJob(this, null), 2);
    }

    @Override
    public final void I() {
        this.c0 = true;
        b_2.a(this.P()).b(this.broadcastReceiver, new IntentFilter("updateList"));
    }

    @Override
    public final void K(View view) {
        h_2.k("view", view);
        // statusModelArrayList is null until this line runs. The older loading path throws if it
        // is still null.
        this.statusModelArrayList = new ArrayList();
        // A second receiver is created here but never registered
        new VideosUpdateReceiver(this, 1);
        this.loadStatuses();
        // sharedPreference is assigned in A, so this method depends on A having run first.
        m4_2 preferences = this.sharedPreference;
        if(preferences != null) {
            this.isPerWA = preferences.J("perWA");

            VideosStatusClickListener clickListener = new VideosStatusClickListener(this, 0);

            this.getBinding().actionButton.setOnClickListener(clickListener);
            xd.d_2 defaultDispatcher = h0_2.a;
            f_2.I(y_2.c(this), wd.p_2.a, new ShortDelayTask(2, null), 2);
            return;
        }

        h_2.F("sharedPreference");
        throw null;
    }

    public final BusinessImagesFragmentBinding getBinding() {
        BusinessImagesFragmentBinding currentBinding = this.binding;
        if(currentBinding != null) {
            return currentBinding;
        }
        h_2.F("binding");
        throw null;
    }

    public final Dialog getDialog() {
        Dialog currentDialog = this.dialog;
        if(currentDialog != null) {
            return currentDialog;
        }
        h_2.F("dialog");
        throw null;
    }

    public final void loadStatuses() {
        int sdk = Build.VERSION.SDK_INT;
        if(sdk >= 29) {
            if(sdk >= 29) {
                StatusViewModel viewModel = this.statusViewModel;
                if(viewModel != null) {
                    g1_2 lifecycleOwner = this.q();
                    VideosUrisConsumer consumer = new VideosUrisConsumer(this, 0);
                    ObserverAdapter observer = new ObserverAdapter(4, consumer);
                    viewModel.scopedStatuses.d(lifecycleOwner, observer);
                    xd.d_2 defaultDispatcher = h0_2.a;
                    // This job is not stored, so nothing in this class can cancel it later.
                    f_2.I(v_2.a(wd.p_2.a), null, new VideosVisibilityUpdate(this, null), 3);
                }
                else {
                    h_2.F("statusViewModel");
                    throw null;
                }
            }

            // On API 29 and above, the loading, empty and list views are not changed here. Only
            // the older path below sets them.
            return;
        }

        StatusViewModel observedViewModel = this.statusViewModel;
        if(observedViewModel != null) {
            d0_2 activity = this.O();
            VideosUrisConsumer consumer = new VideosUrisConsumer(this, 1);
            ObserverAdapter observer = new ObserverAdapter(4, consumer);
            observedViewModel.fileStatuses.d(activity, observer);
            StatusViewModel listViewModel = this.statusViewModel;
            if(listViewModel == null) {
                h_2.F("statusViewModel");
                throw null;
            }

            ArrayList list = new ArrayList();
            String path = new StringBuffer().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/WhatsApp/Media/.Statuses/").toString();
            File directory = new File(path);
            File[] files = directory.listFiles();
            if(files != null) {
                if(files.length != 0) {
                    // Sorted with ce.b_2.z before filtering, and that order carries into the list
                    // posted below.
                    Arrays.sort(files, ce.b_2.z);
                }
            }

            if(files != null) {
                for(File file: files) {
                    String name = file.getName();
                    h_2.j("file.name", name);
                    // Only names matching .mp4 are listed. Images and other video formats in the
                    // folder are skipped.
                    if(pd.h_2.N(name, ".mp4")) {
                        Uri uri = Uri.fromFile(file);
                        h_2.j("fromFile(file)", uri);
                        String absolutePath = file.getAbsolutePath();
                        h_2.j("file.absolutePath", absolutePath);
                        String fileName = file.getName();
                        h_2.j("file.name", fileName);
                        list.add(new StatusItem(uri, "WhatsStatusB: ", absolutePath, fileName));
                    }
                }
            }

            // Posted even when empty, so observers receive an empty list rather than no update.
            listViewModel.fileStatuses.f(list);
            ArrayList statusItems = this.statusModelArrayList;
            if(statusItems != null) {
                Collections.reverse(statusItems);
                ArrayList currentItems = this.statusModelArrayList;
                if(currentItems != null) {
                    int size = currentItems.size();
                    // f_2.h is separate from the flag the picture fragment checks, so each
                    // fragment clears only its own. Example: with lastCount 3, a size of 3 and the
                    // flag false skips the rebuild.
                    if(size > this.lastCount || f_2.h) {
                        d0_2 hostActivity = this.i();
                        ItemMatcher itemMatcher = new ItemMatcher(1);
                        this.statusAdapter = new MediaWithAdsAdapter(hostActivity, itemMatcher);
                        this.P();
                        GridLayoutManager gridLayoutManager = new GridLayoutManager();
                        VideosSpanSizeLookup spanSizeLookup = new VideosSpanSizeLookup(this, 1);
                        gridLayoutManager.K = spanSizeLookup;
                        this.getBinding().recyclerView.setLayoutManager(gridLayoutManager);
                        this.getBinding().recyclerView.setAdapter(this.statusAdapter);
                        // Cleared before the items are handed to the adapter, so the flag stays
                        // cleared even if that hand-off throws.
                        f_2.h = false;
                        MediaWithAdsAdapter adapter = this.statusAdapter;
                        if(adapter != null) {
                            ArrayList adapterItems = this.statusModelArrayList;
                            if(adapterItems != null) {
                                adapter.o(adapterItems);
                            }
                            else {
                                h_2.F("statusModelArrayList");
                                throw null;
                            }
                        }
                        else {
                            h_2.F("statusAdapter");
                            throw null;
                        }
                    }

                    // Updated whether or not the grid was rebuilt. A later, smaller count lowers
                    // the threshold for the next rebuild.
                    this.lastCount = size;
                    // 8 is View.GONE and 0 is View.VISIBLE. An empty list hides the grid and shows
                    // emptyView instead.
                    this.getBinding().loadingView.setVisibility(8);
                    ArrayList visibleItems = this.statusModelArrayList;
                    if(visibleItems != null) {
                        if(!visibleItems.isEmpty()) {
                            this.getBinding().recyclerView.setVisibility(0);
                            this.getBinding().emptyView.setVisibility(8);
                        }
                        else {
                            this.getBinding().recyclerView.setVisibility(8);
                            this.getBinding().emptyView.setVisibility(0);
                        }

                        return;
                    }

                    h_2.F("statusModelArrayList");
                    throw null;
                }
                else {
                    h_2.F("statusModelArrayList");
                    throw null;
                }
            }
            else {
                h_2.F("statusModelArrayList");
                throw null;
            }
        }

        h_2.F("statusViewModel");
        throw null;
    }
}
