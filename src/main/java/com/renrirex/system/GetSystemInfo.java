/*
 * A command-line check that creates a ComputerProperty, which loads its native library, and prints
 * the disk serial, CPU serial and MAC address it returns.
 */
package com.renrirex.system;

/**
 * 硬件信息获取测试类
 *
 */

public class GetSystemInfo {

    public static void main(String[] args) {
        ComputerProperty jProperty = new ComputerProperty();
        String hardDiskSN = jProperty.getHardDiskSN();
        System.out.println("Hard Disk SN is: "+ hardDiskSN);
 
        String cpuSN = jProperty.getCpuSN();
        System.out.println("CPU SN is: "+ cpuSN);
 
        String mac = jProperty.getMacAddress();
        System.out.println("Mac Address is: "+ mac);
 
    }
}
