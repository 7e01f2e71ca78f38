/*
 * Represents the user class formed by the members of one post within one business unit. It stores
 * only the business unit post ID and resolves that post through the business domain manager on
 * every call. The identity has the form bizUnitID_postID, for example "12_4", and the string
 * constructor parses it back into a unit and a post to find the stored ID. Membership also accepts
 * members of the posts returned by BusinessAuthUtil.getBizUnitPostsDominateMe, so it can be wider
 * than getAllInstance, which lists only the post's own members.
 */
package com.renrirex.epass2.biz.userclass;

import com.renrirex.epass2.biz.BusinessAuthUtil;
import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.biz.restrict.BusinessUnitPostRestrictOperator;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.OrganizationFactory;
import com.renrirex.epass2.org.OrganizationNotFoundException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 业务单元内岗位成员。
 * 
 * 
 */
public class BusinessUnitPostMember extends UserClassBase{
	private static final long serialVersionUID = 9076321233272809410L;

	private static final Logger ourLogger = Logger.getLogger(BusinessUnitPostMember.class);
	
	private long myBuPostId;
	
	/**
	 * 构造函数。
	 * 
	 * @param bu_post
	 */
	public BusinessUnitPostMember(BusinessUnitPost bu_post){
		
		myBuPostId = bu_post.getID();
	}
	
	public BusinessUnitPostMember(BusinessUnit bizUnit, Post post){
		
		myBuPostId = bizUnit.getBusinessUnitPost(post).getID();
	}
	
	/**
	 * 构造函数。
	 * 
	 * @param identity
	 * 	用来标识业务单元成员用户类。
	 * @throws IllegalArgumentException
	 * 	identity不合法。identity的格式是： bizUnitID_postID 。
	 */
	public BusinessUnitPostMember(String identity){
		
		// Splitting "12_4" gives ["12","4"]. Input without an underscore leaves a single token, so
		// reading token[1] throws, and a non-numeric part throws NumberFormatException.
		String token[] = identity.split("_");
		
		long bizUnitId = Long.parseLong(token[0]);
		long postId = Long.parseLong(token[1]);
		
		// The unit ID doubles as the organization ID; a missing organization surfaces as
		// BusinessDomainException.
		IOrganization org = getOrganization(bizUnitId);

		BusinessUnit bizUnit = BusinessDomainFactory.getManager().getBusinessUnit(org);
		
		Post post = BusinessDomainFactory.getManager().getPost(postId);
		
		// Only the post ID is kept; the unit and post found here are not stored.
		myBuPostId = bizUnit.getBusinessUnitPost(post).getID();
	}
	
	
	private IOrganization getOrganization(long bizUnitId){
		
		IOrganizationManager org_manager = OrganizationFactory.getManagerInstance();
		
		IOrganization org = null;
		try {
			org = org_manager.getOrganization(bizUnitId);
		} catch (OrganizationNotFoundException ex) {
			throw new BusinessDomainException(ex);
		}

		return org;
	}
	
