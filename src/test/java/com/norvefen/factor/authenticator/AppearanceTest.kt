/*
 * Checks that the choices made on the appearance screen take effect: the theme is saved and
 * applied as the night mode, the compact style gives compact rows, and hidden codes stay masked
 * apart from a short reveal. The dashboard is used to add one scanned account so that a row exists
 * to check.
 */
package com.norvefen.factor.authenticator

import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.norvefen.factor.authenticator.activities.AppearanceActivity
import com.norvefen.factor.authenticator.activities.DashboardActivity
import com.norvefen.factor.authenticator.adapters.CodesAdapter
import com.norvefen.factor.authenticator.fragments.AddAccountFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The theme, the list style and hidden codes, as the dashboard shows them. */
@RunWith(RobolectricTestRunner::class)
class AppearanceTest : AppTestSupport() {

    /**
     * Opens the chooser dialog of a settings row and taps one of its options.
     */
    private fun pick(appearance: AppearanceActivity, row: Int, choice: Int) {
        tap(appearance.view(row))
        tap(ShadowDialog.getLatestDialog().findViewById(choice))
    }

    @Test
    fun appearanceChoicesShowOnTheDashboard() {
        val appearance = start<AppearanceActivity>(AppearanceActivity::class.java)
        // With preferences reset for each test, the theme starts as Auto.
        assertEquals("Auto", appearance.view<TextView>(R.id.themeSub_TV).text)
        pick(appearance, R.id.themeLayout, R.id.btn_dark)
        // The choice is both saved under darkMode and applied to AppCompatDelegate straight away.
        assertEquals("Dark", PrefsManager.getString(context, "darkMode", "Auto"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        pick(appearance, R.id.themeLayout, R.id.btn_auto)
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())

        // A newly started appearance screen sets the list style and hides codes for the dashboard.
        val styled = start<AppearanceActivity>(AppearanceActivity::class.java)
        pick(styled, R.id.listStyleLayout, R.id.btn_compact)
        assertEquals("Compact", styled.view<TextView>(R.id.listStyleSub_TV).text)
        styled.view<CompoundButton>(R.id.hideTokenBtn).isChecked = true

        val dashboard = start<DashboardActivity>(DashboardActivity::class.java)
        // Adds one account by handing the scanner fragment a result, without using a real camera.
        tap(dashboard.view(R.id.btn_add))
        (dashboard.supportFragmentManager.findFragmentByTag("ScannerFragment") as AddAccountFragment)
            .handleResult(Result("otpauth://totp/erin?secret=JBFHX9CSUMMI2IFV&issuer=Site", null, null, BarcodeFormat.QR_CODE))
        val list = dashboard.view<RecyclerView>(R.id.rv)
        waitFor("the account") { rows(list).size == 1 }
        // The compact style picks the adapter's compact row type.
        assertTrue(list.findViewHolderForAdapterPosition(0) is CodesAdapter.CompactViewHolder)

        // Hidden: masked until the eye is tapped, shown for 5 s, then masked again.
        val masked = { rows(list)[0].findViewById<TextView>(R.id.tv_code).transformationMethod is PasswordTransformationMethod }
        // Hidden codes start masked, and the eye icon that reveals them is shown.
        assertTrue(masked())
        assertEquals(View.VISIBLE, rows(list)[0].findViewById<View>(R.id.hideIV).visibility)
        tap(rows(list)[0].findViewById(R.id.hideIV))
        // One second after the tap, well inside the 5 s window, the code shows in plain text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertFalse(masked())
        // Six seconds after the tap the window has ended and the code is masked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(masked())
    }
}
