package unnamed;

/**
 * One user-level badge style: icon, background colour and text colour resources.
 */
public final class LevelStyle {
    public final int iconRes;
    public final int bgRes;
    public final int textRes;

    public LevelStyle(int iconRes, int bgRes, int textRes) {
        this.iconRes = iconRes;
        this.bgRes = bgRes;
        this.textRes = textRes;
    }
}
