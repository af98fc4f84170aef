package org.obnelor.core.annotations.rpc;

/**
 * Where a zoned number keeps its sign: embedded in its first or last byte, or in a byte of its own.
 */
public enum SignPosition {
    LEADING, TRAILING, LEADING_SEPARATE, TRAILING_SEPARATE;

    public static SignPosition getDefault() {
        return TRAILING;
    }
}
