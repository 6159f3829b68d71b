/*
 * A fragment that lists statuses from a folder the user grants access to, and keeps asking for
 * that grant until it succeeds. On Android Q and above, onViewCreated() and onResume() show a
 * non-cancelable dialog while the "perWA" preference is false and the messaging app is installed.
 * The dialog's listeners lead to openStorageTreePicker(), and onActivityResult() stores the
 * granted tree URI, sets "perWA" and loads the statuses through the shared StatusViewModel. Below
 * Q it asks for the legacy storage permissions instead. In both cases loadStatuses() starts
 * StatusTabsInitializer on the IO dispatcher. onCreateView() must run first because it creates the
 * binding, the preference wrapper and the dialog that every later callback dereferences with !!.
 */
package com.ixvanor.whatstatus.Fragments

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import app.documents.StatusViewModel
import app.prefs.SharedPreferencesUtils
import app.state.AppScope
import app.status.SearchBackPressCallback
import app.status.StatusDialogClickListener
import app.status.StatusRefreshRunnable
import app.status.StatusTabPageListener
import app.status.StatusTabsInitializer
import app.status.WhatsAppStatusDelayedCheck
import app.ui.handlers.StatusClickHandler
import app.utils.StatusDialogUtils
import com.google.android.gms.internal.measurement.SharedPreferencesWrapper
import com.ixvanor.whatstatus.App
import com.ixvanor.whatstatus.R
import com.ixvanor.whatstatus.databinding.FragmentStatusBinding
import download.StatusDownloadManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import results.PermissionResultCallback
import receivers.StatusPermissionReceiver
import viewmodels.RandomVideoDividerViewModel
import java.util.ArrayList

class WhatsAppStatusFragment : Fragment() {
    companion object {
        /**
         * Request code passed to ActivityCompat.requestPermissions() for the storage permissions
         * below Q.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Checked one by one and requested only on devices below Q, in onViewCreated().
     */
    val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
    )

    @JvmField
    var isPermissionPending = false
    /**
     * Set in onStop(), so it is true on any resume that follows a stop, which only affects the log
     * call in onResume().
     */
    var isViewCreated = false
    /**
     * In-memory copy of the "perWA" preference, refreshed in both onViewCreated() and onResume().
     */
    var perWhatsAppGranted = false
    @JvmField
    var Count = 0
    @JvmField
    var statusViewModel: StatusViewModel? = null
    @JvmField
    var permissionDialog: Dialog? = null
    @JvmField
    var binding: FragmentStatusBinding? = null

    /**
     * Created in onCreateView() and dereferenced with !! everywhere else, so no callback that
     * reads it may run before that.
     */
    @JvmField
    var sharedPreference: SharedPreferencesWrapper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        requireActivity()
        binding = FragmentStatusBinding.inflate(layoutInflater)
        sharedPreference = SharedPreferencesWrapper(requireContext(), 22)
        // Only one dialog exists per view creation, and onResume() and onViewCreated() both reuse
        // it by setting its content view again.
        permissionDialog = Dialog(requireContext())
        val statusDownloadManager = StatusDownloadManager(requireContext())

