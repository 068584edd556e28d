// The host's part of the game shell under Robolectric: builds UnityPlayerActivity as the phone
// would, runs the launcher's words on it and prints what came back.
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The counters and flags below are cursors into Robolectric's test-wide log, toast and dialog
 * records, so each host's report prints an entry only once; a second host in the same test would
 * start again from zero and reprint the earlier entries.
 */
public class GameHost {
    /**
     * Only log entries with one of these tags are printed; entries with any other tag are still
     * counted as seen and then dropped.
     */
    private static final List<String> TAGS = Arrays.asList("Unity", "UnityPlayer", "GameCenterSDK", "MobAd", "zzzzzzzzzzzzzzzz");
    /**
     * Order in which click searches an alert dialog's buttons and printDialog lists them:
     * positive, then negative, then neutral.
     */
    private static final int[] DIALOG_BUTTONS = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};

    /**
     * Public so the launcher's exit hook and the tests can read the activity, and so close can
     * drive the rest of its lifecycle.
     */
    public final ActivityController<UnityPlayerActivity> controller;
    public final UnityPlayerActivity activity;
    private final PrintStream out;
    /**
     * Index of the first log entry that report has not looked at yet.
     */
    private int logsSeen;
    /**
     * Toast count at the last report; only this count is compared, so when two toasts appear
     * between reports only the later one's text is printed.
     */
    private int toastsSeen;
    /**
     * Index of the first shown dialog that has not been printed yet.
     */
    private int dialogsSeen;
    /**
     * These two flags print their line once: both conditions stay true once reached, so without
     * the flags every later report would repeat the line.
     */
    private boolean killSeen;
    private boolean backSeen;

    public GameHost(PrintStream out) {
        this.out = out;
        // setup takes the activity through create, start, postCreate, resume and visible, so its
        // views are attached before the first word runs.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
        // Work the activity posted while starting runs here, so the launcher's first report
        // already shows its results.
        settle();
    }

    /** Runs one word: a public method of the activity (Name or Name:arg), BACK, WAIT:N, OFFLINE or CLICK:x. */
    public void run(String word) throws Exception {
        // Echoes the word so each block of output can be matched to the word that caused it.
        out.println("> " + word);
        // Splitting at the first colon only keeps later colons in the argument: "GameVideo1:2"
        // gives {"GameVideo1", "2"}, and "A:b:c" gives {"A", "b:c"}.
        String[] parts = word.split(":", 2);
        if (word.equals("BACK")) {
            // Both halves are sent because Android's default back handling acts on the up event of
            // a tracked down event; a lone up would not reach it.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (parts[0].equals("WAIT")) {
            // WAIT:N passes real time: each round sleeps 100 ms and moves the main looper's clock
            // on by 100 ms, so background threads and delayed posts both advance, and WAIT:31
            // takes about 31 seconds. A missing number throws ArrayIndexOutOfBoundsException and a
            // non-number throws NumberFormatException.
            long end = System.currentTimeMillis() + Long.parseLong(parts[1]) * 1000;
            while (System.currentTimeMillis() < end) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            }
        } else if (word.equals("OFFLINE")) {
            // The shadow's active network is cleared, so later getActiveNetworkInfo calls return
            // null; no word turns the network back on for this host.
            ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(connectivity).setActiveNetworkInfo(null);
        } else if (parts[0].equals("CLICK")) {
            click(parts[1]);
        } else if (parts.length == 2) {
            // Name:arg calls a public one-String method with the argument as text, so GameVideo1:2
            // calls GameVideo1("2"). getMethod finds only public methods, inherited ones included,
            // and throws NoSuchMethodException for any other name; exceptions thrown by the method
            // come back wrapped in InvocationTargetException.
            UnityPlayerActivity.class.getMethod(parts[0], String.class).invoke(activity, parts[1]);
        } else {
            Method method = UnityPlayerActivity.class.getMethod(parts[0]);
            Object result = method.invoke(activity);
            // Void methods print nothing, so "returned null" always means a non-void method
            // returned null.
            if (method.getReturnType() != void.class) {
                out.println("returned " + result);
            }
        }
        // Settling before the report lets work posted by the word show up in this word's output
        // rather than the next one's.
        settle();
        report();
    }

    /** Clicks the showing dialog's button with this text, else the view of the activity with this id name. */
    private void click(String name) {
        // Dialogs are searched before views, so a dialog button's text wins over a view id with
        // the same name. getShownDialogs also keeps dismissed dialogs, hence the isShowing check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof AlertDialog) {
                for (int which : DIALOG_BUTTONS) {
                    Button button = ((AlertDialog) dialog).getButton(which);
                    // contentEquals compares against the button's CharSequence, which need not be
                    // a String.
                    if (button != null && name.contentEquals(button.getText())) {
                        button.performClick();
                        return;
                    }
                }
            }
        }
        // getIdentifier returns 0 for an unknown name, and no view carries id 0, so an unknown
        // name ends in the exception below.
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View found = null;
        // getTouchables only descends into visible children and only collects views that take
        // touches, so a gone button cannot be clicked; when several views share the id, the last
        // one found wins.
        for (View view : activity.getWindow().getDecorView().getTouchables()) {
            if (view.getId() == id) {
                found = view;
            }
        }
        if (found == null) {
            throw new IllegalArgumentException("nothing to click named " + name);
        }
        // performClick runs the click listener at once; work that the listener posts is handled by
        // the settle in run.
        found.performClick();
    }

    /** Lets the main looper and the image loader's threads finish what the word started. */
    private void settle() {
        // Ten rounds of draining the main looper, with 30 ms sleeps in between, give background
        // threads about 300 ms to post their results; the final idle runs whatever they posted
        // during the last sleep. Slower work only shows up in a later report.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and carries on, so an interrupt only shortens the
                // wait.
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints what came back since the last report. */
    public void report() {
        // The log list covers the whole test, and logsSeen resumes where the last report stopped,
        // so each entry is checked once.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsSeen < logs.size(); logsSeen++) {
            ShadowLog.LogItem item = logs.get(logsSeen);
            if (TAGS.contains(item.tag)) {
                out.println("log " + item.tag + ": " + item.msg);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
            printDialog(dialogs.get(dialogsSeen));
        }
        Intent started;
        // getNextStartedActivity removes each intent as it returns it, so every started activity
        // is printed and opened exactly once.
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            out.println("activity started: " + started.getComponent().getClassName());
            open(started);
        }
        if (!backSeen && shadowOf(activity).isTaskMovedToBack()) {
            backSeen = true;
            out.println("task moved to back");
        }
        if (!killSeen && ShadowProcess.wasKilled(android.os.Process.myPid())) {
            killSeen = true;
            out.println("process killed: " + android.os.Process.myPid());
        }
        // Printed on every report while it holds, unlike the two flagged lines above.
        if (activity.isFinishing()) {
            out.println("activity finishing");
        }
        // The whole view tree is printed after every word, so tests can check for text that
        // appears anywhere on screen.
        printViews(activity);
        out.flush();
    }

    private void printDialog(Dialog dialog) {
        StringBuilder line = new StringBuilder("dialog:");
        if (dialog instanceof AlertDialog) {
            // For alert dialogs the message comes first and hidden buttons are left out; a back
            // prompt prints as dialog: "Exit the game?" buttons [Exit] [Cancel]. Other dialogs
            // print only "dialog:".
            line.append(" \"").append(shadowOf((AlertDialog) dialog).getMessage()).append("\" buttons");
            for (int which : DIALOG_BUTTONS) {
                Button button = ((AlertDialog) dialog).getButton(which);
                if (button != null && button.getVisibility() == View.VISIBLE) {
                    line.append(" [").append(button.getText()).append("]");
                }
            }
        }
        out.println(line);
    }

    /** Opens an activity the shell started, when it is one of this app's, and prints its views. */
    private void open(Intent intent) {
        try {
            // Only an unknown class name is reported as not part of this app; the newly built
            // activity is fully set up only so that its views can be printed, and its controller
            // is not kept.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            printViews(Robolectric.buildActivity(type, intent).setup().get());
        } catch (ClassNotFoundException e) {
            out.println("  (not part of this app)");
        }
    }

    private void printViews(Activity shown) {
        out.println("views of " + shown.getClass().getSimpleName() + ":");
        // Printing starts at the content frame, so the window's decor views are left out.
        printView(shown.findViewById(android.R.id.content), "  ");
    }

    private void printView(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(idName(view));
        }
        // Buttons are TextViews, so their labels are printed as well.
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ImageView) {
            line.append(((ImageView) view).getDrawable() == null ? " no image" : " image");
        }
        int visibility = view.getVisibility();
        // Any value other than VISIBLE or INVISIBLE is printed as gone.
        line.append(visibility == View.VISIBLE ? " visible" : visibility == View.INVISIBLE ? " invisible" : " gone");
        out.println(line);
        // Children of gone groups are skipped, but invisible groups are still walked.
        if (view instanceof ViewGroup && visibility != View.GONE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printView(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        try {
            // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for ids
            // that have no resource entry, such as ones from View.generateViewId; the number is
            // printed instead.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }

    public void close() {
        // Finishes the lifecycle that setup left at resumed; the test class calls this after each
        // test.
        controller.pause().stop().destroy();
    }
}
