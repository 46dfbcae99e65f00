package billing

import com.syrino.android.app.callbacks.MNAction

/**
 * What runs once a billing screen or flow that a button opened has done its work.
 */
interface BillingAction : MNAction
