/*
 * Lists statuses in a RecyclerView with an empty-state panel and a progress panel. onCreateView
 * binds the views and creates the preference wrapper and a StatusViewModel scoped to this
 * fragment. onViewCreated reads the "perbusiness" flag and then either calls loadStatuses or only
 * updates visibility. loadStatuses chooses a data source by API level, observes the matching
 * LiveData with BusinessStatusListCallback and launches a refresh coroutine into loadJob. onStart
 * and onStop register and unregister broadcastReceiver for the "updateList" action. onResume
 * launches BusinessImagesLoadCoroutine on every resume. onViewCreated must run before onStart,
 * because it creates the receiver that onStart reads.
 */
package com.ixvanor.whatstatus.Fragments;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.documents.StatusViewModel;

import bindings.BusinessImagesFragmentBinding;

import com.ixvanor.whatstatus.R;
import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;

import receivers.UpdateListReceiver;

import java.util.ArrayList;

import app.prefs.SharedPreferencesUtils;

import observers.ObserverAdapter;

import app.ui.StatusGalleryAdapter;

import app.status.BusinessStatusListCallback;
import app.status.BusinessImagesLoadCoroutine;
import app.status.BusinessImagesRefreshSlowKt;
import app.status.BusinessImagesRefreshSlowRetryKt;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.ui.handlers.ActionClickListener;

public final class BusinessImagesFragment extends Fragment {
    public StatusViewModel statusViewModel;
    
    public BusinessImagesFragmentBinding binding;
    public SharedPreferencesUtils prefsUtils;
    public StatusGalleryAdapter statusAdapter;
    /**
     * Set in onViewCreated from the "perbusiness" preference.
     */
    public boolean isPerBusiness;

