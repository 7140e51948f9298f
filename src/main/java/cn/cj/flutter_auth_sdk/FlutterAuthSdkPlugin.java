package cn.cj.flutter_auth_sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import unnamed.ProtocolUrls;
import unnamed.b73;
import unnamed.l63;
import unnamed.n5;
import unnamed.we3;
import unnamed.z4;
import unnamed.zl1;

public class FlutterAuthSdkPlugin implements zl1,b73.c,z4, Messages.AuthSdkHostApi {
  public Context applicationContext;
  public Activity activity;
  public b73 methodChannel;
  public final AuthHelper authHandler = new AuthHelper();
  public Messages.AuthSdkFlutterApi pigeonApi;


  @Override
  public void D(@we3 l63 call, @we3 b73.d result) {
    if (!call.a.equals("getPlatformVersion")) {
      result.a();
    } else {
      result.b("Android " + Build.VERSION.RELEASE);
    }
  }

  @Override
  public void openAuthPage(
      @we3 Messages.AuthConfig config,
      @we3 Messages.Result<Boolean> result
  ) {
    // Without an activity the page cannot be opened, so the call fails here instead of reaching
    // init.
    if (activity == null) {
      result.error(new Exception("Activity is null"));
      return;
    }
    // The URLs go into static fields so AgreementActivity can read them. They stay set until the
    // next call overwrites them.
    ProtocolUrls.privacyUrl = config.getPrivacyUrl();
    ProtocolUrls.serviceUrl = config.getServiceUrl();

    authHandler.init(config, result, pigeonApi, activity);
  }
  @Override
  public void e(@we3 n5 binding) {
    this.activity = binding.getActivity();
    this.applicationContext = activity.getApplicationContext();
  }

  @Override
  public void k() {

  }

  @Override
  public void p(@we3 zl1.b flutterPluginBinding) {
    methodChannel = new b73(flutterPluginBinding.b(), "flutter_auth_sdk");
    methodChannel.f(this);
    pigeonApi = new Messages.AuthSdkFlutterApi(flutterPluginBinding.b());
    Messages.AuthSdkHostApi.setUp(flutterPluginBinding.b(), this);
  }

  @Override
  public void r() {
    // After this, activity is null and openAuthPage fails until e() assigns a new one.
    authHandler.release();
    this.applicationContext = null;
    this.activity = null;
  }

  @Override
  public void s(@we3 zl1.b binding) {
    methodChannel.f(null);
    Messages.AuthSdkHostApi.setUp(binding.b(), null);
    pigeonApi = null;
  }

  @Override
  public void x(@we3 n5 binding) {

  }
}
