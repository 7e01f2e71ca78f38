/*
 * Wraps an app system so that changes to it are first checked against what one token's user may
 * do. The same holds for the sub app systems, resources, modules, template trees and extended
 * properties reached through it. The constructor reads the caller's permissions on the wrapped app
 * system once. Each guarded method then tests one or two behaviour IDs in that snapshot and throws
 * UnauthorizedException before any delegate call if none is held. Plain reads pass straight
 * through, and any object handed back is wrapped in a matching proxy built with the same token,
 * permissions and check flag, so the rules follow the caller down the tree. With the check flag
 * off, each method does the same delegate work, initial grants to the creator included, without
 * testing anything.
 */
package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.AuthorizationFactoryProxy;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.InitialAuthorizationFailedException;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.authorization.PermissionsManagerProxy;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.InvalidNewIndexException;
import com.renrirex.epass2.base.TypeProxy;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.ExtendAttributeIteratorProxy;
import com.renrirex.epass2.extend.ExtendAttributeProxy;
import com.renrirex.epass2.extend.IExtendAttribute;

import java.util.Iterator;

/**
  * all permissions checking are performed within this proxy
  * clients get only object that implements IAppSystem, this
  * simplifies client's operation and client need not interact with
  * any other object that interact with this proxy
  */
  
public class AppSystemProxy implements IAppSystem {
	
	/**
	 * Behaviour IDs tested against myCurrentPerms. AS_ADMIN_B_ID satisfies every behaviour-ID test
	 * in this class and is the only ID the setters, the property methods and moveSubAppSystem
	 * accept. Each of the other three opens one area: 301 for sub app system create, delete, lock,
	 * unlock and reorder; 302 for resources and modules; 303 for common template trees and default
	 * selection. The ownership tests on custom template trees use none of them.
	 */
	public static final int AS_ADMIN_B_ID = 300;
	public static final int AS_SUB_APP_SYSTEM_ADMIN_B_ID = 301;
	public static final int AS_SUB_RESOURCE_ADMIN_B_ID = 302;
	public static final int AS_UNDERLING_TMPL_TREE_ADMIN_B_ID = 303;
	
	/**
	 * The wrapped app system; every read and every permitted write is delegated to it.
	 */
	private IAppSystem myAppSystem;
	/**
	 * Identifies the caller. It is used to take the permission snapshot and to look the caller up
	 * as an IUser for initial admin grants and ownership tests. It is also handed on to every
	 * child proxy.
	 */
	private IAuthenToken myToken;
	/**
	 * Never read by this class; it is only passed on to child proxies and to the permissions
	 * manager proxy. It is assigned only when checks are on and stays null otherwise.
	 */
	private Permissions myPerms;
	// the permissions the token's user has on this app system
	private Permissions myCurrentPerms;
	/**
	 * When false, every guard below is skipped and isAuthorized answers true for any ID; myPerms
	 * and myCurrentPerms are then never assigned.
	 */
	private boolean myNeedPermsCheck;
	
	/**
	 * app_system must be non-null in both modes. When need_perms_check is true, the token must
	 * also be one that app_system.getPermissions can answer for.
	 */
	public AppSystemProxy( IAppSystem app_system, IAuthenToken token,
						   Permissions perms, boolean need_perms_check )
	{
		myNeedPermsCheck = need_perms_check;
		myAppSystem = app_system;
		myToken = token;
		if ( myNeedPermsCheck ) {
			myPerms = perms;
			// Fetched once here and not refreshed anywhere in this class, so every later check in
			// this proxy uses this result. An unchecked proxy never calls getPermissions at all.
			myCurrentPerms = app_system.getPermissions( token );
		}
	}
	
	/**
	 * Getters like this one pass through with no check; only methods that change state or create
	 * objects are guarded.
	 */
	public long getID()
	{ return myAppSystem.getID(); }
	
	public String getLabel()
	{ return myAppSystem.getLabel(); }
	
	public String getName()
	{ return myAppSystem.getName(); }
	
	/**
	 * Needs AS_ADMIN_B_ID alone; a refusal throws before the wrapped object is touched. setDesc,
	 * setEntry and setState follow the same pattern.
	 */
	public void setName( String name )
	{
		if ( myNeedPermsCheck ) {
			if ( myCurrentPerms.hasPermission(AS_ADMIN_B_ID) ) {
				myAppSystem.setName( name );
			} else
				throw new UnauthorizedException();
		} else
			myAppSystem.setName( name );
	}
	
	public String getDesc()
	{ return myAppSystem.getDesc(); }
	
	public void setDesc( String desc )
	{
		if ( myNeedPermsCheck ) {
			if ( myCurrentPerms.hasPermission(AS_ADMIN_B_ID) ) {
				myAppSystem.setDesc( desc );
			} else
				throw new UnauthorizedException();
		} else
			myAppSystem.setDesc( desc );
	}
	
	public int getChildIndex()
	{ return myAppSystem.getChildIndex(); }
	
	public String getEntry()
	{ return myAppSystem.getEntry(); }
	
	public void setEntry( String entry )
	{
		if ( myNeedPermsCheck ) {
			if ( myCurrentPerms.hasPermission(AS_ADMIN_B_ID) ) {
				myAppSystem.setEntry( entry );
			} else
				throw new UnauthorizedException();
		} else
			myAppSystem.setEntry( entry );
	}
	
	public IType getState()
	{
		// Reads carry no permission check. The state type is still wrapped so that changes made
		// through it go through a TypeProxy with this token. An app system without a state has none.
		IType type = myAppSystem.getState();
		return type == null ? null : new TypeProxy( type, myToken, myPerms, myNeedPermsCheck );
	}
	
	/**
	 * The given state goes to the wrapped object as passed, whether or not it is a TypeProxy.
	 */
	public void setState( IType state )
	{
		if ( myNeedPermsCheck ) {
			if ( myCurrentPerms.hasPermission(AS_ADMIN_B_ID) ) {
				myAppSystem.setState( state );
			} else
				throw new UnauthorizedException();
		} else
			myAppSystem.setState( state );
	}
	
	public boolean isLocked()
	{ return myAppSystem.isLocked(); }
	
	public int getAppSystemDepth()
	{ return myAppSystem.getAppSystemDepth(); }
	
	/**
	 * The parent is wrapped with this proxy's token. Its guards therefore use the caller's
	 * permissions on the parent, taken when the new proxy is built. No parent gives null.
	 */
	public IAppSystem getParent()
	{
		IAppSystem as = myAppSystem.getParent();
		if ( as == null )
			return null;
			
		return new AppSystemProxy( as, myToken, myPerms, myNeedPermsCheck );
	}
	
	public boolean isTopAppSystem()
	{ return myAppSystem.isTopAppSystem(); }
	
	/*
	 * description of create operation:
	 *	a newly created sub app system inherits the permissions of this app system;
	 *	the operator (the token owner of this proxy) is not explicitly authorized on it
	 */
	public IAppSystem createSubAppSystem( String label, String name, String desc )
		throws AppSystemAlreadyExistsException
	{
		// Sub app system management accepts either AS_ADMIN_B_ID or AS_SUB_APP_SYSTEM_ADMIN_B_ID.
		// Nothing is created unless the test passes.
		IAppSystem sub_as = null;

		if ( myNeedPermsCheck ) {
			if ( myCurrentPerms.hasPermission(AS_ADMIN_B_ID) || 
				 myCurrentPerms.hasPermission(AS_SUB_APP_SYSTEM_ADMIN_B_ID) )
			{
				sub_as = myAppSystem.createSubAppSystem( label, name, desc );
				// Inheriting must come after creation and before wrapping. The new proxy's
				// constructor takes its snapshot from the sub app system, so wrapping first would
				// miss the inherited permissions.
				sub_as.getPermissionsManager().inheritPermissionsFrom(
					myAppSystem.getPermissionsManager() );
					
				return new AppSystemProxy( sub_as, myToken, myPerms, myNeedPermsCheck );
			} else
				throw new UnauthorizedException();
		} else {
			// The unchecked path still inherits, so both modes leave the new sub app system in the
			// same permission state.
			sub_as = myAppSystem.createSubAppSystem( label, name, desc );
			sub_as.getPermissionsManager().inheritPermissionsFrom(
				myAppSystem.getPermissionsManager() );
					
			return new AppSystemProxy( sub_as, myToken, myPerms, myNeedPermsCheck );				
		}
	}
	
