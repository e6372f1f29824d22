package com.oo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.test.yuanshen.BlockingWebViewClient;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YdActivityTest {
    private static final String GAME_URL = "https://cysj2-web.hortorinteractive.com/app/main.html";
    private static final String ASSETS = "https://cysj2-web.hortorinteractive.com/game/assets/localBundle/";

    private ActivityController<YdActivity> controller;
    private YdActivity activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(YdActivity.class).create().start().resume().visible();
        activity = controller.get();
    }

    private static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static String lastAdCall() {
        List<String> calls = messages("BusinessAd");
        return calls.get(calls.size() - 1);
    }

    private WebViewClient client() {
        return shadowOf(activity.webView).getWebViewClient();
    }

    private void jni(String message) {
        activity.onJniCall(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchLoadsGameUnderOverlayAndInitsAds() {
        assertEquals(GAME_URL, shadowOf(activity.webView).getLastLoadedUrl());
        View overlay = activity.relativeLayout;
        assertSame(activity.findViewById(android.R.id.content), overlay.getParent());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(List.of(0, 200, 120), List.of(overlay.getTop(), overlay.getHeight(), overlay.getWidth()));
        assertEquals(List.of("init", "onResume"), messages("BusinessAd").subList(0, 2));
    }

    @Test
    public void creditMessageHidesOverlayAndGamePageReloadLaysItAgain() {
        RelativeLayout first = activity.relativeLayout;
        assertNull(client().shouldInterceptRequest(activity.webView, "https://cysj2.hortorgames.com/game/getcreditmsg?_seq=5&t=1"));
        assertEquals(View.GONE, first.getVisibility());

        activity.webView.loadUrl("about:blank");
        assertNull(client().shouldInterceptRequest(activity.webView, GAME_URL + "?p=1"));
        assertNotSame(first, activity.relativeLayout);
        assertEquals(View.VISIBLE, activity.relativeLayout.getVisibility());
        assertEquals(GAME_URL, shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void localBundleFilesAreReplacedAndOthersGoToNetwork() throws Exception {
        WebResourceResponse json = client().shouldInterceptRequest(activity.webView, ASSETS + "import/01/01c0f1bfd.c02e1.json");
        assertEquals("text/plain", json.getMimeType());
        assertEquals(-1, json.getData().read());

        WebResourceResponse png = client().shouldInterceptRequest(activity.webView,
                ASSETS + "native/f0/f0b38403-1cc6-47f6-91cf-9fb9c1ca9d4e.63b1b.png");
        assertEquals("image/png", png.getMimeType());
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/69a4709a-e8bf-4675-b9c4-cde7d6722970.f44ce.png")),
                png.getData().readAllBytes());

        assertNull(client().shouldInterceptRequest(activity.webView, ASSETS + "import/02/other.json"));
    }

    @Test
    public void navigationRedirectsOnlyTheWesaneHome() {
        assertTrue(client().shouldOverrideUrlLoading(activity.webView, "https://www.wesane.com/"));
        assertEquals("https://www.wesane.com/game/1012/", shadowOf(activity.webView).getLastLoadedUrl());

        activity.webView.loadUrl("about:blank");
        assertFalse(client().shouldOverrideUrlLoading(activity.webView, "https://www.wesane.com/game/"));
        assertEquals("about:blank", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void pageFinishedTellsWhetherCookiesExistButNotTheirValue() {
        CookieManager.getInstance().setCookie(GAME_URL, "sid=secret");
        client().onPageFinished(activity.webView, GAME_URL);
        client().onPageFinished(activity.webView, "https://example.org/");
        assertEquals(List.of("Cookies = <hidden>" + GAME_URL, "Cookies = nullhttps://example.org/"), messages("webcookie"));
    }

    @Test
    public void nativeCommandsReachTheirAdCalls() {
        String[][] cases = {
                {"ShowBanner", "showBanner"}, {"HideBanner", "hideBanner"}, {"ShowRewarVideoAd", "showReward"},
                {"ShowInsert", "showInsert"}, {"ShowFullScreen", "showFullVideo"},
                {"ShowMistakeRewardAd", "showMistakeNormalRewardAd"},
                {"ShowMistakeRewardAd2", "showMistakeFrequentlyRewardAd"}};
        for (String[] c : cases) {
            jni(c[0] + "!@@@@!p");
            assertEquals(c[0], c[1], lastAdCall());
        }
        assertTrue(messages("ydgame").contains("观看广告失败！"));

        jni("HideBanner!@@@@!");
        assertEquals("hideBanner", lastAdCall());
        jni("ShowBanner");
        assertEquals("showBanner", lastAdCall());

        jni("ShowToast!@@@@!p");
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownCommandDoesNothingAndTickIsNotLogged() {
        int calls = messages("BusinessAd").size();
        jni("Unknown!@@@@!p");
        jni("OnTick!@@@@!p");
        assertEquals(calls, messages("BusinessAd").size());
        assertNull(ShadowToast.getLatestToast());
        assertTrue(messages("ydgame").contains("callJava: Unknown"));
        assertFalse(messages("ydgame").contains("callJava: OnTick"));
    }

    @Test
    public void myShowAsksForRewardWithItsOwnListener() {
        YdActivity.myShow();
        assertEquals("showReward", lastAdCall());
        assertEquals(List.of("观看广告失败！"), messages("gbd"));
    }

    @Test
    public void onlyTouchUpShowsTouchAd() {
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(messages("BusinessAd").contains("showTouchClickAd"));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("showTouchClickAd", lastAdCall());
    }

    @Test
    public void pauseAndResumeReachTheAdSdk() {
        controller.pause();
        assertEquals("onPause", lastAdCall());
        controller.resume();
        assertEquals("onResume", lastAdCall());
    }

    @Test
    public void everyKeyIsSwallowedAndActivityStays() {
        for (int key : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU}) {
            assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key)));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertFalse(activity.isFinishing());
    }

    @Test
    public void blockingClientBlocksEveryNavigation() {
        assertTrue(new BlockingWebViewClient(activity).shouldOverrideUrlLoading(activity.webView, GAME_URL));
    }
}
