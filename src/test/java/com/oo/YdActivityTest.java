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
        shadowOf(Looper.getMainLooper()).idle();
        View overlay = activity.relativeLayout;
        assertSame(activity.findViewById(android.R.id.content), overlay.getParent());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(List.of(0, 200, 120), List.of(overlay.getTop(), overlay.getHeight(), overlay.getWidth()));
        assertEquals(messages("BusinessAd").subList(0, 2), List.of("init", "onResume"));
    }
}
