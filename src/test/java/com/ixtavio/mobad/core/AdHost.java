// The host's part of the ad client library under Robolectric: makes the stand-in ad-server app
// reachable, creates the four clients, and records every callback event they get back.
package com.ixtavio.mobad.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.SurfaceControlViewHost;

import com.ixtavio.ads.mobad.server.AdServer;
import com.ixtavio.ads.mobad.server.AdServerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Every callback stub appends an "Interface.method args" string to one shared events list that the
 * tests compare. The same client objects work both before and after installServer, as AdExample
 * shows, so the server may be installed at any point.
 */
public class AdHost {
    /**
     * Nothing here clears this list. Callers do that, for example AdExample after each step.
     */
    public final List<String> events = new ArrayList<>();
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * setup() takes the Activity through create, start and resume, so the clients have a live
     * Activity to start ad screens from.
     */
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * All four clients share the application context, and each gets its own empty Bundle.
     */
    public final AdServerClient server = new AdServerClient(app, new Bundle());
    public final AdResourceServerClient resources = new AdResourceServerClient(app, new Bundle());
    public final AdShowActivityClient show = new AdShowActivityClient(app, new Bundle());
    public final WebExportActivityClient web = new WebExportActivityClient(app, new Bundle());
    /**
     * Index of the first ShadowLog entry that settle() has not yet scanned. It only grows, so each
     * settle() returns just the lines logged since the previous call.
     */
    private int logsSeen;

    /** Installs the stand-in ad-server app: its service answers with this version. */
    public void installServer(Object version) {
        String pkg = "com.ixtavio.ads.mobad.server";
        ComponentName service = new ComponentName(pkg, AdServer.class.getName());
        ComponentName screen = new ComponentName(pkg, AdServerActivity.class.getName());
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // IfNotPresent keeps a repeat call from registering the component twice.
        packages.addServiceIfNotPresent(service);
        // This filter lets an intent carrying AdServer.ACTION resolve to the service.
        packages.addIntentFilterForService(service, new IntentFilter(AdServer.ACTION));
        packages.addActivityIfNotPresent(screen);
        // One AdServerActivity answers both the show and the web action, which is why settle() can
        // build every started intent as that class.
        IntentFilter screens = new IntentFilter("com.ixtavio.ads.mobad.show");
        screens.addAction("com.ixtavio.ads.mobad.web");
        packages.addIntentFilterForActivity(screen, screens);
        // Binding to this component hands back this AdServer, and the version passes through
        // unchanged. installServer(3) makes getVersion return 3, while installServer("3") makes it
        // fail with InvocationException.
        shadowOf(app).setComponentNameAndServiceForBindService(service, new AdServer(version));
        // onServiceConnected then runs inside bindService instead of being posted to the looper,
        // so a call made right after binding finds the service ready.
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
    }

