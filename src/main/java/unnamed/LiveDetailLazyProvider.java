/*
 * Supplies values and actions for LiveDetailActivity through a single invoke method chosen by
 * index, so one class can act as many different lazy providers and callbacks. Some cases only read
 * activity state, some change view visibility or start a system screen, and cases 5, 6 and 7
 * create a fragment on the first call and cache it on the activity, so later calls return the same
 * instance. Index 9 and any index outside 0–18 fall to the default, which returns the live id just
 * as case 8 does.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;

import com.dorvetor.qyty.data.MessageFeatureStore;
import com.dorvetor.qyty.data.YouthModeStore;
import com.dorvetor.qyty.databinding.ActivityLiveDetailBinding;
import com.dorvetor.qyty.ui.live.LiveDetailActivity;
import com.dorvetor.qyty.ui.live.LiveDetailChatFragment;
import com.dorvetor.qyty.ui.live.LiveDetailPrivateChatFragment;
import com.dorvetor.qyty.ui.live.LiveDetailScheduleFragment;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.utils.AppExtKt;
import kotlin.jvm.functions.Function0;

public final class LiveDetailLazyProvider implements Function0 {
	/**
	 * Fixed at construction; each call to invoke runs only the branch for this index.
	 */
	public final int index;
	public final LiveDetailActivity activity;

	public LiveDetailLazyProvider(LiveDetailActivity activity, int index) {
		this.index = index;
		this.activity = activity;
	}

	@Override
	public final Object invoke() {
		switch (index) {
			case 0: {
				return Boolean.valueOf(activity.isFullscreen());
			}
			case 1: {
				activity.reloadLiveRoom();
				return UnitValue.INSTANCE;
			}
			case 2: {
				// The nested provider with index 12 returns the current player state each time it
				// is invoked, so the sender can read that state later rather than only once here.
				return new ChatSender(((ActivityLiveDetailBinding) activity.getBinding()).danmakuContainer, new LiveDetailLazyProvider(activity, 12));
			}
			// The input bar is GONE (8) in fullscreen or on any tab other than CHAT, and VISIBLE
			// (0) otherwise. Case 16 applies the same rule.
			case 3: {
				((ActivityLiveDetailBinding) activity.getBinding()).layoutInputBar.setVisibility((activity.isFullscreen() || activity.currentTab != LiveSourceType.CHAT) ? 8 : 0);
				return UnitValue.INSTANCE;
			}
			case 4: {
				return activity.tabList;
			}
			case 5: {
				LiveDetailActivity host = activity;
				LiveDetailChatFragment liveDetailChatFragment = host.chatFragment;
				if (liveDetailChatFragment == null) {
					liveDetailChatFragment = new LiveDetailChatFragment();
					host.chatFragment = liveDetailChatFragment;
					// bindChatFragment runs only when the fragment is first created, never when
					// the cached one is returned.
					host.bindChatFragment(liveDetailChatFragment);
				}
				return liveDetailChatFragment;
			}
			case 6: {
				LiveDetailActivity host = activity;
				LiveDetailPrivateChatFragment liveDetailPrivateChatFragment = host.privateChatFragment;
				if (liveDetailPrivateChatFragment == null) {
					liveDetailPrivateChatFragment = new LiveDetailPrivateChatFragment();
					host.privateChatFragment = liveDetailPrivateChatFragment;
					// refreshPrivateChat runs only on first creation, and by then the activity
					// field already holds the new fragment.
					host.refreshPrivateChat();
				}
				return liveDetailPrivateChatFragment;
			}
			case 7: {
				LiveDetailActivity host = activity;
				// A blank sportName falls back to the chat tab holder's sport. This value is
				// computed even when a cached fragment is returned unchanged.
				String sport = StringUtils.isBlank(host.sportName) ? host.chatTabHolder.sport : host.sportName;
				LiveDetailScheduleFragment liveDetailScheduleFragment = host.scheduleFragment;
				if (liveDetailScheduleFragment == null) {
					int liveId = host.liveId;
					int anchorId = host.anchorId;
					String anchorName = host.anchorName;
					liveDetailScheduleFragment = new LiveDetailScheduleFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("arg_live_id", liveId);
					bundle.putInt("arg_anchor_uid", anchorId);
					bundle.putString("arg_anchor_name", anchorName);
					bundle.putString("arg_sport", sport);
					liveDetailScheduleFragment.setArguments(bundle);
					// The arguments put in the bundle are also recorded on the activity, so the
					// fields and the fragment's arguments hold the same values.
					host.scheduleLiveId = host.liveId;
					host.scheduleAnchorId = host.anchorId;
					host.scheduleArgAnchorName = host.anchorName;
					host.scheduleArgSport = sport;
					host.scheduleFragment = liveDetailScheduleFragment;
				}
				return liveDetailScheduleFragment;
			}
			case 8: {
				return Integer.valueOf(activity.liveId);
			}
			case 10: {
				return Boolean.valueOf(activity.isFullscreen());
			}
			case 11: {
				return activity.currentTab;
			}
			case 12: {
				return activity.getPlayerStateHolder().playerState;
			}
			case 13: {
				LiveDetailActivity host = activity;
				// Each callback wraps the same host with a different index, so the state machine
				// reaches back into the activity through these providers.
				return new LiveStateMachine(host, new LiveDetailCallback(host, 4), new LiveDetailCallback(host, 5), new ValueSupplier(host, 21), new LiveDetailCallback(host, 6), new LiveDetailCallback(host, 7), new LiveDetailCallback(host, 8));
			}
			case 14: {
				// The result is true only when the anchor id is positive, the viewer is not the
				// anchor, youth mode is off and the coupled entry is enabled for the resource
				// flag. For example, anchorId 0 returns false before any store is checked.
				if (activity.anchorId <= 0 || activity.isSelfAnchor() || YouthModeStore.INSTANCE.isEnabled() || !MessageFeatureStore.INSTANCE.isCoupledEntryEnabled(activity.getResources().getBoolean(R.bool.social_entries_follow_message_tab))) {
					return Boolean.FALSE;
				}
				return Boolean.TRUE;
			}
			case 15: {
				return Boolean.valueOf(activity.chatTabVisible);
			}
			case 16: {
				((ActivityLiveDetailBinding) activity.getBinding()).layoutInputBar.setVisibility((activity.isFullscreen() || activity.currentTab != LiveSourceType.CHAT) ? 8 : 0);
				return UnitValue.INSTANCE;
			}
			case 17: {
				return Integer.valueOf(activity.anchorId);
			}
			case 18: {
				LiveDetailActivity host = activity;
				// The flag is set before launching, and it is cleared again only if the launch
				// throws.
				host.overlayRequested = true;
				Object result = UnitValue.INSTANCE;
				ActivityResultLauncher launcher = host.overlayPermissionLauncher;
				try {
					// Any Throwable from launch is wrapped in a FailureResult, and that result
					// triggers the flag reset and a toast. Either way the case returns the unit
					// value.
					launcher.launch(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + host.getPackageName())));
				} catch (Throwable error) {
					result = new FailureResult(error);
				}
				if (ResultUtils.getFailureOrNull(result) != null) {
					host.overlayRequested = false;
					AppExtKt.showToast(ResultUtils.getStringRes(R.string.livedetailactivity_code_text_13));
				}
				return UnitValue.INSTANCE;
			}
			default: {
				return Integer.valueOf(activity.liveId);
			}
		}
	}
}
