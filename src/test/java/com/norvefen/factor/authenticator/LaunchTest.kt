/*
 * Checks which screen the launcher opens next under different stored state, along with the intro
 * pager and the subscription screen. launch starts the launcher intent and returns the intent that
 * screen started. Each test therefore seeds PrefsManager flags, a PIN, owned purchases or network
 * state first, then reads the chosen class name and its extras. Timers are driven by idling the
 * main looper for fixed durations, which lets the tests see the splash's delayed fallback and the
 * intro's ad loading. Stored flags and purchases persist within a test, so a later launch in the
 * same test sees what earlier steps wrote.
 */
package com.norvefen.factor.authenticator

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.norvefen.factor.authenticator.activities.BiometricActivity
import com.norvefen.factor.authenticator.activities.DashboardActivity
import com.norvefen.factor.authenticator.activities.OnBoardingActivity
import com.norvefen.factor.authenticator.activities.PinLockActivity
import com.norvefen.factor.authenticator.activities.SubscriptionActivity
import com.norvefen.factor.authenticator.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The splash's routing, the intro and the subscription screen. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest : AppTestSupport() {

    /**
     * Returns only the intent the splash started and drops the splash activity, so callers inspect
     * the target class and extras.
     */
    private fun launch(): Intent = nextScreen(start(launcherIntent()))

    @Test
    fun aClosedIntroStopsTryingToShowItsAd() {
        val intro = start<OnBoardingActivity>(OnBoardingActivity::class.java)
        // The intro is closed before its ad can arrive, and the looper is then idled for three
        // seconds. This checks that a late ad load adds no view to ad_native on the closed screen.
        close(intro)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(0, intro.view<android.view.ViewGroup>(R.id.ad_native).childCount)
    }

    @Test
    fun freshInstallGoesFromTheIntroThroughTheSubscriptionScreenToTheDashboard() {
        val splash = start<android.app.Activity>(launcherIntent())
        val intro = start<OnBoardingActivity>(nextScreen(splash))
        // The splash moves on once: its 10 s fallback opens nothing more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertNull(shadowOf(splash).nextStartedActivity)
        val pager = intro.view<ViewPager>(R.id.view_pager)
        val next = intro.view<View>(R.id.btn_next)
        // The pager holds four pages, and btn_next stays invisible until the last page, index 3,
        // is shown.
        assertEquals(4, pager.adapter!!.count)
        assertEquals(View.INVISIBLE, next.visibility)
        assertEquals(View.VISIBLE, intro.view<View>(R.id.native_card).visibility)
        // The native ad view is added after the screen starts, so the test polls until ad_native
        // has exactly one child.
        waitFor("the native ad") { intro.view<android.view.ViewGroup>(R.id.ad_native).childCount == 1 }

        pager.currentItem = 3
        settle()
        // A ViewPager keeps only the current page and its neighbours as children. The test
        // collects the headings of the pages present, and the fourth heading only has to be among
        // them.
        val headings = (0 until pager.childCount).map {
            pager.getChildAt(it).findViewById<TextView>(R.id.topText).text.toString()
        }
        assertTrue(headings.contains(intro.getString(R.string.intro_4_heading)))
        assertEquals(View.VISIBLE, next.visibility)
        tap(next)
        // Finishing the intro writes IS_INTRO_DONE, which the later launch in this test reads to
        // skip the intro.
        assertTrue(PrefsManager.getBoolean(context, "IS_INTRO_DONE"))
        val toPlans = nextScreen(intro)
        assertEquals("onBoarding", toPlans.getStringExtra("from"))

        val plans = start<SubscriptionActivity>(toPlans)
        tap(plans.view(R.id.continueBtn))
        // The paid plan is unavailable here, so continueBtn only shows a toast and leaves
        // Constants.isSubscribed false. continueWithAdsBtn is the way on to the dashboard.
        assertEquals("This plan is not available right now", ShadowToast.getTextOfLatestToast())
        assertFalse(Constants.isSubscribed)
        tap(plans.view(R.id.continueWithAdsBtn))
        assertEquals(DashboardActivity::class.java.name, nextScreen(plans).component!!.className)
        assertTrue(plans.isFinishing)

        // A later launch skips the intro.
        val again = launch()
        assertEquals(SubscriptionActivity::class.java.name, again.component!!.className)
        // The from extra records where the subscription screen was opened from. The value splash
        // is what makes back-press continue to the dashboard in the next test.
        assertEquals("splash", again.getStringExtra("from"))
    }

    @Test
    fun backOnTheSubscriptionScreenFromTheSplashGoesToTheDashboardAndFromTheDashboardJustCloses() {
        val fromSplash = start<SubscriptionActivity>(SubscriptionActivity::class.java,
            Intent().putExtra("from", "splash"))
        // With from set to splash, back opens the dashboard. With no extra, back only finishes the
        // screen and starts nothing.
        fromSplash.onBackPressed()
        assertEquals(DashboardActivity::class.java.name, nextScreen(fromSplash).component!!.className)

        val fromDashboard = start<SubscriptionActivity>(SubscriptionActivity::class.java)
        fromDashboard.onBackPressed()
        assertTrue(fromDashboard.isFinishing)
        assertNull(shadowOf(fromDashboard).nextStartedActivity)
    }

    @Test
    fun aStoredPinOpensThePinLockAndABiometricLockOpensThePrompt() {
        PrefsManager.insertBoolean(context, "IS_INTRO_DONE", true)
        PrefsManager.insertBoolean(context, "biometricLock", true)
        // The biometric lock alone routes the launch to BiometricActivity, tagged fromWhere
        // Launcher. Once a PIN is also stored, the PIN lock is chosen first.
        val biometric = launch()
        assertEquals(BiometricActivity::class.java.name, biometric.component!!.className)
        assertEquals("Launcher", biometric.getStringExtra("fromWhere"))

        PrefsManager.insertEncryptedString(context, "PIN_KEY", "1234")
        assertEquals(PinLockActivity::class.java.name, launch().component!!.className)
    }

    @Test
    fun aSubscriberGoesStraightToTheDashboardWithoutAds() {
        // ownedPurchases is a mutable list on BillingClient here. Adding one acknowledged purchase
        // makes the launch mark the user as subscribed and record the purchase token.
        BillingClient.ownedPurchases += Purchase("token-1", listOf("monthly"), isAcknowledged = true)
        PrefsManager.insertBoolean(context, "IS_INTRO_DONE", true)
        val dashboard = launch()
        assertEquals(DashboardActivity::class.java.name, dashboard.component!!.className)
        assertTrue(Constants.isSubscribed)
        assertEquals("token-1", Constants.previousPurchaseToken)
        // The subscriber's dashboard hides bannerLayout.
        assertEquals(View.GONE, start<DashboardActivity>(dashboard).view<View>(R.id.bannerLayout).visibility)
    }

    @Test
    fun theSavedThemeIsApplied() {
        PrefsManager.insertString(context, "darkMode", "Dark")
        launch()
        // Each launch applies the stored darkMode string to AppCompatDelegate's default night
        // mode. Writing Dark and then Light flips it from MODE_NIGHT_YES to MODE_NIGHT_NO.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        PrefsManager.insertString(context, "darkMode", "Light")
        launch()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun offlineTheSplashShowsTheNoInternetDialogAndRetryMovesOn() {
        val connectivity = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Clearing both the mobile and the Wi-Fi network info makes the device look offline, so
        // the splash shows its dialog and starts nothing.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null)
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null)
        val splash = start<android.app.Activity>(launcherIntent())
        assertNull(shadowOf(splash).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        // A connected Wi-Fi entry is restored before Retry is clicked, so the connectivity check
        // passes on the second try.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        dialog.findViewById<View>(R.id.btn_retry).performClick()
        settle()
        assertFalse(dialog.isShowing)
        // A retry shows no app-open ad, so the splash moves on after its 10 s wait.
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // After the 10 s wait, this fresh install with no IS_INTRO_DONE flag goes to the intro.
        assertEquals(OnBoardingActivity::class.java.name, nextScreen(splash).component!!.className)
    }
}
