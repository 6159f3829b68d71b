/*
 * Shows image statuses from one of two sources, picked by Build.VERSION.SDK_INT inside
 * loadStatuses, and below API 29 builds the two-column grid itself. The lifecycle sets the order.
 * onCreateView builds the binding, the dialog and the activity-scoped StatusViewModel.
 * onViewCreated creates the broadcast receiver and calls loadStatuses, and onStart and onStop
 * register and unregister that receiver, while each onResume launches PictureStatusRefreshJob.
 * loadStatuses observes the view model's LiveData against the view lifecycle and stores a
 * follow-up coroutine in loadJob so the next call can cancel it. The static
 * AppScope.refreshSavedImages flag lets outside code force one rebuild.
 */
package com.ixvanor.whatstatus.Fragments;

import app.state.AppScope;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import app.sort.LastModifiedComparator;
import androidx.fragment.app.FragmentActivity;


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
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.GridLayoutManager;

import viewmodels.ActivityViewModel;
import app.documents.StatusViewModel;

import app.status.PermissionClickListener;
import app.status.PictureSpanSizeLookup;
import app.status.PictureStatusListCallback;
import app.status.PictureStatusRefreshDelayedKt;
import app.status.PictureStatusRefreshLateRetryKt;
import app.status.PictureStatusRefreshJob;

import app.ui.ItemMatcher;
import app.ui.MediaWithAdsAdapter;


import bindings.BusinessImagesFragmentBinding;

import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.model.StatusItem;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import observers.ObserverAdapter;

import app.prefs.SharedPreferencesUtils;

import receivers.UpdateListReceiver;


/**
 * Shows image statuses. From API 29 on, items arrive through uriStatuses. Below that, the
 * statuses folder is read directly and the result is posted to fileStatuses.
 */
