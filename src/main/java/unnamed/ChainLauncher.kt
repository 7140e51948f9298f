package unnamed

import android.app.Activity

/** The privacy step of the home work-flow, handed to whoever shows the dialog: proceed when agreed. */
class PrivacyChain(private val callback: PrivacyDialogCallback) {
    fun proceed(afterCall: () -> Unit) {
        // afterCall goes to the dialog's callback, which decides when it runs.
        callback.onAccept(afterCall)
    }
}

/**
 * The VIP dialog step of the home work-flow: show is the dialog's answer; the flow goes on, then
 * callback hears 0.
 */
class VipDialogChain(private val workFlow: WorkFlow) {
    fun show(callback: (Int) -> Unit) {
        // The flow moves on first, so the 0 reaches callback after the next node has been entered.
        workFlow.proceed()
        callback(0)
    }
}

/**
 * Launches the home work-flow: the privacy dialog (ActivityPrivacyNode, while no agreement is stored),
 * then the VIP dialog; Callback shows them.
 */
object ChainLauncher {
    interface Callback {
        fun onPrivacyChain(chain: PrivacyChain, isFirst: Boolean)

        fun onVipDialogChain(chain: VipDialogChain)

        /** Privacy is already agreed (or no dialog can show): by default the flow goes on. */
        fun onPrivacyChainDefault(privacyChain: PrivacyChain) {
            // Proceeds with an empty afterCall.
            privacyChain.proceed {}
        }

        fun onChainsDone() {}
    }

    fun launch(activity: Activity, callback: Callback) {
        val privacyNode = ActivityPrivacyNode(activity, object : WorkFlowManager.NodeCallback {
            override fun showDialog(dialog: PrivacyDialogCallback, isFirst: Boolean) =
                callback.onPrivacyChain(PrivacyChain(dialog), isFirst)

            override fun showConfirmDialog(dialog: PrivacyDialogCallback) =
                callback.onPrivacyChain(PrivacyChain(dialog), false)
        })
        WorkFlow(listOf(object : WorkFlowNode {
            override fun enter(workFlow: WorkFlow, arg: Any?) {
                // Decided each time the node is entered, from what is stored then.
                if (privacyNode.shouldShowPrivacyDialog()) {
                    privacyNode.enter(workFlow, arg)
                } else {
                    callback.onPrivacyChainDefault(PrivacyChain(object : PrivacyDialogCallback {
                        // No dialog shows on this path, so no result is kept.
                        override fun onResult(reason: Int) {}
                        override fun onAccept(afterCall: () -> Unit) {
                            // afterCall runs before the flow moves on.
                            afterCall()
                            proceed(workFlow)
                        }
                    }))
                }
            }
        }, object : WorkFlowNode {
            override fun enter(workFlow: WorkFlow, arg: Any?) = callback.onVipDialogChain(VipDialogChain(workFlow))
        }), callback::onChainsDone).proceed()
    }
}