        // Activity-scoped view models, keyed like the default provider key
        val activity = requireActivity()
        val provider = ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory)
        val modelClass = StatusViewModel::class.java
        // canonicalName is null for local and anonymous classes, and the explicit throw mirrors
        // the default provider's rule.
        val modelName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Because the key matches the default key format, this returns the same activity-scoped
        // instance that a plain get(Class) would, so other fragments of the activity share the
        // loaded statuses.
        statusViewModel = provider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$modelName",
            modelClass
        )

        val dividerActivity = requireActivity()
        val dividerProvider = ViewModelProvider(dividerActivity.viewModelStore, dividerActivity.defaultViewModelProviderFactory)
        val dividerModelClass = RandomVideoDividerViewModel::class.java
        val dividerModelName = dividerModelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // provider.get() creates the activity-scoped instance if it is not in the store yet, so it
        // exists for other users of the activity.
        val randomVideoDividerViewModel = dividerProvider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$dividerModelName",
            dividerModelClass
        )

        val view = binding!!.root as ConstraintLayout
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        Count = 0
    }

    override fun onResume() {
        super.onResume()
        // Copies the permission dialog's visibility into App.dialogShowing, which is false when
        // the dialog is null or hidden.
        val isAnyDialogShowing = permissionDialog != null && permissionDialog!!.isShowing
        App.dialogShowing = isAnyDialogShowing
        // A fresh scope is created on each resume and is not tied to the fragment lifecycle, and
        // the constructor call runs on the main thread.
        CoroutineScope(Dispatchers.Main).launch { WhatsAppStatusDelayedCheck(this@WhatsAppStatusFragment) }
        // Read again on every onResume() because the grant is stored later, in onActivityResult(). The dialog keeps
        // reappearing while "perWA" is false on Q and above with the app installed.
        perWhatsAppGranted = sharedPreference!!.getBoolean("perWA")

        // All three conditions must hold, for example API 29 with the app installed and "perWA"
        // still false; on API 28 the dialog is never shown here.
        if (!perWhatsAppGranted && StatusDialogUtils.isAppInstalled(requireContext(), "com.whatsapp") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionDialog!!.setContentView(R.layout.openspecificfolder)
            permissionDialog!!.setCancelable(false)
            val closeBtn = permissionDialog!!.findViewById<ImageView>(R.id.closePermission)
            val grantBtn = permissionDialog!!.findViewById<TextView>(R.id.grantbtn)
            // The integer tells the shared listener class which action to run: 0 and 1 here, and 5
            // and 6 for the same buttons in onViewCreated().
            grantBtn.setOnClickListener(StatusDialogClickListener(this@WhatsAppStatusFragment, 0))
            closeBtn.setOnClickListener(StatusDialogClickListener(this@WhatsAppStatusFragment, 1))
            permissionDialog!!.show()
        }

        if (isViewCreated) {
            Log.d("TAG", "onViewCreated: 5")
        }

        // Posted to the main looper with a 1 ms delay, so StatusRefreshRunnable runs after this method
        // returns rather than inline.
        Handler(Looper.getMainLooper()).postDelayed(StatusRefreshRunnable(this@WhatsAppStatusFragment, 0), 1L)
    }

    override fun onStart() {
        super.onStart()

        // permissionReceiver is assigned in onViewCreated(), so it must have run before this
        // registration or the !! throws.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(permissionReceiver!!, IntentFilter("permissionW"))
    }

    override fun onStop() {
        super.onStop()
        isViewCreated = true
        // The null check keeps onStop() from failing when no receiver was ever created.
        permissionReceiver?.let { LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(it) }

    }

    @JvmField
    var permissionReceiver: StatusPermissionReceiver? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        (binding!!.titleText as TextView).text = resources.getString(R.string.wts_status)

        (binding!!.firstTab as TextView).setOnClickListener(StatusDialogClickListener(this@WhatsAppStatusFragment, 2))

        (binding!!.thirdTab as TextView).setOnClickListener(StatusDialogClickListener(this@WhatsAppStatusFragment, 3))

        (binding!!.secondTab as TextView).setOnClickListener(StatusDialogClickListener(this@WhatsAppStatusFragment, 4))

        (binding!!.viewPager as ViewPager2).registerOnPageChangeCallback(StatusTabPageListener(this@WhatsAppStatusFragment, 0))

        val extras=  requireActivity().intent
        val frg=   extras.getStringExtra("whatsAppStatus")

        // Set to true in onActivityResult() once a matching status folder tree has been granted.
        var videosWA = sharedPreference!!.getBoolean("perWA")

        perWhatsAppGranted = videosWA
        // Below Q, the block is entered but shows nothing, because the dialog branch needs Q or
        // later.
        if (!videosWA) {
            Log.d("TAG", "onViewCreated: perWA$videosWA")

            if (StatusDialogUtils.isAppInstalled(requireContext(), "com.whatsapp")) {
                Log.d("TAG", "onViewCreated: videosWA$perWhatsAppGranted")

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    permissionDialog!!.setContentView(R.layout.openspecificfolder)
                    permissionDialog!!.setCancelable(false)
                    val closeBtn = permissionDialog!!.findViewById<ImageView>(R.id.closePermission)
                    val grantBtn = permissionDialog!!.findViewById<TextView>(R.id.grantbtn)
                    // The same layout as in onResume(), but with codes 5 and 6, so the listener
                    // can tell which callback showed the dialog.
                    grantBtn.setOnClickListener(StatusDialogClickListener(this@WhatsAppStatusFragment, 5))
                    closeBtn.setOnClickListener(StatusDialogClickListener(this@WhatsAppStatusFragment, 6))
                    permissionDialog!!.show()
                }
            }
        }
        // Created here so that onStart() has a receiver to register for "permissionW".
        permissionReceiver = StatusPermissionReceiver(9, this@WhatsAppStatusFragment)
        StatusDialogUtils.ensureStatusFolder()

        (binding!!.endIcon as ImageView).setOnClickListener(StatusDialogClickListener(this@WhatsAppStatusFragment, 7))

        (binding!!.viewPager as ViewPager2).registerOnPageChangeCallback(StatusTabPageListener(this@WhatsAppStatusFragment, 1))


        // On Q and later a previously granted tree URI is loaded into the view model before the
        // tabs are started; below Q only loadStatuses() runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (sharedPreference!!.getString("uri", "") !== "") {
                statusViewModel!!.loadFromUri(requireContext(), Uri.parse(sharedPreference!!.getString("uri", "")))
            }

            loadStatuses()
            Log.d("TAG", "onViewCreated:UiUpdate ")

        }else{
            loadStatuses()
        }

        // Collects only the missing permissions. With only READ_EXTERNAL_STORAGE missing the
        // request holds one entry, and with both granted it is empty and no request is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val neededPermissions = ArrayList<String>()

            // Check for storagePermissions
            for (permission in storagePermissions) {
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    neededPermissions.add(permission)
                }
            }

            if (neededPermissions.isNotEmpty()) {
                ActivityCompat.requestPermissions(requireActivity(), neededPermissions.toTypedArray(), DEFAULT_VALUE)

            }
        }
        (binding!!.startIcon as ImageView).setOnClickListener(StatusClickHandler(this, view))


        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // is not added twice across view recreations.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, SearchBackPressCallback(this, view, 2))
    }

    /**
     * Any exception thrown while starting StatusTabsInitializer is printed and swallowed, so callers
     * never see a failure.
     */
    fun loadStatuses() {
        try {
            CoroutineScope(Dispatchers.IO).launch { StatusTabsInitializer(this@WhatsAppStatusFragment) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing below Q. On Q and later it opens the system folder picker on the primary
     * volume, with a start location derived from the volume's own initial URI.
     */
    fun openStorageTreePicker() {
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val storageManager =
                    requireContext().getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val primaryStorageVolume =
                    storageManager.primaryStorageVolume
                val intent = primaryStorageVolume.createOpenDocumentTreeIntent()

                // The intent from createOpenDocumentTreeIntent() carries its default start
                // location in EXTRA_INITIAL_URI, which is then rewritten.
                var startDir = intent.getParcelableExtra<Uri>(
                    DocumentsContract.EXTRA_INITIAL_URI
                )

                // Only the first path segment style changes: an initial URI containing "/root/"
                // becomes one containing "/document/", and a URI without "/root/" is left as it
                // is.
                var scheme = startDir.toString().replace(
                    "/root/",
                    "/document/"
                ) //add "/document/ in your initial location.
                // A fixed, already percent-encoded path suffix is appended as plain text, so the
                // result is only a hint to the picker and is checked again in onActivityResult().
                scheme += "%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"
                startDir = Uri.parse(scheme)

                intent.putExtra(
                    DocumentsContract.EXTRA_INITIAL_URI,
                    startDir
                ) //Launch the picker with the path you want to show.
                // Request code 2001 is matched in onActivityResult().
                startActivityForResult(intent, 2001)

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(request: Int, result: Int, data: Intent?) {
        try {

            super.onActivityResult(request, result, data)

            if (request == 2001) {
                if (result == Activity.RESULT_OK) {
                    // A null data intent throws here, and the outer catch only prints the stack
                    // trace.
                    var uri = data!!.data
                    if (uri.toString().contains(".whatsapp%2FWhatsApp%2FMedia%2F.Statuses")) {
                        val contentResolver: ContentResolver = requireContext().contentResolver
                        val takeFlags: Int =
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        // A persistable grant keeps access across restarts, which lets onViewCreated() reuse
                        // the stored "uri" on later launches.
                        contentResolver.takePersistableUriPermission(uri!!, takeFlags)

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // The URI goes through the wrapper's putString(), while "perWA" is
                            // written through the raw editor with apply(), which persists
                            // asynchronously.
                            sharedPreference!!.putString("uri", uri.toString())
                            val editor = sharedPreference!!.editor as SharedPreferences.Editor
                            editor.putBoolean("perWA", true)
                            editor.apply()
                            sharedPreference!!.putString("status", "status")
                            // The URI is read back from preferences rather than used directly, so
                            // the view model sees exactly what later launches will load.
                            statusViewModel!!.loadFromUri(requireContext(), Uri.parse(sharedPreference!!.getString("uri", "")))

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            ) {
                                try {
                                    // The process-wide flag is set even when the permission is
                                    // already granted, so after the first qualifying grant later
                                    // grants skip this block.
                                    if (!AppScope.notificationPermissionRequested) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                        ) {
                                            if (ContextCompat.checkSelfPermission(
                                                    requireContext(),
                                                    Manifest.permission.POST_NOTIFICATIONS
                                                ) != PackageManager.PERMISSION_GRANTED
                                            ) {
                                                notificationPermissionLauncher.launch(
                                                    Manifest.permission.POST_NOTIFICATIONS
                                                )
                                            }
                                        }
                                        AppScope.notificationPermissionRequested = true
                                    }

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }


                        }

                        // Runs for every accepted URI, so the tabs are rebuilt right after a
                        // successful grant without waiting for a resume.
                        loadStatuses()

                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * constructed, before it is created, as registerForActivityResult requires.
     */
    val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(9, this))


    override fun onAttach(context: Context) {

        // The language code comes from the "WhatsApp Status Save" preferences and defaults to
        // "en". super.onAttach receives the locale-wrapped context, and it is skipped entirely when the
        // code is null.
        var lang =
            context.getSharedPreferences("WhatsApp Status Save", Context.MODE_PRIVATE)
                .getString("selectedLangCode", "en")
        if (lang != null) {
            // setLocale() returns a context built for the stored language code, for example "en"
            // when none is saved, and that context is what super.onAttach() receives.
            val tempLang = SharedPreferencesUtils.setLocale(context, lang)
            super.onAttach(tempLang)
        }

    }
}