public final class PictureStatusFragment
    extends Fragment {
    public static final int defaultCount = 0;
    /**
     * Created in onViewCreated, which the fragment lifecycle runs before onStart registers it.
     */
    public UpdateListReceiver broadcastReceiver;
    public BusinessImagesFragmentBinding binding;
    /**
     * Built in onCreateView from the fragment context; getDialog throws until then.
     */
    public Dialog dialog;
    public ArrayList imageList;
    public boolean isLoading;
    /**
     * Item count from the previous load. The grid is rebuilt only when the new count is larger, or
     * when AppScope.refreshSavedImages is set.
     */
    public int lastCount;
    /**
     * The last follow-up coroutine started by loadStatuses; each call cancels it first, so only
     * the newest one launched there is left running.
     */
    public Job loadJob;
    /**
     * A new adapter replaces this one each time loadStatuses rebuilds the grid.
     */
    public MediaWithAdsAdapter statusAdapter;
    /**
     * Reversed in place on every pre-29 load, so two loads with nothing changed in between give
     * back the original order.
     */
    public ArrayList statusModelArrayList;
    public SharedPreferencesWrapper sharedPreference;
    public SharedPreferencesUtils sharedPreferencesUtils;
    /**
     * Set in onCreateView; loadStatuses throws an uninitialized-property exception if it runs
     * before then.
     */
    public StatusViewModel statusViewModel;

    public PictureStatusFragment() {
        super();
        this.imageList = new ArrayList();
        this.statusModelArrayList = new ArrayList();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.sharedPreferencesUtils = new SharedPreferencesUtils(this.requireActivity());
        Context context = this.requireContext();
        SharedPreferencesUtils utils = this.sharedPreferencesUtils;
        if(utils != null) {
            SharedPreferencesUtils.setLocale(context, utils.getSelectedLangCode());
            this.binding = BusinessImagesFragmentBinding.inflate(this.getLayoutInflater());
            this.dialog = new Dialog(this.requireContext());
            this.sharedPreference = new SharedPreferencesWrapper(this.requireContext(), 22);
            // Same lookup as ViewModelProvider(activity).get(StatusViewModel.class): the store is
            // the activity's, and the key below is the library's default key prefix plus the class
            // name, so every fragment of this activity using that key gets one shared instance.
            FragmentActivity owner = this.requireActivity();
            ViewModelStore store = owner.getViewModelStore();
            ViewModelProvider.Factory factory = owner.getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullParameter(factory, "factory");
            ViewModelProvider provider = new ViewModelProvider(store, factory);
            KClass modelClass = Reflection.getOrCreateKotlinClass(StatusViewModel.class);
            String className = modelClass.getQualifiedName();
            // getQualifiedName returns null for local and anonymous classes, which is why the
            // exception below names them.
            if(className != null) {
                this.statusViewModel = (StatusViewModel)provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + className, StatusViewModel.class);
                ConstraintLayout root = this.getBinding().root;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                return root;
            }

            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }

        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesUtills");
        throw null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Value unused; the dispatcher holder is loaded before the main dispatcher is read
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Started in the fragment's own lifecycle scope, not the view's, so it can outlive the
        // view; each resume launches one more and nothing here cancels earlier ones.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, new PictureStatusRefreshJob(this, null));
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
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity owner = this.requireActivity();
        ViewModelStore store = owner.getViewModelStore();
        ViewModelProvider.Factory factory = owner.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullParameter(factory, "factory");
        ViewModelProvider provider = new ViewModelProvider(store, factory);
        KClass modelClass = Reflection.getOrCreateKotlinClass(ActivityViewModel.class);
        String className = modelClass.getQualifiedName();
        if(className != null) {
            // Obtains the activity-scoped view model; the instance is not used further here
            ActivityViewModel activityViewModel = (ActivityViewModel)provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + className, ActivityViewModel.class);
            // Created before loadStatuses and before onStart, so registration never sees a null
            // receiver.
            this.broadcastReceiver = new UpdateListReceiver(7, this);
            // Relies on statusViewModel from onCreateView and on the view lifecycle owner, both in
            // place by now.
            this.loadStatuses();

            PermissionClickListener clickListener = new PermissionClickListener(this, 0);

            this.getBinding().openWhatsApp.setOnClickListener(clickListener);
            return;
        }

        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    public final BusinessImagesFragmentBinding getBinding() {
        BusinessImagesFragmentBinding currentBinding = this.binding;
        if(currentBinding != null) {
            return currentBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final Dialog getDialog() {
        Dialog currentDialog = this.dialog;
        if(currentDialog != null) {
            return currentDialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }

    public final void loadStatuses() {
        // API 29 is where scoped storage applies. From there on, the folder is not listed here and
        // the list comes only from uriStatuses.
        if(this.loadJob != null) this.loadJob.cancel(null);
        int sdk = Build.VERSION.SDK_INT;
        if(sdk >= 29) {
            StatusViewModel viewModel = this.statusViewModel;
            if(viewModel != null) {
                // Observers tied to the view lifecycle are dropped when the view is destroyed;
                // each call still adds one more observer for as long as the view lives.
                LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
                PictureStatusListCallback callback = new PictureStatusListCallback(this, 0);
                ObserverAdapter observer = new ObserverAdapter(3, callback);
                viewModel.uriStatuses.observe(lifecycleOwner, observer);
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                // An empty context keeps the lifecycle scope's main dispatcher, and the
                // view-lifecycle scope cancels this coroutine when the view is destroyed.
                this.loadJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PictureStatusRefreshDelayedKt.PictureStatusRefreshDelayed(this, continuation));
                return;
            }

            Intrinsics.throwUninitializedPropertyAccessException("statusViewModel");
            throw null;
        }

        StatusViewModel observedViewModel = this.statusViewModel;
        if(observedViewModel != null) {
            FragmentActivity activity = this.requireActivity();
            PictureStatusListCallback callback = new PictureStatusListCallback(this, 1);
            ObserverAdapter observer = new ObserverAdapter(3, callback);
            // Registered before setValue below; LiveData hands the latest value to an observer
            // once its lifecycle is started, so the callback sees this list whether or not it is
            // active yet.
            observedViewModel.fileStatuses.observe(this.getViewLifecycleOwner(), observer);
            StatusViewModel listViewModel = this.statusViewModel;
            if(listViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("statusViewModel");
                throw null;
            }

            ArrayList list = new ArrayList();
            String path = new StringBuffer().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/WhatsApp/Media/.Statuses/").toString();
            File directory = new File(path);
            File[] files = directory.listFiles();
            // A null or empty listing is left unsorted; Arrays.sort would throw on null.
            if(files != null && files.length != 0) {
                // Sorted with LastModifiedComparator.NEWEST_FIRST before filtering, and that order carries into the list
                // posted below.
                Arrays.sort(files, LastModifiedComparator.NEWEST_FIRST);
            }

            // listFiles returns null when the folder is missing or unreadable; the list then stays
            // empty and an empty list is posted.
            if(files != null) {
                for(File file: files) {
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "file.name");
                    // Suffixes are matched case-sensitively: "a.jpg" is kept, while "a.JPG" and
                    // "a.webp" are skipped.
                    if(name.endsWith(".jpg") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".png")) {
                        Uri uri = Uri.fromFile(file);
                        Intrinsics.checkNotNullExpressionValue(uri, "fromFile(file)");
                        String absolutePath = file.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                        String fileName = file.getName();
                        Intrinsics.checkNotNullExpressionValue(fileName, "file.name");
                        list.add(new StatusItem(uri, "WhatsStatusB: ", absolutePath, fileName));
                    }
                }
            }

            // setValue must run on the main thread, which holds when this method is called from
            // onViewCreated.
            listViewModel.fileStatuses.setValue(list);
            ArrayList statusItems = this.statusModelArrayList;
            Intrinsics.checkNotNullParameter(statusItems, "<this>");
            // Example: [a, b, c] becomes [c, b, a], and the next call turns it back.
            Collections.reverse(statusItems);
            // The size is taken from statusModelArrayList, not from the list just posted. Example:
            // lastCount 4 and size 5 rebuild the grid; size 4 with the flag false keeps the
            // current adapter.
            int size = this.statusModelArrayList.size();
            if(size > this.lastCount || AppScope.refreshSavedImages) {
                FragmentActivity hostActivity = this.getActivity();
                ItemMatcher itemMatcher = new ItemMatcher(1);
                this.statusAdapter = new MediaWithAdsAdapter(hostActivity, itemMatcher);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this.requireContext(), 2);
                PictureSpanSizeLookup spanSizeLookup = new PictureSpanSizeLookup(this, 1);
                gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
                this.getBinding().recyclerView.setLayoutManager(gridLayoutManager);
                this.getBinding().recyclerView.setAdapter(this.statusAdapter);
                MediaWithAdsAdapter adapter = this.statusAdapter;
                if(adapter != null) {
                    adapter.submitList(this.statusModelArrayList);
                    // Cleared only after the list is submitted, so a set flag forces exactly one
                    // rebuild.
                    AppScope.refreshSavedImages = false;
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("statusAdapter");
                    throw null;
                }
            }

            // Updated even without a rebuild. Example: lastCount 5 and size 3 skip the rebuild and
            // lower lastCount to 3, so a later size of 4 rebuilds.
            this.lastCount = size;
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            // Kept in loadJob so the next loadStatuses call can cancel it before starting over.
            this.loadJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PictureStatusRefreshLateRetryKt.PictureStatusRefreshLateRetry(this, continuation));
            return;
        }

        // Reached when loadStatuses runs before onCreateView has set the view model.
        Intrinsics.throwUninitializedPropertyAccessException("statusViewModel");
        throw null;
    }
}
