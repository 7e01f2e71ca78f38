package com.renrirex.epass2.lang.chinese;

import com.renrirex.epass2.lang.EpassStringsManager;

// Getters that return Chinese validation error messages for system parameters, types, users,
// groups, organizations, application systems, resources, elements and modules.
public class ChineseEpassStringsManager extends EpassStringsManager{

    /**
     * 获取系统参数的“键名”无效的提示信息
     * @return     系统参数的“键名”无效的提示信息的内容
     */
    public String getInvalidSystemParamKeyName(){
        // Both parts are string literals, so the joined text is a compile-time constant and every
        // call returns the same interned String. No new string is built per call, and the same
        // holds for every getter here.
        String invalidSysParamKeyMsg="对不起,系统参数键名应该由至少1个，最多64个字节大小的字符组成，允许的字符包括："
                +"数字，英文字母（大小写均可）和下划线。";

        return invalidSysParamKeyMsg;
    }

    /**
     * 获取系统参数的“键值”无效的提示信息
     * @return     系统参数的“键值”无效的提示信息的内容
     */
    public String getInvalidSystemParamKeyValue(){
        // Value messages state only an upper bound of 255, while the key message also requires at
        // least one character, so an empty value fits this text.
        String invalidSysParamValMsg="对不起,系统参数键值应该由最多255个字节大小的字符组成。";

        return invalidSysParamValMsg;
    }

    /**
     * 获取类型的“名称”无效的提示信息
     * @return     类型的“名称”无效的提示信息的内容
     */
    public String getInvalidTypeName(){
        String invalidTypeNameMsg="对不起,类型名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

        return invalidTypeNameMsg;
    }

    /**
     * 获取类型的“描述”无效的提示信息
     * @return     类型的“描述”无效的提示信息的内容
     */
    public String getInvalidTypeDesc(){
        String invalidTypeDescMsg="对不起,类型描述应该由最多255个字节大小的字符组成。";

        return invalidTypeDescMsg;
    }

    /**
     * 获取用户“登录名”无效的提示信息
     * @return      用户“登录名”无效的提示信息的内容
     */
    public String getInvalidLoginName(){
        String invalidLoginNameMsg="对不起,用户名应该由至少1个，最多32个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

        return invalidLoginNameMsg;
    }

    /**
     * 获取用户“姓名”无效的提示信息
     * @return      用户“姓名”无效的提示信息的内容
     */
    public String getInvalidPersonalName(){
        String invalidPersonalNameMsg="对不起,用户姓名应该由至少一个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

        return invalidPersonalNameMsg;
    }

    /**
     * 获取用户“姓名拼音”无效的提示信息
     * @return      用户“姓名拼音”无效的提示信息的内容
     */
    public String getInvalidNamePinYin(){
        // No lower bound is stated here, unlike the personal name message, which requires at least
        // one character.
        String invalidNamePinYinMsg="对不起,用户姓名拼音应该由最多64个字节大小的下列字符组成：英文字母（大小写均可）、空格。";

        return invalidNamePinYinMsg;
    }

    /**
     * 获取用户“描述”无效的提示信息
     * @return      用户“描述”无效的提示信息的内容
     */
    public String getInvalidUserDesc(){
        String invalidUserDescMsg="对不起,用户描述应该由最多255个字节大小的字符组成。";

        return invalidUserDescMsg;
    }

    /**
     * 获取用户“帐号失效原因”无效的提示信息
     * @return      用户“帐号失效原因”无效的提示信息的内容
     */
    public String getInvalidUserInvalidCause(){
        String invalidUserInvalidCauseMsg="对不起,用户帐号失效原因描述应该由最多255个字节大小的字符组成。";

        return invalidUserInvalidCauseMsg;
    }

    /**
     * 获取用户“职位”无效的提示信息
     * @return      用户“职位”无效的提示信息的内容
     */
    public String getInvalidPositionCode(){
        // Both ends of the range are inclusive, so 100 codes in all, 0 through 99.
        String invalidPositionCodeMsg="对不起,用户职位代码取值应该介于0到99之间，包括0和99。";

        return invalidPositionCodeMsg;
    }

