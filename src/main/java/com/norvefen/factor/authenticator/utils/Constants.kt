/*
 * Process-wide mutable state kept only in memory, so it resets when the process restarts.
 */
package com.norvefen.factor.authenticator.utils

object Constants {
    var isRegionEEA = false
    var selectedList = arrayListOf<Int>()

    var hasMoveToNext = false

    var isSubscribed = false

    var previousPurchaseToken = ""
}
