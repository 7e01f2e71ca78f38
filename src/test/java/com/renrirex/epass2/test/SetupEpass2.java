/*
 * An Executable that runs Epass2Setup with the argument false and then records the property
 * "setup" as "true". It can be used as a setup class in the performance config or run through
 * main.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.execute.Executable;
import com.renrirex.epass2.setup.Epass2Setup;

/**
 * 给测试程序的setup提供一个可运行的类。
 *
 */
public class SetupEpass2 extends Executable {

	/**
	 * Constructor for SetupEpass2.
	 */
	public SetupEpass2() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.renrirex.epass2.execute.Executable#execute()
	 */
	public void execute() {
		try {
			Epass2Setup setup = new Epass2Setup(false);
			setup.setup();
			// Reached only if setup() returns normally, so the property is never set after a
			// failed setup.
			EpassGlobals.setEpassProperty("setup", "true");
		}catch(Exception e) {
			// Only the message is kept; the original exception is not attached as the cause.
			throw new IllegalStateException("error happen in setup. ["+e.getMessage()+"]");
		}
	}
	
	public static final void main(String[] args) {
		SetupEpass2 setup = new SetupEpass2();
		setup.execute();
	}

}
