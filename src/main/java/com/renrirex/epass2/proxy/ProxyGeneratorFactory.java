/*
 * Holds one process-wide ProxyGenerator, starting as RealProxyGenerator; setImpl swaps it by class
 * name. If loading fails, the trace is printed and the previous generator stays.
 */
package com.renrirex.epass2.proxy;

public class ProxyGeneratorFactory {

	private static ProxyGenerator impl;
	
	static{
		setImpl("com.renrirex.epass2.proxy.impl.RealProxyGenerator");
	}
	
	private ProxyGeneratorFactory(){
		
	}
	
	public static ProxyGenerator getProxyGenerator(){
	    return impl; 
	}
	
	public static void setImpl(String className){
	    try{
	        Class clazz = Class.forName(className);
	        impl = (ProxyGenerator)clazz.newInstance();
	    }catch(Exception ex){
	        ex.printStackTrace();
	    }
	}
}
