/*
 * Wraps an IAppSystemManager so that calls made for one authenticated token go through permission
 * checks and hand back proxies instead of raw objects. Creating, deleting, locking, unlocking,
 * reordering or moving a top-level application system is refused unless the caller's permission
 * set holds the factory-wide admin behavior or the top-system admin behavior. Moving a system may
 * also need admin rights on its new parent. Every system, resource, element, module, template
 * tree, node or iterator this class returns is wrapped with the same token, permissions and check
 * flag. ID arrays, counts, single IDs and labels pass through unchanged and unchecked.
 */
package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.authorization.AuthorizationFactoryProxy;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.InvalidNewIndexException;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserNotFoundException;

public class AppSystemManagerProxy implements IAppSystemManager 
{
    /**
     * The wrapped manager that performs every operation once any check here has passed.
     */
    private IAppSystemManager myAppSystemManager;

    /**
     * Identifies the caller: its user ID is looked up when a top system is created, and the token
     * is handed unchanged to every proxy this class builds.
     */
    private IAuthenToken      myToken;

    /**
     * Permissions handed on to every proxy and iterator proxy; left null when checking is off,
     * because the constructor only sets it inside the check branch.
     */
    private Permissions       myPerms;

    /**
     * Built with new Permissions(perms) and read only by this manager's own hasPermission calls;
     * it is also null when checking is off, which is why every read of it sits behind
     * myNeedPermsCheck.
     */
    private Permissions       myCurrentPerms;

    /**
     * When false, no check in this class runs, isAuthorized answers true, and false is passed to
     * every proxy created here.
     */
    private boolean           myNeedPermsCheck;


    public AppSystemManagerProxy(IAppSystemManager manager, IAuthenToken token, Permissions perms, boolean need_perms_check)
    {
        myNeedPermsCheck = need_perms_check;

        myAppSystemManager = manager;
        myToken = token;
        if ( myNeedPermsCheck )
        {
            myPerms = perms;
            myCurrentPerms = new Permissions(perms);
        }
    }

    /**
     * @see IAppSystemManager.createTopAppSystem(String, String, String)
     */
    public IAppSystem createTopAppSystem(String label, String name, String desc)
                    throws AppSystemAlreadyExistsException
    {
        IAppSystem as = null;
        if ( myNeedPermsCheck )
        {
            // Either behavior is enough: the call is refused only when both AF_ADMIN_B_ID and
            // AF_TOP_APP_SYSTEM_ADMIN_B_ID are missing.
            if ( !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) 
                 && !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_TOP_APP_SYSTEM_ADMIN_B_ID) )
            {
                // UnauthorizedException is not in the throws clause, so it must be an unchecked
                // exception, and callers see it as a runtime failure rather than a declared one.
                throw new UnauthorizedException();
            }

