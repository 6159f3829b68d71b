package com.ixvanor.whatstatus.Fragments;

import ae.k_2;

import android.content.Context;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.y0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.documents.StatusViewModel;

import com.ixvanor.whatstatus.App;
import com.google.android.gms.internal.measurement.m4_2;

import companions.FragmentCompanion;

import g9.c0_2;

import i1.a0_2;
import i1.d0_2;
import i1.h1_2;

import id.q_2;

import java.util.ArrayList;

import utils.SharedPreferencesUtils;

import p1.b_2;

import p3.v_2;

import rd.h0_2;

import app.ui.DownloadedFileAdapter;

import wd.e_2;
import wd.p_2;

import app.status.r_2;

import databinding.BusinessVideosFragmentBinding;

import ta.h_2;

public final class DownloadImageFragment extends a0_2 {
   public static final FragmentCompanion Companion = new FragmentCompanion(6, 0);
   /**
    * Static, so all instances share one value; each call to y overwrites it.
    */
   public static Context appContext;
   public static d0_2 fragmentManager;
   public static DownloadedFileAdapter imageAdapter;
   public h.a0_2 broadcastReceiver;
   public e.h_2 activityResultLauncher;
   public BusinessVideosFragmentBinding binding;
   public String appPackage = "whatsapp";
   public ArrayList items;
   public m4_2 prefsHelper;
   public SharedPreferencesUtils prefsUtils;
   public String searchQuery;
   public final y0_2 viewModel$delegate;
   public final e_2 coroutineScope;

   public DownloadImageFragment() {
      this.searchQuery = "";
      this.items = new ArrayList<>();
      this.viewModel$delegate = k_2.i(this, q_2.a(StatusViewModel.class), new h1_2(1, this), new r_2(this, 0), new h1_2(2, this));
      xd.d_2 defaultDispatcher = h0_2.a;
      this.coroutineScope = v_2.a(p_2.a);
   }

   public final void loadData() {
      try {
         // Any exception thrown while starting the load is printed and swallowed, so the caller
         // gets no signal.
         a9.f_2.I(coroutineScope, h0_2.b, new x3.p_2(this, null), 2);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final BusinessVideosFragmentBinding getBinding() {
      BusinessVideosFragmentBinding binding = this.binding;
      // Unset until A finds every required view; calling this earlier throws instead of returning
      // null.
      if (binding == null) {
         h_2.F("binding");
         throw null;
      }
      return binding;
   }

   @Override
   public final void I() {
      c0 = true;
      b_2 broadcastManager = b_2.a(P());
      h.a0_2 receiver = broadcastReceiver;
      if (receiver == null) {
         h_2.F("broadcastReceiver");
         throw null;
      }
      broadcastManager.b(receiver, new IntentFilter("updateList"));
   }

   @Override
   public final void K(View view) {
      h_2.k("view", view);
      loadData();
      P();
      GridLayoutManager manager = new GridLayoutManager();
      manager.K = new x3.q_2(0);
      getBinding().recyclerview.setLayoutManager(manager);
      broadcastReceiver = new h.a0_2(4, this);
   }

   @Override
   public final void y(Context context) {
      h_2.k("context", context);
      super.y(context);
      // Each attach starts from an empty list, dropping items from an earlier attach.
      items = new ArrayList<>();
      appContext = P();
      fragmentManager = O();
   }

   @Override
   public final View A(LayoutInflater inflater, ViewGroup group) {
      h_2.k("inflater", inflater);
      prefsHelper = new m4_2(P(), 22);
      prefsUtils = new SharedPreferencesUtils(O());
      Context context = P();
      SharedPreferencesUtils preferencesUtils = prefsUtils;
      if (preferencesUtils == null) {
         h_2.F("sharedPreferencesUtills");
         throw null;
      }
      SharedPreferencesUtils.setLocale(context, preferencesUtils.getLanguageCode());
      View view = m().inflate(com.ixvanor.whatstatus.R.layout.fragment_downloaded_image, null, false);
      // missingId is moved forward before each lookup, so the exception names the first absent
      // view. For example, recyclerview is named when the three views before it exist but it does
      // not.
      int missingId = com.ixvanor.whatstatus.R.id.noDataFoundImage;
      TextView noDataText = (TextView) c0_2.j(view, com.ixvanor.whatstatus.R.id.noDataFoundImage);
      if (noDataText != null) {
         missingId = com.ixvanor.whatstatus.R.id.noVideoFoundCons;
         ConstraintLayout noDataLayout = (ConstraintLayout) c0_2.j(view, com.ixvanor.whatstatus.R.id.noVideoFoundCons);
         if (noDataLayout != null) {
            missingId = com.ixvanor.whatstatus.R.id.pgetxt;
            // pgetxt is only checked for presence; it is not kept in the binding.
            if ((TextView) c0_2.j(view, com.ixvanor.whatstatus.R.id.pgetxt) != null) {
               missingId = com.ixvanor.whatstatus.R.id.recyclerview;
               RecyclerView recyclerView = (RecyclerView) c0_2.j(view, com.ixvanor.whatstatus.R.id.recyclerview);
               if (recyclerView != null) {
                  binding = new BusinessVideosFragmentBinding((ConstraintLayout) view, noDataText, noDataLayout, recyclerView, 1);
                  f.d_2 contract = new f.d_2();
                  activityResultLauncher = N(new t0.d_2(5, this), contract);
                  try {
                     boolean initialized = App.initialized;
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
                  ConstraintLayout root = getBinding().root;
                  h_2.j("binding.root", root);
                  return root;
               }
            }
         }
      }
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