	/**
	 * Same order of creation, inheritance and wrapping as the form above, with a caller-chosen id.
	 */
	public IAppSystem createSubAppSystem( long id, String label, String name, String desc ) throws AppSystemAlreadyExistsException
	{
		IAppSystem sub_as = null;
		
		if ( myNeedPermsCheck ) {
			if ( myCurrentPerms.hasPermission( AS_ADMIN_B_ID ) ||
				 myCurrentPerms.hasPermission( AS_SUB_APP_SYSTEM_ADMIN_B_ID ) )
			{
				sub_as = myAppSystem.createSubAppSystem( id, label, name, desc );
				sub_as.getPermissionsManager().inheritPermissionsFrom(
					myAppSystem.getPermissionsManager() );
					
				return new AppSystemProxy( sub_as, myToken, myPerms, myNeedPermsCheck );
			} else
				throw new UnauthorizedException();
		} else {
			sub_as = myAppSystem.createSubAppSystem( id, label, name, desc );
			sub_as.getPermissionsManager().inheritPermissionsFrom(
				myAppSystem.getPermissionsManager() );
			
			return new AppSystemProxy( sub_as, myToken, myPerms, myNeedPermsCheck );				
		}
	}
	
	/**
	 * Only this app system's permissions are tested; the sub app system being removed is handed
	 * over as given, with no check of its own.
	 */
	public void deleteSubAppSystem( IAppSystem sub_as )
		throws AppSystemException
	{
		if ( myNeedPermsCheck ) {
			if ( myCurrentPerms.hasPermission(AS_ADMIN_B_ID) ||
				 myCurrentPerms.hasPermission(AS_SUB_APP_SYSTEM_ADMIN_B_ID) )
			{
				myAppSystem.deleteSubAppSystem( sub_as );
			} else
				throw new UnauthorizedException();
		} else
			myAppSystem.deleteSubAppSystem( sub_as );
	}
	
	/**
	 * Lock, unlock and reorder use the same two IDs as create and delete.
	 */
	public void lockSubAppSystem( IAppSystem sub_as )
		throws AppSystemNotFoundException
	{
		if ( myNeedPermsCheck ) {
			if ( myCurrentPerms.hasPermission( AS_ADMIN_B_ID ) ||
				 myCurrentPerms.hasPermission(AS_SUB_APP_SYSTEM_ADMIN_B_ID) )
			{
				myAppSystem.lockSubAppSystem( sub_as );
			} else
				throw new UnauthorizedException();
		} else
			myAppSystem.lockSubAppSystem( sub_as );
	}
	
	public void unlockSubAppSystem( IAppSystem sub_as )
		throws AppSystemNotFoundException
	{
		if ( myNeedPermsCheck ) {
			if ( myCurrentPerms.hasPermission( AS_ADMIN_B_ID ) ||
				 myCurrentPerms.hasPermission(AS_SUB_APP_SYSTEM_ADMIN_B_ID) )
			{
				myAppSystem.unlockSubAppSystem( sub_as );
			} else
				throw new UnauthorizedException();
		} else
			myAppSystem.unlockSubAppSystem( sub_as );
	}
	
	public int getAllSubAppSystemCount()
	{ return myAppSystem.getAllSubAppSystemCount(); }
	
	public Iterator getAllSubAppSystems()
	{
		// The iterator is wrapped with the same token, permissions and flag. The ID arrays and
		// counts below come back from the wrapped object untouched, since they carry no object
		// that could be changed.
		Iterator it = myAppSystem.getAllSubAppSystems();
		return new AppSystemIteratorProxy( it, myToken, myPerms, myNeedPermsCheck );
	}
	
	public Iterator getSubAppSystems( int start_index, int result_num )
	{
		// start_index and result_num are passed straight through, so their range handling is the
		// wrapped object's.
		Iterator it = myAppSystem.getSubAppSystems( start_index, result_num );
		return new AppSystemIteratorProxy( it, myToken, myPerms, myNeedPermsCheck );
	}
	
	public long[] getAllSubAppSystemIDs()
	{ return myAppSystem.getAllSubAppSystemIDs(); }
	
	public long[] getSubAppSystemIDs( int start_index, int result_num )
	{ return myAppSystem.getSubAppSystemIDs( start_index, result_num ); }
	
	/**
	 * Recursive counts and ID lists are pass-throughs like the direct ones.
	 */
	public int getAllRecursiveSubAppSystemCount()
	{ return myAppSystem.getAllRecursiveSubAppSystemCount(); }
	
	public long[] getAllRecursiveSubAppSystemIDs()
	{ return myAppSystem.getAllRecursiveSubAppSystemIDs(); }
	
	public long[] getRecursiveSubAppSystemIDs( int start_index, int result_num )
	{
		return myAppSystem.getRecursiveSubAppSystemIDs( start_index, result_num );
	}
	
	public long[] getAllRecursiveResourceIDs()
	{ return myAppSystem.getAllRecursiveResourceIDs(); }
	
	public long[] getRecursiveResourceIDs( int start_index, int result_num )
	{ return myAppSystem.getRecursiveResourceIDs( start_index, result_num ); }
	
	public long[] getAllRecursiveElementIDs()
	{ return myAppSystem.getAllRecursiveElementIDs(); }
	
	public long[] getRecursiveElementIDs( int start_index, int result_num )
	{ return myAppSystem.getRecursiveElementIDs( start_index, result_num ); }

	/**
	 * Recursive app system iterators are wrapped the same way as the direct ones.
	 */
	public Iterator getAllRecursiveSubAppSystems()
	{
		Iterator it = myAppSystem.getAllRecursiveSubAppSystems();
		return new AppSystemIteratorProxy( it, myToken, myPerms, myNeedPermsCheck);
	}
	
	public Iterator getRecursiveSubAppSystems( int start_index, int result_num )
	{
		Iterator it = myAppSystem.getRecursiveSubAppSystems( start_index, result_num );
		return new AppSystemIteratorProxy( it, myToken, myPerms, myNeedPermsCheck );
	}

	/**
	 * Reordering is guarded by the sub app system IDs; new_index is not validated here.
	 */
	public void setSubAppSystemIndex( IAppSystem sub_system, int new_index )
		throws AppSystemNotFoundException, InvalidNewIndexException
	{
	  	if ( myNeedPermsCheck ) {
			if ( myCurrentPerms.hasPermission( AS_ADMIN_B_ID ) ||
				 myCurrentPerms.hasPermission( AS_SUB_APP_SYSTEM_ADMIN_B_ID ) )
			{
			  	myAppSystem.setSubAppSystemIndex( sub_system, new_index );
			} else
				throw new UnauthorizedException();
	  	 } else
			myAppSystem.setSubAppSystemIndex( sub_system, new_index );
	}
	
