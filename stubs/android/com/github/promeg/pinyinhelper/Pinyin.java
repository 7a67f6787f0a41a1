// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper): upper-case, toneless pinyin from pinyin4j,
// with the words of the registered dictionaries taking precedence.
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Pinyin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    private static Map<String, String> sWords = new HashMap<>();
    private static int sMaxWordLength;

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin() {
    }

    public static Config newConfig() {
        return new Config();
    }

    /** Registers the config's dictionaries. */
    public static synchronized void init(Config config) {
        Map<String, String> words = new HashMap<>();
        int max = 0;
        for (PinyinDict dict : config.dicts) {
            for (String word : dict.words()) {
                String[] pinyin = dict.toPinyin(word);
                if (word.length() > 0 && pinyin != null && pinyin.length == word.length()) {
                    words.put(word, String.join(" ", pinyin));
                    max = Math.max(max, word.length());
                }
            }
        }
        sWords = words;
        sMaxWordLength = max;
    }

    /** The pinyin of each character of str joined by separator; dictionary words match longest first. */
    public static String toPinyin(String str, String separator) {
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < str.length(); ) {
            int len = Math.min(sMaxWordLength, str.length() - i);
            while (len > 0 && !sWords.containsKey(str.substring(i, i + len))) {
                len--;
            }
            if (len > 0) {
                parts.add(sWords.get(str.substring(i, i + len)).replace(" ", separator));
                i += len;
            } else {
                // Characters outside the registered words take pinyin4j's first listed reading in
                // this stub, whereas TinyPinyin reads them from its own built-in table and does
                // not use pinyin4j.
                parts.add(fromPinyin4j(str.charAt(i++)));
            }
        }
        return String.join(separator, parts);
    }

    /** The first reading of c, or c itself when it is not Chinese. */
    private static String fromPinyin4j(char c) {
        try {
            String[] all = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return all == null || all.length == 0 ? String.valueOf(c) : all[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return String.valueOf(c);
        }
    }

    public static final class Config {
        private final List<PinyinDict> dicts = new ArrayList<>();

        public Config with(PinyinDict dict) {
            dicts.add(dict);
            return this;
        }
    }
}
