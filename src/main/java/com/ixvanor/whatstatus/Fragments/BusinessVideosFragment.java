/*
 * Lists statuses in a RecyclerView with an empty-state panel, but only when the package named in
 * isAppInstalled is present. Otherwise both onViewCreated and onResume show the empty-state panel.
 * onCreateView gets a fragment-scoped StatusViewModel, binds the views, and creates a Dialog and
 * the preference wrapper. When the package is installed, onResume launches
 * BusinessVideosViewCreatedJob on every resume. onViewCreated also calls loadStatuses when the
 * "perbusiness" flag is set. loadStatuses picks a data source by API level and observes it with
 * BusinessVideosUrisConsumer. Unlike BusinessImagesFragment, it has no broadcast receiver and
 * keeps no Job.
 */
package com.ixvanor.whatstatus.Fragments;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.app.Dialog;
import android.content.Context;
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
import androidx.recyclerview.widget.RecyclerView;

import app.documents.StatusViewModel;

import bindings.BusinessVideosFragmentBinding;

import com.ixvanor.whatstatus.R;
import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;

import java.util.ArrayList;

import app.prefs.SharedPreferencesUtils;

import observers.ObserverAdapter;

import app.ui.StatusGalleryAdapter;

import app.status.BusinessVideosUrisConsumer;
import app.status.BusinessVideosClickListener;
import app.status.BusinessVideosRefreshKt;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import app.status.BusinessVideosViewCreatedJob;

import app.utils.StatusDialogUtils;

