// Example of the ad client library: runs every job of the four clients on the values given on the
// command line (ad id, path, key, value) against the stand-in ad server, first without it installed,
// and prints each result and callback event (see README).
package com.ixtavio.mobad.core;

import android.os.Binder;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * main cannot use Android classes directly, so it runs the nested Robolectric test through
 * JUnitCore and hands it the arguments in a system property.
 */
public class AdExample {
    public static void main(String[] args) {
        // Set before JUnitCore starts, so Robolectric sees it when it sets up its environment.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // A system property holds one string, so the values are joined with newlines and run()
        // splits them back. An argument that contains a newline would shift every later value.
        System.setProperty("example.values", String.join("\n", args));
        // Test failures do not throw here. They come back in the Result, and their traces go to
        // stderr.
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.out.flush();
        // halt ends the JVM at once, without shutdown hooks and without waiting for running
        // threads. It exits with 0 when the test passed and 1 otherwise, and the flush before it
        // keeps printed output from being lost.
        Runtime.getRuntime().halt(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Works like Callable: a step body may throw checked exceptions, and whatever it returns is
     * printed as the step's result.
     */
    interface Job {
        Object run() throws Exception;
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        /**
         * Assigned in run() before the first step, since step() settles the host and reads its
         * events.
         */
        private AdHost host;

        /**
         * Prints the job's result, or the exception in its place, so one failing call does not
         * stop the rest. It then settles to open started activities and print new server log
         * lines, prints the events, and clears them so each step lists only its own.
         */
        private void step(String name, Job job) {
            try {
                System.out.println(name + " -> " + job.run());
            } catch (Exception e) {
                System.out.println(name + " -> " + e);
            }
            for (String call : host.settle()) {
                System.out.println("  server got " + call);
            }
            for (String event : host.events) {
                System.out.println("  event " + event);
            }
            host.events.clear();
        }

        @Test
        public void run() {
            // split drops trailing empty strings. Four arguments ending in an empty one therefore
            // give three values, values[3] throws, the trace goes to stderr and the exit code is
            // 1.
            String[] values = System.getProperty("example.values").split("\n");
            String adId = values[0];
            String path = values[1];
            String key = values[2];
            String value = values[3];
            // For example, ad id ad-7 gives request-ad-7, which every request, report and show
            // step reuses.
            String requestId = "request-" + adId;
            AppExtraInfo info = new AppExtraInfo("com.unity3d.player");
            // path serves both as this page's URL and as the input to resolveUri.
            AdDataContext page = new AdDataContext(adId, path);
            host = new AdHost();
            // The first two steps run before installServer, so their results show the exception
            // the clients raise without a server.
            System.out.println("-- ad server not installed");
            step("getVersion", () -> host.server.getVersion());
            step("requestAd", () -> { host.server.requestAd(new AdRequest(adId, requestId), host.load); return "sent"; });
            System.out.println("-- ad server installed");
            host.installServer(3);
            step("getVersion", () -> host.server.getVersion());
            step("requestAd", () -> { host.server.requestAd(new AdRequest(adId, requestId), host.load); return "sent"; });
            step("requestAdV2", () -> { host.server.requestAdV2(new AdRequest(adId, requestId), host.loadV2); return "sent"; });
            step("requestMultiAd", () -> { host.server.requestMultiAd(new AdRequest(adId, requestId), host.multi); return "sent"; });
            // An empty ad id exercises the server's error path, which reports through onError.
            step("requestAd (no ad id)", () -> { host.server.requestAd(new AdRequest("", requestId), host.load); return "sent"; });
            step("cancelAd", () -> { host.server.cancelAd(requestId); return "sent"; });
            step("removeAd", () -> { host.server.removeAd(requestId); return "sent"; });
            step("clearAds", () -> { host.server.clearAds(); return "sent"; });
            step("putParam", () -> { host.server.putParam(key, value); return "sent"; });
            step("updateParam", () -> { host.server.updateParam(key, value); return "sent"; });
            step("removeParam", () -> { host.server.removeParam(key, value); return "sent"; });
            step("reportLoadResult", () -> { host.server.reportLoadResult(adId, 1, requestId, 0, 2, new Bundle(), info); return "sent"; });
            step("reportAdEvent", () -> { host.server.reportAdEvent(adId, 1, requestId, 3, info); return "sent"; });
            step("reportAdEventExtra", () -> { host.server.reportAdEventExtra(adId, 1, requestId, 4, value, 5, info); return "sent"; });
            step("reportAdEventFlag", () -> { host.server.reportAdEventFlag(adId, 1, requestId, 6, true, info); return "sent"; });
            step("reportClick", () -> { host.server.reportClick(adId, 1, requestId, new AdClickData(10, 20), info); return "sent"; });
            step("reportExpose", () -> { host.server.reportExpose(adId, 1, requestId, new AdExposeData(1500L, 80), info); return "sent"; });
            step("reportAdEventList", () -> { host.server.reportAdEventList(adId, 1, requestId, false, new int[]{7, 8}, info); return "sent"; });
            step("registerCallback", () -> { host.server.registerCallback(1, new Binder(), adId, requestId, info, 640, 320, host.template); return "sent"; });
            step("resolveUri", () -> host.resources.resolveUri(path));
            // The show and web calls only start an activity. Their callbacks print because step()
            // settles afterwards.
            step("showAd", () -> { host.show.showAd(host.activity, adId, requestId, 1, true, info, host.shown, host.webShown); return "opened"; });
            step("showAdInActivity", () -> { host.show.showAdInActivity(host.activity, adId, requestId, 1, false, info, host.shown, host.webShown); return "opened"; });
            step("openWebPage", () -> { host.web.openWebPage(host.activity, page, new Bundle()); return "opened"; });
            step("openWebPageWithListener", () -> { host.web.openWebPageWithListener(host.activity, page, new Bundle(), host.video, 1200L); return "opened"; });
            step("showWebPage", () -> { host.web.showWebPage(host.activity, page, host.webShown); return "opened"; });
            step("closeWebPage", () -> { host.web.closeWebPage(host.activity, page, host.webShown); return "opened"; });
            step("showWebOverlay", () -> { host.web.showWebOverlay(host.activity, page, host.webShown); return "opened"; });
        }
    }
}
