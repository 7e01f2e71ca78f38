package com.renrirex.epass2.base;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpSession;

/**
 * This class provides constants for skin
 * (template-based user interface)
 */

public final class SkinGlobals {
	//admin console login admin's token
	private static final String TOKEN_SESSION_ATTRIBUTE_NAME = "epass.admin.token";
	//admin console login admin's password
	private static final String PASSWORD_SESSION_ATTRIBUTE_NAME = "epass.admin.password";
	//admin console login admin's UserType
	private static final String USER_TYPE_SESSION_ATTRIBUTE_NAME = "epass.user.type";
	//admin console home page
	private static final String INDEX_PAGE = "/epass2/index.jsp";

	//portal login user's token
	private static final String PORTAL_TOKEN_SESSION_ATTRIBUTE_NAME = "epass.admin.token";
	//portal home page
	private static final String PORTAL_INDEX_PAGE = "/epass2/portal/index.jsp";

	//current chosen AppSystem in admin console
	public static final String CURRENT_APPSYSTEM_ID = "epass.admin.sidebar.appsystems.curr_appsystem_id";

	//current chosen Module in admin console
	public static final String CURRENT_MODULE_ID = "epass.admin.sidebar.appsystems.curr_module_id";

	//current chosen Resource in admin console
	public static final String CURRENT_RESOURCE_ID = "epass.admin.sidebar.appsystems.curr_res_id";

	//current chosen Element in admin console
	public static final String CURRENT_ELEMENT_ID = "epass.admin.sidebar.appsystems.res.curr_elem_id";

	//current InnerGroup in admin console
	public static final String CURRENT_INNER_GROUP_ID = "epass.admin.sidebar.organizations.curr_inner_group_id";

	//current org in admin console
	public static final String CURRENT_ORG_ID = "epass.admin.sidebar.organizations.curr_org_id";

	//current chosen permission-tree in admin console
	public static final String CURRENT_TMPL_TREE_ID = "epass.admin.sidebar.appsystems.curr_tmpl_tree_id";

	//current chosen role in admin console
	public static final String CURRENT_ROLE_ID = "epass.admin.sidebar.info.current_role_id";

	//current chosen user in admin console
	public static final String CURRENT_USER_ID = "epass.admin.sidebar.users.curr_user_id";

	//current group in admin console
	public static final String CURRENT_GROUP_ID = "epass.admin.sidebar.groups.curr_group_id";

	private static List ALL_SESSION_ATTRIBUTES = new ArrayList();

	static {
		ALL_SESSION_ATTRIBUTES.add(CURRENT_APPSYSTEM_ID);
		ALL_SESSION_ATTRIBUTES.add(CURRENT_MODULE_ID);
		ALL_SESSION_ATTRIBUTES.add(CURRENT_RESOURCE_ID);
		ALL_SESSION_ATTRIBUTES.add(CURRENT_ELEMENT_ID);

		ALL_SESSION_ATTRIBUTES.add(CURRENT_INNER_GROUP_ID);
		ALL_SESSION_ATTRIBUTES.add(CURRENT_ORG_ID);

		ALL_SESSION_ATTRIBUTES.add(CURRENT_TMPL_TREE_ID);

		ALL_SESSION_ATTRIBUTES.add(CURRENT_ROLE_ID);

		ALL_SESSION_ATTRIBUTES.add(CURRENT_USER_ID);
		ALL_SESSION_ATTRIBUTES.add(CURRENT_GROUP_ID);
	}

	/**
	 * 向使用此类的外部提供获取admin console缺省登录用户token的方法
	 * 
	 * @return String
	 */
	public static String getTokenSessionAttributeName() {
		return TOKEN_SESSION_ATTRIBUTE_NAME;
	}

	/**
	 * 向使用此类的外部提供获取admin console缺省登录用户密码的方法
	 * 
	 * @return String
	 */
	public static String getPasswordSessionAttributeName() {
		return PASSWORD_SESSION_ATTRIBUTE_NAME;
	}

	/**
	 * 向使用此类的外部提供获取admin console缺省登录用户类型的方法
	 * 
	 * @return String
	 */
	public static String getUserTypeSessionAttributeName() {
		return USER_TYPE_SESSION_ATTRIBUTE_NAME;
	}

	/**
	 * 向使用此类的外部提供获取admin console缺省首页的方法
	 * 
	 * @return String
	 */
	public static String getIndexPage() {
		return INDEX_PAGE;
	}

	/**
	 * 向使用此类的外部提供获取portal缺省登录用户token的方法
	 * 
	 * @return String
	 */
	public static String getPortalTokenSessionAttributeName() {
		return PORTAL_TOKEN_SESSION_ATTRIBUTE_NAME;
	}

	/**
	 * 向使用此类的外部提供获取portal缺省首页的方法
	 * 
	 * @return String
	 */
	public static String getPortalIndexPage() {
		return PORTAL_INDEX_PAGE;
	}

	public static void setHotLink(HttpSession session, String attribute_name,
			Object attribute_value) {
		if (session == null)
			return;

		processSession(session);

		session.setAttribute(attribute_name, attribute_value);
	}

	private static void processSession(HttpSession session) {
		if (session == null)
			return;

		for (int i = 0; i < ALL_SESSION_ATTRIBUTES.size(); i++) {
			session.removeAttribute((String) ALL_SESSION_ATTRIBUTES.get(i));
		}
	}
}
