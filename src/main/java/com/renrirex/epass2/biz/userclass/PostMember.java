/*
 * Defines a user class whose members are the operators in one post across every business unit that
 * has it. Only the post ID is stored, and the post is fetched from the business domain manager
 * when needed. The two listing methods cache their results in static maps keyed by composeKey of
 * the post ID. These caches are shared by every instance with the same ID and never cleared by
 * this class, so callers get the cached list itself. A cache entry is written only after a
 * collection that finished without an exception.
 */
package com.renrirex.epass2.biz.userclass;

import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.biz.restrict.BusinessUnitPostRestrictOperator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class PostMember extends UserClassBase {

	private static final long serialVersionUID = -1657924357301947658L;
	private static final Logger ourLogger = Logger.getLogger(PostMember.class);

	private long myPostId = 0;
	/**
	 * Public static and shared by all instances. Hashtable locks each call, but two threads that
	 * miss at once may both collect, and the later put wins.
	 */
	public static Map ourRestrictInstancesMap = new Hashtable();
	public static Map ourInstancesMap = new Hashtable();

	/**
	 * 构造函数。
	 * 
	 * @param post
	 *            岗位对象
	 */
	public PostMember(final Post post) {
		myPostId = post.getID();
	}

	/**
	 * 用身份标识构造函数。
	 * 
	 * @param identity
	 *            身份标识
	 */
	public PostMember(final String identity) {
		// A non-numeric identity throws NumberFormatException.
		myPostId = Long.parseLong(identity);
		// check the identity by try to get the post.
		getPost();
	}

	/**
	 * 判断两个身份定义是不是相等。
	 * 
	 * @param obj
	 *            用于判断的对象
	 * @return 如果是则返回true，否则返回false
	 */
	public boolean equals(final Object obj) {
		if (obj instanceof PostMember) {
			final PostMember temp = (PostMember) obj;
			// Compares identity strings, so equal post IDs mean equal objects.
			return getIdentity().equals(temp.getIdentity());
		} else
			return false;
	}

	public int hashCode() {
		// The cast keeps only the low 32 bits, so distinct IDs may share a hash.
		return (int) myPostId;
	}

	/**
	 * 判断指定的操作人是否属于身份定义。
	 * 
	 * @param operator
	 *            指定的操作人
	 * @return 如果是则返回true，否则返回false
	 */
	public boolean isInstance(final Operator operator) {
		try {
			for (Iterator it = operator.getBusinessUnitPostsBelongTo().iterator(); it.hasNext();) {
				try {
					final BusinessUnitPost buPost = (BusinessUnitPost) it.next();
					// Matches on post ID alone, not on the Post object.
					if (buPost.getPost().getID() == myPostId) {
						return true;
					}
				} catch (Exception ex) {
					// A bad business-unit post is logged and the loop moves on.
					ourLogger.warn(ex.getMessage());
				}
			}
			return false;
		} catch (Exception ex) {
			ourLogger.error(ex.getMessage(), ex);
			return false;
		}
	}

	public List getAllInstance() {
		// A cache hit is returned without checking that the post still exists.
		List instances = (List) ourInstancesMap.get(composeKey(myPostId));
		if (instances != null) {
			return instances;
		}
		// The set removes an operator who is in the post in more than one business unit.
		final Set result = new HashSet();
		try {
			final Post post = getPost();
			final List buPosts = post.getAllBusinessUnitPosts();
			List temp = null;
			for (int i = 0, n = buPosts.size(); i < n; i++) {
				BusinessUnitPost buPost = (BusinessUnitPost) buPosts.get(i);
				temp = buPost.getAllMembers();
				result.addAll(temp);
			}
		} catch (Exception ex) {
			// If collection fails, whatever was gathered is returned without being cached, so
			// later calls collect again.
			ourLogger.error(ex);
			return new ArrayList(result);
		}
		instances = new ArrayList(result);
		// Stored only after the loop finished, so later calls with this post ID reuse this list.
		ourInstancesMap.put(composeKey(myPostId), instances);
		return instances;
	}

	public String getIdentity() {
		return myPostId + "";
	}

	/**
	 * 得到描述身份定义的字符串。
	 * 
	 * @return 得到的字符串
	 */
	public String getDesc() {
		try {
			Post post = getPost();
			return " 岗位[ " + post.getDisplayName() + " / " + post.getLabel() + " ]";
		} catch (Exception ex) {
			return ex.getMessage();
		}
	}

	public Post getPost() {
		return BusinessDomainFactory.getManager().getPost(myPostId);
	}

	public List getAllRestrictInstance() {
		// Uses a separate cache from getAllInstance, under the same key.
		List instance = (List) ourRestrictInstancesMap.get(composeKey(myPostId));
		if (instance != null)
			return instance;
		final Set result = new HashSet();
		try {
			final Post post = getPost();
			final List buPosts = post.getAllBusinessUnitPosts();
			List temp = null;
			Operator opt = null;
			for (int i = 0, n = buPosts.size(); i < n; i++) {
				BusinessUnitPost buPost = (BusinessUnitPost) buPosts.get(i);
				temp = buPost.getAllMembers();
				opt = null;
				for (Iterator it = temp.iterator(); it.hasNext();) {
					opt = (Operator) it.next();
					result.add(new BusinessUnitPostRestrictOperator(opt, buPost));
				}
			}
		} catch (Exception ex) {
			ourLogger.error(ex);
			// As in getAllInstance, a partial result is returned but not cached.
			return new ArrayList(result);
		}
		instance = new ArrayList(result);
		ourRestrictInstancesMap.put(composeKey(myPostId), instance);
		return instance;
	}

	public boolean isValid() {
		try {
			getPost();
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * The key is the decimal ID string, e.g. 7 gives "7".
	 */
	public static String composeKey(long postID) {
		return "" + postID;
	}
}
