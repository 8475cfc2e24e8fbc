/*
 * Filter choices with fixed integer codes; fromValue maps a code back to its constant and falls
 * back to ALL.
 */
package io.rong.imlib.model;

public enum FilterRobotType {
    ALL(0),

    EXCLUDE_ROBOT(1),

    EXCLUDE_ONLY(2),

    ;

    private final int value;

    FilterRobotType(int v) {
        this.value = v;
    }

    public static FilterRobotType fromValue(int value) {
        FilterRobotType[] types = FilterRobotType.values();

        for (FilterRobotType type : types) {
            if (value == type.getValue()) {
                return type;
            }
        }
        // Example: fromValue(7) matches no code and returns ALL.
        return ALL;
    }

    public int getValue() {
        return value;
    }
}
