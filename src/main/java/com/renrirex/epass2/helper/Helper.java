/*
 * Resolves managers and domain objects through AuthorizationFactory on behalf of a user or a
 * token. There are two overload families. The IUser family builds a token from the user's login
 * name through rawToken, and the IAuthenToken family uses the given token directly. Both go
 * through authFactoryProxy, then a manager getter, then a lookup by label or ID. The class holds
 * no state, and each call starts a fresh factory lookup. printGroupInfo writes a group listing to
 * standard output.
 */
package com.renrirex.epass2.helper;

import com.renrirex.epass2.appsystem.AppSystemNotFoundException;
import com.renrirex.epass2.appsystem.ElementNotFoundException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.IElement;
import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ITmplTree;
import com.renrirex.epass2.appsystem.ModuleNotFoundException;
import com.renrirex.epass2.appsystem.ResourceNotFoundException;
import com.renrirex.epass2.appsystem.TmplTreeNotFoundException;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.GroupNotFoundException;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IGroupManager;
import com.renrirex.epass2.base.ISystemMaintainer;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationInnerGroup;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.OrganizationInnerGroupNotFoundException;
import com.renrirex.epass2.org.OrganizationNotFoundException;

import java.util.Iterator;

public class Helper{

	/**
	 * The constructor is protected so subclasses can extend the helper; getHelper returns a new
	 * instance on each call.
	 */
	protected Helper(){}

	public static Helper getHelper(){
		return new Helper();
	}

	/**
	 * Goes straight to the UserFactory manager instead of through an AuthorizationFactory built
	 * from a token.
	 */
	public IUser rawUser(String username)throws UserNotFoundException{
		return UserFactory.getManagerInstance().getUser(username);
	}

	/**
	 * The same username string is passed as both arguments of getAuthenToken.
	 */
	public IAuthenToken rawToken(String username){
		return AuthenticationFactory.getAuthenToken(username, username);
	}

	public IAuthenToken rawToken(IUser user){
		// Uses the user's login name for both arguments, so rawToken(user) equals
		// rawToken(user.getLoginName()).
		return AuthenticationFactory.getAuthenToken(user.getLoginName(),user.getLoginName());
	}

	/**
	 * Every IUser-based proxy below starts here, so each call builds a token and asks the factory
	 * again.
	 */
	public AuthorizationFactory authFactoryProxy(IUser user){
		return AuthorizationFactory.getInstance(rawToken(user));
	}

	public ISystemMaintainer sysMaintainerProxy(IUser user){
		return authFactoryProxy(user).getSystemMaintainer();
	}

	public IUserManager userManagerProxy(IUser user){
		return authFactoryProxy(user).getUserManager();
	}

	/**
	 * Declares throws Exception, wider than the UserNotFoundException of the token-based overload.
	 */
	public IUser userProxy(IUser user, String username)throws Exception{
		return userManagerProxy(user).getUser(username);
	}

	public IGroupManager groupManagerProxy(IUser user){
		return authFactoryProxy(user).getGroupManager();
	}

	public IGroup groupProxy(IUser user,String label)throws GroupNotFoundException{
		return groupManagerProxy(user).getGroup(label);
	}

	public IOrganizationManager orgManagerProxy(IUser user){
		return authFactoryProxy(user).getOrganizationManager();
	}

	public IOrganization orgProxy(IUser user,String label)throws OrganizationNotFoundException{
		return orgManagerProxy(user).getOrganization(label);
	}

	/**
	 * Inner groups are looked up through the organization manager, not the group manager.
	 */
	public  IOrganizationInnerGroup innerGroupProxy(IUser user,String innerGropLabel) throws OrganizationInnerGroupNotFoundException{
		return orgManagerProxy(user).getInnerGroup(innerGropLabel);
	}

	public IAppSystemManager appsystemManagerProxy(IUser user){
		return authFactoryProxy(user).getAppSystemManager();
	}

	/**
	 * Application systems, resources, elements, modules and template trees are all looked up by
	 * label through the same application system manager.
	 */
	public IAppSystem appsystemProxy(IUser user,String label)throws AppSystemNotFoundException{
		return appsystemManagerProxy(user).getAppSystem(label);
	}

	public IResource resourceProxy(IUser user,String label)throws ResourceNotFoundException{
		return appsystemManagerProxy(user).getResource(label);
	}

