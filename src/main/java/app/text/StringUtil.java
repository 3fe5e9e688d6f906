package app.text;

/**
 * Small string-building helpers: append the parts to a builder (or join them) and return the text.
 */
public class StringUtil {

    /** Appends a and b to sb and returns its text. */
    public static String concat(StringBuilder sb, Object a, Object b) {
        return sb.append(a).append(b).toString();
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String build(StringBuilder sb, Object a, Object b) {
        return concat(sb, a, b);
    }

    public static String appendAndBuild(StringBuilder sb, Object a, Object b) {
        return concat(sb, a, b);
    }

    public static String withPrefix(String prefix, String text) {
        return prefix + text;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }
}
