/*
 * Lets the user pick the app's display language from a fixed list, stores the choice and applies
 * it as a locale. attachBaseContext wraps the base context in the stored language before onCreate
 * runs, so resources load in that language. onCreate shows a banner ad only under network and
 * ad-setting checks, wires the next button, and fills a RecyclerView whose highlighted row comes
 * from the stored position. saveLanguage writes the position, code and name to preferences, then
 * applies the locale. The back button uses the firstRun flag and a status extra to pick the next
 * screen.
 */
package com.ixvanor.whatstatus.Activities

import app.ads.BannerAdHelper
import app.documents.LanguageItem
import app.ui.LanguageAdapter
import app.ui.handlers.ActionClickListener
import app.ui.handlers.AdDisplayLambda
import app.ui.handlers.LanguageSelectListener
import app.ui.handlers.languageSplashJob
import com.ixvanor.whatstatus.R
import com.ixvanor.whatstatus.databinding.ActivityLanguageBinding
import com.google.android.gms.internal.measurement.SharedPreferencesWrapper
import app.config.AppState
import app.prefs.SharedPreferencesUtils

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch

class LanguageActivity : AppCompatActivity() {

    lateinit var binding: ActivityLanguageBinding
    lateinit var sharedPreferencesUtils: SharedPreferencesUtils

    lateinit var selectedLanguageCodeAct: String
    lateinit var selectedLanguageNameAct: String
    lateinit var languageContext: Context
    lateinit var sharedPreference: SharedPreferencesWrapper
    private lateinit var sharePrefRemoteConfig: AppState
    var selectedPosition=0

    /**
     * Creates sharedPreferencesUtils from newBase because onCreate has not run yet; onCreate later
     * replaces it with one built on the activity. With no stored code, newBase is passed through
     * unchanged.
     */
    override fun attachBaseContext(newBase: Context) {
        sharedPreferencesUtils = SharedPreferencesUtils(newBase)

        val lang: String? = sharedPreferencesUtils.getSelectedLangCode()

        if (lang != null){
            val context: Context = SharedPreferencesUtils.setLocale(newBase, lang)
            languageContext = context
            super.attachBaseContext(context)
        } else {
            languageContext = newBase
            super.attachBaseContext(newBase)
        }
    }

