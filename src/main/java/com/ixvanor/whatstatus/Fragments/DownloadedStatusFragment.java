package com.ixvanor.whatstatus.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.support.v4.media.d_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.documents.StatusViewModel;

import bd.f_2;
import bd.j_2;
import bd.k_2;

import databinding.DownloadedStatusFragmentBinding;

import com.google.android.gms.internal.measurement.m4_2;

import g9.c0_2;

import state.AppState;

import i1.a0_2;
import i1.h1_2;

import id.q_2;

import utils.SharedPreferencesUtils;

import o2.b_2;

import rd.a_2;
import rd.h0_2;
import rd.n1_2;

import ta.h_2;
import ta.i_2;

import app.ui.handlers.m_2;

import app.status.r_2;
import app.status.w_2;

/**
 * Host screen. A builds the binding by hand and throws on the first missing view, K wires
 * listeners and starts the first load, and G reloads when the "refresh" flag is set.
 */
public final class DownloadedStatusFragment extends a0_2 {
   public static final int defaultTab = 0;
   public DownloadedStatusFragmentBinding binding;
   public m4_2 cachePrefs;
   public boolean hasLoaded;
   public SharedPreferencesUtils prefsUtils;
   public m4_2 refreshPrefs;

   public DownloadedStatusFragment() {
      ae.k_2.i(this, q_2.a(StatusViewModel.class), new h1_2(5, this), new r_2(this, 2), new h1_2(6, this));
   }

   public final DownloadedStatusFragmentBinding getBinding() {
      DownloadedStatusFragmentBinding binding = this.binding;
      if (binding == null) {
         h_2.F("binding");
         throw null;
      }
      return binding;
   }

