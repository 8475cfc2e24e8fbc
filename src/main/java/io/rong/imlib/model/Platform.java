/*
 * Maps each user platform to a fixed integer code.
 */
package io.rong.imlib.model;

/**
 * 用户操作系统平台
 */
public enum Platform {

    Platform_Other(0),
    Platform_iOS(1),
    Platform_Android(2),
    Platform_Web(3),
    Platform_PC(4),
    Platform_MiniWeb(5),
    Platform_HarmonyOS(6),;

    private int code;

    private Platform(int code) {
        this.code = code;
    }

    public int getValue() {
        return code;
    }

    /**
     * Returns the platform with the given code; a code with no match, such as 9, gives
     * Platform_Other.
     */
    public static Platform valueOf(int plat) {
        Platform[] platforms = Platform.values();

        for (Platform platform : platforms) {
            if (plat == platform.getValue()) return platform;
        }
        return Platform_Other;
    }
}
