package app.spaces

import com.syrino.android.app.callbacks.MNAction

/** What runs once the user's data has been fetched again. */
fun interface UserRefreshedAction : MNAction
