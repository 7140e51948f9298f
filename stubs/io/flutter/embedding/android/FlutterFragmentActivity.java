// Stands in for the Flutter engine's FlutterFragmentActivity: creates an engine in onCreate, lets the app configure
// it (configureFlutterEngine, where a Flutter app's MainActivity registers its plug-ins), attaches itself to
// the engine's plug-ins and detaches them when destroyed. It is a FragmentActivity (hence a LifecycleOwner),
// for plug-ins that need one.
package io.flutter.embedding.android;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragmentActivity extends FragmentActivity {
  private FlutterEngine flutterEngine;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    flutterEngine = new FlutterEngine(this);
    configureFlutterEngine(flutterEngine);
    flutterEngine.getPlugins().attachToActivity(this);
  }

  /**
   * Empty here, unlike Flutter's, which registers the generated plug-ins.
   */
  public void configureFlutterEngine(FlutterEngine flutterEngine) {
  }

  public FlutterEngine getFlutterEngine() {
    return flutterEngine;
  }

  @Override
  protected void onDestroy() {
    flutterEngine.destroy();
    super.onDestroy();
  }
}
