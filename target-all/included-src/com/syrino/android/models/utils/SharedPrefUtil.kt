package com.syrino.android.models.utils

import android.content.Context
import android.content.SharedPreferences
import com.syrino.android.TechDebt

/**
 * The app's preferences, kept in one shared-preferences file.
 */
object SharedPrefUtil
{
    private const val FILE_NAME = "syrino_preferences"

    private val preferences: SharedPreferences
        get() = TechDebt.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    // An absent key gives the empty string.
    @JvmStatic
    fun getString(key: String): String = preferences.getString(key, null) ?: ""

    @JvmStatic
    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun contains(key: String): Boolean = preferences.contains(key)

    @JvmStatic
    fun removeValue(key: String) = preferences.edit().remove(key).apply()
}
