/*
 * Adapts one element from the application-system domain to the IType interface. ID, name and
 * description are read from the wrapped element, while the mutators and the uniqueness, default
 * and authorization queries throw UnsupportedOperationException. The owning manager comes from
 * TypeManagerFactory under the adapted element type ID. valueOf resolves an element by ID string
 * on behalf of an operator, and equality and hashing depend only on the ID.
 */
package com.renrirex.epass2.type;

import com.renrirex.epass2.appsystem.ElementNotFoundException;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.IElement;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;

/**
 * ePass4j的元素类型
 */
public class TypeElement implements IType {
	/**
	 * Set only by the constructor; a null element makes every accessor throw NullPointerException.
	 */
	private IElement myElem = null;
	
	public TypeElement(IElement elem){
		myElem = elem;
	}
	/**
	 * 获得元素类型的ID
	 * @return
	 */
	public long getID() {
		return myElem.getID();
	}

	/**
	 * 得到元素类型的名称
	 * @return
	 */
	public String getName() {
		return myElem.getLabel();
	}

	/**
	 * 不允许该操作.
	 * @param name
	 */
	public void setName(String name) {
		throw new UnsupportedOperationException();
	}

	/**
	 * 得到元素类型的描述
	 * @return
	 */
	public String getDesc() {
		return myElem.getDesc();
	}

	/**
	 * 不允许该操作.
	 * @param desc
	 */
	public void setDesc(String desc){
		throw new UnsupportedOperationException();
	}

	/**
	 * 得到元素类型的管理器
	 * @return
	 */
	public ITypeManager getTypeManager() {
		return TypeManagerFactory.getInstance().getTypeManager(TypeManagerFactory.ADAPTED_ELEMENT_TYPE_ID);
	}

	/**
	 * 不允许此操作
	 * @return
	 */
	public boolean isUnique() {
		throw new UnsupportedOperationException();
	}

	/**
	 * 不允许此操作
	 * @return
	 */
	public boolean isDefault() {
		throw new UnsupportedOperationException();
	}

	/**
	 * 永远返回true
	 * @return
	 */
	public boolean isSystemDefault() {
		return true;
	}

	/**
	 * 不允许此操作
	 * @param behavior_id
	 * @return
	 */
	public boolean isAuthorized(int behavior_id) {
		throw new UnsupportedOperationException();
	}
	
	public boolean equals(Object obj){
		if(!(obj instanceof IType)){
			return false;
		}else{
			// Only the IDs are compared, so an element type equals any other IType that carries
			// the same numeric ID.
			return this.getID()==((IType)obj).getID();
		}
	}
	
	public int hashCode(){
		long id = this.getID();
		// XORs the high 32 bits of the ID into the low 32, as Long.hashCode does; for example, ID
		// 2^32 + 3 hashes to 1 ^ 3 = 2.
		return (int)(id ^ (id >>> 32));
	}
	
	static public TypeElement valueOf(String operator,String value){
		// The manager is reached through the authorization built from the operator's
		// authentication token.
		IAuthenToken token = AuthenticationFactory.getAuthenToken(operator);
		IAppSystemManager appMgr = AuthorizationFactory.getInstance(token).getAppSystemManager();
		try{
			// A non-numeric value makes Long.valueOf throw NumberFormatException, which is not
			// turned into IllegalArgumentException here.
			IElement tmpElem = appMgr.getElement(Long.valueOf(value).longValue());
			return new TypeElement(tmpElem);
		}catch(ElementNotFoundException e){
			throw new IllegalArgumentException("Can not load Element with ID [" + value + "]");
		}
	}
	
	public String toString(){
		return myElem.toString();
	}

}
