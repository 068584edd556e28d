/*
 * Robolectric tests that drive the four ad clients through AdHost and compare exact event strings
 * and server log lines. Most tests call installed() first, while the last one skips it to check
 * that calls then fail with BridgeException. Load and template callbacks are already in
 * host.events when the call returns. Activity-starting calls and calls that return nothing only
 * show results after host.settle(). Expected strings are built from the data classes' toString
 * output, so changing those formats breaks these tests.
 */
package com.ixtavio.mobad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;

import com.ixtavio.process.bridge.exception.BridgeException;
import com.ixtavio.process.bridge.exception.InvocationException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdClientsTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh AdHost with an empty
     * events list.
     */
    private final AdHost host = new AdHost();
    private final AppExtraInfo info = new AppExtraInfo("com.unity3d.player");
    private final AdDataContext page = new AdDataContext("ad-7", "https://ads.example/7");

    /**
     * Installs a server that answers version 3 and returns the host, so a call can chain straight
     * off it.
     */
    private AdHost installed() {
        host.installServer(3);
        return host;
    }

    @Test
    public void getVersionReturnsTheServersVersion() throws Exception {
        assertEquals(3, installed().server.getVersion());
    }

    /**
     * Installing with the String "3" makes the reply the wrong type. getVersion must then raise
     * InvocationException with code 102004 instead of converting the value.
     */
    @Test
    public void getVersionRejectsAWrongTypedReply() throws Exception {
        host.installServer("3");
        try {
            host.server.getVersion();
            fail();
        } catch (InvocationException e) {
            assertEquals(102004, e.getCode());
        }
    }

    /**
     * Each request echoes its requestId. The V2 and multi requests also deliver data, with the ad
     * titled "Ad " plus its id.
     */
    @Test
    public void requestsBringTheirAdsBack() throws Exception {
        installed().server.requestAd(new AdRequest("ad-7", "r1"), host.load);
        host.server.requestAdV2(new AdRequest("ad-7", "r2"), host.loadV2);
        host.server.requestMultiAd(new AdRequest("ad-7", "r3"), host.multi);
        assertEquals(Arrays.asList(
                "AdLoadCallback.onAdLoaded AdResponse{requestId=r1, adId=ad-7}",
                "AdLoadCallbackV2.onAdLoaded AdResponse{requestId=r2, adId=ad-7} AdData{adId=ad-7, title=Ad ad-7}",
                "MultiAdLoadCallback.onAdLoaded MultiAdResponse{requestId=r3, count=1} MultiAdData{adIds=[ad-7]}"), host.events);
    }

    @Test
    public void failedRequestComesBackThroughOnError() throws Exception {
        // An empty adId is answered through onError with code 1 and "empty ad request", and no
        // load event follows.
        installed().server.requestAdV2(new AdRequest("", "r1"), host.loadV2);
        assertEquals(Arrays.asList("AdLoadCallbackV2.onError 1 empty ad request"), host.events);
    }

    @Test
    public void adsAndParamsReachTheServer() throws Exception {
        // These calls return nothing, so their only trace is a server log line "AdServer #n
        // [args]" gathered by settle(). The number differs per method (cancelAd 3, clearAds 4,
        // removeAd 6) and must match what the server logs.
        installed().server.cancelAd("r1");
        host.server.removeAd("r2");
        host.server.clearAds();
        host.server.putParam("city", "Hangzhou");
        host.server.removeParam("city", "Hangzhou");
        host.server.updateParam("lang", "zh");
        assertEquals(Arrays.asList("AdServer #3 [r1]", "AdServer #6 [r2]", "AdServer #4 []",
                "AdServer #7 [city, Hangzhou]", "AdServer #8 [city, Hangzhou]", "AdServer #9 [lang, zh]"), host.settle());
    }

    @Test
    public void reportsReachTheServerWithEveryArgumentInOrder() throws Exception {
        String app = "AppExtraInfo{packageName=com.unity3d.player}";
        installed().server.reportLoadResult("ad-7", 1, "r1", 0, 2, new Bundle(), info);
        host.server.reportAdEvent("ad-7", 1, "r1", 3, info);
        host.server.reportAdEventExtra("ad-7", 1, "r1", 4, "x", 5, info);
        host.server.reportAdEventFlag("ad-7", 1, "r1", 6, true, info);
        host.server.reportClick("ad-7", 1, "r1", new AdClickData(10, 20), info);
        host.server.reportExpose("ad-7", 1, "r1", new AdExposeData(1500L, 80), info);
        host.server.reportAdEventList("ad-7", 1, "r1", false, new int[]{7, 8}, info);
        // Arguments are logged in call order. The empty Bundle prints as Bundle[EMPTY_PARCEL] and
        // the int array as [7, 8].
        assertEquals(Arrays.asList(
                "AdServer #12 [ad-7, 1, r1, 0, 2, Bundle[EMPTY_PARCEL], " + app + "]",
                "AdServer #11 [ad-7, 1, r1, 3, " + app + "]",
                "AdServer #13 [ad-7, 1, r1, 4, x, 5, " + app + "]",
                "AdServer #18 [ad-7, 1, r1, 6, true, " + app + "]",
                "AdServer #15 [ad-7, 1, r1, AdClickData{x=10, y=20}, " + app + "]",
                "AdServer #16 [ad-7, 1, r1, AdExposeData{duration=1500, percent=80}, " + app + "]",
                "AdServer #14 [ad-7, 1, r1, false, [7, 8], " + app + "]"), host.settle());
    }

    @Test
    public void registerCallbackIsAnsweredThroughTheTemplateCallback() throws Exception {
        // The answer arrives without settle(): first onDataReady with HTML carrying the ad id and
        // the 640x320 size, then onAdShown. A bare new Binder() is enough for the second argument.
        installed().server.registerCallback(1, new Binder(), "ad-7", "r1", info, 640, 320, host.template);
        assertEquals(Arrays.asList("AdTemplateShowCallback.onDataReady <html>ad-7 640x320</html>",
                "AdTemplateShowCallback.onAdShown"), host.events);
    }

    @Test
    public void resolveUriReturnsTheUriOrNull() throws Exception {
        assertEquals(Uri.parse("content://ads/7.png"), installed().resources.resolveUri("content://ads/7.png"));
        assertNull(host.resources.resolveUri(null));
    }

    @Test
    public void showAdOpensTheShowActivityWithItsEvents() throws Exception {
        installed().show.showAdInActivity(host.activity, "ad-7", "r1", 1, true, info, host.shown, host.webShown);
        // The show events only exist after settle() opens the started activity. The extra passed
        // to onAttachListener is the requestId r1.
        host.settle();
        assertEquals(Arrays.asList("AdShowCallback.onAttachListener true r1", "AdShowCallback.onShowStart",
                "AdShowCallback.onProgress 100", "AdShowCallback.onComplete", "AdShowCallback.onShowEnd",
                "WebShowCallback.onWebAction true", "WebShowCallback.onWebClose", "AdShowCallback.onDismiss"), host.events);
        host.events.clear();
        // An empty ad id yields onShowError 1 "empty ad id" and no other event.
        host.show.showAd(host.activity, "", "r2", 1, false, info, host.shown, host.webShown);
        host.settle();
        assertEquals(Arrays.asList("AdShowCallback.onShowError 1 empty ad id"), host.events);
    }

    @Test
    public void webCallsOpenTheWebActivityWithTheirEvents() throws Exception {
        installed().web.openWebPage(host.activity, page, new Bundle());
        host.web.openWebPageWithListener(host.activity, page, new Bundle(), host.video, 1200L);
        host.web.showWebPage(host.activity, page, host.webShown);
        host.web.closeWebPage(host.activity, page, host.webShown);
        host.web.showWebOverlay(host.activity, page, host.webShown);
        // The server logs five lines across the five web calls. openWebPage has no callback, and
        // the 1200L passed to openWebPageWithListener comes back in onVideoSeek and
        // onVideoComplete.
        assertEquals(5, host.settle().size());
        assertEquals(Arrays.asList("WebVideoShowCallback.onVideoStart", "WebVideoShowCallback.onVideoSeek 1200",
                "WebVideoShowCallback.onVideoComplete 1200", "WebShowCallback.onWebAction true",
                "WebShowCallback.onWebClose", "WebShowCallback.onWebAction true"), host.events);
    }

    @Test
    public void withoutServerEveryCallRaisesBridgeException() throws Exception {
        // No service is installed, so each of the three clients tried throws BridgeException.
        // fail() catches any call that returns instead of throwing.
        try {
            host.server.getVersion();
            fail();
        } catch (BridgeException expected) {
        }
        try {
            host.resources.resolveUri("content://ads/7.png");
            fail();
        } catch (BridgeException expected) {
        }
        try {
            host.show.showAd(host.activity, "ad-7", "r1", 1, true, info, host.shown, host.webShown);
            fail();
        } catch (BridgeException expected) {
        }
    }
}
