/*
 * Shows downloaded status files in a two-column grid, loading them through a reloader coroutine.
 * Every coroutine runs in a scope made of the Main dispatcher plus a dedicated parent job.
 * loadData cancels that job's children and then launches the reloader on the IO dispatcher.
 * onAttach writes the static context and activity, and onCreateView and onStart read that static
 * context instead of their own, so both depend on onAttach having run first. A receiver built in
 * onViewCreated is registered for local 'updateList' broadcasts in onStart and unregistered in
 * onStop.
 */
package com.ixvanor.whatstatus.Fragments;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import app.status.DownloadedStatusReloaderKt;

import receivers.UpdateListReceiver;
import app.status.GridSpanLookup;
import app.status.LazyValueSupplier;
import kotlinx.coroutines.CoroutineScope;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelLazy;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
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

import databinding.BusinessVideosFragmentBinding;

import com.ixvanor.whatstatus.App;
import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;

import java.util.ArrayList;

import app.prefs.SharedPreferencesUtils;

import app.ui.DownloadedFileAdapter;

public final class DownloadedStatusCurrent extends Fragment {
   /**
    * Static fields are shared by every instance; the latest call to onAttach overwrites them.
    */
   public static Context appContext;
   public static FragmentActivity fragmentManager;
   public static DownloadedFileAdapter adapterHolder;
   public final CoroutineScope coroutineScope;
   public UpdateListReceiver broadcastReceiver;
   public ActivityResultLauncher activityResultLauncher;
   public BusinessVideosFragmentBinding binding;
   /**
    * Final, so one list lives for the whole instance; onAttach checks whether it is empty to
    * update the view model.
    */
   public final ArrayList items;
   public SharedPreferencesWrapper prefsHelper;
   public final Mutex selectionFlag;
   /**
    * Parent of every coroutine launched in coroutineScope. loadData cancels only its children, so
    * the job itself stays active and the next launch still starts.
    */
   public final CompletableJob scopeJob;
   public final Lazy viewModel$delegate;

   public DownloadedStatusCurrent() {
      this.items = new ArrayList<>();
      this.selectionFlag = MutexKt.Mutex(false);
      this.scopeJob = JobKt.Job(null);
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
      mainDispatcher.getClass();
      // Adding scopeJob to the Main dispatcher makes it the scope's job, so cancelChildren on
      // scopeJob reaches every coroutine started here.
      this.coroutineScope = CoroutineScopeKt.CoroutineScope(mainDispatcher.plus(this.scopeJob));
      this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(StatusViewModel.class), () -> requireActivity().getViewModelStore(), new LazyValueSupplier(this, 1));
   }

   public final void loadData() {
      // Cancel the running children of the scope job before starting a new load.
      JobKt.cancelChildren(scopeJob, (CancellationException) null);
      CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
      // Runs on IO rather than the scope's Main dispatcher, as a child of scopeJob, so the next
      // loadData cancels it.
      BuildersKt.launch(coroutineScope, ioDispatcher, CoroutineStart.DEFAULT, (scope, continuation) -> DownloadedStatusReloaderKt.downloadedStatusReloader(this, continuation));
   }

   public final BusinessVideosFragmentBinding getBinding() {
      BusinessVideosFragmentBinding binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      return binding;
   }

   @Override
   public final void onStart() {
      super.onStart();
      // appContext is static and assigned only in onAttach, so onAttach must have run before onStart; onCreateView relies on the
      // same.
      Context context = appContext;
      // Throws NullPointerException if appContext is null at this point.
      Intrinsics.checkNotNull(context);
      LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
      UpdateListReceiver receiver = broadcastReceiver;
      if (receiver == null) {
         Intrinsics.throwUninitializedPropertyAccessException("broadcastReceiver");
         throw null;
      }
      broadcastManager.registerReceiver(receiver, new IntentFilter("updateList"));
   }

   @Override
   public final void onStop() {
      super.onStop();
      if (broadcastReceiver != null) {
         // Unlike onStart, this uses the fragment's own context. LocalBroadcastManager.getInstance
         // works from the application context, so both calls reach the same manager and the
         // receiver registered in onStart is the one removed.
         LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver);
      }
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      loadData();
      GridLayoutManager manager = new GridLayoutManager(requireContext(), 2);
      // GridSpanLookup(1) sets how many of the two columns each position spans.
      manager.setSpanSizeLookup(new GridSpanLookup(1));
      getBinding().recyclerView.setLayoutManager(manager);
      broadcastReceiver = new UpdateListReceiver(5, this);
   }

   @Override
   public final void onAttach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      super.onAttach(context);
      if (isAdded()) {
         activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
         // Nothing here launches this registration, so no result comes back to it.
      });
         // listEmpty lives in the activity-scoped view model, so setting it here is seen by
         // everything observing that shared StatusViewModel, not only by this fragment.
         if (items.isEmpty()) {
            ((StatusViewModel) viewModel$delegate.getValue()).listEmpty.setValue(Boolean.TRUE);
         }
      }
      // Overwrites whatever an earlier instance stored; nothing in this class sets these statics
      // back to null.
      appContext = requireContext();
      fragmentManager = requireActivity();
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      Context context = appContext;
      Intrinsics.checkNotNull(context);
      prefsHelper = new SharedPreferencesWrapper(context, 22);
      Context langContext = appContext;
      // Reads the language code straight from preferences in mode 0 (MODE_PRIVATE), falling back
      // to en when none is stored. It is applied before the layout is inflated below.
      SharedPreferencesUtils.setLocale(langContext, langContext.getSharedPreferences("WhatsApp Status Save", 0).getString("selectedLangCode", "en"));
      // Builds the binding in one call with no per-view checks written here, and stores it before
      // getBinding reads it below.
      binding = BusinessVideosFragmentBinding.inflate(getLayoutInflater());
      try {
         boolean initialized = App.initialized;
      } catch (Exception e) {
         e.printStackTrace();
      }
      ConstraintLayout root = getBinding().root;
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }
}