    /**
     * 获取用户“身份证号码”无效的提示信息
     * @return      用户“身份证号码”无效的提示信息的内容
     */
    public String getInvalidIDCardNumber(){
        String invalidIDCardNumberMsg="对不起,身份证号码应该由最多24个下列字符组成："
                +"数字、“*”、“#”";

        return invalidIDCardNumberMsg;
    }

    /**
     * 获取用户“电子邮件”无效的提示信息
     * @return      用户“电子邮件”无效的提示信息的内容
     */
    public String getInvalidEmail(){
        String invalidEmailMsg="对不起,电子邮件只能由最多64个下列字符组成："
                +"英文字母（大小写均可）、数字、“.”、“@”、“_”、“-”、“~”、“#”，"
                +"并且不能以“@”打头，而且必须包含字符“@”。";

        return invalidEmailMsg;
    }

    /**
     * 获取用户“商务电话”无效的提示信息
     * @return      用户“商务电话”无效的提示信息的内容
     */
    public String getInvalidBusinessPhone(){
        String invalidBusinessPhoneMsg="对不起,商务电话只能由最多24个下列字符组成："
                +"数字，空格、“-”、“#”";

        return invalidBusinessPhoneMsg;
    }

    /**
     * 获取用户“住宅电话”无效的提示信息
     * @return      用户“住宅电话”无效的提示信息的内容
     */
    public String getInvalidHomePhone(){
        String invalidHomePhoneMsg="对不起,住宅电话只能由最多24个下列字符组成："
                +"数字，空格、“-”、“#”";

        return invalidHomePhoneMsg;
    }

    /**
     * 获取用户“移动电话”无效的提示信息
     * @return      用户“移动电话”无效的提示信息的内容
     */
    public String getInvalidMobilePhone(){
        // Unlike the business and home phone messages, this one allows digits only, with no
        // spaces, "-" or "#".
        String invalidMobilePhoneMsg="对不起,移动电话只能由最多24个数字组成。";

        return invalidMobilePhoneMsg;
    }

    /**
     * 获取用户“密码”无效的提示信息
     * @return      用户“密码”无效的提示信息的内容
     */
    public String getInvalidPassword(){
        // Only a lower bound and the no-space rule are stated; the text gives no maximum length
        // for passwords.
        String invalidPwdMsg="对不起,用户口令应该由至少1个单字节字符组成，并且不能包含任何空格。";

        return invalidPwdMsg;
    }

    /**
     * 获取群组“标签”无效的提示信息
     * @return      群组“标签”无效的提示信息的内容
     */
    public String getInvalidGroupLabel(){
        String invalidGroupLabelMsg="对不起,群组标签应该由至少1个，最多32个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

        return invalidGroupLabelMsg;
    }

    /**
     * 获取群组“名称”无效的提示信息
     * @return      群组“名称”无效的提示信息的内容
     */
    public String getInvalidGroupName(){
        String invalidGroupNameMsg="对不起,群组名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

        return invalidGroupNameMsg;
    }

    /**
     * 获取群组“描述”无效的提示信息
     * @return      群组“描述”无效的提示信息的内容
     */
    public String getInvalidGroupDesc(){
        String invalidGroupDescMsg="对不起,群组描述应该由最多255个字节大小的字符组成。";

        return invalidGroupDescMsg;
    }

    /**
     * 获取组织机构“标签”无效的提示信息
     * @return      组织机构“标签”无效的提示信息的内容
     */
    public String getInvalidOrgLabel(){
        String invalidOrgLabelMsg="对不起,组织机构标签应该由至少1个，最多32个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

        return invalidOrgLabelMsg;
    }

    /**
     * 获取组织机构“名称”无效的提示信息
     * @return      组织机构“名称”无效的提示信息的内容
     */
    public String getInvalidOrgName(){
        String invalidOrgNameMsg="对不起,组织机构名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

        return invalidOrgNameMsg;
    }

    /**
     * 获取组织机构“描述”无效的提示信息
     * @return      组织机构“描述”无效的提示信息的内容
     */
    public String getInvalidOrgDesc(){
        String invalidOrgDescMsg="对不起,组织机构描述应该由最多255个字节大小的字符组成。";

        return invalidOrgDescMsg;
    }

