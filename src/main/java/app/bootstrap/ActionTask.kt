package app.bootstrap

import com.syrino.android.app.callbacks.MNAction

/** A step of the session's refresh, run once the step before it has succeeded: it runs [action]. */
class ActionTask(action: MNAction) : MNAction by action
