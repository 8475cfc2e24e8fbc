package unnamed;

// 赛事页签枚举（形势/阵容/直播）
public enum MatchTab {
    SITUATION(0),
    LINEUP(1),
    LIVE(2);

    public static final DeepLinkRouter Companion = new DeepLinkRouter(13);

    /**
     * Chip position of this tab: SITUATION is 0, LINEUP is 1, LIVE is 2.
     */
    private final int chipIndex;

    private MatchTab(int i2) {
        this.chipIndex = i2;
    }

    public final int getChipIndex() {
        return this.chipIndex;
    }
}