	/*
	 * description of move operation:
	 *	this operation moves a sub app system from original parent to a new parent
	 *	if the sub app system is inherited from the original parent, its permissions
	 *	are reset to be same as the new parent after the operation finished (or the
	 *	inheritance is just cancelled if the new parent is the root); if the sub app
	 *	system is not inherited from the original parent, its permissions will be
	 *	unchanged after the operation finished
	 */
	public void moveSubAppSystem( IAppSystem sub_system, IAppSystem new_parent )
		throws AppSystemNotFoundException
	{
		// Read before the move, so it describes the link to the original parent.
		boolean is_inherited = false;
		if ( myNeedPermsCheck ) {
			// Unlike creating a sub app system, moving one needs full AS_ADMIN_B_ID on the current
			// parent. AS_SUB_APP_SYSTEM_ADMIN_B_ID alone is refused.
			if ( myCurrentPerms.hasPermission( AS_ADMIN_B_ID ) )
			{
				// The destination is tested separately. For the root ID, the token's rights at the
				// authorization factory are tested instead of the destination's own isAuthorized.
				if ( new_parent.getID() == EpassObjects.ROOT_APP_SYSTEM_ID ) {
					// the new parent for move operation is root app system in database system
					AuthorizationFactory auth_factory = 
						AuthorizationFactory.getInstance( myToken );
						
					// Either factory behaviour is enough. With neither, the move is refused before
					// anything has changed.
					if ( !auth_factory.isAuthorized( AuthorizationFactoryProxy.AF_ADMIN_B_ID ) &&
						 !auth_factory.isAuthorized( AuthorizationFactoryProxy.AF_TOP_APP_SYSTEM_ADMIN_B_ID ) )
					{
						throw new UnauthorizedException();
					}
				} else if ( new_parent.isAuthorized( AS_ADMIN_B_ID ) ) {
					// Any other destination must report AS_ADMIN_B_ID through its own
					// isAuthorized. For an AppSystemProxy this is the caller's snapshot on that
					// app system; an unchecked proxy answers true.
					;	// then we can move this sub app system to new parent
				} else
					throw new UnauthorizedException();
					
				// firstly check whether the sub_system inherit from its parent
				is_inherited = sub_system.getPermissionsManager().
									 isInheritedPermissions();
				// Every test has passed by this point, so a refused move leaves the tree and all
				// permissions unchanged.
				myAppSystem.moveSubAppSystem( sub_system, new_parent );
				// Worked case: a sub app system that inherited from its old parent and moves under
				// app system X first has that inheritance cancelled, then inherits from X. Moved
				// to the root, it is only cancelled. A sub app system with its own permissions
				// skips this block and keeps them.
				if ( is_inherited ) {
					// cancel inheritance and inherit from the new parent instead
					sub_system.getPermissionsManager().cancelInheritPermissions( false );
					if ( new_parent.getID() != EpassObjects.ROOT_APP_SYSTEM_ID )
						sub_system.getPermissionsManager().inheritPermissionsFrom(
								new_parent.getPermissionsManager() );
				}
				
			} else
				throw new UnauthorizedException();
		} else {
			// Same steps with no checks; the root case still stops after cancelling.
			is_inherited = sub_system.getPermissionsManager().
									 isInheritedPermissions();
			myAppSystem.moveSubAppSystem( sub_system, new_parent );				
			if ( is_inherited ) {
				sub_system.getPermissionsManager().cancelInheritPermissions( false );
				if ( new_parent.getID() != EpassObjects.ROOT_APP_SYSTEM_ID )
					sub_system.getPermissionsManager().inheritPermissionsFrom(
							new_parent.getPermissionsManager() );
			}
		}
	}
	
	/**
	 * Hierarchy tests pass through; app_system is handed over unchanged.
	 */
	public boolean isSubAppSystemOf( IAppSystem app_system )
	{ return myAppSystem.isSubAppSystemOf( app_system ); }
	
	public boolean isRecursiveSubAppSystemOf( IAppSystem app_system )
	{ return myAppSystem.isRecursiveSubAppSystemOf( app_system ); }

 	public IResource createResource( String label, String display_name, String desc, 
								     IType type, String access_entry )
 		throws InitialAuthorizationFailedException, ResourceAlreadyExistsException
 	{
       	// Resources accept AS_ADMIN_B_ID or AS_SUB_RESOURCE_ADMIN_B_ID. The resource is created
       	// first, then the caller is granted ResourceProxy.RES_ADMIN_B_ID on it, and only then is
       	// it wrapped, so the returned proxy's snapshot includes that grant.
       	IResource res = null;
       	IUser user = null;
       	
       	if ( myNeedPermsCheck ) {
        	if ( myCurrentPerms.hasPermission(AS_ADMIN_B_ID) ||
        		 myCurrentPerms.hasPermission(AS_SUB_RESOURCE_ADMIN_B_ID) )
        	{
        		res = myAppSystem.createResource( label, display_name, desc, 
        										  type, access_entry );
				try {
				  	// The caller is looked up by the token's user ID. If the lookup fails,
				  	// UnauthorizedException is thrown after the resource already exists, and the
				  	// resource stays without the admin grant.
				  	user = UserFactory.getManagerInstance().getUser( 
					  				 		myToken.getUserID() );		
					  				
					res.getPermissionsManager().addUserPermission( 
								               user, ResourceProxy.RES_ADMIN_B_ID );					 
					return new ResourceProxy( res, myToken, myPerms, myNeedPermsCheck );
				} catch ( UserNotFoundException e ) {
					throw new UnauthorizedException("user[" 
												 	+ myToken.getUserID() 
												 	+ "] not found, can not finish initial authorization operation" );
				}
        	} else
        		throw new UnauthorizedException();
        } else {
        	// The unchecked path still makes the grant, so the creator becomes admin of the new
        	// resource in both modes.
        	res = myAppSystem.createResource( label, display_name, desc,
        									  type, access_entry );
			try {
				user = UserFactory.getManagerInstance().getUser( 
									myToken.getUserID() );		
									
				res.getPermissionsManager().addUserPermission(	
										   user, ResourceProxy.RES_ADMIN_B_ID );					 
				return new ResourceProxy( res, myToken, myPerms, myNeedPermsCheck );
			} catch ( UserNotFoundException e ) {
				throw new UnauthorizedException("user[" 
											 + myToken.getUserID() 
											 + "] not found, can not finish initial authorization operation" );
			}        
        }
    }
    
  	/**
  	 * Same check, creation, grant and wrapping order as above, with a caller-chosen id.
  	 */
  	public IResource createResource( long id, String label, String display_name,
  									 String desc, IType type, String access_entry )
  		throws InitialAuthorizationFailedException, ResourceAlreadyExistsException
  	{
        if ( myNeedPermsCheck ) {
         	if ( myCurrentPerms.hasPermission( AS_ADMIN_B_ID ) ||
         		 myCurrentPerms.hasPermission( AS_SUB_RESOURCE_ADMIN_B_ID ) )
         	{
           		IResource res = myAppSystem.createResource( id, label, 
           				  								 display_name, desc,
           				  								 type, access_entry );
            	try {
				  	IUser user = UserFactory.getManagerInstance().getUser( 
								 		 		myToken.getUserID() );		
								 		 									 		
					res.getPermissionsManager().addUserPermission(
							   				   user, ResourceProxy.RES_ADMIN_B_ID );					 
					return new ResourceProxy( res, myToken, myPerms, myNeedPermsCheck );
				} catch ( UserNotFoundException e ) {
					throw new UnauthorizedException("user[" 
												 + myToken.getUserID() 
												 + "] not found, can not finish initial authorization operation" );
				}
         	} else
         		throw new UnauthorizedException();
    	  } else {
        	IResource res = myAppSystem.createResource( id, label, display_name,
        												desc, type, access_entry );
			try {
				IUser user = UserFactory.getManagerInstance().getUser( 
									myToken.getUserID() );		
										
				res.getPermissionsManager().addUserPermission(
										   user, ResourceProxy.RES_ADMIN_B_ID );					 
				return new ResourceProxy( res, myToken, myPerms, myNeedPermsCheck );
			} catch ( UserNotFoundException e ) {
				throw new UnauthorizedException("user[" 
											 	+ myToken.getUserID() 
											 	+ "] not found, can not finish initial authorization operation" );
			}        		    	  	
    	  }		
  	}

 	/**
 	 * Form without an IType; otherwise it follows the same steps.
 	 */
 	public IResource createResource( String label, String display_name, 
									 String desc, String access_entry )
 		throws InitialAuthorizationFailedException, ResourceAlreadyExistsException
 	{
        IResource res = null;
        
        if ( myNeedPermsCheck ) {
       		if ( myCurrentPerms.hasPermission(AS_ADMIN_B_ID) ||
        		 myCurrentPerms.hasPermission(AS_SUB_RESOURCE_ADMIN_B_ID) )
        		{
        			res = myAppSystem.createResource( label, display_name, desc, access_entry );
						try {
						  	IUser user = UserFactory.getManagerInstance().getUser( 
							  				 		myToken.getUserID() );							  				 			
												 		
							res.getPermissionsManager().addUserPermission(
									 					user, ResourceProxy.RES_ADMIN_B_ID );					 
							return new ResourceProxy( res, myToken, myPerms, myNeedPermsCheck );
						} catch ( UserNotFoundException e ) {
							throw new UnauthorizedException( "user[" 
															 + myToken.getUserID() 
															 + "] not found, can not finish initial authorization operation");
						}
        		} else
        			throw new UnauthorizedException();
        } else {
        	res = myAppSystem.createResource( label, display_name, desc, access_entry );

			try {
				IUser user = UserFactory.getManagerInstance().getUser( 
									myToken.getUserID() );		
							 			
				res.getPermissionsManager().addUserPermission(
							user, ResourceProxy.RES_ADMIN_B_ID );					 
				return new ResourceProxy( res, myToken, myPerms, myNeedPermsCheck );
			} catch ( UserNotFoundException e ) {
				throw new UnauthorizedException( "user[" 
												 + myToken.getUserID() 
												 + "] not found, can not finish initial authorization operation");
			}        	
        }
 	}
	
