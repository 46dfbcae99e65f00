package viewcallbacks

import com.syrino.android.app.callbacks.MNAction

/** What runs once a view has been revealed (an accordion's children expanded). */
fun interface LazyCallback : MNAction
