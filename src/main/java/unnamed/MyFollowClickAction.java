/*
 * Serves as the click callback for several views of one followed or following user: whatever view
 * arrives, it calls the activity's openUserDetail with the captured relation item and returns
 * Unit. The kind fixed at construction only decides which view type the argument is cast to.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvetor.qyty.data.UserRelationItem;
import com.dorvetor.qyty.ui.mine.MyFollowActivity;

public final class MyFollowClickAction implements Function1 {
    public final int kind;
    public final MyFollowActivity activity;
    public final UserRelationItem item;

    public MyFollowClickAction(MyFollowActivity myFollowActivity, UserRelationItem userRelationItem, int kind) {
        this.kind = kind;
        this.activity = myFollowActivity;
        this.item = userRelationItem;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        kotlin.Unit unitValue = UnitValue.INSTANCE;
        final UserRelationItem userRelationItem = this.item;
        final MyFollowActivity myFollowActivity = this.activity;
        // kind 0 expects any View, 1 an ImageView, and every other value a TextView; a mismatched
        // argument throws ClassCastException, and a null one throws NullPointerException at
        // getClass().
        switch (kind) {
            case 0: {
                View view = (View) obj;
                view.getClass();
                myFollowActivity.openUserDetail(userRelationItem);
                return unitValue;
            }
            case 1: {
                ImageView view = (ImageView) obj;
                view.getClass();
                myFollowActivity.openUserDetail(userRelationItem);
                return unitValue;
            }
            default: {
                TextView view = (TextView) obj;
                view.getClass();
                myFollowActivity.openUserDetail(userRelationItem);
                return unitValue;
            }
        }
    }
}
