package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.dorvetor.qyty.push.OppoPushManager;
import com.dorvetor.tybase.utils.MMKVUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One class serving many callback roles. target holds a different object for each role, and every
 * method casts it to the type it needs, so a call on the wrong target throws ClassCastException.
 */
public class CallbackAdapter implements SelectionListener, ActivityResultListener, WindowInsetsListener, MatchCallback, InstanceFactory, ViewProvider, ICallBackResultService, PositionListener, SpaceStats {

    public static volatile CallbackAdapter instance;

    public Object target;

    public CallbackAdapter() {
    }

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    public CallbackAdapter(Field target) {
        this.target = target;
        // The field is made accessible as soon as it is wrapped.
        target.setAccessible(true);
    }

    public static CallbackAdapter getInstance() {
        // Double-checked locking. The volatile field makes the new instance fully visible before
        // other threads see it non-null. This shared instance has a null target.
        if (instance == null) {
            synchronized (CallbackAdapter.class) {
                if (instance == null) {
                    instance = new CallbackAdapter();
                }
            }
        }
        return instance;
    }

    @Override
    public long getTotalSpace() {
        // target must be a Context here.
        return NetworkInfoProvider.getInstance((Context) target).getSpaceStats().getTotalSpace();
    }

    @Override
    public long getUsedSpace() {
        return NetworkInfoProvider.getInstance((Context) target).getSpaceStats().getUsedSpace();
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResultData result2 = (ActivityResultData) result;
        FragmentManager fragmentManager = (FragmentManager) target;
        // Takes the most recently queued request. If none is queued, the result is logged and
        // dropped.
        LabelCountParcelable pendingFragmentResult = (LabelCountParcelable) fragmentManager.F.pollLast();
        if (pendingFragmentResult == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        String who = pendingFragmentResult.label;
        int requestCode = pendingFragmentResult.count;
        Fragment targetFragment = fragmentManager.c.c(who);
        // If no fragment matches the recorded identifier, the result is dropped with a warning.
        if (targetFragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            return;
        }
        targetFragment.onActivityResult(requestCode, result2.resultCode, result2.data);
    }

    @Override
    public void onItemChanged(MenuBuilder menuBuilder, boolean z) {
        // For a nested menu, the whole menu tree is closed before the listener is told.
        if (menuBuilder instanceof NestedMenuBuilder) {
            ((NestedMenuBuilder) menuBuilder).parentMenu.getRootMenu().close(false);
        }
        SelectionListener listener = ((androidx.appcompat.widget.c) target).e;
        if (listener != null) {
            listener.onItemChanged(menuBuilder, z);
        }
    }

    @Override
    public void onStateChanged(int i) {
    }

    @Override
    public void onOffsetChanged(int i, float f) {
    }

    @Override
    public boolean isItemEnabled(MenuBuilder menuBuilder) {
        // Returns false for the target's own menu. Any other menu must be nested, and its item id
        // is stored on the target before the listener decides.
        if (menuBuilder == ((androidx.appcompat.widget.c) target).c) {
            return false;
        }
        ((androidx.appcompat.widget.c) target).y = ((NestedMenuBuilder) menuBuilder).item.itemId;
        SelectionListener listener = ((androidx.appcompat.widget.c) target).e;
        if (listener != null) {
            return listener.isItemEnabled(menuBuilder);
        }
        return false;
    }

    @Override
    public boolean handleMatch(CharSequence charSequence, int i, int i2, KeyPath keyPath) {
        // On an exact text match this returns false and rewrites flags to keep bits 0-1, set bit 2
        // and clear the rest. Example: 11 (0b1011) becomes 3 | 4 = 7.
        if (TextUtils.equals(charSequence.subSequence(i, i2), (String) target)) {
            keyPath.flags = (keyPath.flags & 3) | 4;
            return false;
        }
        return true;
    }

    @Override
    public Object getResult() {
        return this;
    }

    @Override
    public Object construct() {
        // target must be a parameterized type whose first argument is a plain Class. Raw or
        // wildcard forms throw JsonIoException. The returned set is empty.
        if (!(target instanceof ParameterizedType)) {
            throw new JsonIoException("Invalid EnumSet type: " + ((Type) target).toString());
        }
        Type type = ((ParameterizedType) target).getActualTypeArguments()[0];
        if (type instanceof Class) {
            return (EnumSet.noneOf((Class) type));
        } else {
            throw new JsonIoException("Invalid EnumSet type: " + ((Type) target).toString());
        }
    }

    @Override
    public void onPositionChanged(int i) {
    }

    @Override
    public boolean perform(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) target;
        if (behavior.v(view)) {
            // Direction 1 is right-to-left. Depending on the swipe setting and direction, the view
            // moves one full width left or right (e.g. -300 or +300 for width 300), then alpha 0
            // hides it before the listener is told.
            boolean z = view.getLayoutDirection() == 1;
            int i = behavior.e;
            WeakHashMap viewAnimators = ViewCompatUtils.viewPropertyAnimatorMap;
            view.offsetLeftAndRight(((i == 0 && z) || (i == 1 && !z)) ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0f);
            ServiceHub dismissListener = behavior.b;
            if (dismissListener != null) {
                dismissListener.hideView(view);
            }
            return true;
        }
        return false;
    }

