package com.renrirex.epass2.validity.realization;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.regex.Pattern;

/**
 * Validates organisation, inner-group and application-system fields. Each method returns the
 * trimmed value or throws IllegalArgumentException. Required fields reject null; optional fields
 * map null to "". The static Patterns are compiled once and can be shared across threads, because
 * each call creates its own Matcher.
 */
public class DefaultValidityManager extends ValidityManager {

    /**
     * 组织标签字符串的可以出现的字符的正则表达式
     */
    private static Pattern ourLabelPattern = Pattern.compile("([[\\p{Blank}][\\p{Alnum}][\\x28\\x29\\x2D\\x2E\\x21\\x2F\\x3D\\x3F\\x5B\\x5D\\x5F\\x7B\\x7D\\x7E\\x5C]])+");
    /**
     * 组织机构名称等字符串的可以出现的字符的正则表达式
     */
    private static Pattern ourSimpleNamePattern = Pattern.compile("([^\\p{Cntrl}'\"])+");
    /**
     * 固定电话号码或传真号码的可以出现的字符的正则表达式
     */
    private static Pattern ourFixedTelNumberPattern = Pattern.compile("[0-9\\-\\s\\#\\*\\,]+");
    /**
     * 通信邮编的可以出现的字符的正则表达式
     */
    private static Pattern ourPostalCodePattern = Pattern.compile("[0-9\\s\\#]+");
    
