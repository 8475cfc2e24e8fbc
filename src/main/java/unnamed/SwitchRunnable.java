/*
 * Runs one deferred UI action chosen by kind on a target object whose type depends on that kind.
 * The creator must pair them, since each case casts the target and a mismatch throws
 * ClassCastException. The actions restart a login auth page, refresh a live fragment's indicator,
 * pad basketball detail content below its header, show the keyboard for a match search field,
 * apply status bar styles, or call a function held in a Kotlin ObjectRef. Kinds with no case
 * return without doing anything.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;


import com.dorvetor.qyty.databinding.FragmentBasketballDetailBinding;
import com.dorvetor.qyty.databinding.FragmentMatchListBinding;
import com.dorvetor.qyty.ui.database.DatabasePageFragment;
import com.dorvetor.qyty.ui.event.BasketballMatchFragment;
import com.dorvetor.qyty.ui.live.AnchorLiveFragment;


import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Runnable whose action is selected by {@link #kind} and applied to {@link #target}.
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings({"unchecked", "nullness"})
    public final void run() {
        switch (kind) {
            case 2:
                // The pending flag is cleared before any check, so it is reset whether the start
                // goes ahead or is canceled below.
                AuthPageLauncher launcher = (AuthPageLauncher) this.target;
                launcher.startPending = false;
                Activity callback = launcher.activity;
                // A finishing or destroyed activity cancels the start; each reason goes both to
                // logcat and through logEvent.
                if (callback.isFinishing()) {
                    Log.i("AliyunOneKeyLogin", "start-after-close canceled: activity finishing");
                    launcher.logEvent("I", "start-after-close canceled reason=activityFinishing", null);
                } else if (callback.isDestroyed()) {
                    Log.i("AliyunOneKeyLogin", "start-after-close canceled: activity destroyed");
                    launcher.logEvent("I", "start-after-close canceled reason=activityDestroyed", null);
                } else {
                    // Also cancels while a launch is under way, the page has already started, or
                    // the auth page is still closing, so a second start is not issued on top of
                    // one in progress.
                    if (launcher.launching || launcher.started || launcher.isClosingAuthPage()) {
                        final boolean launching = launcher.launching;
                        final boolean started = launcher.started;
                        final boolean closing = launcher.isClosingAuthPage();
                        Log.i("AliyunOneKeyLogin", "start-after-close canceled: launching=" + launching + " started=" + started + " closing=" + closing);
                        // The flags are read again for the event text, so it shows their values at
                        // this moment, the same as the log line above.
                        launcher.logEvent("I", "start-after-close canceled launching=" + launcher.launching + " started=" + launcher.started + " closing=" + launcher.isClosingAuthPage(), null);
                        return;
                    }
                    launcher.start(false);
                }
                return;

            case 3:
                final AnchorLiveFragment anchorLiveFragment = (AnchorLiveFragment) this.target;
                // Updates the indicator only while the fragment still has a binding and is
                // attached, which covers a run that happens after its view is gone.
                if (anchorLiveFragment.getBindingOrNull() != null) {
                    if (!anchorLiveFragment.isAdded()) return;
                    anchorLiveFragment.updateIndicator(false);
                    return;
                }
                return;

            case 7:
                final FragmentBasketballDetailBinding fragmentBasketballDetailBinding = (FragmentBasketballDetailBinding) this.target;
                final View content = fragmentBasketballDetailBinding.contentView;
                // Sets the content's top padding to the header's current height and keeps the
                // other three paddings; before the header is laid out getHeight returns 0, so the
                // top padding would then become 0.
                content.setPadding(content.getPaddingLeft(), fragmentBasketballDetailBinding.headerView.getHeight(), fragmentBasketballDetailBinding.contentView.getPaddingRight(), fragmentBasketballDetailBinding.contentView.getPaddingBottom());
                return;

            case 8:
                final BasketballMatchFragment basketballMatchFragment = (BasketballMatchFragment) this.target;
                final FragmentMatchListBinding safeBinding = basketballMatchFragment.getSafeBinding();
                if (safeBinding == null) return;
                final Context context = basketballMatchFragment.getContext();
                if (context == null) return;
                // The service is kept only if it is an InputMethodManager, so a missing or
                // different service skips the call instead of throwing.
                Object systemService = context.getSystemService("input_method");
                Object o = null;
                if (systemService instanceof InputMethodManager) {
                    o = systemService;
                }
                final InputMethodManager inputMethodManager = (InputMethodManager) o;
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                if (inputMethodManager != null) inputMethodManager.showSoftInput(safeBinding.searchInput, 1);
                return;

            case 15:
                ((StatusBarStyleApplier) this.target).invoke();
                return;

            case 16:
                ((DatabasePageFragment) this.target).applyStatusBarStyle();
                return;

            case 20:
                // The element is read when the runnable runs, not when it is built, so a function
                // assigned or cleared later is honored; null means nothing runs.
                final Function0 function = (Function0) ((kotlin.jvm.internal.Ref.ObjectRef) this.target).element;
                if (function != null) function.invoke();
                return;

            case 28:
                ((StatusBarStyleApplier) this.target).invoke();
                return;

        }
    }
}
