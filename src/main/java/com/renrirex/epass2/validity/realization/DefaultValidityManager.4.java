package com.renrirex.epass2.validity.realization;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.regex.Pattern;

/**
 * 类DefaultValidityManager负责执行用户输入信息的有效性验证，可以通过定义不同的子类实现不同的验证规则，如支持中文等。
 * 
 */
public class DefaultValidityManager extends ValidityManager {
	/*
	 * 有效的用户登录账号，由数字，字母，下划线，点号和@组成，字母大小写均可。
	 */
	private static Pattern ourLoginNamePattern = Pattern
			.compile("([\\w\\x2E\\x40])+");
	/*
	 * 标签规则，由空白，数字，英文字母和部分标点符号组成。
	 */
	private static Pattern ourLabelPattern = Pattern
			.compile("([[\\p{Blank}][\\p{Alnum}][\\x28\\x29\\x2D\\x2E\\x21\\x2F\\x3D\\x3F\\x5B\\x5D\\x5F\\x7B\\x7D\\x7E\\x5C]])+");
	/*
	 * 最简单的名称规则，其中排除控制字符和引号。
	 */
	private static Pattern ourSimpleNamePattern = Pattern
			.compile("([^\\p{Cntrl}'\"])+");

	/*
	 * 验证系统参数键名。
	 */
	public String _getSystemParamKeyName(String value) {
		// Null is rejected here. An empty or all-blank value gets past this check, but after
		// trimming it fails the pattern, because "+" needs at least one character.
		if (value == null) {
			String _msg = "对不起,系统参数键名应该由至少1个，最多64个字节大小的字符组成，"
					+ "允许的字符包括：数字，英文字母（大小写均可），"
					+ "和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
			throw new IllegalArgumentException(_msg);
		} else {
			// 去掉起首和结尾空白。
			String _v = value.trim();
			// 检查字符串合法性。
			if (ourLabelPattern.matcher(_v).matches()) {
				// 检查字符串长度。
				int _bytes = _v.getBytes().length;
				// Bytes are counted in the platform default charset. The label pattern admits only
				// ASCII letters, digits, space, tab and ( ) - . ! / = ? [ ] _ { } ~ \, so with an
				// ASCII-compatible charset 64 bytes means 64 characters.
				if (_bytes <= 64) {
					// The trimmed value is returned, so callers should keep this result rather
					// than their original input.
					return _v;
				} else {
					String _msg = "对不起,系统参数键名应该由至少1个，"
							+ "最多64个字节大小的字符组成，"
							+ "允许的字符包括：数字，英文字母（大小写均可），"
							+ "和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
					throw new IllegalArgumentException(_msg);
				}
			} else {
				String _msg = "对不起,系统参数键名应该由至少1个，最多64个字节大小的字符组成，"
						+ "允许的字符包括：数字，英文字母（大小写均可），"
						+ "和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
				throw new IllegalArgumentException(_msg);
			}
		}
	}

	/*
	 * 验证参数键值。
	 */
	public String _getSystemParamKeyValue(String value) {
		// Null becomes "", so callers never get null back. Only the length is checked, so quotes
		// and interior control characters are accepted.
		if (value == null) {
			// 参数键值可以为空值。
			return "";
		} else {
			// 去掉起首和结尾空白。
			String _v = value.trim();
			// 检查字符串长度。
			int _bytes = _v.getBytes().length;
			if (_bytes <= 255) {
				return _v;
			} else {
				String _msg = "对不起,系统参数键值应该由最多255个字节大小的字符组成。";
				throw new IllegalArgumentException(_msg);
			}
		}
	}

	/*
	 * 验证类型名称。
	 */
	public String _getTypeName(String value) {
		// trim() strips every character up to U+0020 from both ends before matching. Control
		// characters at the ends are therefore dropped silently, and only interior ones, DEL or
		// quotes make the pattern fail.
		if (value == null) {
			String _msg = "对不起,类型成员名称应该由至少1个，最多128个字节大小的字符组成，"
					+ "并且不能包含控制字符和单，双引号。";
			throw new IllegalArgumentException(_msg);
		} else {
			// 去掉起首和结尾空白。
			String _v = value.trim();
			// 检查字符串合法性。
			if (ourSimpleNamePattern.matcher(_v).matches()) {
				// 检查字符串长度。
				int _bytes = _v.getBytes().length;
				// Simple names may contain non-ASCII text, so this byte limit depends on the
				// default charset. For example, 43 CJK characters take 129 bytes in UTF-8 and are
				// rejected, while in GBK the same 43 characters take 86 bytes and pass.
				if (_bytes <= 128) {
					return _v;
				} else {
					String _msg = "对不起,类型成员名称应该由至少1个，"
							+ "最多128个字节大小的字符组成，"
							+ "并且不能包含控制字符和单，双引号。";
					throw new IllegalArgumentException(_msg);
				}
			} else {
				String _msg = "对不起,类型成员名称应该由至少1个，"
						+ "最多128个字节大小的字符组成，"
						+ "并且不能包含控制字符和单，双引号。";
				throw new IllegalArgumentException(_msg);
			}
		}
	}

