package com.renrirex.epass2.lang.chinese;

import com.renrirex.epass2.lang.EpassStringsManager;

/**
 * 专用于epass的系统级常文本获取器的中文实现。
 */
public class ChineseEpassStringsManager extends EpassStringsManager {

    //此部分是扩展属性(含自定义扩展属性)管理用到的显示文本
    public static final String IN_CASE_OF_SOME_ORGANIZATION_HAS_SET_CUSTOM_VALUE = "如果有其他组织机构对私有扩展属性赋了值";
    /**
     * These are compile-time constants, so other classes get the text copied in when they are
     * compiled; an edited value only shows up there once those classes are recompiled. Being
     * static, a field of the same name in EpassStringsManager is hidden rather than overridden, so
     * the text read depends on which class the access names.
     */
    public static final String IN_CASE_OF_SOME_INNER_GROUP_HAS_SET_CUSTOM_VALUE = "如果有其他内部组对私有扩展属性赋了值";
    public static final String IN_CASE_OF_SOME_APP_SYSTEM_HAS_SET_CUSTOM_VALUE = "如果有其他应用系统对私有扩展属性赋了值";
    public static final String IN_CASE_OF_SOME_RESOURCE_HAS_SET_CUSTOM_VALUE = "如果有其他资源对私有扩展属性赋了值";
    public static final String IN_CASE_OF_SOME_ELEMENT_HAS_SET_CUSTOM_VALUE = "如果有其他元素对私有扩展属性赋了值";
    public static final String IN_CASE_OF_SOME_MODULE_HAS_SET_CUSTOM_VALUE = "如果有其他资源组合对私有扩展属性赋了值";
    public static final String IN_CASE_OF_SOME_TMPL_TREE_HAS_SET_CUSTOM_VALUE = "如果有其他模板树对私有扩展属性赋了值";
    public static final String IN_CASE_OF_SOME_TTNODE_HAS_SET_CUSTOM_VALUE = "如果有其他模板树结点对私有扩展属性赋了值";
    /**
     * The groups from here on hold one entry per entity kind, in the same order: user, group,
     * organization, inner group, app system, resource, element, module, template tree, tree node.
     * The IN_CASE group above starts at organization. A new entity kind needs an entry in every
     * group.
     */
    public static final String TRANSFER_USER_EXTEND_ATTRIBUTE_TO_CUSTOM = "将用户扩展属性转化为用户私有扩展属性";
    public static final String TRANSFER_GROUP_EXTEND_ATTRIBUTE_TO_CUSTOM = "将群组扩展属性转化为群组私有扩展属性";
    public static final String TRANSFER_ORG_EXTEND_ATTRIBUTE_TO_CUSTOM = "将组织机构扩展属性转化为组织机构私有扩展属性";
    public static final String TRANSFER_INNER_GROUP_EXTEND_ATTRIBUTE_TO_CUSTOM = "将组织机构内部组扩展属性转化为组织机构内部组私有扩展属性";
    public static final String TRANSFER_APPSYSTEM_EXTEND_ATTRIBUTE_TO_CUSTOM = "将应用系统扩展属性转化为应用系统私有扩展属性";
    public static final String TRANSFER_RESOURCE_EXTEND_ATTRIBUTE_TO_CUSTOM = "将资源扩展属性转化为资源私有扩展属性";
    public static final String TRANSFER_ELEMENT_EXTEND_ATTRIBUTE_TO_CUSTOM = "将元素扩展属性转化为元素私有扩展属性";
    /**
     * Module entries use the same term as MODULE_SEARCH and MODULE_NOT_FOUND_PLEASE_USE_SEARCHER,
     * so renaming it means changing all of them.
     */
    public static final String TRANSFER_MODULE_EXTEND_ATTRIBUTE_TO_CUSTOM = "将资源组合扩展属性转化为资源组合私有扩展属性";
    public static final String TRANSFER_TMPL_TREE_EXTEND_ATTRIBUTE_TO_CUSTOM = "将模板树扩展属性转化为模板树私有扩展属性";
    public static final String TRANSFER_TTNODE_EXTEND_ATTRIBUTE_TO_CUSTOM = "将模板树结点扩展属性转化为结点私有扩展属性";
    public static final String AUTO_DELETE_USER_EXTEND_ATTRIBUTE = "自动删除用户扩展属性";
    public static final String AUTO_DELETE_GROUP_EXTEND_ATTRIBUTE = "自动删除群组扩展属性";
    public static final String AUTO_DELETE_ORG_EXTEND_ATTRIBUTE = "自动删除组织机构扩展属性";
    public static final String AUTO_DELETE_INNER_GROUP_EXTEND_ATTRIBUTE = "自动删除组织机构内部组扩展属性";
    public static final String AUTO_DELETE_APPSYSTEM_EXTEND_ATTRIBUTE = "自动删除应用系统扩展属性";
    public static final String AUTO_DELETE_RESOURCE_EXTEND_ATTRIBUTE = "自动删除资源扩展属性";
    public static final String AUTO_DELETE_ELEMENT_EXTEND_ATTRIBUTE = "自动删除元素扩展属性";
    public static final String AUTO_DELETE_MODULE_EXTEND_ATTRIBUTE = "自动删除资源组合扩展属性";
    public static final String AUTO_DELETE_TMPL_TREE_EXTEND_ATTRIBUTE = "自动删除模板树扩展属性";
    public static final String AUTO_DELETE_TTNODE_EXTEND_ATTRIBUTE = "自动删除模板树结点扩展属性";
    public static final String AUTO_DELETE_ALL_OTHER_USER_CUSTOM_EXTEND_ATTRIBUTE = "自动删除其他用户私有扩展属性";
    public static final String AUTO_DELETE_ALL_OTHER_GROUP_CUSTOM_EXTEND_ATTRIBUTE = "自动删除其他群组私有扩展属性";
    public static final String AUTO_DELETE_ALL_OTHER_ORGANIZATION_CUSTOM_EXTEND_ATTRIBUTE = "自动删除其他组织机构私有扩展属性";
    public static final String AUTO_DELETE_ALL_OTHER_INNER_GROUP_CUSTOM_EXTEND_ATTRIBUTE = "自动删除其他组织机构内部组私有扩展属性";
    public static final String AUTO_DELETE_ALL_OTHER_APP_SYSTEM_CUSTOM_EXTEND_ATTRIBUTE = "自动删除其他应用系统私有扩展属性";
    public static final String AUTO_DELETE_ALL_OTHER_RESOURCE_CUSTOM_EXTEND_ATTRIBUTE = "自动删除其他资源私有扩展属性";
    public static final String AUTO_DELETE_ALL_OTHER_ELEMENT_CUSTOM_EXTEND_ATTRIBUTE = "自动删除其他元素私有扩展属性";
    public static final String AUTO_DELETE_ALL_OTHER_MODULE_CUSTOM_EXTEND_ATTRIBUTE = "自动删除其他资源组合私有扩展属性";
    public static final String AUTO_DELETE_ALL_OTHER_TMPL_TREE_CUSTOM_EXTEND_ATTRIBUTE = "自动删除其他模板树私有扩展属性";
    public static final String AUTO_DELETE_ALL_OTHER_TTNODE_CUSTOM_EXTEND_ATTRIBUTE = "自动删除其他模板树结点私有扩展属性";
    /**
     * Unlike the AUTO_DELETE_ALL_OTHER entries, this single text serves every entity kind.
     */
    public static final String ONLY_DELETE_SELF_CUSTOM_EXTEND_ATTRIBUTE = "仅删除自身的私有扩展属性";

