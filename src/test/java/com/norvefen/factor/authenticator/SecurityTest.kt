/*
 * Checks the settings menu, PIN setup and PIN lock, biometric prompt routing and the FLAG_SECURE
 * screenshot switch. Small helpers read what a screen did: opened gives the class name of the next
 * plain or for-result start, events collects messages logged under the FirebaseAnalytics tag, and
 * secure tests the window flag. Switches on SecurityActivity are flipped directly through
 * isChecked. The screens they request are started from the captured intent, and results are
 * replayed with receiveResult, so the test drives both sides of each exchange. PIN, biometric and
 * screenshot state live in PrefsManager and carry over to screens and launches started later in
 * the same test.
 */
package com.norvefen.factor.authenticator

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager.Authenticators
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.norvefen.factor.authenticator.activities.AppearanceActivity
import com.norvefen.factor.authenticator.activities.BackupActivity
import com.norvefen.factor.authenticator.activities.BiometricActivity
import com.norvefen.factor.authenticator.activities.DashboardActivity
import com.norvefen.factor.authenticator.activities.PINSetupActivity
import com.norvefen.factor.authenticator.activities.PinLockActivity
import com.norvefen.factor.authenticator.activities.SecurityActivity
import com.norvefen.factor.authenticator.activities.SettingsActivity
import com.norvefen.factor.authenticator.activities.SubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Settings, security, the PIN, biometrics and screenshot protection. */
@RunWith(RobolectricTestRunner::class)
class SecurityTest : AppTestSupport() {

    /**
     * Masks the window flags with FLAG_SECURE; a nonzero result means the window blocks
     * screenshots. The infix and binds tighter than !=, so the mask is applied before the
     * comparison.
     */
    private fun Activity.secure() = window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0