	/*
	 * 验证类型描述信息。
	 */
	public String _getTypeDesc(String value) {
		if (value == null) {
			// 描述信息可以为空值。
			return "";
		} else {
			// 去掉起首和结尾空白。
			String _v = value.trim();
			// 检查字符串长度。
			int _bytes = _v.getBytes().length;
			if (_bytes <= 255) {
				return _v;
			} else {
				String _msg = "对不起,类型成员描述应该由最多255个字节大小的字符组成。";
				throw new IllegalArgumentException(_msg);
			}
		}
	}

	/*
	 * 验证日志类型标签。
	 */
	public String _getLogTypeLabel(String value) {
		// Log type labels follow the same character rule as system parameter key names, with a
		// limit of 128 bytes instead of 64.
		if (value == null) {
			String _msg = "对不起,操作类型标签应该由至少1个，最多128个字节大小的字符组成，"
					+ "允许的字符包括：数字，英文字母（大小写均可），"
					+ "和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
			throw new IllegalArgumentException(_msg);
		} else {
			// 去掉起首和结尾空白。
			String _v = value.trim();
			// 检查字符串合法性。
			if (ourLabelPattern.matcher(_v).matches()) {
				// 检查字符串长度。
				int _bytes = _v.getBytes().length;
				if (_bytes <= 128) {
					return _v;
				} else {
					String _msg = "对不起,操作类型标签应该由至少1个，"
							+ "最多128个字节大小的字符组成，"
							+ "允许的字符包括：数字，英文字母（大小写均可），"
							+ "和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
					throw new IllegalArgumentException(_msg);
				}
			} else {
				String _msg = "对不起,操作类型标签应该由至少1个，"
						+ "最多128个字节大小的字符组成，"
						+ "允许的字符包括：数字，英文字母（大小写均可），"
						+ "和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
				throw new IllegalArgumentException(_msg);
			}
		}
	}

	/*
	 * 验证日志类型名称。
	 */
	public String _getLogTypeName(String value) {
		if (value == null) {
			String _msg = "对不起,操作类型名称应该由至少1个，最多128个字节大小的字符组成，"
					+ "并且不能包含控制字符和单，双引号。";
			throw new IllegalArgumentException(_msg);
		} else {
			// 去掉起首和结尾空白。
			String _v = value.trim();
			// 检查字符串合法性。
			if (ourSimpleNamePattern.matcher(_v).matches()) {
				// 检查字符串长度。
				int _bytes = _v.getBytes().length;
				if (_bytes <= 128) {
					return _v;
				} else {
					String _msg = "对不起,操作类型名称应该由至少1个，"
							+ "最多128个字节大小的字符组成，"
							+ "并且不能包含控制字符和单，双引号。";
					throw new IllegalArgumentException(_msg);
				}
			} else {
				String _msg = "对不起,操作类型名称应该由至少1个，"
						+ "最多128个字节大小的字符组成，"
						+ "并且不能包含控制字符和单，双引号。";
				throw new IllegalArgumentException(_msg);
			}
		}
	}

	/*
	 * 验证日志类型描述。
	 */
	public String _getLogTypeDesc(String value) {
		// Same rule as the other descriptions: null becomes "", and the trimmed value may be at
		// most 255 bytes in the default charset.
		if (value == null) {
			return "";
		} else {
			String _v = value.trim();
			int _bytes = _v.getBytes().length;
			if (_bytes <= 255) {
				return _v;
			} else {
				String _msg = "对不起,操作类型描述应该由最多255"
						+ "个字节大小的字符组成";
				throw new IllegalArgumentException(_msg);
			}
		}
	}

