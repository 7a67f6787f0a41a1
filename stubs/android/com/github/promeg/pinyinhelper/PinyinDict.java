// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper): a dictionary of words with fixed readings.
package com.github.promeg.pinyinhelper;

import java.util.Set;

public interface PinyinDict {
    Set<String> words();

    String[] toPinyin(String word);
}
