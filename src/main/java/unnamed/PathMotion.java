package unnamed;

/** Which live room tabs the match-detail view report covers: the tabs that show the room's match. */
public abstract class PathMotion {
    public static boolean isTrackable(LiveSourceType tab) {
        return ChatRoomLauncher.isChatOnly(tab);
    }
}
