package unnamed;

/**
 * Ordinals follow declaration order; inserting entries shifts later values.
 */
public enum Region2 {
    China,      // 中国
    Global,    // 全球
    Europe,    // 欧洲
    Russia,    // 俄罗斯
    India;     // 印度
}
