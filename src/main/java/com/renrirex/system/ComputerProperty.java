/*
 * When the class is first initialized, it loads a native library for the current system from the
 * bin directory under the Epass home. It then exposes three native methods that return the hard
 * disk serial, CPU serial and MAC address. Windows, Linux, HP-UX and Solaris each get their own
 * file name. Any other system throws IllegalStateException during initialization, so no instance
 * can be made there.
 */
package com.renrirex.system;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.util.os.Platform;

import java.io.File;

import org.apache.tools.ant.taskdefs.condition.Os;

/**
 * 硬件信息 硬盘，CPU，网卡
 *
 */
public class ComputerProperty {

    static{
    	// load the native library for the current OS
    	String libFile = EpassGlobals.getEpassHome() + File.separator
                + "bin" + File.separator;
		if (Os.isFamily("windows")) {
			System.out.println("we are running in Windows!");
			libFile =libFile+ "ComputerProperty.dll";
		} else if (Os.isFamily("unix")) {
			if (Platform.isLinux()) {
				System.out.println("we are running in Linux!");
				libFile =libFile+ "libComputerProperty.so";
			} else if (Platform.isHPUX()) {
				System.out.println("we are running in Hpux!");
				libFile = libFile + "libComputerPropertyHpux.so";
			} else if (Platform.isSolaris()) {
				System.out.println("we are running in Solaris!");
				libFile = libFile + "libComputerPropertySolaris.so";
			}else {
				throw new IllegalStateException("unix os not supported yet! "
	                    + Platform.OS_NAME);
			}
		} else {
			throw new IllegalStateException("os not supported yet! "
                    + Platform.OS_NAME);
		}		
		// If the file is missing or cannot load, the error surfaces from class initialization.
		System.load(libFile); 
    }

    public native String getHardDiskSN();
    public native String getCpuSN();
    public native String getMacAddress();

}
