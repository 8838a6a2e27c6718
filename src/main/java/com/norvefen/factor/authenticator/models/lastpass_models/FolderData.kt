/*
 * Gson model of an account's folder placement: folder id and position, both nullable integers.
 */
package com.norvefen.factor.authenticator.models.lastpass_models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FolderData(
    @field:SerializedName("folderId")
    var folderId: Int? = null,

    @field:SerializedName("position")
    var position: Int? = null
)
