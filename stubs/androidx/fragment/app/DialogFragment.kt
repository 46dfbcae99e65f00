// Stand-in for AndroidX Fragment (androidx.fragment:fragment): a fragment whose view shows in a Dialog.
package androidx.fragment.app

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup

open class DialogFragment() : Fragment(), DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    constructor(contentLayoutId: Int) : this() {
        layoutId = contentLayoutId
    }

    private var layoutId = 0
    private var dismissed = false
    var dialog: Dialog? = null
        private set
    var showsDialog = true
    var isCancelable = true
        set(value) {
            field = value
            dialog?.setCancelable(value)
        }
    var theme = 0
        private set

    /**
     * The style is ignored here; the library keeps it, giving frameless and no-input styles the
     * panel theme, and applies it to the dialog.
     */
    fun setStyle(style: Int, theme: Int) {
        if (theme != 0) this.theme = theme
    }


    open fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext(), theme)

    open fun show(manager: FragmentManager, tag: String?) {
        dismissed = false
        manager.beginTransaction().add(this, tag).commit()
    }

    open fun show(transaction: FragmentTransaction, tag: String?): Int {
        dismissed = false
        return transaction.add(this, tag).commit()
    }


    open fun dismiss() = dismissInternal()

    /**
     * Same as dismiss here; the library's dismiss commits the removal with commit, which throws
     * once state is saved.
     */
    open fun dismissAllowingStateLoss() = dismissInternal()

    private fun dismissInternal() {
        if (dismissed) return
        dismissed = true
        dialog?.let {
            it.setOnDismissListener(null)
            it.dismiss()
        }
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    override fun onCancel(dialog: DialogInterface) {}

    override fun onDismiss(dialog: DialogInterface) {
        dismissInternal()
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? =
        if (layoutId != 0) inflater.inflate(layoutId, container, false) else null

    override fun performCreateView(container: ViewGroup?) {
        super.performCreateView(container)
        if (!showsDialog) return
        val created = onCreateDialog(null)
        dialog = created
        view?.let { created.setContentView(it) }
        created.setCancelable(isCancelable)
        created.setOnCancelListener(this)
        created.setOnDismissListener(this)
    }

    override fun performStart() {
        super.performStart()
        dialog?.show()
    }

    override fun performStop() {
        super.performStop()
        dialog?.hide()
    }

    override fun performDestroyView() {
        dialog?.let {
            it.setOnDismissListener(null)
            it.dismiss()
        }
        dialog = null
        super.performDestroyView()
    }
}
