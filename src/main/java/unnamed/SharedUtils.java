/*
 * Gathers unrelated helpers behind one class. An instance serves as a ViewModel factory, where
 * create and createForKClass both end in JvmViewModelProviders.createViewModel. It also serves as
 * the item differ for conversation lists, as a composite date validator check and as a collection
 * factory chosen by kind. The static methods build tracking maps for live-room recommendations,
 * read the text behind a URL, launch the user profile screen, and pack Bundle arguments for match
 * and standings screens. Several instance methods return fixed values and keep no state, and the
 * static instances differ only in kind.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Path;
import android.net.Uri;
import android.os.Bundle;

import com.drake.brv.listener.ItemDifferCallback;
import com.dorvetor.qyty.data.LiveCardItem;
import com.dorvetor.qyty.data.MatchItem;
import com.dorvetor.qyty.data.MessageConversation;
import com.dorvetor.qyty.ui.database.StandingsFragment;
import com.dorvetor.qyty.ui.mine.UserProfileActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public class SharedUtils implements ItemDifferCallback {
   public final int kind;
   public static final SharedUtils listFactory;
   public static final SharedUtils stdFactory;
   public static final SharedUtils mapFactory;
   public static final SharedUtils setFactory;
   public static SharedUtils lastInstance;
   public static SharedUtils cachedInstance;
   /** The conversation list's differ: kind only matters to createCollection, so any kind serves. */
   public static final SharedUtils conversationDiffCallback = new SharedUtils(0);

   static {
      listFactory = new SharedUtils(1);
      stdFactory = new SharedUtils(3);
      mapFactory = new SharedUtils(4);
      setFactory = new SharedUtils(5);
   }

    public SharedUtils(int kind) {
        this.kind = kind;
    }

    /**
     * Ignores the creation extras and hands the class to createInstance, so both factory entry
     * points build ViewModels the same way.
     */
    public androidx.lifecycle.ViewModel create(Class modelClass, androidx.lifecycle.viewmodel.CreationExtras args) {
        return createInstance(modelClass);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // These getClass() calls only force a NullPointerException on a null item before equals
        // runs.
        oldItem.getClass();
        newItem.getClass();
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        oldItem.getClass();
        newItem.getClass();
        // Two conversations are the same row when their types match ignoring case and either their
        // trimmed target ids match or, if either target id is blank, both share the same positive
        // id. Other item pairs fall back to equals.
        if (oldItem instanceof MessageConversation && newItem instanceof MessageConversation) {
            MessageConversation oldConv = (MessageConversation) oldItem;
            MessageConversation newConv = (MessageConversation) newItem;
            String type = oldConv.getType();
            Locale rootLocale = Locale.ROOT;
            String oldType = MiscUtils.toLowerCaseWith(rootLocale, type, rootLocale);
            // Lower-casing with Locale.ROOT keeps the comparison independent of the device
            // language, for example of the Turkish dotted and dotless i.
            String newType = newConv.getType().toLowerCase(rootLocale);
            newType.getClass();
            if (oldType.equals(newType)) {
                String oldTarget = StringUtils.trim(oldConv.getTargetId()).toString();
                String newTarget = StringUtils.trim(newConv.getTargetId()).toString();
                if (!StringUtils.isBlank(oldTarget) && !StringUtils.isBlank(newTarget)) {
                    // Both target ids are non-blank here; sameText receives, as its third
                    // argument, whether the conversation type is group.
                    return StringReplaceUtils.sameText(oldTarget, newTarget, oldType.equals("group"));
                }
                // Fallback when a target id is blank: ids 7 and 7 match, while ids 0 and 0 do not,
                // because an id of 0 or less never identifies a row.
                return oldConv.getId() > 0L && oldConv.getId() == newConv.getId();
            }
            return false;
        }
        return oldItem.equals(newItem);
    }

    public int getId() {
        return 1;
    }

    public androidx.lifecycle.ViewModel createForKClass(kotlin.reflect.KClass modelClass, androidx.lifecycle.viewmodel.CreationExtras args) {
        // Converts the Kotlin class to its Java class so the KClass path reuses create.
        Class javaClass = kotlin.jvm.JvmClassMappingKt.getJavaClass(modelClass);
        javaClass.getClass();
        return create(javaClass, args);
    }
    public static String buildUrl(
            Context context,
            String url,
            ArrayList<android.util.Pair<String, String>> queryParams
    ) throws java.io.IOException {
        // Opens the URL, reads the whole body and decodes it as UTF-8, blocking the caller until
        // done. A null list fetches the URL unchanged, and any IOException from connecting or
        // reading propagates to the caller.
        if (queryParams == null) {
            try (java.io.InputStream in = new URL(url).openStream()) {
                return new String(kotlin.io.ByteStreamsKt.readBytes(in), java.nio.charset.StandardCharsets.UTF_8);
            }
        } else {
            Uri parsedUri = Uri.parse(url);
            Uri.Builder builder = parsedUri.buildUpon();

            // Each pair is appended through Uri.Builder, which encodes the key and value. Repeated
            // keys become repeated parameters, and an empty list leaves the URL as parsed.
            for (android.util.Pair<String, String> param : queryParams) {
                builder.appendQueryParameter(
                        param.first,
                        param.second
                );
            }

            try (java.io.InputStream in = new URL(builder.toString()).openStream()) {
                return new String(kotlin.io.ByteStreamsKt.readBytes(in), java.nio.charset.StandardCharsets.UTF_8);
            }
        }
    }

    public androidx.lifecycle.ViewModel createInstance(Class kClass) {
        return androidx.lifecycle.viewmodel.internal.JvmViewModelProviders.INSTANCE.createViewModel(kClass);
    }

    /**
     * Returns true as soon as any non-null element accepts the timestamp as a DateValidator, so
     * the list acts as an OR of validators. An empty list, or one holding only nulls, gives false,
     * and elements of another type throw ClassCastException.
     */
    public boolean addIfNewer(ArrayList items, long timestamp) {
        for (com.google.android.material.datepicker.CalendarConstraints.DateValidator target : (ArrayList<com.google.android.material.datepicker.CalendarConstraints.DateValidator>) items) {
            if (target != null && target.isValid(timestamp)) {
                return true;
            }
        }
        return false;
    }

    public static LinkedHashMap buildLiveRoomTrackingParams(String pageName, String scene, String position, int liveId, int anchorUid, int classId, String title, boolean isLive, int viewers, String tempRequestId, String recScene, int recRank, String algorithmVersion, Map extraParams) {
        // Worked case: scene home, blank position and recScene, recRank 3, blank request id and
        // liveId 42 give finalRecScene home, position home_rank_3 and a message id built from
        // live_room_no_request_home_42_3. A negative rank counts as 0, so position then falls back
        // to the scene alone.
        int safeRecRank = Math.max(recRank, 0);
        String finalRecScene = !StringUtils.isBlank(recScene) ? recScene : scene;
        String finalPosition = StringUtils.isBlank(position) ? (safeRecRank > 0 ? finalRecScene + "_rank_" + safeRecRank : finalRecScene) : position;
        String finalRequestId = StringUtils.isBlank(tempRequestId) ? "no_request" : tempRequestId;

        // Request id and scene are sanitized only for message_id. The position and rec_scene
        // entries keep their unsanitized values, and request_id keeps the raw tempRequestId rather
        // than the no_request fallback.
        String safeRequestId = SharedUtils.sanitizeName(finalRequestId);
        String safeScene = SharedUtils.sanitizeName(StringUtils.isBlank(finalRecScene) ? "unknown_scene" : finalRecScene);
        String rankStr = safeRecRank > 0 ? String.valueOf(safeRecRank) : "0";
        String messageId = StringUtils.truncate(128,  new StringBuilder("live_room_").append(safeRequestId).append("_").append(safeScene).append("_").append(liveId).append("_").append(rankStr).toString());
        // The LinkedHashMap keeps this insertion order. Viewers below zero are sent as 0, and the
        // title goes through StringUtils.truncate with 80.
        LinkedHashMap trackParams = MapUtils.linkedMapOf(
                new ValuePair("campaign_id", "live_room_recommend"),
                new ValuePair("message_id", messageId),
                new ValuePair("page_name", pageName),
                new ValuePair("position", finalPosition),
                new ValuePair("ad_type", "live_room_recommend"),
                new ValuePair("request_id", tempRequestId),
                new ValuePair("rec_scene", finalRecScene),
                new ValuePair("rank", String.valueOf(safeRecRank)),
                new ValuePair("algorithm_version", algorithmVersion),
                new ValuePair("source_page", pageName),
                new ValuePair("source_scene", finalRecScene),
                new ValuePair("source_position", finalPosition),
                new ValuePair("live_id", String.valueOf(liveId)),
                new ValuePair("anchor_uid", String.valueOf(anchorUid)),
                new ValuePair("class_id", String.valueOf(classId)),
                new ValuePair("is_live", isLive ? "1" : "0"),
                new ValuePair("viewers", String.valueOf(Math.max(viewers, 0))),
                new ValuePair("title", StringUtils.truncate(80, title))
        );


        Map<String, String> extraInfo = extraParams;

        // extraParams must be non-null; buildLiveCardParams passes EmptyMap.INSTANCE. Entries with
        // blank keys are dropped, and any other key overwrites a built-in entry of the same name,
        // which keeps its original position. Non-String keys or values throw ClassCastException.
        for (Map.Entry entry : extraInfo.entrySet()) {
            String k = (String) entry.getKey();
            String v = (String) entry.getValue();
            if (!StringUtils.isBlank(k)) {
                trackParams.put(k, v);
            }
        }

        return trackParams;
    }

    public boolean isEnabled() {
        return false;
    }

    @Override
    public Object getChangePayload(Object oldItem, Object newItem) {
        oldItem.getClass();
        newItem.getClass();
        return oldItem instanceof MessageConversation && newItem instanceof MessageConversation ? (MessageConversation) newItem : null;
    }

    public static LinkedHashMap buildLiveCardParams(String pageName, String scene, String position, LiveCardItem item) {
        item.getClass();
        int id = item.getId();
        int anchorUid = item.getAnchorUid();
        int classId = item.getClassId();
        String title = item.getTitle();
        boolean isLive = item.isLive();
        int viewers = item.getViewers();
        String tempRequestId = item.getRequestId();
        String recScene = item.getRecScene();
        // A blank recScene falls back to scene before delegating, and no extra entries are added.
        String finalRecScene = StringUtils.isBlank(recScene) ? scene : recScene;
        int recRank = item.getRecRank();
        String algorithmVersion = item.getAlgorithmVersion();
        LinkedHashMap params = buildLiveRoomTrackingParams(pageName, scene, position, id, anchorUid, classId, title, isLive, viewers, tempRequestId, finalRecScene, recRank, algorithmVersion, EmptyMap.INSTANCE);
        return params;
    }

    public static String sanitizeName(String value) {
        // Example: "  a b/c " trims to "a b/c" and becomes "a_b_c". Letters and digits of any
        // script, underscores and hyphens pass through unchanged, and blank input becomes unknown.
        String trimmed = StringUtils.trim(value).toString();
        if (StringUtils.isBlank(trimmed)) {
            trimmed = "unknown";
        }

        StringBuilder builder = new StringBuilder();

        for (int index = 0; index < trimmed.length(); index++) {
            char ch = trimmed.charAt(index);
            if (!Character.isLetterOrDigit(ch) && ch != '_' && ch != '-') {
                ch = '_';
            }

            builder.append(ch);
        }

        String sanitized = builder.toString();
        if (StringUtils.isBlank(sanitized)) {
            return "unknown";
        }

        return sanitized;
    }

    public float getScaleFactor(float maxScale) {
        return 1.0F;
    }

    /**
     * Builds a path holding one straight segment from the start point to the end point.
     */
    public static Path linePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // Flag 64 is PackageManager.GET_SIGNATURES, which fills signatures. A package that is not
        // installed throws NameNotFoundException.
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }

    public long getRefreshIntervalMs() {
        // 180000 ms is three minutes.
        return 180000L;
    }

    public long getTimeoutMs() {
        return 180000L;
    }

    public String getLabel() {
        return null;
    }

    public static void openUserProfile(Context context, String userName, int userId, int resv, String userAvatar) {
        int initToken = UserProfileActivity.DEFAULT_VALUE;

        // resv is a default-argument mask. Bit 4 replaces userName and bit 8 replaces userAvatar
        // with an empty string, so a caller may pass null for either when its bit is set.
        if ((resv & 4) != 0) {
            userName = "";
        }

        if ((resv & 8) != 0) {
            userAvatar = "";
        }

        // A null context, name or avatar throws NullPointerException here, before any intent is
        // built.
        context.getClass();
        userName.getClass();
        userAvatar.getClass();

        // The screen opens only when one of the two RegionFlags checks passes; otherwise the call
        // silently does nothing.
        if (RegionFlags.isXiaomiSupported() || RegionFlags.isXiaomiYouthAllowed()) {

            Intent intent = new Intent(context, UserProfileActivity.class);

            intent.putExtra("extra_user_id", userId);
            intent.putExtra("extra_user_name", userName);

            // The description extra is always sent empty.
            String userDesc = "";
            intent.putExtra("extra_user_avatar", userAvatar);
            intent.putExtra("extra_user_desc", userDesc);

            if (!(context instanceof Activity)) {
                // Not an Activity context → must launch in a new task
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        }
    }

    public static Bundle matchBundle(MatchItem item, int anchorUid, boolean embedded, int initialChipIndex, int contentTopInsetDp, int mask) {

        // Bits set in mask select the default value for the matching argument.
        if ((mask & 4) != 0) {
            anchorUid = 0;
        }

        if ((mask & 32) != 0) {
            initialChipIndex = 0;
        }

        // Bit 64 works the other way round: when it is unset the flag is true. Example: mask 96
        // (32 plus 64) sends initial_chip_index 0 and use_activity_view_model false, while keeping
        // the passed anchorUid and inset.
        boolean useActivityViewModel = (mask & 64) == 0;

        if ((mask & 128) != 0) {
            contentTopInsetDp = 0;
        }

        // A null item throws NullPointerException here, after the mask is applied.
        item.getClass();

        Bundle args = new Bundle();

        args.putString("extra_league", item.getLeague());
        args.putString("extra_time", item.getTime());
        args.putString("extra_status", item.getStatus());
        args.putString("extra_home_team", item.getHomeTeam());
        args.putString("extra_away_team", item.getAwayTeam());
        args.putString("extra_score", item.getScore());
        args.putString("extra_match_id", item.getMatchId());
        args.putBoolean("extra_has_lineup", item.getHasLineup());
        args.putString("extra_half_score", item.getHalfTimeScore());
        args.putString("extra_round", item.getRound());
        args.putLong("extra_match_timestamp", item.getMatchTimestamp());
        args.putString("extra_home_logo", item.getHomeLogo());
        args.putString("extra_away_logo", item.getAwayLogo());
        args.putInt("extra_home_team_id", item.getHomeTeamId());
        args.putInt("extra_away_team_id", item.getAwayTeamId());
        args.putString("extra_home_position", item.getHomePosition());
        args.putString("extra_away_position", item.getAwayPosition());
        args.putInt("extra_weather_code", item.getWeatherCode());
        args.putString("extra_weather_text", item.getWeatherText());
        args.putString("extra_temperature", item.getTemperature());
        args.putString("extra_wind", item.getWind());
        args.putString("extra_venue", item.getVenueName());
        // embedded and hide_title_bar are always true; the embedded parameter sets hide_top_chips
        // instead.
        args.putBoolean("embedded", true);
        args.putInt("anchor_uid", anchorUid);
        args.putBoolean("hide_title_bar", true);
        args.putBoolean("hide_top_chips", embedded);
        args.putInt("initial_chip_index", initialChipIndex);
        args.putBoolean("use_activity_view_model", useActivityViewModel);
        args.putInt("content_top_inset_dp", contentTopInsetDp);

        return args;
    }

    public static StandingsFragment newStandingsFragment(String sport, int competitionId, int seasonId, boolean basketballPlayoffOnly) {
        // sport must be non-null; a null value throws before the fragment is created.
        sport.getClass();

        StandingsFragment fragment = new StandingsFragment();

        Bundle args = new Bundle();
        args.putInt("competition_id", competitionId);
        args.putInt("season_id", seasonId);
        args.putString("sport", sport);
        args.putBoolean("basketball_playoff_only", basketballPlayoffOnly);

        // Arguments set before returning travel with the fragment, so the platform restores them
        // when it recreates the fragment.
        fragment.setArguments(args);

        return fragment;
    }

   public Object createCollection() {
      Object instance;
      // Kind 8 yields a TreeMap, 9 a TreeSet and every other kind an ArrayList, including the
      // kinds 0, 1, 3, 4 and 5 held by the static instances.
      switch(this.kind) {
      case 8:
         instance = new TreeMap();
         break;
      case 9:
         instance = new TreeSet();
         break;
      default:
         instance = new ArrayList();
      }

      return instance;
   }
}
