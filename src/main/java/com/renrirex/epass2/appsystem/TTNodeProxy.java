/*
 * Wraps an ITTNode so that, when permission checking is on, each call that changes the node, its
 * sub-nodes, its resource leaves or its properties first requires behaviour TTNODE_ADMIN_B_ID, and
 * otherwise throws UnauthorizedException before the node is touched. Reads pass straight through.
 * The caller's permissions on the node are worked out once per proxy by getCurrentPerms and then
 * cached. Nodes, trees, iterators, attributes and permission managers handed back are wrapped in
 * matching proxies built with the same token, perms and check flag, so the gate follows the caller
 * through the tree. With checking off, every method delegates unchanged.
 */
package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.authorization.PermissionsManagerProxy;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.InvalidNewIndexException;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.ExtendAttributeIteratorProxy;
import com.renrirex.epass2.extend.ExtendAttributeProxy;
import com.renrirex.epass2.extend.IExtendAttribute;

import java.util.Iterator;

public class TTNodeProxy
  implements ITTNode
{
  /**
   * The real node. Every call ends up here, and hashCode, toString and equals are answered by it.
   */
  private ITTNode myNode;
  /**
   * Caller's authentication token. It is given to the node's getPermissions when the cache is
   * built, and it is handed on to every proxy this one creates.
   */
  private IAuthenToken myToken;
  /**
   * Set only when checking is on, otherwise null. This class never reads it for its own checks; it
   * only passes it on to the proxies it creates.
   */
  private Permissions myPerms;
  /**
   * Lazily filled cache of the caller's permissions on this node. It is volatile so the unlocked
   * read in getCurrentPerms sees a value fully written by another thread. Nothing here resets it,
   * so a grant or revoke made after the first check is not seen by this proxy instance.
   */
  private volatile Permissions myCurrentPerms;
  /**
   * Guards the one-time build of myCurrentPerms.
   */
  private Object myLock4CurrentPerms = new Object();
  
  /**
   * When false, no gate applies: mutators delegate directly and isAuthorized answers true for any
   * behaviour id.
   */
  private boolean myNeedPermsCheck;
  /**
   * TmplTreeAOSetup creates this same id and sets it as the admin behaviour of authorization
   * object 6.
   */
  public static final int TTNODE_ADMIN_B_ID = 600;//模板树管理行为 id


  public TTNodeProxy(ITTNode node, IAuthenToken token, Permissions perms, boolean need_perms_check)
  {
    this.myNeedPermsCheck = need_perms_check;

    this.myNode = node;
    this.myToken = token;
    // perms is dropped when checking is off, so every child proxy created from this one also
    // receives null.
    if (this.myNeedPermsCheck) {
      this.myPerms = perms;
    }
  }

  /**
   * 获取此用户对此节点的行为的权限。如果是自定义树，那么权限就是模板树管理行为的权限。
   */
  private Permissions getCurrentPerms() {
    // Fast path: the volatile is read once into a local, so the null test and the return see the
    // same value without taking the lock.
    Permissions currentPerms = this.myCurrentPerms;
    if (currentPerms != null) {
      return currentPerms;
    }

    synchronized (this.myLock4CurrentPerms) {
      // Checked again under the lock because another thread may have filled the cache between the
      // unlocked read and acquiring the lock. Without this second check, the permissions could be
      // built twice.
      if (this.myCurrentPerms == null)
      {
        // For a custom template tree, the node is not asked at all. The set is built from the
        // admin behaviour id alone, which is the id every gate below checks.
        if (this.myNode.getTmplTree().isCustomTmplTree()) {
          this.myCurrentPerms = new Permissions(new int[] { TTNODE_ADMIN_B_ID });
        } else {
          // Otherwise the node computes the permissions for this proxy's token. Only this line
          // asks the node for the permissions the gates use.
          this.myCurrentPerms = this.myNode.getPermissions(this.myToken);
        }
        
      }
      currentPerms = this.myCurrentPerms;
    }
    return currentPerms;
  }

  public long getID()
  {
    return this.myNode.getID();
  }

  public String getName()
  {
    return this.myNode.getName();
  }

  public void setName(String name)
  {
    // Pattern shared by every mutator below. With checking on, the cached permissions must hold
    // TTNODE_ADMIN_B_ID or UnauthorizedException is thrown before delegation. With checking off,
    // the call goes straight to the node.
    if (this.myNeedPermsCheck) {
      if (getCurrentPerms().hasPermission(TTNODE_ADMIN_B_ID))
      {
        this.myNode.setName(name);
      } else {
        throw new UnauthorizedException();
      }
    }else
    {
      this.myNode.setName(name);
    }
  }

  public String getDesc()
  {
    return this.myNode.getDesc();
  }

  public void setDesc(String desc)
  {
    if (this.myNeedPermsCheck) {
      if (getCurrentPerms().hasPermission(TTNODE_ADMIN_B_ID))
      {
        this.myNode.setDesc(desc);
      } else {
        throw new UnauthorizedException();
      }
    }else
    {
      this.myNode.setDesc(desc);
    }
  }

  public ITTNode getParentNode()
  {
    ITTNode parent_node = this.myNode.getParentNode();
    // The root has no parent, so null is returned as is instead of being wrapped.
    if (parent_node == null) {
      return null;
    }
    // A fresh proxy is built on each call, so it computes its own permissions for the parent on
    // first gated use rather than reusing this node's cache.
    return new TTNodeProxy(parent_node, this.myToken, this.myPerms, this.myNeedPermsCheck);
  }

  public ITmplTree getTmplTree()
  {
    ITmplTree tree = this.myNode.getTmplTree();
    // Wrapped in TmplTreeProxy with the same token, perms and flag, so tree-level calls follow the
    // same check setting.
    return new TmplTreeProxy(tree, this.myToken, this.myPerms, this.myNeedPermsCheck);
  }

  public ITTNode createSubTTNode(String name, String desc)
    throws TmplTreeException
  {
    ITTNode sub_node;
    if (this.myNeedPermsCheck)
    {
      // The new child comes back wrapped, so its own mutators are gated by the permissions
      // computed for the child.
      if (getCurrentPerms().hasPermission(TTNODE_ADMIN_B_ID)) {
        sub_node = this.myNode.createSubTTNode(name, desc);
        return new TTNodeProxy(sub_node, this.myToken, this.myPerms, this.myNeedPermsCheck);
      }
      throw new UnauthorizedException();
    }sub_node = this.myNode.createSubTTNode(name, desc);
    return new TTNodeProxy(sub_node, this.myToken, this.myPerms, this.myNeedPermsCheck);
  }

  public ITTNode cloneTTNode(ITTNode node)
    throws TmplTreeException
  {
    ITTNode sub_node;
    if (this.myNeedPermsCheck)
    {
      if (getCurrentPerms().hasPermission(TTNODE_ADMIN_B_ID)) {
        sub_node = this.myNode.cloneTTNode(node);
        return new TTNodeProxy(sub_node, this.myToken, this.myPerms, this.myNeedPermsCheck);
      }
      throw new UnauthorizedException();
    }sub_node = this.myNode.cloneTTNode(node);
    return new TTNodeProxy(sub_node, this.myToken, this.myPerms, this.myNeedPermsCheck);
  }

  public ITTNode importAppSystemStructure(IAppSystem app_system)
    throws TmplTreeException
  {
    ITTNode sub_node;
    if (this.myNeedPermsCheck)
    {
      if (getCurrentPerms().hasPermission(TTNODE_ADMIN_B_ID)) {
        sub_node = this.myNode.importAppSystemStructure(app_system);
        return new TTNodeProxy(sub_node, this.myToken, this.myPerms, this.myNeedPermsCheck);
      }
      throw new UnauthorizedException();
    }sub_node = this.myNode.importAppSystemStructure(app_system);
    return new TTNodeProxy(sub_node, this.myToken, this.myPerms, this.myNeedPermsCheck);
  }

  public void importAllAppSystemStructure()
    throws TmplTreeException
  {
    if (this.myNeedPermsCheck) {
      if (getCurrentPerms().hasPermission(TTNODE_ADMIN_B_ID))
      {
        this.myNode.importAllAppSystemStructure();
      } else {
        throw new UnauthorizedException();
      }
    }else
    {
      this.myNode.importAllAppSystemStructure();
    }
  }

  public void deleteSubTTNode(ITTNode sub_node)
    throws TmplTreeException
  {
    if (this.myNeedPermsCheck) {
      if (getCurrentPerms().hasPermission(TTNODE_ADMIN_B_ID))
      {
        this.myNode.deleteSubTTNode(sub_node);
      } else {
        throw new UnauthorizedException();
      }
    }else
    {
      this.myNode.deleteSubTTNode(sub_node);
    }
  }

  public boolean isRootNode()
  {
    return this.myNode.isRootNode();
  }

  public int getAllSubTTNodeCount()
  {
    return this.myNode.getAllSubTTNodeCount();
  }

  public Iterator getAllSubTTNodes()
  {
    Iterator it = this.myNode.getAllSubTTNodes();
    // Wrapping the iterator makes each node it yields come back as a proxy. The count and ID-array
    // methods return raw values with no wrapping.
    return new TTNodeIteratorProxy(it, this.myToken, this.myPerms, this.myNeedPermsCheck);
  }

  public long[] getAllSubTTNodeIDs()
  {
    return this.myNode.getAllSubTTNodeIDs();
  }

  public Iterator getSubTTNodes(int start_index, int result_num)
  {
    // start_index and result_num are passed through without checks, so any range rules are the
    // wrapped node's.
    Iterator it = this.myNode.getSubTTNodes(start_index, result_num);
    return new TTNodeIteratorProxy(it, this.myToken, this.myPerms, this.myNeedPermsCheck);
  }

  public long[] getSubTTNodeIDs(int start_index, int result_num)
  {
    return this.myNode.getSubTTNodeIDs(start_index, result_num);
  }

  public int getAllRecursiveSubTTNodeCount()
  {
    return this.myNode.getAllRecursiveSubTTNodeCount();
  }

  public Iterator getAllRecursiveSubTTNodes()
  {
    Iterator it = this.myNode.getAllRecursiveSubTTNodes();
    return new TTNodeIteratorProxy(it, this.myToken, this.myPerms, this.myNeedPermsCheck);
  }

  public long[] getAllRecursiveSubTTNodeIDs()
  {
    return this.myNode.getAllRecursiveSubTTNodeIDs();
  }

  public Iterator getRecursiveSubTTNodes(int start_index, int result_num)
  {
    Iterator it = this.myNode.getRecursiveSubTTNodes(start_index, result_num);
    return new TTNodeIteratorProxy(it, this.myToken, this.myPerms, this.myNeedPermsCheck);
  }

  public long[] getRecursiveSubTTNodeIDs(int start_index, int result_num)
  {
    return this.myNode.getRecursiveSubTTNodeIDs(start_index, result_num);
  }

  public void setSubTTNodeIndex(ITTNode sub_node, int new_index)
    throws TmplTreeException, InvalidNewIndexException
  {
    if (this.myNeedPermsCheck) {
      if (getCurrentPerms().hasPermission(TTNODE_ADMIN_B_ID))
      {
        this.myNode.setSubTTNodeIndex(sub_node, new_index);
      } else {
        throw new UnauthorizedException();
      }
    }else
    {
      this.myNode.setSubTTNodeIndex(sub_node, new_index);
    }
  }

  public void addResourceLeaf(IResource resource)
  {
    if (this.myNeedPermsCheck) {
      if (getCurrentPerms().hasPermission(TTNODE_ADMIN_B_ID))
      {
        this.myNode.addResourceLeaf(resource);
      } else {
        throw new UnauthorizedException();
      }
    }else
    {
      this.myNode.addResourceLeaf(resource);
    }
  }

  public void removeResourceLeaf(IResource resource)
    throws LeafNotFoundException
  {
    if (this.myNeedPermsCheck) {
      if (getCurrentPerms().hasPermission(TTNODE_ADMIN_B_ID))
      {
        this.myNode.removeResourceLeaf(resource);
      } else {
        throw new UnauthorizedException();
      }
    }else
    {
      this.myNode.removeResourceLeaf(resource);
    }
  }

  public boolean isResourceLeaf(IResource resource)
  {
    return this.myNode.isResourceLeaf(resource);
  }

  public boolean isRecursiveResourceLeaf(IResource resource)
  {
    return this.myNode.isRecursiveResourceLeaf(resource);
  }

  public int getAllResourceLeavesCount()
  {
    return this.myNode.getAllResourceLeavesCount();
  }

  public Iterator getAllResourceLeaves()
  {
    Iterator it = this.myNode.getAllResourceLeaves();
    // Resource leaves come back through ResourceIteratorProxy, carrying the same token, perms and
    // flag.
    return new ResourceIteratorProxy(it, this.myToken, this.myPerms, this.myNeedPermsCheck);
  }

  public long[] getAllResourceLeafIDs()
  {
    return this.myNode.getAllResourceLeafIDs();
  }

  public Iterator getResourceLeaves(int start_index, int result_num)
  {
    Iterator it = this.myNode.getResourceLeaves(start_index, result_num);
    return new ResourceIteratorProxy(it, this.myToken, this.myPerms, this.myNeedPermsCheck);
  }

  public long[] getResourceLeafIDs(int start_index, int result_num)
  {
    return this.myNode.getResourceLeafIDs(start_index, result_num);
  }

  public int getAllRecursiveResourceLeavesCount()
  {
    return this.myNode.getAllRecursiveResourceLeavesCount();
  }

  public Iterator getAllRecursiveResourceLeaves()
  {
    Iterator it = this.myNode.getAllRecursiveResourceLeaves();
    return new ResourceIteratorProxy(it, this.myToken, this.myPerms, this.myNeedPermsCheck);
  }

  public long[] getAllRecursiveResourceLeafIDs()
  {
    return this.myNode.getAllRecursiveResourceLeafIDs();
  }

  public void moveLeafUp(IResource res)
    throws LeafNotFoundException
  {
    if (this.myNeedPermsCheck) {
      if (getCurrentPerms().hasPermission(TTNODE_ADMIN_B_ID))
      {
        this.myNode.moveLeafUp(res);
      } else {
        throw new UnauthorizedException();
      }
    }else
    {
      this.myNode.moveLeafUp(res);
    }
  }

  public void moveLeafDown(IResource res)
    throws LeafNotFoundException
  {
    if (this.myNeedPermsCheck) {
      if (getCurrentPerms().hasPermission(TTNODE_ADMIN_B_ID))
      {
        this.myNode.moveLeafDown(res);
      } else {
        throw new UnauthorizedException();
      }
    }else
    {
      this.myNode.moveLeafDown(res);
    }
  }

  public void moveLeafTop(IResource res)
    throws LeafNotFoundException
  {
    if (this.myNeedPermsCheck) {
      if (getCurrentPerms().hasPermission(TTNODE_ADMIN_B_ID))
      {
        this.myNode.moveLeafTop(res);
      } else {
        throw new UnauthorizedException();
      }
    }else
    {
      this.myNode.moveLeafTop(res);
    }
  }

  public void moveLeafBottom(IResource res)
    throws LeafNotFoundException
  {
    if (this.myNeedPermsCheck) {
      if (getCurrentPerms().hasPermission(TTNODE_ADMIN_B_ID))
      {
        this.myNode.moveLeafBottom(res);
      } else {
        throw new UnauthorizedException();
      }
    }else
    {
      this.myNode.moveLeafBottom(res);
    }
  }

  public long getSubNodeDisplayIndex(ITTNode sub_node)
    throws TmplTreeException
  {
    // Read-only calls like this one are never gated, even with checking on.
    return this.myNode.getSubNodeDisplayIndex(sub_node);
  }

  public long getDisplayIndex()
  {
    return this.myNode.getDisplayIndex();
  }

  public long getLeafDisplayIndex(IResource res)
    throws LeafNotFoundException
  {
    return this.myNode.getLeafDisplayIndex(res);
  }

  public int getTTNodeDepth()
  {
    return this.myNode.getTTNodeDepth();
  }

  public Object getProperty(IExtendAttribute extAttr)
  {
    return this.myNode.getProperty(extAttr);
  }

  public void setProperty(IExtendAttribute extAttr, Object extAttrValue)
  {
    if (this.myNeedPermsCheck) {
      if (getCurrentPerms().hasPermission(TTNODE_ADMIN_B_ID))
      {
        this.myNode.setProperty(extAttr, extAttrValue);
      } else {
        throw new UnauthorizedException();
      }
    }else
    {
      this.myNode.setProperty(extAttr, extAttrValue);
    }
  }

  public void deleteProperty(IExtendAttribute extAttr)
  {
    if (this.myNeedPermsCheck) {
      if (getCurrentPerms().hasPermission(TTNODE_ADMIN_B_ID))
      {
        this.myNode.deleteProperty(extAttr);
      } else {
        throw new UnauthorizedException();
      }
    }else
    {
      this.myNode.deleteProperty(extAttr);
    }
  }

  public boolean isPropertyContained(IExtendAttribute extAttr)
  {
    return this.myNode.isPropertyContained(extAttr);
  }

  public Iterator getAllProperties()
  {
    Iterator it = this.myNode.getAllProperties();
    // Properties are handed out through ExtendAttributeIteratorProxy, so each attribute carries
    // the same credentials and flag.
    return new ExtendAttributeIteratorProxy(it, this.myToken, this.myPerms, this.myNeedPermsCheck);
  }

  public boolean isCustomProperty(IExtendAttribute ext_attr)
  {
    return this.myNode.isCustomProperty(ext_attr);
  }

  public IExtendAttribute addCustomProperty(ITypeManager attrType, String attrName)
  {
    IExtendAttribute ext_attr;
    if (this.myNeedPermsCheck)
    {
      if (getCurrentPerms().hasPermission(TTNODE_ADMIN_B_ID)) {
        ext_attr = this.myNode.addCustomProperty(attrType, attrName);
        // The new attribute is returned as an ExtendAttributeProxy built with this proxy's token
        // and perms.
        return new ExtendAttributeProxy(ext_attr, this.myToken, this.myPerms, this.myNeedPermsCheck);
      }
      throw new UnauthorizedException();
    }ext_attr = this.myNode.addCustomProperty(attrType, attrName);
    return new ExtendAttributeProxy(ext_attr, this.myToken, this.myPerms, this.myNeedPermsCheck);
  }

  public IExtendAttribute addCustomProperty(long id, ITypeManager attrType, String attrName)
  {
    IExtendAttribute ext_attr;
    if (this.myNeedPermsCheck)
    {
      if (getCurrentPerms().hasPermission(TTNODE_ADMIN_B_ID)) {
        ext_attr = this.myNode.addCustomProperty(id, attrType, attrName);
        return new ExtendAttributeProxy(ext_attr, this.myToken, this.myPerms, this.myNeedPermsCheck);
      }
      throw new UnauthorizedException();
    }ext_attr = this.myNode.addCustomProperty(id, attrType, attrName);
    return new ExtendAttributeProxy(ext_attr, this.myToken, this.myPerms, this.myNeedPermsCheck);
  }

  public void deleteCustomProperty(IExtendAttribute ext_attr)
    throws ExtendAttributeException
  {
    if (this.myNeedPermsCheck) {
      if (getCurrentPerms().hasPermission(TTNODE_ADMIN_B_ID))
      {
        this.myNode.deleteCustomProperty(ext_attr);
      } else {
        throw new UnauthorizedException();
      }
    }else
    {
      this.myNode.deleteCustomProperty(ext_attr);
    }
  }

  public Iterator getAllCustomProperties()
  {
    Iterator it = this.myNode.getAllCustomProperties();
    return new ExtendAttributeIteratorProxy(it, this.myToken, this.myPerms, this.myNeedPermsCheck);
  }

  public int getAllCustomPropertiesCount()
  {
    return this.myNode.getAllCustomPropertiesCount();
  }

  public void deleteAllProperties()
  {
    if (this.myNeedPermsCheck) {
      if (getCurrentPerms().hasPermission(TTNODE_ADMIN_B_ID))
      {
        this.myNode.deleteAllProperties();
      } else {
        throw new UnauthorizedException();
      }
    }else
    {
      this.myNode.deleteAllProperties();
    }
  }

  public void moveSubNode(ITTNode sub_node, ITTNode new_parent)
    throws TmplTreeException
  {
    if (this.myNeedPermsCheck) {
      if (getCurrentPerms().hasPermission(TTNODE_ADMIN_B_ID))
      {
        this.myNode.moveSubNode(sub_node, new_parent);
      } else {
        throw new UnauthorizedException();
      }
    }else
    {
      this.myNode.moveSubNode(sub_node, new_parent);
    }
  }

  public boolean isRecursiveSubNodeOf(ITTNode node)
  {
    return this.myNode.isRecursiveSubNodeOf(node);
  }

  public boolean isAuthorized(int behavior_id)
  {
    if (this.myNeedPermsCheck) {
      // Uses the same cached permissions as the gates. For a custom template tree, that set is
      // built from TTNODE_ADMIN_B_ID alone.
      return getCurrentPerms().hasPermission(behavior_id);
    }
    // With checking off, every behaviour id counts as granted.
    return true;
  }

  public IPermissionsManager getPermissionsManager()
  {
    // The manager is wrapped so that permission administration follows the same check flag and
    // credentials.
    return new PermissionsManagerProxy(this.myNode.getPermissionsManager(), this.myToken, this.myPerms, this.myNeedPermsCheck);
  }

  public Permissions getPermissions(IAuthenToken token)
  {
    // Neither cached nor gated: any token may be passed, and the node is asked on every call,
    // unlike getCurrentPerms.
    return this.myNode.getPermissions(token);
  }

  public String toString()
  {
    return this.myNode.toString();
  }

  public int hashCode() {
    // A proxy hashes like its node. equals passes the argument unchanged to the node's equals.
    return this.myNode.hashCode();
  }

  public boolean equals(Object obj) {
    return this.myNode.equals(obj);
  }
}