    public ArrayList pendingStatuses = new ArrayList();
    public int pendingCount;
    /**
     * A fresh list is made in each onViewCreated. updateEmptyState throws if it is called before
     * then.
     */
    public ArrayList statusModelArrayList;
    public SharedPreferencesWrapper sharedPreferences;
    /**
     * Created in onViewCreated. onStart and onStop throw if it is still null.
     */
    public UpdateListReceiver broadcastReceiver;
    /**
     * Holds the refresh coroutine from the latest loadStatuses call. That coroutine runs on the
     * view lifecycle scope.
     */
    public Job loadJob;
    public static final int INITIAL_VALUE = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The helper is built from the activity. It is used only to read the selected language
        // code.
        this.prefsUtils = new SharedPreferencesUtils(requireActivity());
        Context context = requireContext();
        SharedPreferencesUtils sharedPreferencesUtils = this.prefsUtils;
        if (sharedPreferencesUtils != null) {
            // setLocale is called with the stored code before the layout is inflated. Its return
            // value is not used here.
            SharedPreferencesUtils.setLocale(context, sharedPreferencesUtils.getSelectedLangCode());
            View inflate = getLayoutInflater().inflate(R.layout.fragment_business_images_above11, null, false);
            // i tracks the ID currently being looked up, so the exception below names the first
            // view that is missing.
            int i = R.id.NoResult;
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate.findViewById(R.id.NoResult);
            if (constraintLayout != null) {
                i = R.id.open_wtsap;
                TextView textView = (TextView) inflate.findViewById(R.id.open_wtsap);
                if (textView != null) {
                    i = R.id.progressData;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) inflate.findViewById(R.id.progressData);
                    if (constraintLayout2 != null) {
                        i = R.id.recyclerviewImageQ;
                        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerviewImageQ);
                        if (recyclerView != null) {
                            i = R.id.tvlist1;
                            // tvlist1 is required to exist but is not kept in the binding.
                            if (((TextView) inflate.findViewById(R.id.tvlist1)) != null) {
                                this.binding = new BusinessImagesFragmentBinding((ConstraintLayout) inflate, constraintLayout, textView, constraintLayout2, recyclerView, 0);
                                // Both loadStatuses and onViewCreated read from this wrapper, so
                                // it must be created here before either of them runs.
                                this.sharedPreferences = new SharedPreferencesWrapper(requireContext(), 22);
                                ViewModelStore viewModelStore = getViewModelStore();
                                ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
                                Intrinsics.checkNotNullParameter(factory, "factory");
                                // The provider uses this fragment's own ViewModelStore. The model
                                // therefore survives configuration changes of this fragment but is
                                // not shared with other fragments.
                                ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory);
                                KClass modelClass = Reflection.getOrCreateKotlinClass(StatusViewModel.class);
                                String canonicalName = modelClass.getQualifiedName();
                                if (canonicalName != null) {
                                    // The key is the DefaultKey prefix plus the class's qualified
                                    // name, which is the same key a plain get(Class) call would
                                    // build.
                                    this.statusViewModel = (StatusViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), StatusViewModel.class);
                                    ConstraintLayout root = getBinding().root;
                                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                    return root;
                                }
                                // Local and anonymous classes have no qualified name, so no key
                                // can be built for them.
                                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                            }
                        }
                    }
                }
            }
            String resourceName = inflate.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesUtills");
        throw null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Uses the fragment's lifecycle scope, not the view's, on the main dispatcher. A new load
        // coroutine starts on every resume, including the first one.
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new BusinessImagesLoadCoroutine(this, null));
    }

    @Override
    public final void onStart() {
        super.onStart();
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(requireContext());
        UpdateListReceiver receiver = this.broadcastReceiver;
        if (receiver != null) {
            // Registered only between onStart and onStop, so "updateList" broadcasts are delivered
            // only while the fragment is started.
            instance.registerReceiver(receiver, new IntentFilter("updateList"));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("broadcastReceiver");
            throw null;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        final LocalBroadcastManager instance = LocalBroadcastManager.getInstance(requireContext());
        final UpdateListReceiver receiver = this.broadcastReceiver;
        if (receiver != null) {
            // Unregisters the receiver from every action it was registered for.
            instance.unregisterReceiver(receiver);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("broadcastReceiver");
            throw null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Replaces any list left from an earlier view, so every view starts out empty.
        this.statusModelArrayList = new ArrayList();
        // The receiver is built here, before onStart needs it.
        this.broadcastReceiver = new UpdateListReceiver(3, this);
        SharedPreferencesWrapper sharedPreferencesWrapper = this.sharedPreferences;
        if (sharedPreferencesWrapper != null) {
            // The "perbusiness" flag chooses between loading statuses in loadStatuses and only updating
            // visibility in updateEmptyState.
            this.isPerBusiness = sharedPreferencesWrapper.getBoolean("perbusiness");
            // The button handler is attached whether or not the flag is set.
            getBinding().openWhatsApp.setOnClickListener(new ActionClickListener(3, this));
            if (this.isPerBusiness) {
                loadStatuses();
                Log.d("TAG", "onViewCreated: perbusinessIII");
                return;
            }
            // Without the flag nothing is loaded. Because the list was just created empty, this
            // shows the empty-state panel.
            updateEmptyState();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
        throw null;
    }

    /**
     * Always hides the progress panel first. Example: an empty list makes the RecyclerView GONE
     * and the empty-state panel VISIBLE, while one or more items show the list and hide the panel.
     */
    public final void updateEmptyState() {
        getBinding().progressData.setVisibility(View.GONE);
        ArrayList arrayList = this.statusModelArrayList;
        if (arrayList != null) {
            if (!arrayList.isEmpty()) {
                getBinding().recyclerView.setVisibility(View.VISIBLE);
                getBinding().noResult.setVisibility(View.GONE);
                return;
            }
            getBinding().recyclerView.setVisibility(View.GONE);
            getBinding().noResult.setVisibility(View.VISIBLE);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("statusModelArrayList");
        throw null;
    }

    public final BusinessImagesFragmentBinding getBinding() {
        BusinessImagesFragmentBinding businessImagesFragmentBinding = this.binding;
        if (businessImagesFragmentBinding != null) {
            return businessImagesFragmentBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void loadStatuses() {
        // API 29 and above reads statuses through the URI saved under "businessQ". Lower versions
        // use the fileStatuses LiveData.
        if (Build.VERSION.SDK_INT >= 29) {
            // Returns early when the fragment is not attached, since requireContext and
            // getViewLifecycleOwner below would throw.
            if (!isAdded() || Build.VERSION.SDK_INT < 29) {
                return;
            }
            Log.d("TAG", "getData: WhatsAppBusinessStatusList1");
            StatusViewModel statusViewModel = this.statusViewModel;
            if (statusViewModel != null) {
                Context context = requireContext();
                SharedPreferencesWrapper sharedPreferencesWrapper = this.sharedPreferences;
                if (sharedPreferencesWrapper != null) {
                    String string = sharedPreferencesWrapper.getString("businessQ", "");
                    Uri parse = Uri.parse(string);
                    Intrinsics.checkNotNullExpressionValue(parse, "parse(sharedPreferences.…tString(\"businessQ\", \"\"))");
                    // Loading is started before the observer is attached. The observer, registered
                    // with the view lifecycle owner, is detached when the view is destroyed.
                    statusViewModel.loadFromUri(context, parse);
                    StatusViewModel statusViewModel2 = this.statusViewModel;
                    if (statusViewModel2 != null) {
                        // BusinessStatusListCallback mode 0 handles the URI-based results.
                        statusViewModel2.uriStatuses.observe(getViewLifecycleOwner(), new ObserverAdapter(1, new BusinessStatusListCallback(this, 0)));
                        // The coroutine is tied to the view's lifecycle scope, so it is cancelled
                        // together with the view. Its Job is kept in loadJob.
                        this.loadJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> BusinessImagesRefreshSlowKt.BusinessImagesRefreshSlow(this, continuation));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("statusViewModel");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("statusViewModel");
            throw null;
        }
        StatusViewModel statusViewModel3 = this.statusViewModel;
        if (statusViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusViewModel");
            throw null;
        }
        // On older versions no load call is made here. The observer, mode 1 of the callback, waits
        // for fileStatuses while BusinessImagesRefreshSlowRetry runs.
        statusViewModel3.fileStatuses.observe(getViewLifecycleOwner(), new ObserverAdapter(1, new BusinessStatusListCallback(this, 1)));
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Same as the newer path, the Job goes into loadJob and ends with the view's lifecycle
        // scope.
        this.loadJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> BusinessImagesRefreshSlowRetryKt.BusinessImagesRefreshSlowRetry(this, continuation));
    }
}
