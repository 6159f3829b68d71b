package com.ixvanor.whatstatus.Fragments;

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
import androidx.lifecycle.a1;
import androidx.lifecycle.d1_2;
import androidx.lifecycle.p_2;
import androidx.recyclerview.widget.RecyclerView;

import builders.AppScope;

import app.documents.StatusViewModel;

import bindings.BusinessVideosFragmentBinding;

import com.ixvanor.whatstatus.R;
import com.google.android.gms.internal.measurement.m4_2;

import helpers.LifecycleScopes;
import helpers.ViewUtils;

import base.ModelProvider;

import fragment.BaseFragment;

import reflect.ClassReference;

import java.util.ArrayList;

import prefs.SharedPreferencesUtils;

import extras.ModelExtras;

import tasks.TaskUtils;

import coroutines.Dispatchers;

import observers.ObserverAdapter;

import runtime.CollectionUtils;
import runtime.Intrinsics;

import app.ui.StatusGalleryAdapter;

import app.status.BusinessVideosUrisConsumer;
import app.status.BusinessVideosClickListener;
import app.status.BusinessVideosRefresh;
import app.status.BusinessVideosViewCreatedJob;

import dispatch.MainDispatcher;

import scheduling.CoroutineDispatcher;

import dialogs.StatusDialogUtils;

/**
 * Lists business video statuses. Loading only happens when the package checked by
 * StatusDialogUtils.isInstalled is present.
 */
public final class BusinessVideosFragment extends BaseFragment {
    public m4_2 sharedPreferences;
    public ArrayList statusModelArrayList;
    public StatusGalleryAdapter statusAdapter;
    public SharedPreferencesUtils prefsUtils;
    public boolean isPerBusiness;
    public Dialog dialog;
    public int retryCount;
    public BusinessVideosFragmentBinding binding;
    public StatusViewModel statusViewModel;
    public ArrayList statusList = new ArrayList();
    public static final int INITIAL_VALUE = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter("inflater", inflater);
        this.prefsUtils = new SharedPreferencesUtils(requireActivity());
        Context context = requireContext();
        SharedPreferencesUtils sharedPreferencesUtils = this.prefsUtils;
        if (sharedPreferencesUtils != null) {
            SharedPreferencesUtils.createContext(context, sharedPreferencesUtils.getLanguage());
            d1_2 viewModelStore = getViewModelStore();
            a1 factory = getDefaultViewModelProviderFactory();
            ModelExtras extras = getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullParameter("factory", factory);
            ModelProvider provider = new ModelProvider(viewModelStore, factory, extras);
            ClassReference modelClass = CollectionUtils.getKotlinClass(StatusViewModel.class);
            String canonicalName = ViewUtils.getCanonicalName(modelClass);
            if (canonicalName != null) {
                // The view model is obtained before inflation. It uses the default
                // ViewModelProvider key, so it is shared with any default lookup on this store.
                statusViewModel = (StatusViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
                // i tracks the id being looked up, so the exception names the first missing view.
                View inflate = getLayoutInflater().inflate(R.layout.fragment_business_videos_above11, null, false);
                int i = R.id.NoResult;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewUtils.findView(inflate, R.id.NoResult);
                if (constraintLayout != null) {
                    i = R.id.open_wtsap;
                    TextView textView = (TextView) ViewUtils.findView(inflate, R.id.open_wtsap);
                    if (textView != null) {
                        i = R.id.recyclerviewImageQ;
                        RecyclerView recyclerView = (RecyclerView) ViewUtils.findView(inflate, R.id.recyclerviewImageQ);
                        if (recyclerView != null) {
                            i = R.id.tvlist1;
                            if (((TextView) ViewUtils.findView(inflate, R.id.tvlist1)) != null) {
                                this.binding = new BusinessVideosFragmentBinding((ConstraintLayout) inflate, constraintLayout, textView, recyclerView);
                                // A new Dialog is made per view. W() throws if it is read before
                                // this point.
                                this.dialog = new Dialog(requireContext());
                                this.sharedPreferences = new m4_2(requireContext(), 22);
                                ConstraintLayout root = V().root;
                                Intrinsics.checkNotNullExpressionValue("binding.root", root);
                                return root;
                            }
                        }
                    }
                }
                String resourceName = inflate.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // getCanonicalName gives null for local and anonymous classes.
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
        }
        Intrinsics.throwUninitialized("sharedPreferencesUtills");
        throw null;
    }

    @Override
    public final void onResume() {
        this.called = true;
        // Reloads on every resume only while the package is installed. Otherwise the empty state
        // is shown.
        if (StatusDialogUtils.isInstalled(requireContext(), "com.whatsapp.w4b")) {
            p_2 scope = LifecycleScopes.lifecycleScope(this);
            CoroutineDispatcher defaultDispatcher = Dispatchers.DEFAULT;
            AppScope.launch(scope, MainDispatcher.dispatcher, new BusinessVideosViewCreatedJob(this, null), 2);
            return;
        }
        V().recyclerView.setVisibility(8);
        V().noResult.setVisibility(0);
    }

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter("view", view);
        this.statusModelArrayList = new ArrayList();
        m4_2 sharedPreferencesWrapper = this.sharedPreferences;
        if (sharedPreferencesWrapper != null) {
            // Decides whether X runs below. Without this flag nothing is loaded here, and only the
            // onResume job runs.
            this.isPerBusiness = sharedPreferencesWrapper.J("perbusiness");
            V().openWhatsApp.setOnClickListener(new BusinessVideosClickListener(this, 0));
            if (StatusDialogUtils.isInstalled(requireContext(), "com.whatsapp.w4b")) {
                if (this.isPerBusiness) {
                    X();
                    Log.d("TAG", "onViewCreated: perbusiness");
                    return;
                }
                return;
            }
            // Without the package installed, the list stays hidden and NoResult is shown.
            V().recyclerView.setVisibility(8);
            V().noResult.setVisibility(0);
            return;
        }
        Intrinsics.throwUninitialized("sharedPreferences");
        throw null;
    }

