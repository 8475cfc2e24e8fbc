/*
 * Touch handler for the match list of a basketball or football event page. It tells a vertical
 * drag from other gestures and, while a drag lasts, collapses or expands the header of the
 * enclosing EventPageFragment. Mode 0 works on a BasketballMatchFragment and every other mode on a
 * MatchListFragment; both branches follow the same steps. The down position and the dragging flag
 * are kept on the fragment, so down, move and up/cancel events must come through this listener for
 * one gesture to be tracked.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorvetor.qyty.data.MatchScene;
import com.dorvetor.qyty.databinding.FragmentBasketballSceneBinding;
import com.dorvetor.qyty.databinding.FragmentFootballSceneBinding;
import com.dorvetor.qyty.ui.event.BasketballMatchFragment;
import com.dorvetor.qyty.ui.event.BasketballSceneFragment;
import com.dorvetor.qyty.ui.event.EventPageFragment;
import com.dorvetor.qyty.ui.event.FootballSceneFragment;
import com.dorvetor.qyty.ui.event.MatchListFragment;
import com.dorvetor.tybase.base.ShyBaseFragment;

import java.util.Iterator;
import java.util.List;

public final class SwipeTouchListener implements View.OnTouchListener {
    public final ShyBaseFragment fragment;
    /**
     * 0 selects the basketball branch; any other value selects the football branch. The fragment
     * passed in must match that type, or onTouch throws ClassCastException.
     */
    public final int mode;
    /**
     * Minimum vertical travel, in pixels, before a move can begin a drag.
     */
    public final int touchSlop;

    public SwipeTouchListener(ShyBaseFragment fragment, int touchSlop, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.touchSlop = touchSlop;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        int i;
        boolean z = false;
        int i2 = this.mode;
        int i3 = 0;
        int i4 = this.touchSlop;
        ShyBaseFragment fragment = this.fragment;
        switch (i2) {
            case 0:
                BasketballMatchFragment basketballMatchFragment = (BasketballMatchFragment) fragment;
                int actionMasked = event.getActionMasked();
                // Action codes are MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel. Any
                // other action, such as a second pointer, falls through and returns false.
                if (actionMasked != 0) {
                    if (actionMasked != 1 && actionMasked != 3) {
                        if (actionMasked == 2) {
                            // Raw screen coordinates are used, so the deltas are not thrown off
                            // when the touched view moves during the drag.
                            float rawX = event.getRawX() - basketballMatchFragment.touchDownX;
                            float rawY = event.getRawY() - basketballMatchFragment.touchDownY;
                            float abs = Math.abs(rawX);
                            float abs2 = Math.abs(rawY);
                            // 垂直位移超过阈值且明显大于水平位移时开始拖动
                            if (!basketballMatchFragment.isDragging && abs2 > i4 && abs2 > abs * 1.15f) {
                                basketballMatchFragment.isDragging = true;
                            }
                            // Once set, dragging stays on until up or cancel, even if the finger
                            // later moves mostly sideways.
                            if (basketballMatchFragment.isDragging) {
                                Fragment parentFragment = basketballMatchFragment.getParentFragment();
                                // When the parent is not an EventPageFragment, the drag is still
                                // consumed but no header changes.
                                EventPageFragment eventPageFragment = parentFragment instanceof EventPageFragment ? (EventPageFragment) parentFragment : null;
                                // A negative delta means the finger is above where it went down,
                                // so dragging up collapses the header.
                                if (rawY < 0.0f) {
                                    if (eventPageFragment != null) {
                                        eventPageFragment.setHeaderCollapsed(true);
                                    }
                                } else {
                                    BasketballSceneFragment list = null;
                                    // Dragging down first finds the selected scene; when no scene
                                    // is found, i stays 0 and the header is expanded.
                                    MatchScene matchScene = (MatchScene) CollectionUtils.getOrNull(basketballMatchFragment.scenes, basketballMatchFragment.selectedScene);
                                    if (matchScene != null) {
                                        List f = basketballMatchFragment.getChildFragmentManager().getFragments();
                                        List destination = new java.util.ArrayList(f.size());
                                        // Only child fragments of the scene type are searched, and
                                        // the first whose scene is the same object as the selected
                                        // one is used.
                                        for (Object name : f) {
                                            if (name instanceof BasketballSceneFragment) {
                                                destination.add(name);
                                            }
                                        }
                                        Iterator it = destination.iterator();
                                        while (true) {
                                            if (!it.hasNext()) {
                                                break;
                                            }
                                            Object next = it.next();
                                            BasketballSceneFragment basketballSceneFragment = (BasketballSceneFragment) next;
                                            MatchScene matchScene2 = basketballSceneFragment.scene;
                                            if (matchScene2 == null) {
                                                // A scene fragment whose scene was never set throws
                                                // UninitializedPropertyAccessException here, during
                                                // the touch event.
                                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("scene");
                                                throw null;
                                            }
                                            if (matchScene2 == matchScene) {
                                                list = (BasketballSceneFragment) next;
                                                break;
                                            }
                                        }
                                        BasketballSceneFragment basketballSceneFragment2 = list;
                                        if (basketballSceneFragment2 != null) {
                                            FragmentBasketballSceneBinding bindingOrNull = basketballSceneFragment2.getBindingOrNull();
                                            // canScrollVertically(-1) is true when the list can
                                            // still scroll up, i.e. it is not at its top; then the
                                            // header stays as it is, so the list scrolls first.
                                            if (bindingOrNull != null && bindingOrNull.rvMatches.canScrollVertically(-1)) {
                                                i3 = 1;
                                            }
                                        }
                                        // i is 1 only when the matching fragment's list can still
                                        // scroll up; a missing fragment or binding leaves it 0.
                                        i = i3;
                                    } else {
                                        i = 0;
                                    }
                                    // The header opens only when the visible list is already at
                                    // its top or cannot be checked.
                                    if (i == 0 && eventPageFragment != null) {
                                        eventPageFragment.setHeaderCollapsed(false);
                                    }
                                }
                                // Returning true consumes every move of an active drag, so the
                                // view doesn't also handle it.
                                return true;
                            }
                        }
                    } else {
                        // Up or cancel returns true only if a drag was in progress, which consumes
                        // a drag's release, and then always clears the flag for the next gesture.
                        if (basketballMatchFragment.isDragging) {
                            z = true;
                        }
                        basketballMatchFragment.isDragging = false;
                        return z;
                    }
                } else {
                    // On down the start point is stored and the flag reset; false is returned so
                    // the view still gets the gesture.
                    basketballMatchFragment.touchDownX = event.getRawX();
                    basketballMatchFragment.touchDownY = event.getRawY();
                    basketballMatchFragment.isDragging = false;
                }
                return false;
            default:
                // Same steps as the basketball branch, using the football fragment's touch fields
                // and its matchList view.
                MatchListFragment matchListFragment = (MatchListFragment) fragment;
                int actionMasked2 = event.getActionMasked();
                if (actionMasked2 != 0) {
                    if (actionMasked2 != 1 && actionMasked2 != 3) {
                        if (actionMasked2 == 2) {
                            float rawX2 = event.getRawX() - matchListFragment.touchStartX;
                            float rawY2 = event.getRawY() - matchListFragment.touchStartY;
                            float abs3 = Math.abs(rawX2);
                            float abs4 = Math.abs(rawY2);
                            // 垂直位移超过阈值且明显大于水平位移时开始拖动
                            if (!matchListFragment.isDragging && abs4 > i4 && abs4 > abs3 * 1.15f) {
                                matchListFragment.isDragging = true;
                            }
                            if (matchListFragment.isDragging) {
                                Fragment parentFragment2 = matchListFragment.getParentFragment();
                                EventPageFragment eventPageFragment2 = parentFragment2 instanceof EventPageFragment ? (EventPageFragment) parentFragment2 : null;
                                if (rawY2 < 0.0f) {
                                    if (eventPageFragment2 != null) {
                                        eventPageFragment2.setHeaderCollapsed(true);
                                    }
                                } else {
                                    FootballSceneFragment list = null;
                                    // With no selected scene, i3 keeps its starting 0, so dragging
                                    // down expands the header.
                                    MatchScene matchScene3 = (MatchScene) CollectionUtils.getOrNull(matchListFragment.scenes, matchListFragment.selectedScene);
                                    if (matchScene3 != null) {
                                        List f2 = matchListFragment.getChildFragmentManager().getFragments();
                                        List destination2 = new java.util.ArrayList(f2.size());
                                        for (Object name2 : f2) {
                                            if (name2 instanceof FootballSceneFragment) {
                                                destination2.add(name2);
                                            }
                                        }
                                        Iterator it2 = destination2.iterator();
                                        while (true) {
                                            if (!it2.hasNext()) {
                                                break;
                                            }
                                            Object next2 = it2.next();
                                            FootballSceneFragment footballSceneFragment = (FootballSceneFragment) next2;
                                            MatchScene matchScene4 = footballSceneFragment.scene;
                                            if (matchScene4 == null) {
                                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("scene");
                                                throw null;
                                            }
                                            // Matching is by identity (==), not by equals.
                                            if (matchScene4 == matchScene3) {
                                                list = (FootballSceneFragment) next2;
                                                break;
                                            }
                                        }
                                        FootballSceneFragment footballSceneFragment2 = list;
                                        if (footballSceneFragment2 != null) {
                                            FragmentFootballSceneBinding bindingOrNull2 = footballSceneFragment2.getBindingOrNull();
                                            // A list that can still scroll up keeps the header as
                                            // it is; one at its top, or a missing binding, lets it
                                            // expand.
                                            if (bindingOrNull2 != null && bindingOrNull2.matchList.canScrollVertically(-1)) {
                                                i3 = 1;
                                            }
                                        }
                                    }
                                    if (i3 == 0 && eventPageFragment2 != null) {
                                        eventPageFragment2.setHeaderCollapsed(false);
                                    }
                                }
                                return true;
                            }
                        }
                    } else {
                        // true only when the finished gesture was a drag; the flag is cleared
                        // either way.
                        if (matchListFragment.isDragging) {
                            z = true;
                        }
                        matchListFragment.isDragging = false;
                        return z;
                    }
                } else {
                    // Stores the down point for the deltas of later moves and clears any drag left
                    // from an earlier gesture.
                    matchListFragment.touchStartX = event.getRawX();
                    matchListFragment.touchStartY = event.getRawY();
                    matchListFragment.isDragging = false;
                }
                return false;
        }
    }
}
