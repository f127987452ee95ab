/*
 * Detects emoji-like characters in text by walking it code point by code point.
 */
package com.lanlatro.epark.util;

/**
 * 文本工具
 */
public class TextUtils2 {

    /**
     * True for characters outside the basic plane (most emoji), the symbol and dingbat blocks,
     * variation selectors and the zero-width joiner.
     */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            // codePointAt joins a surrogate pair into one code point, and charCount then advances
            // by 2, so each pair is tested once as a supplementary character.
            int codePoint = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(codePoint)
                    || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                    || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                    || codePoint == 0x200D) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }
}
