package com.renrirex.epass2.validity.realization;
import com.renrirex.epass2.validity.IValidPermissionManager;
import com.renrirex.epass2.validity.IValidUser;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.regex.Pattern;

public class DefaultValidityManager extends  ValidityManager{
	
	/**
	 * Accepts one or more blanks (space or tab), ASCII letters and digits, and the listed
	 * punctuation. Tabs inside a label therefore pass.
	 */
	private static Pattern ourLabelPattern = 
		Pattern.compile("([[\\p{Blank}][\\p{Alnum}][\\x28\\x29\\x2D\\x2E\\x21\\x2F\\x3D\\x3F\\x5B\\x5D\\x5F\\x7B\\x7D\\x7E\\x5C]])+");
	/**
	 * \p{Cntrl} covers only ASCII control characters, so any other non-quote character, including
	 * CJK, matches.
	 */
	private static Pattern ourSimpleNamePattern = Pattern.compile("([^\\p{Cntrl}'\"])+");
	
	/**
	 * 验证扩展属性模块标签是否符合要求。符合则返回
	 * @param value 扩展属性模块标签
	 * @return 如果符合要求则返回值，否则发出异常。
	 * @exception IllegalArgumentException 不符合标签的合法要求
	 */
	public String _getExtendModuleLabel(String value) {
		if (value == null) throw new IllegalArgumentException(
				"对不起,扩展属性模块标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。"
				);
		// Trimming runs before matching, so an all-blank value becomes empty and fails the "+"
		// pattern, which enforces the minimum of one character. The trimmed string is what gets
		// returned.
		String _v = value.trim();
		if (!ourLabelPattern.matcher(_v).matches()) throw new IllegalArgumentException(
				"对不起,扩展属性模块标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。"
				);
		// getBytes() uses the platform default charset, so the byte limit can vary with it. The
		// label pattern admits only ASCII, so in ASCII-compatible charsets bytes equal characters
		// here.
		int _bytes = _v.getBytes().length;
		if (_bytes > 255) throw new IllegalArgumentException(
				"对不起,扩展属性模块标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。"
				);
		return _v;
	}

	/**
	 * 验证扩展属性模块名称是否符合要求。符合则返回
	 * @param value 扩展属性模块名称
	 * @return 如果符合要求则返回值，否则发出异常。
	 * @exception IllegalArgumentException 不符合名称的合法要求。
	 */
	public String _getExtendModuleName(String value) {
		if (value == null) throw new IllegalArgumentException(
				"对不起,扩展属性模块名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。"
				);
		// trim() strips every char up to U+0020 at both ends, so only interior control characters
		// reach the pattern and cause rejection.
		String _v = value.trim();
		if (!ourSimpleNamePattern.matcher(_v).matches()) throw new IllegalArgumentException(
				"对不起,扩展属性模块名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。"
				);
		// Names may hold non-ASCII text and are counted in bytes. In UTF-8 a CJK character takes 3
		// bytes, so 43 of them (129 bytes) fail this 128-byte check.
		if (_v.getBytes().length > 128) throw new IllegalArgumentException(
				"对不起,扩展属性模块名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。"
				);
		return _v;
	}

	/**
	 * 验证扩展属性模块的描述是否符合要求。符合则返回
	 * @param value 扩展属性模块的描述
	 * @return 如果符合要求则返回值，否则发出异常。
	 * @exception IllegalArgumentException 不符合描述的合法要求。
	 */
	public String _getExtendModuleDesc(String value) {
		// Descriptions are optional: null yields "" instead of an exception. No character pattern
		// is applied, so only the byte length is limited.
		if (value == null) return "";
		String _v = value.trim();
		if (_v.getBytes().length > 255)  throw new IllegalArgumentException(
				"对不起,扩展属性模块描述应该由最多255个字节大小的字符组成。"
				);
		return _v;
	}

	/**
	 * 验证扩展属性名称是否符合要求。符合则返回
	 * @param value 扩展属性名称
	 * @return 如果符合要求则返回值，否则发出异常。
	 * @exception IllegalArgumentException 不符合名称的合法要求。
	 */
	public String _getExtendAttributeName(String value) {
		if (value == null) throw new IllegalArgumentException(
				"对不起,扩展属性名称应该由至少1个，最多128个字节大小的字符组成。并且不能包含控制字符和单，双引号"
				);
		String _v = value.trim();
		if (!ourSimpleNamePattern.matcher(_v).matches()) throw new IllegalArgumentException(
				"对不起,扩展属性名称应该由至少1个，最多128个字节大小的字符组成。并且不能包含控制字符和单，双引号"
				);
		if (_v.getBytes().length > 128)  throw new IllegalArgumentException(
				"对不起,扩展属性名称应该由至少1个，最多128个字节大小的字符组成。并且不能包含控制字符和单，双引号"
				);
		return _v;
	}

