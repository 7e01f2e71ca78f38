/*
 * Loads the configured password-check strategies once, when the class is initialized, and runs a
 * password through them. The static block turns each configured element into an entry that maps
 * its class name to a map of its string parameters. CheckPasswordAllStrategy walks those class
 * names and merges each strategy's parameters with the caller's contents. CheckPassword then
 * creates a fresh instance of the class by reflection and calls its check.
 * setAllStrategysAndParams replaces the whole map at run time.
 */
package com.renrirex.epass2.password;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.util.ClassUtils;
import com.renrirex.epass2.util.ReflectionConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * 从epass.xml中加载校验策略（实现PasswordCheker接口的类），并进行校验
 *
 */
public class PasswordCheckerStrategyComposer {
	//配置文件中密码校验策略的key 
	private static final String PASSWORD_STRATEGY_KEY_NAME  		  = "PasswordStrategy.strategy";  
	//配置文件中校验策略类名的key
	private static final String PASSWORD_STRATEGY_KEY_CLASS_NAME = "className";
	//一个map，存放所有配置的校验策略，key=校验策略类名，value=用map存放这个校验策略的参数
	private static Map myStrategies = new HashMap();
	
	static{
		//载入配置文件
		List list = EpassGlobals.getEpassElementProperties(PASSWORD_STRATEGY_KEY_NAME);
		Iterator it;
		ReflectionConfig config;
		Element element = null;
		for(int i=0; i<list.size(); ++i){
			// Each element must give its class name; if two elements name the same class, only the
			// later one's parameters are kept.
			element = (Element)list.get(i);
			//校验策略类名
			String className = element.getChildText(PASSWORD_STRATEGY_KEY_CLASS_NAME);
			//参数map
			Map classProps = new HashMap();
			//config解析出参数列表
			config = new ReflectionConfig(element);
			//获取所有参数名并存入classProps
			it = config.getAllParameterNames();
			while(it.hasNext()){
				String key = it.next().toString();
				String value = config.getInitParameters(key);
				classProps.put(key, value);
			}
			//存入map
			myStrategies.put(className, classProps);
		}
		
	}
	
	/**
	 * 获得某一策略的参数
	 * @param strategyName
	 */
	private static Map getStrategyParams(String strategyName){
		return (Map)myStrategies.get(strategyName);
	}

	/**
	 * 获得所有校验策略的类名
	 */
	private static List getAllStrategyClassNames(){
		List list = new ArrayList();
		// HashMap key order is unspecified, so strategies do not run in configuration order.
		Iterator it = myStrategies.keySet().iterator();
		while(it.hasNext()){
			list.add(it.next());
		}
		
		return list;
	}
	
	public static void  setAllStrategysAndParams(Map strategies){
		
		// The new map must keep the same shape: class name to a Map of that strategy's parameters.
		myStrategies=strategies;
	}
	
	/**
	 * 使用所有的密码校验策略进行校验。
	 * @param password       待校验密码
	 * @param contents    需要传递给校验类的参数
	 * @return 校验结果
	 * @throws ClassNotFoundException
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 */
	public static boolean CheckPasswordAllStrategy(String password,Map contents) 
		throws ClassNotFoundException, InstantiationException, IllegalAccessException
	{
		//所有校验策略的类名
		//在本循环中，也把每个类所需的参数加入，所以每次循环中allContents都变化了。
		boolean valid =true;
		List classNames = getAllStrategyClassNames();
		for(int i=0; i<classNames.size(); ++i){
			// A fresh map for each strategy keeps one strategy's parameters from leaking into the
			// next.
			Map allContents = new HashMap();
			
			//填充当前所用校验策略所需的参数
			String className = (String)classNames.get(i);
			Map strategyParams = getStrategyParams(className);
			if(strategyParams != null){
				allContents.putAll(strategyParams);
			}
			
			//填充contents放入的参数
			if(contents != null){
				// Caller contents go in last, so they override a configured parameter with the
				// same key; for example, a passed minlength replaces the configured one.
				allContents.putAll(contents);
			}
			//使用当前校验策略进行校验
			valid =valid&&CheckPassword(password,className,allContents);
		}
		// Because && short-circuits, once one strategy fails the later ones are never loaded or
		// called; with no strategies configured the result is true.
		return valid;
	}
	
	/**
	 * 使用一个校验策略进行校验
	 * @throws ClassNotFoundException
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 */
	private static boolean CheckPassword(String password, String className, Map contents) 
		throws ClassNotFoundException, InstantiationException, IllegalAccessException
	{	
		//反射
		Class c = ClassUtils.forName(className);
		//校验的类
		PasswordChecker passwordChecker = (PasswordChecker)c.newInstance();
		//返回校验结果
		return passwordChecker.check(password, contents);
	}
}
