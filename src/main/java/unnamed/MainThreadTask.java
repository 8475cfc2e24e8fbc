/*
 * Runs one of several unrelated UI or setup actions chosen by kind, taking two Object fields and
 * casting them to the types that kind expects. The handled kinds are 0 (guest HD layout), 1
 * (launch intent), 2 (centre a scene tab), 3 (search query), 13 (conversation list update for a
 * new message), 22 (unregister a receiver) and 23 (profile pager height). Any other kind falls to
 * push registration. Each kind must be created with matching argument types, or the casts in run
 * throw ClassCastException.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.drake.brv.utils.RecyclerUtilsKt;
import com.dorvetor.qyty.data.GroupPrefStore;
import com.dorvetor.qyty.data.MessageConversation;
import com.dorvetor.qyty.databinding.ActivityUserProfileBinding;
import com.dorvetor.qyty.databinding.FragmentMatchListBinding;
import com.dorvetor.qyty.databinding.FragmentMessagePageBinding;
import com.dorvetor.qyty.ui.MainActivity;
import com.dorvetor.qyty.ui.event.MatchListFragment;
import com.dorvetor.qyty.ui.mine.UserProfileActivity;
import com.dorvetor.qyty.ui.social.MessagePageFragment;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class MainThreadTask implements Runnable {
	public final int kind;
	public final Object first;
	public final Object second;

	/**
	 * The kind comes last in the arguments but selects how first and second are read.
	 */
	public MainThreadTask(Object first, Object second, int i) {
		this.kind = i;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				LiveStateMachine stateMachine = (LiveStateMachine) this.first;
				View targetView = (View) this.second;
				GuestHdLayout.applyGuestHdLayout(stateMachine.host, targetView, stateMachine.guestHdEnabled);
				return;
			case 1:
				MainActivity mainActivity = (MainActivity) this.first;
				Intent intent = (Intent) this.second;
				int routeCode = MainActivity.ROUTE_CODE;
				mainActivity.handleLaunchIntent(intent);
				return;
			case 2:
				MatchListFragment event = (MatchListFragment) this.first;
				TextView textView = (TextView) this.second;
				FragmentMatchListBinding binding = event.getBindingOrNull();
				// A null binding means the view is gone, so no scrolling happens.
				if (binding != null) {
					HorizontalScrollView horizontalScrollView = binding.sceneTabsScroll;
					View view = textView;
					View view2 = view;
					int i3 = 0;
					// Sum the left offsets up to the scroll container to centre the tab in it.
					while (true) {
						// The walk stops at the scroll view or at the first parent that is not a
						// View. If the tab is not inside the scroll view, offsets are summed all
						// the way to the root.
						if (view2 == null) {
							break;
						} else if (view2.equals(horizontalScrollView)) {
							break;
						} else {
							i3 += view2.getLeft();
							ViewParent parent = view2.getParent();
							if (parent instanceof View) {
								view2 = (View) parent;
							} else {
								view2 = null;
							}
						}
					}
					// Target = tab offset + half the tab width − half the scroll view width. For
					// example, 300 + 50 − 200 = 150, and a negative result is clamped to 0 so the
					// scroll never goes left of the start.
					int width = (i3 + (view.getWidth() / 2)) - (horizontalScrollView.getWidth() / 2);
					horizontalScrollView.smoothScrollTo(width >= 0 ? width : 0, 0);
					return;
				}
				return;
			case 3:
				((MatchListFragment) first).setSearchQuery((String) second);
				return;
			case 13:
				MessagePageFragment pageFragment = (MessagePageFragment) this.first;
				Message rongMessage = (Message) this.second;
				Set set = MessagePageFragment.messageCategories;
				FragmentMessagePageBinding pageBinding = pageFragment.getSafeBinding();
				if (pageBinding != null) {
					RecyclerView recyclerView = pageBinding.conversationList;
					Object bindingAdapter;
					try {
						// If getBindingAdapter throws, the error becomes a FailureResult, which is
						// then treated as having no adapter.
						bindingAdapter = RecyclerUtilsKt.getBindingAdapter(recyclerView);
					} catch (Throwable error) {
						bindingAdapter = new FailureResult(error);
					}
					BindingAdapter adapter = (BindingAdapter) (bindingAdapter instanceof FailureResult ? null : bindingAdapter);
					if (adapter != null) {
						List<Object> modelsRaw = adapter.getModels();
						if (modelsRaw != null) {
							// The search runs on a copy of the models rather than on the adapter's
							// own list.
							ArrayList mutableModels = new ArrayList(modelsRaw);
							String targetId = rongMessage.getTargetId();
							if (targetId != null) {
								// A row matches only if its target id is equal and its type is
								// "group" for a group message or "private" for any other message.
								boolean isGroup = rongMessage.getConversationType() == Conversation.ConversationType.GROUP;
								Iterator iterator = mutableModels.iterator();
								MessageConversation conversation = null;
								int position = 0;
								// This is a linear search: position ends as the index of the first
								// match, or -1 if nothing matches.
								while (true) {
									if (!iterator.hasNext()) {
										position = -1;
										break;
									}
									Object next = iterator.next();
									MessageConversation candidate = next instanceof MessageConversation ? (MessageConversation) next : null;
									boolean matches = true;
									if (candidate == null || !unnamed.ObjectUtils.areEqual(candidate.getTargetId(), targetId) || !StringReplaceUtils.equals(candidate.getType(), isGroup ? "group" : "private", true)) {
										matches = false;
									}
									if (matches) {
										break;
									}
									position += 1;
								}
								// If no row matches, the conversation is unhidden. For a group,
								// the id comes from conversationMap and is skipped if absent. For
								// a private chat, the target id is parsed as a number, with 0 if
								// it is not numeric. Polling then restarts.
								if (position < 0) {
									if (isGroup) {
										Long groupId = (Long) pageFragment.conversationMap.get(targetId);
										if (groupId != null) {
											GroupPrefStore store = GroupPrefStore.INSTANCE;
											store.setHidden(groupId.longValue(), false);
										}
									} else {
										GroupPrefStore store = GroupPrefStore.INSTANCE;
										Long longOrNull = NumberParser.toLongOrNull(targetId);
										store.setPrivateHidden(longOrNull == null ? 0 : longOrNull.longValue(), false);
									}
									MessagePageFragment.restartPolling(pageFragment);
									return;
								}
								Object item = mutableModels.get(position);
								if (item instanceof MessageConversation) {
									conversation = (MessageConversation) item;
								}
								if (conversation == null) {
									return;
								}
								// For a match, the position update is posted to the RecyclerView's
								// queue instead of running now, and polling restarts right away.
								recyclerView.post(new ConversationPositionTask(recyclerView, position, conversation, pageFragment));
								MessagePageFragment.restartPolling(pageFragment);
								return;
							}
							return;
						}
						return;
					}
					return;
				}
				return;
			case 22:
				((Context) first).unregisterReceiver((BroadcastReceiver) second);
				return;
			case 23:
				ActivityUserProfileBinding profileBinding = (ActivityUserProfileBinding) this.first;
				UserProfileActivity profileActivity = (UserProfileActivity) this.second;
				int defaultValue = UserProfileActivity.DEFAULT_VALUE;
				View viewPager2 = profileBinding.vpContent;
				// Only a VISIBLE (0) pager is resized, to screen height minus toolbar height minus
				// 48dp. For example, 2000 − 150 − 144 at 3x density gives 1706 px.
				if (viewPager2.getVisibility() == 0) {
					int screenHeight = profileActivity.getResources().getDisplayMetrics().heightPixels;
					ViewGroup.LayoutParams params = viewPager2.getLayoutParams();
					params.height = (screenHeight - profileActivity.toolbarHeight - profileActivity.dpToPx(48));
					viewPager2.requestLayout();
					return;
				}
				return;
			default:
				Context context = (Context) this.first;
				String token = (String) this.second;
				VivoPushHelper vivoPushHelper = VivoPushHelper.INSTANCE;
				// The registration id is requested only when isVivoDevice is true and the current
				// process name equals the package name, which is the main process. Otherwise
				// nothing happens.
				if (VivoPushHelper.isVivoDevice(context)) {
					String processName = VivoPushHelper.currentProcessName(context);
					if (processName.equals(context.getPackageName())) {
						vivoPushHelper.requestRegId(context, token);
						return;
					}
					return;
				}
				return;
		}
	}
}
