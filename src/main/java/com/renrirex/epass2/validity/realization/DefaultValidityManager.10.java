package com.renrirex.epass2.validity.realization;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.regex.Pattern;

public class DefaultValidityManager extends ValidityManager {
    /**
     * Compiled once and shared; Pattern is thread-safe. Without the UNICODE_CHARACTER_CLASS flag,
     * Blank (space or tab) and Alnum match ASCII only, so any non-ASCII character fails. The
     * trailing + rejects an empty string.
     */
    private static Pattern ourLabelPattern = Pattern.compile("([[\\p{Blank}][\\p{Alnum}][\\x28\\x29\\x2D\\x2E\\x21\\x2F\\x3D\\x3F\\x5B\\x5D\\x5F\\x7B\\x7D\\x7E\\x5C]])+");
    /**
     * Accepts any character except ASCII control characters and single or double quotes, so
     * non-ASCII text passes. The + rejects an empty string.
     */
    private static Pattern ourSimpleNamePattern = Pattern.compile("([^\\p{Cntrl}'\"])+");

    public String _getCommonLabel(String value) {
        if (value == null) {
            throw new IllegalArgumentException("对不起,标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        // Trimming comes before matching and counting, so surrounding whitespace never fails a
        // check. The trimmed value is what the caller gets back.
        String _v = value.trim();
        // A value that is empty or all blanks fails here, because the pattern needs at least one
        // character.
        if (!ourLabelPattern.matcher(_v).matches()) {
            throw new IllegalArgumentException("对不起,标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        // getBytes() uses the platform default charset. After the pattern check only ASCII
        // remains, so the byte count equals the character count.
        int _bytes = _v.getBytes().length;
        if (_bytes > 255) {
            throw new IllegalArgumentException("对不起,标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        return _v;
    }

    /**
     * Optional field: null gives "", and an empty string is returned as is. Only the 128-byte
     * length is checked, never the characters.
     */
    public String _getCommonDesc(String value) {
        if (value == null) {
            return "";
        }
        String _v = value.trim();
        if (_v.getBytes().length > 128) {
            throw new IllegalArgumentException("对不起,显示名称应该由至少1个，最多128个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        return _v;
    }

    public String _getBizLabel(String value) {
        if (value == null) {
            throw new IllegalArgumentException("对不起,业务标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        String _v = value.trim();
        if (!ourLabelPattern.matcher(_v).matches()) {
            throw new IllegalArgumentException("对不起,业务标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        int _bytes = _v.getBytes().length;
        if (_bytes > 255) {
            throw new IllegalArgumentException("对不起,业务标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        return _v;
    }

    public String _getBizName(String value) {
        if (value == null) {
            throw new IllegalArgumentException("对不起,业务名称应该由至少1个，最多255个字节大小的字符组成,不能包含控制字符和单，双引号");
        }
        String _v = value.trim();
        if (!ourSimpleNamePattern.matcher(_v).matches()) {
            throw new IllegalArgumentException("对不起,业务名称应该由至少1个，最多255个字节大小的字符组成,不能包含控制字符和单，双引号");
        }
        // Names may hold non-ASCII, so the limit depends on the default charset. With UTF-8, a
        // 3-byte CJK character allows 85 of them (255 bytes); 86 is rejected.
        if (_v.getBytes().length > 255) {
            throw new IllegalArgumentException("对不起,业务名称应该由至少1个，最多255个字节大小的字符组成,不能包含控制字符和单，双引号");
        }
        return _v;
    }

    public String _getPostLabel(String value) {
        if (value == null) {
            throw new IllegalArgumentException("对不起,岗位标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        String _v = value.trim();
        if (!ourLabelPattern.matcher(_v).matches()) {
            throw new IllegalArgumentException("对不起,岗位标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        int _bytes = _v.getBytes().length;
        if (_bytes > 255) {
            throw new IllegalArgumentException("对不起,岗位标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        return _v;
    }

    public String _getPostName(String value) {
        if (value == null) {
            throw new IllegalArgumentException("对不起,岗位名称应该由至少1个，最多255个字节大小的字符组成,不能包含控制字符和单，双引号");
        }
        String _v = value.trim();
        if (!ourSimpleNamePattern.matcher(_v).matches()) {
            throw new IllegalArgumentException("对不起,岗位名称应该由至少1个，最多255个字节大小的字符组成,不能包含控制字符和单，双引号");
        }
        if (_v.getBytes().length > 255) {
            throw new IllegalArgumentException("对不起,岗位名称应该由至少1个，最多255个字节大小的字符组成,不能包含控制字符和单，双引号");
        }
        return _v;
    }

    public String _getUnitTypeLabel(String value) {
        if (value == null) {
            throw new IllegalArgumentException("对不起,机构属性标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        String _v = value.trim();
        if (!ourLabelPattern.matcher(_v).matches()) {
            throw new IllegalArgumentException("对不起,机构属性标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        int _bytes = _v.getBytes().length;
        if (_bytes > 255) {
            throw new IllegalArgumentException("对不起,机构属性标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        return _v;
    }

    public String _getUnitTypeName(String value) {
        if (value == null) {
            throw new IllegalArgumentException("对不起,机构属性名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        String _v = value.trim();
        if (!ourSimpleNamePattern.matcher(_v).matches()) {
            throw new IllegalArgumentException("对不起,机构属性名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        if (_v.getBytes().length > 255) {
            throw new IllegalArgumentException("对不起,机构属性名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        return _v;
    }

    /**
     * Like _getCommonDesc, but the limit is 255 bytes.
     */
    public String _getUnitTypeDesc(String value) {
        if (value == null) {
            return "";
        }
        String _v = value.trim();
        if (_v.getBytes().length > 255) {
            throw new IllegalArgumentException("对不起,机构属性描述应该由最多255个字节大小的字符组成。");
        }
        return _v;
    }
}
