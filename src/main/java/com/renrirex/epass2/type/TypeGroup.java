/*
 * Exposes one group as an IType so that the type layer can list groups as types. ID, label and
 * description pass through to the wrapped group. Every mutator and the uniqueness, default and
 * authorization checks throw UnsupportedOperationException. The manager is looked up from
 * TypeManagerFactory with the adapted group type ID.
 */
package com.renrirex.epass2.type;

import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;

/**
 * ePass4j的群组类型
 */
public class TypeGroup implements IType{
	/**
	 * Assigned only in the constructor; every accessor reads through it.
	 */
	private IGroup myGroup = null;
	
	public TypeGroup(IGroup group){
		myGroup = group;
	}
	/**
	 * 获得群组类型的ID
	 * @return
	 */
	public long getID() {
		return myGroup.getID();
	}

	/**
	 * 得到群组类型的名称
	 * @return
	 */
	public String getName() {
		return myGroup.getLabel();
	}

	/**
	 * 不允许该操作.
	 * @param name
	 */
	public void setName(String name) {
		throw new UnsupportedOperationException();
	}

	/**
	 * 得到群组类型的描述
	 * @return
	 */
	public String getDesc() {
		return myGroup.getDesc();
	}

	/**
	 * 不允许该操作.
	 * @param desc
	 */
	public void setDesc(String desc) {
		throw new UnsupportedOperationException();
	}

	/**
	 * 得到群组类型的管理器--群组类型管理器
	 * @return
	 */
	public ITypeManager getTypeManager() {
		return TypeManagerFactory.getInstance().getTypeManager(TypeManagerFactory.ADAPTED_GROUP_TYPE_ID);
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
			// IDs alone decide equality, so a group type and any IType of another kind that share
			// a numeric ID compare equal.
			return this.getID()==((IType)obj).getID();
		}
	}
	
	
	public int hashCode(){
		long id = this.getID();
		// Hash derived from the ID alone, consistent with equals; for example, ID 42 hashes to 42.
		return (int)(id ^ (id >>> 32));
	}
	
	public String toString(){
		return myGroup.toString();
	}
}
