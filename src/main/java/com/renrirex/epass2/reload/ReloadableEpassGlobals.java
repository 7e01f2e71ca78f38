/*
 * Lets EpassGlobals be reloaded as a Reloadable by calling EpassGlobals.reloadAll.
 */
package com.renrirex.epass2.reload;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.util.file.Reloadable;

public class ReloadableEpassGlobals implements Reloadable {

  public void reload() {
    EpassGlobals.reloadAll();
  }

}
