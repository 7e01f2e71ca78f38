/*
 * Builds OperatorContext objects from a map that holds a user login name plus organization,
 * business and post labels under the KEY_ constants. The implementation keeps only those four
 * strings and resolves them again on each call. The user is found through UserFactory, the
 * organization through OrganizationFactory, and the business unit, business and post through
 * BusinessDomainFactory. The has* methods try the lookup and turn any failure into false, while
 * the matching getters wrap failures in RuntimeException, so callers should check the has* method
 * first.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.biz.Business;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.OrganizationFactory;

import java.util.Map;

/**
 * 操作上下文工厂
 * 
 */
public class OperatorContextFactory {
	public static final String KEY_USER = "com.renrirex.epass2.user";
	public static final String KEY_ORGANIZATION = "com.renrirex.epass2.organization";
	public static final String KEY_BUSINESS = "com.renrirex.epass2.business";
	public static final String KEY_POST = "com.renrirex.epass2.post";

	public OperatorContextFactory() {}
	
	/**
	 * A new context is created on every call, and it reads the map only once, in its constructor,
	 * so later changes to the map are not seen.
	 */
	public static OperatorContext getOperatorContext(Map context) {
		return new OperatorContextImpl(context);
	}
	

	public static class OperatorContextImpl implements OperatorContext {
		private String myUserLoginName;
		private String myOrgLabel;
		private String myBizLabel;
		private String myPostLabel;
		
		public OperatorContextImpl(Map context) {
			// A null map leaves every label null, so each has* method returns false.
			if (context != null) {
				myUserLoginName = (String) context.get(KEY_USER);
				myOrgLabel = (String) context.get(KEY_ORGANIZATION);
				myBizLabel = (String) context.get(KEY_BUSINESS);
				myPostLabel = (String) context.get(KEY_POST);
			}
		}

		/* (non-Javadoc)
		 * @see com.renrirex.epass2.base.OperatorContext#getUser()
		 */
		public IUser getUser() {
			// Looks the user up again on every call; getOperator goes through this method as well.
			try {
				return UserFactory.getManagerInstance().getUser(myUserLoginName);
			} catch (UserNotFoundException ex) {
				throw new RuntimeException("Can not get OperatorInfo from OperatorContext.", ex);
			}
		}

		/* (non-Javadoc)
		 * @see com.renrirex.epass2.base.OperatorContext#getOperator()
		 */
		public Operator getOperator() {
			return BusinessDomainFactory.getManager().getOperator(getUser());
		}
		
		
		/* (non-Javadoc)
		 * @see com.renrirex.epass2.base.OperatorContext#hasBusinessUnitInfo()
		 */
		public boolean hasBusinessUnitInfo() {
			// Only checks that the organization label resolves; it does not ask for the business
			// unit itself.
			if (myOrgLabel == null) {
				return false;
			} else {
				try {
					OrganizationFactory.getManagerInstance().getOrganization(myOrgLabel);
					return true;
				} catch (Exception ex) {
					return false;
				}
			}
		}

		/* (non-Javadoc)
		 * @see com.renrirex.epass2.base.OperatorContext#getUserOrganization()
		 */
		public IOrganization getUserOrganization() {
			try {
				return OrganizationFactory.getManagerInstance().getOrganization(myOrgLabel);
			} catch (Exception ex) {
				throw new RuntimeException("Can not get OrganizationInfo from OperatorContext.", ex);
			}
		}
		
		/* (non-Javadoc)
		 * @see com.renrirex.epass2.base.OperatorContext#getUserBusinessUnit()
		 */
		public BusinessUnit getUserBusinessUnit() {
			return BusinessDomainFactory.getManager().getBusinessUnit(getUserOrganization());
		}

		
		/* (non-Javadoc)
		 * @see com.renrirex.epass2.base.OperatorContext#hasBusinessUnitPostInfo()
		 */
		public boolean hasBusinessUnitPostInfo() {
			if (!hasBusinessUnitInfo()) {
				return false;
			} 
			
			// A business label and a post label are both needed on top of a resolvable
			// organization. For example, an organization that resolves but a missing post label
			// gives false.
			if (myBizLabel == null || myPostLabel == null) {
				return false;
			} else {
				try {
					getBuPost();
					return true;
				}catch(Exception ex) {
					return false;
				}
			}
		}

		/**
		 * Resolves the business by its label, then the post within that business, then the user's
		 * business unit, and finally that unit's post. Any exception along the way is caught by
		 * the two callers.
		 */
		private BusinessUnitPost getBuPost() {
			Business biz = BusinessDomainFactory.getManager().getBusiness(myBizLabel);
			Post post = biz.getPost(myPostLabel);
			BusinessUnit bu = getUserBusinessUnit();
			return bu.getBusinessUnitPost(post);
		}
		
		/* (non-Javadoc)
		 * @see com.renrirex.epass2.base.OperatorContext#getUserBusinessUnitPost()
		 */
		public BusinessUnitPost getUserBusinessUnitPost() {
			try {
				return getBuPost();
			} catch (Exception ex) {
				throw new RuntimeException("", ex);
			}
		}
		
		
		/* (non-Javadoc)
		 * @see com.renrirex.epass2.base.OperatorContext#hasOperatorInfo()
		 */
		public boolean hasOperatorInfo() {
			if (myUserLoginName == null) {
				return false; 
			} else {
				try {
					UserFactory.getManagerInstance().getUser(myUserLoginName);
					return true;
				}catch (Exception ex) {
					return false;
				}
			}
		}
	}
}