    // 导入流程显示字符
    public static final String IMPORT_USER = "导入用户";

    //用到了epass搜索器的功能域的显示文本
    public static final String USER_SEARCH = "用户搜索";
    public static final String GROUP_SEARCH = "群组搜索";
    public static final String ORG_INNER_GROUP_SEARCH = "组织机构内部组搜索";
    public static final String APP_SYSTEM_SEARCH = "应用系统搜索";
    public static final String RESOURCE_SEARCH = "资源搜索";
    public static final String ELEMENT_SEARCH = "元素搜索";
    public static final String MODULE_SEARCH = "资源组合搜索";

    //搜索器显示文本
    public static final String ADVANCED_SEARCH = "高级搜索";
    public static final String NOT_SET_SEARCH_VALUE = "对不起, 您还没有设置搜索值";

    //审计查询的显示文本
    public static final String LOG_TYPE = "操作类型";
    /**
     * This label repeats LOG_TYPE's text literally rather than building on it, so a change to one
     * must be copied to the other.
     */
    public static final String LOG_TYPE_RELATED_OBJ_INFO = "操作类型[相关对象信息]";
    public static final String ALL_ELEM = "全部元素";
    public static final String ALL_RESOURCE = "全部资源";

    //在根据ID找不到环境后用来提示用户的显示文本

