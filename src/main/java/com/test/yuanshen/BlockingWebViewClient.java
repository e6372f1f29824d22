package com.test.yuanshen;

import android.webkit.WebView;
import android.webkit.WebViewClient;

    public class BlockingWebViewClient extends WebViewClient {

        public BlockingWebViewClient(MainActivity activity) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 拦截所有跳转，不加载新页面
            return true;
        }
    }