	/**
	 * As with sub app systems, only this app system is tested, not the resource being removed.
	 */
	public void deleteResource( IResource resource )
		throws ResourceException
	{
	  	if ( myNeedPermsCheck ) {
			if ( myCurrentPerms.hasPermission( AS_ADMIN_B_ID ) ||
				 myCurrentPerms.hasPermission( AS_SUB_RESOURCE_ADMIN_B_ID ) )
			{
				myAppSystem.deleteResource( resource );
			} else
				throw new UnauthorizedException();
		} else
		  	myAppSystem.deleteResource( resource );	
	}
	
	/**
	 * Locking and unlocking resources use the same two IDs as creation.
	 */
	public void lockResource( IResource resource )
		throws ResourceNotFoundException
	{
	  	if ( myNeedPermsCheck ) {
			if ( myCurrentPerms.hasPermission( AS_ADMIN_B_ID ) ||
				 myCurrentPerms.hasPermission( AS_SUB_RESOURCE_ADMIN_B_ID ) )
			{
			  	myAppSystem.lockResource( resource );
			} else
				throw new UnauthorizedException();
		} else
			myAppSystem.lockResource( resource );
	}

	public void unlockResource( IResource resource )
		throws ResourceNotFoundException
	{
	  	if ( myNeedPermsCheck ) {
			if ( myCurrentPerms.hasPermission( AS_ADMIN_B_ID ) ||
				 myCurrentPerms.hasPermission( AS_SUB_RESOURCE_ADMIN_B_ID ) )
			{
			  	myAppSystem.unlockResource( resource );
			} else
				throw new UnauthorizedException();
		} else
			myAppSystem.unlockResource( resource );	
	}
	
	/*
	 * description of move operation:
	 *	this operation moves a resource from this app system to another one;
	 *	the operator must be a resource admin of both app systems
	 */
	public void moveResource( IResource resource, IAppSystem dest_app_system )
		throws ResourceNotFoundException, AppSystemNotFoundException
	{
	  	if ( myNeedPermsCheck ) {
			// Both ends must give the caller a resource behaviour: this app system from the
			// snapshot, the destination through its own isAuthorized. Example: holding
			// AS_SUB_RESOURCE_ADMIN_B_ID here but neither ID on the destination, the move is
			// refused and nothing moves.
			if ( (myCurrentPerms.hasPermission( AS_ADMIN_B_ID ) ||
				  myCurrentPerms.hasPermission( AS_SUB_RESOURCE_ADMIN_B_ID) )
				&& 
				 ( dest_app_system.isAuthorized( AS_ADMIN_B_ID ) ||
				   dest_app_system.isAuthorized( AS_SUB_RESOURCE_ADMIN_B_ID) ) )
			{
				myAppSystem.moveResource( resource, dest_app_system );
			} else
				throw new UnauthorizedException();
		} else {
			// Unchecked: the destination is not consulted at all.
			myAppSystem.moveResource( resource, dest_app_system );
		}
	}

	public Iterator getAllResources()
	{
		Iterator it = myAppSystem.getAllResources();
		// Each resource iterator is wrapped in ResourceIteratorProxy with the caller's token and
		// flag.
		return new ResourceIteratorProxy( it, myToken, myPerms, myNeedPermsCheck );
	}
	
	public Iterator getResources( int start_index, int result_num )
	{
		Iterator it = myAppSystem.getResources( start_index, result_num );
		return new ResourceIteratorProxy( it, myToken, myPerms, myNeedPermsCheck );
	}
	
	public int getAllResourceCount()
	{ return myAppSystem.getAllResourceCount(); }
	
	public long[] getAllResourceIDs()
	{ return myAppSystem.getAllResourceIDs(); }
	
	public long[] getResourceIDs( int start_index, int result_num )
	{ return myAppSystem.getResourceIDs( start_index, result_num ); }

	public Iterator getAllRecursiveResources()
	{
		Iterator it = myAppSystem.getAllRecursiveResources();
		return new ResourceIteratorProxy( it, myToken, myPerms, myNeedPermsCheck );
	}
	
	public Iterator getRecursiveResources( int start_index, int result_num )
	{
		Iterator it = myAppSystem.getRecursiveResources( start_index, result_num );
		return new ResourceIteratorProxy( it, myToken, myPerms, myNeedPermsCheck );
	}
	
	public int getAllRecursiveResourceCount()
	{ return myAppSystem.getAllRecursiveResourceCount(); }

	public Iterator getAllRecursiveElements()
	{
		Iterator elements = myAppSystem.getAllRecursiveElements();
		// Element iterators get ElementIteratorProxy, built the same way.
		return new ElementIteratorProxy( elements, myToken, myPerms, myNeedPermsCheck );
	}
	
	public Iterator getRecursiveElements( int start_index, int result_num )
	{
		Iterator elements = myAppSystem.getRecursiveElements( start_index, result_num );
		return new ElementIteratorProxy( elements, myToken, myPerms, myNeedPermsCheck );
	}
	
	public int getAllRecursiveElementCount()
	{ return myAppSystem.getAllRecursiveElementCount(); }
	
	public Iterator getAllRecursiveModules()
	{
		Iterator modules = myAppSystem.getAllRecursiveModules();
		// Module iterators get ModuleIteratorProxy, built the same way.
		return new ModuleIteratorProxy( modules, myToken, myPerms, myNeedPermsCheck );
	}
	
	public Iterator getRecursiveModules( int start_index, int result_num )
	{
		Iterator modules = myAppSystem.getRecursiveModules( start_index, result_num );
		return new ModuleIteratorProxy( modules, myToken, myPerms, myNeedPermsCheck );
	}

  	/**
  	 * Module ID lists pass through like the other ID arrays.
  	 */
  	public long[] getAllModuleIDs()
  	{ return myAppSystem.getAllModuleIDs(); }
  	
  	public long[] getModuleIDs( int start_index, int result_num )
  	{ return myAppSystem.getModuleIDs( start_index, result_num ); }
  	
  	public long[] getAllRecursiveModuleIDs()
  	{ return myAppSystem.getAllRecursiveModuleIDs(); }
  	
  	public long[] getRecursiveModuleIDs( int start_index, int result_num )
  	{ return myAppSystem.getRecursiveModuleIDs( start_index, result_num ); }
  	
 	public int getAllRecursiveModuleCount()
  	{ return myAppSystem.getAllRecursiveModuleCount(); }

	/**
	 * Reordering resources is guarded by the resource IDs; new_index is passed on unchecked.
	 */
	public void setSubResourceIndex( IResource sub_res, int new_index )
		throws ResourceNotFoundException, InvalidNewIndexException
	{
	  	if ( myNeedPermsCheck ) {
			if ( myCurrentPerms.hasPermission( AS_ADMIN_B_ID ) ||
				 myCurrentPerms.hasPermission( AS_SUB_RESOURCE_ADMIN_B_ID ) )
			{
			  	myAppSystem.setSubResourceIndex( sub_res, new_index );
			} else
				throw new UnauthorizedException();		
		} else
			myAppSystem.setSubResourceIndex( sub_res, new_index );
	}