public final class BusinessVideosFragment extends Fragment {
    /**
     * Created in onCreateView and read in onViewCreated and loadStatuses, so those must run after
     * it.
     */
    public SharedPreferencesWrapper sharedPreferences;
    /**
     * Reset to an empty list in each onViewCreated. loadStatuses on older API levels reads it to
     * choose what to show.
     */
    public ArrayList statusModelArrayList;
    public StatusGalleryAdapter statusAdapter;
    public SharedPreferencesUtils prefsUtils;
    /**
     * Set in onViewCreated from the "perbusiness" preference.
     */
    public boolean isPerBusiness;
    public Dialog dialog;
    public int retryCount;
    public BusinessVideosFragmentBinding binding;
    public StatusViewModel statusViewModel;
    public ArrayList statusList = new ArrayList();
    public static final int INITIAL_VALUE = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.prefsUtils = new SharedPreferencesUtils(requireActivity());
        Context context = requireContext();
        SharedPreferencesUtils sharedPreferencesUtils = this.prefsUtils;
        if (sharedPreferencesUtils != null) {
            // setLocale is called with the stored code, and its returned context is not used here.
            SharedPreferencesUtils.setLocale(context, sharedPreferencesUtils.getSelectedLangCode());
            ViewModelStore viewModelStore = getViewModelStore();
            ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullParameter(factory, "factory");
            // The provider uses this fragment's own ViewModelStore, so the model is not shared
            // with other fragments. Here it is obtained before the layout is inflated.
            ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory);
            KClass modelClass = Reflection.getOrCreateKotlinClass(StatusViewModel.class);
            String canonicalName = modelClass.getQualifiedName();
            if (canonicalName != null) {
                // The key is the DefaultKey prefix plus the qualified name. A null name drops to
                // the IllegalArgumentException below.
                statusViewModel = (StatusViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), StatusViewModel.class);
                View inflate = getLayoutInflater().inflate(R.layout.fragment_business_videos_above11, null, false);
                // i tracks the ID being looked up, so that a missing view is named in the
                // exception.
                int i = R.id.NoResult;
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate.findViewById(R.id.NoResult);
                if (constraintLayout != null) {
                    i = R.id.open_wtsap;
                    TextView textView = (TextView) inflate.findViewById(R.id.open_wtsap);
                    if (textView != null) {
                        i = R.id.recyclerviewImageQ;
                        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerviewImageQ);
                        if (recyclerView != null) {
                            i = R.id.tvlist1;
                            // tvlist1 must exist, but it is not stored in the binding.
                            if (((TextView) inflate.findViewById(R.id.tvlist1)) != null) {
                                this.binding = new BusinessVideosFragmentBinding((ConstraintLayout) inflate, constraintLayout, textView, recyclerView);
                                // A new Dialog is made per view. getDialog() throws if it is read before
                                // this point.
                                this.dialog = new Dialog(requireContext());
                                // Must be created here before onViewCreated reads the
                                // "perbusiness" flag, or that call throws.
                                this.sharedPreferences = new SharedPreferencesWrapper(requireContext(), 22);
                                ConstraintLayout root = getBinding().root;
                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                return root;
                            }
                        }
                    }
                }
                String resourceName = inflate.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesUtills");
        throw null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The install check runs on every resume, so a package removed while the fragment was
        // paused switches the view to the empty state.
        if (StatusDialogUtils.isAppInstalled(requireContext(), "com.whatsapp.w4b")) {
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            // Runs on the fragment's lifecycle scope with the main dispatcher. The Job is not
            // stored, and a new one starts on each resume.
            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new BusinessVideosViewCreatedJob(this, null));
            return;
        }
        getBinding().recyclerView.setVisibility(View.GONE);
        getBinding().noResult.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Starts each view with an empty list, before any loading can add to it.
        this.statusModelArrayList = new ArrayList();
        SharedPreferencesWrapper sharedPreferencesWrapper = this.sharedPreferences;
        if (sharedPreferencesWrapper != null) {
            // Decides whether loadStatuses runs below. Without this flag nothing is loaded here, and only the
            // onResume job runs.
            this.isPerBusiness = sharedPreferencesWrapper.getBoolean("perbusiness");
            // The listener is set before the install check, so it is attached in both branches.
            getBinding().openWhatsApp.setOnClickListener(new BusinessVideosClickListener(this, 0));
            // Per-business loading happens only when the package is installed.
            if (StatusDialogUtils.isAppInstalled(requireContext(), "com.whatsapp.w4b")) {
                if (this.isPerBusiness) {
                    loadStatuses();
                    Log.d("TAG", "onViewCreated: perbusiness");
                    return;
                }
                // When the flag is unset, onViewCreated shows nothing itself and leaves the list
                // to the onResume job.
                return;
            }
            getBinding().recyclerView.setVisibility(View.GONE);
            getBinding().noResult.setVisibility(View.VISIBLE);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
        throw null;
    }

    public final BusinessVideosFragmentBinding getBinding() {
        BusinessVideosFragmentBinding businessVideosFragmentBinding = this.binding;
        if (businessVideosFragmentBinding != null) {
            return businessVideosFragmentBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Throws if it is called before onCreateView has created the dialog.
     */
    public final Dialog getDialog() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            return dialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }

    /**
     * API 29 and up loads from the stored "businessQ" URI and observes uriStatuses for the view's
     * lifetime. Older versions observe fileStatuses for the view's lifetime as well.
     */
    public final void loadStatuses() {
        if (Build.VERSION.SDK_INT >= 29) {
            if (Build.VERSION.SDK_INT < 29) {
                return;
            }
            StatusViewModel statusViewModel = this.statusViewModel;
            if (statusViewModel != null) {
                Context context = requireContext();
                SharedPreferencesWrapper sharedPreferencesWrapper = this.sharedPreferences;
                if (sharedPreferencesWrapper != null) {
                    String string = sharedPreferencesWrapper.getString("businessQ", "");
                    Uri parse = Uri.parse(string);
                    Intrinsics.checkNotNullExpressionValue(parse, "parse(sharedPreferences.…tString(\"businessQ\", \"\"))");
                    // The load is started before observation. The observer, ObserverAdapter mode 2
                    // with consumer mode 0, is removed when the view is destroyed.
                    statusViewModel.loadFromUri(context, parse);
                    StatusViewModel statusViewModel2 = this.statusViewModel;
                    if (statusViewModel2 != null) {
                        statusViewModel2.uriStatuses.observe(getViewLifecycleOwner(), new ObserverAdapter(2, new BusinessVideosUrisConsumer(this, 0)));
                        // Runs on the view lifecycle scope, so it is cancelled with the view.
                        // Unlike BusinessImagesFragment, the Job is not kept.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> BusinessVideosRefreshKt.BusinessVideosRefresh(this, continuation));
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
        if (statusViewModel3 != null) {
            // Consumer mode 1 handles fileStatuses for versions below API 29.
            statusViewModel3.fileStatuses.observe(getViewLifecycleOwner(), new ObserverAdapter(2, new BusinessVideosUrisConsumer(this, 1)));
            ArrayList arrayList = this.statusModelArrayList;
            if (arrayList != null) {
                // Visibility is set at once from the current list. When called from onViewCreated
                // the list was just created with size 0, so the empty-state panel becomes VISIBLE
                // and the list GONE.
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
        Intrinsics.throwUninitializedPropertyAccessException("statusViewModel");
        throw null;
    }
}