   @Override
   public final void G() {
      c0 = true;
      // refreshPrefs is assigned only in A, so G depends on A having run.
      m4_2 prefs = this.refreshPrefs;
      h_2.f(prefs);
      // The flag is cleared and applied before the reload is launched, so one set flag triggers at
      // most one reload. A launch that fails below is not retried on a later G.
      if (prefs.I("refresh", false)) {
         m4_2 editablePrefs = this.refreshPrefs;
         h_2.f(editablePrefs);
         ((SharedPreferences.Editor) editablePrefs.B).putBoolean("refresh", false);
         ((SharedPreferences.Editor) editablePrefs.B).apply();
         try {
            // Same guard and launch as in K; keep the two in step if either changes.
            if (t() && i() != null) {
               xd.c_2 ioDispatcher = h0_2.b;
               x3.a0_2 block = new x3.a0_2(this, null);
               j_2 newContext = i_2.g(k_2.z, ioDispatcher, true);
               xd.d_2 defaultDispatcher = h0_2.a;
               // defaultDispatcher is added only when newContext is not it and has no f_2.z entry;
               // otherwise newContext is used unchanged.
               j_2 coroutineContext = newContext != defaultDispatcher && newContext.g(f_2.z) == null ? newContext.h(defaultDispatcher) : newContext;
               a_2 coroutine = new n1_2(coroutineContext, true);
               coroutine.T(1, coroutine, block);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   @Override
   public final void K(View view) {
      // Every getBinding call here throws unless A built the binding.
      h_2.k("view", view);
      ((SearchView) getBinding().searchView).setOnCloseListener(new t0.d_2(6, this));
      ((ViewPager2) getBinding().viewPager).a(new b_2(3, this));
      ((ConstraintLayout) getBinding().initiallyHiddenLayout).setVisibility(8);
      if (t() && i() != null) {
         xd.c_2 ioDispatcher = h0_2.b;
         x3.a0_2 block = new x3.a0_2(this, null);
         j_2 newContext = i_2.g(k_2.z, ioDispatcher, true);
         xd.d_2 defaultDispatcher = h0_2.a;
         j_2 coroutineContext = newContext != defaultDispatcher && newContext.g(f_2.z) == null ? newContext.h(defaultDispatcher) : newContext;
         a_2 coroutine = new n1_2(coroutineContext, true);
         coroutine.T(1, coroutine, block);
      }
      // search_src_text is the AppCompat SearchView's inner query field.
      View searchSource = ((SearchView) getBinding().searchView).findViewById(com.ixvanor.whatstatus.R.id.search_src_text);
      h_2.j("binding.searchView.findV\u2026yId(R.id.search_src_text)", searchSource);
      // The cast throws ClassCastException if that inner field is not an EditText.
      TextView searchText = (EditText) searchSource;
      // -16777216 is 0xFF000000, opaque black.
      searchText.setTextColor(-16777216);
      ((ImageView) getBinding().backArrow).setOnClickListener(new m_2(searchText, this, 8));
      O().l().a(q(), new w_2(searchText, this, 0));
   }

   @Override
   public final View A(LayoutInflater inflater, ViewGroup group) {
      h_2.k("inflater", inflater);
      // Created here, before K and G read it.
      refreshPrefs = new m4_2(P(), 22);
      new AppState(P());
      cachePrefs = new m4_2(P(), 22);
      this.prefsUtils = new SharedPreferencesUtils(O());
      Context context = P();
      SharedPreferencesUtils preferencesUtils = this.prefsUtils;
      if (preferencesUtils == null) {
         h_2.F("sharedPreferencesUtills");
         throw null;
      }
      SharedPreferencesUtils.setLocale(context, preferencesUtils.getLanguageCode());
      View view = m().inflate(com.ixvanor.whatstatus.R.layout.fragment_downloaded_status, null, false);
      // missingId always holds the id about to be looked up, so the exception names the first
      // absent view. For example, if AdframeLayout and AllowAccessbtn exist but
      // AllowAccessbtnBelow does not, the message names AllowAccessbtnBelow.
      int missingId = com.ixvanor.whatstatus.R.id.AdframeLayout;
      ConstraintLayout adFrameLayout = (ConstraintLayout) c0_2.j(view, com.ixvanor.whatstatus.R.id.AdframeLayout);
      // Breaking out of this block jumps to the final throw, which reports missingId using the
      // root view's resources.
      missingView: {
         if (adFrameLayout != null) {
            missingId = com.ixvanor.whatstatus.R.id.AllowAccessbtn;
            TextView allowAccessButton = (TextView) c0_2.j(view, com.ixvanor.whatstatus.R.id.AllowAccessbtn);
            if (allowAccessButton != null) {
               missingId = com.ixvanor.whatstatus.R.id.AllowAccessbtnBelow;
               TextView allowAccessButtonBelow = (TextView) c0_2.j(view, com.ixvanor.whatstatus.R.id.AllowAccessbtnBelow);
               if (allowAccessButtonBelow != null) {
                  missingId = com.ixvanor.whatstatus.R.id.Allowconsta;
                  ConstraintLayout allowLayout = (ConstraintLayout) c0_2.j(view, com.ixvanor.whatstatus.R.id.Allowconsta);
                  if (allowLayout != null) {
                     missingId = com.ixvanor.whatstatus.R.id.AllowconstaBelow;
                     ConstraintLayout allowLayoutBelow = (ConstraintLayout) c0_2.j(view, com.ixvanor.whatstatus.R.id.AllowconstaBelow);
                     if (allowLayoutBelow != null) {
                        missingId = com.ixvanor.whatstatus.R.id.Allowicon;
                        ImageView allowIcon = (ImageView) c0_2.j(view, com.ixvanor.whatstatus.R.id.Allowicon);
                        if (allowIcon != null) {
                           missingId = com.ixvanor.whatstatus.R.id.AllowiconBelow;
                           ImageView allowIconBelow = (ImageView) c0_2.j(view, com.ixvanor.whatstatus.R.id.AllowiconBelow);
                           if (allowIconBelow != null) {
                              missingId = com.ixvanor.whatstatus.R.id.adContainer;
                              // Views inside adContainer are looked up in adContainer, not the
                              // root, and a failure there is reported using adContainer's
                              // resources.
                              View adContainer = c0_2.j(view, com.ixvanor.whatstatus.R.id.adContainer);
                              if (adContainer != null) {
                                 missingId = com.ixvanor.whatstatus.R.id.nativeAd;
                                 // If this lookup fails, missingId is still nativeAd, so the
                                 // exception names nativeAd.
                                 View containerNativeAd = c0_2.j(adContainer, com.ixvanor.whatstatus.R.id.nativeAd);
                                 if (containerNativeAd != null) {
                                    d_2 containerNativeAdBinding = d_2.b(containerNativeAd);
                                    // tvLoadAdd gets no missingId step before its lookup; on
                                    // failure the id is set just after the nesting, before the
                                    // throw.
                                    TextView loadAdText = (TextView) c0_2.j(adContainer, com.ixvanor.whatstatus.R.id.tvLoadAdd);
                                    if (loadAdText != null) {
                                       h.c_2 adContainerBinding = new h.c_2((ConstraintLayout) adContainer, containerNativeAdBinding, loadAdText, 21, 0);
                                       // Failures after the ad container are tracked in
                                       // laterMissingId and copied into missingId before the
                                       // break, so the final throw names the right view.
                                       int laterMissingId = com.ixvanor.whatstatus.R.id.backArrow;
                                       ImageView backArrow = (ImageView) c0_2.j(view, com.ixvanor.whatstatus.R.id.backArrow);
                                       if (backArrow != null) {
                                          laterMissingId = com.ixvanor.whatstatus.R.id.consSearch;
                                          ConstraintLayout searchLayout = (ConstraintLayout) c0_2.j(view, com.ixvanor.whatstatus.R.id.consSearch);
                                          if (searchLayout != null) {
                                             laterMissingId = com.ixvanor.whatstatus.R.id.heading;
                                             TextView heading = (TextView) c0_2.j(view, com.ixvanor.whatstatus.R.id.heading);
                                             if (heading != null) {
                                                laterMissingId = com.ixvanor.whatstatus.R.id.howtouse_tt2;
                                                TextView howToUseText = (TextView) c0_2.j(view, com.ixvanor.whatstatus.R.id.howtouse_tt2);
                                                if (howToUseText != null) {
                                                   laterMissingId = com.ixvanor.whatstatus.R.id.loading;
                                                   TextView loadingText = (TextView) c0_2.j(view, com.ixvanor.whatstatus.R.id.loading);
                                                   if (loadingText != null) {
                                                      // This nativeAd lookup is in the root view. If it
                                                      // fails, the break leaves missingId at nativeAd from
                                                      // the ad-container step, because laterMissingId is
                                                      // not copied on this path. So the message names
                                                      // nativeAd, not loadingText, which was the last view
                                                      // found.
                                                      View nativeAd = c0_2.j(view, com.ixvanor.whatstatus.R.id.nativeAd);
                                                      if (nativeAd == null) {
                                                         break missingView;
                                                      }
                                                      d_2 nativeAdBinding = d_2.b(nativeAd);
                                                      laterMissingId = com.ixvanor.whatstatus.R.id.not_Installed_icon;
                                                      ImageView notInstalledIcon = (ImageView) c0_2.j(view, com.ixvanor.whatstatus.R.id.not_Installed_icon);
                                                      if (notInstalledIcon != null) {
                                                         laterMissingId = com.ixvanor.whatstatus.R.id.searchView;
                                                         SearchView searchView = (SearchView) c0_2.j(view, com.ixvanor.whatstatus.R.id.searchView);
                                                         if (searchView != null) {
                                                            laterMissingId = com.ixvanor.whatstatus.R.id.tabLayoutCons;
                                                            ConstraintLayout tabLayoutCons = (ConstraintLayout) c0_2.j(view, com.ixvanor.whatstatus.R.id.tabLayoutCons);
                                                            if (tabLayoutCons != null) {
                                                               laterMissingId = com.ixvanor.whatstatus.R.id.tabOne;
                                                               TextView tabOne = (TextView) c0_2.j(view, com.ixvanor.whatstatus.R.id.tabOne);
                                                               if (tabOne != null) {
                                                                  laterMissingId = com.ixvanor.whatstatus.R.id.tabTwo;
                                                                  TextView tabTwo = (TextView) c0_2.j(view, com.ixvanor.whatstatus.R.id.tabTwo);
                                                                  if (tabTwo != null) {
                                                                     laterMissingId = com.ixvanor.whatstatus.R.id.top_layout;
                                                                     ConstraintLayout topLayout = (ConstraintLayout) c0_2.j(view, com.ixvanor.whatstatus.R.id.top_layout);
                                                                     if (topLayout != null) {
                                                                        laterMissingId = com.ixvanor.whatstatus.R.id.tvAllow;
                                                                        TextView allowText = (TextView) c0_2.j(view, com.ixvanor.whatstatus.R.id.tvAllow);
                                                                        if (allowText != null) {
                                                                           laterMissingId = com.ixvanor.whatstatus.R.id.tvAllowBelow;
                                                                           TextView allowTextBelow = (TextView) c0_2.j(view, com.ixvanor.whatstatus.R.id.tvAllowBelow);
                                                                           if (allowTextBelow != null) {
                                                                              laterMissingId = com.ixvanor.whatstatus.R.id.view1;
                                                                              View dividerOne = c0_2.j(view, com.ixvanor.whatstatus.R.id.view1);
                                                                              if (dividerOne != null) {
                                                                                 laterMissingId = com.ixvanor.whatstatus.R.id.view2;
                                                                                 View dividerTwo = c0_2.j(view, com.ixvanor.whatstatus.R.id.view2);
                                                                                 if (dividerTwo != null) {
                                                                                    laterMissingId = com.ixvanor.whatstatus.R.id.viewPager_whatsapp;
                                                                                    ViewPager2 viewPager = (ViewPager2) c0_2.j(view, com.ixvanor.whatstatus.R.id.viewPager_whatsapp);
                                                                                    if (viewPager != null) {
                                                                                       laterMissingId = com.ixvanor.whatstatus.R.id.whatsapp_not_installed;
                                                                                       ConstraintLayout notInstalledLayout = (ConstraintLayout) c0_2.j(view, com.ixvanor.whatstatus.R.id.whatsapp_not_installed);
                                                                                       if (notInstalledLayout != null) {
                                                                                          laterMissingId = com.ixvanor.whatstatus.R.id.whatsapp_not_installed_tv;
                                                                                          TextView notInstalledText = (TextView) c0_2.j(view, com.ixvanor.whatstatus.R.id.whatsapp_not_installed_tv);
                                                                                          if (notInstalledText != null) {
                                                                                             // Arguments are positional and several share a type,
                                                                                             // so swapping two would still compile but bind the
                                                                                             // wrong view to a field.
                                                                                             binding = new DownloadedStatusFragmentBinding((ConstraintLayout) view, adFrameLayout,
                                                                                                   allowAccessButton, allowAccessButtonBelow, allowLayout, allowLayoutBelow, allowIcon,
                                                                                                   allowIconBelow, adContainerBinding, backArrow, searchLayout, heading,
                                                                                                   howToUseText, loadingText, nativeAdBinding, notInstalledIcon, searchView,
                                                                                                   tabLayoutCons, tabOne, tabTwo, topLayout,
                                                                                                   allowText, allowTextBelow, dividerOne, dividerTwo, viewPager,
                                                                                                   notInstalledLayout, notInstalledText);
                                                                                             Configuration configuration = p().getConfiguration();
                                                                                             h_2.j("resources.configuration", configuration);
                                                                                             // 1 is View.LAYOUT_DIRECTION_RTL; in right-to-left
                                                                                             // layouts the back arrow is turned 180 degrees so it
                                                                                             // points the other way.
                                                                                             if (configuration.getLayoutDirection() == 1) {
                                                                                                ((ImageView) getBinding().backArrow).setRotation(180.0F);
                                                                                             }
                                                                                             DownloadedStatusFragmentBinding statusBinding = getBinding();
                                                                                             int bindingType = statusBinding.bindingType;
                                                                                             Object rootObject = statusBinding.rootView;
                                                                                             ConstraintLayout root;
                                                                                             switch (bindingType) {
                                                                                                case 0:
                                                                                                   root = (ConstraintLayout) rootObject;
                                                                                                   break;
                                                                                                default:
                                                                                                   root = (ConstraintLayout) rootObject;
                                                                                                   break;
                                                                                             }
                                                                                             h_2.j("binding.root", root);
                                                                                             return root;
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                       // Reached only when some view after the ad container was
                                       // missing; its id is handed over before jumping to the
                                       // final throw.
                                       missingId = laterMissingId;
                                       break missingView;
                                    }
                                    // Reached only when tvLoadAdd itself was not found inside
                                    // adContainer.
                                    missingId = com.ixvanor.whatstatus.R.id.tvLoadAdd;
                                 }
                                 String resourceName = adContainer.getResources().getResourceName(missingId);
                                 throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached for failures outside the ad container, with missingId set to the first absent
      // view.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