            // The creator is looked up before the system is created, so an unknown creator
            // leaves no system behind.
            try
            {
                // The creator is found by the token's user ID; an unknown user surfaces as
                // UnauthorizedException below, not as UserNotFoundException.
                IUser user = UserFactory.getManagerInstance().getUser(
                                myToken.getUserID());
                as = myAppSystemManager.createTopAppSystem(label, name, desc);
                //grant permission 300 on the new system to its creator
                as.getPermissionsManager().addUserPermission(user,
                                                             AppSystemProxy.AS_ADMIN_B_ID);

                // The new system is returned wrapped in AppSystemProxy with the same token,
                // permissions and flag, so later calls on it go through that proxy.
                return new AppSystemProxy(as, myToken, myPerms, myNeedPermsCheck);
            }
            catch (UserNotFoundException e)
            {
                // The message carries the missing ID, e.g. a token user ID of 42 gives "user[42]
                // not found, can not finish initial authorization operation".
                throw new UnauthorizedException("user[" + myToken.getUserID()
                                                + "] not found, can not finish initial authorization operation");
            }
        }
        else
        {
            // With checks off, the caller's rights are not tested, but the creator is still looked
            // up and still granted AS_ADMIN_B_ID on the new system, so both branches leave the
            // same grant behind.
            try
            {
                IUser user = UserFactory.getManagerInstance().getUser(
                                myToken.getUserID());
                as = myAppSystemManager.createTopAppSystem(label, name, desc);
                //grant permission 300 on the new system to its creator
                as.getPermissionsManager().addUserPermission(user,
                                                             AppSystemProxy.AS_ADMIN_B_ID);

                // myPerms is null on this path and goes to the proxy together with the false flag.
                return new AppSystemProxy(as, myToken, myPerms, myNeedPermsCheck);
            }
            catch (UserNotFoundException e)
            {
                throw new UnauthorizedException("user[" + myToken.getUserID()
                                                + "] not found, can not finish initial authorization operation");
            }
        }
    }

    /**
     * @see IAppSystemManager.createTopAppSystem(long, String, String, String)
     */
    public IAppSystem createTopAppSystem(long id, String label, String name, String desc)
                    throws AppSystemAlreadyExistsException
    {
        // Same steps as the label-only overload, except the caller supplies the new system's ID,
        // which is forwarded to the wrapped manager as given.
        IAppSystem as = null;
        if ( myNeedPermsCheck )
        {
            if ( !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) 
                 && !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_TOP_APP_SYSTEM_ADMIN_B_ID) )
            {
                throw new UnauthorizedException();
            }

            try
            {
                IUser user = UserFactory.getManagerInstance().getUser(
                                myToken.getUserID());
                as = myAppSystemManager.createTopAppSystem(id, label, name, desc);
                //grant permission 300 on the new system to its creator
                as.getPermissionsManager().addUserPermission(user,
                                                             AppSystemProxy.AS_ADMIN_B_ID);

                return new AppSystemProxy(as, myToken, myPerms, myNeedPermsCheck);
            }
            catch (UserNotFoundException e)
            {
                throw new UnauthorizedException("user[" + myToken.getUserID()
                                                + "] not found, can not finish initial authorization operation");
            }
        }
        else
        {
            try
            {
                IUser user = UserFactory.getManagerInstance().getUser(
                                myToken.getUserID());
                as = myAppSystemManager.createTopAppSystem(id, label, name, desc);
                //grant permission 300 on the new system to its creator
                as.getPermissionsManager().addUserPermission(user,
                                                             AppSystemProxy.AS_ADMIN_B_ID);

                return new AppSystemProxy(as, myToken, myPerms, myNeedPermsCheck);
            }
            catch (UserNotFoundException e)
            {
                throw new UnauthorizedException("user[" + myToken.getUserID()
                                                + "] not found, can not finish initial authorization operation");
            }
        }
    }

    /**
     * @see IAppSystemManager.deleteTopAppSystem(IAppSystem)
     */
    public void deleteTopAppSystem(IAppSystem system) throws AppSystemException
    {
        // Deleting, locking, unlocking and reordering top systems all use the same two-behavior
        // gate as creation; no right on the target system itself is asked for.
        if ( myNeedPermsCheck )
        {
            if ( !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) 
                 && !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_TOP_APP_SYSTEM_ADMIN_B_ID) )
            {
                throw new UnauthorizedException();
            }

            // Exceptions from the wrapped manager, such as AppSystemException, reach the caller
            // unchanged.
            myAppSystemManager.deleteTopAppSystem(system);
        }
        else
        {

            myAppSystemManager.deleteTopAppSystem(system);
        }
    }

    /**
     * @see IAppSystemManager.lockTopAppSystem(IAppSystem)
     */
    public void lockTopAppSystem(IAppSystem system) throws AppSystemNotFoundException
    {
        if ( myNeedPermsCheck )
        {
            if ( !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) 
                 && !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_TOP_APP_SYSTEM_ADMIN_B_ID) )
            {
                throw new UnauthorizedException();
            }

            myAppSystemManager.lockTopAppSystem(system);
        }
        else
        {

            myAppSystemManager.lockTopAppSystem(system);
        }
    }

    /**
     * @see IAppSystemManager.unlockTopAppSystem(IAppSystem)
     */
    public void unlockTopAppSystem(IAppSystem system) throws AppSystemNotFoundException
    {
        if ( myNeedPermsCheck )
        {
            if ( !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) 
                 && !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_TOP_APP_SYSTEM_ADMIN_B_ID) )
            {
                throw new UnauthorizedException();
            }

            myAppSystemManager.unlockTopAppSystem(system);
        }
        else
        {

            myAppSystemManager.unlockTopAppSystem(system);
        }
    }

    /**
     * Changes a top system's position among the top systems; no index check is done here, so any
     * InvalidNewIndexException comes from the wrapped manager.
     */
    public void setTopAppSystemIndex(IAppSystem system,
                                     int new_index) throws AppSystemNotFoundException,
                    InvalidNewIndexException
    {
        if ( myNeedPermsCheck )
        {
            if ( !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) 
                 && !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_TOP_APP_SYSTEM_ADMIN_B_ID) )
            {
                throw new UnauthorizedException();
            }

            myAppSystemManager.setTopAppSystemIndex(system, new_index);
        }
        else
        {
            myAppSystemManager.setTopAppSystemIndex(system, new_index);
        }

    }

    /**
     * Moves a top system under another system; beyond the two-behavior gate, the target parent
     * needs admin rights unless it is the root system.
     */
    public void moveTopAppSystem(IAppSystem top_system,
                                 IAppSystem new_parent) throws AppSystemNotFoundException
    {
        if ( myNeedPermsCheck )
        {
            if ( !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) 
                 && !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_TOP_APP_SYSTEM_ADMIN_B_ID) )
            {
                throw new UnauthorizedException();
            }

            //any parent other than ID 1 also needs permission 300
            if (new_parent.getID() != EpassObjects.ROOT_APP_SYSTEM_ID && !new_parent.isAuthorized(AppSystemProxy.AS_ADMIN_B_ID))
            {
                // The parent's right is asked of new_parent itself through isAuthorized, so the
                // answer depends on the permissions that object carries, not on myCurrentPerms; a
                // null new_parent fails at getID with NullPointerException.
                throw new UnauthorizedException();
            }

            myAppSystemManager.moveTopAppSystem(top_system, new_parent);
        }
        else
        {
            // Without checks the move is forwarded even when the new parent is an ordinary system
            // the caller does not administer.
            myAppSystemManager.moveTopAppSystem(top_system, new_parent);
        }

    }

    /**
     * @see IAppSystemManager.getAllTopAppSystems()
     */
    public java.util.Iterator getAllTopAppSystems()
    {
        // Listing methods make no check of their own; the underlying iterator is wrapped in an
        // iterator proxy given the same token, permissions and flag.
        java.util.Iterator it = myAppSystemManager.getAllTopAppSystems();
        return new AppSystemIteratorProxy(it, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * @see IAppSystemManager.getAllAppSystems()
     */
    public java.util.Iterator getAllAppSystems()
    {
        java.util.Iterator it = myAppSystemManager.getAllAppSystems();
        return new AppSystemIteratorProxy(it, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * @see IAppSystemManager.getAllResources()
     */
    public java.util.Iterator getAllResources()
    {
        java.util.Iterator it = myAppSystemManager.getAllResources();
        return new ResourceIteratorProxy(it, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * @see IAppSystemManager.getAllElements()
     */
    public java.util.Iterator getAllElements()
    {
        java.util.Iterator it = myAppSystemManager.getAllElements();
        return new ElementIteratorProxy(it, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * @see IAppSystemManager.getAllModules()
     */
    public java.util.Iterator getAllModules()
    {
        java.util.Iterator it = myAppSystemManager.getAllModules();
        return new ModuleIteratorProxy(it, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * @see IAppSystemManager.getTopAppSystems(int, int)
     */
    public java.util.Iterator getTopAppSystems(int start_index, int result_num)
    {
        // start_index and result_num go to the wrapped manager untouched, so paging rules, such as
        // a start past the end, are decided there.
        java.util.Iterator it = myAppSystemManager.getTopAppSystems(start_index,
                                                                    result_num);
        return new AppSystemIteratorProxy(it, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * @see IAppSystemManager.getAppSystems(int, int)
     */
    public java.util.Iterator getAppSystems(int start_index, int result_num)
    {
        java.util.Iterator it = myAppSystemManager.getAppSystems(start_index,
                                                                 result_num);
        return new AppSystemIteratorProxy(it, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * @see IAppSystemManager.getResources(int, int)
     */
    public java.util.Iterator getResources(int start_index, int result_num)
    {
        java.util.Iterator it = myAppSystemManager.getResources(start_index,
                                                                result_num);
        return new ResourceIteratorProxy(it, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * @see IAppSystemManager.getElements(int, int)
     */
    public java.util.Iterator getElements(int start_index, int result_num)
    {
        java.util.Iterator it = myAppSystemManager.getElements(start_index,
                                                               result_num);
        return new ElementIteratorProxy(it, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * @see IAppSystemManager.getModules(int, int)
     */
    public java.util.Iterator getModules(int start_index, int result_num)
    {
        java.util.Iterator it = myAppSystemManager.getModules(start_index,
                                                              result_num);
        return new ModuleIteratorProxy(it, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * @see IAppSystemManager.getAllTopAppSystemIDs()
     */
    public long[] getAllTopAppSystemIDs()
    {
        // ID arrays are returned exactly as the wrapped manager produces them, with no permission
        // filtering or wrapping; callers who want checked objects load them through the getters
        // below.
        return myAppSystemManager.getAllTopAppSystemIDs();
    }

    /**
     * @see IAppSystemManager.getAllAppSystemIDs()
     */
    public long[] getAllAppSystemIDs()
    {
        return myAppSystemManager.getAllAppSystemIDs();
    }

    /**
     * @see IAppSystemManager.getAllResourceIDs()
     */
    public long[] getAllResourceIDs()
    {
        return myAppSystemManager.getAllResourceIDs();
    }

    /**
     * @see IAppSystemManager.getAllElementIDs()
     */
    public long[] getAllElementIDs()
    {
        return myAppSystemManager.getAllElementIDs();
    }

    /**
     * @see IAppSystemManager.getAllModuleIDs()
     */
    public long[] getAllModuleIDs()
    {
        return myAppSystemManager.getAllModuleIDs();
    }

    /**
     * @see IAppSystemManager.getTopAppSystemIDs(int, int)
     */
    public long[] getTopAppSystemIDs(int start_index, int result_num)
    {
        return myAppSystemManager.getTopAppSystemIDs(start_index, result_num);
    }

    /**
     * @see IAppSystemManager.getAppSystemIDs(int, int)
     */
    public long[] getAppSystemIDs(int start_index, int result_num)
    {
        return myAppSystemManager.getAppSystemIDs(start_index, result_num);
    }

    /**
     * @see IAppSystemManager.getResourceIDs(int, int)
     */
    public long[] getResourceIDs(int start_index, int result_num)
    {
        return myAppSystemManager.getResourceIDs(start_index, result_num);
    }

    /**
     * @see IAppSystemManager.getElementIDs(int, int)
     */
    public long[] getElementIDs(int start_index, int result_num)
    {
        return myAppSystemManager.getElementIDs(start_index, result_num);
    }

    /**
     * @see IAppSystemManager.getModuleIDs(int, int)
     */
    public long[] getModuleIDs(int start_index, int result_num)
    {
        return myAppSystemManager.getModuleIDs(start_index, result_num);
    }

    /**
     * @see IAppSystemManager.getAllTopAppSystemCount()
     */
    public int getAllTopAppSystemCount()
    {
        // Counts likewise come straight from the wrapped manager and are not reduced by any
        // permission check here.
        return myAppSystemManager.getAllTopAppSystemCount();
    }

    /**
     * @see IAppSystemManager.getAllAppSystemCount()
     */
    public int getAllAppSystemCount()
    {
        return myAppSystemManager.getAllAppSystemCount();
    }

    /**
     * @see IAppSystemManager.getAllResourceCount()
     */
    public int getAllResourceCount()
    {
        return myAppSystemManager.getAllResourceCount();
    }

    /**
     * @see IAppSystemManager.getAllElementCount()
     */
    public int getAllElementCount()
    {
        return myAppSystemManager.getAllElementCount();
    }

    /**
     * @see IAppSystemManager.getAllModuleCount()
     */
    public int getAllModuleCount()
    {
        return myAppSystemManager.getAllModuleCount();
    }

    /**
     * @see IAppSystemManager.getAppSystem(long)
     */
    public IAppSystem getAppSystem(long system_id) throws AppSystemNotFoundException
    {
        // Lookups by ID or label return a proxy around the found object; a not-found exception
        // from the wrapped manager propagates before any proxy is built.
        IAppSystem as = myAppSystemManager.getAppSystem(system_id);
        return new AppSystemProxy(as, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * @see IAppSystemManager.getAppSystem(String)
     */
    public IAppSystem getAppSystem(String system_label) throws AppSystemNotFoundException
    {
        IAppSystem as = myAppSystemManager.getAppSystem(system_label);
        return new AppSystemProxy(as, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * @see IAppSystemManager.getAppSystemID(String)
     */
    public long getAppSystemID(String system_label) throws AppSystemNotFoundException
    {
        // Label-to-ID lookups return the raw ID with no check and no wrapping.
        return myAppSystemManager.getAppSystemID(system_label);
    }

    /**
     * @see IAppSystemManager.getResource(long)
     */
    public IResource getResource(long res_id) throws ResourceNotFoundException
    {
        IResource res = myAppSystemManager.getResource(res_id);
        return new ResourceProxy(res, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * @see IAppSystemManager.getResource(String)
     */
    public IResource getResource(String res_label) throws ResourceNotFoundException
    {
        IResource res = myAppSystemManager.getResource(res_label);
        return new ResourceProxy(res, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * @see IAppSystemManager.getResourceID(String)
     */
    public long getResourceID(String res_label) throws ResourceNotFoundException
    {
        return myAppSystemManager.getResourceID(res_label);
    }

    /**
     * @see IAppSystemManager.getElement(long)
     */
    public IElement getElement(long elem_id) throws ElementNotFoundException
    {
        IElement elem = myAppSystemManager.getElement(elem_id);
        return new ElementProxy(elem, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * @see IAppSystemManager.getElement(String)
     */
    public IElement getElement(String elem_label) throws ElementNotFoundException
    {
        IElement elem = myAppSystemManager.getElement(elem_label);
        return new ElementProxy(elem, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * @see IAppSystemManager.getElementID(String)
     */
    public long getElementID(String elem_label) throws ElementNotFoundException
    {
        return myAppSystemManager.getElementID(elem_label);
    }

    /**
     * @see IAppSystemManager.getModule(long)
     */
    public IModule getModule(long moduleID) throws ModuleNotFoundException
    {
        IModule module = myAppSystemManager.getModule(moduleID);
        return new ModuleProxy(module, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * @see IAppSystemManager.getModule(String)
     */
    public IModule getModule(String moduleLabel) throws ModuleNotFoundException
    {
        IModule module = myAppSystemManager.getModule(moduleLabel);
        return new ModuleProxy(module, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * @see IAppSystemManager.getModuleID(String)
     */
    public long getModuleID(String moduleLabel) throws ModuleNotFoundException
    {
        return myAppSystemManager.getModuleID(moduleLabel);
    }

    /**
     * @see IAppSystemManager.getTmplTree(long)
     */
    public ITmplTree getTmplTree(long tree_id) throws TmplTreeNotFoundException
    {
        ITmplTree tt = myAppSystemManager.getTmplTree(tree_id);
        return new TmplTreeProxy(tt, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * @see IAppSystemManager.getTmplTree(String)
     */
    public ITmplTree getTmplTree(String label) throws TmplTreeNotFoundException
    {
        ITmplTree tt = myAppSystemManager.getTmplTree(label);
        return new TmplTreeProxy(tt, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * @see IAppSystemManager.getTmplTreeID(String)
     */
    public long getTmplTreeID(String label) throws TmplTreeNotFoundException
    {
        return myAppSystemManager.getTmplTreeID(label);
    }

    /**
     * @see IAppSystemManager.getTTNode(long)
     */
    public ITTNode getTTNode(long node_id) throws TTNodeNotFoundException
    {
        // Nodes get their own proxy type, TTNodeProxy, built with the same token, permissions and
        // flag.
        ITTNode node = myAppSystemManager.getTTNode(node_id);
        return new TTNodeProxy(node, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * @see IAppSystemManager.getResourceModules(IResource)
     */
    public java.util.Iterator getResourceModules(IResource resource)
    {
        // The resource argument is handed on as given, whether or not it is itself a proxy; only
        // the resulting modules are wrapped.
        java.util.Iterator modules = myAppSystemManager.getResourceModules(resource);
        return new ModuleIteratorProxy(modules, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * @see IAppSystemManager.isAuthorized(int)
     */
    public boolean isAuthorized(int behavior_id)
    {
        if ( myNeedPermsCheck )
        {
            // The answer comes from myCurrentPerms alone, e.g. a set holding AF_ADMIN_B_ID answers
            // true for that ID; with checks off every behavior ID reports true.
            return myCurrentPerms.hasPermission(behavior_id);
        }
        else
        {
            return true;
        }
    }

    public String getRootAppSystemLabel()
    {
        return myAppSystemManager.getRootAppSystemLabel();
    }

    public String toString()
    {
        // toString and hashCode both defer to the wrapped manager, so a proxy and the manager it
        // wraps print alike and share a hash code.
        return myAppSystemManager.toString();
    }

    public int hashCode()
    {
        return myAppSystemManager.hashCode();
    }

    /**
     * A proxy equals itself; otherwise the wrapped manager is compared with obj exactly as passed
     * in; obj is not unwrapped.
     */
    public boolean equals(Object obj)
    {
        if ( obj == this )
        {
            return true;
        }
        // Because hashCode also comes from the wrapped manager, objects reported equal here get
        // the same hash code as long as the wrapped manager keeps that contract itself.
        return myAppSystemManager.equals(obj);
    }

}
