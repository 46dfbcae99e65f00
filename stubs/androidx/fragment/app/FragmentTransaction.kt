// Stand-in for AndroidX Fragment (androidx.fragment:fragment): the operations of one transaction.
package androidx.fragment.app

abstract class FragmentTransaction {

    internal class Op(val cmd: Int, val fragment: Fragment, val containerId: Int = 0, val tag: String? = null) {
        /** The fragments that a replace took out, put back when the transaction is popped. */
        val replaced = ArrayList<Fragment>()
    }

    internal val ops = ArrayList<Op>()
    internal var addToBackStack = false
    internal var backStackName: String? = null

    fun add(fragment: Fragment, tag: String?): FragmentTransaction = op(Op(ADD, fragment, 0, tag))

    fun add(containerViewId: Int, fragment: Fragment): FragmentTransaction = op(Op(ADD, fragment, containerViewId))

    fun add(containerViewId: Int, fragment: Fragment, tag: String?): FragmentTransaction =
        op(Op(ADD, fragment, containerViewId, tag))

    /**
     * Accepts a containerViewId of 0, which AndroidX rejects with an IllegalArgumentException.
     */
    fun replace(containerViewId: Int, fragment: Fragment): FragmentTransaction =
        op(Op(REPLACE, fragment, containerViewId))

    fun replace(containerViewId: Int, fragment: Fragment, tag: String?): FragmentTransaction =
        op(Op(REPLACE, fragment, containerViewId, tag))

    fun remove(fragment: Fragment): FragmentTransaction = op(Op(REMOVE, fragment))

    fun show(fragment: Fragment): FragmentTransaction = op(Op(SHOW, fragment))

    fun hide(fragment: Fragment): FragmentTransaction = op(Op(HIDE, fragment))

    fun addToBackStack(name: String?): FragmentTransaction {
        addToBackStack = true
        backStackName = name
        return this
    }

    /** Transitions are not played here: the end state is applied at once. */
    fun setCustomAnimations(enter: Int, exit: Int): FragmentTransaction = this

    fun setCustomAnimations(enter: Int, exit: Int, popEnter: Int, popExit: Int): FragmentTransaction = this


    abstract fun commit(): Int
    abstract fun commitAllowingStateLoss(): Int
    abstract fun commitNow()
    abstract fun commitNowAllowingStateLoss()

    private fun op(op: Op): FragmentTransaction {
        ops.add(op)
        return this
    }

    internal companion object {
        const val ADD = 1
        const val REPLACE = 2
        const val REMOVE = 3
        const val SHOW = 4
        const val HIDE = 5
    }
}

internal class BackStackRecord(private val manager: FragmentManager) : FragmentTransaction(), FragmentManager.BackStackEntry {
    private var committed = false
    override var id = -1
        private set
    override val name: String? get() = backStackName

    override fun commit(): Int = enqueue()

    override fun commitAllowingStateLoss(): Int = enqueue()

    override fun commitNow() {
        check(!addToBackStack) { "This transaction is already being added to the back stack" }
        markCommitted()
        manager.run(this)
    }

    override fun commitNowAllowingStateLoss() = commitNow()

    private fun enqueue(): Int {
        markCommitted()
        if (addToBackStack) id = nextId++
        manager.enqueue(Runnable { manager.run(this) })
        return id
    }

    private fun markCommitted() {
        check(!committed) { "commit already called" }
        committed = true
    }

    fun execute() {
        for (op in ops) {
            when (op.cmd) {
                ADD -> manager.addFragment(op.fragment, op.containerId, op.tag)
                REPLACE -> {
                    op.replaced.clear()
                    manager.fragments.filter { it.containerId == op.containerId && it !== op.fragment }.forEach {
                        op.replaced.add(it)
                        manager.removeFragment(it, addToBackStack)
                    }
                    manager.addFragment(op.fragment, op.containerId, op.tag)
                }
                REMOVE -> manager.removeFragment(op.fragment, addToBackStack)
                SHOW -> manager.setHidden(op.fragment, false)
                HIDE -> manager.setHidden(op.fragment, true)
            }
        }
    }

    fun reverse() {
        for (op in ops.asReversed()) {
            when (op.cmd) {
                ADD -> manager.removeFragment(op.fragment, false)
                REPLACE -> {
                    manager.removeFragment(op.fragment, false)
                    op.replaced.forEach { manager.addFragment(it, 0, null) }
                }
                REMOVE -> manager.addFragment(op.fragment, 0, null)
                SHOW -> manager.setHidden(op.fragment, true)
                HIDE -> manager.setHidden(op.fragment, false)
            }
        }
    }

    private companion object {
        /**
         * Shared by every manager, unlike AndroidX, where each FragmentManager numbers its own
         * back-stack entries.
         */
        var nextId = 0
    }
}
