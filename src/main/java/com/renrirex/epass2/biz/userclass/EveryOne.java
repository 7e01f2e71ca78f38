/*
 * Represents the user class of all users: every membership test succeeds. The member lists walk
 * every user from the user manager and convert each into an Operator, wrapped in a
 * UserRestrictOperator for the restricted list. Instances carry no state, so all EveryOne objects
 * are equal and share the fixed identity "-1" and the constant hash 37.
 */
package com.renrirex.epass2.biz.userclass;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessDomainManager;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.restrict.UserRestrictOperator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 所有用户。
 * 
 * 
 */
public class EveryOne extends UserClassBase{
	private static final long serialVersionUID = -1999218719652149433L;

	/**
	 * 标识是“所有用户”的标识符。
	 */
	public static final String IDENTITY = "-1";


	/**
	 * 构造函数。
	 * 
	 * @param identity
	 */
	public EveryOne(String identity){
		//此构造函数无意义，但是，用户类需要提供该构造函数
	}
	
	/**
	 * 构造函数。
	 */
	public EveryOne(){
		//此构造函数无意义，但是，用户类需要提供该构造函数
	}

	
	/**
	 * 判断指定用户操作者是否属于该用户类标识的用户集合。
	 * 
	 * @param user
	 * 	Operator，注意：user不是RestrictOperator。
	 * @return
	 * 	是，属于，true；否则，false。
	 */
	public boolean isInstance(Operator user) {

		return true;
	}

	/**
	 * 判断指定用户是否是操作者是否属于该用户类标识的用户集合。
	 * 
	 * @param user
	 * @return
	 * 	是，属于，true；否则，false。
	 */
	public boolean isInstance(IUser user) {
		
		return true;
	}

	/**
	 * 返回该用户类中的所有用户。
	 * 注意：该用户类所标识的用户集合中的用户一定在系统中存在，否则，需要通过{@link UserClassBase#isValid()}事先判断。
	 * 
	 * @return
	 * 	用户的列表。List<Operator>(不是RestrictOperator的集合)。
	 */
	public List getAllInstance() {

		List ret = new ArrayList();

		BusinessDomainManager manager = BusinessDomainFactory.getManager();
		// Nothing here catches a failed conversion, so a user that cannot become an Operator ends
		// the whole call, whereas GroupMember skips such users.
		Iterator it = UserFactory.getManagerInstance().getAllUsers();
		while(it.hasNext()){
			ret.add(manager.getOperator((IUser)it.next()));
		}
		
		return ret;
	}
	
	/**
	 * 获得该用户类的描述。
	 * 该描述是提供给用户了解所标识用户类中的用户。
	 * 
	 * @return
	 * 	用户类的描述。
	 */
	public String getDesc() {
		
		return "所有用户";
	}

	
	/**
	 * 返回用户类标识标识符。
	 * 该标识是一个ascii字符串，用来标识当前的用户类。
	 * 
	 * @return
	 * 	标识符。
	 */
	public String getIdentity() {

		return IDENTITY;
	}


	/**
	 * 返回该用户类中的所有用户。
	 * 注意：该用户类所标识的用户集合中的用户一定在系统中存在，否则，需要通过{@link UserClassBase#isValid()}事先判断。
	 * 
	 * @return
	 * 	RestrictOperator的列表。List<RestrictOperator>（不是Operator的集合）。
	 */
	public List getAllRestrictInstance() {

		List ret = new ArrayList();

		BusinessDomainManager manager = BusinessDomainFactory.getManager();
		Iterator it = UserFactory.getManagerInstance().getAllUsers();
		while(it.hasNext()){
			// Each user becomes a UserRestrictOperator around its Operator, and the list is not
			// de-duplicated.
			ret.add(new UserRestrictOperator(manager.getOperator((IUser)it.next())));
		}
		
		return ret;
	}

	public boolean isValid(){
		
		// Always valid, because nothing stored here can stop resolving.
		return true;
	}
	
	public boolean equals(Object object) {

		if(object instanceof EveryOne) {
			
			return true;
		}
		else {
			
			return false;
		}
	}

	public int hashCode() {
		
		// The constant hash agrees with equals, which treats every EveryOne as equal.
		return 37;
	}

}