	public ITmplTree createCommonTmplTree( String label, String name, String desc )
		throws TmplTreeException
	{
	  	if ( myNeedPermsCheck ) {
		  	if ( myCurrentPerms.hasPermission( AS_ADMIN_B_ID ) ||
				 myCurrentPerms.hasPermission( AS_UNDERLING_TMPL_TREE_ADMIN_B_ID ) )
			{
			  	// The tree is created only after the test on 300 or 303 passes. The caller then
			  	// gets TmplTreeProxy.TMPL_TREE_ADMIN_B_ID on it before wrapping, so the returned
			  	// proxy's snapshot includes that right.
			  	ITmplTree tree = myAppSystem.createCommonTmplTree( label, name, desc ); 
			  	try {
				  	IUser user = UserFactory.getManagerInstance().getUser( myToken.getUserID() );
					tree.getPermissionsManager().addUserPermission(
									   user, TmplTreeProxy.TMPL_TREE_ADMIN_B_ID );
									   
					return new TmplTreeProxy( tree, myToken, myPerms, myNeedPermsCheck );
				} catch( UserNotFoundException e ) {
					// the created tmpl tree is left without initial authorization
					throw new UnauthorizedException( "user[" 
 												     + myToken.getUserID() 
 												     + "] not found, can not finish initial authorization operation" );

				}
				
		  	} else 
			  	throw new UnauthorizedException();		
		} else {
			// The unchecked path makes the same grant.
			ITmplTree tree = myAppSystem.createCommonTmplTree( label, name, desc );
			try {
				IUser user = UserFactory.getManagerInstance().getUser( myToken.getUserID() );
				tree.getPermissionsManager().addUserPermission(
								   user, TmplTreeProxy.TMPL_TREE_ADMIN_B_ID );
										   
				return new TmplTreeProxy( tree, myToken, myPerms, myNeedPermsCheck );								
			} catch( UserNotFoundException e ) {
				// the created tmpl tree is left without initial authorization
				throw new UnauthorizedException( "user[" 
												 + myToken.getUserID() 
												 + "] not found, can not finish initial authorization operation" );				
			}			
		}
	}
		
	public ITmplTree createCustomTmplTree( String label, String name, String desc, IUser owner )
		throws TmplTreeException
	{
	  	if ( myNeedPermsCheck ) {
			// Custom trees are governed by ownership, not behaviour IDs: the caller must equal the
			// given owner under IUser.equals. No admin grant is made on a custom tree.
			IUser user = null;
			try {
				// Here the lookup comes before creation, so an unknown caller creates nothing.
				user = UserFactory.getManagerInstance().getUser( myToken.getUserID() );
			} catch ( UserNotFoundException e ) {
				throw new UnauthorizedException( "user[" 
												 + myToken.getUserID() 
												 + "] not found, can not finish initial authorization operation" );				
			}
				  						
		  	if ( user.equals( owner ) ) {
			  	ITmplTree tree = myAppSystem.createCustomTmplTree( label, name, desc, owner );
				return new TmplTreeProxy( tree, myToken, myPerms, myNeedPermsCheck );
		  	} else
			  	throw new UnauthorizedException();			
		} else {
		  	// The unchecked path does no user lookup, so any owner is accepted.
		  	ITmplTree tree = myAppSystem.createCustomTmplTree( label, name, desc, owner );
			return new TmplTreeProxy( tree, myToken, myPerms, myNeedPermsCheck );			
		}
	}
	
	/**
	 * Common trees are removed under 300 or 303, the same IDs that create them.
	 */
	public void deleteCommonTmplTree( ITmplTree tree )
		throws TmplTreeException
	{
	  	if ( myNeedPermsCheck ) {
			if ( myCurrentPerms.hasPermission( AS_ADMIN_B_ID ) ||
				 myCurrentPerms.hasPermission( AS_UNDERLING_TMPL_TREE_ADMIN_B_ID ) )
			{
				myAppSystem.deleteCommonTmplTree( tree );
			} else
				throw new UnauthorizedException();
		} else
			myAppSystem.deleteCommonTmplTree( tree );
	}
	
	public void deleteCustomTmplTree( ITmplTree tree )
		throws TmplTreeException
	{
	  	if ( myNeedPermsCheck ) {
	  		// After the lookup there are two tests: the tree must be custom, and its owner must
	  		// equal the caller. A common tree passed here is refused even for an app system admin,
	  		// who would need deleteCommonTmplTree instead.
	  		IUser user = null;
			try {
				user = UserFactory.getManagerInstance().getUser( myToken.getUserID() );
			} catch ( UserNotFoundException e ) {
				throw new UnauthorizedException( "user[" 
												 + myToken.getUserID() 
												 + "] not found, can not finish initial authorization operation" );				
			}
	  		
		  	if ( tree.isCustomTmplTree() ) {
		  		// user must be the owner of the tree
		  		if ( user.equals( tree.getOwner() ) ) {	
				  	myAppSystem.deleteCustomTmplTree( tree );
				} else 
					throw new UnauthorizedException();
		  	} else
			  	throw new UnauthorizedException();				
		} else
			myAppSystem.deleteCustomTmplTree( tree );	
	}
	
	public ITmplTree cloneCommonTmplTree( ITmplTree tree, String new_label )
		throws TmplTreeException
	{
	  	if ( myNeedPermsCheck ) {
			if ( myCurrentPerms.hasPermission( AS_ADMIN_B_ID ) ||
				 myCurrentPerms.hasPermission( AS_UNDERLING_TMPL_TREE_ADMIN_B_ID ) )
			{
			  	// The clone, not the source tree, gets the caller's TMPL_TREE_ADMIN_B_ID grant.
			  	// The source is tested only through this app system's IDs.
			  	ITmplTree cloned_tree = 
			  		myAppSystem.cloneCommonTmplTree( tree, new_label );
			 	try {
				 	IUser user = UserFactory.getManagerInstance().getUser( myToken.getUserID() );
					cloned_tree.getPermissionsManager().addUserPermission(
									   user, TmplTreeProxy.TMPL_TREE_ADMIN_B_ID );
										   
					return new TmplTreeProxy( cloned_tree, myToken, myPerms, myNeedPermsCheck );						
				} catch ( UserNotFoundException e ) {
					// tmpl trees cloned from this operation will not be initially authorized
					throw new UnauthorizedException( "user[" 
													 + myToken.getUserID() 
													 + "] not found, can not finish initial authorization operation" );					
				}
		  	} else
		  		throw new UnauthorizedException();
		} else {
		  	ITmplTree cloned_tree = 
		  		myAppSystem.cloneCommonTmplTree( tree, new_label );
		 	try {
			 	IUser user = UserFactory.getManagerInstance().getUser( myToken.getUserID() );
				cloned_tree.getPermissionsManager().addUserPermission(
								   user, TmplTreeProxy.TMPL_TREE_ADMIN_B_ID );
									   
				return new TmplTreeProxy( cloned_tree, myToken, myPerms, myNeedPermsCheck );				
			} catch ( UserNotFoundException e ) {
				// tmpl trees cloned from this operation will not be initially authorized			
				throw new UnauthorizedException( "user[" 
												 + myToken.getUserID() 
												 + "] not found, can not finish initial authorization operation" );			
			}			
		}
	}
	
	public ITmplTree cloneCustomTmplTree( ITmplTree tree, String new_label )
		throws TmplTreeException
	{
	  	if ( myNeedPermsCheck ) {
	  	  	IUser user = null;
			try {
				user = UserFactory.getManagerInstance().getUser( myToken.getUserID() );
			} catch ( UserNotFoundException e ) {
				throw new UnauthorizedException( "user[" 
												 + myToken.getUserID() 
												 + "] not found, can not finish initial authorization operation" );				
			}
	  	
		  	// Same ownership rule as deleteCustomTmplTree. The clone gets no explicit grant,
		  	// unlike a common clone.
		  	if ( tree.isCustomTmplTree() ) {
		  		// user must be the owner of the tree
		  		if ( user.equals( tree.getOwner() ) ) {	
				  	ITmplTree cloned_tree = myAppSystem.cloneCustomTmplTree( 
				  		tree, new_label );
				  		
				  	return new TmplTreeProxy( cloned_tree, myToken, myPerms, myNeedPermsCheck );
				} else 
					throw new UnauthorizedException();
		  	} else
			  	throw new UnauthorizedException();		
		} else {
		  	// Unchecked: no lookup, no kind or owner test.
		  	ITmplTree cloned_tree = myAppSystem.cloneCustomTmplTree( tree, new_label );
		  		
			return new TmplTreeProxy( cloned_tree, myToken, myPerms, myNeedPermsCheck );	
		}
	}
	
