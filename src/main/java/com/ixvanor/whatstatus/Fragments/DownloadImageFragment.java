/*
 * Shows saved image files in a two-column grid. onAttach puts this fragment's context and activity
 * into static fields. onCreateView applies the chosen language and binds the layout, and
 * onViewCreated starts a background load and sets up the grid. Each load runs on the IO dispatcher
 * inside a scope built on the Main dispatcher. A receiver built in onViewCreated is registered for
 * local 'updateList' broadcasts in onStart and removed in onStop. onDestroy cancels the scope, and
 * onDetach clears each static only while it still belongs to this instance.
 */
package com.ixvanor.whatstatus.Fragments;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.status.ImageFilesLoaderKt;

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
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.documents.StatusViewModel;

import com.ixvanor.whatstatus.App;
import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;

import companions.FragmentCompanion;

import java.util.ArrayList;

import app.prefs.SharedPreferencesUtils;

import app.ui.DownloadedFileAdapter;

import databinding.BusinessVideosFragmentBinding;

public final class DownloadImageFragment extends Fragment {
   public static final FragmentCompanion Companion = new FragmentCompanion(6, 0);
   /**
    * Static, so all instances share one value; each call to onAttach overwrites it.
    */
   public static Context appContext;
   /**
    * Holds the attached FragmentActivity, not a fragment manager. It is static, written in
    * onAttach, and reset to null in onDetach only if it is still this fragment's activity.
    */
   public static FragmentActivity fragmentManager;
   /**
    * Static and shared across instances. onDetach drops it only when its context is this
    * fragment's context, so an adapter built for another instance survives.
    */
   public static DownloadedFileAdapter imageAdapter;
   public UpdateListReceiver broadcastReceiver;
   public ActivityResultLauncher activityResultLauncher;
   public BusinessVideosFragmentBinding binding;
   public String appPackage = "whatsapp";
   /**
    * Replaced by a new empty list on every onAttach, so entries from an earlier attachment do not
    * carry over.
    */
   public ArrayList items;
   public SharedPreferencesWrapper sharedPreference;
   public SharedPreferencesUtils prefsUtils;
   public String searchQuery;
   /**
    * Resolved on the first getValue from the activity's ViewModelStore, so every fragment in the
    * same activity gets the same StatusViewModel instance.
    */
   public final Lazy viewModel$delegate;
   /**
    * Built from the Main dispatcher alone. CoroutineScope adds its own Job when none is given, and
    * onDestroy cancels that job, which cancels every load launched here.
    */
   public final CoroutineScope coroutineScope;
   private Job loadJob;

   public DownloadImageFragment() {
      this.searchQuery = "";
      this.items = new ArrayList<>();
      this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(StatusViewModel.class), () -> requireActivity().getViewModelStore(), new LazyValueSupplier(this, 0));
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      this.coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
   }

   public final void loadData() {
      try {
         // Cancelling is cooperative, so an earlier load stops at its next suspension point, and
         // the new one is launched without waiting for it.
         if (loadJob != null) {
            loadJob.cancel(null);
         }
         // The IO dispatcher given here replaces the scope's Main dispatcher for this coroutine
         // only, and the scope's job stays its parent. Exceptions thrown inside the loader never
         // reach the catch below, which sees only failures while launching.
         loadJob = BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> ImageFilesLoaderKt.imageFilesLoader(this, continuation));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final BusinessVideosFragmentBinding getBinding() {
      BusinessVideosFragmentBinding binding = this.binding;
      // Unset until onCreateView finds every required view; calling this earlier throws instead of returning
      // null.
      if (binding == null) {
         // The call always throws, so the throw after it is never reached.
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      return binding;
   }

   @Override
   public final void onStart() {
      super.onStart();
      LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(requireContext());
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
      // The null check lets onStop finish without throwing when onViewCreated never built a
      // receiver.
      if (broadcastReceiver != null) {
         LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver);
      }
   }

   @Override
   public final void onDestroy() {
      // Cancelling the scope's job stops any load still running. A launch in the cancelled scope
      // afterwards starts already cancelled.
      CoroutineScopeKt.cancel(coroutineScope, null);
      super.onDestroy();
   }

   @Override
   public final void onDetach() {
      // Compared by identity. If a second instance attached after this one, the statics hold its
      // values and this onDetach leaves them alone; only values still pointing at this instance's
      // context or activity are cleared.
      if (appContext == getContext()) {
         appContext = null;
      }
      if (fragmentManager == getActivity()) {
         fragmentManager = null;
      }
      if (imageAdapter != null && imageAdapter.getContext() == getContext()) {
         imageAdapter = null;
      }
      super.onDetach();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      loadData();
      // Two columns; GridSpanLookup(0) decides how many of them each position spans.
      GridLayoutManager manager = new GridLayoutManager(requireContext(), 2);
      manager.setSpanSizeLookup(new GridSpanLookup(0));
      getBinding().recyclerView.setLayoutManager(manager);
      broadcastReceiver = new UpdateListReceiver(4, this);
   }

   @Override
   public final void onAttach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      super.onAttach(context);
      items = new ArrayList<>();
      appContext = requireContext();
      fragmentManager = requireActivity();
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      sharedPreference = new SharedPreferencesWrapper(requireContext(), 22);
      prefsUtils = new SharedPreferencesUtils(requireActivity());
      Context context = requireContext();
      SharedPreferencesUtils preferencesUtils = prefsUtils;
      if (preferencesUtils == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesUtills");
         throw null;
      }
      // Runs before the layout is inflated, so any change it makes to the context's resources
      // applies to the views built below.
      SharedPreferencesUtils.setLocale(context, preferencesUtils.getSelectedLangCode());
      // Inflated with no parent and not attached; the fragment adds the returned root to its
      // container itself.
      View view = getLayoutInflater().inflate(com.ixvanor.whatstatus.R.layout.fragment_downloaded_image, null, false);
      // missingId always names the view about to be looked up, and each found view moves it one
      // step on. Example: if noDataFoundImage is found but noVideoFoundCons is not, missingId is
      // left at noVideoFoundCons and the exception names it.
      int missingId = com.ixvanor.whatstatus.R.id.noDataFoundImage;
      TextView noDataText = (TextView) view.findViewById(com.ixvanor.whatstatus.R.id.noDataFoundImage);
      if (noDataText != null) {
         missingId = com.ixvanor.whatstatus.R.id.noVideoFoundCons;
         ConstraintLayout noDataLayout = (ConstraintLayout) view.findViewById(com.ixvanor.whatstatus.R.id.noVideoFoundCons);
         if (noDataLayout != null) {
            missingId = com.ixvanor.whatstatus.R.id.pgetxt;
            // pgetxt must exist, but its view is not kept in the binding.
            if ((TextView) view.findViewById(com.ixvanor.whatstatus.R.id.pgetxt) != null) {
               missingId = com.ixvanor.whatstatus.R.id.recyclerview;
               RecyclerView recyclerView = (RecyclerView) view.findViewById(com.ixvanor.whatstatus.R.id.recyclerview);
               if (recyclerView != null) {
                  binding = new BusinessVideosFragmentBinding((ConstraintLayout) view, noDataText, noDataLayout, recyclerView, 1);
                  activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
         // Nothing here launches this registration, so no result comes back to it.
      });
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
         }
      }
      // getResourceName returns the package:type/name form of the ID, which becomes the end of the
      // exception message.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