    /** Opens the activities the clients started, oldest first, as the system would, and returns what the server logged. */
    public List<String> settle() {
        List<Intent> started = new ArrayList<>();
        // getNextStartedActivity returns the newest intent first, so inserting each at index 0
        // restores start order. Starts A, B, C pop as C, B, A and end up as A, B, C.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(0, next);
        }
        for (Intent intent : started) {
            // Each intent is built as AdServerActivity whatever its action. setup() runs its
            // lifecycle, and that is when the show and web callbacks reach events in the tests.
            Robolectric.buildActivity(AdServerActivity.class, intent).setup();
        }
        // Runs anything posted to the main looper before the log is read, so lines and events from
        // posted work are not missed.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> logged = new ArrayList<>();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // logsSeen moves past every entry, but only entries tagged AdServer are returned, so
        // entries with other tags are skipped for good.
        for (; logsSeen < logs.size(); logsSeen++) {
            if (logs.get(logsSeen).tag.equals("AdServer")) {
                logged.add(logs.get(logsSeen).msg);
            }
        }
        return logged;
    }

    /**
     * The isCacheAd flag is left out of the event text, so tests cannot tell cached loads apart.
     */
    public final AdLoadCallback load = new AdLoadCallback.AdLoadCallbackStub() {
        public void onError(int code, String msg, boolean isCacheAd) { events.add("AdLoadCallback.onError " + code + " " + msg); }
        public void onAdLoaded(AdResponse response, boolean isCacheAd) { events.add("AdLoadCallback.onAdLoaded " + response); }
    };

    public final AdLoadCallbackV2 loadV2 = new AdLoadCallbackV2.AdLoadCallbackV2Stub() {
        public void onError(int code, String msg, boolean isCache) { events.add("AdLoadCallbackV2.onError " + code + " " + msg); }
        public void onAdLoaded(AdResponse response, AdData data, boolean isCache) { events.add("AdLoadCallbackV2.onAdLoaded " + response + " " + data); }
    };

    public final MultiAdLoadCallback multi = new MultiAdLoadCallback.MultiAdLoadCallbackStub() {
        public void onError(int code, String msg, boolean isCacheAd) { events.add("MultiAdLoadCallback.onError " + code + " " + msg); }
        public void onAdLoaded(MultiAdResponse response, MultiAdData data, boolean isCacheAd) { events.add("MultiAdLoadCallback.onAdLoaded " + response + " " + data); }
    };

    /**
     * The query methods give fixed answers (ready, accepting any params, never showing, never
     * skippable) and record nothing. Only the six notification methods add events.
     */
    public final AdTemplateShowCallback template = new AdTemplateShowCallback.AdTemplateShowCallbackStub() {
        public void onSurfaceReady(SurfaceControlViewHost.SurfacePackage sp, String pendingIntent, int width, int height) { events.add("AdTemplateShowCallback.onSurfaceReady " + width + "x" + height); }
        public void onDataReady(String html) { events.add("AdTemplateShowCallback.onDataReady " + html); }
        public void onAdShown() { events.add("AdTemplateShowCallback.onAdShown"); }
        public void onAdClicked() { events.add("AdTemplateShowCallback.onAdClicked"); }
        public void onAdClosed() { events.add("AdTemplateShowCallback.onAdClosed"); }
        public void onAdError(int code, String msg) { events.add("AdTemplateShowCallback.onAdError " + code + " " + msg); }
        public boolean canShowWithParams(Bundle bundle) { return true; }
        public boolean handleEvent(Bundle bundle) { return false; }
        public boolean isReady() { return true; }
        public boolean isShowing() { return false; }
        public boolean isSkippable() { return false; }
    };

    public final AdShowCallback shown = new AdShowCallback.AdShowCallbackStub() {
        // Records whether a listener arrived, plus the extra string, which the show test expects
        // to be the requestId.
        public void onAttachListener(RemoteListener listener, String extra) { events.add("AdShowCallback.onAttachListener " + (listener != null) + " " + extra); }
        public void onShowError(int code, String msg) { events.add("AdShowCallback.onShowError " + code + " " + msg); }
        public void onShowStart() { events.add("AdShowCallback.onShowStart"); }
        public void onShowEnd() { events.add("AdShowCallback.onShowEnd"); }
        public void onProgress(long progress) { events.add("AdShowCallback.onProgress " + progress); }
        public void onSkip() { events.add("AdShowCallback.onSkip"); }
        public void onOpenUrl(String url) { events.add("AdShowCallback.onOpenUrl " + url); }
        public void onComplete() { events.add("AdShowCallback.onComplete"); }
        public void onDismiss() { events.add("AdShowCallback.onDismiss"); }
    };

    public final WebShowCallback webShown = new WebShowCallback.WebShowCallbackStub() {
        // Records only whether a listener arrived, not the binder itself.
        public void onWebAction(RemoteListener listener) { events.add("WebShowCallback.onWebAction " + (listener != null)); }
        public void onWebClose() { events.add("WebShowCallback.onWebClose"); }
    };

    /**
     * Positions are recorded as passed, for example 1200 from the last argument of
     * openWebPageWithListener.
     */
    public final WebVideoShowCallback video = new WebVideoShowCallback.WebVideoShowCallbackStub() {
        public void onVideoStart() { events.add("WebVideoShowCallback.onVideoStart"); }
        public void onVideoProgress(long progress) { events.add("WebVideoShowCallback.onVideoProgress " + progress); }
        public void onVideoSeek(long position) { events.add("WebVideoShowCallback.onVideoSeek " + position); }
        public void onVideoPause() { events.add("WebVideoShowCallback.onVideoPause"); }
        public void onVideoResume() { events.add("WebVideoShowCallback.onVideoResume"); }
        public void onVideoComplete(long position) { events.add("WebVideoShowCallback.onVideoComplete " + position); }
        public void onVideoError(int code, String msg) { events.add("WebVideoShowCallback.onVideoError " + code + " " + msg); }
    };
}
