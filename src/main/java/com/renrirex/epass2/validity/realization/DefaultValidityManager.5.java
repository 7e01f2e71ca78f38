package com.renrirex.epass2.validity.realization;

import com.renrirex.epass2.category.EpassPinYinCategory;
import com.renrirex.epass2.util.StringUtils;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.regex.Pattern;

/**
 * Validation routines that check and normalise individual user, group,
 * organisation and contact values, using the regular-expression patterns
 * declared below.
 */
public class DefaultValidityManager extends ValidityManager
{
    /**
     * 组织机构标签和群组标签的限定规则的正则表达式。
     * <br>允许的字符包括：数字，英文字母（大小写均可），
     * 和下列标点符号（()-.!?/=[]_{}~\），并且中间可以包含空格。
     */
    private static Pattern  ourLabelPattern = Pattern
            .compile("([" + "[\\p{Blank}]" + "[\\p{Alnum}]"
                     + "[" + "\\x28\\x29" + "\\x2D\\x2E"
                     + "\\x21\\x2F\\x3D\\x3F" + "\\x5B\\x5D"
                     + "\\x5F" + "\\x7B\\x7D" + "\\x7E" + "\\x5C"
                     + "]" + "])+");

    /**
     * 用户姓名，群组名称等与显示名称相关的对象的限定规则的正则表达式。
     * <br>至少1个字符，并且不能包含控制字符和单，双引号。
     */
    private static Pattern  ourSimpleNamePattern = Pattern
            .compile("([" + "^\\p{Cntrl}" + "'\"" + "])+");

    /**
     * 身份证号码的正则表达式。
     * <p>由数字和大小写英文字母组成，并可以使用“*”、“#”。</p>
     */
    private static Pattern  ourIDCardNumberPattern = Pattern
            .compile("[0-9a-zA-Z\\*\\#]+");

