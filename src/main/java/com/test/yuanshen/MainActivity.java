package com.test.yuanshen;

import androidx.appcompat.app.AppCompatActivity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.yd.sdk.m233ad.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AppCompatActivity {
    public static WebView gameWebView;
    public WebView webView;
    public WebSettings webSettings;
    public static PackageManager pkgManager;
    public static String pkgName;
    public RelativeLayout relativeLayout;

    private void addGameLeftBtn() {
        if (this.relativeLayout != null) {
            ((ViewGroup) this.relativeLayout.getParent()).removeView(this.relativeLayout);
        }
        this.relativeLayout = (RelativeLayout) getLayoutInflater().inflate(com.Cyber.Goldfinch.ywjs.meta.R.layout.btn_layout_left,
                null);
        ViewGroup.LayoutParams relativeParams = relativeLayout.findViewById(R.id.content_view).
                getLayoutParams();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                relativeParams.width, 200);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        addContentView(relativeLayout, params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.Cyber.Goldfinch.ywjs.meta.R.layout.activity_main);
        webView = findViewById(com.Cyber.Goldfinch.ywjs.meta.R.id.activity_main_webview);
        webSettings = webView.getSettings();
        gameWebView = webView;
        pkgName = getPackageName();
        pkgManager = getPackageManager();

        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        addGameLeftBtn();

        // 文字缩放固定为100%
        webSettings.setTextZoom(100);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 自行处理的WebViewCLient
        webView.setWebViewClient(new WebViewClient() {
            private Map<String, Boolean> loadedUrls = new HashMap<String, Boolean>();
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Log.i("ydgame", url);
                if (url.contains("https://cysj2.hortorgames.com/game/getcreditmsg?_seq=5")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            relativeLayout.setVisibility(View.GONE);
                        }
                    });
                }
                if (url.contains("https://cysj2-web.hortorinteractive.com/app/main.html?p=")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            ApplicationInfo appInfo = null;
                            try {
                                appInfo = pkgManager.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            String urlStr = appInfo != null ? appInfo.metaData.getString("game_url") : "https://www.baidu.com/";
                            addGameLeftBtn();
                            gameWebView.loadUrl(urlStr);
                        }
                    });
                }

                // 替换掉部分游戏资源文件
                if (url.contains("https://cysj2-web.hortorinteractive.com/game/assets/localBundle/import/01/01c0f1bfd.c02e1.json")) {
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                } else if (url.contains("https://cysj2-web.hortorinteractive.com/game/assets/localBundle/native/f0/f0b38403-1cc6-47f6-91cf-9fb9c1ca9d4e.63b1b.png")) {
                    return new WebResourceResponse("image/png", "utf-8", new ByteArrayInputStream(readLocalFile("69a4709a-e8bf-4675-b9c4-cde7d6722970.f44ce.png")));
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                if (url.equals("https://www.wesane.com/")) {
                    Log.i("ydgame2", "进入===========");
                    webView.loadUrl("https://www.wesane.com/game/1012/");
                    return true;
                }
                Log.i("ydgame2", "shouldOverrideUrlLoading " + url);
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {

                String cookies = CookieManager.getInstance().getCookie(url);
                Log.e("webcookie", "Cookies = " + (cookies != null ? "<hidden>" : null) + url);

                super.onPageFinished(webView, url);
            }
        });

        // 加载 URL
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String urlStr = appInfo != null ? appInfo.metaData.getString("game_url") : "https://www.baidu.com/";
        webView.loadUrl(urlStr);


    }

    private byte[] readLocalFile(String fileName) {

        InputStream inputStream = null;
        try {
            inputStream = getAssets().open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }


        byte[] data = new byte[0];
        if (inputStream == null) {
            return data;
        }
        try {
            data = toByteArray(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    private byte[] toByteArray(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int length;
        while ((length = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, length);
        }
        return byteArrayOutputStream.toByteArray();
    }
}
