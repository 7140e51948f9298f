/*
 * Wraps the one-key phone login helper for the Flutter plugin. init stores the config, the pending
 * Flutter reply, the Flutter callback API and the activity, then builds a PhoneNumberAuthHelper
 * whose token listener drives everything after that. The listener starts from an environment
 * check, requests a login token on one result code, and answers the pending call with true or
 * false at most once, clearing it after each answer. A received token is copied into a TokenResult
 * and pushed to Flutter, while cleanup detaches the helper's listeners and configs.
 */
package cn.cj.flutter_auth_sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.Collections;
import java.util.List;

import androidx.annotation.NonNull;

import unnamed.BaseUIConfig;
import unnamed.ClickEventReply;
import unnamed.CustomPicConfig;

public class AuthHelper {
    public static final String TAG = "ALiOneKeyAuth";
    public PhoneNumberAuthHelper authHelper;
    public TokenResultListener tokenResultListener;
    public BaseUIConfig authPage;
    public Messages.AuthConfig config;
    /**
     * Reply owed to the Flutter caller of init; every path that answers it sets it to null right
     * after, so a later SDK callback cannot reply a second time.
     */
    public Messages.Result<Boolean> pendingResult;
    public Messages.AuthSdkFlutterApi flutterApi;
    public Activity activity;

    public AuthHelper() {
    }

    /**
     * The fields must be assigned before initAuthHelper runs: it reads config for the app key and
     * hands activity and flutterApi to the page config, so moving the assignments below the call
     * would pass nulls.
     */
    public void init(@NonNull Messages.AuthConfig config, @NonNull Messages.Result<Boolean> result, Messages.AuthSdkFlutterApi flutterApi, Activity activity) {
        this.config = config;
        this.pendingResult = result;
        this.flutterApi = flutterApi;
        this.activity = activity;

        // 初始化 auth helper 实例
        initAuthHelper(activity);
    }

    /**
     * Release delegates to cleanup, which removes the helper's token listener and quits its login
     * page, so no later answer reaches this helper (an open call still waiting is answered false),
     * and drops the page config and the activity it was built on.
     */
    public void release() {
        cleanup();
    }

    /**
     * The listener is created first because getInstance takes it. checkEnvAvailable(2) only starts
     * the check, and its outcome arrives later in the listener. The UI config is built from the
     * activity field, not from the context argument.
     */
    public final void initAuthHelper(Context context) {

        // 创建Listener及其回调函数
        tokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    Log.d(TAG, "checkEnvAvailable：" + tokenRet.getCode());

                    // Result code 600024 from the environment check leads straight into
                    // getLoginToken, with 5000 as its second argument; the pending call stays open
                    // until that request reports back.
                    if ("600024".equals(tokenRet.getCode())) {
                        authHelper.getLoginToken(context, 5000);
                    } else if ("600001".equals(tokenRet.getCode())) {
                        if (pendingResult != null) {
                            pendingResult.success(true);
                            pendingResult = null;
                        }
                    } else if ("600000".equals(tokenRet.getCode())) {
                        if (pendingResult != null) {
                            pendingResult.success(true);
                            pendingResult = null;
                        }
                        Log.d(TAG, "onTokenSuccess：" + tokenRet.getCode());
                        authHelper.setAuthListener(null);
                        // build() rejects null in any of its seven fields. If a getter here
                        // returns null, the IllegalStateException falls to the catch below, which
                        // then only logs, because pendingResult was already cleared.
                        flutterApi.onTokenResult(new Messages.TokenResult.Builder()
                                        .setVendorName(tokenRet.getVendorName())
                                        .setCode(tokenRet.getCode())
                                        .setMsg(tokenRet.getMsg())
                                        .setCarrierFailedResultData(tokenRet.getCarrierFailedResultData())
                                        .setRequestId(tokenRet.getRequestId())
                                        .setRequestCode((long) tokenRet.getRequestCode())
                                        .setToken(tokenRet.getToken())
                                        .build(),
                                new ClickEventReply("tokenResult", authHelper));
                    } else {
                        // Any other code counts as a failure and answers false.
                        Log.d(TAG, "onTokenSuccess unknown code：" + tokenRet.getCode());
                        if (pendingResult != null) {
                            pendingResult.success(false);
                            pendingResult = null;
                        }
                    }
                } catch (Exception e) {
                    // Parse or forwarding errors also answer false if a call is still waiting.
                    if (pendingResult != null) {
                        pendingResult.success(false);
                        pendingResult = null;
                    }
                    Log.e(TAG, "onTokenSuccess failed", e);
                }
            }

            @Override
            public void onTokenFailed(String s) {
                // A failure callback answers a waiting call with false, hides the loading
                // indicator and detaches the listener, whatever code it carries.
                if (pendingResult != null) {
                    pendingResult.success(false);
                    pendingResult = null;
                }
                authHelper.hideLoginLoading();
                Log.d(TAG, "onTokenFailed：" + s);
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    List<String> closePageCode = Collections.singletonList("700001");
                    if (closePageCode.contains(tokenRet.getCode())) ;

                } catch (Exception e) {
                    e.fillInStackTrace();
                }
                authHelper.setAuthListener(null);
            }
        };

        // 创建授权页实例
        // context 上下文，app内可使用当前activity
        authHelper = PhoneNumberAuthHelper.getInstance(context, tokenResultListener);

        // 传入App 在阿里云后台申请的授权密钥信息
        authHelper.setAuthSDKInfo(config.getAppKey());

        // 由应用自行控制授权页的取消
        authHelper.userControlAuthPageCancel();
        // 关闭授权页日间模式
        authHelper.setAuthPageUseDayLight(false);
        // 隐藏自带的导航
        authHelper.keepAllPageHideNavigationBar();
        // 日志输出开关
        authHelper.getReporter().setLoggerEnable(true);
        // 检查当前环境是否支持一键登录
        authHelper.checkEnvAvailable(2);


        authPage = new CustomPicConfig(activity, authHelper, flutterApi, config);

        // 配置UI
        authPage.configureAuthUi();
    }

    /**
     * The null check lets cleanup run before init without touching a helper. Answering
     * pendingResult with false here keeps the Flutter caller from waiting with no reply.
     */
    public final void cleanup() {
        if (authHelper != null) {
            authHelper.setAuthListener(null);
            authHelper.quitLoginPage();
            authHelper.setUIClickListener(null);
            authHelper.setActivityResultListener(null);
            authHelper.removeAuthRegisterXmlConfig();
            authHelper.removePrivacyAuthRegisterViewConfig();
        }
        if (pendingResult != null) {
            pendingResult.success(false);
            pendingResult = null;
        }
        authPage = null;
        activity = null;
    }
}
