// Stand-in for the game-centre SDK's process helper: ends this app's process.
package com.nearme.game.sdk.common.util;

import android.content.Context;
import android.os.Process;

public class AppUtil {
    public static void exitGameProcess(Context context) {
        Process.killProcess(Process.myPid());
    }
}