    /**
     * Throws if the binding is read before onCreateView assigns it.
     */
    public final BusinessVideosFragmentBinding V() {
        BusinessVideosFragmentBinding businessVideosFragmentBinding = this.binding;
        if (businessVideosFragmentBinding != null) {
            return businessVideosFragmentBinding;
        }
        Intrinsics.throwUninitialized("binding");
        throw null;
    }

    public final Dialog W() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            return dialog;
        }
        Intrinsics.throwUninitialized("dialog");
        throw null;
    }

    /**
     * API 29 and up loads from the stored "businessQ" URI and observes uriStatuses for the view's
     * lifetime. Older versions observe fileStatuses with the activity as owner.
     */
    public final void X() {
        if (Build.VERSION.SDK_INT >= 29) {
            if (Build.VERSION.SDK_INT < 29) {
                return;
            }
            StatusViewModel statusViewModel = this.statusViewModel;
            if (statusViewModel != null) {
                Context context = requireContext();
                m4_2 sharedPreferencesWrapper = this.sharedPreferences;
                if (sharedPreferencesWrapper != null) {
                    String string = sharedPreferencesWrapper.L("businessQ", "");
                    Uri parse = Uri.parse(string);
                    Intrinsics.checkNotNullExpressionValue("parse(sharedPreferences.…tString(\"businessQ\", \"\"))", parse);
                    statusViewModel.load(context, parse);
                    StatusViewModel statusViewModel2 = this.statusViewModel;
                    if (statusViewModel2 != null) {
                        // The view-lifecycle owner removes this observer when the view is
                        // destroyed.
                        statusViewModel2.uriStatuses.observe(getViewLifecycleOwner(), new ObserverAdapter(2, new BusinessVideosUrisConsumer(this, 0)));
                        AppScope.launch(TaskUtils.createScope(MainDispatcher.dispatcher), null, new BusinessVideosRefresh(this, null), 3);
                        return;
                    } else {
                        Intrinsics.throwUninitialized("statusViewModel");
                        throw null;
                    }
                }
                Intrinsics.throwUninitialized("sharedPreferences");
                throw null;
            }
            Intrinsics.throwUninitialized("statusViewModel");
            throw null;
        }
        StatusViewModel statusViewModel3 = this.statusViewModel;
        if (statusViewModel3 != null) {
            statusViewModel3.fileStatuses.observe(requireActivity(), new ObserverAdapter(2, new BusinessVideosUrisConsumer(this, 1)));
            // This is the list created in onViewCreated, so NoResult is shown unless something has
            // already filled it.
            ArrayList arrayList = this.statusModelArrayList;
            if (arrayList != null) {
                if (!arrayList.isEmpty()) {
                    V().recyclerView.setVisibility(0);
                    V().noResult.setVisibility(8);
                    return;
                }
                V().recyclerView.setVisibility(8);
                V().noResult.setVisibility(0);
                return;
            }
            Intrinsics.throwUninitialized("statusModelArrayList");
            throw null;
        }
        Intrinsics.throwUninitialized("statusViewModel");
        throw null;
    }
}
