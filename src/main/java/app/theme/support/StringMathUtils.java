/*
 * Static helpers that evaluate small fixed float or double formulas, join strings, numbers and
 * objects through StringBuilder, and name JSON token codes. Each method is independent; none keeps
 * state between calls.
 */
package app.theme.support;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public abstract class StringMathUtils {

    public static int roundScaled(float base, float offset, float scale) {
        // Math.round on a float rounds half up to an int. For example, (1.2 + 0.3) * 2 gives 3.0,
        // which rounds to 3.
        return Math.round((base + offset) * scale);
    }

    public static float scaleMultiplyAdd(float a, float b, float c, float d) {
        // Evaluated left to right as ((a * b) * c) + d.
        return a * b * c + d;
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending. For example, (5,
     * "n=", ";") gives n=5;.
     */
    public static StringBuilder newBuilderIntStrings(int num, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        return sb.append(num).append(suffix);
    }

    public static float scaleDivideAdd(float a, float b, float c, float d) {
        // A zero c gives Infinity or NaN under float rules, with no exception.
        return a * b / c + d;
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    /**
     * Codes 1 to 10 map to token names. Any other code, including 0, returns the text "null", not
     * a null reference.
     */
    public static String jsonTokenName(int token) {
        switch (token) {
            case 1: return "BEGIN_ARRAY";
            case 2: return "END_ARRAY";
            case 3: return "BEGIN_OBJECT";
            case 4: return "END_OBJECT";
            case 5: return "NAME";
            case 6: return "STRING";
            case 7: return "NUMBER";
            case 8: return "BOOLEAN";
            case 9: return "NULL";
            case 10: return "END_DOCUMENT";
            default: return "null";
        }
    }

    public static float solveLinearLeft(float a, float b, float c, float d) {
        // Solves a * b + d * x = c for x. For example, a = 2, b = 3, c = 10, d = 2 gives (10 - 6)
        // / 2 = 2.
        return (c - a * b) / d;
    }

    public static float scaleAddAll(float a, float b, float c, float d) {
        return a * b + c + d;
    }

    public static String concatUriString(String prefix, Uri uri) {
        StringBuilder sb = new StringBuilder(prefix);
        return sb.append(uri).toString();
    }

    public static float inverseScaleShift(float a, float b, float c, float d) {
        // Undoes a scale-and-shift: it subtracts b, divides by c, then adds d.
        return (a - b) / c + d;
    }

    public static Object getFromEnd(int offset, ArrayList list) {
        // An offset of 1 returns the last element. An offset of 0 or above size throws
        // IndexOutOfBoundsException.
        return list.get(list.size() - offset);
    }

    public static double affineDivide(double a, double b, double c, double d) {
        // Double counterpart of a multiply-add followed by a division. A zero d yields Infinity or
        // NaN.
        return (a * b + c) / d;
    }

    public static String concatTwoStrings(String a, String b) {
        StringBuilder sb = new StringBuilder(a);
        return sb.append(b).toString();
    }

    public static String concatIntString(int num, String suffix) {
        // The string is placed before the number despite its name, so (5, "x") gives x5.
        StringBuilder sb = new StringBuilder(suffix);
        return sb.append(num).toString();
    }

    public static float scaleSubtractAdd(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    public static String concatThreeStrings2(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatObjectString(Object obj, String suffix) {
        StringBuilder sb = new StringBuilder(suffix);
        // The string comes first and obj follows. A null obj appends the text "null".
        return sb.append(obj).toString();
    }

    public static String concatLongString(String prefix, long num) {
        StringBuilder sb = new StringBuilder(prefix);
        return sb.append(num).toString();
    }

    public static String concatFragmentString(String prefix, Fragment fragment, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        return sb.append(fragment).append(suffix).toString();
    }

    public static String concatFiveStrings(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder(a);
        return sb.append(b).append(c).append(d).append(e).toString();
    }

    public static String concatThreeStrings(String a, String b, String c) {
        StringBuilder sb = new StringBuilder(a);
        return sb.append(b).append(c).toString();
    }

    public static String concatIntsStrings(int num1, int num2, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        // Gives prefix, num1, suffix, num2 in that order. For example, (1, 2, "w=", "x") gives
        // w=1x2.
        return sb.append(num1).append(suffix).append(num2).toString();
    }

    public static StringBuilder newBuilderString(String str) {
        StringBuilder sb = new StringBuilder();
        return sb.append(str);
    }

    public static String concatIntTwoStrings(int num, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        return sb.append(num).append(suffix).toString();
    }

    public static StringBuilder newBuilderTwoStrings(String a, String b) {
        StringBuilder sb = new StringBuilder();
        return sb.append(a).append(b);
    }

    public static StringBuilder newBuilderThreeStrings(String a, String b, String c) {
        StringBuilder sb = new StringBuilder(a);
        return sb.append(b).append(c);
    }

    /**
     * Mutates the passed builder and returns its whole contents, not just the appended part.
     */
    public static String appendFloatString(StringBuilder sb, float value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendIntString(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendThreeStrings(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }
}
