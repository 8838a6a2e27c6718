/*
 * Tests the dashboard end to end: adding accounts by typing, scanning or picking an image, the
 * codes each row shows and how they change with the clock, searching, copying and deleting, and
 * the premium, settings and exit controls. Scans are simulated by calling handleResult on the
 * AddAccountFragment the add button opens, and the expected codes are worked out separately with
 * expectedCodes. Stored rows are read straight from the database with storedUsers, apart from the
 * list the screen shows.
 */
package com.norvefen.factor.authenticator

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.qrcode.QRCodeWriter
import com.norvefen.factor.authenticator.activities.DashboardActivity
import com.norvefen.factor.authenticator.activities.SettingsActivity
import com.norvefen.factor.authenticator.activities.SubscriptionActivity
import com.norvefen.factor.authenticator.fragments.AddAccountFragment
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The account list and adding accounts. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest : AppTestSupport() {
    /**
     * Base32 secrets used as test data; the codes expected for them come from expectedCodes.
     */
    private val github = "JBSWY3DPEHPK3PXP"
    private val google = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ"

    /**
     * Each test may open the scanner, which needs camera permission and a back camera.
     */
    @Before
    fun allowCamera() = grantCamera()

    /**
     * The add button shows the scanner sheet under the tag ScannerFragment.
     */
    private fun DashboardActivity.openAddSheet(): AddAccountFragment {
        tap(view(R.id.btn_add))
        return supportFragmentManager.findFragmentByTag("ScannerFragment") as AddAccountFragment
    }

    private fun DashboardActivity.scan(text: String) {
        openAddSheet().handleResult(Result(text, null, null, BarcodeFormat.QR_CODE))
        // The sheet is removed once a scan has been handled, whether it was accepted or refused.
        waitFor("the scan to be handled") { supportFragmentManager.findFragmentByTag("ScannerFragment") == null }
        settle()
    }

    private fun DashboardActivity.typeIn(service: String, secret: String): AddAccountFragment {
        val sheet = openAddSheet()
        val root = sheet.requireView()
        // Switches the sheet from the camera to the manual form.
        tap(root.findViewById(R.id.tv_enter_code))
        root.findViewById<EditText>(R.id.serviceNameET).setText(service)
        root.findViewById<EditText>(R.id.secretKeyET).setText(secret)
        return sheet
    }

    private fun DashboardActivity.list() = rows(view<RecyclerView>(R.id.rv))

    @Test
    fun accountsAddedByHandAndByScanAreListedWithTheirCodes() {
        val dashboard = start<DashboardActivity>(DashboardActivity::class.java)
        assertEquals(View.VISIBLE, dashboard.view<View>(R.id.btn_import).visibility)
        // With Constants.isSubscribed reset to false for each test, the banner holder has one
        // child.
        assertEquals(1, dashboard.view<android.view.ViewGroup>(R.id.bannerLayout).childCount)

        // The secret is typed in lowercase; the stored secret checked below is uppercase.
        val sheet = dashboard.typeIn("GitHub", github.lowercase())
        val add = sheet.requireView().findViewById<View>(R.id.addServiceBtn)
        assertTrue(add.isEnabled)
        add.performClick()
        waitFor("the typed account") { dashboard.list().size == 1 }

        // The percent-encoded label is decoded and kept whole, issuer prefix included, as the user
        // name.
        dashboard.scan("otpauth://totp/Google%3Aalice%40example.com?secret=$google&algorithm=SHA1&digits=6&period=30&issuer=Google")
        waitFor("the scanned account") { dashboard.list().size == 2 }

        // A typed account has an empty issuer and the secret in uppercase.
        assertEquals(
            listOf(Triple("GitHub", "", github), Triple("Google:alice@example.com", "Google", google)),
            storedUsers().sortedBy { it.first }
        )
        val rows = dashboard.list()
        // Either the current step's code or the previous one's is accepted, in case the step
        // changed between render and check.
        assertTrue(expectedCodes(github).contains(rows[0].code()))
        assertTrue(expectedCodes(google).contains(rows[1].code()))
        assertEquals("Google", rows[1].findViewById<TextView>(R.id.tv_issuer).text)
        // The import button is shown only while there are no accounts.
        assertEquals(View.GONE, dashboard.view<View>(R.id.btn_import).visibility)

        // After 30 s the codes are those of the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        // Idling 31 s moves the looper clock past a whole 30 s step, so the rows redraw;
        // expectedCodes still uses the wall clock.
        waitFor("renewed codes") { expectedCodes(google).contains(dashboard.list()[1].code()) }
        // Codes show as two groups of three digits.
        assertTrue(Regex("\\d{3} \\d{3} ").matches(dashboard.list()[0].findViewById<TextView>(R.id.tv_code).text))
    }

    @Test
    fun theManualFormAcceptsOnlyABase32SecretOfFourOrMoreCharactersAndTogglesItsVisibility() {
        val dashboard = start<DashboardActivity>(DashboardActivity::class.java)
        val root = dashboard.openAddSheet().requireView()
        // The camera is let go while the form shows and taken again on the way back.
        val scanner = root.findViewById<ZXingScannerView>(R.id.qrCodeScanner)
        val camera = scanner.camera()!!
        tap(root.findViewById(R.id.tv_enter_code))
        assertTrue(shadowOf(camera).isReleased)
        tap(root.findViewById(R.id.iv_back))
        assertFalse(shadowOf(scanner.camera()!!).isReleased)
        tap(root.findViewById(R.id.tv_enter_code))
        root.findViewById<EditText>(R.id.serviceNameET).setText("Mail")
        root.findViewById<EditText>(R.id.secretKeyET).setText("ab1")
        val add = root.findViewById<View>(R.id.addServiceBtn)
        val invalid = root.findViewById<View>(R.id.invalidTV)
        val secret = root.findViewById<EditText>(R.id.secretKeyET)
        // The digit 1 is not in the Base32 alphabet, so the invalid message shows and the button
        // stays off.
        assertFalse(add.isEnabled)
        assertEquals(View.VISIBLE, invalid.visibility)
        secret.setText("abc")
        assertFalse(add.isEnabled)
        // abc is valid Base32 but only three characters long: the message hides, yet the button
        // stays disabled.
        assertEquals(View.INVISIBLE, invalid.visibility)
        secret.setText("abcd")
        assertTrue(add.isEnabled)
        // A blank service name disables the button even with a valid secret.
        root.findViewById<EditText>(R.id.serviceNameET).setText("")
        assertFalse(add.isEnabled)

        // The secret starts masked, and each tap on the eye icon switches it.
        assertTrue(secret.transformationMethod is PasswordTransformationMethod)
        tap(root.findViewById(R.id.eyeIV))
        assertFalse(secret.transformationMethod is PasswordTransformationMethod)
        tap(root.findViewById(R.id.eyeIV))
        assertTrue(secret.transformationMethod is PasswordTransformationMethod)
    }

    @Test
    fun aStoredSecretIsRefusedAndOtherCodesAreInvalid() {
        val dashboard = start<DashboardActivity>(DashboardActivity::class.java)
        dashboard.scan("otpauth://totp/alice?secret=$github&issuer=GitHub")
        dashboard.scan("otpauth://totp/bob?secret=$github&issuer=GitHub")
        // The toast may name either account, so both names are made the same before comparing.
        assertEquals("alice already added", ShadowToast.getTextOfLatestToast().replace("bob", "alice"))
        assertEquals(1, storedUsers().size)

        // Any text that is not an otpauth TOTP URI is refused with Invalid QR.
        dashboard.scan("https://example.com")
        assertEquals("Invalid QR", ShadowToast.getTextOfLatestToast())
        dashboard.scan("otpauth://totp/carol?secret=NOT-BASE32!&issuer=X")
        assertEquals("Invalid QR", ShadowToast.getTextOfLatestToast())
        // Only six-digit codes are accepted; eight digits counts as invalid.
        dashboard.scan("otpauth://totp/erin?secret=$google&digits=8&issuer=X")
        assertEquals("Invalid QR", ShadowToast.getTextOfLatestToast())
        assertEquals(1, storedUsers().size)

        // Without an issuer the account has none.
        dashboard.scan("otpauth://totp/dave?secret=$google")
        assertEquals(Triple("dave", "", google), storedUsers().last())
        // The name ends where the parameters begin, whichever comes first.
        dashboard.scan("otpauth://totp/frank?issuer=Mail&secret=MFRGGZDFMZTWQ2LK")
        assertEquals(Triple("frank", "Mail", "MFRGGZDFMZTWQ2LK"), storedUsers().last())
    }

    @Test
    fun searchCopyDetailsAndDelete() {
        val dashboard = start<DashboardActivity>(DashboardActivity::class.java)
        dashboard.scan("otpauth://totp/alice?secret=$github&issuer=GitHub")
        dashboard.scan("otpauth://totp/bob?secret=$google&issuer=Google")
        waitFor("two rows") { dashboard.list().size == 2 }

        val search = dashboard.view<EditText>(R.id.ed_search)
        // Upper case GO matches the issuer Google, so search ignores case and looks at issuers
        // too.
        search.setText("GO")
        assertEquals(listOf("bob"), dashboard.list().map { it.findViewById<TextView>(R.id.tv_user).text.toString() })
        search.setText("ali")
        assertEquals(listOf("alice"), dashboard.list().map { it.findViewById<TextView>(R.id.tv_user).text.toString() })
        // A search that matches nothing shows the full list instead of an empty one.
        search.setText("zzz")
        assertEquals(2, dashboard.list().size)
        search.setText("bo")

        // A tap on a row copies its current code and shows a toast.
        tap(dashboard.list()[0])
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(expectedCodes(google).contains(clipboard.primaryClip!!.getItemAt(0).text.toString()))
        assertEquals("Copy To Clipboard", ShadowToast.getTextOfLatestToast())

        // The details sheet of the one account found, then delete it after confirming.
        dashboard.list()[0].performLongClick()
        settle()
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("Google", sheet.findViewById<TextView>(R.id.tv_issuer).text)
        assertEquals("bob", sheet.findViewById<TextView>(R.id.tv_user).text)
        assertTrue(expectedCodes(google).contains(sheet.findViewById<TextView>(R.id.tv_code).text.toString().replace(" ", "")))
        sheet.findViewById<View>(R.id.tv_delete).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        confirm.findViewById<View>(R.id.btn_delete).performClick()
        settle()
        // Confirming the delete closes the details sheet as well.
        assertFalse(sheet.isShowing)
        assertEquals(listOf("alice"), dashboard.list().map { it.findViewById<TextView>(R.id.tv_user).text.toString() })
        // The database delete runs in the background, so it is awaited.
        waitFor("the delete") { storedUsers().map { it.first } == listOf("alice") }

        // The open list still follows the database: an account imported then shows on it.
        chooseJson("""{"accounts":[{"userName":"carol","issuerName":"Corp","secret":"MFRGGZDFMZTWQ2LK","digits":6,"timeStep":30}]}""")
        waitFor("the imported account") {
            dashboard.list().map { it.findViewById<TextView>(R.id.tv_user).text.toString() } == listOf("alice", "carol")
        }
    }

    @Test
    fun codesChangeAtEachThirtySecondStepOfTheClock() {
        val dashboard = start<DashboardActivity>(DashboardActivity::class.java)
        dashboard.scan("otpauth://totp/alice?secret=$github&issuer=GitHub")
        // The looper's clock follows the wall clock, as on a phone, until 1.5 s into the next step.
        val due = System.currentTimeMillis() / 30000 * 30000 + 31500
        var last = System.currentTimeMillis()
        while (last < due) {
            Thread.sleep(20)
            val now = System.currentTimeMillis()
            // Moves the looper clock forward by the real time just passed, so screen timers follow
            // the wall clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
            last = now
        }
        settle()
        val row = dashboard.list()[0]
        assertEquals(expectedCodes(github)[0], row.code())
        // 1.5 s into the step, 28.5 s remain; the timer may show 28 or 29 depending on when it
        // last ticked.
        assertTrue(row.findViewById<TextView>(R.id.tv_timer).text in listOf("28", "29"))

        // Once the screen is gone its countdown stops.
        close(dashboard)
        // The progress value at the moment the screen is destroyed.
        val progress = dashboard.mArrayList[0].progress
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Three more seconds leave that progress the same, since the countdown has stopped.
        assertEquals(progress, dashboard.mArrayList[0].progress)
    }

    @Test
    fun thePremiumIconTheSettingsTabAndBackAskingBeforeLeaving() {
        val dashboard = start<DashboardActivity>(DashboardActivity::class.java)
        // The premium icon opens the subscription screen.
        tap(dashboard.view(R.id.iv_premium))
        assertEquals(SubscriptionActivity::class.java.name, nextScreen(dashboard).component!!.className)

        val tabs = dashboard.view<TabLayout>(R.id.tab_layout)
        // Selecting the second tab opens settings for a result instead of showing a page.
        tabs.getTabAt(1)!!.select()
        settle()
        val settings = shadowOf(dashboard).nextStartedActivityForResult
        assertEquals(SettingsActivity::class.java.name, settings.intent.component!!.className)
        shadowOf(dashboard).receiveResult(settings.intent, android.app.Activity.RESULT_CANCELED, null)
        settle()
        // When settings comes back, the first tab is selected again.
        assertEquals(0, tabs.selectedTabPosition)

        // Back asks before leaving: No keeps the dashboard, Yes finishes it.
        dashboard.onBackPressed()
        val exit = ShadowDialog.getLatestDialog()
        tap(exit.findViewById(R.id.noBtn))
        assertFalse(dashboard.isFinishing)
        dashboard.onBackPressed()
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn))
        assertTrue(dashboard.isFinishing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aQrCodeInAGalleryImageAddsItsAccount() {
        // A 300 by 300 QR image is drawn pixel by pixel and saved as PNG in the cache folder.
        val matrix = QRCodeWriter().encode("otpauth://totp/dave?secret=$github&issuer=Dropbox", BarcodeFormat.QR_CODE, 300, 300)
        val image = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        for (x in 0 until 300) for (y in 0 until 300) image.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val file = File(context.cacheDir, "screenshot.png")
        file.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val dashboard = start<DashboardActivity>(DashboardActivity::class.java)
        tap(dashboard.openAddSheet().requireView().findViewById(R.id.tv_gallery))
        val picker = shadowOf(dashboard).nextStartedActivityForResult
        // Hands the picker's result back with the saved image as if the user had chosen it.
        shadowOf(dashboard).receiveResult(picker.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitFor("the account in the image") { storedUsers().isNotEmpty() }
        // The QR code in the image gives the name, the issuer and the secret of the new account.
        assertEquals(listOf(Triple("dave", "Dropbox", github)), storedUsers())
    }
}