    /**
     * 在根据用户ID查找用户不到而要向用户提示可能要用到的搜索程序时使用
     */
    public static final String USER_NOT_FOUND_PLEASE_USE_SEARCHER = "对不起,没有您要找的用户!你可以试用下面的搜索器来寻找相关用户";

    /**
     * 在根据群组ID查找群组不出来而要向用户提示可能要用到的搜索程序时使用
     */
    public final static String GROUP_NOT_FOUND_PLEASE_USE_SEARCHER = "对不起,没有您要找的群组!你可以试用下面的搜索器来寻找相关群组";

    /**
     * 在根据组织机构ID查找组织机构不出来而要向用户提示可能要用到的搜索程序时使用
     */
    public final static String ORG_NOT_FOUND_PLEASE_USE_SEARCHER = "对不起,没有您要找的组织机构!你可以试用下面的搜索器来寻找相关组织机构";

    /**
     * 在根据组织机构内部组ID查找组织机构内部组不出来而要向用户提示可能要用到的搜索程序时使用
     */
    public final static String ORG_INNER_GROUP_NOT_FOUND_PLEASE_USE_SEARCHER = "对不起,没有您要找的组织机构内部组!你可以试用下面的搜索器来寻找相关组织机构内部组";

    /**
     * 在根据应用系统ID查找应用系统不出来而要向用户提示可能要用到的搜索程序时使用
     */
    public final static String APP_SYSTEM_NOT_FOUND_PLEASE_USE_SEARCHER = "对不起,没有您要找的应用系统!你可以试用下面的搜索器来寻找相关应用系统";

    /**
     * 在根据资源ID查找资源不出来而要向用户提示可能要用到的搜索程序时使用
     */
    public final static String RESOURCE_NOT_FOUND_PLEASE_USE_SEARCHER = "对不起,没有您要找的资源!你可以试用下面的搜索器来寻找相关资源";

    /**
     * 在根据元素ID查找元素不出来而要向用户提示可能要用到的搜索程序时使用
     */
    public final static String ELEMENT_NOT_FOUND_PLEASE_USE_SEARCHER = "对不起,没有您要找的元素!你可以试用下面的搜索器来寻找相关元素";

    /**
     * 在根据资源组合ID查找资源组合不出来而要向用户提示可能要用到的搜索程序时使用
     */
    public final static String MODULE_NOT_FOUND_PLEASE_USE_SEARCHER = "对不起,没有您要找的资源组合!你可以试用下面的搜索器来寻找相关资源组合";

    //有关群组管理的信息
    public static final String VIOLATE_GROUP_MIN_ADMINS_LIMITATION_PROMPT
            = "当前群组的管理员数已经达到系统设置的最小值，您不能再删除管理员了。";
    /**
     * The minimum prompt says removal is refused, while this one says only the users over the
     * limit are left out, not the whole selection.
     */
    public static final String VIOLATE_GROUP_MAX_ADMINS_LIMITATION_PROMPT
            = "您选择要添加为群组管理员的用户数超过了系统设置的群组管理员最大数限制。超出的用户将不被添加为管理员。";
    /**
     * The SOME form is for a selection that partly overlaps the existing admins; the ALL form is
     * for one where every user already is an admin. The member pair below and the organization
     * pair follow the same split.
     */
    public static final String SOME_USERS_ALREADY_ARE_GROUP_ADMIN_PROMPT
            = "您选择要添加为群组管理员的用户中有些已经是群组管理员了，这些用户不会被重复添加为群组管理员。";
    public static final String ALL_USERS_ALREADY_ARE_GROUP_ADMIN_PROMPT
            = "您选择要添加为群组管理员的用户已经是群组管理员了，这些用户不会被重复添加为群组管理员。";

    public static final String SOME_USERS_ALREADY_ARE_GROUP_MEMBER_PROMPT
            = "您选择要添加为群组成员的用户中有些已经是群组成员了，这些用户不会被重复添加为群组成员。";
    public static final String ALL_USERS_ALREADY_ARE_GROUP_MEMBER_PROMPT
            = "您选择要添加为群组成员的用户已经是群组成员了，这些用户不能被重复添加为群组成员。";

    //有关组织机构管理的信息
    public static final String SOME_USERS_ALREADY_ARE_ORG_MEMBERS_PROMPT
            = "您选择添加为组织机构成员的用户中，有些已经是组织机构的成员了，这些用户不能被重复添加到组织机构。";
    public static final String ALL_USERS_ALREADY_ARE_ORG_MEMBERS_PROMPT
            = "您选择添加为组织机构成员的用户已经是组织机构的成员了，这些用户不能被重复添加到组织机构。";

}