	/*
	 * description of clone operation:
	 *	this operation clones a custom tmpl tree into a common tmpl tree, the operator
	 *	of this operation (token's user of this proxy) is initially authorized as owner
	 *	of the cloned tree
	 */		
	public ITmplTree cloneCustomTmplTreeToCommon( ITmplTree tree, String new_label )
		throws TmplTreeException
	{
	  	// The caller is looked up before any test or clone, so an unknown caller changes nothing.
	  	if ( myNeedPermsCheck ) {
	  	  	IUser user = null;
			try {
				user = UserFactory.getManagerInstance().getUser( myToken.getUserID() );
			} catch ( UserNotFoundException e ) {
				throw new UnauthorizedException( "user[" 
												 + myToken.getUserID() 
												 + "] not found, can not finish initial authorization operation" );				
			}
			
			// user must be the owner of custom tmpl tree being cloned , also user must
			// be authorized to create common tree for this app system
		  	if ( tree.isCustomTmplTree() && user.equals( tree.getOwner() )
				 && ( myCurrentPerms.hasPermission( AS_ADMIN_B_ID ) ||
					  myCurrentPerms.hasPermission( AS_UNDERLING_TMPL_TREE_ADMIN_B_ID )) )
		  	{
			  	ITmplTree cloned_tree = myAppSystem.cloneCustomTmplTreeToCommon(
			  		tree, new_label );
			  		
			  	// The user was found above, so this grant needs no try block. The caller becomes
			  	// admin of the new common tree.
			  	cloned_tree.getPermissionsManager().addUserPermission(
			  					   user, TmplTreeProxy.TMPL_TREE_ADMIN_B_ID );
 
			  	return new TmplTreeProxy( cloned_tree, myToken, myPerms, myNeedPermsCheck );				 			
			} else 
				throw new UnauthorizedException();	
		} else {
	  	  	// Unlike the other unchecked paths, this one also looks the user up before cloning,
	  	  	// because it must grant that user admin on the clone; an unknown user stops the
	  	  	// operation before any clone exists.
	  	  	IUser user = null;
			try {
				user = UserFactory.getManagerInstance().getUser( myToken.getUserID() );
			} catch ( UserNotFoundException e ) {
				throw new UnauthorizedException( "user[" 
												 + myToken.getUserID() 
												 + "] not found, can not finish initial authorization operation" );				
			}		  	
		  	ITmplTree cloned_tree = myAppSystem.cloneCustomTmplTreeToCommon(
			  		tree, new_label );
			  		
			cloned_tree.getPermissionsManager().addUserPermission(
			  					  user, TmplTreeProxy.TMPL_TREE_ADMIN_B_ID );		  	
		  	return new TmplTreeProxy( cloned_tree, myToken, myPerms, myNeedPermsCheck );	
		}  	
	}
	
	/*
	 * description of clone operation:
	 *	this operation clones a common tmpl tree into a custom tmpl tree owned by the
	 *	given user; when permissions are checked, the operator (token's user of this
	 *	proxy) must be that owner
	 */		
	public ITmplTree cloneCommonTmplTreeToCustom( ITmplTree tree, IUser owner, String new_label )
		throws TmplTreeException
	{
	  	if ( myNeedPermsCheck ) {
	  		IUser user = null;
			try {
				user = UserFactory.getManagerInstance().getUser( myToken.getUserID() );
			} catch ( UserNotFoundException e ) {
				throw new UnauthorizedException( "user[" 
												 + myToken.getUserID() 
												 + "] not found, can not finish initial authorization operation" );				
			}
			
		  	// Only the owner match is tested here; no behaviour ID is needed, and the tree
		  	// argument is handed on without any test of its kind.
		  	if ( user.equals( owner ) ) {
			  	ITmplTree cloned_tree = myAppSystem.cloneCommonTmplTreeToCustom( 
				  		tree, owner, new_label );
		  		
				return new TmplTreeProxy( cloned_tree, myToken, myPerms, myNeedPermsCheck );				  		
		  	} else 
				throw new UnauthorizedException();	
		} else {
		  	// Unchecked: any owner is accepted.
		  	ITmplTree cloned_tree = myAppSystem.cloneCommonTmplTreeToCustom( 
			  		tree, owner, new_label );
		  		
			return new TmplTreeProxy( cloned_tree, myToken, myPerms, myNeedPermsCheck );	
		}	
	}

	public Iterator getAllTmplTrees()
	{
		Iterator it = myAppSystem.getAllTmplTrees();
		// Template tree iterators are wrapped in TmplTreeIteratorProxy; listing itself is
		// unguarded.
		return new TmplTreeIteratorProxy( it, myToken, myPerms, myNeedPermsCheck );
	}
	
	public int getAllTmplTreeCount()
	{ return myAppSystem.getAllTmplTreeCount(); }

	public long[] getAllTmplTreeIDs()
	{ return myAppSystem.getAllTmplTreeIDs(); }

	public Iterator getAllCommonTmplTrees()
	{
		Iterator it = myAppSystem.getAllCommonTmplTrees();
		return new TmplTreeIteratorProxy( it, myToken, myPerms, myNeedPermsCheck );
	}

  	/**
  	 * Counts and ID lists of template trees pass through unchecked.
  	 */
  	public int getAllCommonTmplTreeCount()
  	{ return myAppSystem.getAllCommonTmplTreeCount(); }

  	public long[] getAllCommonTmplTreeIDs()
  	{ return myAppSystem.getAllCommonTmplTreeIDs(); }	
  	
  	public Iterator getAllCustomTmplTrees( IUser owner )
  	{
		// Any owner's custom trees can be listed; only the returned trees are wrapped.
		Iterator it = myAppSystem.getAllCustomTmplTrees( owner );
		return new TmplTreeIteratorProxy( it, myToken, myPerms, myNeedPermsCheck );  		
  	}
  	
  	public int getAllCustomTmplTreeCount( IUser owner )
  	{ return myAppSystem.getAllCustomTmplTreeCount( owner ); }

  	public long[] getAllCustomTmplTreeIDs( IUser owner )
  	{ return myAppSystem.getAllCustomTmplTreeIDs( owner ); }	

	public Iterator getSelectedDisplayTmplTrees( IUser user )
	{
		// The display selection of any user can be read; the trees come back wrapped.
		Iterator it = myAppSystem.getSelectedDisplayTmplTrees( user );
		return new TmplTreeIteratorProxy( it, myToken, myPerms, myNeedPermsCheck );		
	}
	
  	public long[] getSelectedDisplayTmplTreeIDs( IUser user )
  	{ return myAppSystem.getSelectedDisplayTmplTreeIDs( user ); }	
  	
  	public int getSelectedDisplayTmplTreeCount( IUser user )
  	{ return myAppSystem.getSelectedDisplayTmplTreeCount( user ); }
  	
  	/**
  	 * Read-only test; both arguments go through unchanged.
  	 */
  	public boolean isTmplTreeSelectedForDisplay( ITmplTree tree, IUser user )
  	{ return myAppSystem.isTmplTreeSelectedForDisplay( tree, user ); }
  	
  	public void selectDisplayTmplTree( ITmplTree tree, IUser user, boolean display )
  	{
	  	if ( myNeedPermsCheck ) {
	  		// The failure message here omits the initial authorization wording used elsewhere,
	  		// since nothing is being granted.
	  		IUser token_user = null;
			try {
				token_user = UserFactory.getManagerInstance().getUser( myToken.getUserID() );
			} catch ( UserNotFoundException e ) {
				throw new UnauthorizedException( "user[" 
												 + myToken.getUserID() 
												 + "] not found" );				
			}
			
			// user must be the token's user
		  	if ( token_user.equals( user ) &&
		  		 ( tree.isCommonTmplTree() || 
			  	   ( tree.isCustomTmplTree() && user.equals( tree.getOwner() ) ) ) )
		  	{
				myAppSystem.selectDisplayTmplTree( tree, user, display );
		  	} else 
			  	throw new UnauthorizedException();  		
	  	} else 
			myAppSystem.selectDisplayTmplTree( tree, user, display );
  	}
  	
  	public Iterator getDefaultTmplTrees()
  	{
		// Default trees are listed and wrapped like the other template tree iterators.
		Iterator it = myAppSystem.getDefaultTmplTrees();
		return new TmplTreeIteratorProxy( it, myToken, myPerms, myNeedPermsCheck );  		
  	}  	
  	
  	public long[] getDefaultTmplTreeIDs()
  	{ return myAppSystem.getDefaultTmplTreeIDs(); }
  	
  	public int getDefaultTmplTreeCount()
  	{ return myAppSystem.getDefaultTmplTreeCount(); }
  	
