package com.oo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.oo.sdk.BusinessAd;
import com.oo.sdk.proxy.listener.IRewardProxyListener;
import com.test.yuanshen.MainActivity;

public class YdActivity extends MainActivity implements JniBridge{
    static final int HANDLER_MSG_CALLJAVA  = 1000;


    private boolean bGetReward = false;
    private boolean bFailReward = false;

    // native调用java的handler
    final Handler handler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == HANDLER_MSG_CALLJAVA)
            {
                callJava((String)msg.obj);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {        //抬起的时候
            BusinessAd.getInstance().showTouchClickAd();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        BusinessAd.getInstance().init(this);
    }

    // native调用，转到主线程处理
    @Override
    public void onJniCall(String strMessage)
    {
        Message msg = new Message();
        msg.what = HANDLER_MSG_CALLJAVA;
        msg.obj = strMessage;
        handler.sendMessage(msg);
    }

    private void callJava(String info) {
        //参数格式：command!@@@@!param，以command作为标识对比
        String[] parts = info.split("!@@@@!", -1);
        String command = parts[0];
        String param = parts.length > 1 ? parts[1] : "";

        if(!command.equals("OnTick"))
            Log.i("ydgame", "callJava: " + command);

        if(command.equals("ShowBanner")){
            showBannerAd();
        }
        else if(command.equals("ShowRewarVideoAd")){
            //这个激励视频
            Log.i("ydgame", param + "激励-他来了！！！！");
            showRewardAd();
        }
        else if(command.equals("ShowInsert")){
            //这个是插屏(插页)
            Log.i("ydgame", param + "插屏-他来了！！！！");
            showInsertAd();
        }
        else if(command.equals("ShowFullScreen")){
            Log.i("ydgame", param + "全屏-他来了！！！！");
            showFullScreenAd();
        }
        else if(command.equals("HideBanner")){
            //隐藏banner广告
            hideBannerAd();
        }
        else if(command.equals("ShowMistakeRewardAd")){
            //误触广告（正常误触）
            Log.i("ydgame", param + "正常误触-他来了！！！！");
            showMistakeRewardAd();
        }
        else if(command.equals("ShowMistakeRewardAd2")){
            //误触广告（频繁误触）
            Log.i("ydgame", param + "频繁误触-他来了！！！！");
            showMistakeRewardAd2();
        }
        else if(command.equals("ShowToast")){
            mytoast("暂未开放");
        }
    }

    public void showMistakeRewardAd()
    {
        BusinessAd.getInstance().showMistakeNormalRewardAd();
    }

    public void showMistakeRewardAd2()
    {
        BusinessAd.getInstance().showMistakeFrequentlyRewardAd();
    }

    // 显示banner广告
    public void showBannerAd()
    {
        BusinessAd.getInstance().showBanner();
    }
    // 隐藏banner广告
    public void hideBannerAd()
    {
        BusinessAd.getInstance().hideBanner();
    }

    // 插屏广告
    public void showInsertAd()
    {
        BusinessAd.getInstance().showInsert(null);
    }

    // 激励广告
    public void showRewardAd()
    {

        BusinessAd.getInstance().showReward(new IRewardProxyListener() {
            @Override
            public void onAdReward() {
                Log.i("ydgame", "观看广告完成！");
                bGetReward = true;
            }

            @Override
            public void onAdShowFailed(int i, String s) {
                Log.i("ydgame", "观看广告失败！");
                bFailReward = true;
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClickSkip() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdShow() {

            }
        });
    }

    // 显示全屏广告
    public void showFullScreenAd()
    {
        BusinessAd.getInstance().showFullVideo(null);

    }

    @Override
    public void onResume() {
        super.onResume();

        BusinessAd.getInstance().onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        BusinessAd.getInstance().onPause(this);
    }


    public static void myShow() {
        BusinessAd.getInstance().showReward(new IRewardProxyListener() {
            @Override
            public void onAdShow() {
                Log.i("gbd", "onAdShow！");
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClickSkip() {

            }

            @Override
            public void onAdClose() {
                Log.i("gbd", "onAdClose！");
            }

            @Override
            public void onAdReward() {
                Log.i("gbd", "观看广告完成！");
            }

            @Override
            public void onAdShowFailed(int i, String s) {
                Log.i("gbd", "观看广告失败！");
            }


        });
    }

    public void mytoast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽所有按键
        return true;
    }
    
}
