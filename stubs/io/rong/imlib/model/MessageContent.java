// Working replacement for Rong's message content base: extra and sender info.
package io.rong.imlib.model;

public abstract class MessageContent {
    private String extra;
    private UserInfo userInfo;

    public String getExtra() { return extra; }

    public void setExtra(String extra) { this.extra = extra; }

    public UserInfo getUserInfo() { return userInfo; }

    public void setUserInfo(UserInfo userInfo) { this.userInfo = userInfo; }
}