  	/**
  	 * Unlike the per-user display choice, defaults belong to the app system and need 300 or 303.
  	 */
  	public void selectTmplTreeDefault( ITmplTree tree )
	{
		if ( myNeedPermsCheck ) {
			if ( myCurrentPerms.hasPermission( AS_ADMIN_B_ID ) ||
				 myCurrentPerms.hasPermission( AS_UNDERLING_TMPL_TREE_ADMIN_B_ID ) )
			{
			  	myAppSystem.selectTmplTreeDefault( tree );
			} else 
				throw new UnauthorizedException();
		} else
			myAppSystem.selectTmplTreeDefault( tree );
	}
	
  	public void deselectTmplTreeDefault( ITmplTree tree )
	{
		if ( myNeedPermsCheck ) {
			if ( myCurrentPerms.hasPermission( AS_ADMIN_B_ID ) ||
				 myCurrentPerms.hasPermission( AS_UNDERLING_TMPL_TREE_ADMIN_B_ID ) )
			{
			  	myAppSystem.deselectTmplTreeDefault( tree );
			} else 
				throw new UnauthorizedException();	  	
		} else
			myAppSystem.deselectTmplTreeDefault( tree );	
	}
	
  	/**
  	 * Read-only pass-through.
  	 */
  	public boolean isTmplTreeDefault( ITmplTree tree )
	{ return( myAppSystem.isTmplTreeDefault( tree ) ); }
	
  	/**
   		* @architecture Strategy Interface
   		* @stereotype create
  	*/
   	public IModule createModule( long id, String label, String name )
   			throws ModuleAlreadyExistsException
   	{ return createModule( id, label, name, "" ); }
   	
  	/**
   		* @architecture Strategy Interface
   		* @stereotype create
  	*/
   	public IModule createModule( long id, String label, String name, String desc )
   			throws ModuleAlreadyExistsException
   	{
        // The three-argument form with an id delegates here with an empty description, so it goes
        // through this same check and grant. Modules use the resource IDs, 300 or 302.
        IModule module = null;
        
        if ( myNeedPermsCheck ) {
         	if ( myCurrentPerms.hasPermission( AS_ADMIN_B_ID ) ||
         		 myCurrentPerms.hasPermission( AS_SUB_RESOURCE_ADMIN_B_ID ) )
         	{
           		// The caller is granted ModuleProxy.MODULE_ADMIN_B_ID before wrapping, so the
           		// returned proxy sees it. A failed lookup throws after the module exists, leaving
           		// it without that grant.
           		module = myAppSystem.createModule( id, label, name, desc );
 
            	try {
				  	IUser user = UserFactory.getManagerInstance().getUser( myToken.getUserID() );
					module.getPermissionsManager().addUserPermission(
						user, ModuleProxy.MODULE_ADMIN_B_ID );
						
					return new ModuleProxy( module, myToken, myPerms, 
											myNeedPermsCheck );									   
				} catch ( UserNotFoundException e ) {
					throw new UnauthorizedException( "user[" 
													 + myToken.getUserID() 
													 + "] not found, can not finish initial authorization operation" );							
				}
         	} else
         		throw new UnauthorizedException();
         } else {
           	// The unchecked path still grants module admin to the creator.
           	IModule newModule = myAppSystem.createModule( id, label, name, desc );

           	try {
				IUser user = UserFactory.getManagerInstance().getUser( myToken.getUserID() );
				newModule.getPermissionsManager().addUserPermission(
					   user, ModuleProxy.MODULE_ADMIN_B_ID );
					   
				return new ModuleProxy( newModule, myToken, myPerms,
										myNeedPermsCheck );									   
			} catch ( UserNotFoundException e ) {
				throw new UnauthorizedException( "user[" 
												 + myToken.getUserID() 
												 + "] not found, can not finish initial authorization operation" );							
			}        	
         }
    }
 
  	/**
   		* @architecture Strategy Interface
   		* @stereotype create
  	*/
	public IModule createModule( String label, String name ) 
		throws ModuleAlreadyExistsException
	{
		// Calls the wrapped object's two-argument form directly rather than the three-argument
		// form here; the check and grant are repeated inline.
		if ( myNeedPermsCheck ) {
			if ( myCurrentPerms.hasPermission( AS_ADMIN_B_ID ) ||
				 myCurrentPerms.hasPermission( AS_SUB_RESOURCE_ADMIN_B_ID ) )
			{
				IModule module = myAppSystem.createModule( label, name );

				try {
				  	IUser user = UserFactory.getManagerInstance().getUser( myToken.getUserID() );
					module.getPermissionsManager().addUserPermission(
						user, ModuleProxy.MODULE_ADMIN_B_ID );	
						
					return new ModuleProxy( module, myToken, myPerms,
											myNeedPermsCheck );									   
				} catch ( UserNotFoundException e ) {
					throw new UnauthorizedException( "user[" 
													 + myToken.getUserID() 
													 + "] not found, can not finish initial authorization operation" );							
				}
			} else 
				throw new UnauthorizedException();
		} else {
			IModule newModule = myAppSystem.createModule( label, name );

			try {
				IUser user = UserFactory.getManagerInstance().getUser( myToken.getUserID() );
				newModule.getPermissionsManager().addUserPermission(
					   user, ModuleProxy.MODULE_ADMIN_B_ID );
					   
				return new ModuleProxy( newModule, myToken, myPerms,
										myNeedPermsCheck );									   
			} catch ( UserNotFoundException e ) {
				throw new UnauthorizedException( "user[" 
												 + myToken.getUserID() 
												 + "] not found, can not finish initial authorization operation" );							
			} 			
		}
	}
	
  	/**
   		* @architecture Strategy Interface
   		* @stereotype create
  	*/
	public IModule createModule( String label, String name, String desc ) 
		throws ModuleAlreadyExistsException
	{
		// Same check, creation, grant and wrapping order, with a description.
		if ( myNeedPermsCheck ) {
			if ( myCurrentPerms.hasPermission( AS_ADMIN_B_ID ) ||
				 myCurrentPerms.hasPermission( AS_SUB_RESOURCE_ADMIN_B_ID ) )
			{
				IModule module = myAppSystem.createModule( label, name, desc );

				try {
					IUser user = UserFactory.getManagerInstance().getUser( myToken.getUserID() );
					module.getPermissionsManager().addUserPermission(
						user, ModuleProxy.MODULE_ADMIN_B_ID );	
						
					return new ModuleProxy( module, myToken, myPerms,
											myNeedPermsCheck );											   
				} catch ( UserNotFoundException e ) {
					throw new UnauthorizedException( "user[" 
													 + myToken.getUserID() 
													 + "] not found, can not finish initial authorization operation" );							
				} 
	 		} else 
				throw new UnauthorizedException();
		} else {
			IModule newModule = myAppSystem.createModule( label, name, desc );
		
			try {
				IUser user = UserFactory.getManagerInstance().getUser( myToken.getUserID() );
				newModule.getPermissionsManager().addUserPermission(
					   user, ModuleProxy.MODULE_ADMIN_B_ID );
					   
				return new ModuleProxy( newModule, myToken, myPerms,
										myNeedPermsCheck );									   
			} catch ( UserNotFoundException e ) {
				throw new UnauthorizedException( "user[" 
												 + myToken.getUserID() 
												 + "] not found, can not finish initial authorization operation" );							
			}
		}
	}
	
    /**
     	* @architecture Strategy Interface
     	* @stereotype delete
    */
 	public void deleteModule( IModule module )
 		throws ModuleException
 	{
     	// Deleting a module uses the same IDs as creating one; only this app system is tested.
     	if ( myNeedPermsCheck ) {
     		if ( myCurrentPerms.hasPermission( AS_ADMIN_B_ID ) ||
     			 myCurrentPerms.hasPermission( AS_SUB_RESOURCE_ADMIN_B_ID ) )
     		{
     			myAppSystem.deleteModule( module );
     		} else
     			throw new UnauthorizedException();
     	} else
     		myAppSystem.deleteModule( module );
 	}
 	
    /**
     	* @architecture Strategy Interface
     	* @stereotype retrieve
    */
 	public Iterator getAllModules()
 	{
 		// Module iterators are wrapped with the caller's token and flag.
 		Iterator it = myAppSystem.getAllModules();
 		return new ModuleIteratorProxy( it, myToken, myPerms, 
 										myNeedPermsCheck );
 	}
 	
