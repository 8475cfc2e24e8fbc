/*
 * Answers auth-page clicks, popup menu clicks and push state changes, casting the two stored
 * objects to whatever the callback needs. An auth click either closes the one-key login page on
 * one of four cancel codes, or, on the login code, checks the launcher's state and privacy
 * checkbox before posting a 3200 ms guard task. Menu clicks branch on kind: 15 runs a live chat
 * action, 16 copies or downloads an image URL, and anything else removes a message conversation
 * from the server, local prefs, the IM client and the visible list. A push state change requests a
 * registration id at once and schedules two more runs, at 800 ms and 3000 ms.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.drake.brv.utils.RecyclerUtilsKt;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.dorvetor.qyty.data.GroupPrefStore;
import com.dorvetor.qyty.data.MessageConversation;
import com.dorvetor.qyty.databinding.FragmentMessagePageBinding;
import com.dorvetor.qyty.ui.live.LiveDetailChatFragment;
import com.dorvetor.qyty.ui.live.LiveDetailPrivateChatFragment;
import com.dorvetor.qyty.ui.social.MessagePageFragment;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.model.LiveChatMessage;
import com.dorvetor.tybase.utils.AppExtKt;
import com.dorvetor.tybase.utils.UrlUtils;
import com.vivo.push.IPushActionListener;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

// One object serving many callback types; kind selects which callback it stands for.
public final class MultiEventListener implements AuthUIControlClickListener, MenuItemClickListener, IPushActionListener {
    /**
     * Read only by onMenuItemClick: 15 and 16 have their own branches and every other value takes
     * the conversation branch; onClick and onStateChanged ignore it.
     */
    public final int kind;
    /**
     * Cast per callback: AuthPageLauncher for auth clicks, the chat fragment, URL string or
     * MessagePageFragment for menu clicks, VivoPushHelper for push state.
     */
    public final Object first;
    /**
     * Paired with first: PhoneNumberAuthHelper, LiveChatMessage, View, MessageConversation or a
     * Context.
     */
    public final Object second;

    /**
     * Argument order is first, second, then kind.
     */
    public MultiEventListener(Object obj, Object obj2, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(String str, Context context, String str2) {
        Object obj;
        AuthPageLauncher authPageLauncher = (AuthPageLauncher) this.first;
        PhoneNumberAuthHelper phoneNumberAuthHelper = (PhoneNumberAuthHelper) this.second;
        // A null payload is logged as empty text, and the payload is cut by StringUtils.truncate
        // with 160, the same text going to logcat and the launcher's event log.
        Log.i("AliyunOneKeyLogin", "auth ui click code=" + str + " payload=" + StringUtils.truncate(160, str2 == null ? "" : str2));
        authPageLauncher.logEvent("I", "auth ui click code=" + str + " payload=" + StringUtils.truncate(160, str2 == null ? "" : str2), null);
        // A null code skips the switch, and unknown codes hit the empty default, so neither has
        // any effect.
        if (str != null) {
            switch (str) {
                // These four codes share the close path; the sink runs only when closeAuthPage
                // returns true.
                case "700000":
                case "700001":
                case "700010":
                case "700011":
                    if (AuthPageLauncher.closeAuthPage(authPageLauncher, phoneNumberAuthHelper, 6)) {
                        authPageLauncher.sink.invoke();
                    }
                    return;
                case "700002":
                    // Login clicks are ignored until the page has started and while a launch is in
                    // progress.
                    if (!authPageLauncher.started || authPageLauncher.launching) {
                        Log.i("AliyunOneKeyLogin", "auth login click ignored: launching=" + authPageLauncher.launching + " started=" + authPageLauncher.started);
                        authPageLauncher.logEvent("I", "auth login click ignored launching=" + authPageLauncher.launching + " started=" + authPageLauncher.started, null);
                        return;
                    }
                    // A missing auth helper or any exception from the checkbox query counts as
                    // unchecked, because the FailureResult is turned into false just below.
                    try {
                        PhoneNumberAuthHelper phoneNumberAuthHelper2 = authPageLauncher.authHelper;
                        obj = Boolean.valueOf(phoneNumberAuthHelper2 != null && phoneNumberAuthHelper2.queryCheckBoxIsChecked());
                    } catch (Throwable th) {
                        obj = new FailureResult(th);
                    }
                    if (obj instanceof FailureResult) {
                        obj = Boolean.FALSE;
                    }
                    if (!((Boolean) obj).booleanValue()) {
                        Log.i("AliyunOneKeyLogin", "auth login click blocked: privacy unchecked");
                        authPageLauncher.logEvent("I", "auth login click blocked reason=privacyUnchecked", null);
                        AppExtKt.showToast(ResultUtils.getString(R.string.loginactivity_code_text_4));
                        return;
                    }
                    // Each accepted click bumps cleanupSeq, so if it was 2 the request is logged
                    // and posted as seq 3.
                    authPageLauncher.closeRequested = true;
                    int i = authPageLauncher.cleanupSeq + 1;
                    authPageLauncher.cleanupSeq = i;
                    Log.i("AliyunOneKeyLogin", "auth login requested seq=" + i + " timeoutMs=3200");
                    authPageLauncher.logEvent("I", MiscUtils.appendAndBuild(new StringBuilder("auth login requested seq="), i, " timeoutMs=3200"), null);
                    // The 3200 ms delay is the timeoutMs shown in the log line; the task receives
                    // this click's sequence number, the launcher and 1.
                    authPageLauncher.uiHandler.postDelayed(new LoginGuardTask(i, authPageLauncher, 1), 3200L);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 15:
                Object obj = this.first;
                Object obj2 = this.second;
                LiveDetailChatFragment chatFragment = (LiveDetailChatFragment) obj;
                LiveChatMessage message = (LiveChatMessage) obj2;
                int itemId = menuItem.getItemId();
                boolean z = false;
                // Id 1 passes the message to headerStyle and id 2 to footerStyle; either id
                // returns true even when its handler is null, and other ids return false.
                if (itemId != 1) {
                    if (itemId == 2) {
                        LiveChatActionHandler liveChatActionHandler = chatFragment.footerStyle;
                        if (liveChatActionHandler != null) {
                            liveChatActionHandler.invoke(message);
                        }
                        z = true;
                    }
                } else {
                    LiveChatActionHandler liveChatActionHandler2 = chatFragment.headerStyle;
                    if (liveChatActionHandler2 != null) {
                        liveChatActionHandler2.invoke(message);
                    }
                    z = true;
                }
                return z;
            case 16:
                Object obj3 = this.first;
                Object obj4 = this.second;
                String url = (String) obj3;
                View view = (View) obj4;
                int itemId2 = menuItem.getItemId();
                // Id 1 copies the URL as stored, while id 2 first expands it with UrlUtils.fullUrl
                // and downloads the image; other ids are not consumed.
                if (itemId2 != 1) {
                    if (itemId2 != 2) {
                        return false;
                    }
                    LinkedHashMap linkedHashMap = ChatImageDownloader.lastDownloadTimes;
                    Context context = view.getContext();
                    ChatImageDownloader.downloadImage(context, UrlUtils.INSTANCE.fullUrl(url));
                    return true;
                }
                Context context2 = view.getContext();
                AppExtKt.copyTxt(url, context2);
                return true;
            default:
                Object obj5 = this.first;
                Object obj6 = this.second;
                MessagePageFragment pageFragment = (MessagePageFragment) obj5;
                MessageConversation conversation = (MessageConversation) obj6;
                Set set2 = MessagePageFragment.messageCategories;
                // Only item id 1 is handled; the steps below then always return true.
                if (menuItem.getItemId() != 1) {
                    return false;
                }
                // Type is matched ignoring case, so "Group" becomes "group"; any other type leaves
                // the category empty, which skips the server-side delete.
                String category = StringReplaceUtils.textEquals(conversation.getType(), "private", true) ? "private" : StringReplaceUtils.textEquals(conversation.getType(), "group", true) ? "group" : "";
                if (!StringUtils.isBlank(category)) {
                    // The target id is trimmed first, and a blank result also skips the delete
                    // coroutine.
                    String targetStr = StringUtils.trim(conversation.getTargetId()).toString();
                    if (!StringUtils.isBlank(targetStr)) {
                        MessagePageViewModel messagePageViewModel = (MessagePageViewModel) pageFragment.getViewModel();
                        if (!StringUtils.isBlank(category) && !StringUtils.isBlank(targetStr)) {
                            // The delete runs as a view-model coroutine, using the view model cast
                            // to ProfileViewModel and the normalised category and target.
                            messagePageViewModel.launch(false, null, (scope, cont) -> DeleteConversationCoroutineKt.DeleteConversationCoroutine(scope, (ProfileViewModel) messagePageViewModel, category, targetStr, cont));
                        }
                    }
                }
                // Local hidden flags are set whether or not the remote delete ran: groups by
                // conversation id when it is positive, private chats by the target id parsed as a
                // long, using 0 when it is not numeric, e.g. "abc".
                if (StringReplaceUtils.textEquals(conversation.getType(), "group", true) && conversation.getId() > 0) {
                    GroupPrefStore.INSTANCE.setHidden(conversation.getId(), true);
                }
                if (StringReplaceUtils.textEquals(conversation.getType(), "private", true)) {
                    GroupPrefStore groupPrefStore = GroupPrefStore.INSTANCE;
                    Long targetLong = NumberParser.toLongOrNull(conversation.getTargetId());
                    groupPrefStore.setPrivateHidden(targetLong != null ? targetLong.longValue() : 0L, true);
                }
                // Every type other than private is sent to the IM client as GROUP, and exceptions
                // from clearing or removing are swallowed so the list update below still runs.
                if (!StringUtils.isBlank(conversation.getTargetId())) {
                    Conversation.ConversationType conversationType = StringReplaceUtils.textEquals(conversation.getType(), "private", true) ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.GROUP;
                    try {
                        RongIMClient.getInstance().clearMessages(conversationType, conversation.getTargetId(), null);
                        RongIMClient.getInstance().removeConversation(conversationType, conversation.getTargetId(), null);
                    } catch (Throwable unused) {
                    }
                }
                // With no binding, the list is left alone and the method still returns true.
                FragmentMessagePageBinding safeBinding = pageFragment.getSafeBinding();
                if (safeBinding != null) {
                    RecyclerView conversationList = safeBinding.conversationList;
                    Object adapterResult;
                    // A failed adapter lookup ends as null through the same FailureResult pattern
                    // used for the checkbox.
                    try {
                        adapterResult = RecyclerUtilsKt.getBindingAdapter(conversationList);
                    } catch (Throwable th) {
                        adapterResult = new FailureResult(th);
                    }
                    if (adapterResult instanceof FailureResult) {
                        adapterResult = null;
                    }
                    BindingAdapter bindingAdapter = (BindingAdapter) adapterResult;
                    if (bindingAdapter != null) {
                        List models = bindingAdapter.getModels();
                        if (models != null) {
                            // The models are copied into a new list for setModels, and the scan
                            // finds the first entry with equal id and equal type, or -1; e.g. with
                            // [group id 5, private id 5], deleting private id 5 removes index 1.
                            ArrayList mutableList = new ArrayList<>(models);
                            Iterator it = mutableList.iterator();
                            int i2 = 0;
                            while (true) {
                                if (!it.hasNext()) {
                                    i2 = -1;
                                    break;
                                }
                                Object next = it.next();
                                MessageConversation messageConversation = next instanceof MessageConversation ? (MessageConversation) next : null;
                                if (messageConversation != null && messageConversation.getId() == conversation.getId()
                                        && ObjectUtils.areEqual(messageConversation.getType(), conversation.getType())) {
                                    break;
                                }
                                i2++;
                            }
                            // Only a found entry is removed and the adapter given the shorter
                            // list.
                            if (i2 >= 0) {
                                mutableList.remove(i2);
                                bindingAdapter.setModels(mutableList);
                            }
                            return true;
                        }
                    }
                }
                return true;
        }
    }

    @Override
    public void onStateChanged(int i) {
        // The state value is only logged; every state triggers the same registration steps.
        Object obj = this.first;
        Object obj2 = this.second;
        VivoPushHelper vivoPushHelper = (VivoPushHelper) obj;
        Log.i("VivoPush", "turnOnPush: state=" + i);
        Context applicationContext = ((Context) obj2).getApplicationContext();
        // One immediate regId request, then two delayed runs tagged with their delays; each step
        // is given the application context of the stored Context.
        vivoPushHelper.requestRegId(applicationContext, "turnOnPush");
        Context applicationContext2 = ((Context) obj2).getApplicationContext();
        VivoPushHelper.postDelayedRun(applicationContext2, "turnOnPush_delay_800", 800L);
        Context applicationContext3 = ((Context) obj2).getApplicationContext();
        VivoPushHelper.postDelayedRun(applicationContext3, "turnOnPush_delay_3000", 3000L);
    }
}
