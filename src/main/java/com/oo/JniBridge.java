package com.oo;

// native侧调用java的入口
public interface JniBridge {
    void onJniCall(String strMessage);
}
