package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM's V2TIMCallback (not Tencent's code).
 */
public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
