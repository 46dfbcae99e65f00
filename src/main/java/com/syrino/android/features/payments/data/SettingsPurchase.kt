package com.syrino.android.features.payments.data

import java.io.Serializable

/** A purchase as the settings list shows it: the bought bundle's ID. */
data class SettingsPurchase(val bundleId: Long) : Serializable
