/*
 * Android activity hosting the Flutter engine; while the engine is configured, it attaches a
 * FramePlugin instance, then applies the generated plugin registrations.
 */
package com.minerex.frame

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant
import w4.FramePlugin

class MainActivity : FlutterActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        flutterEngine.plugins.add(FramePlugin())

        GeneratedPluginRegistrant.registerWith(flutterEngine)
    }
}
