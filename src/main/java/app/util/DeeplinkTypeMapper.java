package app.util;

/**
 * Helpers for the step and type codes that are kept as plain ints (1, 2, 3, ...): the code's
 * position (code - 1; 0 stands for "none" and has no position), equality and hash.
 */
public class DeeplinkTypeMapper {

    /** The position of a code: code - 1. A code of 0 (none) throws NullPointerException. */
    public static int ordinal(int code) {
        if (code == 0) {
            throw new NullPointerException("code is none");
        }
        return code - 1;
    }

    public static int ordinalOf(int code) { return ordinal(code); }
    public static int typeIndex(int code) { return ordinal(code); }
    public static int toIndex(int code) { return ordinal(code); }
    public static int typeOf(int code) { return ordinal(code); }
    public static int map(int code) { return ordinal(code); }

    public static boolean matches(int a, int b) {
        return a == b;
    }

    /** A hash that agrees with matches. */
    public static int hashOf(int code) {
        return code;
    }
}
