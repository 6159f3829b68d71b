/*
 * Shows statuses from a business messaging app in a tabbed pager and handles the storage access
 * needed to read them. On API 29 and above it shows a dialog that cannot be dismissed by back or
 * outside taps, whose button leads to the system folder picker. A grant on the returned tree is
 * kept and its URI saved in prefs under "businessQ", with "perbusiness" set so the dialog stops
 * appearing; below API 29 it requests the legacy storage permissions instead. The activity-scoped
 * StatusViewModel is given the saved URI at view creation and again right after the picker
 * returns, while businessStatusLoader runs in lifecycleScope. A local receiver for the
 * "permissionB" action is created in onViewCreated, registered in onStart and unregistered in
 * onStop, so it relies on that lifecycle order.
 */
package com.ixvanor.whatstatus.Fragments

import activity.DelayedTask
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.storage.StorageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.config.AppState
import app.documents.BusinessStatusViewModel
import app.documents.StatusViewModel
import app.prefs.SharedPreferencesUtils
import app.state.AppScope
import app.status.SearchBackPressCallback
import app.status.WBusinessPageChangeCallback
import app.status.WBusinessTabClickListener
import app.status.businessStatusDelay
import app.status.businessStatusLoader
import app.utils.StatusDialogUtils

import com.google.android.gms.internal.measurement.SharedPreferencesWrapper
import com.ixvanor.whatstatus.App
import com.ixvanor.whatstatus.R
import com.ixvanor.whatstatus.databinding.FragmentStatusBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import listener.BackClickListener

import receivers.StatusPermissionReceiver

import results.PermissionResultCallback

import java.util.ArrayList

