/*
 * Shows video statuses from one of two paths, chosen by Build.VERSION.SDK_INT. From API 29 it
 * observes uriStatuses and launches videosVisibilityUpdate. Below that it lists .mp4 files from
 * the statuses folder, posts them to fileStatuses, rebuilds a two-column grid when needed and sets
 * the progress, grid and empty-result visibility. Order matters: onCreateView sets the binding,
 * dialog, preferences and StatusViewModel, and onViewCreated then creates statusModelArrayList
 * before calling loadStatuses, which throws without them. The receiver exists from construction
 * and is registered only between onStart and onStop, while each onResume launches
 * VideosRefreshJob.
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

import app.documents.StatusViewModel;

import app.status.VideosStatusClickListener;
import app.status.VideosSpanSizeLookup;
import app.status.VideosUrisConsumer;
import app.status.VideosVisibilityUpdateKt;
import app.status.VideosUpdateReceiver;
import app.status.VideosRefreshJob;
import app.status.ShortDelayTaskKt;

import app.ui.ItemMatcher;
import app.ui.MediaWithAdsAdapter;


import bindings.BusinessImagesFragmentBinding;

import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import observers.ObserverAdapter;

import app.prefs.SharedPreferencesUtils;

import app.model.StatusItem;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class VideosStatusFragment
    extends Fragment {
    public static final int defaultCount = 0;
    public BusinessImagesFragmentBinding binding;
    /**
     * Final and built in the constructor, so the same instance is registered in every onStart and
     * unregistered in every onStop.
     */
    public final VideosUpdateReceiver broadcastReceiver;
    /**
     * Built in onCreateView; getDialog throws until then.
     */
    public Dialog dialog;
    /**
     * Read from the "perWA" preference in onViewCreated, after loadStatuses has run.
     */
    public boolean isPerWA;
    /**
     * Item count from the previous pre-29 load, compared with the new count to decide on a
     * rebuild.
     */
    public int lastCount;
    public MediaWithAdsAdapter statusAdapter;
    /**
     * Null until onViewCreated; loadStatuses throws an uninitialized-property exception when it
     * finds it null.
     */
    public ArrayList statusModelArrayList;
    public ArrayList videoList;
    public SharedPreferencesWrapper sharedPreference;
    public SharedPreferencesUtils sharedPreferencesUtils;
    public StatusViewModel statusViewModel;

    public VideosStatusFragment() {
        this.videoList = new ArrayList();
        this.broadcastReceiver = new VideosUpdateReceiver(this, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.sharedPreferencesUtils = new SharedPreferencesUtils(this.requireActivity());
        Context context = this.requireContext();
        SharedPreferencesUtils utils = this.sharedPreferencesUtils;
        if(utils != null) {
            SharedPreferencesUtils.setLocale(context, utils.getSelectedLangCode());
            // Inflated after setLocale, so whatever that call changes is in place when the layout
            // is built.
            this.binding = BusinessImagesFragmentBinding.inflate(this.getLayoutInflater());
            this.dialog = new Dialog(this.requireContext());
            this.sharedPreference = new SharedPreferencesWrapper(this.requireContext(), 22);
            FragmentActivity owner = this.requireActivity();
            ViewModelStore store = owner.getViewModelStore();
            ViewModelProvider.Factory factory = owner.getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullParameter(factory, "factory");
            ViewModelProvider provider = new ViewModelProvider(store, factory);
            KClass modelClass = Reflection.getOrCreateKotlinClass(StatusViewModel.class);
            String className = modelClass.getQualifiedName();
            if(className != null) {
                // Default-key lookup in the activity's store, so fragments of the same activity
                // asking for StatusViewModel this way get one shared instance.
                this.statusViewModel = (StatusViewModel)provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + className, StatusViewModel.class);
                ConstraintLayout root = this.getBinding().root;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                return root;
            }

            // getQualifiedName is null for local and anonymous classes, the case this exception
            // names.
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
        // Uses the fragment's lifecycle scope, so the job can outlive the view; each resume starts
        // another and none is cancelled here.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, new VideosRefreshJob(this, null));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // No null check is needed: the receiver was created in the constructor.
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
        // A fresh empty list per view, created before loadStatuses reads it; otherwise the older
        // path would throw on the null field the first time.
        this.statusModelArrayList = new ArrayList();
        // A second receiver is created here but never registered
        new VideosUpdateReceiver(this, 1);
        // Runs before isPerWA is read and before the button listener is set, so loadStatuses sees
        // isPerWA from the previous view, or false on the first.
        this.loadStatuses();
        // sharedPreference is assigned in onCreateView, so this method depends on onCreateView having run first.
        SharedPreferencesWrapper preferences = this.sharedPreference;
        if(preferences != null) {
            this.isPerWA = preferences.getBoolean("perWA");

            VideosStatusClickListener clickListener = new VideosStatusClickListener(this, 0);

            this.getBinding().openWhatsApp.setOnClickListener(clickListener);
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            // The lambda passes only the continuation, so shortDelayTask gets no reference to this
            // fragment.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> ShortDelayTaskKt.shortDelayTask(continuation));
            return;
        }

        // Reached only when onCreateView has not assigned sharedPreference.
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
        throw null;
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
        int sdk = Build.VERSION.SDK_INT;
        if(sdk >= 29) {
            if(sdk >= 29) {
                StatusViewModel viewModel = this.statusViewModel;
                if(viewModel != null) {
                    // Observers bound to the view lifecycle are removed when the view is
                    // destroyed; each call adds another observer while the view lives.
                    LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
                    VideosUrisConsumer consumer = new VideosUrisConsumer(this, 0);
                    ObserverAdapter observer = new ObserverAdapter(4, consumer);
                    viewModel.uriStatuses.observe(lifecycleOwner, observer);
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    // Tied to the view lifecycle, so it is cancelled when the view is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> VideosVisibilityUpdateKt.videosVisibilityUpdate(this, continuation));
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("statusViewModel");
                    throw null;
                }
            }

            // This path leaves progressData, noResult and recyclerView as they are; the older path
            // sets them at its end.
            return;
        }

        // From here on is the pre-29 path; each step below needs statusViewModel and
        // statusModelArrayList to be set.
        StatusViewModel observedViewModel = this.statusViewModel;
        if(observedViewModel != null) {
            FragmentActivity activity = this.requireActivity();
            VideosUrisConsumer consumer = new VideosUrisConsumer(this, 1);
            ObserverAdapter observer = new ObserverAdapter(4, consumer);
            observedViewModel.fileStatuses.observe(this.getViewLifecycleOwner(), observer);
            StatusViewModel listViewModel = this.statusViewModel;
            if(listViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("statusViewModel");
                throw null;
            }

            ArrayList list = new ArrayList();
            // Absolute path under the external storage root; the folder has to be readable for
            // listFiles to return entries.
            String path = new StringBuffer().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/WhatsApp/Media/.Statuses/").toString();
            File directory = new File(path);
            File[] files = directory.listFiles();
            // listFiles gives null for a missing or unreadable folder; then nothing is sorted, the
            // loop is skipped and an empty list is posted.
            if(files != null) {
                if(files.length != 0) {
                    // Sorted with LastModifiedComparator.NEWEST_FIRST before filtering, and that order carries into the list
                    // posted below.
                    Arrays.sort(files, LastModifiedComparator.NEWEST_FIRST);
                }
            }

            if(files != null) {
                for(File file: files) {
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "file.name");
                    // Case-sensitive suffix test: "clip.mp4" is kept, while "clip.MP4" and
                    // "clip.3gp" are skipped.
                    if(name.endsWith(".mp4")) {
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

            // setValue must be called on the main thread, where onViewCreated runs this method.
            listViewModel.fileStatuses.setValue(list);
            ArrayList statusItems = this.statusModelArrayList;
            if(statusItems != null) {
                // In-place reversal: [a, b, c] becomes [c, b, a], and a second load reverses it
                // back.
                Collections.reverse(statusItems);
                ArrayList currentItems = this.statusModelArrayList;
                if(currentItems != null) {
                    int size = currentItems.size();
                    // AppScope.refreshSavedVideos is separate from the flag the picture fragment checks, so each
                    // fragment clears only its own. Example: with lastCount 3, a size of 3 and the
                    // flag false skips the rebuild.
                    if(size > this.lastCount || AppScope.refreshSavedVideos) {
                        FragmentActivity hostActivity = this.getActivity();
                        ItemMatcher itemMatcher = new ItemMatcher(1);
                        // A new adapter and layout manager replace the old ones on every rebuild.
                        this.statusAdapter = new MediaWithAdsAdapter(hostActivity, itemMatcher);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.requireContext(), 2);
                        VideosSpanSizeLookup spanSizeLookup = new VideosSpanSizeLookup(this, 1);
                        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
                        this.getBinding().recyclerView.setLayoutManager(gridLayoutManager);
                        this.getBinding().recyclerView.setAdapter(this.statusAdapter);
                        // Cleared before the list is submitted, so each time the flag is set it
                        // forces one rebuild.
                        AppScope.refreshSavedVideos = false;
                        MediaWithAdsAdapter adapter = this.statusAdapter;
                        if(adapter != null) {
                            ArrayList adapterItems = this.statusModelArrayList;
                            if(adapterItems != null) {
                                // The adapter receives the same ArrayList object that this
                                // fragment keeps and reverses on later loads.
                                adapter.submitList(adapterItems);
                            }
                            else {
                                Intrinsics.throwUninitializedPropertyAccessException("statusModelArrayList");
                                throw null;
                            }
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("statusAdapter");
                            throw null;
                        }
                    }

                    // Set whether or not the grid was rebuilt. Example: with an empty list, size 0
                    // against lastCount 3 skips the rebuild and lastCount drops to 0.
                    this.lastCount = size;
                    // The progress indicator is hidden on every pre-29 load, rebuilt or not.
                    this.getBinding().progressData.setVisibility(View.GONE);
                    ArrayList visibleItems = this.statusModelArrayList;
                    if(visibleItems != null) {
                        // An empty list hides the grid and shows noResult; one or more items do
                        // the reverse.
                        if(!visibleItems.isEmpty()) {
                            this.getBinding().recyclerView.setVisibility(View.VISIBLE);
                            this.getBinding().noResult.setVisibility(View.GONE);
                        }
                        else {
                            this.getBinding().recyclerView.setVisibility(View.GONE);
                            this.getBinding().noResult.setVisibility(View.VISIBLE);
                        }

                        return;
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("statusModelArrayList");
                    throw null;
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("statusModelArrayList");
                    throw null;
                }
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("statusModelArrayList");
                throw null;
            }
        }

        // Reached when loadStatuses runs before onCreateView has set statusViewModel.
        Intrinsics.throwUninitializedPropertyAccessException("statusViewModel");
        throw null;
    }
}
