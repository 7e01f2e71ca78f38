/*
 * Wraps another template tree and forwards each call to it. Objects that come back (owner, root
 * node, application system, node and attribute iterators, permission manager, typed property
 * values) are handed out wrapped in their loggable counterparts, bound to the same authentication
 * token. After each call that changes the tree, its name and arguments are recorded as an
 * EpassMethod through a per-instance EpassLogger, under one of the behaviour categories declared
 * below. The wrapped call always runs first, so a call that throws is never logged. A static
 * factory looks a tree up by ID on behalf of a named operator.
 */
package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.LoggablePermissionManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.LoggableType;
import com.renrirex.epass2.base.LoggableUser;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.LoggableExtendAttributeIterator;
import com.renrirex.epass2.log.EpassLogger;
import com.renrirex.epass2.opt.EpassMethod;

import java.util.Iterator;

public class LoggableTmplTree
                    implements ITmplTree {
    /**
     * Category for name, description and extended-property changes; creating and deleting nodes
     * are logged under their own two categories below.
     */
    public static final String  LOG_B_TMPL_TREE_ADMIN = "template_tree_admin";
    public static final String  LOG_B_CREATE_NODE     = "create_tt_node";
    public static final String  LOG_B_DELETE_NODE     = "delete_tt_node";

    /**
     * Construct a new LoggableTmplTree
     * @param tree the instance of ITmplTree
     * @param token the instance of IAuthenToken
     */
    public LoggableTmplTree( ITmplTree tree, IAuthenToken token ) {
        myTree  = tree;
        myToken = token;

        // Both fields must be assigned before this point because the logger label and ID are read
        // from the wrapped tree, so a null tree fails here. For a tree whose toString is "T1" with
        // ID 7, the label is "[T1]" and the ID string is "7".
        String sName = "[" + myTree + "]";
        myEpassLogger   = EpassLogger.getLogger( LoggableTmplTree.class.getName(),
                                                 myToken, this, sName, myTree.getID()+"" );
    }

    // Implementation of com.renrirex.epass2.appsystem.ITmplTree
    // ----------------------------------------------------------------------
    /**
     * @see com.renrirex.epass2.appsystem.ITmplTree#getID()
     */
    public long getID() {
        // Read-only calls like this one delegate straight through and are not logged.
        return myTree.getID();
    }

    /**
     * @see com.renrirex.epass2.appsystem.ITmplTree#getLabel()
     */
    public String getLabel() {
        return myTree.getLabel();
    }

    /**
     * @see com.renrirex.epass2.appsystem.ITmplTree#getName()
     */
    public String getName() {
        return myTree.getName();
    }

    /**
     * @see com.renrirex.epass2.appsystem.ITmplTree#setName(java.lang.String)
     */
    public void setName( String name ) {
        // The delegate is updated before the log entry is built, so a rejected name produces no
        // entry. Parameter 1 records String as both declared and actual type.
        myTree.setName( name );

        EpassMethod method = new EpassMethod( "setName", "设置名称" );
        method.addParameter( 1, "新的名称", 
                             String.class, String.class, name );
        myEpassLogger.log( method, LOG_B_TMPL_TREE_ADMIN );
    }

    /**
     * @see com.renrirex.epass2.appsystem.ITmplTree#getDesc()
     */
    public String getDesc() {
        return myTree.getDesc();
    }

    /**
     * @see com.renrirex.epass2.appsystem.ITmplTree#setDesc(java.lang.String)
     */
    public void setDesc( String desc ) {
        myTree.setDesc( desc );

        EpassMethod method = new EpassMethod( "setDesc", "设置描述" );
        method.addParameter( 1, "新的描述", 
                                       String.class, String.class, desc );
        myEpassLogger.log( method, LOG_B_TMPL_TREE_ADMIN );
    }


    /**
     * @see com.renrirex.epass2.appsystem.ITmplTree#getAppSystem()
     */
    public IAppSystem getAppSystem() {
        // A new wrapper is built on every call, so two calls return distinct but equivalent
        // objects.
        return new LoggableAppSystem( myTree.getAppSystem(), myToken );
    }

    /**
     * @see com.renrirex.epass2.appsystem.ITmplTree#isCommonTmplTree()
     */
    public boolean isCommonTmplTree() {
        return myTree.isCommonTmplTree();        
    }


    /**
     * @see com.renrirex.epass2.appsystem.ITmplTree#isCustomTmplTree()
     */
    public boolean isCustomTmplTree() {
        return myTree.isCustomTmplTree();        
    }

    /**
     * @see com.renrirex.epass2.appsystem.ITmplTree#getOwner()
     */
    public IUser getOwner() {
        IUser owner = myTree.getOwner();
        // A null owner stays null instead of being wrapped.
        return owner == null ? null : new LoggableUser( owner, myToken );
    }

    /**
     * @see com.renrirex.epass2.appsystem.ITmplTree#getRootTTNode()
     */
    public ITTNode getRootTTNode() {
        // The root node is wrapped without a null check, unlike the owner above.
        return new LoggableTTNode( myTree.getRootTTNode(), myToken );
    }

    /**
     * @see com.renrirex.epass2.appsystem.ITmplTree#createTTNode(java.lang.String, java.lang.String)
     */
    public ITTNode createTTNode( String name, String desc )
            throws TmplTreeException {

        // A TmplTreeException from the delegate propagates before anything is logged. The entry
        // records only the requested name and description, not the ID of the node that was
        // created.
        ITTNode node = myTree.createTTNode( name, desc );

        EpassMethod method = new EpassMethod( "createTTNode", "创建模板树结点" );
        method.addParameter( 1, "名称", 
                             String.class, String.class, name );
        method.addParameter( 2, "描述",
                             String.class, String.class, desc );

        myEpassLogger.log( method, LOG_B_CREATE_NODE );

        return new LoggableTTNode( node, myToken );        

    }

    /**
     * @see com.renrirex.epass2.appsystem.ITmplTree#deleteTTNode(com.renrirex.epass2.appsystem.ITTNode)
     */
    public void deleteTTNode( ITTNode node )
            throws TmplTreeException  {

        // The node's class, ID and toString are read after the delegate has deleted it, so the
        // node object must still answer them once it is removed. The declared type is ITTNode,
        // while the actual type is the node's runtime class.
        myTree.deleteTTNode( node );

        EpassMethod method = new EpassMethod( "deleteTTNode", "删除模板树结点" );
        method.addParameter( 1, "被删除的模板树结点", 
                             ITTNode.class, node.getClass(), node.getID()+"", node.toString() );

        myEpassLogger.log( method, LOG_B_DELETE_NODE );

    }


    /**
     * @see com.renrirex.epass2.appsystem.ITmplTree#getAllRecursiveTTNodeCount()
     */
    public int getAllRecursiveTTNodeCount() {
        // Taken as is from the delegate, with no wrapping or logging.
        return myTree.getAllRecursiveTTNodeCount();
    }


    /**
     * @see com.renrirex.epass2.appsystem.ITmplTree#getAllRecursiveTTNodes()
     */
    public Iterator getAllRecursiveTTNodes() {
        // The raw node iterator is wrapped so the nodes it yields come back through the loggable
        // node wrapper with this token.
        Iterator it = myTree.getAllRecursiveTTNodes();
        return new LoggableTTNodeIterator( it, myToken );
    }

    /**
     * @see com.renrirex.epass2.appsystem.ITmplTree#getAllRecursiveTTNodeIDs()
     */
    public long[] getAllRecursiveTTNodeIDs() {
        // Plain IDs need no wrapping.
        return myTree.getAllRecursiveTTNodeIDs();
    }


    /**
     * @see com.renrirex.epass2.appsystem.ITmplTree#getRecursiveTTNodes(int, int)
     */
    public Iterator getRecursiveTTNodes( int start_index, int result_num ) {
        // The paging arguments are passed unchanged, and any range checking is left to the
        // delegate.
        Iterator it = myTree.getRecursiveTTNodes( start_index, result_num );
        return new LoggableTTNodeIterator( it, myToken );
    }

        /**
         * @see com.renrirex.epass2.appsystem.ITmplTree#getRecursiveTTNodeIDs(int, int)
         */
        public long[] getRecursiveTTNodeIDs( int start_index, int result_num ) {
            // Same paging as the method above, but it returns raw IDs unwrapped.
            return myTree.getRecursiveTTNodeIDs( start_index, result_num );
        }


    // ----------------------------------------------------------------------

    // Implementation of com.renrirex.epass2.extend.IExtendableObject
    // ----------------------------------------------------------------------

    /**
     * @see com.renrirex.epass2.extend.IExtendableObject#getProperty(com.renrirex.epass2.extend.IExtendAttribute)
     */
    public Object getProperty(IExtendAttribute _ext_attr) {

        // Only IType values are wrapped; any other value, including null (for which instanceof is
        // false), is returned unchanged.
        Object result = myTree.getProperty( _ext_attr );
        if ( result instanceof IType ) {
            result = new LoggableType( (IType)result, myToken );
        }

        return result;
    }

    /**
     *
     * @see com.renrirex.epass2.extend.IExtendableObject#setProperty(com.renrirex.epass2.extend.IExtendAttribute,
     *      java.lang.Object)
     */
    public void setProperty(IExtendAttribute _ext_attr, Object _value) {
        myTree.setProperty( _ext_attr, _value );

        // The value parameter is declared as Object. Its actual type is the value's class, or
        // Object.class when the value is null. Its text comes from the attribute type's category,
        // plus the value's toString, or "" for null.
        EpassMethod method = new EpassMethod( "setProperty", "设置扩展属性值" );
        method.addParameter( 1, "被设置的扩展属性", IExtendAttribute.class,
                             _ext_attr.getClass(), _ext_attr.getID()+"", _ext_attr.toString() );
        method.addParameter( 2, "被设置的新值", Object.class,
                             _value == null ? Object.class : _value.getClass(), 
                             _ext_attr.getAttrType().getCategory().getValueString( _value ),
                             _value == null ? "" : _value.toString()                                         );
        myEpassLogger.log( method, LOG_B_TMPL_TREE_ADMIN );
    }

    /**
     * @see com.renrirex.epass2.extend.IExtendableObject#deleteProperty(com.renrirex.epass2.extend.IExtendAttribute)
     */
    public void deleteProperty(IExtendAttribute _ext_attr) {
        // The attribute is described by class, ID and toString, the same way as in setProperty.
        myTree.deleteProperty( _ext_attr );

        EpassMethod method = new EpassMethod( "deleteProperty", "删除扩展属性值" );
        method.addParameter( 1, "被删除的扩展属性", IExtendAttribute.class,
                             _ext_attr.getClass(), _ext_attr.getID()+"", _ext_attr.toString() );
        myEpassLogger.log( method, LOG_B_TMPL_TREE_ADMIN );
    }

    /**
     * @see com.renrirex.epass2.extend.IExtendableObject#isPropertyContained(com.renrirex.epass2.extend.IExtendAttribute)
     */
    public boolean isPropertyContained(IExtendAttribute _ext_attr) {
        return myTree.isPropertyContained( _ext_attr );
    }

    /**
     *
     * @see com.renrirex.epass2.extend.IExtendableObject#getAllProperties()
     */
    public java.util.Iterator getAllProperties() {
        // Each attribute yielded goes through the loggable attribute iterator with this token.
        return new LoggableExtendAttributeIterator( 
                        myTree.getAllProperties(), myToken );
    }

    /**
     *
     * @see com.renrirex.epass2.extend.IExtendableObject#isCustomProperty(com.renrirex.epass2.extend.IExtendAttribute)
     */
    public boolean isCustomProperty(IExtendAttribute ext_attr) {
        return myTree.isCustomProperty( ext_attr );
    }

    /**
     *
     * @see com.renrirex.epass2.extend.IExtendableObject#addCustomProperty(com.renrirex.epass2.base.ITypeManager, 
     *                                                                     java.lang.String)
     */
    public IExtendAttribute addCustomProperty(ITypeManager attrType, String attrName) {
        // The logged ID is read from the attribute the delegate returns. The overload below logs
        // the ID the caller supplied instead.
        IExtendAttribute addedCustomAttr = myTree.addCustomProperty( attrType, attrName );

        EpassMethod method = new EpassMethod( "addCustomProperty", "增加私有扩展属性" );
        method.addParameter( 1, "新增加私有扩展属性的标识", long.class, Long.class,
                             addedCustomAttr.getID()+"" );
        method.addParameter( 2, "新增加私有扩展属性的类型", ITypeManager.class,
                             attrType.getClass(), attrType.getID()+"", attrType.toString()  );
        method.addParameter( 3, "新增加私有扩展属性的名称", String.class,
                             String.class, attrName      );
        myEpassLogger.log( method, LOG_B_TMPL_TREE_ADMIN );

        return addedCustomAttr;
    }

    /**
     * Same log layout as the overload above, but with a caller-chosen ID. For id 15, parameter 1
     * is recorded as the string "15" with actual type Long.
     */
    public IExtendAttribute addCustomProperty(long id, ITypeManager attrType,
            String attrName) {
        IExtendAttribute addedCustomAttr = myTree.addCustomProperty( id, attrType, attrName );

        EpassMethod method = new EpassMethod( "addCustomProperty", "增加私有扩展属性" );
        method.addParameter( 1, "新增加私有扩展属性的标识", long.class, Long.class,
                             id+"" );
        method.addParameter( 2, "新增加私有扩展属性的类型", ITypeManager.class,
                             attrType.getClass(), attrType.getID()+"", attrType.toString()  );
        method.addParameter( 3, "新增加私有扩展属性的名称", String.class,
                             String.class, attrName      );
        myEpassLogger.log( method, LOG_B_TMPL_TREE_ADMIN );

        return addedCustomAttr;
    }

    /**
     *
     * @see com.renrirex.epass2.extend.IExtendableObject#deleteCustomProperty(com.renrirex.epass2.extend.IExtendAttribute)
     */
    public void deleteCustomProperty(IExtendAttribute ext_attr)
            throws ExtendAttributeException {
        // An ExtendAttributeException from the delegate skips the log entry.
        myTree.deleteCustomProperty( ext_attr );

        EpassMethod method = new EpassMethod( "deleteCustomProperty", "删除私有扩展属性" );

        method.addParameter( 1, "被删除的私有扩展属性", IExtendAttribute.class,
                             ext_attr.getClass(), ext_attr.getID()+"", ext_attr.toString() );
        myEpassLogger.log( method, LOG_B_TMPL_TREE_ADMIN );

    }

    /**
     *
     * @see com.renrirex.epass2.extend.IExtendableObject#getAllCustomProperties()
     */
    public java.util.Iterator getAllCustomProperties() {
        // Wrapped like getAllProperties, so custom attributes also come back with this token.
        return new LoggableExtendAttributeIterator(
                    myTree.getAllCustomProperties(), myToken );
    }

    /**
     * @see com.renrirex.epass2.extend.IExtendableObject#getAllCustomPropertiesCount()
     */
    public int getAllCustomPropertiesCount() {
        return myTree.getAllCustomPropertiesCount();
    }

    /**
     * @see com.renrirex.epass2.extend.IExtendableObject#deleteAllProperties()
     */
    public void deleteAllProperties() {
        // Recorded with no parameters because the call takes none.
        myTree.deleteAllProperties();

        EpassMethod method = new EpassMethod( "deleteAllProperties", "删除所有扩展属性值" );
        myEpassLogger.log( method, LOG_B_TMPL_TREE_ADMIN );
    }


    // ----------------------------------------------------------------------

    /**
     * 
     * @see com.renrirex.epass2.authorization.IPermittable#isAuthorized(int)
     */
    public boolean isAuthorized(int behavior_id) {
        // The authorization check is answered by the delegate alone; this wrapper's token takes no
        // part in it.
        return myTree.isAuthorized( behavior_id );
    }

    /**
     * 
     * @see com.renrirex.epass2.authorization.IPermittable#getPermissions(com.renrirex.epass2.base.IAuthenToken)
     */
    public Permissions getPermissions(IAuthenToken token) {
        // The caller's token is passed through, not the one held by this wrapper.
        return myTree.getPermissions( token );
    }

    /**
     * 
     * @see com.renrirex.epass2.authorization.IPermittable#getPermissionsManager()
     */
    public IPermissionsManager getPermissionsManager() {
        // Changes made through the returned manager go through its loggable wrapper.
        return new LoggablePermissionManager(
                        myTree.getPermissionsManager(), myToken );
    }

    /**
     * @throws IllegalArgumentException - if the tree is not exist or the user
     * has no permission.
     */
    public static ITmplTree valueOf( String operator, String value ) {
        // The operator name is resolved to a token, and that token picks the application system
        // manager. Long.valueOf turns "42" into 42, and a non-numeric value throws
        // NumberFormatException, which is not caught here. Only a not-found lookup is turned into
        // IllegalArgumentException. The tree is returned exactly as the manager gives it, with no
        // LoggableTmplTree wrapper added here.
        IAuthenToken token = AuthenticationFactory.getAuthenToken( 
                                    operator );
        IAppSystemManager appMgr = AuthorizationFactory.getInstance( 
                        token ).getAppSystemManager();
        try {
            return appMgr.getTmplTree( Long.valueOf( value ).longValue() );
        } catch ( TmplTreeNotFoundException e ) {
            throw new IllegalArgumentException( 
                    "Can not load tmple tree with ID [" + value + "]" );
        }
    }
    // Object overload methods
    // ----------------------------------------------------------------------
    /**
     *
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // toString, hashCode and equals all defer to the wrapped tree, so a wrapper prints and
        // hashes like the tree it wraps.
        return myTree.toString();
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        return myTree.hashCode();
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        return myTree.equals( obj );
    }

    // Instance variables
    // ----------------------------------------------------------------------
    private ITmplTree     myTree        = null;
    /**
     * This token is given to the logger and to every wrapper this class creates.
     */
    private IAuthenToken  myToken       = null;
    /**
     * Created once in the constructor and reused for every log entry made by this instance.
     */
    private EpassLogger   myEpassLogger = null;
}
