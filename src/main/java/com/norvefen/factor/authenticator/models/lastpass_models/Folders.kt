/*
 * Gson maps each JSON folder object onto this holder; every field is nullable and stays null when
 * its key is absent.
 */
package com.norvefen.factor.authenticator.models.lastpass_models

import com.google.gson.annotations.SerializedName

data class Folders(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("isOpened") var isOpened: Boolean? = null
)
