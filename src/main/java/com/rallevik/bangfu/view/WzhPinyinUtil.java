/*
 * Converts a string to uppercase pinyin without tones. Whitespace is removed, ASCII characters are
 * copied unchanged, and each character above 127 is replaced by its first pinyin reading. A
 * character with no reading, or one whose lookup fails, is copied unchanged. For example, "ab 中"
 * gives "abZHONG", because ASCII letters are not uppercased.
 */
package com.rallevik.bangfu.view;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * hanzi  to pinyi
 */
public class WzhPinyinUtil {

    /**
     * 获取拼音
     * @param zh
     * @return
     */
    public static String getPinYin(String zh) {

        // Null or empty input returns "" and never null.
        String pinyin = "";
        if(!TextUtils.isEmpty(zh)){

            // 创建汉语拼音处理类
            HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
            // 输出设置，大小写，音标方式等
            defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            // With the tone mark or number removed, 中 gives "ZHONG" instead of a toned spelling.
            defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

            char[] cs = zh.toCharArray();
            for (int i = 0; i < cs.length; i++) {
                // Spaces, tabs and newlines are dropped, so "a b" gives "ab".
                if (Character.isWhitespace(cs[i])) {
                    continue;
                }
                if (cs[i] > 127) {//非ASCII字符，汉字的Unicode在127以上
                    String[] pinyins = null;
                    try {
                        pinyins = PinyinHelper.toHanyuPinyinStringArray(cs[i],
                                defaultFormat);
                        // A null array means the character has no pinyin, and it is appended
                        // as-is.
                        if (pinyins != null) {
                            // For a character with several readings, only the first is used.
                            pinyin += pinyins[0];
                        } else {
                            pinyin += cs[i];
                        }
                    } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                        badHanyuPinyinOutputFormatCombination.printStackTrace();
                        pinyin += cs[i];
                    }
                } else {
                    pinyin += cs[i];
                }
            }

        }
        return pinyin;
    }
}
