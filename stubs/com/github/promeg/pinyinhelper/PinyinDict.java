// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper.PinyinDict): words whose reading differs
// from that of their characters one by one.
package com.github.promeg.pinyinhelper;

import java.util.Map;

public interface PinyinDict {

    /** Word to its syllables, upper case without tones. */
    Map<String, String[]> mapping();
}
