// Stand-in for TinyPinyin's city lexicon (com.github.promeg.tinypinyin.lexicons.android.cncity):
// Chinese place names whose usual reading differs from that of their characters one by one.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CnCityDict implements PinyinDict {

    private static CnCityDict instance;

    private final Map<String, String[]> mapping;

    private CnCityDict() {
        // Holds only these few names, while the library's city lexicon lists far more.
        Map<String, String[]> map = new HashMap<>();
        put(map, "长沙", "CHANG SHA");
        put(map, "长春", "CHANG CHUN");
        put(map, "长治", "CHANG ZHI");
        put(map, "长乐", "CHANG LE");
        put(map, "长葛", "CHANG GE");
        put(map, "长垣", "CHANG YUAN");
        put(map, "长兴", "CHANG XING");
        put(map, "长宁", "CHANG NING");
        put(map, "重庆", "CHONG QING");
        put(map, "厦门", "XIA MEN");
        put(map, "六安", "LU AN");
        put(map, "蚌埠", "BENG BU");
        put(map, "番禺", "PAN YU");
        put(map, "铅山", "YAN SHAN");
        put(map, "蔚县", "YU XIAN");
        put(map, "尉氏", "YU SHI");
        put(map, "单县", "SHAN XIAN");
        put(map, "乐亭", "LAO TING");
        put(map, "阿勒泰", "A LE TAI");
        put(map, "调兵山", "TIAO BING SHAN");
        put(map, "黄陂", "HUANG PI");
        put(map, "泌阳", "BI YANG");
        mapping = Collections.unmodifiableMap(map);
    }

    private static void put(Map<String, String[]> map, String word, String pinyin) {
        map.put(word, pinyin.split(" "));
    }

    /**
     * The context goes unused in this stub, while the library reads its word list from app assets
     * through it.
     */
    public static synchronized CnCityDict getInstance(Context context) {
        if (instance == null) {
            instance = new CnCityDict();
        }
        return instance;
    }

    @Override
    public Map<String, String[]> mapping() {
        return mapping;
    }
}
