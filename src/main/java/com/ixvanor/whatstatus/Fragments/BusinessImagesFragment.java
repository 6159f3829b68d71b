package com.ixvanor.whatstatus.Fragments;

import builders.AppScope;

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
import androidx.lifecycle.a1;
import androidx.lifecycle.d1_2;
import androidx.lifecycle.p_2;
import androidx.recyclerview.widget.RecyclerView;

import app.documents.StatusViewModel;

import bindings.BusinessImagesFragmentBinding;

import com.ixvanor.whatstatus.R;
import com.google.android.gms.internal.measurement.m4_2;

import helpers.LifecycleScopes;
import helpers.ViewUtils;

import base.ModelProvider;
import base.UpdateListReceiver;

import fragment.BaseFragment;

import reflect.ClassReference;

import java.util.ArrayList;

import prefs.SharedPreferencesUtils;

import extras.ModelExtras;

import broadcast.LocalBroadcastHelper;
import broadcast.ReceiverRecord;

import tasks.TaskUtils;

import coroutines.Dispatchers;
import coroutines.JobHandle;

import observers.ObserverAdapter;

import runtime.CollectionUtils;
import runtime.Intrinsics;

import app.ui.StatusGalleryAdapter;

import app.status.BusinessStatusListCallback;
import app.status.BusinessImagesLoadCoroutine;
import app.status.BusinessImagesRefreshSlow;
import app.status.BusinessImagesRefreshSlowRetry;

import app.ui.handlers.ActionClickListener;

import dispatch.MainDispatcher;

import scheduling.CoroutineDispatcher;

/**
 * Lists business statuses. On API 29+ they come from the stored "businessQ" URI, otherwise from
 * the view model's file list.
 */
public final class BusinessImagesFragment extends BaseFragment {
    public StatusViewModel statusViewModel;
    
    public BusinessImagesFragmentBinding binding;
    public SharedPreferencesUtils prefsUtils;
    public StatusGalleryAdapter statusAdapter;
    public boolean isPerBusiness;

    public ArrayList pendingStatuses = new ArrayList();
    public int pendingCount;
    public ArrayList statusModelArrayList;
    public m4_2 sharedPreferences;
    public UpdateListReceiver broadcastReceiver;
    public JobHandle loadJob;
    public static final int INITIAL_VALUE = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter("inflater", inflater);
        this.prefsUtils = new SharedPreferencesUtils(requireActivity());
        Context context = requireContext();
        SharedPreferencesUtils sharedPreferencesUtils = this.prefsUtils;
        if (sharedPreferencesUtils != null) {
            SharedPreferencesUtils.createContext(context, sharedPreferencesUtils.getLanguage());
            // i tracks the id being looked up, so the exception below names the first missing
            // view.
            View inflate = getLayoutInflater().inflate(R.layout.fragment_business_images_above11, null, false);
            int i = R.id.NoResult;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewUtils.findView(inflate, R.id.NoResult);
            if (constraintLayout != null) {
                i = R.id.open_wtsap;
                TextView textView = (TextView) ViewUtils.findView(inflate, R.id.open_wtsap);
                if (textView != null) {
                    i = R.id.progressData;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewUtils.findView(inflate, R.id.progressData);
                    if (constraintLayout2 != null) {
                        i = R.id.recyclerviewImageQ;
                        RecyclerView recyclerView = (RecyclerView) ViewUtils.findView(inflate, R.id.recyclerviewImageQ);
                        if (recyclerView != null) {
                            i = R.id.tvlist1;
                            // tvlist1 must exist in the layout but is not kept in the binding.
                            if (((TextView) ViewUtils.findView(inflate, R.id.tvlist1)) != null) {
                                this.binding = new BusinessImagesFragmentBinding((ConstraintLayout) inflate, constraintLayout, textView, constraintLayout2, recyclerView, 0);
                                this.sharedPreferences = new m4_2(requireContext(), 22);
                                d1_2 viewModelStore = getViewModelStore();
                                a1 factory = getDefaultViewModelProviderFactory();
                                ModelExtras extras = getDefaultViewModelCreationExtras();
                                Intrinsics.checkNotNullParameter("factory", factory);
                                ModelProvider provider = new ModelProvider(viewModelStore, factory, extras);
                                ClassReference modelClass = CollectionUtils.getKotlinClass(StatusViewModel.class);
                                String canonicalName = ViewUtils.getCanonicalName(modelClass);
                                if (canonicalName != null) {
                                    // This is the same key that ViewModelProvider.get(Class) uses,
                                    // so this instance is shared with any default lookup of
                                    // StatusViewModel on this fragment's store.
                                    this.statusViewModel = (StatusViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
                                    ConstraintLayout root = W().root;
                                    Intrinsics.checkNotNullExpressionValue("binding.root", root);
                                    return root;
                                }
                                // getCanonicalName gives null for local and anonymous classes.
                                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                            }
                        }
                    }
                }
            }
            String resourceName = inflate.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Reached only if prefsUtils is null, although it was assigned at the top of this method.
        Intrinsics.throwUninitialized("sharedPreferencesUtills");
        throw null;
    }

    @Override
    public final void onResume() {
        this.called = true;
        p_2 scope = LifecycleScopes.lifecycleScope(this);
        CoroutineDispatcher defaultDispatcher = Dispatchers.DEFAULT;
        // Runs on every resume on the main dispatcher, so the list reloads each time the fragment
        // comes back.
        AppScope.launch(scope, MainDispatcher.dispatcher, new BusinessImagesLoadCoroutine(this, null), 2);
    }

    @Override
    public final void onStart() {
        this.called = true;
        LocalBroadcastHelper instance = LocalBroadcastHelper.getInstance(requireContext());
        UpdateListReceiver receiver = this.broadcastReceiver;
        if (receiver != null) {
            // Needs broadcastReceiver from onViewCreated. Registration here is paired with removal
            // in onStop.
            instance.registerReceiver(receiver, new IntentFilter("updateList"));
        } else {
            Intrinsics.throwUninitialized("broadcastReceiver");
            throw null;
        }
    }

    @Override
    public final void onStop() {
        this.called = true;
        final LocalBroadcastHelper instance = LocalBroadcastHelper.getInstance(requireContext());
        final UpdateListReceiver receiver = this.broadcastReceiver;
        if (receiver != null) {
            // Unregisters the receiver from every action it was registered for.
            synchronized (instance.receivers) {
                // remove returns every record held for this receiver, one per registration.
                ArrayList arrayList = (ArrayList) instance.receivers.remove(receiver);
                if (arrayList != null) {
                    for (int size = arrayList.size() - 1; size >= 0; size--) {
                        ReceiverRecord record = (ReceiverRecord) arrayList.get(size);
                        // Records are flagged dead as well as removed from the lists.
                        record.dead = true;
                        int i = 0;
                        while (i < record.filter.countActions()) {
                            String action = record.filter.getAction(i);
                            ArrayList arrayList2 = (ArrayList) instance.actions.get(action);
                            if (arrayList2 != null) {
                                // Walks backward so remove(size2) never skips the element that
                                // shifts into the freed index.
                                for (int size2 = arrayList2.size() - 1; size2 >= 0; size2--) {
                                    ReceiverRecord entry = (ReceiverRecord) arrayList2.get(size2);
                                    if (entry.receiver == receiver) {
                                        entry.dead = true;
                                        arrayList2.remove(size2);
                                    }
                                }
                                // Drops actions left with no receivers, so the map keeps no empty
                                // lists.
                                if (arrayList2.size() <= 0) {
                                    instance.actions.remove(action);
                                }
                            }
                            i++;
                        }
                    }
                }
            }
        } else {
            Intrinsics.throwUninitialized("broadcastReceiver");
            throw null;
        }
    }

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter("view", view);
        this.statusModelArrayList = new ArrayList();
        // Must be created before onStart registers it.
        this.broadcastReceiver = new UpdateListReceiver(3, this);
        m4_2 sharedPreferencesWrapper = this.sharedPreferences;
        if (sharedPreferencesWrapper != null) {
            // The "perbusiness" flag chooses between loading statuses in X and only updating
            // visibility in V.
            this.isPerBusiness = sharedPreferencesWrapper.J("perbusiness");
            W().openWhatsApp.setOnClickListener(new ActionClickListener(3, this));
            if (this.isPerBusiness) {
                X();
                Log.d("TAG", "onViewCreated: perbusinessIII");
                return;
            }
            V();
            return;
        }
        Intrinsics.throwUninitialized("sharedPreferences");
        throw null;
    }