    /**
     * With firstRun false or absent, the status extra picks the next screen. "selectLanguage" only
     * finishes. "secondTime" opens InAppPerchesActivity. Any other value, including a missing
     * extra, opens OnBoardingActivity2, since the null-safe equals returns false for null. With
     * firstRun true, the activity just closes.
     */
    override fun onBackPressed() {
        if (!sharedPreference.getBoolean("firstRun",false)){
            val status: String? = intent.getStringExtra("whatsAppStatus");
            if (!status.equals("selectLanguage")){
                if (status.equals("secondTime")){
                    startActivity(Intent(this,InAppPerchesActivity::class.java))
                }else{
                    startActivity(Intent(this,OnBoardingActivity2::class.java))
                }

            }
            finish()
        }else{
            finish()
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppThemeMain)
        sharedPreferencesUtils= SharedPreferencesUtils(this)
        // Must be assigned here, because onBackPressed reads it.
        sharedPreference=SharedPreferencesWrapper(this,22)
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs in lifecycleScope, so the job is cancelled when the activity is destroyed.
        lifecycleScope.launch { languageSplashJob() }
        sharePrefRemoteConfig= AppState(this)
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The first connected network decides; the banner stays hidden otherwise
        var adShown = false
        for (networkInfo in connectivityManager.allNetworkInfo) {
            if (networkInfo.state == NetworkInfo.State.CONNECTED) {
                // Both settings must allow it. For example, with ads enabled but ad-free set,
                // nothing loads, adShown stays false, and the banner is hidden below.
                if (sharePrefRemoteConfig.isAdEnabled()) {
                    if (!sharePrefRemoteConfig.isAdFree()) {
                        binding.bannerLayout.visibility = View.VISIBLE
                        BannerAdHelper.loadDefaultBannerAd(this, this, true,
                            AdDisplayLambda(
                                0, this
                            ))
                        adShown = true
                    }
                }
                // Stops at the first connected network whether or not an ad was loaded.
                break
            }
        }
        if (!adShown) {
            binding.bannerLayout.visibility = View.GONE
        }
        binding.layoutNext.setOnClickListener(
            ActionClickListener(
                0, this
            ))
        binding.langRecyclerId.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val languageItems: MutableList<LanguageItem> = ArrayList()
       // List order defines row positions, and the stored setSelectedLangPos indexes into it: 0 is
       // English, 3 is Chinese. With nothing stored, the default 0 selects English.
       val lng:MutableList<LanguageItem> = arrayListOf(             LanguageItem(R.drawable.english_flag, "English", "en"),


            LanguageItem(R.drawable.afrikaans_flag, "Afrikaans - Afrikaans", "af"),
            LanguageItem(R.drawable.arabic_flag, "Arabic - عربى", "ar"),
            LanguageItem(R.drawable.chinese_flag, "Chinese - 中文", "zh"),
            LanguageItem(R.drawable.czech_flag, "Czech - čeština", "cs"),
            LanguageItem(R.drawable.dutch_flag, "Dutch - Nederlands", "nl"),
            LanguageItem(R.drawable.french_flag, "French - français", "fr"),
            LanguageItem(R.drawable.german_flag, "German - Deutsche", "de"),
            LanguageItem(R.drawable.greek_flag, "Greek - Ελληνικά", "el"),
            LanguageItem(R.drawable.hindi_flag, "Hindi - हिन्दी", "hi"),
            LanguageItem(R.drawable.indonesian_flag, "Indonesian - bahasa Indonesia", "in"),
            LanguageItem(R.drawable.italian_flag, "Italian - italiano", "it"),
            LanguageItem(R.drawable.japanese_flag, "Japanese - 日本人", "ja"),
            LanguageItem(R.drawable.korean_flag, "Korean - 한국어", "ko"),
            LanguageItem(R.drawable.malay_flag, "Malay - Bahasa Melayu", "ms"),
            LanguageItem(R.drawable.norwegian_flag, "Norwegian - norsk", "no"),
            LanguageItem(R.drawable.persian_flag, "Persian - فارسی", "fa"),
            LanguageItem(R.drawable.portuguese_flag, "Portuguese - Português", "pt"),
            LanguageItem(R.drawable.russian_flag, "Russian - русский", "ru"),
            LanguageItem(R.drawable.spanish_flag, "Spanish - Español", "es"),
            LanguageItem(R.drawable.thai_flag, "Thai - ไทย", "th"),
            LanguageItem(R.drawable.vietnamese_flag, "Vietnamese -  Tiếng Việt", "vi") )


        val languageSelectListener = LanguageSelectListener(this)
        val languageAdapter = LanguageAdapter()

        languageAdapter.items = lng
        languageAdapter.activity = this
        // This local instance shadows the field. Only the adapter gets it, pointed at the
        // preferences file opened below.
        val sharedPreferencesUtils = SharedPreferencesUtils(this)
        languageAdapter.languageStore = sharedPreferencesUtils


        sharedPreferencesUtils.sharedPreferences = getSharedPreferences("WhatsApp Status Save", MODE_PRIVATE)
        // Reads the saved row position, defaulting to 0 when the key is missing.
        languageAdapter.selectedPosition = (sharedPreferencesUtils.sharedPreferences as SharedPreferences).getInt(
            "setSelectedLangPos",
            0
        )
        languageAdapter.listener = languageSelectListener



        binding.langRecyclerId.adapter = languageAdapter




    }
    /** Stores the chosen language (row position from the selection) and applies its locale. */
    fun applyLanguage(context: Context, languageCode: String, languageName: String) {
        // Stores whatever selectedPosition holds at call time. It starts at 0, and the arguments
        // supply only the code and name.
        saveLanguage(selectedPosition, languageCode, languageName)
    }

    /**
     * Writes three keys in turn, each through a fresh preferences handle and editor with apply().
     * apply() updates the in-memory values at once and writes to disk in the background. The
     * locale is then set from the code read back through getSelectedLangCode.
     */
    fun saveLanguage(position: Int, languageCode: String?, languageName: String?) {
        sharedPreferencesUtils.sharedPreferences = sharedPreferencesUtils.context.getSharedPreferences(sharedPreferencesUtils.prefName, MODE_PRIVATE)
        sharedPreferencesUtils.editor = sharedPreferencesUtils.sharedPreferences?.edit()
        sharedPreferencesUtils.editor?.putInt("setSelectedLangPos", position)
        sharedPreferencesUtils.editor?.apply()

        sharedPreferencesUtils.sharedPreferences = sharedPreferencesUtils.context.getSharedPreferences(sharedPreferencesUtils.prefName, MODE_PRIVATE)
        sharedPreferencesUtils.editor = sharedPreferencesUtils.sharedPreferences?.edit()
        sharedPreferencesUtils.editor?.putString("selectedLangCode", languageCode)
        sharedPreferencesUtils.editor?.apply()

        sharedPreferencesUtils.sharedPreferences = sharedPreferencesUtils.context.getSharedPreferences(sharedPreferencesUtils.prefName, MODE_PRIVATE)
        sharedPreferencesUtils.editor = sharedPreferencesUtils.sharedPreferences?.edit()
        sharedPreferencesUtils.editor?.putString("selectedLangName", languageName)
        sharedPreferencesUtils.editor?.apply()

        // Uses the same helper that attachBaseContext uses to apply a language code.
        SharedPreferencesUtils.setLocale(
            this,
            sharedPreferencesUtils.getSelectedLangCode()
        )

    }
    companion object {
        const val defaultFlags = 0
    }
}