    /**
     * 审核组织名称的有效性,最多128个字节,不能为長度为0的空字串
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 如果合法则返回去除首尾空白字符的名称
     */
    public String _getOrgName(String value) {
        String _v = null;
        if (value == null) {
            throw new IllegalArgumentException("对不起,组织机构名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        // Trimming happens before the match, so leading and trailing control characters are
        // dropped rather than rejected. Only interior ones fail. The pattern ends in "+", so a
        // blank or all-whitespace name fails here, which enforces the one-byte minimum.
        if (ourSimpleNamePattern.matcher(_v = value.trim()).matches() == false) {
            throw new IllegalArgumentException("对不起,组织机构名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }        
        // getBytes() uses the platform default charset, so the limit depends on the encoding. For
        // example, in UTF-8 a Chinese character takes 3 bytes, so at most 42 fit in 128; in GBK it
        // takes 2 bytes, so 64 fit.
        if (_v.getBytes().length > 128) {
            throw new IllegalArgumentException("对不起,组织机构名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }        
        return _v;        
    }

    /**
     * 审核组织描述字串,最多255个字节,可以是长度为0的空字串，为null时返回空字串
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 如果合法则返回以去除首尾的空白字符
     */
    public String _getOrgDesc(String value) {
        String _v = null;
        if (value == null) {
            return "";
        }
        // Only the byte length is checked. Any characters are accepted, and an all-whitespace
        // input yields "".
        if ((_v = value.trim()).getBytes().length > 255) {
            throw new IllegalArgumentException("对不起,组织机构描述应该由最多255个字节大小的字符组成。");
        }        
        return _v;
    }

    /**
     * 审核组织代码的有效性,最多32个字节,可以是长度为0的空字串，为null时返回空字串
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 通过验证则返回去除首尾空白字符的代码
     */
    public String _getOrgCode(String value) {
        String _v = null;
        if (value == null) {
            return "";
        }
        if ((_v = value.trim()).getBytes().length > 32) {
            throw new IllegalArgumentException("对不起,组织机构代码应该由最多32个字节大小的字符组成。");
        }
        return _v;        
    }
    
    /**
     * 审核组织地址的有效性,最多128个字节,可以是长度为0的空字串，为null时返回空字串
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 通过验证则返回去除首尾空白字符的地址
     */   
    public String _getOrgLocation(String value) {
        String _v = null;
        if (value == null) {
            return "";
        }
        if ((_v = value.trim()).getBytes().length > 128) {
            throw new IllegalArgumentException("对不起,组织机构地址应该由最多128个字节大小的字符组成。");
        }        
        return _v;
    }

    /**
     * 审核组织通信邮编的有效性,最多16个下列字符组成：数字、空格、“#”,可以是长度为0的空字串，为null时返回空字串
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 通过验证则返回去除首尾空白字符的通信邮编
     */   
    public String _getOrgPostalCode(String value) {
        String _v = null;
        if (value == null) {
            return "";
        }
        // An empty value returns early because the "+" in ourPostalCodePattern would otherwise
        // reject it. This is what makes an empty postal code legal.
        if ("".equals(_v = value.trim())) {
            return "";
        }
        // The byte count is checked before the pattern. Any value that passes both checks is made
        // of digits, whitespace and '#', so its bytes equal its characters under an
        // ASCII-compatible default charset.
        if (_v.getBytes().length > 16) {
            throw new IllegalArgumentException("对不起,组织机构通信邮编应该由最多16个下列字符组成：数字、空格、“#”。");
        }        
        if (ourPostalCodePattern.matcher(_v).matches() == false) {
            throw new IllegalArgumentException("对不起,组织机构通信邮编应该由最多16个下列字符组成：数字、空格、“#”。");
        }
        return _v;
    }
    
    /**
     * 审核组织联系电话的有效性,最多24个字节，可以是长度为0的空字串，为null时返回空字串
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 通过验证则返回去除首尾空白字符的联系电话
     */
    public String _getOrgPhone(String value) {
        String _v = null;
        if (value == null) {
            return "";
        }
        // Same early return as for postal codes. ourFixedTelNumberPattern needs at least one
        // character.
        if ((_v = value.trim()).equals("")) {
            return "";
        }
        if (_v.getBytes().length > 24) {
            throw new IllegalArgumentException("对不起,组织机构联系电话只能由最多24个字符组成");
        }
        // Interior whitespace, '-', '#', '*' and ',' are allowed. For example, "021-1234 5678,#12"
        // is 17 characters and passes.
        if (ourFixedTelNumberPattern.matcher(_v).matches() == false) {
            throw new IllegalArgumentException("对不起,组织机构联系电话只能由最多24个字符组成");
        }
        return _v;
    }

    /**
     * 审核组织联系传真的有效性,最多24个字节，可以是长度为0的空字串，为null时返回空字串
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 通过验证则返回去除首尾空白字符的联系传真
     */   
    public String _getOrgFax(String value) {
        String _v = null;
        if (value == null) {
            return "";
        }
        if ((_v = value.trim()).equals("")) {
            return "";
        }
        if (_v.getBytes().length > 24) {
            throw new IllegalArgumentException("对不起,组织机构联系传真只能由最多24个字符组成");
        }
        if (ourFixedTelNumberPattern.matcher(_v).matches() == false) {
            throw new IllegalArgumentException("对不起,组织机构联系传真只能由最多24个字符组成");
        }
        return _v;
    }
    
    /**
     * 审核组织内部组标签的有效性,最少1个字节，最多32个字节，不能为null
     * 允许的字符包括：数字，英文字母（大小写均可），
     * 和下列标点符号（()-.!?/[]_{}~\），并且中间可以包含空格。
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 通过验证则返回去除首尾空白字符的内部组标签
     */
    public String _getOrgInnerGroupLabel(String value) {
        String _v = null;
        if (value == null) {
            throw new IllegalArgumentException("对不起,组织机构内部组标签应该由至少1个，最多32个字节大小的字符组成，" +
            		"允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        // \p{Alnum} matches ASCII letters and digits only, so any non-ASCII character fails here
        // before the byte check. \p{Blank} also admits interior tabs. The "+" rejects an empty
        // trimmed label.
        if (ourLabelPattern.matcher(_v = value.trim()).matches() == false) {
            throw new IllegalArgumentException("对不起,组织机构内部组标签应该由至少1个，最多32个字节大小的字符组成，" +
                    "允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        // Because the pattern has already passed, the label is ASCII. Under an ASCII-compatible
        // default charset, 32 bytes therefore means 32 characters.
        final int _bytes = _v.getBytes().length;
        if (_bytes > 32) {
            throw new IllegalArgumentException("对不起,组织机构内部组标签应该由至少1个，最多32个字节大小的字符组成，" +
                    "允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }        
        return _v;        
    }                
    
    /**
     * 审核组织内部组名称的有效性,最少1个字节，最多128个字节,不能为null
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 通过验证则返回去除首尾空白字符的内部组名称
     */
    public String _getOrgInnerGroupName(String value) {
        String _v = null;
        if (value == null) {
            throw new IllegalArgumentException("对不起,组织机构内部组名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        if (ourSimpleNamePattern.matcher(_v = value.trim()).matches() == false) {
            throw new IllegalArgumentException("对不起,组织机构内部组名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }        
        if (_v.getBytes().length > 128) {
            throw new IllegalArgumentException("对不起,组织机构内部组名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }        
        return _v;        
    }    

    /**
     * 审核组织内部组描述字串,最多255个字节,可以是长度为0的空字串，为null时返回空字串
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 如果合法则返回以去除首尾的空白字符
     */
    public String _getOrgInnerGroupDesc(String value) {
        String _v = null;
        if (value == null) {
            return "";
        }
        if ((_v = value.trim()).getBytes().length > 255) {
            throw new IllegalArgumentException("对不起,组织机构内部组描述应该由最多255个字节大小的字符组成。");
        }        
        return _v;
    }  

    /**
     * 审核应用系统标签的有效性,最少1个字节，最多255个字节，不能为null
     * 允许的字符包括：数字，英文字母（大小写均可），
     * 和特殊标点符号（()-.!?/[]_{}~\），并且中间可以包含空格。
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 通过验证则返回去除首尾空白字符的应用系统标签
     */
    public String _getAppSystemLabel(String value) {
        String _v = null;
        if (value == null) {
            throw new IllegalArgumentException("对不起,应用系统标签应该由至少1个，最多255个字节大小的字符组成，" +
                    "允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        // 根应用系统的标签为保留标签，不允许使用（不区分大小写）
        if ((_v = value.trim()).equalsIgnoreCase("epassrootappsystem")) {
            throw new IllegalArgumentException("对不起,应用系统标签应该由至少1个，最多255个字节大小的字符组成，" +
                    "允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");        
        }
        if (ourLabelPattern.matcher(_v).matches() == false) {
            throw new IllegalArgumentException("对不起,应用系统标签应该由至少1个，最多255个字节大小的字符组成，" +
                    "允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }
        // Same ordering as _getOrgInnerGroupLabel: the character pattern comes first, then the
        // byte limit, here 255.
        final int _bytes = _v.getBytes().length;
        if (_bytes > 255) {
            throw new IllegalArgumentException("对不起,应用系统标签应该由至少1个，最多255个字节大小的字符组成，" +
                    "允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
        }        
        return _v;        
    }            
    
    /**
     * 审核应用系统名称的有效性,最少1个字节，最多128个字节,不能为null
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 通过验证则返回去除首尾空白字符的应用系统名称
     */
    public String _getAppSystemName(String value) {
        String _v = null;
        if (value == null) {
            throw new IllegalArgumentException("对不起,应用系统名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }
        if (ourSimpleNamePattern.matcher(_v = value.trim()).matches() == false) {
            throw new IllegalArgumentException("对不起,应用系统名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }        
        if (_v.getBytes().length > 128) {
            throw new IllegalArgumentException("对不起,应用系统名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
        }        
        return _v;        
    }    

    /**
     * 审核应用系统描述字串,最多255个字节,可以是长度为0的空字串，为null时返回空字串
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 如果合法则返回以去除首尾的空白字符
     */
    public String _getAppSystemDesc(String value) {
        String _v = null;
        if (value == null) {
            return "";
        }
        if ((_v = value.trim()).getBytes().length > 255) {
            throw new IllegalArgumentException("对不起,应用系统描述应该由最多255个字节大小的字符组成。");
        }        
        return _v;
    }    

    /**
     * 审核应用系统入口字串,最多255个字节,可以是长度为0的空字串，为null时返回空字串
     * 
     * @param <code>String</code>类型的待验证参数
     * @throw IllegalArgumentException 如果输入不符合要求
     * @return 如果合法则返回以去除首尾的空白字符
     */
    public String _getAppSystemEntry(String value) {
        String _v = null;
        if (value == null) {
            return "";
        }
        // The entry string is limited only by byte length. No character pattern is applied to it.
        if ((_v = value.trim()).getBytes().length > 255) {
            throw new IllegalArgumentException("对不起,应用系统入口应该由最多255个字节大小的字符组成。");
        }        
        return _v;
    }    
}
