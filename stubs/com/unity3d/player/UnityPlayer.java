// Stand-in for the Unity engine's player view: a plain black view that logs the messages sent to
// Unity (tag "Unity") and the lifecycle calls it gets (tag "UnityPlayer"). No engine runs here.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private final IUnityPlayerLifecycleEvents events;

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents events) {
        super(context);
        this.events = events;
        setBackgroundColor(0xFF000000);
        setFocusable(true);
    }

    public static void UnitySendMessage(String gameObject, String method, String argument) {
        Log.i("Unity", gameObject + "." + method + "(\"" + argument + "\")");
    }

    public void runOnUiThread(Runnable action) {
        ((Activity) getContext()).runOnUiThread(action);
    }

    private void lifecycle(String call) {
        Log.i("UnityPlayer", call);
    }

    public void newIntent(Intent intent) { lifecycle("newIntent"); }

    public void destroy() { lifecycle("destroy"); }

    public void pause() { lifecycle("pause"); }

    public void resume() { lifecycle("resume"); }

    public void lowMemory() { lifecycle("lowMemory"); }

    public void configurationChanged(Configuration config) { lifecycle("configurationChanged"); }

    public void windowFocusChanged(boolean hasFocus) { lifecycle("windowFocusChanged " + hasFocus); }

    public boolean injectEvent(InputEvent event) {
        lifecycle("injectEvent " + event);
        return false;
    }
}
