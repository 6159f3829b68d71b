package com.ixvanor.whatstatus.Fragments;

import ae.k_2;

import android.content.Context;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.y0_2;
import androidx.recyclerview.widget.GridLayoutManager;

import app.documents.StatusViewModel;

import databinding.BusinessVideosFragmentBinding;

import com.ixvanor.whatstatus.App;
import com.google.android.gms.internal.measurement.m4_2;

import i1.a0_2;
import i1.d0_2;
import i1.h1_2;

import id.q_2;

import java.util.ArrayList;

import utils.SharedPreferencesUtils;

import od.g_2;

import p1.b_2;

import p3.v_2;

import rd.f1_2;
import rd.g1_2;
import rd.h0_2;
import rd.i1_2;
import rd.w0_2;
import rd.x0_2;
import rd.z0_2;

import app.ui.DownloadedFileAdapter;

import wd.e_2;
import wd.p_2;

import app.status.r_2;
import app.status.t_2;

import xd.c_2;

import yd.d_2;

import ta.h_2;

public final class DownloadedStatusCurrent extends a0_2 {
   /**
    * Static fields are shared by every instance; the latest call to y overwrites them.
    */
   public static Context appContext;
   public static d0_2 fragmentManager;
   public static DownloadedFileAdapter adapterHolder;
   public final e_2 coroutineScope;
   public h.a0_2 broadcastReceiver;
   public e.h_2 activityResultLauncher;
   public BusinessVideosFragmentBinding binding;
   public final ArrayList items;
   public m4_2 prefsHelper;
   public final d_2 selectionFlag;
   public final z0_2 scopeJob;
   public final y0_2 viewModel$delegate;

   public DownloadedStatusCurrent() {
      this.items = new ArrayList<>();
      this.selectionFlag = new d_2(false);
      this.scopeJob = new z0_2(null);
      xd.d_2 defaultDispatcher = h0_2.a;
      i1_2 mainDispatcher = p_2.a;
      // getClass() serves as a null check: it throws NullPointerException if mainDispatcher is
      // null.
      mainDispatcher.getClass();
      // scopeJob goes into this scope's context, which is what lets loadData reach earlier loads
      // as its children and cancel them.
      this.coroutineScope = v_2.a(v_2.L(mainDispatcher, this.scopeJob));
      this.viewModel$delegate = k_2.i(this, q_2.a(StatusViewModel.class), new h1_2(3, this), new r_2(this, 1), new h1_2(4, this));
   }

   public final void loadData() {
      // Cancel the running children of the scope job before starting a new load.
      z0_2 job = scopeJob;
      job.getClass();
      f1_2 childrenBlock = new f1_2(null, job);
      g_2 childIterator = new g_2();
      childIterator.C = a9.f_2.v(childIterator, childIterator, childrenBlock);
      while (childIterator.hasNext()) {
         g1_2 child = (g1_2) (w0_2) childIterator.next();
         child.getClass();
         child.q(new x0_2(child.s(), null, child));
      }
      // The new load starts only after the loop above has visited every existing child.
      c_2 ioDispatcher = h0_2.b;
      t_2 block = new t_2(this, null);
      a9.f_2.I(coroutineScope, ioDispatcher, block, 2);
   }

   public final BusinessVideosFragmentBinding getBinding() {
      BusinessVideosFragmentBinding binding = this.binding;
      if (binding == null) {
         h_2.F("binding");
         throw null;
      }
      return binding;
   }

   @Override
   public final void I() {
      c0 = true;
      // appContext is static and assigned only in y, so y must have run before I; A relies on the
      // same.
      Context context = appContext;
      h_2.f(context);
      b_2 broadcastManager = b_2.a(context);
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
      manager.K = new x3.q_2(1);
      getBinding().recyclerview.setLayoutManager(manager);
      broadcastReceiver = new h.a0_2(5, this);
   }

   @Override
   public final void y(Context context) {
      h_2.k("context", context);
      super.y(context);
      if (t()) {
         f.d_2 contract = new f.d_2();
         activityResultLauncher = N(new bb.b_2(4), contract);
         // listEmpty is set TRUE only when items is empty at attach time; it is never set FALSE
         // here.
         if (items.isEmpty()) {
            ((StatusViewModel) viewModel$delegate.getValue()).listEmpty.e(Boolean.TRUE);
         }
      }
      appContext = P();
      fragmentManager = O();
   }

   @Override
   public final View A(LayoutInflater inflater, ViewGroup group) {
      h_2.k("inflater", inflater);
      Context context = appContext;
      h_2.f(context);
      prefsHelper = new m4_2(context, 22);
      Context langContext = appContext;
      // The language code falls back to "en" when no choice is stored in this preferences file.
      SharedPreferencesUtils.setLocale(langContext, langContext.getSharedPreferences("WhatsApp Status Save", 0).getString("selectedLangCode", "en"));
      binding = BusinessVideosFragmentBinding.inflate(m());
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