    /**
     	* @architecture Strategy Interface
     	* @stereotype retrieve
    */
 	public Iterator getModules( int start_index, int result_num )
 	{
 		// Paged form; the range arguments pass straight through.
 		Iterator it = myAppSystem.getModules( start_index, result_num );
 		return new ModuleIteratorProxy( it, myToken, myPerms,
 										myNeedPermsCheck );
 	}
 	
    /**
     	* @architecture Strategy Interface
     	* @stereotype retrieve
    */
 	public int getAllModuleCount()
 	{ return myAppSystem.getAllModuleCount(); }

     /**
     	* @architecture Strategy Interface
     	* @stereotype retrieve
    */
  	public Object getProperty( IExtendAttribute extAttr )
  	{ return myAppSystem.getProperty( extAttr ); }
  	
   	/**
   		* @architecture Strategy Interface
   		* @stereotype set
  	*/
	public void setProperty( IExtendAttribute extAttr, Object extAttrValue )
	{
	  	// Property writes need AS_ADMIN_B_ID alone. Reading one property, listing and the
	  	// isPropertyContained and isCustomProperty tests are unguarded.
	  	if ( myNeedPermsCheck ) {
			if ( myCurrentPerms.hasPermission( AS_ADMIN_B_ID ) )
			{
				myAppSystem.setProperty( extAttr, extAttrValue );
			} else
				throw new UnauthorizedException();	
		} else
			myAppSystem.setProperty( extAttr, extAttrValue );
	}
	
	/**
     	* @architecture Strategy Interface
     	* @stereotype delete
	*/
	public void deleteProperty( IExtendAttribute extAttr )
	{
	  	// Guarded the same way as setProperty.
	  	if ( myNeedPermsCheck ) {
			if ( myCurrentPerms.hasPermission( AS_ADMIN_B_ID ) )
			{
				myAppSystem.deleteProperty( extAttr );
			} else
				throw new UnauthorizedException();	
		} else
			myAppSystem.deleteProperty( extAttr );
	}
	
	/**
     	* @architecture Strategy Interface
     	* @stereotype check
	*/	
	public boolean isPropertyContained( IExtendAttribute extAttr )
	{ return myAppSystem.isPropertyContained( extAttr ); }
	
	/**
     	* @architecture Strategy Interface
     	* @stereotype retrieve
	*/
	public Iterator getAllProperties()
	{
		// Properties come back wrapped in ExtendAttributeIteratorProxy with the caller's token.
		Iterator it = myAppSystem.getAllProperties();
		return new ExtendAttributeIteratorProxy( it, myToken, myPerms, 
												 myNeedPermsCheck );
	}
	
    /**
     	* @architecture Strategy Interface
     	* @stereotype check
    */
 	public boolean isCustomProperty( IExtendAttribute ext_attr )
 	{ return myAppSystem.isCustomProperty( ext_attr ); }
 	
    /**
     	* @architecture Strategy Interface
     	* @stereotype create
    */
 	public IExtendAttribute addCustomProperty( ITypeManager attrType,
 											   String attrName )
 	{
		// The new attribute is wrapped in ExtendAttributeProxy. Unlike resources and modules, no
		// permission is granted to the creator here.
		if ( myNeedPermsCheck ) {
			if ( myCurrentPerms.hasPermission( AS_ADMIN_B_ID ) )
			{
				IExtendAttribute ext_attr = myAppSystem.addCustomProperty( attrType,
																		   attrName );
				return new ExtendAttributeProxy( ext_attr, myToken, myPerms,
												 myNeedPermsCheck );								
			} else
				throw new UnauthorizedException();
		} else {
			IExtendAttribute ext_attr = myAppSystem.addCustomProperty( attrType,
																	   attrName );
			return new ExtendAttributeProxy( ext_attr, myToken, myPerms,
											 myNeedPermsCheck );							
		}
	}

    /**
     	* @architecture Strategy Interface
     	* @stereotype create
    */
 	public IExtendAttribute addCustomProperty( long id, 
 											   ITypeManager attrType,
 											   String attrName )
 	{
		// Same as the form above, with a caller-chosen id.
		if ( myNeedPermsCheck ) {
			if ( myCurrentPerms.hasPermission( AS_ADMIN_B_ID ) )
			{
				IExtendAttribute ext_attr = myAppSystem.addCustomProperty( id, attrType,
																		   attrName );
				return new ExtendAttributeProxy( ext_attr, myToken, myPerms,
												 myNeedPermsCheck );
			} else
				throw new UnauthorizedException();	
		} else {
			IExtendAttribute ext_attr = myAppSystem.addCustomProperty( id, attrType,
																	   attrName );
			return new ExtendAttributeProxy( ext_attr, myToken, myPerms,
											 myNeedPermsCheck );
		}
	}

    /**
     	* @architecture Strategy Interface
     	* @stereotype delete
    */
 	public void deleteCustomProperty( IExtendAttribute ext_attr )
 		throws ExtendAttributeException
 	{
     	// Deleting a custom property needs AS_ADMIN_B_ID alone, like the other property writes.
     	if ( myNeedPermsCheck ) {
	 		if ( myCurrentPerms.hasPermission( AS_ADMIN_B_ID ) )
	 		{
	 			myAppSystem.deleteCustomProperty( ext_attr );
	 		} else 
	 			throw new UnauthorizedException();
	 	} else
	 		myAppSystem.deleteCustomProperty( ext_attr );
 	}

    /**
     	* @architecture Strategy Interface
     	* @stereotype retrieve
    */
 	public Iterator getAllCustomProperties()
 	{
		// Custom properties are listed unguarded and wrapped like getAllProperties.
		Iterator it = myAppSystem.getAllCustomProperties();
		return new ExtendAttributeIteratorProxy( it, myToken, myPerms,
												 myNeedPermsCheck );		
	}
	
    /**
     	* @architecture Strategy Interface
     	* @stereotype retrieve
    */
 	public int getAllCustomPropertiesCount()
 	{ return myAppSystem.getAllCustomPropertiesCount(); }
 	
    /**
     	* @architecture Strategy Interface
     	* @stereotype delete
    */
 	public void deleteAllProperties()
 	{
     	// Guarded by AS_ADMIN_B_ID like the single deletes.
     	if ( myNeedPermsCheck ) {
	 		if ( myCurrentPerms.hasPermission( AS_ADMIN_B_ID ) )
	 		{
	 			myAppSystem.deleteAllProperties();
	 		} else 
	 			throw new UnauthorizedException();
	 	} else
	 		myAppSystem.deleteAllProperties();
 	}

    /**
     	* @architecture Strategy Interface
     	* @stereotype check
    */
 	public boolean isAuthorized( int behavior_id )
 	{
		// Answers from the constructor snapshot, not a fresh query. An unchecked proxy reports
		// true for every ID, so the destination tests in moveSubAppSystem and moveResource always
		// pass when the destination is an unchecked proxy.
		if ( myNeedPermsCheck )
			return myCurrentPerms.hasPermission( behavior_id );
		else
			return true;
	}

    /**
     	* @architecture Strategy Interface
     	* @stereotype retrieve
    */
 	public Permissions getPermissions( IAuthenToken token )
 	{	return myAppSystem.getPermissions( token );	}

    /**
     	* @architecture Strategy Interface
     	* @stereotype retrieve
    */
 	public IPermissionsManager getPermissionsManager()
 	{
 		// Wrapping hands the token and flag on, so changes made through the manager are checked
 		// there. getPermissions above, by contrast, answers for any token given, with no check.
 		return new PermissionsManagerProxy( myAppSystem.getPermissionsManager(),
 							   				myToken, myPerms, myNeedPermsCheck );	
	}
	
	/**
	 * toString, hashCode and equals all defer to the wrapped object, so a proxy hashes the same as
	 * what it wraps.
	 */
	public String toString()
	{ return myAppSystem.toString(); }
	
	public int hashCode()
	{ return myAppSystem.hashCode(); }
	
	/**
	 * obj is passed to the wrapped object as is; a proxy argument is not unwrapped first.
	 */
	public boolean equals( Object obj )
	{ return myAppSystem.equals(obj); }	
}