class WBusinessStatusFragment : Fragment() {
    @JvmField
    var binding: FragmentStatusBinding? = null
    /**
     * Requested only below API 29, and then only the ones not already granted.
     */
    val storagePermissions = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
    @JvmField
    var statusViewModel: StatusViewModel? = null
    var businessViewModel: BusinessStatusViewModel? = null
    val mediaList = ArrayList<Any>()
    val statusList = ArrayList<Any>()
    @JvmField
    var prefs: SharedPreferencesWrapper? = null
    @JvmField
    var permissionDialog: Dialog? = null
    /**
     * Registered while the fragment is constructed, as the Activity Result API requires before the
     * started state; it is launched only for POST_NOTIFICATIONS after folder access is granted.
     */
    val permissionLauncher: ActivityResultLauncher<String> = this.registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(8, this))
    /**
     * Reset to 0 every time the fragment stops.
     */
    @JvmField
    var savedPosition = 0

    /**
     * Created in onViewCreated; onStart dereferences it with !!, so it must be set before the
     * first start.
     */
    var permissionReceiver: StatusPermissionReceiver? = null
    @JvmField
    var permissionChecked = false
    /**
     * Inflates the binding, creates the dialog and prefs wrapper, and takes both view models from
     * the activity's store so they outlive this fragment's view.
     */
    @SuppressLint("MissingInflatedId")
    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View {
        requireActivity()
        binding = FragmentStatusBinding.inflate(layoutInflater)
        permissionDialog = Dialog(requireContext())
        prefs = SharedPreferencesWrapper(requireContext(), 22)

        // View models are shared with the hosting activity under their default keys
        val statusClassName = StatusViewModel::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key has the same form that ViewModelProvider.get(Class) builds, so a lookup by class
        // on the same store returns this instance.
        statusViewModel = ViewModelProvider(
            requireActivity().viewModelStore,
            requireActivity().defaultViewModelProviderFactory
        ).get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$statusClassName",
            StatusViewModel::class.java
        )
        val businessClassName = BusinessStatusViewModel::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        businessViewModel =
            ViewModelProvider(requireActivity().viewModelStore,
                requireActivity().defaultViewModelProviderFactory).get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$businessClassName",
                BusinessStatusViewModel::class.java
            )
        AppState(requireContext())
        // 1 is View.LAYOUT_DIRECTION_RTL, so the start icon is mirrored only in right-to-left
        // layouts.
        if (resources.getConfiguration().layoutDirection == 1) {
            binding!!.startIcon.setRotation(180.0f)
        }
        return binding!!.root
    }

    @SuppressLint("NewApi")
    override fun onStop() {
        super.onStop()
        savedPosition = 0
        // Removes the receiver registered in onStart, keeping registration paired across each
        // start and stop.
        permissionReceiver?.let {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(it)
        }

    }
    @SuppressLint("NewApi")
    override fun onResume() {
        super.onResume()
        // Mirrors the dialog's visibility into the shared App.dialogShowing flag.
        App.dialogShowing = permissionDialog != null && permissionDialog!!.isShowing
        // This scope is not tied to the fragment lifecycle, so the coroutine is not cancelled when
        // the fragment stops.
        CoroutineScope(Dispatchers.Main).launch { businessStatusDelay(this@WBusinessStatusFragment) }
        // The dialog shows only on API 29+ when "perbusiness" is false and the package is
        // installed: false or not-installed (false or false) is false, negated true; once
        // onActivityResult stores perbusiness=true it no longer appears.
        if (!(prefs!!.getBoolean("perbusiness") || !StatusDialogUtils.isAppInstalled(
                requireContext(),
                "com.whatsapp.w4b"
            )) && Build.VERSION.SDK_INT >= 29
        ) {
            permissionDialog!!.setContentView(R.layout.business_folder_permission_dialog)
            permissionDialog!!.setCancelable(false)
            val closeBtn = permissionDialog!!.findViewById<ImageView>(R.id.closePermission)
            permissionDialog!!.findViewById<TextView>(R.id.grantbtn)
                .setOnClickListener(WBusinessTabClickListener(this, 6))
            closeBtn.setOnClickListener(WBusinessTabClickListener(this, 7))
            permissionDialog!!.show()
        }
        // A 1 ms post defers the task until the current main-thread work, including this resume,
        // is done.
        Handler(Looper.getMainLooper()).postDelayed(DelayedTask(11, this), 1)
    }
    override fun onStart() {
        super.onStart()
        // The !! holds because onViewCreated, which creates the receiver, runs before onStart.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(permissionReceiver!!, IntentFilter("permissionB"))
    }

    /**
     * Wires tabs and icons, shows the folder dialog on first use, ensures the storage directory
     * exists, reloads any saved tree URI, starts loading and, below API 29, asks for missing
     * storage permissions.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.titleText.text = resources.getString(R.string.wtsb_status)
        binding!!.firstTab.setOnClickListener(WBusinessTabClickListener(this, 0))
        binding!!.thirdTab.setOnClickListener(WBusinessTabClickListener(this, 1))
        binding!!.secondTab.setOnClickListener(WBusinessTabClickListener(this, 2))
        // Two page-change callbacks are registered (modes 0 and 1), and the pager calls both on
        // every page change.
        binding!!.viewPager.registerOnPageChangeCallback(WBusinessPageChangeCallback(this, 0))

            binding!!.endIcon.setImageResource(R.drawable.whsapp_business)

        binding!!.endIcon.setOnClickListener(WBusinessTabClickListener(this, 3))
        requireActivity().intent.getStringExtra("whatsAppStatus")

         if(!(prefs!!.getBoolean("perbusiness") || !StatusDialogUtils.isAppInstalled(
                requireContext(),
                "com.whatsapp.w4b"
            )) && Build.VERSION.SDK_INT>= 29) {
            permissionDialog!!.setContentView(R.layout.business_folder_permission_dialog)
            permissionDialog!!.setCancelable(false)
            val closeBtn = permissionDialog!!.findViewById<ImageView>(R.id.closePermission)
            permissionDialog!!.findViewById<TextView>(R.id.grantbtn)
                .setOnClickListener(WBusinessTabClickListener(this, 4))
            closeBtn.setOnClickListener(WBusinessTabClickListener(this, 5))
            permissionDialog!!.show()
        }

        permissionReceiver = StatusPermissionReceiver(8, this)
        val file = StatusDialogUtils.businessDir
        // Creates the directory and any missing parents only when it is absent.
        if (!file.exists()) {
            file.mkdirs()
        }
        binding!!.viewPager.registerOnPageChangeCallback(WBusinessPageChangeCallback(this, 1))
        binding!!.startIcon.setOnClickListener(BackClickListener(this, view))
        // Bound to viewLifecycleOwner, so the callback is removed with the view and not stacked
        // when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, SearchBackPressCallback(this, view, 1))

        if (Build.VERSION.SDK_INT >= 29) {

            // An empty "businessQ" means no folder was ever picked, so nothing is read from a URI
            // until the picker succeeds.
            if(prefs!!.getString("businessQ", "") != "") {
                statusViewModel!!.loadFromUri(
                    requireContext(),
                    Uri.parse(prefs!!.getString("businessQ", ""))
                )
            }

        }

        // Loading starts whatever the permission state checked just below.
        loadStatuses()
        if (Build.VERSION.SDK_INT < 29) {
            val permissionsNotGranted: java.util.ArrayList<String?> = java.util.ArrayList<String?>()
            for (permission in storagePermissions) {
                // 0 is PackageManager.PERMISSION_GRANTED; with both permissions granted the list
                // stays empty and no request is made.
                if (ContextCompat.checkSelfPermission(requireContext(), permission) != 0) {
                    permissionsNotGranted.add(permission)
                }
            }
            if (permissionsNotGranted.isNotEmpty()) {
                val root = binding!!.root
                if (FragmentManager.findFragment<Fragment>(root) == null) {
                    throw IllegalStateException("View $root does not have a Fragment set")
                }
                // Only the missing permissions are requested, as on the WhatsApp page.
                ActivityCompat.requestPermissions(requireActivity(), permissionsNotGranted.toTypedArray(), WhatsAppStatusFragment.DEFAULT_VALUE)
            }
        }
    }

    // Opens the folder picker at the WhatsApp Business statuses folder
    fun requestBusinessFolderAccess() {
        try {
            // Below API 29 nothing happens, since createOpenDocumentTreeIntent needs API 29.
            if (Build.VERSION.SDK_INT >= 29) {
                val storageManager =
                    requireContext().getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val storageVolume = storageManager.primaryStorageVolume
                val folderIntent = storageVolume.createOpenDocumentTreeIntent()
                // The intent's own initial URI contains a "/root/" segment; swapping it for
                // "/document/" and appending a percent-encoded relative path turns it into a
                // document URI, so the picker opens at the statuses folder.
                var uri = folderIntent.getParcelableExtra<Uri?>("android.provider.extra.INITIAL_URI")
                var scheme = uri.toString()
                scheme = scheme.replace("/root/", "/document/")
                scheme += "%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses"
                uri = Uri.parse(scheme)
                folderIntent.putExtra("android.provider.extra.INITIAL_URI", uri)
                // Request code 2002 is the one onActivityResult checks.
                startActivityForResult(folderIntent, 2002)
            }
        } catch (e: Exception) {
            // Failures are only printed, so the picker simply does not open.
            e.printStackTrace()
        }
    }

    fun loadStatuses() {
        // Runs in lifecycleScope, so loading is cancelled when the fragment is destroyed.
        lifecycleScope.launch { businessStatusLoader(this@WBusinessStatusFragment) }
    }

    /**
     * Handles the picker result: -1 is Activity.RESULT_OK, and the tree is kept only if its URI
     * contains the encoded statuses path, so picking another folder changes nothing and the dialog
     * keeps returning.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        try {
            super.onActivityResult(i, i2, intent)
            if (i == 2002 && i2 == -1) {
                val data = intent!!.data
                if (data.toString().contains("whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses")) {
                    // Taking a persistable read and write grant keeps access to the tree after the
                    // app restarts, so the stored "businessQ" URI can be reopened later.
                    requireContext().contentResolver.takePersistableUriPermission(
                        data!!,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )

                    if (Build.VERSION.SDK_INT >= 29) {
                        // Saving the URI and setting perbusiness=true stops the folder dialog on
                        // later views and resumes; the view model then reads the URI just saved.
                        prefs!!.putString("businessQ", data.toString())
                        (prefs!!.editor as SharedPreferences.Editor).putBoolean("perbusiness", true)
                        (prefs!!.editor as SharedPreferences.Editor).apply()
                        prefs!!.putString("status", "status")
                        statusViewModel!!.loadFromUri(
                            requireContext(),
                            Uri.parse(prefs!!.getString("businessQ", ""))
                        )
                        if (Build.VERSION.SDK_INT >= 33) {
                            try {
                                // The flag is set after the first check whether or not a prompt
                                // was launched, so later grants skip the notification request
                                // while it stays true.
                                if (!AppScope.notificationPermissionRequested) {
                                    if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(
                                            requireContext(),
                                            "android.permission.POST_NOTIFICATIONS"
                                        ) != 0
                                    ) {
                                        permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                                    }
                                    AppScope.notificationPermissionRequested = true
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // Reloads only after a matching folder was returned.
                    loadStatuses()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wraps the context in the locale saved under "selectedLangCode", "en" by default, before
     * attaching, so this fragment's resources resolve in the chosen language.
     */
    override fun onAttach(context: Context) {
        val preselectedLanguage = context.getSharedPreferences(
            "WhatsApp Status Save",
            Context.MODE_PRIVATE
        ).getString("selectedLangCode", "en")
        if (preselectedLanguage != null) {
            super.onAttach(
                SharedPreferencesUtils.setLocale(
                    context,
                    preselectedLanguage
                )
            )
        }
    }
}
