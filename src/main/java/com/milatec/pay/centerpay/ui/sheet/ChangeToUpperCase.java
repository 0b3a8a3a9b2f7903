package com.milatec.pay.centerpay.ui.sheet;

import java.math.BigDecimal;

/**
 * 功 能：金额转换为中文大写（如 3200 转为 叁仟贰佰元整，0.32 转为 叁角贰分）
 */
public class ChangeToUpperCase {

    private static final char[] DIGITS = { '零', '壹', '贰', '叁', '肆', '伍', '陆', '柒', '捌', '玖' };

    private static final String[] UNITS = { "", "拾", "佰", "仟" };

    private static final String[] GROUP_UNITS = { "", "万", "亿", "万亿" };

    protected ChangeToUpperCase() {
    }

    /**
     * 把金额文本（可带千分位逗号）转为中文大写金额，四舍五入到分；负号不转换（由调用方处理）。
     * 空文本或不是数字时返回空串。
     */
    public static String toChinese(String numeral) {
        if (numeral == null) {
            return "";
        }
        String text = numeral.trim().replaceAll(",", "");
        if (text.length() == 0) {
            return "";
        }
        BigDecimal value;
        try {
            value = new BigDecimal(text).abs().setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (NumberFormatException e) {
            return "";
        }
        String plain = value.toPlainString();
        int point = plain.indexOf('.');
        String integerPart = plain.substring(0, point);
        int jiao = plain.charAt(point + 1) - '0';
        int fen = plain.charAt(point + 2) - '0';
        boolean hasInteger = !"0".equals(integerPart);

        StringBuffer sb = new StringBuffer();
        if (hasInteger) {
            int len = integerPart.length();
            boolean pendingZero = false;
            boolean groupHasDigit = false;
            for (int i = 0; i < len; i++) {
                int d = integerPart.charAt(i) - '0';
                int pos = len - 1 - i;
                if (d == 0) {
                    pendingZero = true;
                } else {
                    if (pendingZero && sb.length() > 0) {
                        sb.append('零');
                    }
                    pendingZero = false;
                    sb.append(DIGITS[d]).append(UNITS[pos % 4]);
                    groupHasDigit = true;
                }
                if (pos % 4 == 0) {
                    if (groupHasDigit && pos / 4 < GROUP_UNITS.length) {
                        sb.append(GROUP_UNITS[pos / 4]);
                    }
                    groupHasDigit = false;
                }
            }
            sb.append('元');
        }
        if (jiao == 0 && fen == 0) {
            return hasInteger ? sb.append('整').toString() : "零元整";
        }
        if (jiao > 0) {
            sb.append(DIGITS[jiao]).append('角');
        } else if (hasInteger) {
            sb.append('零');
        }
        if (fen > 0) {
            sb.append(DIGITS[fen]).append('分');
        } else {
            sb.append('整');
        }
        return sb.toString();
    }
}
