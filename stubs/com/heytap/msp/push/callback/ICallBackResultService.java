// Stand-in for the HeyTap (OPPO) push SDK's result callback.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int code, String regId, String s1, String s2);
    void onUnRegister(int code, String s, String s1);
    void onSetPushTime(int code, String s);
    void onGetPushStatus(int code, int status);
    void onGetNotificationStatus(int code, int status);
    void onError(int code, String msg, String s1, String s2);
}
