/*
 * Validates a password before returning the coded form produced by DefaultValidityManager. Length
 * bounds and an optional regular expression are read lazily from the initial ReflectionConfig
 * under minlength, maxlength and pattern, then kept in fields. A rejected password raises
 * IllegalArgumentException whose message is the configured description. Configuration errors are
 * logged and fall back to the built-in 1..255 range or to no pattern check.
 */
package com.renrirex.epass2.validity.realization;

import com.renrirex.epass2.util.ReflectionConfig;

import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class StrictPasswordValidityManager extends DefaultValidityManager {

    private static final int MIN_PWD_LENGTH = 1;
    private static final int MAX_PWD_LENGTH = 255;
    private static final Logger ourLogger = Logger.getLogger(StrictPasswordValidityManager.class);

    private static final String PARAM_MIN_LENGTH = "minlength";
    private static final String PARAM_MAX_LENGTH = "maxlength";
    private static final String PARAM_PATTERN = "pattern";

    private int myMinLenth = MIN_PWD_LENGTH;
    private String myMinLengthDesc;
    private int myMaxLenth = MAX_PWD_LENGTH;
    private String myMaxLengthDesc;
    private Pattern myPattern;
    private String myPatternDesc;

    public String _getCodedPassword(String value) {
    	//就是验证密码合法再返回密码值,如果不合法，就抛出异常
        String coded_pwd = super._getCodedPassword(value);
        checkValidPassword(value);
        return coded_pwd;
    }

    private void checkValidPassword(String pwd) {
        checkLength(pwd);
        checkContent(pwd);
    }

    private void checkLength(String pwd) {
        // Example: minlength "6" parses to 6 > 1, so the field becomes 6 and later calls skip this
        // block; "1" or "0" leave it at 1, so the config is read again on every call.
        if (myMinLenth <= MIN_PWD_LENGTH) {//当变量值不合法或者小于限定值的时候，从模型里面取值来给变量赋值
            try {
                ReflectionConfig config = getInitialConfig();
                int min_length = Integer.parseInt(config.getInitParameters(PARAM_MIN_LENGTH));
                if (min_length > MIN_PWD_LENGTH) {//取得的数据合法就赋值
                    myMinLenth = min_length;
                }
                myMinLengthDesc = config.getInitParameterDesc(PARAM_MIN_LENGTH);
            } catch (Exception ex) {
                ourLogger.error(ex.getMessage(), ex);
                myMinLenth = MIN_PWD_LENGTH;//不合法就赋代码里面的默认值
            }
        }
        
        // Mirrors the minimum: only a configured value below 255 is kept, so maxlength "300" is
        // ignored and reread each time.
        if (myMaxLenth >= MAX_PWD_LENGTH) {
            try {
                ReflectionConfig config = getInitialConfig();
                int max_length = Integer.parseInt(config.getInitParameters(PARAM_MAX_LENGTH));
                if (max_length < MAX_PWD_LENGTH) {
                    myMaxLenth = max_length;
                }
                myMaxLengthDesc = config.getInitParameterDesc(PARAM_MAX_LENGTH);
            } catch (Exception ex) {
                ourLogger.error(ex.getMessage(), ex);
                myMaxLenth = MAX_PWD_LENGTH;
            }
        }

        // Bounds are inclusive and counted on the trimmed value: with minimum 6, "  abcde  " trims
        // to length 5 and is rejected; a null password also fails here, before checkContent runs.
        if (pwd == null || pwd.trim().length() < myMinLenth) {
            throw new IllegalArgumentException(myMinLengthDesc);
        }
        if (pwd.trim().length() > myMaxLenth) {
            throw new IllegalArgumentException(myMaxLengthDesc);
        }
    }

    private void checkContent(String pwd) {
        if (myPattern == null) {//为空
            ReflectionConfig config = getInitialConfig();
            try {
                String pattern = config.getInitParameters(PARAM_PATTERN);//读取配置中的正则表达式，没有配置就不检查
                // A missing or blank pattern returns without caching anything, so the config is
                // consulted again on the next call.
                if (pattern == null || "".equals(pattern.trim())) {
                    return;
                }
                myPattern = Pattern.compile(pattern);
                myPatternDesc = config.getInitParameterDesc(PARAM_PATTERN);
            } catch (Exception ex) {
                ourLogger.error(ex.getMessage(), ex);
                myPattern = null;
                return;
            }
        }
        
        // matches() requires the whole untrimmed password to fit the pattern, unlike the trimmed
        // length checks.
        if (!myPattern.matcher(pwd).matches()) {//不匹配的时候，抛出异常
            throw new IllegalArgumentException(myPatternDesc);
        }
    }

}
