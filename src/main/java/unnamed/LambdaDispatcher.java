/*
 * Packs many small one-argument callbacks into one Function1: the selector fixed at construction
 * picks a branch of the switch in invoke, which casts the argument to the type that branch expects
 * and returns either a computed value or the Unit instance. Branches show toasts, decide whether a
 * chat image can be sent, convert local chat messages, add a request parameter, log or drop
 * errors, bind recycler rows, parse regex matches, build keys for event and match items, and test
 * characters for a dash. The owner argument of the two-argument constructor is not kept.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.drake.brv.BindingAdapter;
import com.drake.net.request.UrlRequest;
import com.dorvetor.qyty.api.HostManager;
import com.dorvetor.qyty.data.BasketballLineupPlayer;
import com.dorvetor.qyty.data.ExtraStatItem;
import com.dorvetor.qyty.data.KeyEventData;
import com.dorvetor.qyty.data.LineupPlayerItem;
import com.dorvetor.qyty.data.MatchItem;
import com.dorvetor.qyty.data.PrivateChatLocalMessage;
import com.dorvetor.qyty.data.SocialChatMessage;
import com.dorvetor.qyty.ui.event.FootballLineupFragment;
import com.dorvetor.qyty.ui.event.FootballSceneFragment;
import com.dorvetor.qyty.ui.event.FootballSituationFragment;
import com.dorvetor.qyty.ui.mine.CancelAccountActivity;
import com.dorvetor.qyty.ui.social.ChatActivity;
import com.dorvetor.tybase.utils.AppExtKt;

import java.io.File;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;

public final class LambdaDispatcher implements Function1 {

    /**
     * An argument of the wrong type for this selector fails with a ClassCastException at the
     * branch's cast.
     */
    public final int selector;

    public LambdaDispatcher(int selector, Object owner) {
        this.selector = selector;
    }

    public LambdaDispatcher(int selector) {
        this.selector = selector;
    }

    /**
     * Selectors with no case of their own (8, 9, 11, 27, negatives and anything above 28) fall
     * into the default branch, which expects a Character.
     */
    @Override
    public final Object invoke(Object p) {
        kotlin.Unit unitValue = UnitValue.INSTANCE;

        switch (this.selector) {
            case 0: {
                BasketballLineupPlayer player = (BasketballLineupPlayer) p;
                // Calling getClass() here and in the other branches dereferences the argument, so
                // a null input throws a NullPointerException before any work is done.
                player.getClass();
                return player.getOffensiveRebounds();
            }
            case 1: {
                String str = (String) p;
                // Null or blank messages are ignored and show no toast.
                if (str != null && !StringUtils.isBlank(str)) {
                    AppExtKt.showToast(str);
                }
                return unitValue;
            }
            case 2: {
                PrivateChatLocalMessage it = (PrivateChatLocalMessage) p;
                Set set = ChatActivity.imageExtensions;
                it.getClass();
                // The URL is trimmed first, so one made only of spaces counts as blank and the
                // result is false.
                String imageUrl = StringUtils.trim(it.getImageUrl()).toString();
                boolean shouldSend = false;
                if (!StringUtils.isBlank(imageUrl)) {
                    if (StringReplaceUtils.startsWith(imageUrl, "file://", true)) {
                        Object path;
                        try {
                            // A parse failure is captured as a FailureResult instead of being
                            // thrown; it then maps to null and then to the empty string, so a bad
                            // URI only yields false.
                            path = Uri.parse(imageUrl).getPath();
                        } catch (Throwable e) {
                            path = new FailureResult(e);
                        }
                        String path2 = (String) (path instanceof FailureResult ? null : path);
                        if (path2 == null) {
                            path2 = "";
                        }
                        if (!StringUtils.isBlank(path2) && new File(path2).exists()) {
                            shouldSend = true;
                        }
                    } else {
                        shouldSend = true;
                    }
                }
                return shouldSend;
            }
            case 3: {
                PrivateChatLocalMessage it = (PrivateChatLocalMessage) p;
                Set set = ChatActivity.imageExtensions;
                it.getClass();
                // Copies the sender, avatar, content, type, image URL, sent time and the mine
                // flag. The five extra text fields are empty, both long fields are zero, the other
                // boolean is false, and the status is set to sent.
                return new SocialChatMessage(it.getSender(), 0L, it.getAvatar(), it.getContent(), it.getMessageType(), it.getImageUrl(), it.getSentTime(), "", "", "", "", "", 0L, it.isMine(), false, SocialChatMessage.SEND_STATUS_SENT);
            }
            case 4: {
                // Selectors 4, 7, 10 and 13 only null-check the exception and return Unit, so the
                // failure is not reported.
                Exception response = (Exception) p;
                response.getClass();
                return unitValue;
            }
            case 5: {
                // The Boolean is only null-checked; nothing else is done with it.
                Boolean it = (Boolean) p;
                it.getClass();
                return unitValue;
            }
            case 6: {
                UrlRequest addParam = (UrlRequest) p;
                // Adds limit=5000 to the request being built.
                addParam.param("limit", Integer.valueOf(5000));
                return unitValue;
            }
            case 7: {
                Exception it = (Exception) p;
                it.getClass();
                return unitValue;
            }
            case 10: {
                Exception it = (Exception) p;
                it.getClass();
                return unitValue;
            }
            case 12: {
                Exception it = (Exception) p;
                it.getClass();
                // Only the exception message is logged, not its stack trace.
                Log.w("FootballDetailVM", "silentRefresh failed: " + it.getMessage());
                return unitValue;
            }
            case 13: {
                Exception it = (Exception) p;
                it.getClass();
                return unitValue;
            }
            case 14: {
                // Cases 14 and 15 are identical: each passes the row view and its LineupPlayerItem
                // model to bindPlayerView. The model cast fails if the row holds another type.
                BindingAdapter.BindingViewHolder holder = (BindingAdapter.BindingViewHolder) p;
                holder.getClass();
                View view = holder.itemView;
                view.getClass();
                LineupPlayerItem item = (LineupPlayerItem) holder.getModel();
                FootballLineupFragment.Companion.bindPlayerView(view, item);
                return unitValue;
            }
            case 15: {
                BindingAdapter.BindingViewHolder holder = (BindingAdapter.BindingViewHolder) p;
                holder.getClass();
                View view = holder.itemView;
                view.getClass();
                LineupPlayerItem item = (LineupPlayerItem) holder.getModel();
                FootballLineupFragment.Companion.bindPlayerView(view, item);
                return unitValue;
            }
            case 16: {
                kotlin.text.MatchResult response = (kotlin.text.MatchResult) p;
                response.getClass();
                // The whole matched text is passed with radix 10 to NumberParser.toIntOrNull; case
                // 17 does the same.
                return NumberParser.toIntOrNull(10, response.getValue());
            }
            case 17: {
                kotlin.text.MatchResult response = (kotlin.text.MatchResult) p;
                response.getClass();
                return NumberParser.toIntOrNull(10, response.getValue());
            }
            case 18: {
                // Apart from the null check, nothing is done with the TextView.
                TextView textView = (TextView) p;
                textView.getClass();
                return unitValue;
            }
            case 19: {
                KeyEventData item = (KeyEventData) p;
                item.getClass();
                int time1 = item.getOccurTime();
                int time2 = item.getOverTime();
                int team = item.getTeam();
                String text = item.getContent();
                // Builds the prefix occurTime:overTime:team, so values 23, 0 and 1 give "23:0:1";
                // the separator and the content are then passed to appendAndBuild.
                StringBuilder builder2 = new StringBuilder();
                builder2.append(time1);
                builder2.append(":");
                builder2.append(time2);
                builder2.append(":");
                builder2.append(team);
                return MiscUtils.appendAndBuild(builder2, ":", text);
            }
            case 20: {
                BindingAdapter.BindingViewHolder holder = (BindingAdapter.BindingViewHolder) p;
                holder.getClass();
                View view = holder.itemView;
                view.getClass();
                // Cases 20 and 21 are identical: each binds a stat row from its ExtraStatItem
                // model.
                ExtraStatItem item = (ExtraStatItem) holder.getModel();
                FootballSituationFragment.bindStatRow(view, item);
                return unitValue;
            }
            case 21: {
                BindingAdapter.BindingViewHolder holder = (BindingAdapter.BindingViewHolder) p;
                holder.getClass();
                View view = holder.itemView;
                view.getClass();
                ExtraStatItem item = (ExtraStatItem) holder.getModel();
                FootballSituationFragment.bindStatRow(view, item);
                return unitValue;
            }
            case 22: {
                JsonBuilder it = (JsonBuilder) p;
                // JSON builder setup and host mapping in cases 22 and 23 are handed entirely to
                // HostManager.
                return HostManager.configureJson(it);
            }
            case 23: {
                return HostManager.mapHost((String) p);
            }
            case 24: {
                Exception it = (Exception) p;
                ConcurrentHashMap concurrentHashMap = HotMatchViewModel.sharedCache;
                it.getClass();
                // A failed league-tab refresh is only logged as a warning, with the exception
                // message.
                Log.w("HotMatchViewModel", "refreshLeagueTabs failed: " + it.getMessage());
                return unitValue;
            }
            case 25: {
                MatchItem it = (MatchItem) p;
                ConcurrentHashMap concurrentHashMap2 = HotMatchViewModel.sharedCache;
                it.getClass();
                // Used as a predicate: true only for items whose match id is not blank.
                return !StringUtils.isBlank(it.getMatchId());
            }
            case 26: {
                MatchItem it = (MatchItem) p;
                ConcurrentHashMap concurrentHashMap3 = HotMatchViewModel.sharedCache;
                it.getClass();
                String sport = it.getSport();
                // A blank sport defaults to "football" and is then normalised through
                // toLowerCaseWith with Locale.ROOT. For example, a blank sport with id "88" yields
                // the pair of the normalised "football" and "88".
                if (StringUtils.isBlank(sport)) {
                    sport = "football";
                }
                Locale locale = Locale.ROOT;
                String sport2 = MiscUtils.toLowerCaseWith(locale, sport, locale);
                String matchId = it.getMatchId();
                return new ValuePair(sport2, matchId);
            }
            case 28: {
                // Case 28 and the default branch both return true only for '-'; unboxing a null
                // Character throws.
                char c = ((Character) p).charValue();
                return c == '-';
            }
            default: {
                char c = ((Character) p).charValue();
                return c == '-';
            }
        }
    }
}
