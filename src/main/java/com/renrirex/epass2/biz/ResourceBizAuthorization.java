package com.renrirex.epass2.biz;

import com.renrirex.epass2.appsystem.IElement;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.biz.loader.ObjectAuthDataLoader;

import java.util.Iterator;

/**
 * Resource authorization. <br>
 * A user can access a resource if
 * <ul>
 * <li>behavior<i>X</i> has been assigend to himself and his user class in resource
 * <code>IResource.getPermissionsManager()</code>. <i>X</i> MUST be allowed to
 * <i>access</i> resource.
 * </ul>
 * <li>element resource, if assigned to the user,  can be accessed by him.
 * 
 * 
 */

public class ResourceBizAuthorization extends RealObjectBizAuthorization {

	/**
	 * Never changed in this class, so element grants are always consulted.
	 */
	private boolean myCanAccssIfElementAuthorized = true;

	private ObjectBizAuthorizationFactory myFactory = null;

	private IResource myRes = null;

	public ResourceBizAuthorization(IResource res,
			ObjectAuthDataLoader dataLoader,
			ObjectBizAuthorizationFactory factory) {
		super(res, dataLoader);
		myRes = res;
		myFactory = factory;
	}

	/*
	 * (non Javadoc)
	 * 
	 * @see com.renrirex.epass2.biz.RealObjectBizAuthorization#canAccess(com.renrirex.epass2.biz.Operator)
	 */
	public boolean canAccess(Operator operator) {

		// The resource's own ACL with the admin behavior is checked first, which skips the element
		// scan when it passes.
		boolean selfAuth = super.canAccess(operator);
		if (selfAuth) {
			return true;
		}

		// check sub resource

		if (!myCanAccssIfElementAuthorized) {
			return false;
		} 

		// Access to any single element grants access to the whole resource; each element's
		// authorization comes from the factory.
		Iterator itElems = myRes.getAllElements();
		while (itElems.hasNext()) {
			IElement elem = (IElement) itElems.next();
			ObjectBizAuthorization elemAuth = myFactory
					.getObjectAuthorization(elem);
			if (elemAuth.canAccess(operator)) {
				return true;
			}
		}
		return false;

	}

}
