/*
 * Creates the authorization object for one item, choosing the implementation from the argument
 * type: an IAuthorizable or an IPermissionsManager gets a RealObjectBizAuthorization, an IResource
 * gets a ResourceBizAuthorization. Every one shares this factory's loader. Each is wrapped in
 * LoggableObjectBizAuthorization when operation logging is enabled at the time of the call.
 */
package com.renrirex.epass2.biz;

import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IAuthorizable;
import com.renrirex.epass2.biz.loader.ObjectAuthDataLoader;

/**
 * <code>ObjectBizAuthorizationFactory</code> 类描述: <br> 封住了对原理的创建方法，便与客户使用<br>
 * @see ObjectBizAuthorization
 */
public class ObjectBizAuthorizationFactory {

	public ObjectAuthDataLoader myLoader;

	public ObjectBizAuthorizationFactory(ObjectAuthDataLoader loader) {
		myLoader = loader;
	}

	public ObjectBizAuthorization getObjectAuthorization(IAuthorizable obj) {
		ObjectBizAuthorization ret = new RealObjectBizAuthorization(obj, myLoader);
		// The logging switch is read on each call, so turning it on or off affects only
		// authorizations created afterwards.
		if (needLog()) {
			ret = LoggableObjectBizAuthorization.getInstance(ret);
		}
		return ret;
	}
	
	private boolean needLog() {
		return AuthorizationFactory.getInstance().getSystemMaintainer().isOperationLogEnabled();
	}

	public ObjectBizAuthorization getObjectAuthorization(IPermissionsManager permsManager) {
		ObjectBizAuthorization ret = new RealObjectBizAuthorization(permsManager, myLoader);
		if (needLog()) {
			ret = LoggableObjectBizAuthorization.getInstance(ret);
		}
		return ret;
	}

	public ObjectBizAuthorization getObjectAuthorization(IResource res) {
		// The resource variant also receives this factory, unlike the other two.
		ObjectBizAuthorization ret = new ResourceBizAuthorization(res, myLoader, this);
		if (needLog()) {
			ret = LoggableObjectBizAuthorization.getInstance(ret);
		}
		return ret;
	}

}