	public IElement elementProxy(IUser user,String label)throws ElementNotFoundException{
		return appsystemManagerProxy(user).getElement(label);
	}

	public IModule moduleProxy(IUser user,String label)throws ModuleNotFoundException{
		return appsystemManagerProxy(user).getModule(label);
	}

	public ITmplTree tmplTreeProxy(IUser user,String label)throws TmplTreeNotFoundException{
		return appsystemManagerProxy(user).getTmplTree(label);
	}

	/**
	 * typeManagerID is passed to getTypeManager unchanged.
	 */
	public ITypeManager typeManagerProxy(IUser user,int typeManagerID){
		return authFactoryProxy(user).getTypeManager(typeManagerID);
	}


	/**
	 * Token-based overloads skip token creation and give the caller's token to the factory as is.
	 */
	public AuthorizationFactory authFactoryProxy(IAuthenToken token){
		return AuthorizationFactory.getInstance(token);
	}

	public ISystemMaintainer sysMaintainerProxy(IAuthenToken token){
		return authFactoryProxy(token).getSystemMaintainer();
	}

	public IUserManager userManagerProxy(IAuthenToken token){
		return authFactoryProxy(token).getUserManager();
	}

	/**
	 * Same lookup as the IUser overload, but only UserNotFoundException is declared.
	 */
	public IUser userProxy(IAuthenToken token, String username)throws UserNotFoundException{
		return userManagerProxy(token).getUser(username);
	}

  public IGroupManager groupManagerProxy(IAuthenToken token)
  {
    return authFactoryProxy(token).getGroupManager();
  }

  public IGroup groupProxy(IAuthenToken token, String label) throws GroupNotFoundException
  {
    return groupManagerProxy(token).getGroup(label);
  }

	public IOrganizationManager orgManagerProxy(IAuthenToken token){
		return authFactoryProxy(token).getOrganizationManager();
	}

	public IOrganization orgProxy(IAuthenToken token,String label) throws OrganizationNotFoundException{
		return orgManagerProxy(token).getOrganization(label);
	}

	public  IOrganizationInnerGroup innerGroupProxy(IAuthenToken token,String innerGropLabel) throws OrganizationInnerGroupNotFoundException{
		return orgManagerProxy(token).getInnerGroup(innerGropLabel);
	}

	public IAppSystemManager appsystemManagerProxy(IAuthenToken token){
		return authFactoryProxy(token).getAppSystemManager();
	}

	public IAppSystem appsystemProxy(IAuthenToken token,String label)throws AppSystemNotFoundException{
		return appsystemManagerProxy(token).getAppSystem(label);
	}

	public IResource resourceProxy(IAuthenToken token,String label)throws ResourceNotFoundException{
		return appsystemManagerProxy(token).getResource(label);
	}

	public IElement elementProxy(IAuthenToken token,String label)throws ElementNotFoundException{
		return appsystemManagerProxy(token).getElement(label);
	}

	public IModule moduleProxy(IAuthenToken token,String label)throws ModuleNotFoundException{
		return appsystemManagerProxy(token).getModule(label);
	}

	public ITmplTree tmplTreeProxy(IAuthenToken token,String label)throws TmplTreeNotFoundException{
		return appsystemManagerProxy(token).getTmplTree(label);
	}

	public ITypeManager typeManagerProxy(IAuthenToken token,int typeManagerID){
		return authFactoryProxy(token).getTypeManager(typeManagerID);
	}


  /**
   * Prints a header with the group's ID and label, then every administrator and every member login
   * name on tab-indented lines. For example, group 5 labelled dev with admin a prints "info of
   * group[5, dev]", "\tadministrators:", "\t\ta", then "\tmembers:". Each element must be an
   * IUser.
   */
  public void printGroupInfo(IGroup group)
  {
    System.out.println("info of group[" + group.getID() + ", " +
                       group.getLabel() + "]");
    System.out.println("\tadministrators:");
    for(Iterator adminIt = group.getAllAdministrators(); adminIt.hasNext(); )
    {
      System.out.println("\t\t" + ( (IUser) adminIt.next()).getLoginName());
    }
    System.out.println("\tmembers:");
    for(Iterator memberIt = group.getAllMembers(); memberIt.hasNext(); )
    {
      System.out.println("\t\t" + ( (IUser) memberIt.next()).getLoginName());
    }

  }

}
