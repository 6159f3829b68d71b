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

import viewmodels.ActivityViewModel;
import app.documents.StatusViewModel;

import app.status.PermissionClickListener;
import app.status.PictureSpanSizeLookup;
import app.status.PictureStatusListCallback;
import app.status.PictureStatusRefreshDelayed;
import app.status.PictureStatusRefreshLateRetry;
import app.status.PictureStatusRefreshJob;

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

import models.StatusItem;

import observers.ObserverAdapter;

import utils.SharedPreferencesUtils;

import p1.b_2;

import p3.v_2;

import rd.h0_2;
import rd.w0_2;

import receivers.UpdateListReceiver;

import ta.h_2;
import ta.i_2;

/**
 * Shows image statuses. From API 29 on, items arrive through scopedStatuses. Below that, the
 * statuses folder is read directly and the result is posted to fileStatuses.
 */
public final class PictureStatusFragment
    extends a0_2 {
    public static final int defaultCount = 0;
    public UpdateListReceiver broadcastReceiver;
    public BusinessImagesFragmentBinding binding;
    public Dialog dialog;
    public ArrayList imageList;
    public boolean isLoading;
    /**
     * Item count from the previous load. The grid is rebuilt only when the new count is larger, or
     * when f_2.g_3 is set.
     */
    public int lastCount;
    public w0_2 loadJob;
    public MediaWithAdsAdapter statusAdapter;
    public ArrayList statusModelArrayList;
    public m4_2 sharedPreference;
    public SharedPreferencesUtils sharedPreferencesUtils;
    public StatusViewModel statusViewModel;

    public PictureStatusFragment() {
        super();
        this.imageList = new ArrayList();
        this.statusModelArrayList = new ArrayList();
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
                // The key follows ViewModelProvider's default-key form. Any other default-keyed
                // lookup of StatusViewModel from the same store therefore gets this same instance.
                this.statusViewModel = (StatusViewModel)provider.H(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className);
                ConstraintLayout root = this.getBinding().root;
                h_2.j("binding.root", root);
                return root;
            }

            // A local or anonymous class has no canonical name, so no key can be built for it.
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
        f_2.I(y_2.c(this), wd.p_2.a, new PictureStatusRefreshJob(this, null), 2);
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
        r_2 owner = this.O();
        d1_2 store = owner.f();
        a1 factory = owner.k();
        m1.e_2 extras = owner.d();
        h_2.k("factory", factory);
        c_2 provider = new c_2(store, factory, extras);
        d_2 modelClass = i_2.j(ActivityViewModel.class);
        String className = c0_2.k(modelClass);
        if(className != null) {
            // Obtains the activity-scoped view model; the instance is not used further here
            ActivityViewModel activityViewModel = (ActivityViewModel)provider.H(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className);
            this.broadcastReceiver = new UpdateListReceiver(7, this);
            this.loadStatuses();

            PermissionClickListener clickListener = new PermissionClickListener(this, 0);

            this.getBinding().actionButton.setOnClickListener(clickListener);
            return;
        }

        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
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
        // API 29 is where scoped storage applies. From there on, the folder is not listed here and
        // the list comes only from scopedStatuses.
        int sdk = Build.VERSION.SDK_INT;
        if(sdk >= 29) {
            StatusViewModel viewModel = this.statusViewModel;
            if(viewModel != null) {
                g1_2 lifecycleOwner = this.q();
                PictureStatusListCallback callback = new PictureStatusListCallback(this, 0);
                ObserverAdapter observer = new ObserverAdapter(3, callback);
                viewModel.scopedStatuses.d(lifecycleOwner, observer);
                xd.d_2 defaultDispatcher = h0_2.a;
                // loadJob keeps only the most recently launched job. Each call overwrites the
                // reference.
                this.loadJob = f_2.I(v_2.a(wd.p_2.a), null, new PictureStatusRefreshDelayed(this, null), 3);
                return;
            }

            h_2.F("statusViewModel");
            throw null;
        }

        StatusViewModel observedViewModel = this.statusViewModel;
        if(observedViewModel != null) {
            d0_2 activity = this.O();
            PictureStatusListCallback callback = new PictureStatusListCallback(this, 1);
            ObserverAdapter observer = new ObserverAdapter(3, callback);
            observedViewModel.fileStatuses.d(activity, observer);
            StatusViewModel listViewModel = this.statusViewModel;
            if(listViewModel == null) {
                h_2.F("statusViewModel");
                throw null;
            }

            ArrayList list = new ArrayList();
            // If the folder is missing or unreadable, listFiles returns null. The loop is then
            // skipped and an empty list is posted.
            String path = new StringBuffer().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/WhatsApp/Media/.Statuses/").toString();
            File directory = new File(path);
            File[] files = directory.listFiles();
            if(files != null && files.length != 0) {
                // Sorted with ce.b_2.z before filtering, and that order carries into the list
                // posted below.
                Arrays.sort(files, ce.b_2.z);
            }

            if(files != null) {
                for(File file: files) {
                    String name = file.getName();
                    h_2.j("file.name", name);
                    // Only .jpg, .jpeg and .png names are kept. Videos and any other files in the
                    // same folder are skipped.
                    if(pd.h_2.N(name, ".jpg") || pd.h_2.N(file.getName(), ".jpeg") || pd.h_2.N(file.getName(), ".png")) {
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
            h_2.k("<this>", statusItems);
            // Reverses statusModelArrayList in place, not the list built above. Each call flips
            // its order again, so two calls in a row restore the original order.
            Collections.reverse(statusItems);
            int size = this.statusModelArrayList.size();
            // Example: with lastCount 5, a size of 5 and the flag false leaves the grid untouched,
            // while a size of 6 builds a new adapter and layout manager.
            if(size > this.lastCount || f_2.g_3) {
                d0_2 hostActivity = this.i();
                ItemMatcher itemMatcher = new ItemMatcher(1);
                this.statusAdapter = new MediaWithAdsAdapter(hostActivity, itemMatcher);
                this.P();
                GridLayoutManager gridLayoutManager = new GridLayoutManager();
                PictureSpanSizeLookup spanSizeLookup = new PictureSpanSizeLookup(this, 1);
                gridLayoutManager.K = spanSizeLookup;
                this.getBinding().recyclerView.setLayoutManager(gridLayoutManager);
                this.getBinding().recyclerView.setAdapter(this.statusAdapter);
                MediaWithAdsAdapter adapter = this.statusAdapter;
                if(adapter != null) {
                    adapter.o(this.statusModelArrayList);
                    // The flag is cleared only after the items have been handed to the new
                    // adapter.
                    f_2.g_3 = false;
                }
                else {
                    h_2.F("statusAdapter");
                    throw null;
                }
            }

            // Updated even when the grid was not rebuilt, so a shrinking list lowers the
            // threshold. Example: going 6 → 4 → 5 rebuilds on the step to 5.
            this.lastCount = size;
            xd.d_2 defaultDispatcher = h0_2.a;
            // The later retry job replaces loadJob in the same way as the API 29 path.
            this.loadJob = f_2.I(v_2.a(wd.p_2.a), null, new PictureStatusRefreshLateRetry(this, null), 3);
            return;
        }

        h_2.F("statusViewModel");
        throw null;
    }
}
