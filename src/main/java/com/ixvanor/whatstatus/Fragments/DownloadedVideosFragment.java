/*
 * Sets up a two-column grid and starts a coroutine that hands this fragment to
 * DownloadedVideosLoader on the IO dispatcher. The calls depend on the fragment lifecycle order.
 * onAttach publishes the host context and activity in static fields. onCreateView applies
 * preferences, locale and the binding. onViewCreated starts the load and creates the list
 * receiver, which onStart registers for "updateList" broadcasts until onStop. The static fields
 * are shared by every instance, so onDetach clears each one only when it still points at this
 * instance's objects, and onDestroy cancels the coroutine scope.
 */
package com.ixvanor.whatstatus.Fragments;

import companions.FragmentCompanion;

import app.status.DownloadedVideosLoaderKt;

import kotlinx.coroutines.CoroutineScope;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelLazy;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import app.documents.StatusViewModel;


import app.status.GridSpanLookup;
import app.status.LazyValueSupplier;

import app.ui.DownloadedFileAdapter;

import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;

import java.util.ArrayList;

import app.prefs.SharedPreferencesUtils;

import receivers.UpdateListReceiver;

import databinding.BusinessVideosFragmentBinding;

public final class DownloadedVideosFragment
    extends Fragment {
    public static final FragmentCompanion Companion = new FragmentCompanion(7, 0);
    /**
     * Set from requireActivity in onAttach, and cleared in onDetach only when it still refers to
     * this fragment's activity.
     */
    public static FragmentActivity activity;
    /**
     * Overwritten each time onAttach runs, so this holds the context of the most recently attached
     * instance, not of a particular one.
     */
    public static Context context;
    /**
     * Shared by all instances; onDetach drops it when the adapter's context is the one this
     * fragment is detaching from.
     */
    public static DownloadedFileAdapter sharedAdapter;
    /**
     * Null until onViewCreated creates it; the fragment lifecycle runs onViewCreated before
     * onStart, so registration there gets a built receiver.
     */
    public UpdateListReceiver broadcastReceiver;
    public BusinessVideosFragmentBinding binding;
    /**
     * Runs on the main dispatcher and is not tied to the view, so its coroutines survive view
     * destruction and stop only when onDestroy cancels the scope.
     */
    public final CoroutineScope scope;
    public SharedPreferencesWrapper sharedPreference;
    public SharedPreferencesUtils sharedPreferencesUtils;
    /**
     * Replaced by a new empty list on every onAttach.
     */
    public ArrayList statusList;
    public String saveMode;
    public String swipeMode;
    /**
     * Resolved on first access from the activity's ViewModelStore, so it is the same
     * StatusViewModel that other fragments of that activity get from that store by default key.
     */
    public final Lazy viewModel;

    public DownloadedVideosFragment() {
        super();
        this.statusList = new ArrayList();
        this.saveMode = "";
        this.swipeMode = "";
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(StatusViewModel.class), () -> requireActivity().getViewModelStore(), new LazyValueSupplier(this, 3));
        // Value unused; the dispatcher holder is loaded before the main dispatcher is read
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();

        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        SharedPreferencesWrapper preferences = new SharedPreferencesWrapper(this.requireContext(), 22);
        this.sharedPreference = preferences;
        this.sharedPreferencesUtils = new SharedPreferencesUtils(this.requireActivity());
        Context context = this.requireContext();
        SharedPreferencesUtils utils = this.sharedPreferencesUtils;
        if(utils != null) {
            // Runs before the binding is inflated, so whatever setLocale changes is already in
            // place when the layout is built.
            SharedPreferencesUtils.setLocale(context, utils.getSelectedLangCode());
            this.binding = BusinessVideosFragmentBinding.inflate(this.getLayoutInflater());

            // String.valueOf turns a null result into the text "null", so saveMode and swipeMode
            // never hold a null reference.
            String save = String.valueOf(preferences.getString("Save", "AllSave"));
            this.swipeMode = String.valueOf(this.sharedPreference.getString("swipeWA", "whatsapp"));
            this.saveMode = save;
            this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
         // Nothing here launches this registration, so no result comes back to it.
      });
            ConstraintLayout root = this.getBinding().root;
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            return root;
        }

        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesUtills");
        throw null;
    }

    @Override
    public final void onStart() {
        super.onStart();

        LocalBroadcastManager.getInstance(this.requireContext()).registerReceiver(this.broadcastReceiver, new IntentFilter("updateList"));
    }

    @Override
    public final void onStop() {
        LocalBroadcastManager.getInstance(this.requireContext()).unregisterReceiver(this.broadcastReceiver);
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        // Cancels any loader coroutine still running; coroutines launched into a cancelled scope
        // never run their body, so loadVideos does nothing after this.
        CoroutineScopeKt.cancel(this.scope, null);
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        // Identity checks: another instance may have attached later and overwritten the statics,
        // and its values must survive this detach.
        if(DownloadedVideosFragment.activity == this.getActivity()) {
            DownloadedVideosFragment.activity = null;
        }
        if(DownloadedVideosFragment.context == this.getContext()) {
            DownloadedVideosFragment.context = null;
        }
        if(DownloadedVideosFragment.sharedAdapter != null && DownloadedVideosFragment.sharedAdapter.getContext() == this.getContext()) {
            DownloadedVideosFragment.sharedAdapter = null;
        }
        super.onDetach();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Only starts the loader coroutine; the layout manager setup below goes on without waiting
        // for it.
        this.loadVideos();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.requireContext(), 2);
        GridSpanLookup spanLookup = new GridSpanLookup(2);
        gridLayoutManager.setSpanSizeLookup(spanLookup);
        this.getBinding().recyclerView.setLayoutManager(gridLayoutManager);

        this.broadcastReceiver = new UpdateListReceiver(6, this);
    }

    public final void loadVideos() {
        try {
            // The try covers only the launch call; an exception thrown inside the loader goes to
            // the scope's own handling, not to this catch.
            BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> DownloadedVideosLoaderKt.DownloadedVideosLoader(this, continuation));
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns the inflated binding. Any access before onCreateView has assigned it ends in a throw.
     */
    public final BusinessVideosFragmentBinding getBinding() {
        BusinessVideosFragmentBinding currentBinding = this.binding;
        if(currentBinding != null) {
            return currentBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Each attach starts from an empty list, so items kept from an earlier attach are dropped.
        this.statusList = new ArrayList();
        DownloadedVideosFragment.context = this.requireContext();
        DownloadedVideosFragment.activity = this.requireActivity();
    }
}