	/*
	 * 验证日志操作组标签。
	 */
	public String _getLogBehaviorLabel(String value) {
		if (value == null) {
			String _msg = "对不起,操作组标签应该由至少1个，最多128个字节大小的字符组成，"
					+ "允许的字符包括：数字，英文字母（大小写均可），"
					+ "和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
			throw new IllegalArgumentException(_msg);
		} else {
			// 去掉起首和结尾空白。
			String _v = value.trim();
			// 检查字符串合法性。
			if (ourLabelPattern.matcher(_v).matches()) {
				// 检查字符串长度。
				int _bytes = _v.getBytes().length;
				if (_bytes <= 128) {
					return _v;
				} else {
					String _msg = "对不起,操作组标签应该由至少1个，"
							+ "最多128个字节大小的字符组成，"
							+ "允许的字符包括：数字，英文字母（大小写均可），"
							+ "和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
					throw new IllegalArgumentException(_msg);
				}
			} else {
				String _msg = "对不起,操作组标签应该由至少1个，"
						+ "最多128个字节大小的字符组成，"
						+ "允许的字符包括：数字，英文字母（大小写均可），"
						+ "和下列标点符号（()-.!?/[]_{}~\\），并且中间可以包含空格。";
				throw new IllegalArgumentException(_msg);
			}
		}
	}

	/*
	 * 验证日志操作组名称。
	 */
	public String _getLogBehaviorName(String value) {
		if (value == null) {
			String _msg = "对不起,操作组名称应该由至少1个，最多128个字节大小的字符组成，"
					+ "并且不能包含控制字符和单，双引号。";
			throw new IllegalArgumentException(_msg);
		} else {
			// 去掉起首和结尾空白。
			String _v = value.trim();
			// 检查字符串合法性。
			if (ourSimpleNamePattern.matcher(_v).matches()) {
				// 检查字符串长度。
				int _bytes = _v.getBytes().length;
				if (_bytes <= 128) {
					return _v;
				} else {
					String _msg = "对不起,操作组名称应该由至少1个，"
							+ "最多128个字节大小的字符组成，"
							+ "并且不能包含控制字符和单，双引号。";
					throw new IllegalArgumentException(_msg);
				}
			} else {
				String _msg = "对不起,操作组名称应该由至少1个，"
						+ "最多128个字节大小的字符组成，"
						+ "并且不能包含控制字符和单，双引号。";
				throw new IllegalArgumentException(_msg);
			}
		}
	}

	/*
	 * 验证日志操作组描述。
	 */
	public String _getLogBehaviorDesc(String value) {
		if (value == null) {
			// 描述信息可以为空值。
			return "";
		} else {
			// 去掉起首和结尾空白。
			String _v = value.trim();
			int _bytes = _v.getBytes().length;
			// 检查字符串长度。
			if (_bytes <= 255) {
				return _v;
			} else {
				String _msg = "对不起,操作组描述应该由最多255"
						+ "个字节大小的字符组成";
				throw new IllegalArgumentException(_msg);
			}
		}
	}

	/*
	 * 验证用户名。
	 */
	public String _getLoginName(String value) {
		if (value == null) {
			String _msg = "对不起,用户名应该由至少1个，最多32个字节大小的字符组成，"
					+ "并且只能包括：数字，英文字母（大小写均可）和下划线。";
			throw new IllegalArgumentException(_msg);
		} else {
			// 去掉起首和结尾空白。
			String _v = value.trim();
			// 检查字符串合法性。
			if (ourLoginNamePattern.matcher(_v).matches()) {
				// The pattern allows ASCII letters, digits, underscore, '.' and '@'. Each of these
				// is one byte in an ASCII-compatible charset, so the 32-byte limit is 32
				// characters.
				int _bytes = _v.getBytes().length;
				// 检查字符串长度。
				if (_bytes <= 32) {
					return _v;
				} else {
					String _msg = "对不起,用户名应该由至少1个，最多32个字节大小的字符组成，"
							+ "并且只能包括：数字，英文字母（大小写均可）和下划线。";
					throw new IllegalArgumentException(_msg);
				}
			} else {
				String _msg = "对不起,用户名应该由至少1个，最多32个字节大小的字符组成，"
						+ "并且只能包括：数字，英文字母（大小写均可）和下划线。";
				throw new IllegalArgumentException(_msg);
			}
		}
	}
}
