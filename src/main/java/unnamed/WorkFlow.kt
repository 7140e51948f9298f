package unnamed

/**
 * One step of a start work-flow. Java implementors (ActivityPrivacyNode) reach the default bodies
 * through WorkFlowNode.DefaultImpls.
 */
interface WorkFlowNode {
    fun enter(workFlow: WorkFlow, arg: Any?)

    /** The node is left without the flow moving on: the flow enters it again with arg. */
    fun exit(workFlow: WorkFlow, arg: Any?) {
        workFlow.exit(arg)
    }

    fun shouldShowPrivacyDialog(): Boolean = false

    /** The node is done: the flow enters the next one with arg. */
    fun proceed(workFlow: WorkFlow, arg: Any? = null) {
        workFlow.proceed(arg)
    }
}

/** Runs its nodes one after another; onDone runs once the last node has proceeded. */
class WorkFlow(private val nodes: List<WorkFlowNode>, private val onDone: () -> Unit) {
    /**
     * Starts at -1 so the first proceed enters node 0.
     */
    private var index = -1

    /** Enters the next node (the first one on start) with arg. */
    fun proceed(arg: Any? = null) {
        // onDone runs only when index reaches exactly nodes.size; later proceed calls past the end
        // do nothing.
        index++
        if (index < nodes.size) nodes[index].enter(this, arg) else if (index == nodes.size) onDone()
    }

    /**
     * Re-enters the current node. Precondition: proceed has run and the last node has not been
     * passed, or index is out of range.
     */
    fun exit(arg: Any?) {
        nodes[index].enter(this, arg)
    }
}

/** The app's start work-flows: how a node asks its host for the privacy dialogs. */
object WorkFlowManager {
    interface NodeCallback {
        /** The privacy policy dialog. */
        fun showDialog(callback: PrivacyDialogCallback, isFirst: Boolean)

        /** The dialog that asks again after the privacy policy was declined. */
        fun showConfirmDialog(callback: PrivacyDialogCallback)
    }
}

/** The answer of a privacy dialog: onAccept when the user agrees, onResult otherwise (<= 0: refused). */
interface PrivacyDialogCallback {
    fun onResult(reason: Int)

    fun onAccept(afterCall: () -> Unit)
}
