package com.renrofen.administrator.xiangrongbao.view.indexlib.IndexBar.helper;

import com.renrofen.administrator.xiangrongbao.view.indexlib.IndexBar.bean.IndexTarget;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the rows' texts into upper-case pinyin (pinyin4j; a character with no reading is kept as
 * it is), gives each its index letter ("A".."Z", or "#" for anything else), sorts rows by letter
 * ("#" last) then pinyin, and lists the letters present. Pinyin is kept per text once worked out.
 */
public class IndexBarDataHelper {
    public static final String OTHER = "#";

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    /**
     * Never cleared, so it holds one entry per distinct text seen. It is guarded by the
     * synchronized getPinyin.
     */
    private static final Map<String, String> PINYIN_CACHE = new HashMap<>();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * Synchronized because the static HashMap cache is shared by every caller.
     */
    public static synchronized String getPinyin(String text) {
        String key = text == null ? "" : text;
        String cached = PINYIN_CACHE.get(key);
        if (cached != null) {
            return cached;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : key.toCharArray()) {
            String[] readings = null;
            try {
                // For a character with several readings, only the first is used. A character with
                // no reading (a Latin letter, a digit) yields null and is kept as it is,
                // upper-cased, e.g. "b" becomes "B".
                readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (readings != null && readings.length > 0) {
                sb.append(readings[0]);
            } else {
                sb.append(Character.toUpperCase(c));
            }
        }
        String pinyin = sb.toString();
        PINYIN_CACHE.put(key, pinyin);
        return pinyin;
    }

    public static String getTag(IndexTarget row) {
        String pinyin = getPinyin(row.getTarget());
        String tag = pinyin.length() > 0 ? pinyin.substring(0, 1) : OTHER;
        // Only a pinyin starting with A to Z gets a letter; an empty text, a digit or a symbol
        // falls into "#", e.g. "3abc" gives "#".
        return tag.matches("[A-Z]") ? tag : OTHER;
    }

    /** Sorts the rows in place: by letter, "#" after "Z", then by pinyin. */
    public static void sort(List<? extends IndexTarget> datas) {
        Collections.sort(datas, new Comparator<IndexTarget>() {
            @Override
            public int compare(IndexTarget l, IndexTarget r) {
                // Tags are worked out again on every comparison; the pinyin cache keeps that to a
                // map lookup.
                boolean lo = OTHER.equals(getTag(l));
                boolean ro = OTHER.equals(getTag(r));
                if (lo != ro) {
                    return lo ? 1 : -1;
                }
                // Within the same group the tag is the first pinyin character, so full-pinyin
                // order also gives A..Z order. Rows in "#" are ordered by pinyin among themselves.
                return getPinyin(l.getTarget()).compareTo(getPinyin(r.getTarget()));
            }
        });
    }

    /** The letters the rows have, in the rows' order. */
    public static List<String> getIndexTags(List<? extends IndexTarget> datas) {
        List<String> tags = new ArrayList<>();
        for (IndexTarget row : datas) {
            String tag = getTag(row);
            // At most 27 tags exist, so the linear contains check stays small.
            if (!tags.contains(tag)) {
                tags.add(tag);
            }
        }
        return tags;
    }
}
