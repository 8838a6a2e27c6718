/*
 * Decides which screen opens at launch, after ad consent and ads have had a chance to run.
 * onCreate applies the saved night mode, starts a subscription check, registers for ad events and
 * calls getUserConsent. That method checks the network (offering a retry dialog when offline),
 * asks the consent manager for an update value, and on each branch calls loadAllAds once, guarded
 * by isMobileAdsInitializeCalled. loadAllAds sets up ads and a 10-second fallback.
 * goToNextActivity is reached from ad events posted over EventBus or from that fallback, and the
 * shared Constants.hasMoveToNext flag together with isAdShowing lets just one call navigate and
 * finish.
 */
package com.norvefen.factor.authenticator.activities

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.norvefen.factor.authenticator.PrefsManager
import com.norvefen.factor.authenticator.R
import com.norvefen.factor.authenticator.ads.AdsManagerAdmob
import com.norvefen.factor.authenticator.ads.AppOpenAdsEvents
import com.norvefen.factor.authenticator.databinding.ActivityLauncherBinding
import com.norvefen.factor.authenticator.db.DAO
import com.norvefen.factor.authenticator.db.UsersDatabase
import com.norvefen.factor.authenticator.utils.AppUtils
import com.norvefen.factor.authenticator.utils.BillingClientHelper
import com.norvefen.factor.authenticator.utils.Constants
import com.norvefen.factor.authenticator.utils.GoogleMobileAdsConsentManager
import com.norvefen.factor.authenticator.utils.checkScreenShots
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LauncherActivity : AppCompatActivity() {
    /**
     * Each consent branch flips this with getAndSet, so loadAllAds runs at most once per activity
     * instance, even when getUserConsent is run again from the retry dialog.
     */
    internal val isMobileAdsInitializeCalled = AtomicBoolean(false)
    val TAG = javaClass.simpleName
    /**
     * True from AD_SHOWED until SUBSCRIBED, AD_FAILED or AD_DISMISSED arrives; while true
     * goToNextActivity does nothing, so the fallback timer cannot leave while an open-app ad is on
     * screen.
     */
    private var isAdShowing = false
    private var db: UsersDatabase? = null
    private var dao: DAO? = null
    private var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager? = null
    private lateinit var binding: ActivityLauncherBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLauncherBinding.inflate(layoutInflater)
        setContentView (binding.root)

        BillingClientHelper.checkIfUserIsSubscribed(this@LauncherActivity)

        // hasMoveToNext lives in shared Constants and may still be true from an earlier launch in
        // the same process; without this reset goToNextActivity would never navigate.
        Constants.hasMoveToNext = false
        checkForMode()

        // Registered before getUserConsent so the ad events raised while showing the open-app ad
        // reach onMessageEvent.
        EventBus.getDefault().register(this)
        checkScreenShots()
        getUserConsent(true)
    }

     /**
      * Ads are initialized on an IO coroutine, then the intro check and the open-app ad run back
      * on the main thread. The fallback timer is posted at once, not after initialization, so
      * navigation happens within 10 seconds unless an ad is on screen then.
      */
     fun loadAllAds(shouldShowOpenAppAd: Boolean){
        Log.e(TAG, "loadAllAds: ", )
        CoroutineScope(Dispatchers.IO).launch {

            AdsManagerAdmob.initializeAds(this@LauncherActivity)

            withContext(Dispatchers.Main){
                // The onboarding native ad is preloaded only while the intro is not done, because
                // OnBoardingActivity is then the screen goToNextActivity opens.
                if(!PrefsManager.getBoolean(this@LauncherActivity, "IS_INTRO_DONE")){
                   AdsManagerAdmob.loadNativeForOnBoarding(this@LauncherActivity)
                }

                if(shouldShowOpenAppAd) {
                    AdsManagerAdmob.showOpenAppAd(this@LauncherActivity)
                }
            }
        }

        // Move on anyway if no ad event has done so within the delay
        Handler( Looper.getMainLooper()).postDelayed({
            goToNextActivity()
        },10000)
    }

    /**
     * Routing: intro not done opens OnBoardingActivity; otherwise a stored encrypted PIN_KEY opens
     * PinLockActivity, else a "biometricLock" string opens BiometricActivity, else subscribers get
     * DashboardActivity and others SubscriptionActivity with from=splash. Example: intro done, not
     * subscribed, no PIN, no biometric lock gives SubscriptionActivity.
     */
    private fun goToNextActivity() {
        if(!Constants.hasMoveToNext && !isAdShowing) {
            Log.e(TAG, "goToNextActivity: ", )
            // Set before starting the next screen so a later call from the timer or another ad
            // event stops at the guard.
            Constants.hasMoveToNext = true
            if (PrefsManager.getBoolean(this, "IS_INTRO_DONE")) {
                if (Constants.isSubscribed) {
                    if (PrefsManager.containEncryptedString(this, "PIN_KEY")) {
                        startActivity(Intent(this, PinLockActivity::class.java))
                    } else {
                        if (PrefsManager.containString(
                                this,
                                "biometricLock"
                            )
                        ) {
                            startActivity(
                                Intent(this, BiometricActivity::class.java).putExtra(
                                    "fromWhere",
                                    "Launcher"
                                )
                            )
                        } else {
                            startActivity(
                                Intent(
                                    this@LauncherActivity,
                                    DashboardActivity::class.java
                                )
                            )
                        }
                    }
                } else {
                    if (PrefsManager.containEncryptedString(this, "PIN_KEY")) {
                        startActivity(Intent(this, PinLockActivity::class.java))
                    } else {
                        if (PrefsManager.containString(
                                this,
                                "biometricLock"
                            )
                        ) {
                            startActivity(
                                Intent(this, BiometricActivity::class.java).putExtra(
                                    "fromWhere",
                                    "Launcher"
                                )
                            )
                        } else {
                            startActivity(
                                Intent(this, SubscriptionActivity::class.java).putExtra(
                                    "from",
                                    "splash"
                                )
                            )
                        }
                    }
                }
            } else {
                startActivity(Intent(this, OnBoardingActivity::class.java))
            }
            // Finishing keeps the launcher off the back stack, so Back from the next screen does
            // not return here.
            finish()
        }
    }

    /**
     * Offline stops here with the dialog and no ads or timer. Online, update value 2 runs the
     * consent form, 3 marks the region as EEA and loads ads directly, and any other value just
     * loads ads.
     */
    private fun getUserConsent(shouldShowOpenAppAd: Boolean) {
        if(!AppUtils.isNetworkOnline(this)){
            showNoInternetDialog()
            return
        }
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this)
        googleMobileAdsConsentManager?.checkUpdate(this) { updateValue ->
            when (updateValue) {
                2 -> {
                    googleMobileAdsConsentManager!!.gatherConsent(
                        this,
                        object : GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener {
                            override fun consentLoadedFailed() {
                                Log.e("GDPR", "consentLoadedFailed: ", )
                                if (!isMobileAdsInitializeCalled.getAndSet(true)) {
                                    loadAllAds(shouldShowOpenAppAd)
                                }
                            }

                            // A dismissed consent form also marks the region as EEA but loads ads
                            // with false, so no open-app ad is shown afterwards.
                            override fun onConsentDismiss() {
                                Log.e("GDPR", "onConsentDismiss: ", )
                                Constants.isRegionEEA = true
                                if (!isMobileAdsInitializeCalled.getAndSet(true)) {
                                    loadAllAds(false)
                                }
                            }
                        })
                }

                3 -> {
                    Constants.isRegionEEA = true
                    if (!isMobileAdsInitializeCalled.getAndSet(true)) {
                        loadAllAds(shouldShowOpenAppAd)
                    }
                }
                else -> {
                    if (!isMobileAdsInitializeCalled.getAndSet(true)) {
                        loadAllAds(shouldShowOpenAppAd)
                    }
                }
            }
        }
    }

    /**
     * Full-screen, transparent, untitled dialog; Retry dismisses it and reruns the consent check
     * with false, so a retried launch never shows an open-app ad.
     */
    private fun showNoInternetDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_no_internet)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        // Back closes the dialog and the app, but a tap outside does nothing.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnCancelListener { finish() }
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = LinearLayout.LayoutParams.FILL_PARENT
        layoutParams.height = LinearLayout.LayoutParams.FILL_PARENT

        dialog.findViewById<TextView>(R.id.btn_retry).setOnClickListener {
            dialog.dismiss()
            getUserConsent(false)
        }

        dialog.show()
        dialog.window!!.attributes = layoutParams
    }

    /**
     * Delivered on the main thread. AD_SHOWED blocks navigation; SUBSCRIBED, AD_FAILED and
     * AD_DISMISSED clear the block and try to navigate; AD_LOADED is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AppOpenAdsEvents) {
        Log.e(TAG, "onMessageEvent: $event", )
        when (event) {
            AppOpenAdsEvents.AD_LOADED -> {

            }
            AppOpenAdsEvents.SUBSCRIBED -> {
                isAdShowing = false
                goToNextActivity()
            }
            AppOpenAdsEvents.AD_FAILED -> {
                isAdShowing = false
                goToNextActivity()
            }
            AppOpenAdsEvents.AD_DISMISSED -> {
                isAdShowing = false
                goToNextActivity()
            }
            AppOpenAdsEvents.AD_SHOWED -> {
                isAdShowing = true
            }
        }
    }

    override fun onDestroy() {
        // Matches the registration in onCreate so EventBus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Reads "darkMode" with "Auto" as the default; any other stored value leaves the night mode as
     * it was.
     */
    private fun checkForMode() {
        val darkMode = PrefsManager.getString(this,"darkMode","Auto")
        when(darkMode){
            "Light" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            "Dark" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            "Auto" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }
}
