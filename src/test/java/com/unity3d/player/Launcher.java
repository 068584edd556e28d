// Start of the game shell: runs UnityPlayerActivity under Robolectric and applies the words given
// on the command line, printing what each one brought back (see README).
package com.unity3d.player;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

public class Launcher {
    public static void main(String[] args) {
        // Read by the Robolectric runner when it starts, so it has to be set before JUnitCore
        // runs.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // The words travel through a system property because JUnit builds Run itself and gives it
        // no arguments; Run splits them on whitespace again, so no word can contain a space.
        System.setProperty("launcher.words", String.join(" ", args));
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.out.flush();
        // halt skips shutdown hooks, so the hook registered in Run never prints on a normal end,
        // and any threads still running cannot keep the JVM alive. Status 1 means a word threw.
        Runtime.getRuntime().halt(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() throws Exception {
            GameHost host = new GameHost(System.out);
            // This hook only prints when the activity calls System.exit during a word, because the
            // normal end uses halt, which skips hooks.
            Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("exit: System.exit called, activity finishing=" + host.activity.isFinishing())));
            // Reports once before any word runs, so the output of the startup shows up first.
            host.report();
            String words = System.getProperty("launcher.words").trim();
            // An empty string would otherwise split into one empty word, which run would treat as
            // a method name.
            for (String word : words.isEmpty() ? new String[0] : words.split("\\s+")) {
                host.run(word);
            }
        }
    }
}
