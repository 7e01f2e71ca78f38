package com.renrirex.epass2.extend;

import com.renrirex.epass2.base.IAuthenToken;

/**
* This is a wrapper class for <code>IExtendAttributeManager</code> interface.
* This class embeds <code>IAuthenToken</code> of client program, and is provided to client program.
* 该类是IExtendAttributeManager接口的封装类。
* 该类中嵌入了客户程序的IAuthenToken，并提供给客户程序使用。
* @see IExtendAttributeManager
* @see com.renrirex.epass2.base.IAuthenToken
*/
public interface IClientExtendAttributeManager extends IExtendAttributeManager
{
	/**
	* Sets IAuthenToken of client program.
	* @param token IAuthenToken of client program.
	*/
	public void setToken(IAuthenToken token);
}
