/*
 * Builds sort type strings of the form prefix.ID from an owner object, with one static method per
 * kind of owner. The prefix comes from an EpassObjects type constant in all methods but the first.
 * Owners of one kind with different IDs therefore get distinct strings and, when used as sort
 * types, separate index sequences.
 */
package com.renrirex.epass2.sortutil;

import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IElement;
import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ITTNode;
import com.renrirex.epass2.appsystem.ITmplTree;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationInnerGroup;

public class SortTypeComposer {
  /**
   * Uses the literal prefix resource. rather than an EpassObjects constant;
   * composeResourcePropertiesSortType builds a second string for the same resource from
   * RESOURCE_TYPE_ID.
   */
  public static final String composeResourceElementsSortType(IResource resource) {
    return "resource." + resource.getID();
  }
  
  /**
   * Example: a user whose getID gives 42 yields USER_TYPE_ID followed by .42; the methods below
   * differ only in the constant and the argument.
   */
  public static final String composeUserPropertiesSortType(IUser user) {
    return EpassObjects.USER_TYPE_ID + "." + user.getID();
  }
  public static final String composeGroupPropertiesSortType(IGroup group) {
    return EpassObjects.GROUP_TYPE_ID + "." + group.getID();
  }
  public static final String composeOrgPropertiesSortType(IOrganization org) {
    return EpassObjects.ORGANIZATION_TYPE_ID + "." + org.getID();
  }
  public static final String composeInnerGroupPropertiesSortType(IOrganizationInnerGroup inner_group) {
    return EpassObjects.INNER_GROUP_TYPE_ID + "." + inner_group.getID();
  }
  public static final String composeAppSystemPropertiesSortType(IAppSystem app_system) {
    return EpassObjects.APP_SYSTEM_TYPE_ID + "." + app_system.getID();
  }
  public static final String composeResourcePropertiesSortType(IResource resource) {
    return EpassObjects.RESOURCE_TYPE_ID + "." + resource.getID();
  }
  public static final String composeElementPropertiesSortType(IElement element) {
    return EpassObjects.ELEMENT_TYPE_ID + "." + element.getID();
  }
  public static final String composeModulePropertiesSortType(IModule module) {
    return EpassObjects.MODULE_TYPE_ID + "." + module.getID();
  }
  public static final String composeTmplTreePropertiesSortType(ITmplTree tree) {
    return EpassObjects.TMPL_TREE_TYPE_ID + "." + tree.getID();
  }
  public static final String composeTTNodePropertiesSortType(ITTNode node) {
    return EpassObjects.TTNODE_TYPE_ID + "." + node.getID();
  }
  
}
