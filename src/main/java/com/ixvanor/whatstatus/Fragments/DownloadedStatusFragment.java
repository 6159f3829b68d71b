/*
 * Hosts the downloaded-status screen: a header with a search box and two tab labels over a
 * ViewPager2, plus access prompts, ad containers and a not-installed panel. onCreateView creates
 * the preference wrappers, applies the chosen language and binds each required view in turn. If a
 * view is absent, it throws with that view's resource name. onViewCreated wires search close, page
 * changes, tab clicks, the back arrow and back presses to helper classes, hides the not-installed
 * panel, and launches the tab setup coroutine on the IO dispatcher in GlobalScope. onResume
 * launches that same setup again once each time a stored refresh flag is found set.
 */
package com.ixvanor.whatstatus.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.config.AppState;
import app.documents.StatusViewModel;
import app.prefs.SharedPreferencesUtils;
import app.status.DownloadedPageChangeCallback;
import app.status.DownloadedStatusTabClickListener;
import app.status.SearchBackPressCallback;
import app.status.SearchCloseListener;
import app.status.TabsSetupCoroutine;
import app.ui.handlers.StatusClickHandler;

import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;
import com.ixvanor.whatstatus.databinding.AdContainerBinding;
import com.ixvanor.whatstatus.databinding.DownloadedStatusFragmentBinding;
import com.ixvanor.whatstatus.databinding.NativeAdBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class DownloadedStatusFragment extends Fragment {
   public static final int defaultTab = 0;
   public DownloadedStatusFragmentBinding binding;
   /**
    * Built in onCreateView with the same arguments as refreshPrefs, as a separate wrapper object.
    */
   public SharedPreferencesWrapper cachePrefs;
   public boolean hasLoaded;
   /**
    * Built in onCreateView from the activity and used there only to read the selected language
    * code.
    */
   public SharedPreferencesUtils prefsUtils;
   public SharedPreferencesWrapper refreshPrefs;

   public DownloadedStatusFragment() {
      new ViewModelLazy(Reflection.getOrCreateKotlinClass(StatusViewModel.class),
            () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory());
   }

   /**
    * Throws until onCreateView has built the binding; the throw after the call is never reached.
    */
   public final DownloadedStatusFragmentBinding getBinding() {
      DownloadedStatusFragmentBinding binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      return binding;
   }

   @Override
   public final void onResume() {
      super.onResume();
      // refreshPrefs is assigned only in onCreateView, so onResume depends on it having run.
      SharedPreferencesWrapper prefs = this.refreshPrefs;
      // Throws NullPointerException instead of reading a default if refreshPrefs was never built.
      Intrinsics.checkNotNull(prefs);
      // The flag is cleared and applied before the reload is launched, so one set flag triggers at
      // most one reload. A launch that fails below is not retried on a later onResume.
      if (prefs.getBoolean("refresh", false)) {
         SharedPreferencesWrapper editablePrefs = this.refreshPrefs;
         Intrinsics.checkNotNull(editablePrefs);
         ((SharedPreferences.Editor) editablePrefs.editor).putBoolean("refresh", false);
         ((SharedPreferences.Editor) editablePrefs.editor).apply();
         try {
            // Same guard and launch as in onViewCreated; keep the two in step if either changes.
            if (isAdded() && getActivity() != null) {
               TabsSetupCoroutine block = new TabsSetupCoroutine(this, null);
               // GlobalScope is not tied to this fragment's lifecycle, so the setup coroutine can
               // keep running after the fragment or its view is gone. The catch covers only
               // failures while launching; exceptions inside TabsSetupCoroutine never reach it.
               BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, block);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // Every getBinding call here throws unless onCreateView built the binding.
      Intrinsics.checkNotNullParameter(view, "view");
      ((SearchView) getBinding().searchView).setOnCloseListener(new SearchCloseListener(this));
      ((ViewPager2) getBinding().viewPager).registerOnPageChangeCallback(new DownloadedPageChangeCallback(this));
      ((ConstraintLayout) getBinding().whatsappNotInstalled).setVisibility(View.GONE);
      // When the fragment is not added or has no activity, no setup is launched here. onResume
      // then launches one only if the refresh flag is set.
      if (isAdded() && getActivity() != null) {
         TabsSetupCoroutine block = new TabsSetupCoroutine(this, null);
         BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, block);
      }
      // search_src_text is the appcompat SearchView's own text field, so it is looked up inside
      // the SearchView rather than in the fragment's layout.
      View searchSource = ((SearchView) getBinding().searchView).findViewById(com.ixvanor.whatstatus.R.id.search_src_text);
      // The message is used only if the lookup returned null.
      Intrinsics.checkNotNullExpressionValue(searchSource, "binding.searchView.findV\u2026yId(R.id.search_src_text)");
      TextView searchText = (EditText) searchSource;
      // setTextColor takes an ARGB int; -16777216 is 0xFF000000, fully opaque black.
      searchText.setTextColor(-16777216);
      ((ImageView) getBinding().backArrow).setOnClickListener(new StatusClickHandler(searchText, this, 8));
      ((TextView) getBinding().tabOne).setOnClickListener(new DownloadedStatusTabClickListener(this, 0));
      ((TextView) getBinding().tabTwo).setOnClickListener(new DownloadedStatusTabClickListener(this, 1));
      // Tied to the view's lifecycle owner, so the callback takes part in back handling only while
      // the view is at least started, and it is removed when the view is destroyed. A new callback
      // is added on each view creation.
      requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new SearchBackPressCallback(searchText, this, 0));
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Created here, before onViewCreated and onResume read it.
      refreshPrefs = new SharedPreferencesWrapper(requireContext(), 22);
      new AppState(requireContext());
      cachePrefs = new SharedPreferencesWrapper(requireContext(), 22);
      this.prefsUtils = new SharedPreferencesUtils(requireActivity());
      Context context = requireContext();
      SharedPreferencesUtils preferencesUtils = this.prefsUtils;
      if (preferencesUtils == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesUtills");
         throw null;
      }
      // Runs before inflation, so any change it makes to the context's resources applies to the
      // inflated views.
      SharedPreferencesUtils.setLocale(context, preferencesUtils.getSelectedLangCode());
      // Inflated without a parent; the fragment attaches the returned root itself.
      View view = getLayoutInflater().inflate(com.ixvanor.whatstatus.R.layout.fragment_downloaded_status, null, false);
      // missingId names the view about to be looked up. Each successful lookup advances it, so a
      // failed lookup leaves the first absent ID here for the error message.
      int missingId = com.ixvanor.whatstatus.R.id.AdframeLayout;
      ConstraintLayout adFrameLayout = (ConstraintLayout) view.findViewById(com.ixvanor.whatstatus.R.id.AdframeLayout);
      // Leaving this labeled block, by break or by falling out of it, ends at the throw after the
      // block. That throw reports missingId using the inflated view's resources.
      missingView: {
         if (adFrameLayout != null) {
            missingId = com.ixvanor.whatstatus.R.id.AllowAccessbtn;
            TextView allowAccessButton = (TextView) view.findViewById(com.ixvanor.whatstatus.R.id.AllowAccessbtn);
            if (allowAccessButton != null) {
               missingId = com.ixvanor.whatstatus.R.id.AllowAccessbtnBelow;
               TextView allowAccessButtonBelow = (TextView) view.findViewById(com.ixvanor.whatstatus.R.id.AllowAccessbtnBelow);
               if (allowAccessButtonBelow != null) {
                  missingId = com.ixvanor.whatstatus.R.id.Allowconsta;
                  ConstraintLayout allowLayout = (ConstraintLayout) view.findViewById(com.ixvanor.whatstatus.R.id.Allowconsta);
                  if (allowLayout != null) {
                     missingId = com.ixvanor.whatstatus.R.id.AllowconstaBelow;
                     ConstraintLayout allowLayoutBelow = (ConstraintLayout) view.findViewById(com.ixvanor.whatstatus.R.id.AllowconstaBelow);
                     if (allowLayoutBelow != null) {
                        missingId = com.ixvanor.whatstatus.R.id.Allowicon;
                        ImageView allowIcon = (ImageView) view.findViewById(com.ixvanor.whatstatus.R.id.Allowicon);
                        if (allowIcon != null) {
                           missingId = com.ixvanor.whatstatus.R.id.AllowiconBelow;
                           ImageView allowIconBelow = (ImageView) view.findViewById(com.ixvanor.whatstatus.R.id.AllowiconBelow);
                           if (allowIconBelow != null) {
                              missingId = com.ixvanor.whatstatus.R.id.adContainer;
                              // The ad container holds its own children, and those are looked up
                              // inside it rather than in the whole tree.
                              View adContainer = view.findViewById(com.ixvanor.whatstatus.R.id.adContainer);
                              if (adContainer != null) {
                                 missingId = com.ixvanor.whatstatus.R.id.nativeAd;
                                 // Looked up only within adContainer. If it is absent, missingId
                                 // is already nativeAd and control skips to the throw that uses
                                 // adContainer's resources.
                                 View containerNativeAd = adContainer.findViewById(com.ixvanor.whatstatus.R.id.nativeAd);
                                 if (containerNativeAd != null) {
                                    NativeAdBinding containerNativeAdBinding = NativeAdBinding.bind(containerNativeAd);
                                    // missingId is not advanced before this lookup; it is set to
                                    // tvLoadAdd only after the lookup fails.
                                    TextView loadAdText = (TextView) adContainer.findViewById(com.ixvanor.whatstatus.R.id.tvLoadAdd);
                                    if (loadAdText != null) {
                                       AdContainerBinding adContainerBinding = new AdContainerBinding((ConstraintLayout) adContainer, containerNativeAdBinding, loadAdText);
                                       // From here on, progress goes into laterMissingId and
                                       // missingId stays at nativeAd. laterMissingId is copied
                                       // into missingId only when a following lookup fails.
                                       // Example: a missing heading leaves laterMissingId at
                                       // heading, control falls out of the nested blocks to that
                                       // copy, and the outer throw names heading.
                                       int laterMissingId = com.ixvanor.whatstatus.R.id.backArrow;
                                       ImageView backArrow = (ImageView) view.findViewById(com.ixvanor.whatstatus.R.id.backArrow);
                                       if (backArrow != null) {
                                          laterMissingId = com.ixvanor.whatstatus.R.id.consSearch;
                                          ConstraintLayout searchLayout = (ConstraintLayout) view.findViewById(com.ixvanor.whatstatus.R.id.consSearch);
                                          if (searchLayout != null) {
                                             laterMissingId = com.ixvanor.whatstatus.R.id.heading;
                                             TextView heading = (TextView) view.findViewById(com.ixvanor.whatstatus.R.id.heading);
                                             if (heading != null) {
                                                laterMissingId = com.ixvanor.whatstatus.R.id.howtouse_tt2;
                                                TextView howToUseText = (TextView) view.findViewById(com.ixvanor.whatstatus.R.id.howtouse_tt2);
                                                if (howToUseText != null) {
                                                   laterMissingId = com.ixvanor.whatstatus.R.id.loading;
                                                   TextView loadingText = (TextView) view.findViewById(com.ixvanor.whatstatus.R.id.loading);
                                                   if (loadingText != null) {
                                                      // This second nativeAd lookup searches the whole
                                                      // inflated tree and does not advance laterMissingId.
                                                      View nativeAd = view.findViewById(com.ixvanor.whatstatus.R.id.nativeAd);
                                                      // Breaking here skips the copy from laterMissingId.
                                                      // missingId is still nativeAd from the ad container
                                                      // step, so the error names nativeAd even though
                                                      // laterMissingId holds loading.
                                                      if (nativeAd == null) {
                                                         break missingView;
                                                      }
                                                      NativeAdBinding nativeAdBinding = NativeAdBinding.bind(nativeAd);
                                                      laterMissingId = com.ixvanor.whatstatus.R.id.not_Installed_icon;
                                                      ImageView notInstalledIcon = (ImageView) view.findViewById(com.ixvanor.whatstatus.R.id.not_Installed_icon);
                                                      if (notInstalledIcon != null) {
                                                         laterMissingId = com.ixvanor.whatstatus.R.id.searchView;
                                                         SearchView searchView = (SearchView) view.findViewById(com.ixvanor.whatstatus.R.id.searchView);
                                                         if (searchView != null) {
                                                            laterMissingId = com.ixvanor.whatstatus.R.id.tabLayoutCons;
                                                            ConstraintLayout tabLayoutCons = (ConstraintLayout) view.findViewById(com.ixvanor.whatstatus.R.id.tabLayoutCons);
                                                            if (tabLayoutCons != null) {
                                                               laterMissingId = com.ixvanor.whatstatus.R.id.tabOne;
                                                               TextView tabOne = (TextView) view.findViewById(com.ixvanor.whatstatus.R.id.tabOne);
                                                               if (tabOne != null) {
                                                                  laterMissingId = com.ixvanor.whatstatus.R.id.tabTwo;
                                                                  TextView tabTwo = (TextView) view.findViewById(com.ixvanor.whatstatus.R.id.tabTwo);
                                                                  if (tabTwo != null) {
                                                                     laterMissingId = com.ixvanor.whatstatus.R.id.top_layout;
                                                                     ConstraintLayout topLayout = (ConstraintLayout) view.findViewById(com.ixvanor.whatstatus.R.id.top_layout);
                                                                     if (topLayout != null) {
                                                                        laterMissingId = com.ixvanor.whatstatus.R.id.tvAllow;
                                                                        TextView allowText = (TextView) view.findViewById(com.ixvanor.whatstatus.R.id.tvAllow);
                                                                        if (allowText != null) {
                                                                           laterMissingId = com.ixvanor.whatstatus.R.id.tvAllowBelow;
                                                                           TextView allowTextBelow = (TextView) view.findViewById(com.ixvanor.whatstatus.R.id.tvAllowBelow);
                                                                           if (allowTextBelow != null) {
                                                                              laterMissingId = com.ixvanor.whatstatus.R.id.view1;
                                                                              View dividerOne = view.findViewById(com.ixvanor.whatstatus.R.id.view1);
                                                                              if (dividerOne != null) {
                                                                                 laterMissingId = com.ixvanor.whatstatus.R.id.view2;
                                                                                 View dividerTwo = view.findViewById(com.ixvanor.whatstatus.R.id.view2);
                                                                                 if (dividerTwo != null) {
                                                                                    laterMissingId = com.ixvanor.whatstatus.R.id.viewPager_whatsapp;
                                                                                    ViewPager2 viewPager = (ViewPager2) view.findViewById(com.ixvanor.whatstatus.R.id.viewPager_whatsapp);
                                                                                    if (viewPager != null) {
                                                                                       laterMissingId = com.ixvanor.whatstatus.R.id.whatsapp_not_installed;
                                                                                       ConstraintLayout notInstalledLayout = (ConstraintLayout) view.findViewById(com.ixvanor.whatstatus.R.id.whatsapp_not_installed);
                                                                                       if (notInstalledLayout != null) {
                                                                                          laterMissingId = com.ixvanor.whatstatus.R.id.whatsapp_not_installed_tv;
                                                                                          TextView notInstalledText = (TextView) view.findViewById(com.ixvanor.whatstatus.R.id.whatsapp_not_installed_tv);
                                                                                          if (notInstalledText != null) {
                                                                                             // Every lookup succeeded. The two nested bindings go
                                                                                             // in as adContainerBinding and nativeAdBinding, and
                                                                                             // all other arguments are the raw views in the order
                                                                                             // they were found, with the inflated root first.
                                                                                             binding = new DownloadedStatusFragmentBinding((ConstraintLayout) view, adFrameLayout,
                                                                                                   allowAccessButton, allowAccessButtonBelow, allowLayout, allowLayoutBelow, allowIcon,
                                                                                                   allowIconBelow, adContainerBinding, backArrow, searchLayout, heading,
                                                                                                   howToUseText, loadingText, nativeAdBinding, notInstalledIcon, searchView,
                                                                                                   tabLayoutCons, tabOne, tabTwo, topLayout,
                                                                                                   allowText, allowTextBelow, dividerOne, dividerTwo, viewPager,
                                                                                                   notInstalledLayout, notInstalledText);
                                                                                             Configuration configuration = getResources().getConfiguration();
                                                                                             Intrinsics.checkNotNullExpressionValue(configuration, "resources.configuration");
                                                                                             // getLayoutDirection returns 1 for right-to-left
                                                                                             // (View.LAYOUT_DIRECTION_RTL); turning the back
                                                                                             // arrow by 180 degrees makes it point the other way
                                                                                             // in such layouts.
                                                                                             if (configuration.getLayoutDirection() == 1) {
                                                                                                ((ImageView) getBinding().backArrow).setRotation(180.0F);
                                                                                             }
                                                                                             // rootView is the inflated layout itself, the object
                                                                                             // returned to the fragment.
                                                                                             ConstraintLayout root = getBinding().rootView;
                                                                                             Intrinsics.checkNotNullExpressionValue(root, "binding.root");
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
                                       // Reached only when a lookup after tvLoadAdd failed; the
                                       // copy makes the outer throw name that view.
                                       missingId = laterMissingId;
                                       break missingView;
                                    }
                                    // Reached when tvLoadAdd is missing inside the ad container;
                                    // the throw just below then names it using adContainer's
                                    // resources.
                                    missingId = com.ixvanor.whatstatus.R.id.tvLoadAdd;
                                 }
                                 // Two cases reach this throw: missingId is nativeAd when the
                                 // container holds no native ad view, or tvLoadAdd when its
                                 // loading text is absent.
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
      // Reports failed lookups against the main layout. This covers the first missing view before
      // the ad container, any view after tvLoadAdd through the copy above, and nativeAd through
      // the early break.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
