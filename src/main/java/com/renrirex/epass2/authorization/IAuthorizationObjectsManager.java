/*
 * A registry of authorization-object types. It creates them by ID and label, with or without a
 * description, deletes, counts and lists them, and finds them by ID or label. It also fetches a
 * behavior directly by ID or label and answers authorization by behavior ID.
 */
package com.renrirex.epass2.authorization;

import java.util.Iterator;

/**
 * 管理授权对象的接口
 */
public interface IAuthorizationObjectsManager
{
  public IAOType createAOType( int typeId, String label, String typeName ) throws AOTypeAlreadyExistsException;
  
  public IAOType createAOType( int typeId, String label, String name, String desc ) throws AOTypeAlreadyExistsException;
  
  public void deleteAOType( IAOType ao_type ) throws AOTypeNotFoundException;
  
  public int getAllAOTypeCount();
  
  public Iterator getAllAOTypes();
  
  public IAOType getAOType( int typeId ) throws AOTypeNotFoundException;
  
  public IAOType getAOType( String label ) throws AOTypeNotFoundException;
  
  public IAOBehavior getAOBehavior( int behaviorId )
      throws AOBehaviorNotFoundException;
  
  public IAOBehavior getAOBehavior( String label )
      throws AOBehaviorNotFoundException;
  
  public boolean isAuthorized( int behavior_id );
  
}
