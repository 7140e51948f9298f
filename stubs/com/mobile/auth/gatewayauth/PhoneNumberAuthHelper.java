// Stand-in for the one-key login SDK's PhoneNumberAuthHelper (com.mobile.auth.gatewayauth): a carrier sign-in
// service, not served by any reachable registry and not rebuilt here. It keeps what the app gives it (listeners,
// page settings, custom layout and views), shows a plain login page (AuthPageActivity), hands the page's clicks and
// results to the app and reports through the token listener. It reaches no carrier: what each request (environment
// check, token request, login button) is answered is queued by the stand-in's caller (a test) with queueAnswer();
// a request with nothing queued fails.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneNumberAuthHelper {
    private static final String TAG = "PhoneNumberAuthHelper";
    /** Reported through onTokenFailed when a request finds no answer queued. */
    public static final String NO_ANSWER = "{\"code\":\"600011\",\"msg\":\"no carrier answer\"}";
    private static final Deque<Object[]> answers = new ArrayDeque<>();
    private static PhoneNumberAuthHelper instance;

    private final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Reporter reporter = new Reporter();
    private TokenResultListener listener;
    AuthUIControlClickListener uiClickListener;
    ActivityResultListener activityResultListener;
    AuthUIConfig uiConfig = new AuthUIConfig.Builder().create();
    AuthRegisterXmlConfig xmlConfig;
    final Map<String, AuthRegisterViewConfig> privacyViewConfigs = new LinkedHashMap<>();
    boolean userControlsCancel;
    AuthPageActivity page;

    private PhoneNumberAuthHelper(Context appContext) {
        this.appContext = appContext;
    }

    /** One helper per application; the listener given last receives the answers. */
    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) instance = new PhoneNumberAuthHelper(appContext);
        instance.listener = listener;
        return instance;
    }

    static PhoneNumberAuthHelper current() {
        return instance;
    }

    /** The stand-in's caller decides the next answer: its JSON (see model.TokenRet) and which callback gets it. */
    public static void queueAnswer(boolean success, String json) {
        answers.add(new Object[]{success, json});
    }

    private Object[] nextAnswer() {
        Object[] answer = answers.poll();
        return answer != null ? answer : new Object[]{false, NO_ANSWER};
    }

    /** Answers reach the listener on the main thread after the call returns, as the service's would. */
    private void report(Object[] answer) {
        mainHandler.post(() -> {
            if (listener == null) return;
            if ((Boolean) answer[0]) listener.onTokenSuccess((String) answer[1]);
            else listener.onTokenFailed((String) answer[1]);
        });
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** The page is plain: the SDK key, day-light mode and navigation bar change nothing here. */
    public void setAuthSDKInfo(String info) {
    }

    public void userControlAuthPageCancel() {
        this.userControlsCancel = true;
    }

    public void setAuthPageUseDayLight(boolean dayLight) {
    }

    public void keepAllPageHideNavigationBar() {
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void checkEnvAvailable(int type) {
        report(nextAnswer());
    }

    /** Asks for the login token; the login page opens when the answer is a success. */
    public void getLoginToken(Context context, int timeoutMillis) {
        Object[] answer = nextAnswer();
        if ((Boolean) answer[0]) {
            Intent intent = new Intent(context, AuthPageActivity.class);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        report(answer);
    }

    /** The login button: the token request goes out only with the privacy box checked. */
    void login() {
        boolean checked = queryCheckBoxIsChecked();
        page.uiEvent("700002", "isChecked", checked);
        // If the box is unchecked and no privacy alert is set, nothing happens here. The SDK
        // instead shows a toast, which logBtnToastHidden hides.
        if (checked) report(nextAnswer());
        else if (uiConfig.get("privacyAlertIsNeedShow", false)) page.showPrivacyAlert();
    }

    /** The page shows no loading view of its own (the app hides it), so there is none to hide. */
    public void hideLoginLoading() {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfig = null;
    }

    /** Views are registered here only for the privacy alert; the page has none of its own to remove. */
    public void removeAuthRegisterViewConfig() {
    }

    public void removePrivacyAuthRegisterViewConfig() {
        privacyViewConfigs.clear();
    }

    /** The privacy alert takes no custom layout here; there is none to remove. */
    public void removePrivacyRegisterXmlConfig() {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        this.xmlConfig = config;
    }

    public void addPrivacyAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        privacyViewConfigs.put(name, config);
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.uiConfig = config;
    }

    public void quitLoginPage() {
        quitPrivacyPage();
        if (page != null) page.finish();
    }

    public void quitPrivacyPage() {
        if (page != null) page.dismissPrivacyAlert();
    }

    public boolean queryCheckBoxIsChecked() {
        return page != null ? page.checkBox.isChecked() : uiConfig.get("privacyState", false);
    }

    public void setActivityResultListener(ActivityResultListener listener) {
        this.activityResultListener = listener;
    }

    /** Opens an app page over the login page; its result goes to the activity-result listener. */
    public void openUserPage(Class<?> pageClass, int requestCode, int flags) {
        if (page == null) {
            Log.w(TAG, "openUserPage: no login page");
            return;
        }
        page.startActivityForResult(new Intent(page, pageClass).addFlags(flags), requestCode);
    }

    /** The service's own logging switch (the stand-in logs nothing of its own). */
    public static class Reporter {
        public void setLoggerEnable(boolean enabled) {
        }
    }
}
