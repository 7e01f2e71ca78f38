/*
 * Builds display strings from iterators of domain objects. Each static method casts every element
 * to one interface, wraps one text property in square brackets and joins the parts with commas.
 * For example, users with login names a and b give "[a],[b]". An empty iterator gives an empty
 * string, and the iterator is fully consumed. An element of another type throws
 * ClassCastException, and a null property appends "[null]" through string concatenation.
 */
package com.renrirex.epass2.helper;

import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IElement;
import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationInnerGroup;

import java.util.Iterator;

public class CatenateHelper
{
  /**
   * Private constructor; the class is used only through its static methods.
   */
  private CatenateHelper()
  {
  }

  /**
   * Joins login names rather than labels.
   */
  public static String catUserLoginNames(Iterator it)
  {
    StringBuffer temp = new StringBuffer();
    IUser oneUser;
    while(it.hasNext())
    {
      oneUser = (IUser)it.next();
      temp.append("[" + oneUser.getLoginName() + "]");

      // A comma is added only when another element follows, so the result never ends with a comma.
      if(it.hasNext())
      {
        temp.append(",");
      }

    }

    return temp.toString();
  }

  /**
   * Joins group labels in iterator order, with the same bracket and comma rules.
   */
  public static String catGroupLabels(Iterator it)
  {
    StringBuffer temp = new StringBuffer();
    IGroup oneGroup;
    while(it.hasNext())
    {
      oneGroup = (IGroup)it.next();
      temp.append("[" + oneGroup.getLabel() + "]");

      if(it.hasNext())
      {
        temp.append(",");
      }

    }

    return temp.toString();
  }

  /**
   * Joins organization labels in iterator order.
   */
  public static String catOrganizationLabels(Iterator it)
  {
    StringBuffer temp = new StringBuffer();
    IOrganization oneOrganization;
    while(it.hasNext())
    {
      oneOrganization = (IOrganization)it.next();
      temp.append("[" + oneOrganization.getLabel() + "]");

      if(it.hasNext())
      {
        temp.append(",");
      }

    }

    return temp.toString();
  }

  /**
   * Joins labels of organization inner groups in iterator order.
   */
  public static String catOrganizationInnerGroupLabels(Iterator it)
  {
    StringBuffer temp = new StringBuffer();
    IOrganizationInnerGroup oneIOrganizationInnerGroup;
    while(it.hasNext())
    {
      oneIOrganizationInnerGroup = (IOrganizationInnerGroup)it.next();
      temp.append("[" + oneIOrganizationInnerGroup.getLabel() + "]");

      if(it.hasNext())
      {
        temp.append(",");
      }

    }

    return temp.toString();
  }

  /**
   * Joins permission manager descriptions, not labels.
   */
  public static String catPermsManagerDescs(Iterator it)
  {
    StringBuffer temp = new StringBuffer();
    IPermissionsManager onePermsManager;
    while(it.hasNext())
    {
      onePermsManager = (IPermissionsManager)it.next();
      temp.append("[" + onePermsManager.getDesc() + "]");

      if(it.hasNext())
      {
        temp.append(",");
      }

    }

    return temp.toString();
  }

  /**
   * Joins application system labels in iterator order.
   */
  public static String catAppSystemLabels(Iterator it)
  {
    StringBuffer temp = new StringBuffer();
    IAppSystem oneAppSystem;
    while(it.hasNext())
    {
      oneAppSystem = (IAppSystem)it.next();
      temp.append("[" + oneAppSystem.getLabel() + "]");

      if(it.hasNext())
      {
        temp.append(",");
      }

    }

    return temp.toString();
  }

  /**
   * Joins resource labels in iterator order.
   */
  public static String catResourceLabels(Iterator it)
  {
    StringBuffer temp = new StringBuffer();
    IResource oneResource;
    while(it.hasNext())
    {
      oneResource = (IResource)it.next();
      temp.append("[" + oneResource.getLabel() + "]");

      if(it.hasNext())
      {
        temp.append(",");
      }

    }

    return temp.toString();
  }

  /**
   * Joins element labels in iterator order.
   */
  public static String catElementLabels(Iterator it)
  {
    StringBuffer temp = new StringBuffer();
    IElement oneElement;
    while(it.hasNext())
    {
      oneElement = (IElement)it.next();
      temp.append("[" + oneElement.getLabel() + "]");

      if(it.hasNext())
      {
        temp.append(",");
      }

    }

    return temp.toString();
  }

  /**
   * Joins module labels in iterator order.
   */
  public static String catModuleLabels(Iterator it)
  {
    StringBuffer temp = new StringBuffer();
    IModule oneModule;
    while(it.hasNext())
    {
      oneModule = (IModule)it.next();
      temp.append("[" + oneModule.getLabel() + "]");

      if(it.hasNext())
      {
        temp.append(",");
      }

    }

    return temp.toString();
  }

}
