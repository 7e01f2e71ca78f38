package com.renrirex.epass2.validity.realization;

import com.renrirex.epass2.validity.ValidityManager;

import java.util.regex.Pattern;

/**
 * Each check trims its input and returns the trimmed value, so callers must keep the returned
 * string, not the argument. Labels and names throw on null or invalid input, while descriptions
 * and access entries turn null into "" and accept an empty result.
 */
public class DefaultValidityManager extends ValidityManager {
	// blanks, letters, digits and ( ) - . ! / = ? [ ] _ { } ~ \
	private static Pattern ourLabelPattern = Pattern
			.compile("([[\\p{Blank}][\\p{Alnum}][\\x28\\x29\\x2D\\x2E\\x21\\x2F\\x3D\\x3F\\x5B\\x5D\\x5F\\x7B\\x7D\\x7E\\x5C]])+");

	// anything but control characters, single and double quotes
	private static Pattern ourSimpleNamePattern = Pattern
			.compile("([^\\p{Cntrl}'\"])+");

	public String _getResourceLabel(String aLabel) {
		if (aLabel == null)
			throw new IllegalArgumentException("对不起,资源标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		// Trimming comes before matching, so surrounding blanks are dropped rather than rejected.
		// A blank-only label trims to "" and fails the pattern, whose + needs at least one
		// character.
		aLabel = aLabel.trim();
		if (!ourLabelPattern.matcher(aLabel).matches())
			throw new IllegalArgumentException("对不起,资源标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		// getBytes() uses the platform default charset, so the limit counts encoded bytes, not
		// chars. The label pattern admits only ASCII, so here bytes equal chars in any
		// ASCII-compatible charset.
		int length = aLabel.getBytes().length;
		if (length > 255)
			throw new IllegalArgumentException("对不起,资源标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		return aLabel;
	}

	public String _getResourceDisplayName(String aName) {
		if (aName == null)
			throw new IllegalArgumentException("对不起,资源名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
		aName = aName.trim();
		if (!ourSimpleNamePattern.matcher(aName).matches())
			throw new IllegalArgumentException("对不起,资源名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
		// Names may hold non-ASCII characters, so the byte limit can be reached with fewer
		// characters. In UTF-8 a CJK character takes 3 bytes: 42 of them make 126 bytes and pass,
		// 43 make 129 and fail.
		int length = aName.getBytes().length;
		if (length > 128)
			throw new IllegalArgumentException("对不起,资源名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
		return aName;
	}

	public String _getResourceDesc(String aDesc) {
		if (aDesc == null)
			return "";
		// No minimum length: an empty or blank description comes back as "".
		aDesc = aDesc.trim();
		int length = aDesc.getBytes().length;
		if (length > 255)
			throw new IllegalArgumentException("对不起,资源描述应该由最多255个字节大小的字符组成。");
		return aDesc;
	}

	public String _getResourceAccessEntry(String aAccessEntry) {
		if (aAccessEntry == null)
			return "";
		aAccessEntry = aAccessEntry.trim();
		int length = aAccessEntry.getBytes().length;
		if (length > 255)
			throw new IllegalArgumentException("对不起,资源访问入口应该由最多255个字节大小的字符组成。");
		return aAccessEntry;
	}

	public String _getElementLabel(String aLabel) {
		// Logs the raw argument before the null check and trim, so a null shows as "null" in the
		// message.
		if (LOG.isDebugEnabled())
			LOG.debug(new StringBuffer("get a element label <").append(aLabel).append(">").toString());
		if (aLabel == null)
			throw new IllegalArgumentException("对不起,元素标签应该由至少1个，最多128个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		aLabel = aLabel.trim();
		if (!ourLabelPattern.matcher(aLabel).matches())
			throw new IllegalArgumentException("对不起,元素标签应该由至少1个，最多128个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		// Element labels are capped at 128 bytes, not the 255 used for resource, module and tree
		// labels.
		int length = aLabel.getBytes().length;
		if (length > 128)
			throw new IllegalArgumentException("对不起,元素标签应该由至少1个，最多128个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		return aLabel;
	}

	public String _getElementDisplayName(String aName) {
		if (aName == null)
			throw new IllegalArgumentException("对不起,元素名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
		aName = aName.trim();
		if (!ourSimpleNamePattern.matcher(aName).matches())
			throw new IllegalArgumentException("对不起,元素名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
		int length = aName.getBytes().length;
		if (length > 128)
			throw new IllegalArgumentException("对不起,元素名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
		return aName;
	}

	public String _getElementDesc(String aDesc) {
		if (aDesc == null)
			return "";
		aDesc = aDesc.trim();
		int length = aDesc.getBytes().length;
		if (length > 255)
			throw new IllegalArgumentException("对不起,元素描述应该由最多255个字节大小的字符组成。");
		return aDesc;
	}

	public String _getModuleLabel(String aLabel) {
		if (aLabel == null)
			throw new IllegalArgumentException("对不起,资源组合标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		aLabel = aLabel.trim();
		if (!ourLabelPattern.matcher(aLabel).matches())
			throw new IllegalArgumentException("对不起,资源组合标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		int length = aLabel.getBytes().length;
		if (length > 255)
			throw new IllegalArgumentException("对不起,资源组合标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		return aLabel;
	}

	public String _getModuleName(String aName) {
		if (aName == null)
			throw new IllegalArgumentException("对不起,资源组合名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
		aName = aName.trim();
		if (!ourSimpleNamePattern.matcher(aName).matches())
			throw new IllegalArgumentException("对不起,资源组合名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
		int length = aName.getBytes().length;
		if (length > 128)
			throw new IllegalArgumentException("对不起,资源组合名称应该由至少1个，最多128个字节大小的字符组成，并且不能包含控制字符和单，双引号。");
		return aName;
	}

	public String _getModuleDesc(String aDesc) {
		if (aDesc == null)
			return "";
		aDesc = aDesc.trim();
		int length = aDesc.getBytes().length;
		if (length > 255)
			throw new IllegalArgumentException("对不起,资源组合描述应该由最多255个字节大小的字符组成。");
		return aDesc;
	}

	public String _getTmplTreeLabel(String aLabel) {
		if (aLabel == null)
			throw new IllegalArgumentException("对不起,模板树标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		aLabel = aLabel.trim();
		if (!ourLabelPattern.matcher(aLabel).matches())
			throw new IllegalArgumentException("对不起,模板树标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		int length = aLabel.getBytes().length;
		if (length > 255)
			throw new IllegalArgumentException("对不起,模板树标签应该由至少1个，最多255个字节大小的字符组成，允许的字符包括：数字，英文字母（大小写均可），和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。");
		return aLabel;
	}

}
