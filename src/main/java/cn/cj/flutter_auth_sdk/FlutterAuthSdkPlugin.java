/*
 * Connects Flutter to the native auth flow. On engine attach it registers a plain method channel
 * that answers only getPlatformVersion, and a Messages host API. Its openAuthPage stores the
 * privacy and service URLs in static ProtocolUrls fields, then hands the config, the result
 * callback, the Flutter-side API and the current activity to AuthHelper. The ActivityAware
 * callbacks keep the activity field current, so openAuthPage succeeds only after
 * onAttachedToActivity has run.
 */
package cn.cj.flutter_auth_sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import unnamed.ProtocolUrls;

public class FlutterAuthSdkPlugin implements FlutterPlugin,MethodChannel.MethodCallHandler,ActivityAware, Messages.AuthSdkHostApi {
  public Context applicationContext;
  public Activity activity;
  public MethodChannel methodChannel;
  public final AuthHelper authHandler = new AuthHelper();
  public Messages.AuthSdkFlutterApi pigeonApi;


  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    // Any method name other than getPlatformVersion is answered with notImplemented.
    if (!call.method.equals("getPlatformVersion")) {
      result.notImplemented();
    } else {
      result.success("Android " + Build.VERSION.RELEASE);
    }
  }

  @Override
  public void openAuthPage(
      @NonNull Messages.AuthConfig config,
      @NonNull Messages.Result<Boolean> result
  ) {
    if (activity == null) {
      result.error(new Exception("Activity is null"));
      return;
    }
    // AgreementActivity reads these static fields when it builds its links, so they are assigned
    // before the helper gets the activity.
    ProtocolUrls.privacyUrl = config.getPrivacyUrl();
    ProtocolUrls.serviceUrl = config.getServiceUrl();

    // pigeonApi is null here if the engine was detached earlier.
    authHandler.init(config, result, pigeonApi, activity);
  }
  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
    this.activity = binding.getActivity();
    this.applicationContext = activity.getApplicationContext();
  }

  /**
   * The activity reference is left in place during a configuration change and is replaced when
   * onReattachedToActivityForConfigChanges runs.
   */
  @Override
  public void onDetachedFromActivityForConfigChanges() {

  }

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    // The channel name must match the name used on the Dart side, or calls never reach
    // onMethodCall.
    methodChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "flutter_auth_sdk");
    methodChannel.setMethodCallHandler(this);
    pigeonApi = new Messages.AuthSdkFlutterApi(flutterPluginBinding.getBinaryMessenger());
    Messages.AuthSdkHostApi.setUp(flutterPluginBinding.getBinaryMessenger(), this);
  }

  @Override
  public void onDetachedFromActivity() {
    // After this, activity is null and openAuthPage fails until onAttachedToActivity() assigns a new one.
    authHandler.release();
    this.applicationContext = null;
    this.activity = null;
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    methodChannel.setMethodCallHandler(null);
    Messages.AuthSdkHostApi.setUp(binding.getBinaryMessenger(), null);
    pigeonApi = null;
  }

  @Override
  public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
    // Reattaching uses the same path as a first attach, so activity and applicationContext point
    // to the recreated activity.
    onAttachedToActivity(binding);
  }
}
