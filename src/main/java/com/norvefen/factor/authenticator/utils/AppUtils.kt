/*
 * Stateless helpers used across screens. They cover the clipboard, grouping code digits for
 * display, the 30-second code countdown, the screenshot window flag, checking the install source
 * and checking connectivity.
 */
package com.norvefen.factor.authenticator.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.WindowManager

object AppUtils {

    fun copyText(context: Context, text: String) {
        // The text replaces whatever primary clip the system clipboard currently holds.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", text)
        clipboard?.setPrimaryClip(clip)
    }

    /**
     * Spaces are inserted into the reversed builder while iterating over it, at each index
     * divisible by 4. Each insert shifts the later characters, which yields groups of three
     * counted from the right. For "123456", the builder becomes " 654 321", and reversing it gives
     * "123 456 ".
     */
    fun formatter(code: String): String {
        val mutableString = StringBuilder(code.reversed())
        mutableString.forEachIndexed { index, c ->
            if (index % 4 == 0) mutableString.insert(index, " ")
        }
        return mutableString.reversed().toString()
    }

    /**
     * Codes change at every multiple of 30 s of the Unix time (RFC 6238); this is the time left
     * until the next one, in milliseconds.
     */
    fun getRemainingMillis(context: Context): Long {
        // The result lies in 1..30000 and never reaches 0. At a time of 95,000 ms, 95000 % 30000 =
        // 5000, so 25,000 ms are left. The context is not read.
        return 30000 - System.currentTimeMillis() % 30000
    }

    fun allowScreenshots(activity: Activity) {
        // Clearing FLAG_SECURE lets this window be captured by screenshots and shown in the
        // recent-apps preview.
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    fun disallowScreenshots(activity: Activity) {
        // The second argument is the mask, so only the FLAG_SECURE bit changes and other window
        // flags are kept.
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    /**
     * This returns true only when the installer package is one of the two listed. A null installer
     * or any thrown exception gives false.
     */
    fun checkSourceOfAppInstallation(context: Context): Boolean {
        try {
            val validInstallers: List<String> =
                java.util.ArrayList(listOf("com.android.vending", "com.google.android.feedback"))
            val installer =
                context.packageManager.getInstallerPackageName(
                    context.packageName
                )
            return installer != null && validInstallers.contains(installer)
        } catch (ex: Exception) {
        }
        return false
    }

    fun isNetworkOnline(con: Context): Boolean {
        return try {
            val cm = con.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Only the mobile and Wi-Fi networks are checked, so a connection over any other
            // transport reports false. Errors are printed and also give false.
            when {
                cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.state == NetworkInfo.State.CONNECTED -> {
                    true
                }
                cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.state == NetworkInfo.State.CONNECTED -> {
                    true
                }
                else -> {
                    false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

}
