package callbacks

import com.syrino.android.ui.dialogs.MBDialog

/** A callback made for [dialog], the dialog that DeferredInvoker 20 closes. */
class ModelCallback(val dialog: MBDialog)
