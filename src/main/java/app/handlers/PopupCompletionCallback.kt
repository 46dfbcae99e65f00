package app.handlers

import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.data.json.UserData

/**
 * What runs once a popup's request has given the user back: with the user token to go on with and
 * the user's data.
 */
fun interface PopupCompletionCallback : MNBiConsumer<String, UserData>
