package com.norvefen.factor.authenticator

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.android.billingclient.api.BillingClient
import com.norvefen.factor.authenticator.db.UsersDatabase
import com.norvefen.factor.authenticator.utils.Constants
import localkeystore.AndroidKeyStoreProvider
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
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

    /** Runs the main looper until the background threads have handed back their work. */
    fun settle(rounds: Int = 15) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun waitFor(what: String, condition: () -> Boolean) {
        repeat(250) {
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

    /** The next screen the activity opened. */
    fun nextScreen(activity: Activity): Intent {
        val intent = shadowOf(activity).nextStartedActivity
        assertNotNull("${activity.javaClass.simpleName} opened no screen", intent)
        return intent
    }
}
