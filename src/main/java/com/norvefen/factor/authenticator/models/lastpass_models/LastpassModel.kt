/*
 * Gson-mapped root of an export document. It holds device identity fields, a version number, the
 * account and folder lists, and backup info. The lists start empty and backupInfo starts as a
 * fresh BackupInfo, so code building an instance does not begin with null collections.
 */
package com.norvefen.factor.authenticator.models.lastpass_models

import com.google.gson.annotations.SerializedName

data class LastpassModel(
    @SerializedName("deviceId") var deviceId: String? = null,
    @SerializedName("deviceSecret") var deviceSecret: String? = null,
    @SerializedName("localDeviceId") var localDeviceId: String? = null,
    @SerializedName("deviceName") var deviceName: String? = null,
    @SerializedName("version") var version: Int? = null,
    @SerializedName("accounts") var accounts: ArrayList<Accounts> = arrayListOf(),
    @SerializedName("folders") var folders: ArrayList<Folders> = arrayListOf(),
    @SerializedName("backupInfo") var backupInfo: BackupInfo? = BackupInfo()
)
