/*
 * Before an extend attribute is deleted, strips it from every object of one type and drops it from
 * each object's sort index. queryBeforeDeleting acts only when the attribute's extend module ID
 * equals the subclass's getObjectTypeID. Subclasses supply the instances, the type ID and the
 * description.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.base.Identifiable;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.IExtendable;
import com.renrirex.epass2.monitor.extend.ExtendAttributeDeleteMonitor;
import com.renrirex.epass2.sortutil.SortUtils;

import java.util.Iterator;

public abstract class AutoDeleteCommonExtendAttributeMonitor extends ExtendAttributeDeleteMonitor {

	abstract public Iterator getAllInstances();

	abstract public int getObjectTypeID();

	abstract public String getDesc();

	public void queryBeforeDeleting(IExtendAttribute extAttrBeDeleted)
		throws ExtendAttributeException {

		int ext_module_id = extAttrBeDeleted.getExtendModule().getID();
		// Attributes of any other module pass through with no change here.
		if (ext_module_id != this.getObjectTypeID()) {
			return;
		}

		Iterator it = this.getAllInstances();
		while (it.hasNext()) {
			IExtendable ext_obj = (IExtendable) it.next();
			if (ext_obj.isPropertyContained(extAttrBeDeleted)) {
				ext_obj.deleteProperty(extAttrBeDeleted);
			}
			// 把在属于这个实例的排序关系中删除该排序关系
			String sortType = ext_module_id + "." + ((Identifiable)ext_obj).getID();
			// The key uses the module ID, which here equals the type ID; module 5 with object 42
			// gives "5.42". The flush runs for every instance, even one that never held the
			// attribute.
			SortUtils.flushIndex(sortType, extAttrBeDeleted.getID());
		}
		
	}

}
