package unnamed;

// 赛事页签枚举（形势/阵容）
public enum MatchTab {
    SITUATION(0),
    LINEUP(1);

    public static final DeepLinkRouter Companion = new DeepLinkRouter(13);

    /**
     * Chip position of this tab: SITUATION is 0, LINEUP is 1.
     */
    private final int chipIndex;

    private MatchTab(int i2) {
        this.chipIndex = i2;
    }

    public final int getChipIndex() {
        return this.chipIndex;
    }
}
