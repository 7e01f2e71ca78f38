package com.renrirex.epass2.validity.realization;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.regex.Pattern;

/**
 * Checks and normalises the label, name and description fields for unit levels, sub-unit types,
 * business restrictions and conditions, returning the trimmed value or throwing
 * IllegalArgumentException.
 */
public class DefaultValidityManager extends ValidityManager {

    public String _getUnitLevelLabel(String unitLevelLabel) {
    	if(unitLevelLabel == null){
    		throw new IllegalArgumentException("对不起,机构级别标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
    	}
    	// trim() strips leading and trailing characters up to U+0020, so edge spaces and control
    	// characters never count toward the pattern or the length.
    	String v = unitLevelLabel.trim();
    	// The pattern needs one or more characters, so an input that trims to "" is rejected here.
    	if(!ourLabelPattern.matcher(v).matches()){
            throw new IllegalArgumentException("对不起,机构级别标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
    	}
    	// The limit is in bytes of the platform default charset, not characters; label characters
    	// are all ASCII, so each counts one byte in ASCII-compatible charsets.
    	int capacity = v.getBytes().length;
		if (capacity > 255) {
    		throw new IllegalArgumentException("对不起,机构级别标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		}
    	return v;
    }
    public String _getUnitLevelName(String unitLevelName) {
    	if(unitLevelName == null){
    		throw new IllegalArgumentException("对不起,机构级别名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。" );
    	}
    	String v = unitLevelName.trim();
    	if(!ourSimpleNamePattern.matcher(v).matches()){
    		throw new IllegalArgumentException("对不起,机构级别名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
    	}
    	// Names allow non-ASCII text; under UTF-8 a CJK character takes 3 bytes, so 85 such
    	// characters reach the 255 limit.
    	if(v.getBytes().length > 255){
    		throw new IllegalArgumentException("对不起,机构级别名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
    	}
    	return v;
    }
    public String _getUnitLevelDesc(String unitLevelDesc) {
    	// A missing description becomes "" rather than an error; descriptions have no character
    	// rules, only the byte limit.
    	if(unitLevelDesc == null){
    		return "";
    	}
    	String v = unitLevelDesc.trim();
    	
    	if(v.getBytes().length > 255){
    		throw new IllegalArgumentException("对不起,机构级别描述应该由最多255个字节大小的字符组成。");
    	}
    	return v;
    }
    
    public String _getSubUnitTypeLabel(String subUnitTypeLabel) {
    	if(subUnitTypeLabel == null){
    		throw new IllegalArgumentException("对不起,机构类型标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
    	}
    	String v = subUnitTypeLabel.trim();
    	if(!ourLabelPattern.matcher(v).matches()){
            throw new IllegalArgumentException("对不起,机构类型标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
    	}
    	int capacity = v.getBytes().length;
		if (capacity > 255) {
    		throw new IllegalArgumentException("对不起,机构类型标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		}
    	return v;
    }
    public String _getSubUnitTypeName(String subUnitTypeName) {
    	if(subUnitTypeName == null){
    		throw new IllegalArgumentException("对不起,机构类型名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。" );
    	}
    	String v = subUnitTypeName.trim();
    	if(!ourSimpleNamePattern.matcher(v).matches()){
    		throw new IllegalArgumentException("对不起,机构类型名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
    	}
    	if(v.getBytes().length > 255){
    		throw new IllegalArgumentException("对不起,机构类型名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
    	}
    	return v;
    }
    public String _getSubUnitTypeDesc(String subUnitTypeDesc) {
    	if(subUnitTypeDesc == null){
    		return "";
    	}
    	String v = subUnitTypeDesc.trim();
    	
    	if(v.getBytes().length > 255){
    		throw new IllegalArgumentException("对不起,机构类型描述应该由最多255个字节大小的字符组成。");
    	}
    	return v;
    }
    
    public String _getBizRestrictionLabel(String bizRestrictionLabel) {
    	if(bizRestrictionLabel == null){
    		throw new IllegalArgumentException("对不起,业务范畴标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
    	}
    	String v = bizRestrictionLabel.trim();
    	if(!ourLabelPattern.matcher(v).matches()){
            throw new IllegalArgumentException("对不起,业务范畴标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
    	}
    	int capacity = v.getBytes().length;
		if (capacity > 255) {
    		throw new IllegalArgumentException("对不起,业务范畴标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		}
    	return v;
    }
    public String _getBizRestrictionName(String bizRestrictionName) {
    	if(bizRestrictionName == null){
    		throw new IllegalArgumentException("对不起,业务范畴名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。" );
    	}
    	String v = bizRestrictionName.trim();
    	if(!ourSimpleNamePattern.matcher(v).matches()){
    		throw new IllegalArgumentException("对不起,业务范畴名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
    	}
    	if(v.getBytes().length > 255){
    		throw new IllegalArgumentException("对不起,业务范畴名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
    	}
    	return v;
    }
    public String _getConditionLabel(String conditionLabel) {
    	// Conditions are optional: null and an exact "" come back unchanged, but whitespace-only
    	// input trims to "" and fails the pattern below.
    	if(conditionLabel == null || "".equals(conditionLabel)){
    		return conditionLabel;
    	}
    	String v = conditionLabel.trim();
    	if(!ourLabelPattern.matcher(v).matches()){
    		throw new IllegalArgumentException("对不起,限制条件标签应该由至少1个，最多128个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
    	}
    	int capacity = v.getBytes().length;
    	// Condition labels allow only 128 bytes, unlike the 255 used elsewhere.
    	if(capacity > 128){
    		throw new IllegalArgumentException("对不起,限制条件标签应该由至少1个，最多128个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
    	}
    	return v;
    }
    public String _getConditionName(String conditionName) {
    	if(conditionName == null  || "".equals(conditionName)){
    		return conditionName;
    	}
    	String v = conditionName.trim();
    	if(!ourSimpleNamePattern.matcher(v).matches()){
    		throw new IllegalArgumentException("对不起,限制条件名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。" );
    	}
    	if(v.getBytes().length > 255){
    		throw new IllegalArgumentException("对不起,限制条件名称应该由至少1个，最多255个字节大小的字符组成，并且不能包含控制字符和单，双引号。" );
    	}
    	return v;
    }
    
    // Labels: blanks, letters, digits and the punctuation ()-.!/=?[]_{}~\
    private static Pattern ourLabelPattern = Pattern.compile("([[\\p{Blank}][\\p{Alnum}][\\x28\\x29\\x2D\\x2E\\x21\\x2F\\x3D\\x3F\\x5B\\x5D\\x5F\\x7B\\x7D\\x7E\\x5C]])+");
    // Names: anything except control characters and single or double quotes
    private static Pattern ourSimpleNamePattern = Pattern.compile("([^\\p{Cntrl}\'\"])+" );

}
