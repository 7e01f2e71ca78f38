/*
 * Keeps a static list of monitors, and each one is asked in turn to act on a business just before
 * it is deleted. The static initializer registers AutoDeleteAllSubBusinessesMonitor first, so it
 * runs before any monitor added later.
 */
package com.renrirex.epass2.biz;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务实体被删除前被监视的基类
 *
 */
public abstract class BusinessDeleteMonitor
{
	private static List ourBusinessDeleteMonitors;

	// 默认注册级联删除下级业务实体的监视器
	static
	{
		addMonitor(new AutoDeleteAllSubBusinessesMonitor());
	}

	/**
	 * 增加删除业务实体的监视器
	 * @param monitor 监视器
	 */
	public static void addMonitor(BusinessDeleteMonitor monitor)
	{
		if (ourBusinessDeleteMonitors == null)
			ourBusinessDeleteMonitors = new ArrayList();
		ourBusinessDeleteMonitors.add(monitor);
	}

	/**
	 * 清除所有删除业务实体的监视器
	 */
	public static void clearMonitor()
	{
		// Also removes the default cascade monitor, so only monitors added after this call will
		// run.
		if (ourBusinessDeleteMonitors != null)
			ourBusinessDeleteMonitors.clear();
	}

	/**
	 * 对业务实体删除前的操作
	 * @param biz
	 */
	public static void queryAll(Business biz)
	{
		// A BusinessDomainException thrown by one monitor ends the loop, and the monitors after it
		// are not queried.
		if (ourBusinessDeleteMonitors != null)
		{
			for (int i = 0; i < ourBusinessDeleteMonitors.size(); i++)
			{
				((BusinessDeleteMonitor) ourBusinessDeleteMonitors.get(i)).
					queryBeforeDelete(biz);
			}
		}
	}

	/**
	 * 对业务实体删除前的操作
	 * @param biz
	 * @throws BusinessDomainException
	 */
	public abstract void queryBeforeDelete(Business biz) throws
		BusinessDomainException;

}
