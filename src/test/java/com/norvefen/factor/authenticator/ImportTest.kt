/*
 * Drives the token import screen with generated migration QR texts and JSON exports, then checks
 * the stored accounts, result codes and toasts. migrationQr builds a protobuf MigrationPayload
 * from (name, issuer, Base32 secret) triples, Base64-encodes it and URL-encodes it into an
 * otpauth-migration URI, and scan hands that text to the screen's qrCodeScanner view.
 * storedUsers() is read back as triples in the same (name, issuer, secret) order and sorted by
 * name, because the expected lists are written in that order. Successful imports are awaited with
 * waitFor before the result code or storage is read, while refusals are asserted right after the
 * call.
 */
package com.norvefen.factor.authenticator

import android.app.Activity
import android.util.Base64
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.authenticator.Authenticator.MigrationPayload
import com.google.protobuf.ByteString
import com.norvefen.factor.authenticator.activities.DashboardActivity
import com.norvefen.factor.authenticator.activities.ImportTokenActivity
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.apache.commons.codec.binary.Base32
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URLEncoder

/** Importing accounts from Google Authenticator, Aegis and LastPass. */
@RunWith(RobolectricTestRunner::class)
class ImportTest : AppTestSupport() {
    /**
     * Base32 secrets: migrationQr decodes them to raw bytes for the payload, and the stored
     * accounts are expected to give back this same Base32 text.
     */
    private val github = "JBSWY3DPEHPK3PXP"
    private val google = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ"

    /**
     * Each triple is (name, issuer, Base32 secret). Every account in one payload shares the one
     * digits value, which defaults to six, and SHA-1 and TOTP are fixed, so a test passes eight
     * only to build a payload the import must refuse.
     */
    private fun migrationQr(vararg accounts: Triple<String, String, String>, digits: MigrationPayload.DigitCount = MigrationPayload.DigitCount.DIGIT_COUNT_SIX): String {
        val payload = MigrationPayload.newBuilder().setVersion(1).setBatchSize(1)
        accounts.forEach { (name, issuer, secret) ->
            payload.addOtpParameters(
                MigrationPayload.OtpParameters.newBuilder()
                    .setSecret(ByteString.copyFrom(Base32().decode(secret)))
                    .setName(name).setIssuer(issuer)
                    .setAlgorithm(MigrationPayload.Algorithm.ALGORITHM_SHA1)
                    .setDigits(digits)
                    .setType(MigrationPayload.OtpType.OTP_TYPE_TOTP)
            )
        }
        // NO_WRAP keeps the Base64 on one line. URLEncoder then percent-encodes the plus, slash
        // and equals signs the Base64 alphabet can produce, so they survive parsing of the query
        // string.
        val data = Base64.encodeToString(payload.build().toByteArray(), Base64.NO_WRAP)
        return "otpauth-migration://offline?data=" + URLEncoder.encode(data, "UTF-8")
    }

    /**
     * Delivers the text as a scan result to the screen's qrCodeScanner view, in place of the
     * camera reading a code.
     */
    private fun scan(screen: ImportTokenActivity, text: String) = deliver(screen.view(R.id.qrCodeScanner), screen, text)

    @Test
    fun aGoogleAuthenticatorExportStoresEachAccountAndTheDashboardShowsTheirCodes() {
        grantCamera()
        // The pair is the app-list screen and the import screen opened from the tapped row. The
        // selectedApp extra checked next carries the source key for that row.
        val (apps, import) = openImport(R.id.google_auth_layout)
        assertEquals("googleAuth", import.intent.getStringExtra("selectedApp"))
        tap(import.view(R.id.btn_scanQR))
        assertEquals(View.GONE, import.view<View>(R.id.mainLayout).visibility)
        assertEquals(View.VISIBLE, import.view<View>(R.id.GoogleAuthLayout).visibility)
        assertEquals(View.GONE, import.view<View>(R.id.perm_layout).visibility)
        // The camera is let go while the screen is in the background and taken again on return.
        val scanner = import.view<ZXingScannerView>(R.id.qrCodeScanner)
        // The first camera handle is kept so that this exact object can be checked as released
        // after pause. After resume, scanner.camera() is read again, because the camera taken back
        // may be a new object.
        val camera = scanner.camera()!!
        pause(import)
        assertTrue(shadowOf(camera).isReleased)
        resume(import)
        assertFalse(shadowOf(scanner.camera()!!).isReleased)

        scan(import, migrationQr(Triple("alice@example.com", "GitHub", github), Triple("bob", "Google", google)))
        // The import finishes after scan returns, so the test polls until the screen is finishing
        // before it reads the result code.
        waitFor("the import") { import.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(import).resultCode)
        assertEquals(
            listOf(Triple("alice@example.com", "GitHub", github), Triple("bob", "Google", google)),
            storedUsers().sortedBy { it.first }
        )
        // The OK result closes the app list too.
        shadowOf(apps).receiveResult(import.intent, Activity.RESULT_OK, import.intent)
        assertTrue(apps.isFinishing)

        val dashboard = start<DashboardActivity>(DashboardActivity::class.java)
        // Rows are sorted by their tv_user text, so index 0 is the first account by name and index
        // 1 the second, matching the secrets checked next.
        val rows = rows(dashboard.view<RecyclerView>(R.id.rv)).sortedBy { it.findViewById<android.widget.TextView>(R.id.tv_user).text.toString() }
        assertTrue(expectedCodes(github).contains(rows[0].code()))
        assertTrue(expectedCodes(google).contains(rows[1].code()))
    }

