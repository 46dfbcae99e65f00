package feed.menu

import com.syrino.android.app.callbacks.MNAction

/** What runs once a bundle was bought, or its purchase cancelled. */
fun interface ConversationListCoroutine : MNAction
