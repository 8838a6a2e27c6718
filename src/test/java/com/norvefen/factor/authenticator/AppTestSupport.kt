package com.norvefen.factor.authenticator

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.apache.commons.codec.binary.Base32
import org.robolectric.RuntimeEnvironment
import com.android.billingclient.api.BillingClient
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.norvefen.factor.authenticator.activities.ImportTokenActivity
import com.norvefen.factor.authenticator.ads.AdsManagerAdmob
import com.norvefen.factor.authenticator.activities.SelectAppsActivity
import com.norvefen.factor.authenticator.activities.SettingsActivity
import com.norvefen.factor.authenticator.db.UsersDatabase
import com.norvefen.factor.authenticator.utils.Constants
import localkeystore.AndroidKeyStoreProvider
import me.dm7.barcodescanner.core.BarcodeScannerView
import me.dm7.barcodescanner.core.CameraWrapper
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCamera
import java.io.File
import java.time.Duration

/**
 * Starts screens the way the app does and waits for its background work. Each test begins as a
 * fresh install: the in-memory state that outlives an activity is reset.
 */
abstract class AppTestSupport {
    val context: android.app.Application get() = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun freshInstall() {
        AndroidKeyStoreProvider.install()
        Constants.isSubscribed = false
        Constants.previousPurchaseToken = ""
        Constants.hasMoveToNext = false
        Constants.selectedList.clear()
        BillingClient.ownedPurchases.clear()
        resetStatic(UsersDatabase.Companion::class.java.declaringClass, "instance")
        resetStatic(Class.forName("com.norvefen.factor.authenticator.utils.BillingClientHelper"), "billingClient")
        resetStatic(AdsManagerAdmob::class.java, "nativeAdForOnBoarding")
        AdsManagerAdmob::class.java.getDeclaredField("isNativeLoading").apply { isAccessible = true }.set(null, false)
    }

    @After
    fun closeScreens() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        UsersDatabase.getDatabase(context).close()
    }

    private fun resetStatic(owner: Class<*>, field: String) {
        owner.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }

    /** The intent the launcher icon sends. */
    fun launcherIntent(): Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent): T {
        val type = Class.forName(intent.component!!.className) as Class<T>
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers += controller
        settle()
        return controller.get()
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(context, type)): T =
        start(intent.setClass(context, type))

    /** The user leaves the screen. */
    fun close(activity: Activity) {
        controllers.first { it.get() === activity }.pause().stop().destroy()
        settle()
    }

    /** Runs the main looper until the background threads have handed back their work. */
    fun settle(rounds: Int = 15) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun waitFor(what: String, condition: () -> Boolean) {
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("Timed out waiting for $what")
    }

    /** A user's tap: a second after the last one, so setOnSafeClickListener lets it through. */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        view.performClick()
        settle()
    }

    fun <T : View> Activity.view(id: Int): T = findViewById(id)

    /** The screen goes to the background (paused) or comes back to the front. */
    fun pause(activity: Activity) = controllers.first { it.get() === activity }.pause()
    fun resume(activity: Activity) = controllers.first { it.get() === activity }.resume().also { settle() }

    /** The phone has a back camera and the app may use it. */
    fun grantCamera() {
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
    }

    /** The camera a scanner holds, or null while it holds none. */
    fun ZXingScannerView.camera(): Camera? = (BarcodeScannerView::class.java.getDeclaredField("mCameraWrapper")
        .apply { isAccessible = true }.get(this) as CameraWrapper?)?.mCamera

    /** A scan as the scanner hands it on: it stops its preview, then calls the handler. */
    fun deliver(scanner: ZXingScannerView, handler: ZXingScannerView.ResultHandler, text: String) {
        scanner.stopCameraPreview()
        handler.handleResult(Result(text, null, null, BarcodeFormat.QR_CODE))
        settle()
    }

    /** The rows a RecyclerView shows, laid out as on a phone screen. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The code a row shows, without the spaces between its groups. */
    fun View.code() = findViewById<TextView>(R.id.tv_code).text.toString().replace(" ", "")

    /** RFC 6238 (HMAC-SHA1, 30 s, six digits) for a Base32 secret, now and a step earlier. */
    fun expectedCodes(secret: String): List<String> {
        val key = Base32().decode(secret.uppercase())
        return listOf(0L, 1L).map { back ->
            val step = System.currentTimeMillis() / 30000 - back
            val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key, "RAW")) }
            val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array())
            val offset = hash.last().toInt() and 0xf
            val binary = ((hash[offset].toInt() and 0x7f) shl 24) or ((hash[offset + 1].toInt() and 0xff) shl 16) or
                ((hash[offset + 2].toInt() and 0xff) shl 8) or (hash[offset + 3].toInt() and 0xff)
            (binary % 1_000_000).toString().padStart(6, '0')
        }
    }

    /** The stored accounts as (user name, issuer, secret), read off the main thread as Room asks. */
    fun storedUsers(): List<Triple<String, String, String>> {
        var users = emptyList<Triple<String, String, String>>()
        Thread {
            users = UsersDatabase.getDatabase(context).query("select userName, issuer, secret from users", null)
                .use { c -> generateSequence { if (c.moveToNext()) Triple(c.getString(0), c.getString(1), c.getString(2)) else null }.toList() }
        }.apply { start(); join() }
        return users
    }

    /** The next screen the activity opens, once its background work has run. */
    fun nextScreen(activity: Activity): Intent {
        var intent: Intent? = null
        waitFor("${activity.javaClass.simpleName} to open a screen") {
            intent = shadowOf(activity).nextStartedActivity
            intent != null
        }
        return intent!!
    }

    /** Settings' Import, then the chosen app: the import screen as the app opens it. */
    fun openImport(appRow: Int): Pair<SelectAppsActivity, ImportTokenActivity> {
        val settings = start<SettingsActivity>(SettingsActivity::class.java)
        tap(settings.view(R.id.importToken_tv))
        val apps = start<SelectAppsActivity>(shadowOf(settings).nextStartedActivityForResult.intent)
        tap(apps.view(appRow))
        return apps to start(shadowOf(apps).nextStartedActivityForResult.intent)
    }

    /** LastPass's import with the given export picked in the document picker. */
    fun chooseJson(json: String): ImportTokenActivity {
        val (_, import) = openImport(R.id.lastpass_layout)
        assertEquals(View.VISIBLE, import.view<View>(R.id.btn_chooseJson).visibility)
        tap(import.view(R.id.btn_chooseJson))
        val picker = shadowOf(import).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        assertEquals("application/json", picker.intent.type)
        val file = File(context.cacheDir, "export.json").apply { writeText(json) }
        shadowOf(import).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        settle()
        return import
    }
}
