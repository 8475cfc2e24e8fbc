/*
 * Handles vivo push callbacks. A new registration ID is cached in MMKV and uploaded; when none
 * arrives, the vivo brand flag is cleared instead. On a notification click, a message ID is
 * resolved from the message params, and a received event and then an opened event are recorded
 * with the same ID and string form of the params.
 */
package com.dorvetor.qyty.push;

import android.content.Context;
import android.util.Log;

import com.dorvetor.tybase.utils.MMKVUtil;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.Map;

import unnamed.BrandPushSwitch;
import unnamed.EmptyMap;
import unnamed.TrackingEvents;
import unnamed.LoginNavigator;
import unnamed.StringUtils;
import unnamed.VivoPushHelper;

/**
* vivo 推送消息接收器 — 缓存注册 ID，并上报通知点击埋点。
*/
public final class VivoPushReceiver extends OpenClientPushMessageReceiver {

  @Override
  public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
    Map<String, String> messageParams = upsNotificationMessage == null ? null : upsNotificationMessage.getParams();
    // A null message or null params falls back to EmptyMap.EMPTY, so the lookups below never run
    // on a null map.
    Map params = messageParams == null ? EmptyMap.EMPTY : messageParams;
    String msgId = (String) params.get("message_id");
    if (msgId == null) {
      msgId = "";
    }
    // "message_id" wins, and only a missing or blank value falls back to "msg_id". For example,
    // params {"msg_id":"42"} yield "42", and if both keys are absent the ID stays "".
    if (StringUtils.isBlank(msgId)) {
      msgId = (String) params.get("msg_id");
      if (msgId == null) {
        msgId = "";
      }
    }

    String rawJson = LoginNavigator.mapToString(params);
    TrackingEvents.trackReceived(
        "vivo",
        "vendor_notification",
        msgId,
        params,
        rawJson);

    TrackingEvents.trackOpened(
        "vivo",
        "vendor_notification",
        msgId,
        rawJson,
        LoginNavigator.buildPayload(context, params, "vivo", "vendor_notification", msgId),
        params);
  }

  @Override
  public void onReceiveRegId(Context context, String regId) {
    // A null or blank ID counts as absent; the log line records only presence, never the ID
    // itself.
    boolean hasRegId = regId != null && !StringUtils.isBlank(regId);
    Log.i("VivoPush", "onReceiveRegId: present=" + hasRegId);
    if (hasRegId) {
      MMKVUtil.INSTANCE.putString("push_vivo_cached_reg_id", regId);
      Log.i("VivoPush", "onReceiveRegId: regId cached to MMKV");
      VivoPushHelper.uploadRegId(regId, true);
    } else {
      BrandPushSwitch.setBrandFlag("vivo", false);
    }
  }
}
