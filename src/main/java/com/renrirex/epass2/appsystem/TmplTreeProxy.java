/*
 * Guards an ITmplTree by checking permissions before each change. It also wraps the objects it
 * returns (app system, nodes, owner, attributes, permissions manager) in proxies that carry the
 * same token, permissions and check flag. Permissions for the tree itself are computed once, in
 * the constructor. Every mutator requires TMPL_TREE_ADMIN_B_ID and throws UnauthorizedException
 * without it, while reads delegate directly. With the check flag false, every call passes straight
 * through.
 */
package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.authorization.PermissionsManagerProxy;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserNotFoundException;

public class TmplTreeProxy
  implements ITmplTree {
	
	/**
	 * Behaviour id that every mutating call here requires; custom trees are granted it in the
	 * constructor.
	 */
	public static final int TMPL_TREE_ADMIN_B_ID = 600;

  private ITmplTree myTmplTree;
  private IAuthenToken myToken;
  
  /* 全部权限，由构造函数传进来 */
  private Permissions myPerms;
  
  /* 操作模板树的权限，在构造函数中计算 */
  private Permissions myCurrentPerms;

  /* 是否需要进行权限检查，如果标识为false,则不进行权限检查 */
  private boolean myNeedPermsCheck;

  public TmplTreeProxy(
  	ITmplTree tree, 
  	IAuthenToken token,
  	Permissions perms,
  	boolean need_perms_check ) {
  	
  	myNeedPermsCheck = need_perms_check;
    myTmplTree = tree;
    myToken = token;
    
    // When checking is off, myPerms and myCurrentPerms stay null. Code reading them must therefore
    // test myNeedPermsCheck first. The child proxies created below receive that null myPerms
    // together with the false flag.
    if( myNeedPermsCheck ) {
    	myPerms = perms;    	
    	if( tree.isCustomTmplTree() ) {
    		// On a custom tree the caller gets the admin behaviour regardless of the token,
    		// without consulting the tree's own permissions.
    		myCurrentPerms = new Permissions( new int[] { TMPL_TREE_ADMIN_B_ID } );
    	}else {
    		myCurrentPerms = tree.getPermissions( token );
    	}
    }    
  }

  public long getID() {
    return myTmplTree.getID();
  }

  public String getLabel() {
    return myTmplTree.getLabel();
  }

  public String getName() {
    return myTmplTree.getName();
  }

  public void setName(String name) {

		if( myNeedPermsCheck ) {		
			// The same admin check guards every mutator below. A denied call throws before the
			// wrapped tree is touched.
			if ( myCurrentPerms.hasPermission( TMPL_TREE_ADMIN_B_ID ) ) {
				myTmplTree.setName(name);
			}else {
				throw new UnauthorizedException();
			}
		}else {
			myTmplTree.setName(name);
		}
  }

  public String getDesc() {
    return myTmplTree.getDesc();
  }

  public void setDesc(String desc) {

		if( myNeedPermsCheck ) {		
			if( myCurrentPerms.hasPermission( TMPL_TREE_ADMIN_B_ID ) ) {
				myTmplTree.setDesc( desc );
			}else {
				throw new UnauthorizedException();
			}			
		}else {
			myTmplTree.setDesc(desc);
		}
  }

  public IAppSystem getAppSystem() {
    IAppSystem appSystem = myTmplTree.getAppSystem();
    // Returned objects are wrapped so the caller's token, full permission set and check flag
    // follow them.
    return new AppSystemProxy( appSystem, myToken, myPerms, myNeedPermsCheck );
  }

  public ITTNode getRootTTNode() {
    ITTNode node = myTmplTree.getRootTTNode();
    return
      new TTNodeProxy( node, myToken, myPerms, myNeedPermsCheck );
  }

  public boolean isCommonTmplTree() {
    return myTmplTree.isCommonTmplTree();
  }

  public boolean isCustomTmplTree() {
    return myTmplTree.isCustomTmplTree();
  }

  public com.renrirex.epass2.base.IUser getOwner() {

    com.renrirex.epass2.base.IUser user = myTmplTree.getOwner();
    // A null owner is returned as null instead of being wrapped.
    return user == null ? null : new com.renrirex.epass2.base.UserProxy( user, myToken, myPerms, myNeedPermsCheck );
  }

  public ITTNode createTTNode(
		String name,
		String desc
	)throws TmplTreeException {
		
		ITTNode node = null;
		
		if( myNeedPermsCheck ) {
			if( myCurrentPerms.hasPermission( TMPL_TREE_ADMIN_B_ID ) ) {
				// The node is created before the user lookup. If the token's user is missing, the
				// node already exists when UnauthorizedException is thrown.
				node = myTmplTree.createTTNode( name, desc );
				try {
					// The looked-up user is discarded. The call only serves to turn a missing user
					// into UnauthorizedException.
					UserFactory.getManagerInstance().getUser( myToken.getUserID() );					
				} catch( UserNotFoundException e ) {
					throw new UnauthorizedException(
  				  new StringBuffer().
              append( "user[" ).append( myToken.getUserID() ).append( "] " ).
              append( "not found, can not finish initial authorization operation" ).toString()
					);
				}
				return new TTNodeProxy( node, myToken, myPerms, myNeedPermsCheck );
			}else {
				throw new UnauthorizedException();
			}
		}else {
			// Same creation and user lookup as the checked branch, without the admin test.
			node = myTmplTree.createTTNode( name, desc );
			try {
				UserFactory.getManagerInstance().getUser( myToken.getUserID() );					
			} catch( UserNotFoundException e ) {
				throw new UnauthorizedException(
  				new StringBuffer().
            append( "user[" ).append( myToken.getUserID() ).append( "] " ).
            append( "not found, can not finish initial authorization operation" ).toString()
  				);
			}
			return new TTNodeProxy( node, myToken, myPerms, myNeedPermsCheck );
		}
  }

  public void deleteTTNode(
  	ITTNode node) throws com.renrirex.epass2.appsystem.TmplTreeException{

		if( myNeedPermsCheck ) {
			if( myCurrentPerms.hasPermission( TMPL_TREE_ADMIN_B_ID ) ) {
				myTmplTree.deleteTTNode( node );
			}else {
				throw new UnauthorizedException();
			}
		}else {
			myTmplTree.deleteTTNode( node );
		}
  }

  public int getAllRecursiveTTNodeCount() {
    return myTmplTree.getAllRecursiveTTNodeCount();
  }

  /**
   * The node iterator is wrapped in TTNodeIteratorProxy with the same token, permissions and flag.
   * Counts and id arrays nearby are returned unwrapped.
   */
  public java.util.Iterator getAllRecursiveTTNodes() {
    java.util.Iterator it = myTmplTree.getAllRecursiveTTNodes();
    return
      new TTNodeIteratorProxy(
        it, myToken, myPerms, myNeedPermsCheck
      );
  }

  public long[] getAllRecursiveTTNodeIDs() {
    return myTmplTree.getAllRecursiveTTNodeIDs();
  }

  public java.util.Iterator getRecursiveTTNodes(
  	int start_index, int result_num) {
    java.util.Iterator it =
      myTmplTree.getRecursiveTTNodes( start_index, result_num );
    return
      new TTNodeIteratorProxy( it, myToken, myPerms, myNeedPermsCheck );
  }

  public long[] getRecursiveTTNodeIDs(
  	int start_index, int result_num) {
    return
      myTmplTree.getRecursiveTTNodeIDs( start_index, result_num );
  }

  /**
   * Reads such as this pass through with no permission check, even when checking is on.
   */
  public Object getProperty(
  	com.renrirex.epass2.extend.IExtendAttribute extAttr) {
    return myTmplTree.getProperty(extAttr);
  }

  public void setProperty(
    com.renrirex.epass2.extend.IExtendAttribute extAttr,
    Object extAttrValue) {
    	
		if( myNeedPermsCheck ) {			
			if( myCurrentPerms.hasPermission( TMPL_TREE_ADMIN_B_ID ) ) { 
				myTmplTree.setProperty(extAttr, extAttrValue);
			}else {
				throw new UnauthorizedException();
			}
		}else {
			myTmplTree.setProperty(extAttr, extAttrValue);
		}
  }

  public void deleteProperty(
    com.renrirex.epass2.extend.IExtendAttribute extAttr) {
    	
		if( myNeedPermsCheck ) {			
			if( myCurrentPerms.hasPermission( TMPL_TREE_ADMIN_B_ID ) ) { 
				myTmplTree.deleteProperty(extAttr);
			}else {
				throw new UnauthorizedException();
			}
		}else {
			myTmplTree.deleteProperty(extAttr);
		}
  }

  public boolean isPropertyContained(
    com.renrirex.epass2.extend.IExtendAttribute extAttr) {
    return myTmplTree.isPropertyContained(extAttr);
  }

  public java.util.Iterator getAllProperties() {
    java.util.Iterator it = myTmplTree.getAllProperties();
    return
      new com.renrirex.epass2.extend.ExtendAttributeIteratorProxy(
        it, myToken, myPerms, myNeedPermsCheck
      );
  }

  public boolean isCustomProperty(
    com.renrirex.epass2.extend.IExtendAttribute ext_attr) {
    return myTmplTree.isCustomProperty(ext_attr);
  }

  /**
   * Both addCustomProperty overloads need admin rights and return the new attribute wrapped in
   * ExtendAttributeProxy. They differ only in whether an id is passed.
   */
  public com.renrirex.epass2.extend.IExtendAttribute addCustomProperty(
    com.renrirex.epass2.base.ITypeManager attrType,
    String attrName) {
    	
		if( myNeedPermsCheck ) {			
			if( myCurrentPerms.hasPermission( TMPL_TREE_ADMIN_B_ID ) ) { 
				com.renrirex.epass2.extend.IExtendAttribute ext_attr =
				  myTmplTree.addCustomProperty(attrType, attrName);
				return new com.renrirex.epass2.extend.
					ExtendAttributeProxy(ext_attr, myToken, myPerms, myNeedPermsCheck);				  
			}else {
				throw new UnauthorizedException();
			}
		}else {
			com.renrirex.epass2.extend.IExtendAttribute ext_attr =
			  myTmplTree.addCustomProperty(attrType, attrName);
			return new com.renrirex.epass2.extend.
				ExtendAttributeProxy(ext_attr, myToken, myPerms, myNeedPermsCheck);				  
		}    	
  }

  public com.renrirex.epass2.extend.IExtendAttribute addCustomProperty(
    long id,
    com.renrirex.epass2.base.ITypeManager attrType,
    String attrName) {
    	
		if( myNeedPermsCheck ) {			
			if( myCurrentPerms.hasPermission( TMPL_TREE_ADMIN_B_ID ) ) { 
				com.renrirex.epass2.extend.IExtendAttribute ext_attr =
				  myTmplTree.addCustomProperty(id, attrType, attrName);
				return new com.renrirex.epass2.extend.
					ExtendAttributeProxy( ext_attr, myToken, myPerms, myNeedPermsCheck );					  
			}else {
				throw new UnauthorizedException();
			}
		}else {
			com.renrirex.epass2.extend.IExtendAttribute ext_attr =
			  myTmplTree.addCustomProperty(id, attrType, attrName);
			return new com.renrirex.epass2.extend.
				ExtendAttributeProxy( ext_attr, myToken, myPerms, myNeedPermsCheck );					  
		}    	
  }

  public void deleteCustomProperty(
    com.renrirex.epass2.extend.IExtendAttribute ext_attr) 
    throws com.renrirex.epass2.extend.ExtendAttributeException{
    	
		if( myNeedPermsCheck ) {			
			if( myCurrentPerms.hasPermission( TMPL_TREE_ADMIN_B_ID ) ) {
				myTmplTree.deleteCustomProperty(ext_attr);
			}else {
				throw new UnauthorizedException();
			}	    	
		}else {
			myTmplTree.deleteCustomProperty(ext_attr);
		}
  }

  public java.util.Iterator getAllCustomProperties() {
    java.util.Iterator it =
      myTmplTree.getAllCustomProperties();
    return
      new com.renrirex.epass2.extend.ExtendAttributeIteratorProxy(
      it, myToken, myPerms, myNeedPermsCheck
    );
  }

  public int getAllCustomPropertiesCount() {
    return myTmplTree.getAllCustomPropertiesCount();
  }

  public void deleteAllProperties() {
    	
		if( myNeedPermsCheck ) {			
			if( myCurrentPerms.hasPermission( TMPL_TREE_ADMIN_B_ID ) ) { 
				myTmplTree.deleteAllProperties();
			}else {
				throw new UnauthorizedException();
			}
		}else {
			myTmplTree.deleteAllProperties();
		}
  }
  
  /**
   * Answers from the permissions fixed at construction, so permissions granted later are not seen
   * by this proxy. With checking off, every behaviour counts as allowed.
   */
  public boolean isAuthorized(int behavior_id) {
  	if( myNeedPermsCheck ) {
    	return
      	myCurrentPerms.hasPermission(behavior_id);
  	}else {
  		return true;
  	}
  }
  
  /**
   * Unlike isAuthorized, this asks the wrapped tree afresh for the given token. It does not apply
   * the custom-tree shortcut.
   */
  public Permissions getPermissions( IAuthenToken token ) {
  	return myTmplTree.getPermissions( token );
  }  
  
  /**
   * The permissions manager is proxied with the same token, permissions and flag.
   */
  public IPermissionsManager getPermissionsManager() {
  	return
  	  new PermissionsManagerProxy(
  	    myTmplTree.getPermissionsManager(), 
  	    myToken,
  	    myPerms, 
  	    myNeedPermsCheck
  	  );
  }  

  /**
   * toString( ) method to make it easy to display
   */
  public String toString() {
    return myTmplTree.toString();
  }

  /**
   * Delegates to the wrapped template tree.
   */
  public int hashCode() {
    return myTmplTree.hashCode();
  }

  /**
   * Delegates to the wrapped template tree.
   */
  public boolean equals(Object obj) {
    // obj is handed unchanged to the wrapped tree's equals, so the result is whatever that method
    // decides for its argument. A TmplTreeProxy argument is not unwrapped here.
    return myTmplTree.equals(obj);
  }

}
