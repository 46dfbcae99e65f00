package com.syrino.android.features.live.views.dialogs

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.dialogs.MBDialog
import org.apache.commons.lang3.mutable.MutableObject

/**
 * Asks a host whether they are ready to go live. The meeting it starts goes to the consumer held
 * in [meetingDataConsumer]; a failure goes to the one in [errorConsumer].
 */
class ReadyToGoDialog : MBDialog() {
    val errorConsumer = MutableObject<MNConsumer<*>?>(null)
    val meetingDataConsumer = MutableObject<MNConsumer<*>?>(null)
}
