package com.renrirex.epass2.validity.realization;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.regex.Pattern;

/**
 * Trims and checks names, labels and descriptions. Each method returns the trimmed value or throws
 * IllegalArgumentException with a message meant for the user.
 */
public class DefaultValidityManager extends ValidityManager {

    /**
     * Labels: blanks, letters, digits and the characters ()-.!/=?[]_{}~\
     */
    private static Pattern ourLabelPattern = Pattern.compile("([[\\p{Blank}][\\p{Alnum}][\\x28\\x29\\x2D\\x2E\\x21\\x2F\\x3D\\x3F\\x5B\\x5D\\x5F\\x7B\\x7D\\x7E\\x5C]])+");

    /**
     * Names: anything except control characters and single or double quotes.
     */
    private static Pattern ourSimpleNamePattern = Pattern.compile("([^\\p{Cntrl}'\"])+");

    public String _getTmplTreeName(String value) {
        if (value == null) {
            throw new IllegalArgumentException("对不起,模板树名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        String _v = value.trim();
        // This runs after trim, so spaces at either end never count. The one-or-more quantifier
        // rejects an empty or all-blank value. Tabs and newlines inside the name are control
        // characters and fail here.
        if (!ourSimpleNamePattern.matcher(_v).matches()) {
            throw new IllegalArgumentException("对不起,模板树名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        // The limit counts bytes in the platform default charset, not characters. Under UTF-8 a
        // CJK character takes 3 bytes, so 42 of them (126 bytes) pass and 43 (129 bytes) fail.
        if (_v.getBytes().length > 128) {
            throw new IllegalArgumentException("对不起,模板树名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        return _v;
    }

    /**
     * A null description becomes an empty string, and a blank one is accepted. Only the 255-byte
     * limit applies, counted in the default charset as for names.
     */
    public String _getTmplTreeDesc(String value) {
        if (value == null) {
            return "";
        } else {
            String _v = value.trim();
            if (_v.getBytes().length > 255) {
                throw new IllegalArgumentException("对不起,模板树描述应该由最多255个字节大小的字符组成。");
            }
            return _v;
        }
    }

    public String _getTTNodeName(String value) {
        if (value == null) {
            throw new IllegalArgumentException("对不起,模板树节点名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        String _v = value.trim();
        if (!ourSimpleNamePattern.matcher(_v).matches()) {
            throw new IllegalArgumentException("对不起,模板树节点名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        if (_v.getBytes().length > 128) {
            throw new IllegalArgumentException("对不起,模板树节点名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        return _v;
    }

    public String _getTTNodeDesc(String value) {
        if (value == null) {
            return "";
        } else {
            String _v = value.trim();
            if (_v.getBytes().length > 255) {
                throw new IllegalArgumentException("对不起,模板树节点描述应该由最多255个字节大小的字符组成。");
            }
            return _v;
        }
    }

    public String _getObjectTypeLabel(String value) {
        if (value == null) {
            throw new IllegalArgumentException("对不起,授权对象类型标签应该由至少1个，最多128个字节大小的字符组成，并且允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。。");
        }
        String _v = value.trim();
        // Without the UNICODE_CHARACTER_CLASS flag, \p{Alnum} and \p{Blank} match only ASCII, so
        // non-Latin letters fail. Blanks can only sit inside the label, because trim already
        // removed the ends.
        if (!ourLabelPattern.matcher(_v).matches()) {
            throw new IllegalArgumentException("对不起,授权对象类型标签应该由至少1个，最多128个字节大小的字符组成，并且允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。。");
        }
        if (_v.getBytes().length > 128) {
            throw new IllegalArgumentException("对不起,授权对象类型标签应该由至少1个，最多128个字节大小的字符组成，并且允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。。");
        }
        return _v;
    }

    public String _getObjectTypeName(String value) {
        if (value == null) {
            throw new IllegalArgumentException("对不起,授权对象类型名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        String _v = value.trim();
        if (!ourSimpleNamePattern.matcher(_v).matches()) {
            throw new IllegalArgumentException("对不起,授权对象类型名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        if (_v.getBytes().length > 128) {
            throw new IllegalArgumentException("对不起,授权对象类型名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        return _v;
    }

    public String _getObjectTypeDesc(String value) {
        if (value == null) {
            return "";
        } else {
            String _v = value.trim();
            if (_v.getBytes().length > 255) {
                throw new IllegalArgumentException("对不起,授权对象类型描述应该由最多255个字节大小的字符组成。");
            }
            return _v;
        }
    }

    public String _getObjectBehaviorLabel(String value) {
        if (value == null) {
            throw new IllegalArgumentException("对不起,授权对象行为标签应该由至少1个，最多128个字节大小的字符组成，并且允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。。");
        }
        String _v = value.trim();
        if (!ourLabelPattern.matcher(_v).matches()) {
            throw new IllegalArgumentException("对不起,授权对象行为标签应该由至少1个，最多128个字节大小的字符组成，并且允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。。");
        }
        if (_v.getBytes().length > 128) {
            throw new IllegalArgumentException("对不起,授权对象行为标签应该由至少1个，最多128个字节大小的字符组成，并且允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。。");
        }
        return _v;
    }

    public String _getObjectBehaviorName(String value) {
        if (value == null) {
            throw new IllegalArgumentException("对不起,授权对象行为名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        String _v = value.trim();
        if (!ourSimpleNamePattern.matcher(_v).matches()) {
            throw new IllegalArgumentException("对不起,授权对象行为名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        if (_v.getBytes().length > 128) {
            throw new IllegalArgumentException("对不起,授权对象行为名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        return _v;
    }

    public String _getObjectBehaviorDesc(String value) {
        if (value == null) {
            return "";
        } else {
            String _v = value.trim();
            if (_v.getBytes().length > 255) {
                throw new IllegalArgumentException("对不起,授权对象行为描述应该由最多255个字节大小的字符组成。");
            }
            return _v;
        }
    }

    public String _getObjectPermsDesc(String value) {
        if (value == null) {
            return "";
        } else {
            String _v = value.trim();
            // Unlike the other descriptions, a value that is blank after trimming is rejected
            // here. A null value still returns an empty string.
            if ("".equals(_v)) {
                throw new IllegalArgumentException("对不起,对象授权描述应该由最多255个字节大小的字符组成。");
            }
            if (_v.getBytes().length > 255) {
                throw new IllegalArgumentException("对不起,对象授权描述应该由最多255个字节大小的字符组成。");
            }
            return _v;
        }
    }
}