    /**
     * 获取组织机构“代码”无效的提示信息
     * @return      组织机构“代码”无效的提示信息的内容
     */
    public String getInvalidOrgCode(){
        String invalidOrgCodeMsg="对不起,组织机构代码应该由最多32个字节大小的字符组成。";

        return invalidOrgCodeMsg;
    }

    /**
     * 获取组织机构“地址”无效的提示信息
     * @return      组织机构“地址”无效的提示信息的内容
     */
    public String getInvalidOrgLocation(){
        String invalidOrgLocationMsg="对不起,组织机构地址应该由最多128个字节大小的字符组成。";

        return invalidOrgLocationMsg;
    }

    /**
     * 获取组织机构“通信邮编”无效的提示信息
     * @return      组织机构“通信邮编”无效的提示信息的内容
     */
    public String getInvalidOrgPostalCode(){
        // Postal codes allow up to 16 characters: digits, spaces and "#". Unlike the phone and fax
        // messages, "-" is not listed.
        String invalidOrgPostalCodeMsg="对不起,组织机构通信邮编应该由最多16个下列字符组成："
                +"数字、空格、“#”。";

        return invalidOrgPostalCodeMsg;
    }

    /**
     * 获取组织机构“联系电话”无效的提示信息
     * @return      组织机构“联系电话”无效的提示信息的内容
     */
    public String getInvalidOrgPhone(){
        String invalidOrgPhoneMsg="对不起,组织机构联系电话只能由最多24个下列字符组成："
                +"数字，空格、“-”、“#”";

        return invalidOrgPhoneMsg;
    }

    /**
     * 获取组织机构“传真”无效的提示信息
     * @return      组织机构“传真”无效的提示信息的内容
     */
    public String getInvalidOrgFax(){
        String invalidOrgFaxMsg="对不起,组织机构传真只能由最多24个下列字符组成："
                +"数字，空格、“-”、“#”";

        return invalidOrgFaxMsg;
    }

    /**
     * 获取组织机构内部组“标签”无效的提示信息
     * @return      组织机构内部组“标签”无效的提示信息的内容
     */
    public String getInvalidOrgInnerGroupLabel(){
        // This label message speaks of single-byte characters, where the group and organization
        // label messages say byte-sized characters; the bound of 32 is the same.
        String invalidOrgInnerGroupLabelMsg="对不起,组织机构内部组标签应该由至少1个，最多32个单字节字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

        return invalidOrgInnerGroupLabelMsg;
    }

    /**
     * 获取组织机构内部组“名称”无效的提示信息
     * @return      组织机构内部组“名称”无效的提示信息的内容
     */
    public String getInvalidOrgInnerGroupName(){
        String invalidOrgInnerGroupNameMsg="对不起,组织机构内部组名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

        return invalidOrgInnerGroupNameMsg;
    }

    /**
     * 获取组织机构内部组“描述”无效的提示信息
     * @return      组织机构内部组“描述”无效的提示信息的内容
     */
    public String getInvalidOrgInnerGroupDesc(){
        String invalidOrgInnerGroupDescMsg="对不起,组织机构内部组描述应该由最多255个字节大小的字符组成。";

        return invalidOrgInnerGroupDescMsg;
    }

    /**
     * 获取应用系统“标签”无效的提示信息
     * @return      应用系统“标签”无效的提示信息的内容
     */
    public String getInvalidAppSystemLabel(){
        // The application system label bound stated here is 255 single-byte characters, against 32
        // for group, organization and element labels. Nothing in this class checks a value, so a
        // changed limit means editing this text by hand.
        String invalidAppSystemLabelMsg="对不起,应用（子）系统标签应该由至少1个，最多255个单字节字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

        return invalidAppSystemLabelMsg;
    }

    /**
     * 获取应用系统“名称”无效的提示信息
     * @return      应用系统“名称”无效的提示信息的内容
     */
    public String getInvalidAppSystemName(){
        String invalidAppSystemNameMsg="对不起,应用（子）系统名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

        return invalidAppSystemNameMsg;
    }

