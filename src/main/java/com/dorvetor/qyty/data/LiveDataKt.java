/*
 * Normalizes live-stream data. It turns a stored stream path into an absolute playable URL, and
 * maps a known anchor name to a default cover image path. Cover paths are produced only for names
 * in a fixed pool; any other name gets an empty string.
 */
package com.dorvetor.qyty.data;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import unnamed.ArrayUtils2;
import unnamed.StringReplaceUtils;
import unnamed.StringUtils;

public final class LiveDataKt {
    private static final String NATIVE_ANCHOR_COVER_BASE = "/static/native-anchor-covers";
    private static final Set<String> NATIVE_ANCHOR_NAME_POOL = ArrayUtils2.toSetOfStrings(new String[]{"铁拐李说球", "老马侃球", "阿飞聊球", "球哥看赛", "小胖说球", "大圣看球", "懂球老陈", "阿杜聊赛事", "小龙侃球", "老黄说球", "球探小张", "阿宝看比赛", "大力聊球", "铁锤说赛", "小七侃球", "老刘看球", "球迷阿强", "大鹏说球", "小武聊赛", "老孙侃球", "阿豪聊足球", "小贝看球", "球王老李", "虎哥侃赛", "阿森说球", "大牛看赛事", "小米聊球", "铁头说赛", "懂球阿伟", "球痴老周", "小凯看球", "阿明聊赛", "大熊说球", "风哥侃球", "小鱼看赛事", "老铁说球", "阿亮聊球", "球霸小王", "大毛看球", "雷哥侃赛", "小杰说球", "阿坤聊赛事", "球迷老赵", "大海看球", "小磊说赛", "老范聊球", "阿东侃球", "球哥小林", "大勇看赛事", "铁柱说球"});

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    static final String toPlayableUrl(String str) {
        String trim = StringUtils.trim(str).toString();
        if (StringUtils.isBlank(trim)) {
            return "";
        }
        if (!StringReplaceUtils.startsWith(trim, "http://", false) && !StringReplaceUtils.startsWith(trim, "https://", false) && !StringReplaceUtils.startsWith(trim, "rtmp://", false)) {
            if (!StringReplaceUtils.startsWith(trim, "/", false)) {
                trim = "/".concat(trim);
            }
            trim = "https://play.example".concat(trim);
        }
        return trim;
    }

    static final String defaultNativeAnchorCover(String str) {
        try {
            String trim = StringUtils.trim(str).toString();
            if (StringUtils.isBlank(trim) || !NATIVE_ANCHOR_NAME_POOL.contains(trim)) {
                return "";
            }
            // URLEncoder turns spaces into "+", which the next line rewrites to "%20" for a path
            // segment. The result sits under NATIVE_ANCHOR_COVER_BASE with a .jpg suffix.
            String encoded = URLEncoder.encode(trim, StandardCharsets.UTF_8.toString());
            encoded.getClass();
            return "/static/native-anchor-covers/" + StringReplaceUtils.replaceLiteral(encoded, "+", "%20") + ".jpg";
        } catch (Throwable throwable) {
            // URLEncoder.encode with a charset name declares a checked exception; rethrow passes
            // any throwable on without wrapping it.
            throw rethrow(throwable);
        }
    }
}
