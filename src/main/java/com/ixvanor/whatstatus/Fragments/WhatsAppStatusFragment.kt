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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import callbacks.DelayedStatusTask
import callbacks.LoadStatusesTask
import callbacks.StatusBackPressedCallback
import app.status.StatusDialogClickListener
import callbacks.StatusPath
import app.status.StatusTabPageListener
import com.ixvanor.whatstatus.App
import com.ixvanor.whatstatus.R
import com.google.android.gms.internal.measurement.m4_2
import d0.d_2
import databinding.StatusFragmentBinding
import download.StatusDownloadManager
import e0.f_2
import f.b_2
import g9.c0_2
import h.c_2
import handlers.ViewClickListener
import i1.a0_2
import locale.LocaleHelper
import p3.v_2
import rd.h0_2
import receivers.StatusPermissionReceiver
import results.PermissionResultCallback
import utils.AppUtils
import viewmodels.RandomVideoDividerViewModel
import app.documents.StatusViewModel
import wd.p_2
import java.util.ArrayList

/**
 * Shows saved statuses. From Android Q on, access goes through a document-tree grant kept in
 * preferences as "uri" and "perWA". Below Q, runtime storage permissions are requested instead.
 */
class WhatsAppStatusFragment : a0_2() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Requested only below Android Q, and only the ones not yet granted.
     */
    val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
    )

    var isPermissionPending = false
    var isViewCreated = false
    var perWhatsAppGranted = false
    var Count = 0
    var statusViewModel: StatusViewModel? = null
    var permissionDialog: Dialog? = null
    var binding: StatusFragmentBinding? = null

    var sharedPreference: m4_2? = null

    override fun A(inflater: LayoutInflater, container: ViewGroup?): View {
        O()
        binding = StatusFragmentBinding.inflate(m())
        sharedPreference = m4_2(P(), 22)
        permissionDialog = Dialog(P())
        val statusDownloadManager = StatusDownloadManager(P())

        // Activity-scoped view models, keyed like the default provider key
        val activity = O()
        val provider = c_2(activity.f(), activity.k(), activity.d())
        val modelClass = StatusViewModel::class
        val modelName = c0_2.k(modelClass)
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        statusViewModel = provider.H(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$modelName"
        ) as StatusViewModel

        val dividerActivity = O()
        val dividerProvider = c_2(dividerActivity.f(), dividerActivity.k(), dividerActivity.d())
        val dividerModelClass = RandomVideoDividerViewModel::class
        val dividerModelName = c0_2.k(dividerModelClass)
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val randomVideoDividerViewModel = dividerProvider.H(
            dividerModelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$dividerModelName"
        ) as RandomVideoDividerViewModel

        val view = binding!!.root as ConstraintLayout
        return view
    }

    override fun B() {
        super.c0 = true
        Count = 0
    }

    override fun G() {
        super.c0 = true
        // Copies the permission dialog's visibility into App.isDialogShowing, which is false when
        // the dialog is null or hidden.
        val isAnyDialogShowing = permissionDialog != null && permissionDialog!!.isShowing
        App.isDialogShowing = isAnyDialogShowing
        a9.f_2.I(v_2.a(p_2.a), null, StatusPath(this@WhatsAppStatusFragment, null), 3)
        // Read again on every G() because the grant is stored later, in x(). The dialog keeps
        // reappearing while "perWA" is false on Q and above with the app installed.
        perWhatsAppGranted = sharedPreference!!.J("perWA")

        if (!perWhatsAppGranted && AppUtils.isAppInstalled(P(), "com.whatsapp") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionDialog!!.setContentView(R.layout.openspecificfolder)
            // Not cancelable, so the dialog closes only through the close and grant button
            // listeners.
            permissionDialog!!.setCancelable(false)
            val closeBtn = permissionDialog!!.findViewById<ImageView>(R.id.closePermission)
            val grantBtn = permissionDialog!!.findViewById<TextView>(R.id.grantbtn)
            grantBtn.setOnClickListener(StatusDialogClickListener(this@WhatsAppStatusFragment, 0))
            closeBtn.setOnClickListener(StatusDialogClickListener(this@WhatsAppStatusFragment, 1))
            permissionDialog!!.show()
        }

        if (isViewCreated) {
            Log.d("TAG", "onViewCreated: 5")
        }

        // Posted to the main looper with a 1 ms delay, so DelayedStatusTask runs after this method
        // returns rather than inline.
        Handler(Looper.getMainLooper()).postDelayed(DelayedStatusTask(this@WhatsAppStatusFragment, 0), 1L)
    }

    override fun I() {
        super.c0 = true

        // permissionReceiver is assigned in K(), so K() must have run before this registration or
        // the !! throws.
        p1.b_2.a(P()).b(permissionReceiver!!, IntentFilter("permissionW"))
    }

    override fun J() {
        super.c0 = true
        isViewCreated = true

    }

    var permissionReceiver: StatusPermissionReceiver? = null


    override fun K(view: View) {


        (binding!!.titleText as TextView).text = p().getString(R.string.wts_status)

        (binding!!.firstTab as TextView).setOnClickListener(StatusDialogClickListener(this@WhatsAppStatusFragment, 2))

        (binding!!.thirdTab as TextView).setOnClickListener(StatusDialogClickListener(this@WhatsAppStatusFragment, 3))

        (binding!!.secondTab as TextView).setOnClickListener(StatusDialogClickListener(this@WhatsAppStatusFragment, 4))

        (binding!!.viewPager as ViewPager2).a(StatusTabPageListener(this@WhatsAppStatusFragment, 0))

        val extras=  O().intent
        val frg=   extras.getStringExtra("whatsAppStatus")

        // Set to true in x() once a matching status folder tree has been granted.
        var videosWA = sharedPreference!!.J("perWA")

        perWhatsAppGranted = videosWA
        if (!videosWA) {
            Log.d("TAG", "onViewCreated: perWA$videosWA")

            if (AppUtils.isAppInstalled(P(), "com.whatsapp")) {
                Log.d("TAG", "onViewCreated: videosWA$perWhatsAppGranted")

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    permissionDialog!!.setContentView(R.layout.openspecificfolder)
                    permissionDialog!!.setCancelable(false)
                    val closeBtn = permissionDialog!!.findViewById<ImageView>(R.id.closePermission)
                    val grantBtn = permissionDialog!!.findViewById<TextView>(R.id.grantbtn)
                    grantBtn.setOnClickListener(StatusDialogClickListener(this@WhatsAppStatusFragment, 5))
                    closeBtn.setOnClickListener(StatusDialogClickListener(this@WhatsAppStatusFragment, 6))
                    permissionDialog!!.show()
                }
            }
        }
        // Created here so that I() has a receiver to register for "permissionW".
        permissionReceiver = StatusPermissionReceiver(9, this@WhatsAppStatusFragment)
        AppUtils.setup()

        (binding!!.endIcon as ImageView).setOnClickListener(StatusDialogClickListener(this@WhatsAppStatusFragment, 7))

        (binding!!.viewPager as ViewPager2).a(StatusTabPageListener(this@WhatsAppStatusFragment, 1))


        // On Q and above, statuses are fetched from the stored tree URI when one was saved by an
        // earlier grant. loadStatuses runs on both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (sharedPreference!!.L("uri", "") !== "") {
                statusViewModel!!.fetchStatuses(P(), Uri.parse(sharedPreference!!.L("uri", "")))
            }

            loadStatuses()
            Log.d("TAG", "onViewCreated:UiUpdate ")

        }else{
            loadStatuses()
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val neededPermissions = ArrayList<String>()

            // Check for storagePermissions
            for (permission in storagePermissions) {
                if (f_2.a(
                        P(),
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    neededPermissions.add(permission)
                }
            }

            if (neededPermissions.isNotEmpty()) {
                // Only the missing permissions are requested, with request code DEFAULT_VALUE (0).
                d_2.c(O(), neededPermissions.toTypedArray(), DEFAULT_VALUE)

            }
        }
        (binding!!.startIcon as ImageView).setOnClickListener(ViewClickListener(this, view))


        O().l().a(q(), StatusBackPressedCallback(this, view, 2))
    }

    /**
     * Any exception thrown while starting LoadStatusesTask is printed and swallowed, so callers
     * never see a failure.
     */
    fun loadStatuses() {
        try {
            a9.f_2.I(v_2.a(h0_2.b), null, LoadStatusesTask(this@WhatsAppStatusFragment, null), 3)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing below Q. The picker's start location is rewritten to point at the .Statuses
     * media folder. For example, an initial URI ending in "/root/primary" becomes
     * "/document/primary%3AAndroid%2Fmedia%2F...%2F.Statuses".
     */
    fun openStorageTreePicker() {
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val storageManager =
                    P().getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val primaryStorageVolume =
                    storageManager.primaryStorageVolume
                val intent = primaryStorageVolume.createOpenDocumentTreeIntent()

                var startDir = intent.getParcelableExtra<Uri>(
                    DocumentsContract.EXTRA_INITIAL_URI
                )

                var scheme = startDir.toString().replace(
                    "/root/",
                    "/document/"
                ) //add "/document/ in your initial location.
                scheme += "%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"
                startDir = Uri.parse(scheme)

                intent.putExtra(
                    DocumentsContract.EXTRA_INITIAL_URI,
                    startDir
                ) //Launch the picker with the path you want to show.
                // Request code 2001 is matched in x().
                startActivityForResult(intent, 2001)

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun x(request: Int, result: Int, data: Intent?) {
        try {

            super.x(request, result, data)

            if (request == 2001) {
                if (result == Activity.RESULT_OK) {
                    // A RESULT_OK without data throws here, and the outer catch swallows it.
                    var uri = data!!.data
                    // Only a tree whose URI contains the encoded .Statuses path is accepted. For
                    // any other folder nothing is stored and statuses are not reloaded.
                    if (uri.toString().contains(".whatsapp%2FWhatsApp%2FMedia%2F.Statuses")) {
                        val contentResolver: ContentResolver = P().contentResolver
                        val takeFlags: Int =
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        // A persistable grant keeps access across restarts, which lets K() reuse
                        // the stored "uri" on later launches.
                        contentResolver.takePersistableUriPermission(uri!!, takeFlags)

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // The URI is saved before "perWA" is set, so the flag is never true
                            // without a stored URI.
                            sharedPreference!!.V("uri", uri.toString())
                            val editor = sharedPreference!!.B as SharedPreferences.Editor
                            editor.putBoolean("perWA", true)
                            editor.apply()
                            sharedPreference!!.V("status", "status")
                            statusViewModel!!.fetchStatuses(P(), Uri.parse(sharedPreference!!.L("uri", "")))

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            ) {
                                try {
                                    // This static flag limits the notification permission request
                                    // to one attempt while it stays true.
                                    if (!a9.f_2.e) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                        ) {
                                            if (f_2.a(
                                                    P(),
                                                    Manifest.permission.POST_NOTIFICATIONS
                                                ) != PackageManager.PERMISSION_GRANTED
                                            ) {
                                                notificationPermissionLauncher.a(
                                                    Manifest.permission.POST_NOTIFICATIONS
                                                )
                                            }
                                        }
                                        // Set even when notifications were already granted, so the
                                        // check is skipped from then on.
                                        a9.f_2.e = true
                                    }

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }


                        }

                        loadStatuses()

                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val notificationPermissionLauncher =
        N(PermissionResultCallback(9, this), b_2(0))


    override fun y(context: Context) {

        // The language code comes from the "WhatsApp Status Save" preferences and defaults to
        // "en". super.y receives the locale-wrapped context, and it is skipped entirely when the
        // code is null.
        var lang =
            context.getSharedPreferences("WhatsApp Status Save", Context.MODE_PRIVATE)
                .getString("selectedLangCode", "en")
        if (lang != null) {
            val tempLang = LocaleHelper.setLocale(context, lang)
            super.y(tempLang)
        }

    }
}
