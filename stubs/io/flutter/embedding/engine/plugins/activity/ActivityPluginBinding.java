// Stands in for the Flutter engine's ActivityPluginBinding: the activity that hosts the engine.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
  Activity getActivity();
}
