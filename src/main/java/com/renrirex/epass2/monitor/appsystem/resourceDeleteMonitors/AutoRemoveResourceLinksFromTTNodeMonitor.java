/*
 * Deletion hook that detaches a resource from template-tree nodes. It walks every top app system,
 * each of its template trees and every node from getAllRecursiveTTNodes, removing the resource as
 * a leaf wherever a node reports it as one. It throws no ResourceDeleteException, so it never
 * vetoes the deletion.
 */
package com.renrirex.epass2.monitor.appsystem.resourceDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ITTNode;
import com.renrirex.epass2.appsystem.ITmplTree;
import com.renrirex.epass2.appsystem.LeafNotFoundException;
import com.renrirex.epass2.appsystem.ResourceDeleteException;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.appsystem.ResourceDeleteMonitor;

import java.util.Iterator;

public class AutoRemoveResourceLinksFromTTNodeMonitor
    extends ResourceDeleteMonitor
{
  /**
   * Per-instance and transient, unlike the static field in the module-link monitor, so it is left
   * out of Java serialization.
   */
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
        Iterator all_nodes = tree.getAllRecursiveTTNodes();
        while( all_nodes.hasNext() )
        {
          ITTNode node = (ITTNode)all_nodes.next();
          if( node.isResourceLeaf( resourceWillBeDeleted ) )
          {
            try	
            {
              // A LeafNotFoundException is ignored, treating a leaf that is already gone as
              // removed.
              node.removeResourceLeaf( resourceWillBeDeleted );
            }
            catch( LeafNotFoundException ex )
            {
            }
          }
        }
      }
    }
  }
  
  public String getDesc()
  {
    return EpassStringsManager.instance.getAutoRemoveResourceLinksFromTTNode();
  }
}