    /**
     * Required field: null, blank after trimming, a control character or quote, or more than 128
     * bytes all throw the same message.
     */
    public String _getPersonalName(String value)
    {
        if (value == null)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                            + "用户姓名应该由至少一个，最多"
                            + 128 + "个字节大小的"
                            + "字符组成，并且不能包含控制字符和单，双引号。");
        }

        String _v = value.trim();

        // The caret negates the whole class, so anything except a control character or a single or
        // double quote is allowed; "+" needs at least one character, so a blank value trimmed to
        // "" fails here.
        if (!ourSimpleNamePattern.matcher(_v).matches())
        {
            throw new IllegalArgumentException(
                    "对不起,"
                            + "用户姓名应该由至少一个，最多"
                            + 128 + "个字节大小的"
                            + "字符组成，并且不能包含控制字符和单，双引号。");
        }

        // getBytes() uses the platform default charset, so this limit counts bytes, not
        // characters; under UTF-8, 128 bytes hold at most 42 Chinese characters.
        if (_v.getBytes().length > 128)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                            + "用户姓名应该由至少一个，最多"
                            + 128 + "个字节大小的"
                            + "字符组成，并且不能包含控制字符和单，双引号。");
        }

        return _v;

    }

    public String _getPermissionManagerDesc(String value)
    {
        // Null becomes ""; the value is trimmed before the 255-byte check, so an empty description
        // is allowed.
        if (value == null)
        {
            return "";
        }

        String _v = value.trim();

        if (_v.getBytes().length > 255)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                            + "授权对象行为参数描述应该由最多"
                            + 255
                            + "个字节大小的字符组成");
        }

        return _v;
    }

    public String _getNamePinYin(String value)
    {
        if (value == null)
        {
            return "";
        }

        String _v = value.trim();

        if (_v.equals(""))
        {
            return "";
        }

        // Validity and the error text both come from EpassPinYinCategory; empty input never
        // reaches that check.
        if (!EpassPinYinCategory.getInstance().isValidValue(_v))
        {
            throw new IllegalArgumentException(
                    EpassPinYinCategory.getInstance().getErrorMessage());
        }

        return _v;

    }

    public String _getUserDesc(String value)
    {
        if (value == null)
        {
            return "";
        }

        // This value is neither trimmed nor returned trimmed, so surrounding spaces count toward
        // the 255 bytes.
        if (value.getBytes().length > 255)
        {
            throw new IllegalArgumentException(
                        "对不起,"
                                + "用户描述应该由最多"
                                + 255
                                + "个字节大小的字符组成。");
        }

        return value;
    }

    public String _getCodedPassword(String value)
    {
        if (value == null)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                    + "用户口令应该由至少1个单字节字符"
                    + "组成，并且不能包含任何空格。");
        }

        String _v = value;

        if("".equals(_v))
        {
            throw new IllegalArgumentException(
                    "对不起,"
                            + "用户口令应该由至少1个单字节字符"
                            + "组成，并且不能包含任何空格。");
        }

        // Rejects any character that the platform default charset encodes in more than one byte,
        // because byte count and character count must then differ; under UTF-8 one Chinese
        // character is 1 char but 3 bytes.
        if (_v.getBytes().length != _v.length())
        {
            throw new IllegalArgumentException(
                    "对不起,"
                    + "用户口令应该由至少1个单字节字符"
                    + "组成，并且不能包含任何空格。");
        }
        // Only the plain space is checked, and the value is never trimmed, so a leading or
        // trailing space is rejected rather than removed.
        if (_v.indexOf(" ")!=-1)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                    + "用户口令应该由至少1个单字节字符"
                    + "组成，并且不能包含任何空格。");
        }

        // The caller receives the hash, never the plain password; the 64-byte limit below applies
        // to the hash, yet it reuses the input message.
        String coded_passwd = StringUtils.hash(_v);

        if (coded_passwd.getBytes().length > 64)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                    + "用户口令应该由至少1个单字节字符"
                    + "组成，并且不能包含任何空格。");
        }

        return coded_passwd;
    }

    public String _getUserInvalidCause(String value)
    {
        if (value == null)
        {
            return "";
        }

        // Not trimmed, so surrounding spaces count toward the 255 bytes and are kept.
        if (value.getBytes().length > 255)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                            + "用户失效原因应该由最多"
                            + 255
                            + "个字节大小的字符组成。");
        }

        return value;
    }

    /**
     * Accepts 0 through 99, both ends included.
     */
    public int _getPositionCode(int value)
    {
        if (value < 0
            || value > 99)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                    + "用户职位代码取值应该"
                    + "介于"+0+"到"
                    + 99+"之间的整数"
                    + "，包括"+0+"和"
                    + 99+"。");
        }

        return value;
    }

    public String _getIDCardNumber(String value)
    {
        // Null or blank gives "" rather than an error, so the number is optional.
        if (value == null)
        {
            return "";
        }

        String _v = value.trim();

        if (_v.equals(""))
        {
            return "";
        }

        if (_v.getBytes().length > 24)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                            + "身份证号应该由最多"
                            + 24
                            + "个下列字符组成："
                            + "数字、大小写英文字母、“*”、“#”");
        }

        // Length is checked first; since the pattern accepts only ASCII, a valid number has at
        // most 24 characters.
        if (!ourIDCardNumberPattern.matcher(_v).matches())
        {
            throw new IllegalArgumentException(
                    "对不起,"
                            + "身份证号应该由最多"
                            + 24
                            + "个下列字符组成："
                            + "数字、大小写英文字母、“*”、“#”");
        }

        return _v;

    }

    public String _getEmail(String value)
    {
        if (value == null)
        {
            return "";
        }

        String _v = value.trim();

        if (_v.equals(""))
        {
            return "";
        }

        // Only the byte length is checked, not the address format.
        if (_v.getBytes().length > 64)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                            + "电子邮件只能由最多"
                            + 64
                            + "个字符组成。");
        }

        return _v;

    }

    /**
     * Null is rejected even though the message speaks of length; no length is checked, and a blank
     * value comes back as "".
     */
    public String _getFixedTelNumber(String value)
    {
        if (value == null)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                        + "固定电话号码只能由最多"
                        + 24
                        + "个字符组成");
        }

        String _v = value.trim();

        return _v;
    }

    /**
     * Null is rejected, but no length is checked here and a blank value comes back as "".
     */
    public String _getMobileTelNumber(String value)
    {
        if (value == null)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                        + "移动电话只能由最多"
                        + 24
                        + "个字符组成");
        }

        String _v = value.trim();

        return _v;
    }

    public String _getBusinessTel(String value)
    {
        if (value == null)
        {
            return "";
        }

        String _v = value.trim();

        if (_v.equals(""))
        {
            return "";
        }

        // Empty is allowed; a non-empty value must fit in 24 bytes.
        if (_v.getBytes().length > 24)
        {
            throw new IllegalArgumentException(
                        "对不起,"
                        + "商务电话只能由最多"
                        + 24
                        + "个字符组成");
        }

        return _v;
    }

    public String _getHomeTel(String value)
    {
        if (value == null)
        {
            return "";
        }

        String _v = value.trim();

        if (_v.equals(""))
        {
            return "";
        }

        // Empty is allowed; a non-empty value must fit in 24 bytes.
        if (_v.getBytes().length > 24)
        {
            throw new IllegalArgumentException(
                        "对不起,"
                        + "住宅电话只能由最多"
                        + 24
                        + "个字符组成");
        }

        return _v;
    }

    public String _getMobileTel(String value)
    {
        if (value == null)
        {
            return "";
        }

        String _v = value.trim();

        if (_v.equals(""))
        {
            return "";
        }

        // Empty is allowed; a non-empty value must fit in 24 bytes.
        if (_v.getBytes().length > 24)
        {
            throw new IllegalArgumentException(
                        "对不起,"
                        + "移动电话只能由最多"
                        + 24
                        + "个字符组成");
        }

        _getMobileTelNumber(_v);
        return _v;
    }

    public String _getGroupLabel(String value)
    {
        if (value == null)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                        + "群组标签应该由至少1个，最多"
                        + 32
                        + "个字节大小的"
                        + "字符组成，允许的字符包括：数字，英文"
                        + "字母（大小写均可），和下列标点符号（"
                        + "()-.!?/[]_{}~\\），并且中间可以包"
                        + "含空格。");
        }

        String _v = value.trim();

        // The label pattern admits only ASCII letters, digits, blanks and the listed punctuation,
        // so in an ASCII-compatible charset a match has one byte per character and the 32-byte
        // limit means 32 characters. Trimming keeps interior blanks, tabs included; a value of
        // only blanks trims to "" and fails.
        if (!ourLabelPattern.matcher(_v).matches())
        {
           throw new IllegalArgumentException(
                    "对不起,"
                        + "群组标签应该由至少1个，最多"
                        + 32
                        + "个字节大小的"
                        + "字符组成，允许的字符包括：数字，英文"
                        + "字母（大小写均可），和下列标点符号（"
                        + "()-.!?/[]_{}~\\），并且中间可以包"
                        + "含空格。");
        }

        int _bytes = _v.getBytes().length;

        if (_bytes > 32)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                        + "群组标签应该由至少1个，最多"
                        + 32
                        + "个字节大小的"
                        + "字符组成，允许的字符包括：数字，英文"
                        + "字母（大小写均可），和下列标点符号（"
                        + "()-.!?/[]_{}~\\），并且中间可以包"
                        + "含空格。");
        }

        return _v;
    }

    /**
     * Same rules as the personal name: required, no control characters or quotes, at most 128
     * bytes after trimming.
     */
    public String _getGroupName(String value)
    {
        if (value == null)
        {
            throw new IllegalArgumentException(
                "对不起,"
                    + "群组名称应该由至少1个，最多"
                    + 128
                    + "个字节大小的"
                    + "字符组成，并且不能包含控制字符和单，双引号。");
        }

        String _v = value.trim();

        if (!ourSimpleNamePattern.matcher(_v).matches())
        {
            throw new IllegalArgumentException(
                    "对不起,"
                        + "群组名称应该由至少1个，最多"
                        + 128
                        + "个字节大小的"
                        + "字符组成，并且不能包含控制字符和单，双引号。");
        }

        if (_v.getBytes().length > 128)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                        + "群组名称应该由至少1个，最多"
                        + 128
                        + "个字节大小的"
                        + "字符组成，并且不能包含控制字符和单，双引号。");
        }

        return _v;

    }

    public String _getGroupDesc(String value)
    {
        // Null becomes ""; trimmed before the 255-byte check, and an empty description is allowed.
        if (value == null)
        {
            return "";
        }

        String _v = value.trim();

        if (_v.getBytes().length > 255)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                        + "群组描述应该由最多"
                        + 255
                        + "个字节大小的字符组成。");

        }

        return _v;

    }

    public String _getOrgLabel(String value)
    {
        if (value == null)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                        + "组织机构标签应该由至少1个，最多"
                        + 32
                        + "个字节大小的"
                        + "字符组成，允许的字符包括：数字，英文"
                        + "字母（大小写均可），和下列标点符号（"
                        + "()-.!?/[]_{}~\\），并且中间可以包"
                        + "含空格。");

        }

        // The reserved-label check runs on the trimmed value and ignores case, so surrounding
        // spaces or a different case do not get past it.
        String _v = value.trim();

        // The label of the root organization is reserved.
        if (_v.equalsIgnoreCase("epassrootorganization"))
        {
            throw new IllegalArgumentException(
                    "对不起,"
                        + "组织机构标签应该由至少1个，最多"
                        + 32
                        + "个字节大小的"
                        + "字符组成，允许的字符包括：数字，英文"
                        + "字母（大小写均可），和下列标点符号（"
                        + "()-.!?/[]_{}~\\），并且中间可以包"
                        + "含空格。");
        }

        // Same pattern and 32-byte rule as group labels, checked after the reserved name.
        if (!ourLabelPattern.matcher(_v).matches())
        {
            throw new IllegalArgumentException(
                    "对不起,"
                        + "组织机构标签应该由至少1个，最多"
                        + 32
                        + "个字节大小的"
                        + "字符组成，允许的字符包括：数字，英文"
                        + "字母（大小写均可），和下列标点符号（"
                        + "()-.!?/[]_{}~\\），并且中间可以包"
                        + "含空格。");
        }

        int _bytes = _v.getBytes().length;

        if (_bytes > 32)
        {
            throw new IllegalArgumentException(
                    "对不起,"
                        + "组织机构标签应该由至少1个，最多"
                        + 32
                        + "个字节大小的"
                        + "字符组成，允许的字符包括：数字，英文"
                        + "字母（大小写均可），和下列标点符号（"
                        + "()-.!?/[]_{}~\\），并且中间可以包"
                        + "含空格。");
        }

        return _v;
    }
}
