/*
 * The table is built once at class load, giving LIVE case 1, FOLLOW case 2 and ALL case 3.
 */
package unnamed;

import com.dorvetor.qyty.data.MatchScene;

/**
 * Maps MatchScene ordinals to switch case indices.
 */
public abstract class SceneSwitchMap {
    public static final int[] $SwitchMap$com$tyzb$qyty$data$MatchScene;

    static {
        // Scenes that are not listed stay at 0. Each catch leaves its slot at 0 when the constant
        // is missing, rather than failing class initialization.
        int[] is = new int[MatchScene.values().length];
        try {
            is[MatchScene.LIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[MatchScene.FOLLOW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[MatchScene.ALL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tyzb$qyty$data$MatchScene = is;
    }
}
