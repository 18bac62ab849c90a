// Stand-in for the IM SDK kit's string helper (io.rong.imkit.utils.StringUtils): one key made of two
// parts.
package io.rong.imkit.utils;

public final class StringUtils {

    private StringUtils() {
    }

    public static String getKey(String first, String second) {
        return first + "|" + second;
    }
}
