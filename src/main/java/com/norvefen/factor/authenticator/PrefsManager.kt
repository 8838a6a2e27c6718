package com.norvefen.factor.authenticator

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * The app's settings. Plain values live in one SharedPreferences file; secrets such as "PIN_KEY"
 * live in an EncryptedSharedPreferences file whose key the Android keystore holds.
 */
object PrefsManager {
    private const val PREFS_NAME = "authenticator_prefs"
    private const val ENCRYPTED_PREFS_NAME = "authenticator_secure_prefs"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun encryptedPrefs(context: Context): SharedPreferences {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        return EncryptedSharedPreferences.create(
            context,
            ENCRYPTED_PREFS_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    fun getBoolean(context: Context, key: String): Boolean = prefs(context).getBoolean(key, false)

    fun insertBoolean(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    fun getString(context: Context, key: String, defaultValue: String): String =
        prefs(context).getString(key, defaultValue) ?: defaultValue

    fun insertString(context: Context, key: String, value: String) {
        prefs(context).edit().putString(key, value).apply()
    }

    /**
     * Whether the key is stored at all, whatever the type of its value.
     */
    fun containString(context: Context, key: String): Boolean = prefs(context).contains(key)

    fun removeString(context: Context, key: String) {
        prefs(context).edit().remove(key).apply()
    }

    fun getLong(context: Context, key: String): Long = prefs(context).getLong(key, 0)

    fun insertLong(context: Context, key: String, value: Long) {
        prefs(context).edit().putLong(key, value).apply()
    }

    fun insertEncryptedString(context: Context, key: String, value: String) {
        encryptedPrefs(context).edit().putString(key, value).apply()
    }

    fun getEncryptedString(context: Context, key: String): String? =
        encryptedPrefs(context).getString(key, null)

    fun containEncryptedString(context: Context, key: String): Boolean =
        encryptedPrefs(context).contains(key)

    /**
     * Removes an encrypted entry such as "PIN_KEY".
     */
    fun remove(context: Context, key: String) {
        encryptedPrefs(context).edit().remove(key).apply()
    }
}
