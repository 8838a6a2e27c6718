/*
 * Tests backup to Google Drive, with the app's Drive root URL pointed at a LocalDriveServer that
 * keeps each file under its id in a temporary folder. Turning the switch on runs the Google
 * sign-in result, then a download and merge, then an upload of the backup file named after the
 * app. The tests check the upload, a restore made by a second install, later updates to that same
 * file, and that a cancelled sign-in or a failed transfer leaves the switch and syncDrive off.
 */
package com.norvefen.factor.authenticator

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.widget.CompoundButton
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.norvefen.factor.authenticator.activities.BackupActivity
import com.norvefen.factor.authenticator.activities.DashboardActivity
import com.norvefen.factor.authenticator.db.User
import com.norvefen.factor.authenticator.db.UsersDatabase
import com.norvefen.factor.authenticator.fragments.AddAccountFragment
import com.google.api.client.http.ByteArrayContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File as DriveFile
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import localdrive.LocalDriveServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import org.robolectric.shadows.ShadowDialog

/** Backup to Google Drive, against the local Drive replacement. */
@RunWith(RobolectricTestRunner::class)
class BackupTest : AppTestSupport() {
    /**
     * Two Base32 secrets, each used to find an account inside the uploaded JSON.
     */
    private val github = "JBSWY3DPEHPK3PXP"
    private val google = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ"
    private lateinit var drive: LocalDriveServer
    /**
     * The local server keeps file contents here, so deleting a file in it breaks a download.
     */
    private val folder = Files.createTempDirectory("drive").toFile()

    @Before
    fun startDrive() {
        // A fresh server runs for each test, so each starts with an empty Drive.
        drive = LocalDriveServer(folder).start()
        // The app reads this preference as the base URL of its Drive client.
        PrefsManager.insertString(context, "driveRootUrl", drive.rootUrl)
    }

    @After
    fun stopDrive() = drive.stop()

    /**
     * The backup files on Drive, keyed by id; files() maps id to name.
     */
    private fun backupFile() = drive.files().filterValues { it == context.getString(R.string.app_name) + ".json" }

    /** Turns the switch on and signs in with the sign-in screen's result (null: cancelled). */
    private fun turnBackupOn(account: String?): BackupActivity {
        val backup = start<BackupActivity>(BackupActivity::class.java)
        backup.view<CompoundButton>(R.id.switch_backup).isChecked = true
        // Turning the switch on starts the Google sign-in screen for a result.
        val signIn = shadowOf(backup).nextStartedActivityForResult.intent
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.action)
        if (account == null) {
            shadowOf(backup).receiveResult(signIn, Activity.RESULT_CANCELED, null)
        } else {
            // The signed-in account goes back to the screen in the authAccount extra.
            shadowOf(backup).receiveResult(signIn, Activity.RESULT_OK, Intent().putExtra("authAccount", account))
        }
        settle()
        return backup
    }

    @Test
    fun turningBackupOnUploadsTheAccounts() {
        // Room refuses queries on the main thread, so the rows are written on another thread and
        // joined.
        Thread {
            val dao = UsersDatabase.getDatabase(context).dao()
            dao.insert(User("alice", "GitHub", github, "", 0, false))
            dao.insert(User("bob", "Google", google, "", 0, false))
        }.apply { start(); join() }

        turnBackupOn("alice@example.com")
        // Waits until one backup file exists and holds the second secret, which shows both rows
        // were uploaded.
        waitFor("the upload") { backupFile().size == 1 && drive.content(backupFile().keys.single()).contains(google) }
        assertTrue(drive.content(backupFile().keys.single()).contains(github))
        // syncDrive is set only after the upload, so it is awaited rather than checked at once.
        waitFor("sync on") { PrefsManager.getBoolean(context, "syncDrive") }

    }

    @Test
    fun aSecondInstallGetsTheAccountsBackAndNewOnesUpdateTheSameFile() {
        // The backup an earlier install left on Drive, laid out unlike the app's own uploads.
        val json = GsonBuilder().setPrettyPrinting().create().toJson(listOf(User("alice", "GitHub", github, "", 0, false), User("bob", "Google", google, "", 0, false)))
        // Creates the file on Drive directly through the Drive client library, as an earlier
        // install would have left it.
        Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), null).setRootUrl(drive.rootUrl).build()
            .files().create(DriveFile().setName(context.getString(R.string.app_name) + ".json"),
                ByteArrayContent("application/json", json.toByteArray())).execute()

        val backup = turnBackupOn("alice@example.com")
        // Both accounts from the Drive file are restored into an empty database.
        waitFor("the download") { storedUsers().size == 2 }
        assertEquals(setOf(github, google), storedUsers().map { it.third }.toSet())
        // The pretty-printed file had line breaks; their absence shows the app rewrote the file
        // with its own upload of the merged list.
        waitFor("the merged list uploaded") { !drive.content(backupFile().keys.single()).contains("\n") }
        assertTrue(PrefsManager.getBoolean(context, "syncDrive"))
        close(backup)

        // With sync on, an account added on the dashboard updates that one file.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        val dashboard = start<DashboardActivity>(DashboardActivity::class.java)
        tap(dashboard.view(R.id.btn_add))
        (dashboard.supportFragmentManager.findFragmentByTag("ScannerFragment") as AddAccountFragment)
            .handleResult(Result("otpauth://totp/carol?secret=MFRGGZDFMZTWQ2LK&issuer=Mail", null, null, BarcodeFormat.QR_CODE))
        waitFor("the update") { drive.content(backupFile().keys.single()).contains("MFRGGZDFMZTWQ2LK") }
        // The new account is written into the existing file rather than into a second file.
        assertEquals(1, drive.files().size)
    }

    /**
     * Backup counts as off only when the switch has reset, syncDrive is false and no dialog is
     * left showing.
     */
    private fun assertBackupOff(backup: BackupActivity) {
        waitFor("the switch to go off") { !backup.view<CompoundButton>(R.id.switch_backup).isChecked }
        assertFalse(PrefsManager.getBoolean(context, "syncDrive"))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun cancellingSignInLeavesBackupOff() {
        assertBackupOff(turnBackupOn(null))
        // A cancelled sign-in uploads nothing.
        assertTrue(drive.files().isEmpty())
    }

    @Test
    fun aFailedDownloadOrUploadLeavesBackupOff() {
        // A backup on Drive whose content cannot be fetched.
        val json = Gson().toJson(listOf(User("alice", "GitHub", github, "", 0, false)))
        // The id returned by Drive is the name under which the server stores the content.
        val id = Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), null).setRootUrl(drive.rootUrl).build()
            .files().create(DriveFile().setName(context.getString(R.string.app_name) + ".json"),
                ByteArrayContent("application/json", json.toByteArray())).execute().id
        // With the content gone, the download after sign-in fails.
        File(folder, id).delete()
        assertBackupOff(turnBackupOn("alice@example.com"))

        // Drive cannot be reached.
        PrefsManager.insertString(context, "driveRootUrl", "http://127.0.0.1:" + ServerSocket(0).use { it.localPort } + "/")
        val backup = start<BackupActivity>(BackupActivity::class.java)
        backup.view<CompoundButton>(R.id.switch_backup).isChecked = true
        // The connection failure resets the switch just as a failed download does.
        assertBackupOff(backup)
    }
}