    /**
     * Hides the progress view, then shows the list when statusModelArrayList has items and
     * NoResult when it is empty (8 is GONE, 0 is VISIBLE).
     */
    public final void V() {
        W().progressData.setVisibility(8);
        ArrayList arrayList = this.statusModelArrayList;
        if (arrayList != null) {
            if (!arrayList.isEmpty()) {
                W().recyclerView.setVisibility(0);
                W().noResult.setVisibility(8);
                return;
            }
            W().recyclerView.setVisibility(8);
            W().noResult.setVisibility(0);
            return;
        }
        Intrinsics.throwUninitialized("statusModelArrayList");
        throw null;
    }

    /**
     * Throws if the binding is read before onCreateView assigns it.
     */
    public final BusinessImagesFragmentBinding W() {
        BusinessImagesFragmentBinding businessImagesFragmentBinding = this.binding;
        if (businessImagesFragmentBinding != null) {
            return businessImagesFragmentBinding;
        }
        Intrinsics.throwUninitialized("binding");
        throw null;
    }

    /**
     * API 29 and up reads through the stored "businessQ" URI and observes uriStatuses. Older
     * versions observe fileStatuses.
     */
    public final void X() {
        if (Build.VERSION.SDK_INT >= 29) {
            // Returns when the fragment is not attached, because requireContext would throw.
            if (!isAdded() || Build.VERSION.SDK_INT < 29) {
                return;
            }
            Log.d("TAG", "getData: WhatsAppBusinessStatusList1");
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
                        // Tied to the view lifecycle, so the observer is removed when this view is
                        // destroyed.
                        statusViewModel2.uriStatuses.observe(getViewLifecycleOwner(), new ObserverAdapter(1, new BusinessStatusListCallback(this, 0)));
                        // The handle is kept in loadJob.
                        this.loadJob = AppScope.launch(TaskUtils.createScope(MainDispatcher.dispatcher), null, new BusinessImagesRefreshSlow(this, null), 3);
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
        if (statusViewModel3 == null) {
            Intrinsics.throwUninitialized("statusViewModel");
            throw null;
        }
        // The owner is the activity, so this observer stays registered until the activity is
        // destroyed, not the view.
        statusViewModel3.fileStatuses.observe(requireActivity(), new ObserverAdapter(1, new BusinessStatusListCallback(this, 1)));
        CoroutineDispatcher defaultDispatcher = Dispatchers.DEFAULT;
        this.loadJob = AppScope.launch(TaskUtils.createScope(MainDispatcher.dispatcher), null, new BusinessImagesRefreshSlowRetry(this, null), 3);
    }
}