	/**
	 * 验证类型标签是否符合要求。符合则返回
	 * @param value 类型标签
	 * @return 如果符合要求则返回值，否则发出异常。
	 * @exception IllegalArgumentException 不符合标签的合法要求
	 */
	public String _getTypeManagerLabel(String value) {
		if (value == null) throw new IllegalArgumentException(
				"对不起,类型标签应该由至少1个，最多32个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。"
				);
		String _v = value.trim();
		if (!ourLabelPattern.matcher(_v).matches()) throw new IllegalArgumentException(
				"对不起,类型标签应该由至少1个，最多32个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。"
				);
		int _bytes = _v.getBytes().length;
		if (_bytes > 32) throw new IllegalArgumentException(
				"对不起,类型标签应该由至少1个，最多32个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。"
				);
		return _v;
	}

	/**
	 *验证类型名称是否符合要求。符合则返回
	 * @param value 类型名称
	 * @return 如果符合要求则返回值，否则发出异常。
	 * @exception IllegalArgumentException 不符合名称的合法要求。
	 */
	public String _getTypeManagerName(String value) {
		if (value == null) throw new IllegalArgumentException(
				"对不起,类型名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。"
				);
		String _v = value.trim();
		if (!ourSimpleNamePattern.matcher(_v).matches()) throw new IllegalArgumentException(
				"对不起,类型名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。"
				);
		if (_v.getBytes().length > 128) throw new IllegalArgumentException(
				"对不起,类型名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。"
				);
		return _v;
	}

	/**
	 * 验证类型的描述是否符合要求。符合则返回
	 * @param value 类型的描述
	 * @return 如果符合要求则返回值，否则发出异常。
	 * @exception IllegalArgumentException 不符合描述的合法要求。
	 */	
	public String _getTypeManagerDesc(String value) {
		if (value == null) return "";
		String _v = value.trim();
		if (_v.getBytes().length > 255)  throw new IllegalArgumentException(
				"对不起,类型描述应该由最多255个字节大小的字符组成。"
				);
		return _v;
	}
	
	
	/**
	 * 验证授权对象行为参数标签是否符合要求。符合则返回
	 * @param value 授权对象行为参数标签
	 * @return 如果符合要求则返回值，否则发出异常。
	 * @exception IllegalArgumentException 不符合标签的合法要求
	 */
	public String _getAOBParamLabel(String value) {
		if (value == null) throw new IllegalArgumentException(
				"对不起,授权对象行为参数标签应该由至少1个，最多32个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。"
				);
		String _v = value.trim();
		if (!ourLabelPattern.matcher(_v).matches()) throw new IllegalArgumentException(
				"对不起,授权对象行为参数标签应该由至少1个，最多32个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。"
				);
		int _bytes = _v.getBytes().length;
		if (_bytes > 32) throw new IllegalArgumentException(
				"对不起,授权对象行为参数标签应该由至少1个，最多32个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。"
				);
		return _v;
	}

	/**
	 *验证授权对象行为参数名称是否符合要求。符合则返回
	 * @param value 授权对象行为参数名称
	 * @return 如果符合要求则返回值，否则发出异常。
	 * @exception IllegalArgumentException 不符合名称的合法要求。
	 */
	public String _getAOBParamName(String value) {
		if (value == null) throw new IllegalArgumentException(
				"对不起,授权对象行为参数名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含控制字符和单，双引号。"
				);
		String _v = value.trim();
		if (!ourSimpleNamePattern.matcher(_v).matches()) throw new IllegalArgumentException(
				"对不起,授权对象行为参数名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含控制字符和单，双引号。"
				);
		if (_v.getBytes().length > 64) throw new IllegalArgumentException(
				"对不起,授权对象行为参数名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含控制字符和单，双引号。"
				);
		return _v;
	}

	/**
	 * 验证授权对象行为参数的描述是否符合要求。符合则返回
	 * @param value 授权对象行为参数的描述
	 * @return 如果符合要求则返回值，否则发出异常。
	 * @exception IllegalArgumentException 不符合描述的合法要求。
	 */	
	public String _getAOBParamDesc(String value) {
		if (value == null) return "";
		String _v = value.trim();
		if (_v.getBytes().length > 255)  throw new IllegalArgumentException(
				"对不起,授权对象行为参数描述应该由最多255个字节大小的字符组成"
				);
		return _v;
	}
	
	/**
	 * 验证类型范畴是否符合要求。符合则返回
	 * @param value 类型范畴
	 * @return 如果符合要求则返回值，否则发出异常。
	 * @exception IllegalArgumentException 不符合类型范畴的合法要求。
	 */
	public String _getTypeManagerCate(String value) {
		// The category is optional like the descriptions: null gives "", and the trimmed value is
		// limited to 64 bytes.
		if (value == null) return "";
		String _v = value.trim();
		if (_v.getBytes().length > 64)  throw new IllegalArgumentException(
				"对不起,类型范畴应该由最多64个字节大小的字符组成。"
				);
		return _v;
	}	

	/**
	 * A new instance is built on every call. All limits are in bytes, not characters.
	 */
	public IValidUser _validUser() {
		return new IValidUser() {
			public int loginNameMaxBytes() { return 32; }
			public int personalNameMaxBytes() { return 128; }
			public int descMaxBytes() { return 255; }
			public int namePinYinMaxBytes() { return 255; }
		};
	}
	
	/**
	 * The description limit matches the 255 bytes used for the other descriptions.
	 */
	public IValidPermissionManager _validPermissionManager() {
		return new IValidPermissionManager() {
			public int  descMaxBytes() { return 255; }
		};
	}	
}
