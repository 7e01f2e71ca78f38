/*
 * Deletion hook that refuses to delete a resource used as a leaf anywhere in a template tree. It
 * walks every top app system and each of its template trees, asking the tree's root node through
 * isRecursiveResourceLeaf whether the resource is a leaf below it. The first hit throws; if no
 * tree holds it, the method returns normally.
 */
package com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ITTNode;
import com.renrirex.epass2.appsystem.ITmplTree;
import com.renrirex.epass2.appsystem.ResourceDeleteException;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.appsystem.ResourceDeleteMonitor;

import java.util.Iterator;

public class ResourceLinkedInTTNodeCanNotBeDeletedMonitor
    extends ResourceDeleteMonitor
{
  private transient IAppSystemManager ourAppSystemManager = 
      AppSystemFactory.getManagerInstance();
  
  public void queryBeforeDeleting( IResource resourceWillBeDeleted )
      throws ResourceDeleteException
  {
    Iterator it = ourAppSystemManager.getAllTopAppSystems();
    while( it.hasNext() )
    {
      IAppSystem app_system = (IAppSystem)it.next();
      Iterator all_trees = app_system.getAllTmplTrees();
      while( all_trees.hasNext() )
      {
        ITmplTree tree = (ITmplTree)all_trees.next();
        ITTNode node = tree.getRootTTNode();
        // Thrown without a message, unlike the other monitors, so the caller gets no resource
        // label or tree name.
        if( node.isRecursiveResourceLeaf( resourceWillBeDeleted ) )
          throw new ResourceDeleteException();

      }
    }
  }
  
  public String getDesc()
  {
    return EpassStringsManager.instance.getResourceLinkedInTTNodeCanNotBeDeleted();
  }
}
