// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper.Pinyin): turns Chinese text into pinyin,
// upper case without tones, with the words of the configured dictionaries first and Android's ICU
// transliterator for the rest.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Pinyin {

    private static volatile Map<String, String[]> words = new HashMap<>();
    private static volatile int longestWord;
    private static Transliterator transliterator;

    private Pinyin() {
    }

    public static Config newConfig() {
        return new Config();
    }

    public static void init(Config config) {
        Map<String, String[]> all = new HashMap<>();
        int longest = 0;
        for (PinyinDict dict : config.dicts) {
            all.putAll(dict.mapping());
        }
        for (String word : all.keySet()) {
            longest = Math.max(longest, word.length());
        }
        words = all;
        longestWord = longest;
    }

    /**
     * Counts every Han-script character in this stub, while the library counts only those in its
     * own pinyin table.
     */
    public static boolean isChinese(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    /**
     * Each Chinese character becomes its syllable and every other character stays as it is; the
     * parts are joined by [separator]. "北京A" gives "BEI JING A" with a space.
     */
    public static String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        List<String> parts = new ArrayList<>();
        StringBuilder han = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            String[] word = null;
            int length = Math.min(longestWord, str.length() - i);
            // Only words of two or more characters are looked up in this stub, so a one-character
            // dictionary word is never used, while the library matches dictionary words of any
            // length.
            while (length >= 2 && (word = words.get(str.substring(i, i + length))) == null) {
                length--;
            }
            if (word != null) {
                flushHan(han, parts);
                for (String syllable : word) {
                    parts.add(syllable);
                }
                i += length;
            } else if (isChinese(str.charAt(i))) {
                han.append(str.charAt(i));
                i++;
            } else {
                flushHan(han, parts);
                parts.add(String.valueOf(str.charAt(i)));
                i++;
            }
        }
        flushHan(han, parts);
        return String.join(separator, parts);
    }

    /** A run of Chinese characters is read as a whole, so that the transliterator sees their context. */
    private static void flushHan(StringBuilder han, List<String> parts) {
        if (han.length() == 0) {
            return;
        }
        for (String syllable : transliterator().transliterate(han.toString()).trim().split("\\s+")) {
            if (!syllable.isEmpty()) {
                parts.add(syllable);
            }
        }
        han.setLength(0);
    }

    private static synchronized Transliterator transliterator() {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
        }
        return transliterator;
    }

    public static final class Config {

        private final List<PinyinDict> dicts = new ArrayList<>();

        public Config with(PinyinDict dict) {
            if (dict != null) {
                dicts.add(dict);
            }
            return this;
        }
    }
}