    @Test
    fun anAegisExportSkipsAccountsAlreadyStoredAndOtherCodesAreIgnored() {
        grantCamera()
        // This first import from the aegis_layout row is fed a plain otpauth URI. That is not a
        // migration payload, so nothing is stored and the screen stays open.
        val (_, first) = openImport(R.id.aegis_layout)
        val scanner = first.view<ZXingScannerView>(R.id.qrCodeScanner)
        scan(first, "otpauth://totp/alice?secret=$github")
        assertFalse(first.isFinishing)
        assertTrue(storedUsers().isEmpty())
        // The scanner goes on looking for the export.
        assertTrue(shadowOf(scanner.camera()!!).isPreviewing)
        scan(first, migrationQr(Triple("alice", "GitHub", github)))
        waitFor("the import") { first.isFinishing }

        // Importing the same account again ends with RESULT_CANCELED and a toast naming the
        // account, and storage still holds one entry. Duplicates are therefore matched against
        // stored accounts and not added twice.
        val (_, again) = openImport(R.id.aegis_layout)
        scan(again, migrationQr(Triple("alice", "GitHub", github)))
        waitFor("the second import") { again.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).resultCode)
        assertEquals("alice already added", ShadowToast.getTextOfLatestToast())
        assertEquals(1, storedUsers().size)

        // Codes of eight digits are not the six-digit codes this app makes.
        val (_, eight) = openImport(R.id.aegis_layout)
        // There is no waitFor here: the Invalid QR toast is asserted as soon as scan returns.
        scan(eight, migrationQr(Triple("bob", "Google", google), digits = MigrationPayload.DigitCount.DIGIT_COUNT_EIGHT))
        assertEquals("Invalid QR", ShadowToast.getTextOfLatestToast())
        assertEquals(1, storedUsers().size)
    }

    @Test
    fun aLastPassExportStoresEachAccount() {
        // chooseJson feeds this text to an import screen and returns that screen. Each account
        // carries userName, issuerName, a Base32 secret, digits and timeStep.
        val import = chooseJson(
            """{"version":3,"accounts":[
              {"userName":"alice","issuerName":"GitHub","secret":"$github","digits":6,"timeStep":30},
              {"userName":"bob","issuerName":"Google","secret":"$google","digits":6,"timeStep":30}]}"""
        )
        // Here the wait is on storage reaching two accounts, and the screen finishing is checked
        // only afterwards.
        waitFor("the import") { storedUsers().size == 2 }
        assertEquals(
            listOf(Triple("alice", "GitHub", github), Triple("bob", "Google", google)),
            storedUsers().sortedBy { it.first }
        )
        assertTrue(import.isFinishing)
    }

    @Test
    fun aFileThatIsNotAnExportAndAnInvalidSecretAreRefused() {
        // Text that does not parse into the expected structure gets its own toast, distinct from
        // the Invalid Data toast shown for a parsed account that fails its checks.
        chooseJson("this is not json")
        assertEquals("JSON string does not match the expected structure.", ShadowToast.getTextOfLatestToast())
        // Codes of eight digits are not the six-digit codes this app makes.
        chooseJson("""{"accounts":[{"userName":"eve","issuerName":"X","secret":"$github","digits":8}]}""")
        assertEquals("Invalid Data", ShadowToast.getTextOfLatestToast())
        // The toast is reset so that the next check cannot pass on the earlier Invalid Data toast.
        // This entry has no digits field, so it can fail only on its secret, which is not valid
        // Base32.
        ShadowToast.reset()
        chooseJson("""{"accounts":[{"userName":"eve","issuerName":"X","secret":"not base32!"}]}""")
        assertEquals("Invalid Data", ShadowToast.getTextOfLatestToast())
        assertTrue(storedUsers().isEmpty())
    }
}
