/*
 * Builds the SDK-hosted one-key login page and its privacy alert, and routes the page's buttons to
 * the Flutter side. configureAuthUi clears earlier registrations, derives every position from the
 * screen size in dp, and registers a custom layout, a cancel view for the privacy alert and the
 * full AuthUIConfig. Button clicks pass through openAgreementPage, which checks the agreement
 * checkbox or first shows AgreementActivity, and then reach notifyClick. notifyClick turns a
 * button index into a Flutter API callback. The shared authHelper carries the UI listener and a
 * one-shot activity-result listener between these steps.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cj.flutter_auth_sdk.Messages;
import cn.cj.flutter_auth_sdk.dialogs.AgreementActivity;

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.nirvana.tools.core.AppUtils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomPicConfig extends BaseUIConfig {


	public static final String TAG = "CustomPicConfig";
	/**
	 * Size in dp of the cancel button that buildCancelDialogView places in the privacy alert.
	 */
	public final int privacyAlertCancelBtnWidth = 120;
	public final int privacyAlertCancelBtnHeight = 44;
	public final int logBtnWidthBase = 16;
	public final int logBtnMarginBase = 8;
	public ImageStorage imageStorage;
	public Messages.AuthSdkFlutterApi flutterApi;
	public Messages.AuthConfig config;

	public ExecutorService executor;
	public ImageLoader imageLoader;

	public CustomPicConfig(Activity activity, PhoneNumberAuthHelper authHelper, Messages.AuthSdkFlutterApi flutterApi, Messages.AuthConfig config) {
		super(activity, authHelper);
		this.imageStorage = new ImageStorage(activity.getApplication());
		// Core and maximum size both equal the processor count, and the queue holds 10 tasks. When
		// every thread is busy and the queue is full, CallerRunsPolicy runs the task on the
		// submitting thread instead of rejecting it.
		this.executor = new ThreadPoolExecutor(Runtime.getRuntime().availableProcessors(),
				Runtime.getRuntime().availableProcessors(), 0, TimeUnit.SECONDS,
				new ArrayBlockingQueue<>(10), new ThreadPoolExecutor.CallerRunsPolicy());
		// The loader shares this class's storage and executor.
		this.imageLoader = new ImageLoader(imageStorage, executor, activity, "imagePath",
				"background_image2.png");
		this.flutterApi = flutterApi;
		this.config = config;
	}

	@Override
	public void configureAuthUi() {
		// Every SDK UI event from the auth page goes to handleUiEvent.
		this.authHelper.setUIClickListener((code, context, jsonObj) -> handleUiEvent(code, context, jsonObj));
		//取消xml配置, 取消自定义view配置
		this.authHelper.removeAuthRegisterXmlConfig();
		this.authHelper.removeAuthRegisterViewConfig();
		this.authHelper.removePrivacyAuthRegisterViewConfig();
		this.authHelper.removePrivacyRegisterXmlConfig();

		//竖屏
		int screenOrientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_BEHIND :
				ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
		// The orientation chosen above is SCREEN_ORIENTATION_BEHIND only when the device runs
		// exactly API 26; every other level gets sensor portrait.
		String packageName = AppUtils.getPackageName(this.context);
		// All layout values from here on are in dp. The custom view in onViewCreated turns them
		// back into pixels with dp2px.
		int screenWidth = DisplayUtils.getScreenWidth(this.context);
		int screenWidthDp = DisplayUtils.px2dp(this.context, screenWidth);
		int screenHeight = DisplayUtils.getScreenHeight(this.context);
		int screenHeightDp = DisplayUtils.px2dp(this.context, screenHeight);
		// For example, a 375dp-wide screen gives a 295dp-wide privacy alert.
		int privacyAlertWidth = screenWidthDp - 80;
		// The logo width scales 208 out of a 375dp width, and the height keeps a 208:70 ratio. A
		// 360dp by 800dp screen gives width 199, height 66 and a top offset of 153 (19.2% of the
		// height).
		int logoWidth = (int) (screenWidthDp * 208f / 375f);
		int logoHeight = (int) (logoWidth * (70f / 208f));
		int logoOffY = (int) (screenHeightDp * 0.19211823f);

		//号码栏属性
		int numberColor = Color.parseColor("#FF3D3D3D");
		// The number field sits below the logo plus 8.87% of the height. With the 800dp example
		// this is 153 + 66 + 70 = 289.
		int numFieldOffY = logoOffY + logoHeight + (int) (screenHeightDp * 0.08866995f);
		//品牌栏属性
		int sloganOffset = numFieldOffY + 35 + (int) (screenHeightDp * 0.01724138f);
		// The slogan offset above is the number field + 35 + 1.72% of the height, so 289 + 35 + 13
		// = 337 in the example.
		int sloganTextColor = Color.parseColor("#999999");
		int sloganTextSize = 12;
		Drawable logBtnBgDrawable = this.context.getDrawable(R.drawable.login_btn_bg);
		//一键登录按钮偏移y
		int logBtnOffY = sloganOffset + 17 + (int) (screenHeightDp * 0.0862069f);
		// The button offset above is the slogan + 17 + 8.62% of the height, so 337 + 17 + 68 =
		// 422. On a 360dp screen the width is 320 and the height is 320 × 0.1433 = 45.
		int logBtnWidth = screenWidthDp - 40;
		int logBtnHeight = (int) (logBtnWidth * 0.14328358f);
		int logBtnTextColor = Color.parseColor("#676767");
		int priBeforeColor = Color.parseColor("#999999");
		int priColor = Color.parseColor("#5A7CFF");
		// The result is 422 + 45 + 12 = 479 in the example. The image view is placed at this value
		// + 48, and the privacy text at this value + button height + 18 = 542, so the image sits
		// between the button and the privacy text.
		int privacyOffY = logBtnOffY + logBtnHeight + 12;

		//授权页导航栏（标题）设置
		this.authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
				.setLayout(R.layout.custom_login_page, new AbstractPnsViewDelegate() {
					@Override
					public void onViewCreated(View view) {
						// title_box is the container that receives the image view created below.
						FrameLayout titleBox = view.findViewById(R.id.title_box);

						//返回按钮
						view.findViewById(R.id.btn_back).setOnClickListener(dView -> {
							//返回的按钮操作
							if (CustomPicConfig.this.authHelper != null)
								CustomPicConfig.this.authHelper.quitLoginPage();
						});
						// The view is added at runtime, logBtnWidth - 10 by logBtnHeight dp, 25dp
						// from the left. Like the btn_zfb button, its click is gated by the
						// agreement through openAgreementPage.
						ImageView iconLoginImageView = new ImageView(CustomPicConfig.this.context);
						iconLoginImageView.setImageResource(R.drawable.ic_wechat_login);
						FrameLayout.LayoutParams
								layoutParams = new FrameLayout.LayoutParams(DisplayUtils.dp2px(CustomPicConfig.this.context, logBtnWidth - 10),
								DisplayUtils.dp2px(CustomPicConfig.this.context, logBtnHeight));
						//此处可以控制位置
						layoutParams.setMargins(DisplayUtils.dp2px(CustomPicConfig.this.context, 25.f), DisplayUtils.dp2px(CustomPicConfig.this.context, privacyOffY + 48), 0, 0);
						iconLoginImageView.setOnClickListener(dView -> {
							//登录操作
							openAgreementPage(0);
						});
						titleBox.addView(iconLoginImageView, layoutParams);
						view.findViewById(R.id.btn_zfb).setOnClickListener(dView -> {
							//登录操作
							openAgreementPage(1);
						});
						// Unlike the other two buttons, this one calls notifyClick directly
						// without checking the agreement checkbox.
						view.findViewById(R.id.btn_sj).setOnClickListener(dView -> {
							//登录操作
							notifyClick(2);
						});
					}
				})
				.build());
		// Adds the cancel text view to the privacy alert. Tapping it closes only the alert,
		// through quitPrivacyPage, and leaves the login page open.
		this.authHelper.addPrivacyAuthRegistViewConfig("cancel_dialog", new AuthRegisterViewConfig.Builder()
				.setView(buildCancelDialogView())
				.setRootViewId(2)
				.setCustomInterface(new CustomInterface() {
					@Override
					public void onClick(Context context) {
						CustomPicConfig.this.authHelper.quitPrivacyPage();
					}
				})
				.build());
		//设置授权页UI属性
		this.authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
				.setAppPrivacyOne(this.context.getString(R.string.privacy_service_name), this.config.getServiceUrl())
				.setAppPrivacyColor(priBeforeColor, priColor)
				.setAppPrivacyTwo(this.context.getString(R.string.privacy_policy_name), this.config.getPrivacyUrl())
				.setPrivacyBefore("我已阅读并同意")
				.setPrivacyEnd("，未注册的手机号验证后将创建账号")
				.setProtocolGravity(Gravity.START)
				.setPrivacyTextSizeDp(12)
				.setPrivacyOffsetY(privacyOffY + logBtnHeight + 18)
				.setNavHidden(true)
				.setLogoHidden(false)
				.setHiddenLoading(true)
				.setSloganHidden(false)
				.setLogBtnToastHidden(true)
				.setProtocolAction("cn.cj.flutter_auth_sdk.protocolWeb")
				.setPackageName(packageName)
				.setSwitchAccHidden(true)
				.setPrivacyState(false)
				.setUncheckedImgPath("ic_cj_unchecked")
				.setCheckedImgPath("ic_cj_checked")
				.setLightColor(false)
				.setWebViewStatusBarColor(Color.TRANSPARENT)
				.setStatusBarColor(Color.TRANSPARENT)
				.setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
				.setNumberSizeDp(28)
				.setNumFieldOffsetY(numFieldOffY)
				.setNumberTypeface(Typeface.MONOSPACE)
				.setNumberColor(numberColor)
				.setSloganTextColor(sloganTextColor)
				.setSloganTextSizeDp(sloganTextSize)
				.setSloganOffsetY(sloganOffset)
				.setVendorPrivacyPrefix("《")
				.setVendorPrivacySuffix("》")
				.setPageBackgroundPath("ic_cj_background")
				.setLogoImgPath("ic_cj_logo")
				.setLogoWidth(logoWidth)
				.setLogoHeight(logoHeight)
				.setLogoOffsetY(logoOffY)
				.setLogBtnBackgroundDrawable(logBtnBgDrawable)
				.setLogBtnOffsetY(logBtnOffY)
				.setLogBtnWidth(logBtnWidth)
				.setLogBtnHeight(logBtnHeight)
				.setLogBtnText("本机号码一键登录")
				.setLogBtnTextColor(logBtnTextColor)
				.setLogBtnTextSizeDp(14)
				.setScreenOrientation(screenOrientation)
				.setPrivacyAlertIsNeedShow(true)
				.setPrivacyAlertIsNeedAutoLogin(true)
				.setPrivacyAlertMaskIsNeedShow(true)
				.setPrivacyAlertAlignment(Gravity.CENTER)
				.setPrivacyAlertBackgroundColor(Color.WHITE)
				.setPrivacyAlertWidth(privacyAlertWidth)
				.setPrivacyAlertHeight(178)
				.setPrivacyAlertCornerRadiusArray(new int[]{10, 10, 10, 10})
				.setPrivacyAlertTitleTextSize(18)
				.setPrivacyAlertTitleColor(Color.BLACK)
				.setPrivacyAlertTitleTypeface(Typeface.DEFAULT_BOLD)
				.setPrivacyAlertContentTextSize(14)
				.setPrivacyAlertContentColor(Color.parseColor("#FF5A7CFF"))
				.setPrivacyAlertContentBaseColor(Color.parseColor("#FF333333"))
				.setPrivacyAlertContentHorizontalMargin(20)
				.setPrivacyAlertContentAlignment(Gravity.CENTER)
				.setPrivacyAlertContentVerticalMargin(0)
				.setPrivacyAlertBtnTextColor(Color.WHITE)
				.setPrivacyAlertBtnGrivaty(new int[]{15, 11})
				.setPrivacyAlertBtnOffsetX(148)
				.setPrivacyAlertBtnOffsetY(8)
				.setPrivacyAlertBtnHeigth(44)
				.setPrivacyAlertBtnWidth(120)
				.setPrivacyAlertBtnBackgroundImgDrawable(context.getResources().getDrawable(R.drawable.privacy_alert_btn_bg))
				.setPrivacyAlertCloseImgHeight(24)
				.setPrivacyAlertCloseImgWidth(24)
				.setPrivacyAlertCloseImagDrawable(context.getResources().getDrawable(R.drawable.privacy_alert_close))
				.setPrivacyAlertCloseBtnShow(false)
				.setPrivacyAlertBtnTextSize(16)
				.setPrivacyAlertBtnTextColor(Color.WHITE)
				.setPrivacyAlertBtnTypeface(Typeface.DEFAULT_BOLD)
				.setPrivacyAlertTitleContent(context.getString(R.string.privacy_alert_title))
				.setPrivacyAlertBtnContent(context.getString(R.string.privacy_alert_btn))
				.setPrivacyAlertBtnHorizontalMargin(40)
				.setPrivacyAlertBtnVerticalMargin(0)
				.setTapPrivacyAlertMaskCloseAlert(false)
				.setCheckBoxMarginTop(0)
				.setPrivacyAlertBefore("我已阅读并同意")
				.setPrivacyAlertEnd(" ")
				.create());

	}

	/**
	 * Notifies at once if the checkbox is already ticked. Otherwise it opens AgreementActivity
	 * with request code 99 and defers the notification to onAgreementResult. The page config sets
	 * privacy state false, so the checkbox starts unticked and the first click normally goes
	 * through the agreement page.
	 */
	public final void openAgreementPage(final int index) {
		if (this.authHelper.queryCheckBoxIsChecked())
			notifyClick(index);
		else {
			// The lambda captures index, so the result is reported for the button that opened the
			// agreement page.
			this.authHelper.setActivityResultListener((requestCode, resultCode, data) -> {
				onAgreementResult(index, requestCode, resultCode, data);
			});
			this.authHelper.openUserPage(AgreementActivity.class, 99, Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}
	}

	/**
	 * A click is notified only on RESULT_OK, and any other result drops it; requestCode is not
	 * checked. The listener is cleared in both cases so that later activity results do not fire
	 * the same click again.
	 */
	private void onAgreementResult(int index, int requestCode, int resultCode, Intent data) {
		if (Activity.RESULT_OK == resultCode)
			notifyClick(index);
		this.authHelper.setActivityResultListener(null);
	}

	/**
	 * Builds a 120 by 44 dp bold, centred text button, left-aligned with a 16dp left and 8dp top
	 * margin inside a RelativeLayout parent.
	 */
	public View buildCancelDialogView() {
		TextView cancelDialogView = new TextView(context);
		RelativeLayout.LayoutParams textLP = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(activity, privacyAlertCancelBtnWidth), DisplayUtils.dp2px(activity, privacyAlertCancelBtnHeight));
		textLP.setMargins(DisplayUtils.dp2px(context, 16), DisplayUtils.dp2px(context, 8), 0, 0);
		textLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		cancelDialogView.setTypeface(Typeface.DEFAULT_BOLD);
		cancelDialogView.setText(R.string.cancel);
		cancelDialogView.setTextColor(Color.parseColor("#999999"));
		cancelDialogView.setGravity(Gravity.CENTER);
		cancelDialogView.setBackgroundResource(R.drawable.cancel_btn_bg);
		cancelDialogView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		cancelDialogView.setLayoutParams(textLP);
		return cancelDialogView;
	}

	/**
	 * Does nothing when flutterApi is null or the index is outside 0 to 2. Index 0 maps to
	 * onClickWechatAuth. Indexes 1 and 2 map to onClickOtherEvent with ids 0 and 1. Each reply
	 * carries its own label and the auth helper.
	 */
	public final void notifyClick(int index) {
		if (this.flutterApi != null) {
			if (index == 0)
				this.flutterApi.onClickWechatAuth(new ClickEventReply("onClickWechatAuth", this.authHelper));
			else if (index == 1)
				this.flutterApi.onClickOtherEvent(0L, new ClickEventReply("cjZfb-onClickOtherEvent", this.authHelper));
			else if (index == 2)
				this.flutterApi.onClickOtherEvent(1L, new ClickEventReply("cjSj-onClickOtherEvent", this.authHelper));
		}
	}

	private void handleUiEvent(String code, Context context, String jsonObj) {
		JSONObject obj;
		try {
			// Null or empty input gives a null object. Malformed JSON gives an empty object, so
			// the opt calls return defaults such as false or "" instead of throwing.
			obj = TextUtils.isEmpty(jsonObj) ? null : new JSONObject(jsonObj);
		} catch (JSONException e) {
			obj = new JSONObject();
		}

		// Only codes 700000, 700010 and 700011 change the page, by quitting the login page. The
		// other cases read fields into locals, and unknown codes are ignored.
		switch (code) {
			case "700000": {
				authHelper.quitLoginPage();
				break;
			}
			case "700002": {
				if (obj != null) {
					boolean isChecked = obj.optBoolean("isChecked");
				}
				break;
			}
			case "700003": {//勾选状态发生变化
				String data = "checkbox状态变为" + obj.optBoolean("isChecked");
				break;
			}
			case "700004": {//点击协议
				String data = "点击协议，name: " + obj.optString("name") + ", url: " + obj.optString("url");
				break;
			}
			case "700010":
			case "700011": {
				authHelper.quitLoginPage();
				break;
			}

			default:
				break;
		}
	}
}
