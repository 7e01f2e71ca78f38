/*
 * Before a custom extend attribute is deleted, strips it from every object of one type and drops
 * it from each object's sort index. Subclasses supply the instance iterator, the type ID used in
 * the sort keys, and the description. Attributes from other modules are ignored.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.base.Identifiable;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.ExtendAttributeFactory;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.IExtendModule;
import com.renrirex.epass2.extend.IExtendable;
import com.renrirex.epass2.monitor.extend.ExtendAttributeDeleteMonitor;
import com.renrirex.epass2.sortutil.SortUtils;

import java.util.Iterator;

public abstract class AutoDeleteCustomExtendAttributeMonitor extends ExtendAttributeDeleteMonitor {

	abstract public Iterator getAllInstances();

	abstract public int getObjectTypeID();

	abstract public String getDesc();

	public void queryBeforeDeleting(IExtendAttribute extAttrBeDeleted)
		throws ExtendAttributeException {

		IExtendModule custom_ext_module = ExtendAttributeFactory.getManagerInstance().getCustomExtendModule();
		// Only membership in the custom module is checked, not the object type, so every subclass
		// sweeps its whole type for the same attribute.
		if (!custom_ext_module.isModuleAttribute(extAttrBeDeleted)) {
			return;
		}

		Iterator it = this.getAllInstances();
		while (it.hasNext()) {
			// Every element must implement both IExtendable and Identifiable; otherwise this cast
			// or the one in the key throws ClassCastException.
			IExtendable ext_obj = (IExtendable) it.next();
			if (ext_obj.isPropertyContained(extAttrBeDeleted)) {
				ext_obj.deleteProperty(extAttrBeDeleted);
			}
			// 把在属于这个实例的排序关系中删除该排序关系
			String sortType = this.getObjectTypeID() + "." + ((Identifiable)ext_obj).getID();
			// Type ID 5 with object ID 42 gives the key "5.42". The flush runs for every instance,
			// even one that never held the attribute.
			SortUtils.flushIndex(sortType, extAttrBeDeleted.getID());
		}
		
	}

}
