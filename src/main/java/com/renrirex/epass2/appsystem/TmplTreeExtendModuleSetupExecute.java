/*
 * When executed, registers two extension attribute modules with the shared extension attribute
 * manager: id 6 for template trees and id 7 for template tree nodes. A module that already exists
 * is treated as fatal. The error is logged and rethrown as an unchecked IllegalStateException.
 */
package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.extend.ExtendAttributeFactory;
import com.renrirex.epass2.extend.ExtendModuleAlreadyExistsException;
import com.renrirex.epass2.extend.IExtendAttributeManager;

/**
 * 模版树，模板树结点两个扩展属性模块的执行程序
 *
 */
public class TmplTreeExtendModuleSetupExecute
	extends com.renrirex.epass2.execute.Executable {
	
	private static org.apache.log4j.Logger ourLogger = 
		org.apache.log4j.Logger.getLogger( TmplTreeExtendModuleSetupExecute.class.getName() );

  public TmplTreeExtendModuleSetupExecute() {
	}

	public void execute() {

		try {
			// add two extend modules to ExtendAttributeManager
			IExtendAttributeManager ext_attr_manager = ExtendAttributeFactory.getManagerInstance();
			
			// The two registrations run in order inside one try block. If module 6 already exists,
			// module 7 is never attempted. If 6 succeeds and 7 fails, 6 stays registered.
			int id = 6;
			String label = "TemplateTreeExtendModule";
			String name = "模板树扩展属性模块";
			String desc = "模板树扩展属性模块，含有所有模板树共有的扩展属性";
			ext_attr_manager.addExtendModule( id, label, name, desc );
			
			id = 7;
			label = "TemplateTreeNodeExtendModule";
			name = "模板树结点扩展属性模块";
			desc = "模板树结点扩展属性模块，含有所有模板树结点共有的扩展属性";
			ext_attr_manager.addExtendModule( id, label, name, desc );
			
		}catch( ExtendModuleAlreadyExistsException e ) {
			ourLogger.error( e.getMessage(), e );
			String errMessage = new StringBuffer().append( e.getClass().getName() ).
				append( ": " ).append( e.getMessage() ).toString();
			// The original exception is not chained as a cause. Only its class name and message
			// survive, inside the new message text.
			throw new IllegalStateException(
				new StringBuffer().append("error in creating template tree & node extend module! ").
				  append( errMessage ).toString() );
		}
	}
	
}