    /**
     * 获取应用系统“描述”无效的提示信息
     * @return      应用系统“描述”无效的提示信息的内容
     */
    public String getInvalidAppSystemDesc(){
        String invalidAppSystemDescMsg="对不起,应用（子）系统描述应该由最多255个字节大小的字符组成。";

        return invalidAppSystemDescMsg;
    }

    /**
     * 获取应用系统“入口”无效的提示信息
     * @return      应用系统“入口”无效的提示信息的内容
     */
    public String getInvalidAppSystemEntry(){
        String invalidAppSystemEntryMsg="对不起,应用（子）系统入口应该由最多255个字节大小的字符组成。";

        return invalidAppSystemEntryMsg;
    }

    /**
     * 获取资源“标签”无效的提示信息
     * @return      资源“标签”无效的提示信息的内容
     */
    public String getInvalidResourceLabel(){
        // The escaped \" and \\ in this literal reach the user as a plain double quote and a
        // single backslash, so the excluded set reads / * | < > ? : ' " \. Keep both escapes when
        // editing the list, or the literal ends early or shows a stray backslash.
        String invalidResourceLabelMsg="对不起,资源标签应该由至少1个，最多255个单字节字符组成，"
                +"允许的字符包括：数字，英文字母（大小写均可），和标点符号（除去/*|<>?:'\"\\），"
                +"并且中间可以包含空格。";

        return invalidResourceLabelMsg;
    }

    /**
     * 获取资源“名称”无效的提示信息
     * @return      资源“名称”无效的提示信息的内容
     */
    public String getInvalidResourceName(){
        String invalidResourceNameMsg="对不起,资源名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

        return invalidResourceNameMsg;
    }

    /**
     * 获取资源“描述”无效的提示信息
     * @return      资源“描述”无效的提示信息的内容
     */
    public String getInvalidResourceDesc(){
        String invalidResourceDescMsg="对不起,资源描述应该由最多255个字节大小的字符组成。";

        return invalidResourceDescMsg;
    }

    /**
     * 获取资源“访问入口”无效的提示信息
     * @return      资源“访问入口”无效的提示信息的内容
     */
    public String getInvalidResourceAccessEntry(){
        String invalidResourceAccessEntryMsg="对不起,资源访问入口应该由最多255个字节大小的字符组成。";

        return invalidResourceAccessEntryMsg;
    }

    /**
     * 获取元素“标签”无效的提示信息
     * @return      元素“标签”无效的提示信息的内容
     */
    public String getInvalidElementLabel(){
        String invalidElementLabelMsg="对不起,元素标签应该由至少1个，最多32个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

        return invalidElementLabelMsg;
    }

    /**
     * 获取元素“名称”无效的提示信息
     * @return      元素“名称”无效的提示信息的内容
     */
    public String getInvalidElementName(){
        String invalidElementNameMsg="对不起,元素名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

        return invalidElementNameMsg;
    }

    /**
     * 获取元素“描述”无效的提示信息
     * @return      元素“描述”无效的提示信息的内容
     */
    public String getInvalidElementDesc(){
        String invalidElementDescMsg="对不起,元素描述应该由最多255个字节大小的字符组成。";

        return invalidElementDescMsg;
    }

    /**
     * 获取资源组合“标签”无效的提示信息
     * @return      资源组合“标签”无效的提示信息的内容
     */
    public String getInvalidModuleLabel(){
        // Module labels are described with the 255 bound of application system labels rather than
        // the 32 of element labels, and with byte-sized rather than single-byte characters.
        String invalidModuleLabelMsg="对不起,资源组合标签应该由至少1个，最多255个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";

        return invalidModuleLabelMsg;
    }

    /**
     * 获取资源组合“名称”无效的提示信息
     * @return      资源组合“名称”无效的提示信息的内容
     */
    public String getInvalidModuleName(){
        String invalidModuleNameMsg="对不起,资源组合名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";

        return invalidModuleNameMsg;
    }

    /**
     * 获取资源组合“描述”无效的提示信息
     * @return      资源组合“描述”无效的提示信息的内容
     */
    public String getInvalidModuleDesc(){
        String invalidModuleDescMsg="对不起,资源组合描述应该由最多255个字节大小的字符组成。";

        return invalidModuleDescMsg;
    }
}
