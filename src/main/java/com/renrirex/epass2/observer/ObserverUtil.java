/*
 * Keeps two lists of live observer instances, system and third-party, each built by reflection
 * from class names stored in ePass properties. Every load first reconciles the stored names.
 * System names are checked against a forbidden name and the subclass's validation entries, and
 * fall back to defaults if invalid. Third-party names lose duplicates, system names and classes
 * that fail observerCanBeLoaded. Corrected names are written back to the properties, then
 * _reloadObservers clears both lists and instantiates each class; the public methods that change
 * the third-party list take myLock, save the new list and reload everything.
 */
package com.renrirex.epass2.observer;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.util.ClassUtils;
import com.renrirex.epass2.util.LoggerHelper;
import com.renrirex.epass2.util.PropertyChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public abstract class ObserverUtil
{
	private static Logger LOG = Logger.getLogger(ObserverUtil.class.getName());
	/**
	 * Only usable on the server side. The abstract getters called below run before the subclass's
	 * own field initializers, so their results must not depend on subclass fields.
	 */
	protected ObserverUtil()
	{
		if (!EpassGlobals.isServer())
			throw new IllegalStateException(
					getTypeEnglishName() + " setttings can only be modified on ePass server side...");
		
		// Values are stored as null; the map only serves as a set of system class names for
		// isSysObserver.
		String[] classNames = getSysObserverClassNames();
		for (int i = 0; i < classNames.length; i++)
			mySysObserverClassNames.put(classNames[i], null);

		String[][] entries = getSysObserverEntries();
		for (int i = 0; i < entries.length; i++)
			mySysObserverEntries.add(entries[i]);
	}

	/**
	 * 第三方监视器类名配置，如果明显错误，自动更正
	 */
	private String[] getAndMake3dObserverSettingsToBeReasonable()
	{
		// Example: stored [A, A, S] with S a system name yields [A] and rewrites the property; a
		// list with nothing dropped is returned as is and not rewritten.
		String[] registeredClassNames = getRegistered3dObserverClassNames();
		List result = new ArrayList();

		boolean existAbnormalClassName = false;
		for (int i = 0; i < registeredClassNames.length; i++)
		{
			String oneClassName = registeredClassNames[i];

			//去掉重复的
			if (result.contains(oneClassName))
				existAbnormalClassName = true;
			//去掉系统的
			else if (isSysObserver(oneClassName))
				existAbnormalClassName = true;
			//去掉不能被加载的
			else if (!observerCanBeLoaded(oneClassName))
				existAbnormalClassName = true;
			else
				result.add(oneClassName);
		}

		String[] reasonableClassNames = (String[]) result.toArray(new String[0]);
		//如果第三方监视器配置不合理，自动更正
		if (existAbnormalClassName)
			updateRegistered3dObserverClassNames(reasonableClassNames);

		return reasonableClassNames;
	}

	public boolean isSysObserver(String monitorClassName)
	{
		return mySysObserverClassNames.containsKey(monitorClassName);
	}

	public void loadObservers()
	{
		synchronized (myLock)
		{
			// System settings are reconciled before third-party ones, and both happen in one lock
			// hold, so the dump methods cannot read the lists between clear and refill.
			_reloadObservers(_getAndMakeSysObserverSettingsToBeReasonable(), getAndMake3dObserverSettingsToBeReasonable());
		}
	}

	/**
	 * 返回系统中所有正在运行的系统监视器
	 */
	public OperationObserver[] dumpCurrentlyLoadedSysObservers()
	{
		// Returns a snapshot taken under myLock. Each element must implement OperationObserver, or
		// the cast throws ClassCastException.
		synchronized (myLock)
		{
		OperationObserver[] monitors = new OperationObserver[myCurrentlyLoadedSysObservers.size()];
		for (int i = 0; i < myCurrentlyLoadedSysObservers.size(); i++)
		{
			monitors[i] = (OperationObserver) myCurrentlyLoadedSysObservers.get(i);
		}
		return monitors;
		}
	}

	/**
	 * 返回系统中所有正在运行的第三方监视器
	 */
	public OperationObserver[] dumpCurrentlyLoaded3dObservers()
	{
		synchronized (myLock)
		{
		OperationObserver[] monitors = new OperationObserver[myCurrentlyLoaded3dObservers.size()];
		for (int i = 0; i < myCurrentlyLoaded3dObservers.size(); i++)
		{
			monitors[i] = (OperationObserver) myCurrentlyLoaded3dObservers.get(i);
		}
		return monitors;
		}
	}

	public OperationObserver[] getAllLoaded3PartyObservers()
	{
		return dumpCurrentlyLoaded3dObservers();
	}

	/**
	 * 检查系统监视器是否已经被加载
	 */
	public boolean containsSysObserverWithClassName(String className)
	{
		// Matches the exact runtime class name of each loaded instance, so a configured class that
		// failed to instantiate is not found.
		OperationObserver[] monitors = dumpCurrentlyLoadedSysObservers();
		for (int i = 0; i < monitors.length; i++)
			if (monitors[i].getClass().getName().equals(className))
				return true;

		return false;
	}

	/**
	 * 重新加载所有Observer
	 */
	protected void _reloadObservers(String[] registeredSysObserverClassNames, String[] registered3dObserverClassNames)
	{
		// Both lists are emptied first. A class that fails to load or construct is logged and left
		// out, so one bad class does not stop the rest. Instances come from each class's
		// no-argument constructor.
		myCurrentlyLoadedSysObservers.clear();
		myCurrentlyLoaded3dObservers.clear();

		for (int i = 0; i < registeredSysObserverClassNames.length; i++)
		{
			try
			{
				Class c = ClassUtils.forName(registeredSysObserverClassNames[i]);
				myCurrentlyLoadedSysObservers.add(c.newInstance());
				LOG.info(getTypeEnglishName() + " of class name[" + registeredSysObserverClassNames[i] + "] is loaded successfully...[!" + getName() + "]");
			}
			catch (Exception e)
			{
				String message = "can not load " + getTypeEnglishName() + " by class name[" + registeredSysObserverClassNames[i] + "]...[!" + getName() + "]";
				LOG.error(message, e);
			}
		}

		for (int i = 0; i < registered3dObserverClassNames.length; i++)
		{
			try
			{
				Class c = ClassUtils.forName(registered3dObserverClassNames[i]);
				myCurrentlyLoaded3dObservers.add(c.newInstance());
				LOG.info("3d " + getTypeEnglishName() + " of class name[" + registered3dObserverClassNames[i] + "] is loaded successfully...[!" + getName() + "]");
			}
			catch (Exception e)
			{
				LOG.error(
					"can not load 3d " + getTypeEnglishName() + " by class name[" + registered3dObserverClassNames[i] + "]...[!" + getName() + "]",
					e);
			}
		}
	}

	private String[] _getSysObserverClassNamesConfiguration()
	{
		return EpassGlobals.getEpassProperties(getSysObserversPropertyName());
	}

	private void _updateSysObserverClassNamesConfiguration(String[] monitorClassNames)
	{
		EpassGlobals.setEpassProperties(getSysObserversPropertyName(), monitorClassNames);
	}

	private String[] getRegistered3dObserverClassNames()
	{
		return EpassGlobals.getEpassProperties(get3dObserversPropertyName());
	}

	private void updateRegistered3dObserverClassNames(String[] monitorClassNames)
	{
		EpassGlobals.setEpassProperties(get3dObserversPropertyName(), monitorClassNames);
	}

	private String[] _getAndMakeSysObserverSettingsToBeReasonable()
	{
		String[] monitorClassNames = _getSysObserverClassNamesConfiguration();

		//检查是否包含强制禁止监视器类名
		for (int i = 0; i < monitorClassNames.length; i++)
		{
			String aClassName = monitorClassNames[i];
			// If the forbidden name appears anywhere, the whole system list collapses to that
			// single name. Example: [X, F, Y] with F forbidden is saved and returned as [F].
			if (aClassName.equals(getForbiddenClassName()))
			{
				String[] finalMounted = { aClassName };
				LoggerHelper.logInfo(LOG, "Reload observer.");
				_updateSysObserverClassNamesConfiguration(finalMounted);
				return finalMounted;
			}
		}

		String[] finalMounted = null;
		PropertyChecker checker = PropertyChecker.getChecker();
		// The shared checker receives the subclass's validation rows and the current values. A
		// list that fails the check is replaced by the defaults, which are also saved.
		for (int i = 0; i < mySysObserverEntries.size(); i++)
		{
			checker.addPropertyEntry((String[]) mySysObserverEntries.get(i));
		}

		checker.setSpecialValue(myObserverSpecialValue);
		checker.setPropertyValues(monitorClassNames);
		if (checker.isValid())
		{
			if (LOG.isDebugEnabled())
				LOG.debug(getTypeEnglishName() + " config for is valid for " + getName());
			finalMounted = monitorClassNames;
		}
		else
		{
			LOG.warn(getTypeEnglishName() + " config for is not valid, loading default config for " + getName());
			finalMounted = getDefaultSysObserverClassNames();
			_updateSysObserverClassNamesConfiguration(finalMounted);
		}
		return finalMounted;
	}

	/**
	 * 加载第三方监视器
	 * 当第三方监视器存在问题时，不应该影响系统的使用
	 */
	public void add3dObserverWithClassName(String className)
	{
		//检查监视器是否是系统监视器
		if (isSysObserver(className))
			throw new IllegalArgumentException(getName() + getTypeChineseName() + "[" + className + "]是系统" + getTypeChineseName() + "，不能被手动加载。");

		//检查className是否已经注册
		if (contains3dObserverWithClassName(className))
			throw new IllegalArgumentException("第三方" + getName() + getTypeChineseName() + "[" + className + "]已经被加载。");

		//检查className是否可以被加载
		if (!observerCanBeLoaded(className))
			throw new IllegalArgumentException(getName() + "[" + className + "]不能被加载。");

		synchronized (myLock)
		{
			// The checks above run outside the lock. The new list is rebuilt from instances
			// actually loaded, not from the stored property, so a configured class that failed to
			// instantiate drops out of the saved list. Example: loaded [A, B] plus C saves [A, B,
			// C].
			OperationObserver[] monitors = dumpCurrentlyLoaded3dObservers();
			String[] finalClassNames = new String[monitors.length + 1];
			for (int i = 0; i < monitors.length; i++)
				finalClassNames[i] = monitors[i].getClass().getName();
			finalClassNames[monitors.length] = className;
			updateRegistered3dObserverClassNames(finalClassNames);
			_reloadObservers(_getAndMakeSysObserverSettingsToBeReasonable(), finalClassNames);
		}
	}

	/**
	 * 检查第三方监视器是否已经被加载
	 */
	public boolean contains3dObserverWithClassName(String className)
	{
		OperationObserver[] monitors = dumpCurrentlyLoaded3dObservers();
		for (int i = 0; i < monitors.length; i++)
			if (monitors[i].getClass().getName().equals(className))
				return true;

		return false;
	}

	/**
	 * 删除某个第三方监视器
	 * 当第三方监视器存在问题时，不应该影响系统的使用
	 */
	public void remove3dObserverByClassName(String className)
	{
		synchronized (myLock)
		{
			OperationObserver[] monitors = dumpCurrentlyLoaded3dObservers();
			List result = new ArrayList();
			//计算保留的第三方监视器类名
			boolean removed = false;
			// Every loaded instance whose class matches is dropped. The name must match at least
			// one instance, or the call throws before anything is saved.
			for (int i = 0; i < monitors.length; i++)
				if (monitors[i].getClass().getName().equals(className))
					removed = true;
				else
					result.add(monitors[i].getClass().getName());
			if (!removed)
				throw new IllegalArgumentException("第三方" + getName() + getTypeChineseName() + "[" + className + "]还未加载。");

			String[] finalClassNames = (String[]) result.toArray(new String[0]);
			updateRegistered3dObserverClassNames(finalClassNames);
			_reloadObservers(_getAndMakeSysObserverSettingsToBeReasonable(), finalClassNames);
		}
	}

	public void removeAll3dObservers()
	{
		synchronized (myLock)
		{
			// Saving an empty array clears the third-party property; system observers are still
			// reconciled and reloaded as usual.
			String[] finalClassNames = new String[0];
			updateRegistered3dObserverClassNames(finalClassNames);
			_reloadObservers(_getAndMakeSysObserverSettingsToBeReasonable(), finalClassNames);
		}
	}

	/**
	 * 检查Observer是否可以被加载
	 */
	public boolean observerCanBeLoaded(String className)
	{
		try
		{
			// Only a direct subclass of getObserverClass qualifies, so a grandchild class returns
			// false. Any exception, including the NullPointerException from the null superclass of
			// an interface, is logged and yields false.
			Class c = ClassUtils.forName(className);
			//直接父类必须是Observer类
			return c.getSuperclass().equals(getObserverClass());
		}
		catch (Exception e)
		{
			LOG.error(e.getMessage(), e);
			return false;
		}
	}

	public void loadObservers(String[] classNames)
	{
		// Saves the given system names as they are, without the forbidden-name or checker
		// validation, then reloads with reconciled third-party names.
		_updateSysObserverClassNamesConfiguration(classNames);
		_reloadObservers(classNames, getAndMake3dObserverSettingsToBeReasonable());
	}

	/**
	 * 获得当前的Observer的英文名称
	 */
	public abstract String getTypeEnglishName();

	public abstract String getTypeChineseName();

	/**
	 * 获得系统Observer属性名
	 */
	protected abstract String getSysObserversPropertyName();

	protected abstract String get3dObserversPropertyName();

	/**
	 * 获得所有系统Observer类名
	 */
	public abstract String[] getSysObserverClassNames();

	/**
	 * 获得系统Observer默认类名
	 */
	public abstract String[] getDefaultSysObserverClassNames();

	/**
	 * 获得用于校验系统Observer配置的属性项
	 */
	protected abstract String[][] getSysObserverEntries();

	/**
	 * 获得强制禁止监视器类名
	 */
	protected abstract String getForbiddenClassName();

	protected abstract String getName();

	protected abstract Class getObserverClass();

	/**
	 * Live instances in load order, guarded by myLock and rebuilt from scratch by
	 * _reloadObservers.
	 */
	private List myCurrentlyLoadedSysObservers = new ArrayList();
	private List myCurrentlyLoaded3dObservers = new ArrayList();
	private Map mySysObserverClassNames = new HashMap();
	/**
	 * Rows from getSysObserverEntries, each passed to PropertyChecker.addPropertyEntry on every
	 * system reconciliation.
	 */
	private List mySysObserverEntries = new ArrayList();
	private String myObserverSpecialValue;

	/**
	 * Guards both live lists and the read-modify-write of the third-party property.
	 */
	private Object myLock = new Object();
}
