/*
 * Vetoes every element deletion: queryBeforeDeleting throws unconditionally, and getDesc supplies
 * a localized description from EpassStringsManager.
 */
package com.renrirex.epass2.monitor.resource.elementDeleteMonitors;

import com.renrirex.epass2.appsystem.ElementDeleteException;
import com.renrirex.epass2.appsystem.IElement;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.resource.ElementDeleteMonitor;

public class ForbidElementDeleteMonitor extends ElementDeleteMonitor
  {

    public void queryBeforeDeleting(IElement elementWillBeDeleted)
      throws ElementDeleteException
      {
        // The argument is never read, so even a null element reaches this throw.
        throw new ElementDeleteException("元素删除操作被禁止");
      }

    public String getDesc()
      {
        return EpassStringsManager.instance.getForbidElementDelete();
      }
  }
