/*
 * A workflow node that, on enter, asks the NodeCallback to show a privacy dialog and advances the
 * workflow once the user accepts. The enter argument picks the dialog: a positive Integer shows
 * the confirm dialog, and anything else shows the regular one. Acceptance stores the agreement in
 * AdLocalCache, runs the given afterCall, then proceeds. A dialog result of zero or less
 * terminates the process. shouldShowPrivacyDialog reports whether agreement is still missing while
 * the activity is alive.
 */
package unnamed;

import android.app.Activity;

import com.ralterix.android.statistics.repository.localcache.AdLocalCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/* ActivityPrivacyNode — 隐私协议未同意时，在当前 Activity 上弹出隐私弹窗的节点。
 * 用户拒绝（结果 <= 0）时直接结束进程。 */
public final class ActivityPrivacyNode implements WorkFlowNode {
    @NotNull
    public final Activity activity;
    @NotNull
    public final WorkFlowManager.NodeCallback callback;

    public ActivityPrivacyNode(@NotNull Activity activity, @NotNull WorkFlowManager.NodeCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void enter(@NotNull WorkFlow workFlow, @Nullable Object arg) {
        // With no usable activity, no dialog is shown and the flow proceeds with a null argument
        // instead of waiting for a callback that would never come.
        if (activity.isFinishing() || activity.isDestroyed()) {
            Logger.log("CJAdSdk.WorkFlow", "PrivacyDialogNode enter, but activity is destroyed, skip.");
            WorkFlowNode.DefaultImpls.proceed(this, workFlow, null);
            return;
        }
        // For example, an arg of 1 selects the confirm dialog, while 0, -1, null or a String
        // select the regular privacy dialog.
        boolean showConfirmDialog = (arg instanceof Integer ? (Integer) arg : 0) > 0;
        if (showConfirmDialog) {
            // 参数大于 0，弹确认弹窗
            PrivacyDialogCallback callbackWrapper = new PrivacyDialogCallback() {
                @Override
                public void onResult(int reason) {
                    // In the confirm dialog a positive result does nothing, so the flow advances
                    // only through onAccept.
                    if (reason <= 0) {
                        // The process kills itself first and then calls System.exit; the throw
                        // after them is reached only if both calls return.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
                    }
                }

                @Override
                public void onAccept(@NotNull Function0<Unit> afterCall) {
                    AdLocalCache.INSTANCE.setPrivacyAgree(true);
                    Logger.log("CJAdSdk.WorkFlow", "PrivacyConfirmDialog onAccept.");
                    // afterCall runs before proceed, so its work finishes before the next node is
                    // entered.
                    afterCall.invoke();
                    WorkFlowNode.DefaultImpls.proceed(ActivityPrivacyNode.this, workFlow, null);
                }
            };
            callback.showConfirmDialog(callbackWrapper);
            Logger.log("CJAdSdk.WorkFlow", "PrivacyDialogNode enter, show privacy confirm dialog.");
        } else {
            // 否则弹隐私协议弹窗
            PrivacyDialogCallback callbackWrapper = new PrivacyDialogCallback() {
                @Override
                public void onResult(int reason) {
                    if (reason <= 0) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
                    }
                    // Unlike the confirm dialog, a positive result here leaves the workflow
                    // through exit and passes the result code as the argument.
                    exit(workFlow, reason);
                }

                @Override
                public void onAccept(@NotNull Function0<Unit> afterCall) {
                    AdLocalCache.INSTANCE.setPrivacyAgree(true);
                    Logger.log("CJAdSdk.WorkFlow", "PrivacyDialog onAccept.");
                    afterCall.invoke();
                    WorkFlowNode.DefaultImpls.proceed(ActivityPrivacyNode.this, workFlow, null);
                }
            };
            callback.showDialog(callbackWrapper, false);
            Logger.log("CJAdSdk.WorkFlow", "PrivacyDialogNode enter, show privacy dialog.");
        }
    }

    @Override
    public void exit(@NotNull WorkFlow workFlow, @Nullable Object arg) {
        // Defers to the interface's default exit handling with the same workflow and argument.
        WorkFlowNode.DefaultImpls.exit(this, workFlow, arg);
    }

    @Override
    public boolean shouldShowPrivacyDialog() {
        // All three conditions must hold, so once onAccept has saved the agreement this returns
        // false for every activity.
        return !AdLocalCache.INSTANCE.isPrivacyAgree()
                && !activity.isFinishing()
                && !activity.isDestroyed();
    }
}