    @Override
    public InsetsProvider onApplyWindowInsets(View view, InsetsProvider windowInsetsCompat) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) target;
        // 移除现有的padding回调
        if (bottomSheetDialog.paddingCallback != null) {
            bottomSheetDialog.behavior.Y.remove(bottomSheetDialog.paddingCallback);
        }

        // 创建并设置新的BottomSheetPaddingCallback
        bottomSheetDialog.paddingCallback = new BottomSheetPaddingCallback(bottomSheetDialog.bottomSheet, windowInsetsCompat);
        bottomSheetDialog.paddingCallback.setWindow(bottomSheetDialog.getWindow());
        BottomSheetBehavior behavior = bottomSheetDialog.behavior;
        BottomSheetPaddingCallback callback = bottomSheetDialog.paddingCallback;
        ArrayList arrayList = behavior.Y;
        // The contains check keeps the callback from being added twice. The insets are returned
        // unchanged.
        if (!arrayList.contains(callback)) {
            arrayList.add(callback);
        }

        return windowInsetsCompat;
    }

    /**
     * Writes key=value pairs joined by the separator, with none before the first or after the
     * last. {a=1, b=2} with ", " gives "a=1, b=2". An empty iterator writes nothing.
     */
    public void appendEntries(StringBuilder builder, Iterator entries) throws IOException {
        TextJoiner joiner = (TextJoiner) target;
        if (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            ((Appendable) builder).append(TextJoiner.toText(entry.getKey()));
            ((Appendable) builder).append((CharSequence) "=");
            ((Appendable) builder).append(TextJoiner.toText(entry.getValue()));
            while (entries.hasNext()) {
                ((Appendable) builder).append((CharSequence) joiner.separator);
                Map.Entry entry2 = (Map.Entry) entries.next();
                ((Appendable) builder).append(TextJoiner.toText(entry2.getKey()));
                ((Appendable) builder).append((CharSequence) "=");
                ((Appendable) builder).append(TextJoiner.toText(entry2.getValue()));
            }
        }
    }

    @Override
    public void onError(int errorCode, String s, String s1, String s2) {
        Log.e("OppoPush", "onError: code=" + errorCode + ", msg=" + s);
    }

    @Override
    public void onGetNotificationStatus(int errorCode, int status) {
    }

    @Override
    public void onGetPushStatus(int errorCode, int status) {
    }

    @Override
    public void onRegister(int code, String regId, String s1, String s2) {
        if (regId != null) {
            StringUtils.isBlank(regId);
        }
        // Only code 0 with a non-blank id is cached and uploaded. Anything else is ignored without
        // a log.
        if (code == 0 && regId != null && !StringUtils.isBlank(regId)) {
            MMKVUtil.INSTANCE.putString("push_oppo_cached_reg_id", regId);
            ((OppoPushManager) target).uploadRegId(regId, true);
        }
    }

    @Override
    public void onSetPushTime(int i, String s) {
    }

    @Override
    public void onUnRegister(int errorCode, String s, String s1) {
    }

    public void removeChildAt(int i) {
        // When a child exists at that index, it is passed to p and its animation cleared.
        // removeViewAt runs in either case.
        View child = ((RecyclerView) target).getChildAt(i);
        if (child != null) {
            ((RecyclerView) target).p(child);
            child.clearAnimation();
        }
        ((RecyclerView) target).removeViewAt(i);
    }
}
