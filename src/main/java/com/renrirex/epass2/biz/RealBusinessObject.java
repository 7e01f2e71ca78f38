package com.renrirex.epass2.biz;

import java.util.ArrayList;
import java.util.List;

/**
 * Real business object sends messages to real business unit and real
 * operator so that some behaviors can be allowed in various business
 * environment.
 * 
 * <p>
 * For example, assuming a real business object[doc] can be only access if
 * operator[joe] has some business relationship with, then how to decide
 * whether joe really has business relationship with this business object?
 * Doc is belong to a business unit[accounting unit], any operator belongs
 * to accouting unit also has some business relationship with doc. If this
 * business relationship is designed as holding post X in business unit, and
 * doc can only be accessed by X in accounting unit or its parent business
 * units with or without recursively to the top business unit, then you can
 * use RealBusinessObject as follows:
 * 
 * <pre>
 *     Operator joe = ... // joe
 *     BusinessUnit accounting = ... // accounting business unit with doc
 *     RealBusinessObject doc = new RealBusinessObject(accounting, joe);
 *     List access_users = doc.getOperatorsWithOperation(operationAssignedToX);
 *     return access_users.contains(joe);
 * </pre>
 * 
 * </p>
 * 
 * <p>
 * Suppose a business object need the special business relationship that
 * operations[Delete, Cancel] can only be allowed in real business unit of
 * this business object or its recursive sub business units but not any
 * parent business units, then you can use RealBusinessObject as follows:
 * 
 * <pre>
 *     public void deleteDoc(Operator joe, BusinessUnit accounting) {
 *         RealBusinessObject doc = new RealBusinessObject(accounting, joe);
 *         List access_users = doc.getOperatorsWithOperation(Delete);
 *         if(access_users.contains(joe)) {
 *             ... // joe has business relationship to delete this doc
 *         } else {
 *         	...
 *         }
 *     }
 * </pre>
 * 
 * </p>
 * 
 * 
 */

public class RealBusinessObject {

	private BusinessUnit myBizUnit = null;

	private Operator myOwner = null;

	/**
	 * Creates a real business object with a business unit in which this
	 * object is belonging to and a owner who can access this object.
	 * 
	 * @param bu
	 *            BusinessUnit real business unit of this business object.
	 * @param owner
	 *            Operator real owner of this business object.
	 */
	public RealBusinessObject(BusinessUnit bu, Operator owner) {
		myBizUnit = bu;
		myOwner = owner;
	}

	/**
	 * Returns operators belong to real business unit of this real business
	 * object and/or its parent units have business relationship with this
	 * business object.
	 * 
	 * @param operation
	 *            Operation
	 * @return List List of Operator.
	 * @see Operation#ownerHasRights()
	 * @see Operation#operatorShouldNotBeOwner()
	 * @see Operation#assignedPosts()
	 */
	public List getOperatorsWithOperation(Operation operation) {
		// Only confined operations carry assigned posts to resolve, so others are refused
		// outright.
		if (!operation.isConfined()) {
			throw new IllegalStateException(
					" Operation is NOT confined!");
		}
		// An operator may appear more than once when holding several assigned posts, or the same
		// post at several levels.
		List result = new ArrayList();
		List assignedPosts = operation.assignedPosts();
		for (int i = 0; i < assignedPosts.size(); i++) {
			Post post = (Post) assignedPosts.get(i);
			// getBusinessUnitPost throws when the unit lacks this post; then only ancestors can
			// contribute.
			try {
				result.addAll(myBizUnit.getBusinessUnitPost(post).getAllMembers());
			} catch (BusinessDomainException e) {
				// the unit has no such post
			}
			// SuperDominateAllRecSubs
			if (post.canSuperDominateAllRecSubs()) {
				// Walks every ancestor up to the root, collecting holders of the same post at each
				// level.
				BusinessUnit parent = myBizUnit.getParent();
				while (parent != null) {
					try {
						result.addAll(parent.getBusinessUnitPost(post).getAllMembers());
					} catch (BusinessDomainException e) {
						// the parent unit has no such post, skip it
					}
					parent = parent.getParent();
				}
			}
		}// end for

		if (operation.ownerHasRights()) {
			result.add(myOwner);
		}
		// Runs after the owner is added, so excluding the owner wins when both flags are set.
		if (operation.operatorShouldNotBeOwner()) {
			while (result.remove(myOwner)) {
				// drop every copy of the owner
			}
		}
		return result;
	}

}
