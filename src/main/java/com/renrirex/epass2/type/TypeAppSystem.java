/*
 * Adapts one application system to the IType interface so the type layer can treat it as a type.
 * ID, name and description are read from the wrapped object. The mutators and the uniqueness,
 * default and authorization queries throw UnsupportedOperationException. The owning manager comes
 * from TypeManagerFactory under the adapted application-system type ID. Equality and hashing use
 * only the ID.
 */
package com.renrirex.epass2.type;

import com.renrirex.epass2.appsystem.AppSystemNotFoundException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;

/**
 * ePass4j的应用系统类型.
 */
public class TypeAppSystem implements IType {
	/**
	 * Set once by the constructor and never reassigned; every accessor reads through it, so a null
	 * here makes them throw NullPointerException.
	 */
	private IAppSystem myAppSystem = null;
	
	public TypeAppSystem(IAppSystem appSystem){
		myAppSystem = appSystem;
	}
	/**
	 * 获得该应用子系统类型的ID
	 * @return
	 */
	public long getID() {
		return myAppSystem.getID();
	}

	/**
	 * 获得该应用子系统类型的名称
	 * @return
	 */
	public String getName() {
		return myAppSystem.getLabel();
	}

	/**
	 * 不允许该操作.
	 * @param name
	 */
	public void setName(String name) {
		throw new UnsupportedOperationException();
	}

	/**
	 * 获得该应用子系统类型的描述
	 * @return
	 */
	public String getDesc() {
		return myAppSystem.getDesc();
	}

	/**
	 * 不允许该操作.
	 * @param desc
	 */
	public void setDesc(String desc){
		throw new UnsupportedOperationException();
	}

	/**
	 * 获得该应用子系统类型的管理器--应用子系统类型管理器
	 * @return
	 */
	public ITypeManager getTypeManager() {
		return TypeManagerFactory.getInstance().getTypeManager(TypeManagerFactory.ADAPTED_APP_SYSTEM_TYPE_ID);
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
			// Only IDs are compared, so this object equals any IType with the same numeric ID,
			// whatever its concrete class.
			return this.getID()==((IType)obj).getID();
		}
	}
	
	public int hashCode(){
		long id = this.getID();
		// Folds the 64-bit ID into 32 bits as Long.hashCode does, so equal IDs give equal hashes:
		// ID 5 gives 5, and ID 2^32 gives (2^32 ^ 1) cast to int, which is 1.
		return (int)(id ^ (id >>> 32));
	}
	
	
	/**
	 * 根据给定的字符串得到对应的TypeAppSystem对象
	 * @param operator 要执行当前操作的用户
	 * @param value 应用子系统的ID字符串
	 * @return 根据ID返回TypeAppSystem对象
	 */
	static public TypeAppSystem valueOf(String operator,String value){
		// The operator name yields an authentication token, and the authorization built from it
		// supplies the manager that does the lookup.
		IAuthenToken token = AuthenticationFactory.getAuthenToken(operator);
		IAppSystemManager appMgr = AuthorizationFactory.getInstance(token).getAppSystemManager();
		try{
			// Long.valueOf throws NumberFormatException for a non-numeric string, and that is not
			// caught here; only the not-found case becomes IllegalArgumentException.
			IAppSystem tmpApp = appMgr.getAppSystem(Long.valueOf(value).longValue());
			return new TypeAppSystem(tmpApp);
		}catch(AppSystemNotFoundException e){
			throw new IllegalArgumentException("Can not load Element with ID [" + value + "]");
		}
	}
	
	/**
	 * 返回应用子系统对象的字符串形式
	 */
	public String toString(){
		return myAppSystem.toString();
	}
}
