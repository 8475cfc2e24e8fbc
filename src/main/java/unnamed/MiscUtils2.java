/*
 * Static helpers that turn a match JSON object into a MatchAnchors value holding avatar URLs,
 * anchor names, an anchor count and a live id. parseAnchors reads the "anchors" field as an array
 * or a single object and keeps only anchors that isLive accepts. For each kept anchor it picks the
 * first usable avatar key and the first usable name key. Avatar lists go through partitionAvatars,
 * which uses isDefaultAvatar to move placeholder images to the end. When there is no "anchors"
 * field it reads flat fields instead. The other methods are small null-tolerant helpers, and no
 * state is shared between calls.
 */
package unnamed;

import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class MiscUtils2 {

   // Puts real avatars first and default placeholder avatars last.
   public static List partitionAvatars(List avatars) {
      // Empty input returns the shared java.util.Collections.emptyList() instead of a new list.
      if (avatars.isEmpty()) {
         return java.util.Collections.emptyList();
      }

      // First pass keeps non-default URLs in input order, and the second pass collects the
      // defaults, so isDefaultAvatar runs twice per element. Each element is cast to String, so
      // any other type throws ClassCastException. Example: [d1, r1, d2] becomes [r1, d1, d2].
      ArrayList realAvatars = new ArrayList<>();
      Iterator iterator = avatars.iterator();
      while (iterator.hasNext()) {
         Object element = iterator.next();
         if (!isDefaultAvatar((String) element)) {
            realAvatars.add(element);
         }
      }

      ArrayList defaultAvatars = new ArrayList<>();
      Iterator defaultIterator = avatars.iterator();
      while (defaultIterator.hasNext()) {
         Object element = defaultIterator.next();
         if (isDefaultAvatar((String) element)) {
            defaultAvatars.add(element);
         }
      }

      // Kotlin's plus builds a new list from the two parts, real avatars first, so the caller's
      // list is left unchanged.
      return kotlin.collections.CollectionsKt.plus(realAvatars, defaultAvatars);
   }

   /**
    * Writes only when both the map and the value are non-null; the key is passed to put as given,
    * even when it is null.
    */
   public static void putIfNotNull(Map available, String key, String equalRes) {
      if (available != null && equalRes != null) {
         available.put(key, equalRes);
      }
   }

   public static boolean isNullOrEmpty(Collection collection) {
      return collection == null || collection.isEmpty();
   }

   /**
    * Only the first nonNullCount slots are checked, and a count larger than the array length
    * throws ArrayIndexOutOfBoundsException. The first null found is reported through ThrowHelper
    * with its index in the message.
    */
   public static void checkNoNullElements(int nonNullCount, Object[] array) {
      for (int index = 0; index < nonNullCount; index++) {
         if (array[index] == null) {
            ThrowHelper.throwNullPointer(MiscUtils.concatWithInt(index, "at index "));
            break;
         }
      }
   }

   /**
    * Null sorts before any non-null value. The same reference, including two nulls, returns 0
    * without calling compareTo.
    */
   public static int compareNullable(Comparable first, Comparable second) {
      if (first == second) {
         return 0;
      }
      if (first == null) {
         return -1;
      }
      if (second == null) {
         return 1;
      }
      return first.compareTo(second);
   }

   public static kotlin.reflect.KTypeProjection invariantProjection(kotlin.reflect.KType type) {
      return new kotlin.reflect.KTypeProjection(kotlin.reflect.KVariance.INVARIANT, type);
   }

   /**
    * Lower-casing with Locale.ROOT keeps matching independent of the device locale. Either path
    * fragment counts, so " .../DEFAULT_AVATAR.PNG " matches after the trim and lower-casing.
    */
   public static boolean isDefaultAvatar(String url) {
      String trimmed = StringUtils.trim(url).toString();
      Locale locale = Locale.ROOT;
      String lower = MiscUtils.toLowerCaseWith(locale, trimmed, locale);
      return StringUtils.contains(lower, "default-avatar/default_avatar", false)
              || StringUtils.contains(lower, "default_avatar.png", false);
   }

   // Not blank and not the literal text "null".
   public static boolean hasText(String value) {
      // The trim happens before both checks, so " NULL " and "   " both return false.
      String trimmed = StringUtils.trim(value).toString();
      return !StringUtils.isBlank(trimmed) && !trimmed.equalsIgnoreCase("null");
   }

   public static MatchAnchors parseAnchors(JSONObject object) {
      // A null result here, with no object under "anchors" either, leaves anchors null and sends
      // control to the flat-field fallback. An array or object holding no live anchor gives an
      // empty list instead, which returns a MatchAnchors with size 0 and no fallback.
      JSONArray array = object.optJSONArray("anchors");
      List empty = java.util.Collections.emptyList();
      List anchors;
      if (array != null) {
         ArrayList liveAnchors = new ArrayList<>();
         anchors = liveAnchors;
         int length = array.length();
         for (int i = 0; i < length; i++) {
            JSONObject anchor = array.optJSONObject(i);
            if (anchor != null && isLive(object, anchor)) {
               liveAnchors.add(anchor);
            }
         }
      } else {
         JSONObject anchor = object.optJSONObject("anchors");
         if (anchor == null) {
            anchors = null;
         } else if (isLive(object, anchor)) {
            anchors = java.util.Collections.singletonList(anchor);
         } else {
            anchors = empty;
         }
      }

      if (anchors != null) {
         ArrayList avatars = new ArrayList<>();
         ArrayList names = new ArrayList<>();
         Iterator iterator = anchors.iterator();
         // Keeps the first positive live_id. If none is positive, it holds the value read from the
         // last anchor, which is 0 when the key is absent.
         int liveId = 0;
         while (iterator.hasNext()) {
            JSONObject anchor = (JSONObject) iterator.next();
            if (liveId <= 0) {
               liveId = anchor.optInt("live_id", 0);
            }

            if (anchor != null) {
               // Keys are tried in this order, and the first whose trimmed value passes hasText is
               // added, so each anchor contributes at most one avatar.
               String[] avatarKeys = {"avatar_img", "avatarImg", "avatar", "portrait", "portrait_uri", "portraitUri",
                       "head_img", "headImg", "anchor_avatar", "anchorAvatar"};
               for (int i = 0; i < 10; i++) {
                  String value = StringUtils.trim(anchor.optString(avatarKeys[i])).toString();
                  if (hasText(value)) {
                     if (isDefaultAvatar(value)) {
                        avatars.add(value);
                        break;
                     }
                     avatars.add(value);
                     break;
                  }
               }
            }

            if (anchor == null) {
               continue;
            }

            // Names follow the same rule: the first of the six keys with a non-blank value other
            // than "null" wins.
            String[] nameKeys = {"anchor_name", "anchorName", "nickname", "nickName", "name", "username"};
            for (int i = 0; i < 6; i++) {
               String value = StringUtils.trim(anchor.optString(nameKeys[i])).toString();
               if (!StringUtils.isBlank(value) && !value.equalsIgnoreCase("null")) {
                  names.add(value);
                  break;
               }
            }
         }

         // Avatars pass through CollectionUtils.toSet and toList before partitioning, and names
         // only through the set and list conversion. The count is the number of live anchors, not
         // the number of avatars or names found.
         List avatarList = partitionAvatars(CollectionUtils.toList(CollectionUtils.toSet(avatars)));
         List nameList = CollectionUtils.toList(CollectionUtils.toSet(names));
         int size = anchors.size();
         return new MatchAnchors(avatarList, nameList, size, liveId);
      }

      // No anchor objects: fall back to flat avatar and name fields, given as arrays or as list text.
      Object[] avatarSources = {object.optJSONArray("anchor_avatars"), object.optJSONArray("anchorAvatars"),
              object.optString("anchor_avatars", ""), object.optString("anchorAvatars", "")};
      List avatars = empty;
      // Sources are tried in order: the two array keys, then the two string keys. The first source
      // that yields a non-empty list wins and is partitioned. A missing string key gives "", which
      // is blank and yields an empty list.
      for (int index = 0; index < 4; index++) {
         Object source = avatarSources[index];
         List values;
         if (source instanceof JSONArray) {
            JSONArray sourceArray = (JSONArray) source;
            ArrayList parsed = new ArrayList<>();
            values = parsed;
            int length = sourceArray.length();
            for (int i = 0; i < length; i++) {
               String value = StringUtils.trim(sourceArray.optString(i)).toString();
               if (!hasText(value)) {
                  value = null;
               }
               if (value != null) {
                  parsed.add(value);
               }
            }
         } else if (source instanceof String) {
            String text = StringUtils.trim((String) source).toString();
            if (!StringUtils.isBlank(text) && !text.equalsIgnoreCase("null")) {
               // Only leading and trailing brackets are removed before splitting on commas. Each
               // part then loses spaces and surrounding quotes, so ["a.png", 'b.png'] gives a.png
               // and b.png.
               Iterable<String> parts = StringUtils.split(kotlin.text.StringsKt.trim(text, new char[]{'[', ']'}), new char[]{','});
               ArrayList<String> cleaned = new ArrayList<>(IterableUtils.sizeOrDefault(parts, 10));
               for (String part : parts) {
                  cleaned.add(kotlin.text.StringsKt.trim(StringUtils.trim(part).toString(), new char[]{'"', '\''}));
               }

               ArrayList filtered = new ArrayList<>();
               for (String item : cleaned) {
                  if (hasText(item)) {
                     filtered.add(item);
                  }
               }
               values = filtered;
            } else {
               values = empty;
            }
         } else {
            values = empty;
         }

         if (!values.isEmpty()) {
            avatars = partitionAvatars(values);
            break;
         }
      }

      // The single-name keys anchor_name and anchorName are read as list text too, so a name that
      // contains a comma is split into several names. Names taken here are neither partitioned nor
      // passed through the set conversion.
      Object[] nameSources = {object.optJSONArray("anchor_names"), object.optJSONArray("anchorNames"),
              object.optString("anchor_names", ""), object.optString("anchorNames", ""),
              object.optString("anchor_name", ""), object.optString("anchorName", "")};
      List names = empty;
      for (int index = 0; index < 6; index++) {
         Object source = nameSources[index];
         List values;
         if (source instanceof JSONArray) {
            JSONArray sourceArray = (JSONArray) source;
            ArrayList parsed = new ArrayList<>();
            values = parsed;
            int length = sourceArray.length();
            for (int i = 0; i < length; i++) {
               String value = StringUtils.trim(sourceArray.optString(i)).toString();
               String check = StringUtils.trim(value).toString();
               if (StringUtils.isBlank(check) || check.equalsIgnoreCase("null")) {
                  value = null;
               }
               if (value != null) {
                  parsed.add(value);
               }
            }
         } else if (source instanceof String) {
            String text = StringUtils.trim((String) source).toString();
            if (!StringUtils.isBlank(text) && !text.equalsIgnoreCase("null")) {
               Iterable<String> parts = StringUtils.split(kotlin.text.StringsKt.trim(text, new char[]{'[', ']'}), new char[]{','});
               ArrayList<String> cleaned = new ArrayList<>(IterableUtils.sizeOrDefault(parts, 10));
               for (String part : parts) {
                  cleaned.add(kotlin.text.StringsKt.trim(StringUtils.trim(part).toString(), new char[]{'"', '\''}));
               }

               ArrayList filtered = new ArrayList<>();
               for (String item : cleaned) {
                  String check = StringUtils.trim(item).toString();
                  if (!StringUtils.isBlank(check) && !check.equalsIgnoreCase("null")) {
                     filtered.add(item);
                  }
               }
               values = filtered;
            } else {
               values = empty;
            }
         } else {
            values = empty;
         }

         if (!values.isEmpty()) {
            names = values;
            break;
         }
      }

      // The first positive count key wins. The count is then raised to at least the number of
      // avatars and names found, so anchor_count 1 with three avatars gives 3.
      String[] countKeys = {"anchor_total_count", "anchorTotalCount", "anchor_count"};
      int count = 0;
      for (int i = 0; i < 3; i++) {
         int value = object.optInt(countKeys[i], 0);
         if (value > 0) {
            count = value;
            break;
         }
      }

      int avatarCount = avatars.size();
      if (count < avatarCount) {
         count = avatarCount;
      }
      int nameCount = names.size();
      if (count < nameCount) {
         count = nameCount;
      }

      // The first positive key wins. If none is positive, the live id stays 0.
      String[] liveIdKeys = {"anchor_live_id", "anchorLiveId", "live_id"};
      int liveId = 0;
      for (int i = 0; i < 3; i++) {
         int value = object.optInt(liveIdKeys[i], 0);
         if (value > 0) {
            liveId = value;
            break;
         }
      }

      return new MatchAnchors(avatars, names, count, liveId);
   }

   // An anchor counts as live if it says so, or if the match is running and has not started in the past.
   public static boolean isLive(JSONObject match, JSONObject anchor) {
      // islive equal to 1 returns true at once. Otherwise the match needs status_id 1, no positive
      // ended value, and loss neither true nor 1. match_time is compared in seconds against the
      // current epoch second: 0 or a future time counts as live, and a past time does not.
      if (anchor.optInt("islive", 0) != 1) {
         if (match.optInt("status_id", 0) == 1 && match.optLong("ended", 0L) <= 0L
                 && !match.optBoolean("loss", false) && match.optInt("loss", 0) != 1) {
            long matchTime = match.optLong("match_time", 0L);
            if (matchTime <= 0L || matchTime > System.currentTimeMillis() / 1000L) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

}
