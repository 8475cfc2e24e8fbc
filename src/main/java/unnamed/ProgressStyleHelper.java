/*
 * Static pass-throughs to Notification.ProgressStyle setters, plus two methods that turn lists of
 * app-side values into the platform's Segment and Point objects. Every method changes the given
 * style in place and returns nothing.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

import java.util.Iterator;
import java.util.List;

public abstract class ProgressStyleHelper {
    public static void setProgressIndeterminate(Notification.ProgressStyle progressStyle, boolean z) {
        progressStyle.setProgressIndeterminate(z);
    }

    public static void setProgressStartIcon(Notification.ProgressStyle progressStyle, Icon icon) {
        progressStyle.setProgressStartIcon(icon);
    }

    public static void setStyledByProgress(Notification.ProgressStyle progressStyle, boolean z) {
        progressStyle.setStyledByProgress(z);
    }

    public static void setProgress(Notification.ProgressStyle progressStyle, int i) {
        progressStyle.setProgress(i);
    }

    /**
     * Each PositionTriple becomes a Segment with length page, plus its color and id. Segments are
     * appended in list order, and an empty list adds none.
     */
    public static void addProgressSegments(Notification.ProgressStyle progressStyle, List<PositionTriple> list) {
        Iterator<PositionTriple> it = list.iterator();
        while (it.hasNext()) {
            PositionTriple segment = it.next();
            progressStyle.addProgressSegment(new Notification.ProgressStyle.Segment(segment.page).setColor(segment.color).setId(segment.id));
        }
    }

    public static void setProgressEndIcon(Notification.ProgressStyle progressStyle, Icon icon) {
        progressStyle.setProgressEndIcon(icon);
    }

    /**
     * Each Counts becomes a Point at position first, with its color and id. Points are appended,
     * so calling this twice with the same list adds every point twice.
     */
    public static void addProgressPoints(Notification.ProgressStyle progressStyle, List<Counts> list) {
        Iterator<Counts> it = list.iterator();
        while (it.hasNext()) {
            Counts point = it.next();
            progressStyle.addProgressPoint(new Notification.ProgressStyle.Point(point.first).setColor(point.color).setId(point.id));
        }
    }

    public static void setProgressTrackerIcon(Notification.ProgressStyle progressStyle, Icon icon) {
        progressStyle.setProgressTrackerIcon(icon);
    }
}
