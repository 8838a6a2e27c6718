/*
 * Gson model of backup metadata: creation date, device OS and app version, all as nullable
 * strings.
 */
package com.norvefen.factor.authenticator.models.lastpass_models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BackupInfo(
    @field:SerializedName("creationDate")
    var creationDate: String? = null,

    @field:SerializedName("deviceOS")
    var deviceOS: String? = null,

    @field:SerializedName("appVersion")
    var appVersion: String? = null
)
