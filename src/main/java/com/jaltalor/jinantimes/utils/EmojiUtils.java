/*
 * Turns comment text containing bracketed emoji codes into styled text with inline images.
 * toEmojiText runs a fixed pipeline: decodeUnicodeEscapes, then unescapeHtmlEntities, then
 * replaceEmojiCodes, then Html.fromHtml with emojiImageGetter. replaceEmojiCodes swaps each code
 * for an img tag whose src is a drawable resource id, and the image getter loads that id back as a
 * Drawable. emojiCodes and emojiResIds are parallel arrays matched by index, so adding an emoji
 * means adding to both at the same position.
 */
package com.jaltalor.jinantimes.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.jaltalor.jinantimes.R;

public class EmojiUtils {
    /**
     * Both arrays hold 28 entries. replaceEmojiCodes loops over emojiCodes.length and indexes
     * emojiResIds with the same counter, so the lengths must stay equal.
     */
    public static final String[] emojiCodes = {"[呲牙]", "[微笑]", "[流汗]", "[偷笑]", "[再见]", "[敲打]", "[擦汗]", "[猪头]",
            "[玫瑰]", "[哭泣]", "[委屈]", "[屎]", "[菜刀]", "[爱慕]", "[害羞]", "[得意]", "[呕吐]", "[发怒]", "[亲亲]",
            "[奸笑]", "[哼哼]", "[坏笑]", "[鄙视]", "[赞]", "[弱]", "[握手]", "[差劲]", "[抠鼻]"};
    public static final int[] emojiResIds = {R.mipmap.em0, R.mipmap.em1, R.mipmap.em2,
            R.mipmap.em3, R.mipmap.em4, R.mipmap.em5, R.mipmap.em6, R.mipmap.em7, R.mipmap.em8,
            R.mipmap.em9, R.mipmap.em10, R.mipmap.em11, R.mipmap.em12, R.mipmap.em13, R.mipmap.em14, R.mipmap.em15,
            R.mipmap.em16, R.mipmap.em17, R.mipmap.em18, R.mipmap.em19, R.mipmap.em20, R.mipmap.em21,
            R.mipmap.em22, R.mipmap.em23, R.mipmap.em24, R.mipmap.em25, R.mipmap.em26, R.mipmap.em27};

    public static SpannableStringBuilder toEmojiText(Context context, String htmlString) {
        //使用Html.fromHtml来加载表情
        Spanned ret = Html.fromHtml(replaceEmojiCodes(unescapeHtmlEntities(decodeUnicodeEscapes(htmlString))), emojiImageGetter(context), null);
        return new SpannableStringBuilder(ret);
    }

    public static String replaceEmojiCodes(String szContent) {
        int cnt = emojiCodes.length;
        for (int i = 0; i < cnt; i++) {
            // The resource id is written into src as a decimal number, which emojiImageGetter
            // parses back with Integer.parseInt. Example: "[赞]" sits at index 23, so it becomes an
            // img tag carrying R.mipmap.em23.
            String replaceStr = "<img src=\"" + emojiResIds[i] + "\" width=\"18\" height=\"18\">";
            // Each code is replaced everywhere it occurs, in array order.
            if (szContent.indexOf(emojiCodes[i]) > -1) {
                szContent = szContent.replace(emojiCodes[i], replaceStr);
            }
        }
        return szContent;
    }

    /**
     * Each entity is replaced unless the whole input is exactly that entity, so "&amp;" alone
     * comes back unchanged. "&amp;" goes first, so "&amp;lt;" ends as "<".
     */
    public static String unescapeHtmlEntities(String szContent) {
        String ret = szContent;
        if (!ret.equals("&amp;")) {
            ret = ret.replace("&amp;", "&");
        }
        if (!ret.equals("&nbsp;")) {
            // &nbsp; is removed rather than turned into a space.
            ret = ret.replace("&nbsp;", "");
        }
        if (!ret.equals("&quot;")) {
            ret = ret.replace("&quot;", "\"");
        }
        if (!ret.equals("&lt;")) {
            ret = ret.replace("&lt;", "<");
        }
        if (!ret.equals("&gt;")) {
            ret = ret.replace("&gt;", ">");
        }
        if (!ret.equals("&mdash;")) {
            ret = ret.replace("&mdash;", "-");//特殊字符先替换几个
        }
        return ret;
    }

    @SuppressWarnings("deprecation")
    public static Html.ImageGetter emojiImageGetter(final Context context) {
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // An <img src> that is not an integer resource id gets no drawable.
                int id;
                try {
                    id = Integer.parseInt(source);
                } catch (NumberFormatException e) {
                    return null;
                }
                Drawable d = context.getResources().getDrawable(id);
                // Without bounds a Drawable is zero-sized and draws nothing, so the mipmap's
                // intrinsic size is used.
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                return d;
            }
        };
    }

    /**
     * Decodes Java-style backslash escapes. A backslash, the letter u and four hex digits become
     * that char. Backslash followed by t, r, n or f becomes the matching control character. Any
     * other escaped char stands for itself with the backslash dropped, so two backslashes give
     * one. A lone trailing backslash is kept.
     */
    public static String decodeUnicodeEscapes(String str) {
        int i = 0;
        int len = str.length();
        char c;
        int cint = 0;
        StringBuffer outBuffer = new StringBuffer(len);
        while (i < len) {
            c = str.charAt(i++);
            if (c != '\\') {
                outBuffer.append(c);
            } else if (i >= len) {
                outBuffer.append(c);
            } else {
                c = str.charAt(i++);
                if (c == 'u') {
                    // With fewer than four chars after the backslash and u, both are copied
                    // through and the remaining chars are read as plain text. Example: a
                    // backslash, u, 4 and e stays exactly those four chars.
                    if (i + 4 > len) {
                        outBuffer.append('\\').append(c);
                        continue;
                    }
                    // Read the xxxx
                    for (int j = 0; j < 4; j++) {
                        c = str.charAt(i++);
                        switch (c) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                // cint is never reset, but four 4-bit shifts push any earlier
                                // escape's value above the low 16 bits, which the char cast drops.
                                // Example: hex digits 0041 give 0x41, which is 'A'.
                                cint = (cint << 4) + c - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                cint = (cint << 4) + 10 + c - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                cint = (cint << 4) + 10 + c - 'A';
                                break;
                            default:
                                // A non-hex char among the four aborts the whole decode with this
                                // exception.
                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }
                    }
                    outBuffer.append((char) cint);
                } else {
                    switch (c) {
                        case 't':
                            c = '\t';
                            break;
                        case 'r':
                            c = '\r';
                            break;
                        case 'n':
                            c = '\n';
                            break;
                        case 'f':
                            c = '\f';
                            break;
                        default:
                    }
                    outBuffer.append(c);
                }
            }
        }
        return outBuffer.toString();
    }
}
