/*
 * Defines a user class whose members are the operators holding a post that one operation has been
 * assigned to. Only the operation ID is stored, and each query fetches the operation again through
 * the business domain manager. The query methods catch failures and turn them into false, an empty
 * or partial list, or the exception message. isInstance(IUser) resolves the platform user to an
 * operator and hands over to isInstance(Operator). The two listing methods walk the assigned
 * posts, then each post's business-unit posts, then their members.
 */
package com.renrirex.epass2.biz.userclass;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.biz.Operation;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.biz.restrict.BusinessUnitPostRestrictOperator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 操作授权人 。
 */

public class OperationAuthorizedPerson extends UserClassBase {
	private static final long serialVersionUID = -4494672646316391558L;
	private static final Logger ourLogger = Logger
			.getLogger(OperationAuthorizedPerson.class);
	/**
	 * The only per-instance state. Identity, equality and hash code are all derived from it, e.g.
	 * ID 42 gives identity "42" and hash 42.
	 */
	private long myOperationId = 0;

	public OperationAuthorizedPerson(final Operation opt) {
		myOperationId = opt.getID();
	}

	/**
	 * 构造函数。
	 * 
	 * @param identity
	 *            身份标识
	 */
	public OperationAuthorizedPerson(final String identity) {
		// A non-numeric identity such as "abc" makes parseLong throw NumberFormatException. Any
		// exception the manager raises for an unknown ID then leaves the constructor through
		// getOperation.
		myOperationId = Long.parseLong(identity);
		getOperation(); // verify the id.
	}

	/**
	 * 得到描述身份定义的字符串。
	 * 
	 * @return 得到的字符串
	 */
	public String getDesc() {
		try {
			Operation opt = getOperation();
			return " 授权用户[ " + opt.getDisplayName() + " / " + opt.getLabel() + "]";
		} catch (Exception ex) {
			// On failure the description is the exception's message, so callers always get a
			// string back instead of an exception.
			return ex.getMessage();
		}
	}

	/**
	 * 判断指定的操作人是否是身份定义的实例。
	 * 
	 * @param operator
	 *            指定的操作人
	 * @return 如果是则返回true，否则返回false
	 */
	public boolean isInstance(final Operator operator) {
		try {
			Operation opt = getOperation();
			// Holds Post objects, and the contains test below relies on Post's equality.
			List authPosts = opt.assignedPosts();
			List bu_posts = operator.getBusinessUnitPostsBelongTo();
			BusinessUnitPost bu_post = null;
			Post post = null;
			for (int i = 0; i < bu_posts.size(); i++) {
				// The inner try makes one unreadable business-unit post cost only a warning, so
				// the scan goes on to the operator's other posts.
				try {
					bu_post = (BusinessUnitPost) bu_posts.get(i);
					post = bu_post.getPost();
					// The first match wins. For example, if the operator sits in posts A and B and
					// the operation is assigned only to B, the method returns true on the second
					// pass.
					if (authPosts.contains(post)) {
						return true;
					}
				} catch (Exception postEx) {
					ourLogger.warn(postEx.getMessage());
					// continue the for loop
				}
			}
			return false;
		} catch (Exception ex) {
			// Failing to load the operation or the operator's posts gives false after an error
			// log.
			ourLogger.error(ex.getMessage(), ex);
			return false;
		}
	}

	/**
	 * 得到身份标识。
	 * 
	 * @return 得到的身份标识
	 */
	public String getIdentity() {
		return myOperationId + "";
	}

	/**
	 * 得到操作。
	 * 
	 * @return 操作
	 */
	public Operation getOperation() {
		// Nothing is cached, so each call goes to the manager again.
		return BusinessDomainFactory.getManager().getOperation(myOperationId);
	}

	public boolean equals(final Object obj) {
		if (obj instanceof OperationAuthorizedPerson) {
			OperationAuthorizedPerson temp = (OperationAuthorizedPerson) obj;
			// Compares identity strings, so objects built from an Operation and from the string of
			// its ID are equal.
			return getIdentity().equals(temp.getIdentity());
		} else {
			return false;
		}
	}

	public int hashCode() {
		// The cast keeps only the low 32 bits of the ID, so distinct IDs may share a hash, while
		// equal IDs still always do.
		return (int) myOperationId;
	}

	/**
	 * 判断指定的平台操作人是否是身份定义的实例。
	 * 
	 * @param user
	 *            指定的平台操作人
	 * @return 如果是则返回true，否则返回false
	 */
	public boolean isInstance(final IUser user) {
		try {
			// A failed operator lookup yields false without logging.
			Operator operator = BusinessDomainFactory.getManager().getOperator(user);
			return isInstance(operator);
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * 得到所有属于该身份定义的操作人。
	 */
	public List getAllInstance() {
		// The set removes an operator reached through several posts or units. The order of the
		// returned list is not defined.
		Set result = new HashSet();
		try {
			Operation opt = getOperation();
			List authPosts = opt.assignedPosts();
			int n = authPosts.size();
			BusinessUnitPost buPost = null;
			Post post = null;
			for (int i = 0; i < n; i++) {
				post = (Post) authPosts.get(i);
				if (ourLogger.isInfoEnabled())
					ourLogger.info("Get Post[" + post.getLabel() + "].");
				List buPosts = post.getAllBusinessUnitPosts();
				for (int j = 0, m = buPosts.size(); j < m; j++) {
					buPost = (BusinessUnitPost) buPosts.get(j);
					if (ourLogger.isInfoEnabled())
						ourLogger.info("Get BizUnitPost[" + buPost.getBusinessUnit().getLabel() + "].");
					result.addAll(buPost.getAllMembers());
				}
			}
		} catch (Exception ex) {
			// The try wraps the whole walk, so a failure partway returns whatever was gathered up
			// to that point.
			ourLogger.error(ex.getMessage(), ex);
		}
		return new ArrayList(result);
	}

	/**
	 * 得到所有属于该身份定义的操作人。
	 */
	public List getAllRestrictInstance() {
		// Collects (operator, business-unit post) pairs. An operator in two units can therefore
		// appear once per unit, depending on how the pair class defines equality.
		Set result = new HashSet();
		try {
			Operation opt = getOperation();
			List authPosts = opt.assignedPosts();
			int n = authPosts.size();
			BusinessUnitPost buPost = null;
			Post post = null;
			Operator operator = null;
			for (int i = 0; i < n; i++) {
				post = (Post) authPosts.get(i);
				if (ourLogger.isInfoEnabled())
					ourLogger.info("Get Post[" + post.getLabel() + "].");
				List buPosts = post.getAllBusinessUnitPosts();
				for (int j = 0, m = buPosts.size(); j < m; j++) {
					buPost = (BusinessUnitPost) buPosts.get(j);
					if (ourLogger.isInfoEnabled())
						ourLogger.info("Get BizUnitPost[" + buPost.getBusinessUnit().getLabel() + "].");
					for (Iterator it = buPost.getAllMembers().iterator(); it.hasNext();) {
						operator = (Operator) it.next();
						result.add(new BusinessUnitPostRestrictOperator(operator, buPost));
					}
				}
			}
		} catch (Exception ex) {
			ourLogger.error(ex.getMessage(), ex);
		}
		return new ArrayList(result);
	}

	public boolean isValid() {
		try {
			BusinessDomainFactory.getManager().getOperation(myOperationId);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
}