    /**
     * Tries a plain start first and falls back to a for-result start. If neither was recorded, the
     * second branch throws and the test fails.
     */
    private fun opened(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className
        ?: shadowOf(activity).nextStartedActivityForResult.intent.component!!.className

    /**
     * Event names are read back from log messages under this tag. The check at the end therefore
     * only needs each name to appear somewhere in the joined text.
     */
    private fun events() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

    @Test
    fun eachSettingsEntryOpensItsScreenOrDialogAndLogsItsEvent() {
        val settings = start<SettingsActivity>(SettingsActivity::class.java)
        // Each of the three rows must open its own screen. Reading nextStartedActivity removes it
        // from Robolectric's queue, so each tap's start is read fresh and is not the previous one.
        mapOf(
            R.id.security_tv to SecurityActivity::class.java,
            R.id.backup_tv to BackupActivity::class.java,
            R.id.appearance_tv to AppearanceActivity::class.java
        ).forEach { (row, screen) ->
            tap(settings.view(row))
            assertEquals(screen.name, opened(settings))
        }
        tap(settings.view(R.id.privacyPolicy_TV))
        assertEquals(settings.getString(R.string.privacy_policy), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        tap(settings.view(R.id.about_tv))
        assertEquals("1.10", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_version).text)

        tap(settings.view(R.id.share_tv))
        // Share goes through a chooser. Its EXTRA_INTENT carries text that contains the app name
        // and the store listing for this package.
        val chooser = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(settings.getString(R.string.app_name)))
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://play.google.com/store/apps/details?id=${context.packageName}"))

        tap(settings.view(R.id.rateUS_tv))
        assertEquals(Uri.parse("market://details?id=${context.packageName}"), shadowOf(settings).nextStartedActivity.data)
        // Without a store app the web page opens.
        shadowOf(context).checkActivities(true)
        // With checkActivities on, starting an intent that nothing resolves throws, so the market
        // URI can no longer open. A browser resolver registered only for this web URI makes it the
        // start that succeeds.
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=${context.packageName}"))
        shadowOf(context.packageManager).addResolveInfoForIntent(web, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        tap(settings.view(R.id.rateUS_tv))
        assertEquals(web.data, shadowOf(settings).nextStartedActivity.data)

        // All seven event names are checked against one joined string. Each name is passed as the
        // assertion message, so a failure shows which event was missing.
        val logged = events().joinToString()
        listOf("settings_security", "settings_backup", "settings_appearance", "settings_privacy_policy",
            "settings_about", "settings_share", "settings_rate_us").forEach { assertTrue(it, logged.contains(it)) }
    }

    /**
     * Fills both fields and taps submit. The toast after each call shows which rule the pair
     * broke.
     */
    private fun setPin(setup: PINSetupActivity, pin: String, confirm: String) {
        setup.view<EditText>(R.id.pin_edit_text).setText(pin)
        setup.view<EditText>(R.id.confirm_pin_edit_text).setText(confirm)
        tap(setup.view(R.id.btn_set_pin))
    }

    @Test
    fun pinSetupChecksItsFieldsAndAStoredPinLocksTheNextLaunch() {
        val security = start<SecurityActivity>(SecurityActivity::class.java)
        // Checking pinBtn only starts PIN setup for a result and stores nothing yet. The setup
        // screen is then started from that captured intent.
        security.view<CompoundButton>(R.id.pinBtn).isChecked = true
        val setupIntent = shadowOf(security).nextStartedActivityForResult.intent
        val setup = start<PINSetupActivity>(setupIntent)
        setPin(setup, "", "")
        assertEquals("Please enter and confirm your PIN", ShadowToast.getTextOfLatestToast())
        setPin(setup, "1234", "1235")
        assertEquals("PINs do not match", ShadowToast.getTextOfLatestToast())
        assertEquals("", setup.view<EditText>(R.id.pin_edit_text).text.toString())
        // The checks go in order: empty fields, then mismatch, then length. This three-digit pair
        // matches, but it still fails on length.
        setPin(setup, "123", "123")
        assertEquals("PIN must contains 4 digits", ShadowToast.getTextOfLatestToast())
        setPin(setup, "2580", "2580")
        assertEquals("PIN set successfully", ShadowToast.getTextOfLatestToast())
        assertEquals(DashboardActivity::class.java.name, nextScreen(setup).component!!.className)
        // The PIN reads back through the encrypted accessor, yet no raw value in
        // authenticator_prefs equals it, so it is not kept there as plain text.
        assertEquals("2580", PrefsManager.getEncryptedString(context, "PIN_KEY"))
        assertFalse(context.getSharedPreferences("authenticator_prefs", 0).all.values.contains("2580"))
        // Replaying RESULT_OK to the security screen makes changePinLayout visible.
        shadowOf(security).receiveResult(setupIntent, Activity.RESULT_OK, null)
        assertEquals(View.VISIBLE, security.view<View>(R.id.changePinLayout).visibility)

        // Relaunch: the PIN lock, then the dashboard with the right PIN.
        PrefsManager.insertBoolean(context, "IS_INTRO_DONE", true)
        // With the intro done and a PIN stored, the launcher's next screen is the PIN lock, and
        // the correct PIN opens the dashboard.
        val lock = start<PinLockActivity>(nextScreen(start(launcherIntent())))
        lock.view<EditText>(R.id.pin_edit_text).setText("2580")
        tap(lock.view(R.id.btn_submit))
        assertEquals(DashboardActivity::class.java.name, nextScreen(lock).component!!.className)

        // Change PIN asks the current one, then opens setup.
        tap(security.view(R.id.changePinLayout))
        // Opened from the security screen, the same lock screen opens PIN setup after the correct
        // PIN, not the dashboard. Its destination therefore depends on which screen opened it.
        val change = start<PinLockActivity>(nextScreen(security))
        change.view<EditText>(R.id.pin_edit_text).setText("2580")
        tap(change.view(R.id.btn_submit))
        assertEquals(PINSetupActivity::class.java.name, nextScreen(change).component!!.className)

        // Off removes the PIN: the next launch does not ask.
        security.view<CompoundButton>(R.id.pinBtn).isChecked = false
        assertFalse(PrefsManager.containEncryptedString(context, "PIN_KEY"))
        // With the PIN removed and no biometric lock or purchase stored, the launch goes to the
        // subscription screen.
        assertEquals(SubscriptionActivity::class.java.name, nextScreen(start(launcherIntent())).component!!.className)
    }

    @Test
    fun threeWrongPinsLockTheScreenForThirtySecondsEvenWhenReopened() {
        // Each wrong PIN lowers a count that starts at 3. The third wrong entry hides submit,
        // disables the field and starts a 30 s lockout.
        PrefsManager.insertEncryptedString(context, "PIN_KEY", "2580")
        val lock = start<PinLockActivity>(PinLockActivity::class.java)
        val pin = lock.view<EditText>(R.id.pin_edit_text)
        pin.setText("1111")
        tap(lock.view(R.id.btn_submit))
        assertEquals("Incorrect PIN. 2 attempts remaining.", ShadowToast.getTextOfLatestToast())
        pin.setText("1111")
        tap(lock.view(R.id.btn_submit))
        assertEquals("Incorrect PIN. 1 attempts remaining.", ShadowToast.getTextOfLatestToast())
        pin.setText("1111")
        tap(lock.view(R.id.btn_submit))
        assertEquals("No attempts remaining. Please try again after 30 seconds.", ShadowToast.getTextOfLatestToast())
        assertEquals(View.INVISIBLE, lock.view<View>(R.id.btn_submit).visibility)
        assertFalse(pin.isEnabled)

        // A newly started lock screen still shows the lockout, with the tv_time countdown visible,
        // so the lockout outlives the activity instance. Idling for 31 s covers the 30 s lockout,
        // after which submit and the field come back.
        val reopened = start<PinLockActivity>(PinLockActivity::class.java)
        assertEquals(View.INVISIBLE, reopened.view<View>(R.id.btn_submit).visibility)
        assertEquals(View.VISIBLE, reopened.view<View>(R.id.tv_time).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals(View.VISIBLE, reopened.view<View>(R.id.btn_submit).visibility)
        assertTrue(reopened.view<EditText>(R.id.pin_edit_text).isEnabled)
    }

    @Test
    fun screensStaySecureUntilScreenshotsAreAllowed() {
        val dashboard = start<DashboardActivity>(DashboardActivity::class.java)
        // Screens open with FLAG_SECURE set while the screenshot switch is off.
        assertTrue(dashboard.secure())
        val security = start<SecurityActivity>(SecurityActivity::class.java)
        assertTrue(security.secure())
        // Checking screenShotBtn clears the flag on the current window at once, and the setting is
        // remembered: a later screen opens unsecured, and a new security screen shows the switch
        // on. Unchecking it sets the flag again.
        security.view<CompoundButton>(R.id.screenShotBtn).isChecked = true
        assertFalse(security.secure())
        assertFalse(start<BackupActivity>(BackupActivity::class.java).secure())
        assertTrue(start<SecurityActivity>(SecurityActivity::class.java).view<CompoundButton>(R.id.screenShotBtn).isChecked)
        security.view<CompoundButton>(R.id.screenShotBtn).isChecked = false
        assertTrue(security.secure())
        assertTrue(start<PINSetupActivity>(PINSetupActivity::class.java).secure())
    }

    /**
     * setCanAuthenticate(false) gives a device that cannot authenticate. When enrolled is true,
     * the authenticator type is also set to BIOMETRIC_STRONG.
     */
    private fun enrolBiometrics(enrolled: Boolean) {
        val manager = context.getSystemService(android.hardware.biometrics.BiometricManager::class.java)
        val shadow = Shadow.extract<ShadowBiometricManager>(manager)
        shadow.setCanAuthenticate(enrolled)
        if (enrolled) shadow.setAuthenticatorType(Authenticators.BIOMETRIC_STRONG)
    }

    @Test
    fun aScreenLockWithoutBiometricsTurnsTheLockOn() {
        val manager = context.getSystemService(android.hardware.biometrics.BiometricManager::class.java)
        Shadow.extract<ShadowBiometricManager>(manager).apply { setCanAuthenticate(true); setAuthenticatorType(Authenticators.DEVICE_CREDENTIAL) }
        val prompt = start<BiometricActivity>(BiometricActivity::class.java)
        // allowedAuthenticators is a bit mask, so only the DEVICE_CREDENTIAL bit is tested and not
        // the whole value.
        assertTrue(ShadowBiometricPrompt.getCurrentPrompt()!!.allowedAuthenticators and Authenticators.DEVICE_CREDENTIAL != 0)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        settle()
        assertTrue(prompt.isFinishing)
        // A successful prompt backed only by the device screen lock still turns biometricLock on.
        assertTrue(PrefsManager.getBoolean(context, "biometricLock"))
    }

    @Test
    fun biometricLockIsTurnedOnFromSecurityAndUnlocksTheLaunch() {
        enrolBiometrics(false)
        val unsupported = start<BiometricActivity>(BiometricActivity::class.java)
        assertEquals("Biometric authentication is not supported on this device", ShadowToast.getTextOfLatestToast())
        // When authentication is unavailable, the prompt screen shows a toast and finishes.
        assertTrue(unsupported.isFinishing)

        enrolBiometrics(true)
        val security = start<SecurityActivity>(SecurityActivity::class.java)
        security.view<CompoundButton>(R.id.biometricBtn).isChecked = true
        // As with the PIN, the switch only requests the prompt for a result. The prompt's own
        // success is what writes biometricLock.
        val promptIntent = shadowOf(security).nextStartedActivityForResult.intent
        val prompt = start<BiometricActivity>(promptIntent)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        settle()
        assertTrue(prompt.isFinishing)
        assertTrue(PrefsManager.getBoolean(context, "biometricLock"))
        // A replayed RESULT_CANCELED after the successful prompt still leaves the switch checked.
        shadowOf(security).receiveResult(promptIntent, Activity.RESULT_CANCELED, null)
        assertTrue(security.view<CompoundButton>(R.id.biometricBtn).isChecked)

        // The PIN lock offers the fingerprint; the launch goes through the prompt.
        PrefsManager.insertEncryptedString(context, "PIN_KEY", "2580")
        val lock = start<PinLockActivity>(PinLockActivity::class.java)
        // The fingerprint icon on the PIN lock opens the prompt tagged fromWhere PinLock, unlike
        // the Launcher tag that a launch uses.
        tap(lock.view(R.id.fingerPrintIV))
        assertEquals("PinLock", nextScreen(lock).getStringExtra("fromWhere"))
        // Removing the PIN makes the launch choose the biometric prompt, and success there
        // continues to the dashboard.
        PrefsManager.remove(context, "PIN_KEY")
        PrefsManager.insertBoolean(context, "IS_INTRO_DONE", true)
        val fromLaunch = start<BiometricActivity>(nextScreen(start(launcherIntent())))
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        settle()
        assertEquals(DashboardActivity::class.java.name, nextScreen(fromLaunch).component!!.className)

        // An error closes the prompt; off removes the lock.
        val cancelled = start<BiometricActivity>(BiometricActivity::class.java)
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(5, "Cancelled")
        settle()
        assertTrue(cancelled.isFinishing)
        // Unchecking removes the biometricLock key entirely instead of writing false, and the PIN
        // lock then hides fingerPrintIV.
        security.view<CompoundButton>(R.id.biometricBtn).isChecked = false
        assertFalse(PrefsManager.containString(context, "biometricLock"))
        assertEquals(View.GONE, start<PinLockActivity>(PinLockActivity::class.java).view<View>(R.id.fingerPrintIV).visibility)
    }
}