	/**
	 * 判断指定用户操作者是否属于该用户类标识的用户集合。
	 * 
	 * @param operator
	 * 	操作者，注意：operator不是RestrictOperator。
	 * @return
	 * 	是，属于，true；否则，false。
	 */
	public boolean isInstance(Operator operator) {
		
		//优先判断自己是否是该业务单元岗位中的成员
		try{
			BusinessUnitPost buPost = getBusinessUnitPost();
			
			// Direct members are checked first, so the lookup of dominating posts runs only when
			// needed.
			if(buPost.isMember(operator)){
				return true;
			}
			
			List list = BusinessAuthUtil.getInstance().getBizUnitPostsDominateMe(buPost);
			for(int i = 0; i < list.size(); i ++){
				try{
					BusinessUnitPost _buPost = (BusinessUnitPost)list.get(i);
					
					if(_buPost.isMember(operator)){
						return true;
					}
				}
				catch(Exception ex){
					
					// A failure on one dominating post is logged, and the remaining posts are
					// still checked.
					ourLogger.error(ex);
				}
			}
			
			return false;
		}
		catch(Exception ex){
			
			// Any other failure, such as the post no longer resolving, counts as not a member.
			return false;
		}
	}

	
	/**
	 * 返回用户类标识标识符。
	 * 该标识是一个ascii字符串，用来标识当前的用户类。
	 * 
	 * @return
	 * 	业务单元成员用户类标识符。如果当前标识的业务单元岗位不存在，则返回null。
	 * 	该标识字符串的格式为： bizUnitID_postID (如：12_4)。
	 */
	public String getIdentity() {
		
		try{
			BusinessUnitPost buPost = getBusinessUnitPost();
			
			// The identity is rebuilt from the resolved post on each call, so it becomes null once
			// the post cannot be resolved.
			return buPost.getBusinessUnit().getID() + "_" 
			       + buPost.getPost().getID();
		}
		catch(Exception ex){
			
			return null;
		}
	}

	
	public boolean equals(Object obj){
		
		if(obj instanceof BusinessUnitPostMember) { 
			
			BusinessUnitPostMember temp = (BusinessUnitPostMember)obj;
			
			String identity = getIdentity();
			// A null identity, from a post that no longer resolves, makes equals return false for
			// any argument.
			if(identity == null){
				return false;
			}
			else{
				return identity.equals(temp.getIdentity()); 
			}
		} 
		
		return false;
	}
	
	public int hashCode(){
		
		try{
			BusinessUnitPost buPost = getBusinessUnitPost();
			
			// The hash is the sum of the unit ID and the post ID cast to int, so 12 and 4 give 16.
			// It is 0 when the post cannot be resolved.
			return (int)(buPost.getBusinessUnit().getID() + buPost.getPost().getID()); 
		}
		catch(Exception ex){

			return 0;
		}
	}
	
	/**
	 * 返回该用户类中的所有用户。
	 * 注意：该用户类所标识的用户集合中的用户一定在系统中存在，否则，需要通过{@link UserClassBase#isValid()}事先判断。
	 * 
	 * @return
	 * 	操作者的列表。List<Operator>(不是RestrictOperator的集合)。
	 */
	public List getAllInstance() {
		
		try{
			BusinessUnitPost buPost = getBusinessUnitPost();
			
			return buPost.getAllMembers();
		}
		catch(Exception ex){
			
			return new ArrayList();
		}
	}
	
	/**
	 * 获得该用户类的描述。
	 * 该描述是提供给用户了解所标识用户类中的用户。
	 * 
	 * @return
	 * 	用户类的描述。
	 */
	public String getDesc() {
		
		try{
			BusinessUnitPost buPost = getBusinessUnitPost();
			
			// The organization is fetched by the unit's ID to supply its name and label for the
			// description.
			IOrganization org = getOrganization(buPost.getBusinessUnit().getID());
			
			return " 业务单元[ " + org.getName() + " / " + org.getLabel() + "]-> 岗位[" + buPost.getPost().getDisplayName() + " / " + buPost.getPost().getLabel() + "]";
		}
		catch(Exception ex){
		
			return ex.getMessage();
		}
	}
	
	public BusinessUnitPost getBusinessUnitPost() {

		return BusinessDomainFactory.getManager().getBusinessUnitPost(myBuPostId);
	}

	
	public List getAllRestrictInstance() {
		
		// A set collapses equal wrappers. A failure is logged and the partial result is returned.
		Set result = new HashSet();

		try{
			BusinessUnitPost buPost = getBusinessUnitPost();
				
			Operator opt = null;
			
			Iterator it = buPost.getAllMembers().iterator();
				while(it.hasNext()){
					opt = (Operator)it.next();
					
					result.add(new BusinessUnitPostRestrictOperator(opt, buPost));
				}
			}
		catch(Exception ex){
			
			ourLogger.error(ex);
		}
		
		return new ArrayList(result);
	}

	public boolean isValid() {
	
		try{
			// Valid only while the stored post ID still resolves.
			getBusinessUnitPost();
			
			return true;
		}
		catch(Exception ex){
			
			return false;
		}
	}
}
