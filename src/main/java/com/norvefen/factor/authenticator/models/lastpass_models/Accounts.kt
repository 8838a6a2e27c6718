/*
 * Gson model for one account entry read from JSON, with each field bound to a JSON key by
 * @SerializedName. Every field is nullable and defaults to null, except folderData, which defaults
 * to an empty FolderData when the constructor is called without it.
 */
package com.norvefen.factor.authenticator.models.lastpass_models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Accounts(
    @field:SerializedName("accountID")
    var accountID: String? = null,

    @field:SerializedName("lmiUserId")
    var lmiUserId: String? = null,

    @field:SerializedName("issuerName")
    var issuerName: String? = null,

    @field:SerializedName("originalIssuerName")
    var originalIssuerName: String? = null,

    @field:SerializedName("userName")
    var userName: String? = null,

    @field:SerializedName("originalUserName")
    var originalUserName: String? = null,

    @field:SerializedName("pushNotification")
    var pushNotification: Boolean? = null,

    @field:SerializedName("secret")
    var secret: String? = null,

    @field:SerializedName("timeStep")
    var timeStep: Int? = null,

    @field:SerializedName("digits")
    var digits: Int? = null,

    @field:SerializedName("creationTimestamp")
    var creationTimestamp: Int? = null,

    @field:SerializedName("isFavorite")
    var isFavorite: Boolean? = null,

    @field:SerializedName("algorithm")
    var algorithm: String? = null,

    @field:SerializedName("folderData")
    var folderData: FolderData? = FolderData()
)
