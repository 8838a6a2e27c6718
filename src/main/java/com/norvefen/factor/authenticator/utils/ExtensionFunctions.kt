/*
 * Kotlin extensions for toasts, view visibility and enabled state, the per-activity screenshot
 * policy, and click debouncing.
 */
package com.norvefen.factor.authenticator.utils

import android.app.Activity
import android.os.SystemClock
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.norvefen.factor.authenticator.PrefsManager

fun Activity.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Fragment.showToast(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.inVisible() {
    this.visibility = View.INVISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.enable() {
    this.isEnabled = true
}
fun View.disable() {
    this.isEnabled = false
}

/**
 * Screenshots stay blocked unless the "allowScreenShot" preference exists and is true. The flag
 * belongs to each window, so every activity has to call this.
 */
fun Activity.checkScreenShots() {
    if (PrefsManager.containString(this, "allowScreenShot")) {
        if (PrefsManager.getBoolean(this, "allowScreenShot")) {
            AppUtils.allowScreenshots(this)
        } else {
            AppUtils.disallowScreenshots(this)
        }
    } else {
        AppUtils.disallowScreenshots(this)
    }
}

// Ignores clicks that come within one second of the last accepted one
fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) {
    // Each listener captures its own lastClickTime, so every view debounces on its own. Because
    // this starts at 0, the first click passes.
    var lastClickTime = 0L
    setOnClickListener {
        // elapsedRealtime is monotonic, so changes to the wall clock cannot block or release
        // clicks.
        val currentTime = SystemClock.elapsedRealtime()
        val elapsedTime = currentTime - lastClickTime
        if (elapsedTime >= 1000) {
            lastClickTime = currentTime
            onSafeClick(it)
        }
    }
}
