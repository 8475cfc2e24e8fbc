/*
 * Handles Xiaomi push callbacks. Pass-through messages, notification arrivals and notification
 * clicks all resolve the message ID the same way: the SDK's message ID, or the "message_id" extra
 * when that is null or blank, or else "". Arrivals are recorded with trackArrived, under a channel
 * label that separates pass-through from notification. Clicks record a received event and then an
 * opened event. Registration results go to XiaomiPushManager.onCommandResult.
 */
package com.dorvetor.qyty.push;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.Map;

import unnamed.EmptyMap;
import unnamed.TrackingEvents;
import unnamed.LoginNavigator;
import unnamed.StringUtils;
import unnamed.XiaomiPushManager;

/**
* 小米推送消息接收器 — 处理注册结果，并上报透传消息和通知的埋点。
*/
public final class XiaomiPushReceiver extends PushMessageReceiver {

  @Override
  public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
    String msgId = miPushMessage == null ? null : miPushMessage.getMessageId();
    if (msgId == null) {
      msgId = "";
    }
    boolean empty = StringUtils.isBlank(msgId);
    Map<String, String> extra = miPushMessage == null ? null : miPushMessage.getExtra();

    String id = msgId;
    // There is no "msg_id" fallback here. A blank SDK ID with extra {"message_id":"7"} gives "7",
    // while extras without that key give "".
    if (empty) {
      String extMsgId = extra == null ? null : extra.get("message_id");
      id = extMsgId == null ? "" : extMsgId;
    }
    // extra may still be null when passed to mapToString, whereas the tracking call below
    // substitutes EmptyMap.EMPTY.
    String rawJson = LoginNavigator.mapToString(extra);

    TrackingEvents.trackArrived(
        "xiaomi",
        "vendor_pass_through",
        id,
        extra == null ? EmptyMap.EMPTY : extra,
        rawJson);
  }

  @Override
  public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
    String msgId = miPushMessage == null ? null : miPushMessage.getMessageId();
    if (msgId == null) {
      msgId = "";
    }
    boolean empty = StringUtils.isBlank(msgId);
    Map<String, String> extra = miPushMessage == null ? null : miPushMessage.getExtra();

    String id = msgId;
    if (empty) {
      String extMsgId = extra == null ? null : extra.get("message_id");
      id = extMsgId == null ? "" : extMsgId;
    }
    String rawJson = LoginNavigator.mapToString(
        miPushMessage == null ? null : miPushMessage.getExtra());

    TrackingEvents.trackArrived(
        "xiaomi",
        "vendor_notification",
        id,
        extra == null ? EmptyMap.EMPTY : extra,
        rawJson);
  }

  @Override
  public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
    String msgId = miPushMessage == null ? null : miPushMessage.getMessageId();
    if (msgId == null) {
      msgId = "";
    }
    boolean empty = StringUtils.isBlank(msgId);
    Map<String, String> messageExtra = miPushMessage == null ? null : miPushMessage.getExtra();
    // Normalising to EmptyMap.EMPTY up front means the ID lookup, mapToString, buildPayload and
    // both tracking calls all work on the same non-null map.
    Map extra = messageExtra == null ? EmptyMap.EMPTY : messageExtra;

    String id = msgId;
    if (empty) {
      String extMsgId = (String) extra.get("message_id");
      id = extMsgId == null ? "" : extMsgId;
    }
    String rawJson = LoginNavigator.mapToString(extra);

    TrackingEvents.trackReceived(
        "xiaomi",
        "vendor_notification",
        id,
        extra,
        rawJson);

    TrackingEvents.trackOpened(
        "xiaomi",
        "vendor_notification",
        id,
        rawJson,
        LoginNavigator.buildPayload(context, extra, "xiaomi", "vendor_notification", id),
        extra);
  }

  @Override
  public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
    long code = miPushCommandMessage == null ? -1L : miPushCommandMessage.getResultCode();
    // This callback forwards regardless of the command, provided a context is available.
    if (context != null) {
      XiaomiPushManager.onCommandResult(context, miPushCommandMessage);
    }
  }

  @Override
  public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
    String command = miPushCommandMessage == null ? null : miPushCommandMessage.getCommand();
    if (command == null) {
      command = "";
    }
    long code = miPushCommandMessage == null ? -1L : miPushCommandMessage.getResultCode();
    // Only the "register" command is forwarded. A null message or null command becomes "", which
    // never matches.
    if ("register".equals(command) && context != null) {
      XiaomiPushManager.onCommandResult(context, miPushCommandMessage);
    }
  }
}
