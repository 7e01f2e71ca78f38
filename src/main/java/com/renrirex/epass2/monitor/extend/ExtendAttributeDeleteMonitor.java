/*
 * Manages two ordered lists of ExtendAttributeDeleteMonitor instances, built-in and third-party,
 * which queryAll asks in turn before an extend attribute is deleted; an exception from any monitor
 * ends the walk and reaches the caller. reload registers every built-in class name and then calls
 * loadMonitors, which reads both class-name lists from EpassGlobals properties, normalizes them,
 * writes the normalized lists back and instantiates each class reflectively. The many enable
 * methods change the built-in set by building a new name array, storing it as configuration and
 * reloading the list from it, so stored configuration and loaded instances move together. All list
 * changes and queryAll run under the single static lock ourLock.
 */
package com.renrirex.epass2.monitor.extend;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.util.ClassUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * <strong>title :</strong> 扩展属性删除监视器
 *
 */
public abstract class ExtendAttributeDeleteMonitor {
	/**
	 * Log4j logger named after this class; it receives the warnings about misconfigured slots and
	 * skipped third-party names, and the errors for classes that fail to instantiate.
	 */
	private static Logger LOG = Logger.getLogger(ExtendAttributeDeleteMonitor.class.getName());
	
	/**
	 * Built-in monitor instances in the order queryAll calls them; replaced wholesale by
	 * _reloadInnerMonitors and read only under ourLock, so outside callers see copies made by
	 * dumpCurrentLoadedInnerMonitors.
	 */
	private static List ourCurrentLoadedInnerMonitors = new ArrayList();
	/**
	 * Third-party monitor instances, asked after every built-in one in queryAll; rebuilt by
	 * _reloadThirdPartyMonitors, and also emptied early by
	 * _getResonableThirdPartyMonitorClassNameConfiguration before it re-reads the configuration.
	 */
	private static List ourCurrentLoadedThirdPartyMonitors = new ArrayList();
	
	/**
	 * Single monitor guarding both instance lists; Java monitors are re-entrant, so the enable
	 * methods can hold it and still call helpers such as dumpCurrentLoadedInnerMonitors that lock
	 * it again.
	 */
	private static final Object ourLock = new Object();
	/**
	 * Property key whose String[] value lists the built-in monitor class names; read once per
	 * loadMonitors and rewritten by every change to the built-in set.
	 */
	private static final String ourExtendAttributeDeleteMonitorsPropertyName = "Monitors.extend.forExtendAttributeDelete.className";
	/**
	 * Property key for the third-party class-name list, kept apart so built-in normalization never
	 * touches it and the third-party filter never touches the built-in list.
	 */
	private static final String ourThirdPartyExtendAttributeDeleteMonitorsPropertyName = "Monitors.extend.forExtendAttributeDelete.ThirdParty.className";
	/**
	 * Whole-feature forbid monitor: when it appears in the configuration the normalizer returns it
	 * alone, and enabling it replaces the entire built-in list with just this name.
	 */
	private static final String FORBID_EXTEND_ATTRIBUTE_DELETE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.ForbidExtendAttributeDeleteMonitor";
	/**
	 * Forbid monitor for common attributes; while it is loaded the ten common slots are left out
	 * of the built-in list and the common auto-delete toggles throw IllegalStateException.
	 */
	private static final String FORBID_COMMON_EXTEND_ATTRIBUTE_DELETE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.ForbidCommonExtendAttributeDeleteMonitor";
	/**
	 * From here to the TTNode pair the common names come in pairs per name stem, a
	 * transfer-to-custom variant and an auto-delete variant; the normalizer counts the two names
	 * of a pair as one slot that should hold exactly one of them.
	 */
	private static final String TRANSFER_USER_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.TransferUserExtendAttributeToCustomMonitor";
	private static final String AUTO_DELETE_USER_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.AutoDeleteUserExtendAttributeMonitor";
	private static final String TRANSFER_GROUP_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.TransferGroupExtendAttributeToCustomMonitor";
	private static final String AUTO_DELETE_GROUP_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.AutoDeleteGroupExtendAttributeMonitor";
	private static final String TRANSFER_ORGANIZATION_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.TransferOrganizationExtendAttributeToCustomMonitor";
	private static final String AUTO_DELETE_ORGANIZATION_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.AutoDeleteOrganizationExtendAttributeMonitor";
	private static final String TRANSFER_INNER_GROUP_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.TransferInnerGroupExtendAttributeToCustomMonitor";
	private static final String AUTO_DELETE_INNER_GROUP_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.AutoDeleteInnerGroupExtendAttributeMonitor";
	private static final String TRANSFER_APP_SYSTEM_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.TransferAppSystemExtendAttributeToCustomMonitor";
	private static final String AUTO_DELETE_APP_SYSTEM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.AutoDeleteAppSystemExtendAttributeMonitor";
	private static final String TRANSFER_RESOURCE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.TransferResourceExtendAttributeToCustomMonitor";
	private static final String AUTO_DELETE_RESOURCE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.AutoDeleteResourceExtendAttributeMonitor";
	private static final String TRANSFER_ELEMENT_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.TransferElementExtendAttributeToCustomMonitor";
	private static final String AUTO_DELETE_ELEMENT_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.AutoDeleteElementExtendAttributeMonitor";
	private static final String TRANSFER_MODULE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.TransferModuleExtendAttributeToCustomMonitor";
	private static final String AUTO_DELETE_MODULE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.AutoDeleteModuleExtendAttributeMonitor";
	private static final String TRANSFER_TMPL_TREE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.TransferTmplTreeExtendAttributeToCustomMonitor";
	private static final String AUTO_DELETE_TMPL_TREE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.AutoDeleteTmplTreeExtendAttributeMonitor";
	private static final String TRANSFER_TTNODE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.TransferTTNodeExtendAttributeToCustomMonitor";
	private static final String AUTO_DELETE_TTNODE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.AutoDeleteTTNodeExtendAttributeMonitor";
	/**
	 * Forbid monitor for custom attributes, the counterpart of the common one: while it is loaded
	 * the ten custom slots are dropped and the custom toggles throw.
	 */
	private static final String FORBID_CUSTOM_EXTEND_ATTRIBUTE_DELETE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.ForbidCustomExtendAttributeDeleteMonitor";
	/**
	 * The custom names also pair up per stem, an only-delete-self variant and an
	 * auto-delete-all-other variant, each pair again forming one slot.
	 */
	private static final String ONLY_DELETE_USER_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.OnlyDeleteUserSelfCustomExtendAttributeMonitor";
	private static final String AUTO_DELETE_ALL_OTHER_USER_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.AutoDeleteAllOtherUserCustomExtendAttributeMonitor";
	private static final String ONLY_DELETE_GROUP_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.OnlyDeleteGroupSelfCustomExtendAttributeMonitor";
	private static final String AUTO_DELETE_ALL_OTHER_GROUP_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.AutoDeleteAllOtherGroupCustomExtendAttributeMonitor";
	private static final String ONLY_DELETE_ORGANIZATION_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.OnlyDeleteOrganizationSelfCustomExtendAttributeMonitor";
	private static final String AUTO_DELETE_ALL_OTHER_ORGANIZATION_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.AutoDeleteAllOtherOrganizationCustomExtendAttributeMonitor";
	private static final String ONLY_DELETE_INNER_GROUP_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.OnlyDeleteInnerGroupSelfCustomExtendAttributeMonitor";
	private static final String AUTO_DELETE_ALL_OTHER_INNER_GROUP_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.AutoDeleteAllOtherInnerGroupCustomExtendAttributeMonitor";
	private static final String ONLY_DELETE_APP_SYSTEM_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.OnlyDeleteAppSystemSelfCustomExtendAttributeMonitor";
	private static final String AUTO_DELETE_ALL_OTHER_APP_SYSTEM_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.AutoDeleteAllOtherAppSystemCustomExtendAttributeMonitor";
	private static final String ONLY_DELETE_RESOURCE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.OnlyDeleteResourceSelfCustomExtendAttributeMonitor";
	private static final String AUTO_DELETE_ALL_OTHER_RESOURCE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.AutoDeleteAllOtherResourceCustomExtendAttributeMonitor";
	private static final String ONLY_DELETE_ELEMENT_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.OnlyDeleteElementSelfCustomExtendAttributeMonitor";
	private static final String AUTO_DELETE_ALL_OTHER_ELEMENT_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.AutoDeleteAllOtherElementCustomExtendAttributeMonitor";
	private static final String ONLY_DELETE_MODULE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.OnlyDeleteModuleSelfCustomExtendAttributeMonitor";
	private static final String AUTO_DELETE_ALL_OTHER_MODULE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.AutoDeleteAllOtherModuleCustomExtendAttributeMonitor";
	private static final String ONLY_DELETE_TMPL_TREE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.OnlyDeleteTmplTreeSelfCustomExtendAttributeMonitor";
	private static final String AUTO_DELETE_ALL_OTHER_TMPL_TREE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.AutoDeleteAllOtherTmplTreeCustomExtendAttributeMonitor";
	private static final String ONLY_DELETE_TTNODE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.OnlyDeleteTTNodeSelfCustomExtendAttributeMonitor";
	private static final String AUTO_DELETE_ALL_OTHER_TTNODE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME = "com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors.AutoDeleteAllOtherTTNodeCustomExtendAttributeMonitor";
	
	/**
	 * Both maps are used as sets of class names with null values. They are declared above the
	 * static block, so these null initializers run first and reload then fills them; moving them
	 * below the block would wipe what reload stored.
	 */
	private static Map ourMonitorClassNamesCanNotBeDeletedDirectly = null;
	/**
	 * Holds every built-in name; isThirdPartyMonitor and the third-party normalizer treat any name
	 * outside it as third-party.
	 */
	private static Map ourEpassMonitorClassNames = null;

	/** 扩展属性删除时默认加载的监视器：前一半为通用扩展属性监视器，后一半为自定义扩展属性监视器 */
	private static String[] defaultInnerMonitorClassNames = {
		TRANSFER_USER_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME,
		TRANSFER_GROUP_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME,
		TRANSFER_ORGANIZATION_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME,
		TRANSFER_INNER_GROUP_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME,
		TRANSFER_APP_SYSTEM_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME,
		TRANSFER_RESOURCE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME,
		TRANSFER_ELEMENT_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME,
		TRANSFER_MODULE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME,
		TRANSFER_TMPL_TREE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME,
		TRANSFER_TTNODE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME,
		ONLY_DELETE_USER_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME,
		ONLY_DELETE_GROUP_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME,
		ONLY_DELETE_ORGANIZATION_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME,
		ONLY_DELETE_INNER_GROUP_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME,
		ONLY_DELETE_APP_SYSTEM_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME,
		ONLY_DELETE_RESOURCE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME,
		ONLY_DELETE_ELEMENT_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME,
		ONLY_DELETE_MODULE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME,
		ONLY_DELETE_TMPL_TREE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME,
		ONLY_DELETE_TTNODE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME
	};

    static {
        // Runs when the class is initialized, after the field initializers above it, which reload
        // depends on. On a non-server JVM reload throws IllegalStateException, which the language
        // wraps in ExceptionInInitializerError, and later uses of the class then fail with
        // NoClassDefFoundError.
        reload();
    }
    
    /**
     * 重新装载扩展属性删除监视器
     *
     */
    public static void reload() {
    	// 该方法只能在epass2服务端调用 
    	if (!EpassGlobals.isServer())
    		throw new IllegalStateException();

    	// 登记系统内置的扩展属性删除监视器
    	ourEpassMonitorClassNames = new HashMap();
    	// The registry is rebuilt from a new map on each call, so it holds exactly these built-in
    	// names: the 22 entries up to the TTNode pair here and the 21 custom-side entries below,
    	// 43 in total.
    	ourEpassMonitorClassNames.put(FORBID_EXTEND_ATTRIBUTE_DELETE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(FORBID_COMMON_EXTEND_ATTRIBUTE_DELETE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(TRANSFER_USER_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(AUTO_DELETE_USER_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(TRANSFER_GROUP_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(AUTO_DELETE_GROUP_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(TRANSFER_ORGANIZATION_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(AUTO_DELETE_ORGANIZATION_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(TRANSFER_INNER_GROUP_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(AUTO_DELETE_INNER_GROUP_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(TRANSFER_APP_SYSTEM_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(AUTO_DELETE_APP_SYSTEM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(TRANSFER_RESOURCE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(AUTO_DELETE_RESOURCE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(TRANSFER_ELEMENT_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(AUTO_DELETE_ELEMENT_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(TRANSFER_MODULE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(AUTO_DELETE_MODULE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(TRANSFER_TMPL_TREE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(AUTO_DELETE_TMPL_TREE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(TRANSFER_TTNODE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(AUTO_DELETE_TTNODE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	// 加入用户自定义扩展属性监视器
    	ourEpassMonitorClassNames.put(FORBID_CUSTOM_EXTEND_ATTRIBUTE_DELETE_MONITOR_CLASS_NAME, null);
    	// The custom side mirrors the common side: one forbid entry plus ten stems with two
    	// variants each.
    	ourEpassMonitorClassNames.put(ONLY_DELETE_USER_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(AUTO_DELETE_ALL_OTHER_USER_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(ONLY_DELETE_GROUP_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(AUTO_DELETE_ALL_OTHER_GROUP_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(ONLY_DELETE_ORGANIZATION_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(AUTO_DELETE_ALL_OTHER_ORGANIZATION_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(ONLY_DELETE_INNER_GROUP_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(AUTO_DELETE_ALL_OTHER_INNER_GROUP_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(ONLY_DELETE_APP_SYSTEM_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(AUTO_DELETE_ALL_OTHER_APP_SYSTEM_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(ONLY_DELETE_RESOURCE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(AUTO_DELETE_ALL_OTHER_RESOURCE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(ONLY_DELETE_ELEMENT_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(AUTO_DELETE_ALL_OTHER_ELEMENT_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(ONLY_DELETE_MODULE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(AUTO_DELETE_ALL_OTHER_MODULE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(ONLY_DELETE_TMPL_TREE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(AUTO_DELETE_ALL_OTHER_TMPL_TREE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(ONLY_DELETE_TTNODE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);
    	ourEpassMonitorClassNames.put(AUTO_DELETE_ALL_OTHER_TTNODE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, null);

    	// The not-deletable map is a copy with the same keys, so after reload
    	// canNotBeDeletedDirectly(name) and !isThirdPartyMonitor(name) give the same answer for
    	// every name.
    	ourMonitorClassNamesCanNotBeDeletedDirectly = new HashMap(ourEpassMonitorClassNames);
    	
    	// Loading comes last because the third-party normalizer consults the registry just built
    	// to skip built-in names.
    	loadMonitors();
    }
    
    /**
     * 加载扩展属性删除监视器
     *
     */
    public static void loadMonitors() {
    	// Holding the lock across both normalizations and both reloads means queryAll never sees
    	// one list reloaded and the other not, and no enable method can run its locked part in
    	// between.
    	synchronized (ourLock) {
			// 获取扩展属性删除的监视器(预装载)
			String[] innerMonitorClassNames = _getResonableInnerMonitorClassNamesConfiguration();
			// The two normalizations are independent, but this one already empties the third-party
			// list, so that list stays empty until _reloadThirdPartyMonitors below refills it.
			String[] thirdPartyMonitorClassNames = _getResonableThirdPartyMonitorClassNameConfiguration();

			// 加载监视器
			_reloadInnerMonitors(innerMonitorClassNames);
			// Instances are created from the normalized arrays, never from the raw configuration,
			// so a class dropped during normalization is not constructed by this step.
			_reloadThirdPartyMonitors(thirdPartyMonitorClassNames); 
    	}
    }
    
    /**
     * 获取当前扩展属性删除监视器配置数组（合理的）
     *
     * @return 当前扩展属性删除监视器配置数组（合理的）
     */
    private static String[] _getResonableInnerMonitorClassNamesConfiguration() {
		// Raw configured names in any order; the result ignores that order and emits slots in the
		// fixed index order below, and unknown names are dropped because no branch matches them.
		String[] inner_monitors = EpassGlobals.getEpassProperties(ourExtendAttributeDeleteMonitorsPropertyName);
		
		// Set when the forbid-common or forbid-custom name appears anywhere in the list; acted on
		// only after the whole list is scanned, unlike the whole-feature forbid, which returns at
		// once.
		boolean forbidCommonExtendAttributeDeleteMonitorIsMounted = false;
		boolean forbidCustomExtendAttributeDeleteMonitorIsMounted = false;
		// Per-slot hit counters: index k stands for one name stem, User at 0 through TTNode at 9.
		// A valid slot ends with exactly one hit; 0 means missing, and 2 or more means both
		// variants or a repeated name.
		int isCommonMounted[] = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		int isCustomMounted[] = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		// Last configured name per slot; when a slot ends with a count other than 1 this value is
		// discarded and replaced from defaultInnerMonitorClassNames, at index k for common slots
		// and 10 + k for custom ones.
		String[] commonClassMounted = new String[10];
		String[] customClassMounted = new String[10];
		
		// Each entry is the receiver of the equals calls below, so a null entry in the configured
		// array throws NullPointerException at the first comparison.
		for (int i = 0 ; i < inner_monitors.length ; i++) {
			String aClassName = inner_monitors[i];

			// Example: configured [TRANSFER_USER, AUTO_DELETE_USER] leaves isCommonMounted[0] at 2
			// and commonClassMounted[0] at the auto-delete name; after the scan that slot is
			// logged and reset to the transfer default.
			if (aClassName.equals(TRANSFER_USER_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME)
					|| aClassName.equals(AUTO_DELETE_USER_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)) {
				isCommonMounted[0]++;
				commonClassMounted[0] = aClassName;
			}
			
			if (aClassName.equals(TRANSFER_GROUP_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME)
					|| aClassName.equals(AUTO_DELETE_GROUP_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)) {
				isCommonMounted[1]++;
				commonClassMounted[1] = aClassName;
			}
			
			if (aClassName.equals(TRANSFER_ORGANIZATION_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME)
					|| aClassName.equals(AUTO_DELETE_ORGANIZATION_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)) {
				isCommonMounted[2]++;
				commonClassMounted[2] = aClassName;
			}
			
			if (aClassName.equals(TRANSFER_INNER_GROUP_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME)
					|| aClassName.equals(AUTO_DELETE_INNER_GROUP_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)) {
				isCommonMounted[3]++;
				commonClassMounted[3] = aClassName;
			}
			
			if (aClassName.equals(TRANSFER_APP_SYSTEM_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME)
					|| aClassName.equals(AUTO_DELETE_APP_SYSTEM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)) {
				isCommonMounted[4]++;
				commonClassMounted[4] = aClassName;
			}
			
			if (aClassName.equals(TRANSFER_RESOURCE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME)
					|| aClassName.equals(AUTO_DELETE_RESOURCE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)) {
				isCommonMounted[5]++;
				commonClassMounted[5] = aClassName;
			}
			
			if (aClassName.equals(TRANSFER_ELEMENT_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME)
					|| aClassName.equals(AUTO_DELETE_ELEMENT_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)) {
				isCommonMounted[6]++;
				commonClassMounted[6] = aClassName;
			}
			
			if (aClassName.equals(TRANSFER_MODULE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME)
					|| aClassName.equals(AUTO_DELETE_MODULE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)) {
				isCommonMounted[7]++;
				commonClassMounted[7] = aClassName;
			}
			
			if (aClassName.equals(TRANSFER_TMPL_TREE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME)
					|| aClassName.equals(AUTO_DELETE_TMPL_TREE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)) {
				isCommonMounted[8]++;
				commonClassMounted[8] = aClassName;
			}
			
			// The TTNode pair is slot 9, the last of the ten common slots; every check runs for
			// every entry, though a name can match at most one of them.
			if (aClassName.equals(TRANSFER_TTNODE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME)
					|| aClassName.equals(AUTO_DELETE_TTNODE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)) {
				isCommonMounted[9]++;
				commonClassMounted[9] = aClassName;
			}
			
			// The whole-feature forbid wins over everything: on meeting it, the method stores and
			// returns a one-element list at once, so entries before and after it, forbid-common
			// and forbid-custom included, are dropped from the configuration.
			if (aClassName.equals(FORBID_EXTEND_ATTRIBUTE_DELETE_MONITOR_CLASS_NAME)) {
				commonClassMounted = new String[]{aClassName};
				_updateInnerMonitorClassNamesConfiguration(commonClassMounted);
				return commonClassMounted;
			}
			// The two partial forbids only raise flags here; their effect is decided after the
			// loop, so their position in the list does not matter.
			if (aClassName.equals(FORBID_COMMON_EXTEND_ATTRIBUTE_DELETE_MONITOR_CLASS_NAME)) {
				forbidCommonExtendAttributeDeleteMonitorIsMounted = true;
			}
			if (aClassName.equals(FORBID_CUSTOM_EXTEND_ATTRIBUTE_DELETE_MONITOR_CLASS_NAME)) {
				forbidCustomExtendAttributeDeleteMonitorIsMounted = true;
			}
			
			
			// Custom slot k covers the same name stem as common slot k, User at 0 through TTNode
			// at 9, so the two counter arrays line up index by index.
			if (aClassName.equals(ONLY_DELETE_USER_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)
					|| aClassName.equals(AUTO_DELETE_ALL_OTHER_USER_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)) {
				isCustomMounted[0]++;
				customClassMounted[0] = aClassName;
			}
			if (aClassName.equals(ONLY_DELETE_GROUP_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)
					|| aClassName.equals(AUTO_DELETE_ALL_OTHER_GROUP_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)) {
				isCustomMounted[1]++;
				customClassMounted[1] = aClassName;
			}
			if (aClassName.equals(ONLY_DELETE_ORGANIZATION_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)
					|| aClassName.equals(AUTO_DELETE_ALL_OTHER_ORGANIZATION_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)) {
				isCustomMounted[2]++;
				customClassMounted[2] = aClassName;
			}
			if (aClassName.equals(ONLY_DELETE_INNER_GROUP_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)
					|| aClassName.equals(AUTO_DELETE_ALL_OTHER_INNER_GROUP_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)) {
				isCustomMounted[3]++;
				customClassMounted[3] = aClassName;
			}
			if (aClassName.equals(ONLY_DELETE_APP_SYSTEM_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)
					|| aClassName.equals(AUTO_DELETE_ALL_OTHER_APP_SYSTEM_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)) {
				isCustomMounted[4]++;
				customClassMounted[4] = aClassName;
			}
			if (aClassName.equals(ONLY_DELETE_RESOURCE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)
					|| aClassName.equals(AUTO_DELETE_ALL_OTHER_RESOURCE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)) {
				isCustomMounted[5]++;
				customClassMounted[5] = aClassName;
			}
			if (aClassName.equals(ONLY_DELETE_ELEMENT_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)
					|| aClassName.equals(AUTO_DELETE_ALL_OTHER_ELEMENT_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)) {
				isCustomMounted[6]++;
				customClassMounted[6] = aClassName;
			}
			if (aClassName.equals(ONLY_DELETE_MODULE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)
					|| aClassName.equals(AUTO_DELETE_ALL_OTHER_MODULE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)) {
				isCustomMounted[7]++;
				customClassMounted[7] = aClassName;
			}
			if (aClassName.equals(ONLY_DELETE_TMPL_TREE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)
					|| aClassName.equals(AUTO_DELETE_ALL_OTHER_TMPL_TREE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)) {
				isCustomMounted[8]++;
				customClassMounted[8] = aClassName;
			}
			if (aClassName.equals(ONLY_DELETE_TTNODE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)
					|| aClassName.equals(AUTO_DELETE_ALL_OTHER_TTNODE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME)) {
				isCustomMounted[9]++;
				customClassMounted[9] = aClassName;
			}

		}
		
		// Both partial forbids present: the result is exactly the two forbid names, so every
		// common and custom slot is unloaded whatever else was configured.
		if (forbidCommonExtendAttributeDeleteMonitorIsMounted) {// 普通扩展属性不允许被删除
			if (forbidCustomExtendAttributeDeleteMonitorIsMounted) { // 用户自定义扩展属性也不允许被删除
				String[] forbid_both = {FORBID_COMMON_EXTEND_ATTRIBUTE_DELETE_MONITOR_CLASS_NAME,
										FORBID_CUSTOM_EXTEND_ATTRIBUTE_DELETE_MONITOR_CLASS_NAME
										};
				_updateInnerMonitorClassNamesConfiguration(forbid_both);
				
				return forbid_both;
				
			} else {	// 仅用户自定义扩展属性允许被删除
				// Length is 10 + 1 = 11: the forbid-common name at index 0 followed by the ten
				// custom slots; configured common slots are discarded in this branch.
				String[] forbid_common = new String[customClassMounted.length + 1];
				forbid_common[0] = FORBID_COMMON_EXTEND_ATTRIBUTE_DELETE_MONITOR_CLASS_NAME;
				for (int i = 0 ; i < customClassMounted.length ; i++) {
					// Any count other than 1 falls back to defaultInnerMonitorClassNames[10 + i],
					// the only-delete-self variant; a missing organization slot (i = 2) becomes
					// entry 12. The logged index is the slot number i, not the array position.
					if (isCustomMounted[i] != 1) {	
						LOG.warn("extend attribute delete monitor[index=" + i + ", mounted times=" + isCustomMounted[i] + "] is not mounted properly...");
						customClassMounted[i] = defaultInnerMonitorClassNames[isCommonMounted.length + i];
					}
					forbid_common[i+1] = customClassMounted[i];
				}
				_updateInnerMonitorClassNamesConfiguration(forbid_common);
				
				return forbid_common;
				
			} // end of if
		}	// end of if
		
		
		// Reached only without forbid-common. Mirror case: forbid-custom at index 0 followed by
		// the ten common slots, with missing or doubled slots falling back to
		// defaultInnerMonitorClassNames[i], the transfer-to-custom variant.
		if (forbidCustomExtendAttributeDeleteMonitorIsMounted) {// 自定义扩展属性不允许被删除
			String[] forbid_custom = new String[commonClassMounted.length + 1];
			forbid_custom[0] = FORBID_CUSTOM_EXTEND_ATTRIBUTE_DELETE_MONITOR_CLASS_NAME;
			for (int i = 0 ; i < commonClassMounted.length ; i++) {
				if (isCommonMounted[i] != 1) {	
					LOG.warn("extend attribute delete monitor[index=" + i + ", mounted times=" + isCommonMounted[i] + "] is not mounted properly...");
					commonClassMounted[i] = defaultInnerMonitorClassNames[i];
				}
				forbid_custom[i+1] = commonClassMounted[i];
			}
			_updateInnerMonitorClassNamesConfiguration(forbid_custom);
			
			return forbid_custom;
		}

		// 普通扩展属性和用户自定义扩展属性都没有被禁止删除
		String[] returnClass = new String[commonClassMounted.length + customClassMounted.length];
		// Neither forbid: 20 entries, common slots at 0-9 then custom slots at 10-19, the same
		// layout as defaultInnerMonitorClassNames, so a configuration with exactly one name per
		// slot comes back with the same names reordered into slot order.
		for (int i = 0 ; i < commonClassMounted.length ; i++) {
			returnClass[i] = commonClassMounted[i];
			if (isCommonMounted[i] != 1) {	
				LOG.warn("extend attribute delete monitor[index=" + i + ", mounted times=" + isCommonMounted[i] + "] is not mounted properly...");
				returnClass[i] = defaultInnerMonitorClassNames[i];
			}
		}
		// The custom loop bounds on isCustomMounted.length (10) and offsets by
		// commonClassMounted.length (10); for custom slot 3 the write goes to position 13 and its
		// fallback is default entry 13, ONLY_DELETE_INNER_GROUP_SELF.
		for (int i = 0 ; i < isCustomMounted.length ; i++) {
			returnClass[i+commonClassMounted.length] = customClassMounted[i];
			if (isCustomMounted[i] != 1) {	
				LOG.warn("extend attribute delete monitor[index=" + i + ", mounted times=" + isCustomMounted[i] + "] is not mounted properly...");
				returnClass[i+commonClassMounted.length] = defaultInnerMonitorClassNames[i+commonClassMounted.length];
			}
		}
		
		// Every exit of this method writes its result back before returning, so the stored
		// configuration matches what _reloadInnerMonitors is about to instantiate and the next
		// read starts from a normalized list.
		_updateInnerMonitorClassNamesConfiguration(returnClass);
        
		return returnClass;
    }
    
    /**
     * 获取当前第三方扩展属性删除监视器配置数组（合理的）
     *
     * @return 当前第三方扩展属性删除监视器配置数组（合理的）
     */
    private static String[] _getResonableThirdPartyMonitorClassNameConfiguration() {
        // 获取扩展属性删除的监视器(预装载)
    	String[] third_party_monitors = EpassGlobals.getEpassProperties(ourThirdPartyExtendAttributeDeleteMonitorsPropertyName);
    	
    	// 检查是否正确加载
    	List classMounted = new ArrayList();
        // The loaded third-party list is cleared before the names are validated, so each caller
        // has to follow this call with _reloadThirdPartyMonitors; loadMonitors and
        // _resetAndReloadDefaultMonitors both do, under ourLock.
        ourCurrentLoadedThirdPartyMonitors.clear();
        // Each configured name ends in one of three outcomes: skipped as built-in, skipped as a
        // repeat of an accepted name, or kept only if a trial instantiation succeeds; a class that
        // fails that trial is dropped without a log line.
        for (int i=0 ; i<third_party_monitors.length ; i++) {
        	String class_name = third_party_monitors[i];
        	
        	try {
        		// A built-in name listed as third-party is refused, so a built-in monitor can
        		// enter only through the inner configuration.
        		if (ourEpassMonitorClassNames.containsKey(class_name)) {
        			LOG.warn(" The delete monitor of class name< " + class_name + "> is a system inner monitor, it will not be loaded.");
        		} else if (classMounted.contains(class_name)) {
        			LOG.warn(" The delete monitor of class name< " + class_name + "> is already loaded.");
        		} else {
        			// monitorCanBeLoaded constructs a throwaway instance, so each accepted class's
        			// no-argument constructor runs once here and again in
        			// _reloadThirdPartyMonitors.
        			if (monitorCanBeLoaded(class_name)) {
        				classMounted.add(class_name);
        			}
        		}
        	} catch(Exception e) {
	            // Any exception from the checks above is logged and the name is left out, so one
	            // bad entry does not stop the rest of the list.
	            LOG.error("can not creat extend attribute delete monitor from class name<" + class_name + ">.");
	        }
        }
        
        // Accepted names keep their configured order; for [A, a built-in name, A, B] with A and B
        // loadable the result is [A, B], which is also what gets stored.
        third_party_monitors = (String[])classMounted.toArray(new String[0]);
        
        _updateThirdPartyMonitorClassNamesConfiguration(third_party_monitors);
        
        return third_party_monitors;
    }

    /**
     * 重新加载系统内扩展属性删除监视器
     *
     * @param innerMonitorClassNames 合理的扩展属性删除监视器类名列表
     */
    private static void _reloadInnerMonitors(String[] innerMonitorClassNames) {
        // 重新加载系统内扩展属性删除监视器
        ourCurrentLoadedInnerMonitors.clear();
        // Names that fail are logged and skipped without stopping the loop, so the list can end up
        // shorter than the array and queryAll then runs without that monitor.
        for (int i=0 ; i<innerMonitorClassNames.length ; i++) {
            try {
                // Resolution and instantiation failures that surface as exceptions, including a
                // ClassCastException from the cast below for a class of the wrong type, land in
                // the catch.
                Class c = ClassUtils.forName(innerMonitorClassNames[i]);
                ourCurrentLoadedInnerMonitors.add((ExtendAttributeDeleteMonitor) c.newInstance());
                if (LOG.isInfoEnabled()) {
                    LOG.info(" extend attribute delete monitor of class name<" + innerMonitorClassNames[i] + "> is loaded successfully...");
                }
            } catch (Exception e) {
                LOG.error("can not creat extend attribute delete monitor from class name<" + innerMonitorClassNames[i] + ">.");
            }
        }
    }
    
    /**
     * 重新加载第三方扩展属性删除监视器
     *
     * @param thirdPartyMonitorClassNames 第三方扩展属性删除监视器类名列表
     */
    private static void _reloadThirdPartyMonitors(String[] thirdPartyMonitorClassNames) {
        // 重新加载第三方扩展属性删除监视器
        ourCurrentLoadedThirdPartyMonitors.clear();
        // Same pattern as the inner reload; the list is emptied first, so an empty array, as
        // removeAll3dMonitors passes, leaves no third-party monitor loaded.
        for (int i=0 ; i<thirdPartyMonitorClassNames.length ; i++) {
        	String class_name = thirdPartyMonitorClassNames[i];
            try {
                Class c = ClassUtils.forName(class_name);
                ourCurrentLoadedThirdPartyMonitors.add((ExtendAttributeDeleteMonitor) c.newInstance());
                if (LOG.isInfoEnabled()) {
                    LOG.info(" extend attribute delete monitor of class name<" + class_name + "> is loaded successfully...");
                }
            } catch(Exception e) {
	            LOG.error("can not creat extend attribute delete monitor from class name<" + class_name + ">.");
	        }
        }
    }
    
    /**
     * 更新系统内扩展属性删除的监视器配置
     *
     * @param monitorClassNames 扩展属性删除的监视器
     */
    private static void _updateInnerMonitorClassNamesConfiguration(String[] monitorClassNames) {
    	// Stores the array under the built-in key through EpassGlobals; the next loadMonitors
    	// reads it back and normalizes it again.
    	EpassGlobals.setEpassProperties(ourExtendAttributeDeleteMonitorsPropertyName, monitorClassNames);
    }
    
    /**
     * 更新第三方扩展属性删除的监视器配置
     *
     * @param monitorClassNames 扩展属性删除的监视器
     */
    private static void _updateThirdPartyMonitorClassNamesConfiguration(String[] monitorClassNames) {
    	// Third-party counterpart; the next loadMonitors re-filters whatever is stored here.
    	EpassGlobals.setEpassProperties(ourThirdPartyExtendAttributeDeleteMonitorsPropertyName, monitorClassNames);
    }
    
    /**
     * 重置并重新加载默认配置的扩展属性删除监视器
     *
     */
    private static void _resetAndReloadDefaultMonitors() {
        // Writes and loads the 20 defaults: every common slot on its transfer-to-custom variant
        // and every custom slot on only-delete-self, so earlier auto-delete and partial-forbid
        // choices are lost.
        _updateInnerMonitorClassNamesConfiguration(defaultInnerMonitorClassNames);
        _reloadInnerMonitors(defaultInnerMonitorClassNames);

        // The third-party list is rebuilt from its stored configuration, which also runs the clear
        // and the trial instantiations inside the normalizer; the only caller reaches this while
        // holding ourLock.
        _reloadThirdPartyMonitors(_getResonableThirdPartyMonitorClassNameConfiguration());
    }

    /**
     * Determines whether the monitor of class name {@code className} can be successfully loaded.
     *
     * @param className the specified monitor class name
     */
    public static boolean monitorCanBeLoaded(String className) {
    	// Any Exception, from resolving the class to running its constructor, turns into false
    	// rather than propagating; Errors are not caught. On success one instance is created and
    	// discarded.
    	try {
    		Class c = ClassUtils.forName(className);
    		// The instanceof test rather than a cast lets a loadable class of the wrong type
    		// return false instead of throwing.
    		if (!(c.newInstance() instanceof ExtendAttributeDeleteMonitor)) {
    			return false;
    		}
    	} catch (Exception e) {
    		return false;
    	}
		return true;
    }
    
    /**
     * 将class name为{@code originClassName}的监视器替换为class name为{@code newClassName}的监视器。
     *
     * @param originClassName original class name
     * @param newClassName new class name
     */
    private static void _replaceMonitorByClassName(String originClassName, String newClassName) {
    	// Names are taken from the loaded instances, not from the configuration, so a configured
    	// class that failed to load is dropped from the stored list by this rewrite.
    	ExtendAttributeDeleteMonitor[] monitors = dumpCurrentLoadedInnerMonitors();
    	String[] finalMonitorClassNames = new String[monitors.length];
    	for (int i=0 ; i<monitors.length ; i++) {
    		finalMonitorClassNames[i] = monitors[i].getClass().getName();
    		// Every instance of originClassName is swapped in place. Example: with [TRANSFER_USER,
    		// TRANSFER_GROUP, ...] loaded, replacing TRANSFER_USER by AUTO_DELETE_USER keeps
    		// position 0, so the order queryAll uses is preserved.
    		if (finalMonitorClassNames[i].equals(originClassName)) {
    			finalMonitorClassNames[i] = newClassName;
    		}
    	}
    	
    	// Callers hold ourLock, which keeps this snapshot, the configuration write and the reload
    	// together as one step.
    	_updateInnerMonitorClassNamesConfiguration(finalMonitorClassNames);
    	_reloadInnerMonitors(finalMonitorClassNames);
    }

    /**
     * Dumps all inner loaded monitors.
     *
     * @return a snapshot of dumped inner loaded monitors
     */
    public static final ExtendAttributeDeleteMonitor[] dumpCurrentLoadedInnerMonitors() {
    	// Copying under the lock gives callers an array that later reloads do not change; the
    	// monitors inside are the same instances queryAll uses.
    	synchronized (ourLock) {
    	ExtendAttributeDeleteMonitor[] monitors = new ExtendAttributeDeleteMonitor[ourCurrentLoadedInnerMonitors.size()];
    	for (int i=0 ; i<ourCurrentLoadedInnerMonitors.size() ; i++) {
    		monitors[i] = (ExtendAttributeDeleteMonitor)ourCurrentLoadedInnerMonitors.get(i);
    	}
    	return monitors;
    	}
    }
    
    /**
     * Dumps all third party loaded monitors.
     *
     * @return a snapshot of dumped third party loaded monitors
     */
    public static final ExtendAttributeDeleteMonitor[] dumpCurrentLoadedThirdPartyMonitors() {
    	// Third-party snapshot, taken under its own lock acquisition and so independent of any
    	// inner snapshot taken just before.
    	synchronized (ourLock) {
    	ExtendAttributeDeleteMonitor[] monitors = new ExtendAttributeDeleteMonitor[ourCurrentLoadedThirdPartyMonitors.size()];
    	for (int i=0 ; i<ourCurrentLoadedThirdPartyMonitors.size() ; i++) {
    		monitors[i] = (ExtendAttributeDeleteMonitor)ourCurrentLoadedThirdPartyMonitors.get(i);
    	}
    	return monitors;
    	}
    }
    
    /**
     * Determines whether the delete monitor of class name {@code monitorClassName} can be deleted directly or not.
     *
     * @param monitorClassName the supplied monitor class name
     * 
     * @return true if the delete monitor of class name {@code monitorClassName} can not be deleted directly.
     * Otherwise false be returned.
     */
    public static boolean canNotBeDeletedDirectly(String monitorClassName) {
    	// True for exactly the built-in names registered by reload; null and unknown names give
    	// false.
    	if (ourMonitorClassNamesCanNotBeDeletedDirectly.containsKey(monitorClassName)) {
    		return true;
    	}
    	
    	return false;
    }
    
    /**
     * Judges whether the delete monitor of class name {@code monitorClassName} is a third-party monitor.
     *
     * @param monitorClassName the supplied monitor class name
     * 
     * @return true if the monitor class name {@code monitorClassName} is a third-party monitor. Otherwise false be returned.
     */
    public static boolean isThirdPartyMonitor(String monitorClassName) {
    	// Defined by exclusion: any name outside the built-in registry counts as third-party,
    	// whether or not such a class exists or is loaded.
    	if (ourEpassMonitorClassNames.containsKey(monitorClassName)) {
    		return false;
    	}
    	
    	return true;
    }
    
    /**
     * 获取所有已经加载的第三方扩展属性删除监视器，第三方类必须继承{@code ExtendAttributeDeleteMonitor}。
     *
     * @return 所有已经加载的扩展属性删除监视器
     */
    public static ExtendAttributeDeleteMonitor[] getAllLoadedThirdPartyMonitors() {
    	// Returns a fresh copy on each call, not the live list.
    	return dumpCurrentLoadedThirdPartyMonitors();
    }
    
    /**
     * 判断某个class name为{@code className}的扩展属性删除监视器是否被加载。
     *
     * @param className 扩展属性删除监视器的class name
     * 
     * @return true代表已经加载，false代表未加载。
     */
    public static boolean containsMonitorWithClassName(String className) {
    	// Searches the built-in snapshot first, then the third-party one, each taken separately;
    	// the match is on the exact runtime class name, so a subclass of a listed monitor does not
    	// count.
    	ExtendAttributeDeleteMonitor[] monitors = dumpCurrentLoadedInnerMonitors();
    	for (int i=0 ; i<monitors.length ; i++) {
    		if (monitors[i].getClass().getName().equals(className)) {
    			return true;
    		}
    	}
    	
    	monitors = dumpCurrentLoadedThirdPartyMonitors();
    	for (int i=0 ; i<monitors.length ; i++) {
    		if (monitors[i].getClass().getName().equals(className)) {
    			return true;
    		}
    	}
    	
    	return false;
    }
    
    /**
     * 手动加载class name为{@code className}的第三方扩展属性删除监视器。
     *
     * @param className 要加载的扩展属性删除监视器的class name
     * @exception IllegalArgumentException 该扩展属性删除监视器已加载、不是第三方的，或者不能被加载。
     */
    public static void addMonitorWithClassName(String className) {
    	// The three checks throw IllegalArgumentException before anything is written, in this
    	// order: already loaded, built-in, not loadable.
    	if (containsMonitorWithClassName(className)) {
    		throw new IllegalArgumentException("扩展属性删除监视器[" + className + "]已经被加载。");
    	}
    	// A built-in name that is not loaded still fails here, so built-ins can never be added
    	// through this method.
    	if (!isThirdPartyMonitor(className)) {
    		throw new IllegalArgumentException("扩展属性删除监视器[" + className + "]不是第三方监视器，不能被手动加载。");
    	}
    	
    	// This trial instantiation is the first of two constructions; _reloadThirdPartyMonitors
    	// below creates the instance that is kept.
    	boolean canBeLoaded = monitorCanBeLoaded(className);
    	if (!canBeLoaded) {
    		throw new IllegalArgumentException("扩展属性删除监视器[" + className + "]不能被加载。");
    	}
    	
    	synchronized (ourLock) {
	    	ExtendAttributeDeleteMonitor[] monitors = dumpCurrentLoadedThirdPartyMonitors();
	    	// Rebuilds the full third-party list from the loaded instances and appends the new
	    	// name, so the new monitor runs after every existing one; with two loaded monitors the
	    	// array has length 3 and the new name at index 2.
	    	String[] finalClassNames = new String[monitors.length+1];
	    	for (int i=0 ; i<monitors.length ; i++) {
	    		finalClassNames[i] = monitors[i].getClass().getName();
	    	}
	    	finalClassNames[monitors.length] = className;
	    	
	    	// Writing the configuration before reloading keeps the stored list equal to what a
	    	// later loadMonitors would rebuild.
	    	_updateThirdPartyMonitorClassNamesConfiguration(finalClassNames);
	    	_reloadThirdPartyMonitors(finalClassNames);
    	}
    }
    
    /**
     * 手动删除class name为{@code className}的第三方扩展属性删除监视器。
     *
     * @param className 要删除的扩展属性删除监视器的class name
     * @exception IllegalArgumentException 该扩展属性删除监视器不是第三方的，或者该监视器未加载，或者该监视器不能被删除。
     */
    public static void remove3dMonitorByClassName(String className) {
    	// Built-in names are rejected first with the cannot-be-deleted message; the loaded check
    	// comes next, so an unknown name gets the not-yet-loaded message.
    	if (canNotBeDeletedDirectly(className)) {
    		throw new IllegalArgumentException("扩展属性删除监视器[" + className + "]不能被直接删除。");
    	}
    	if (!containsMonitorWithClassName(className)) {
    		throw new IllegalArgumentException("扩展属性删除监视器[" + className + "]还未加载。");
    	}
    	if (!isThirdPartyMonitor(className)) {
    		throw new IllegalArgumentException("扩展属性删除监视器[" + className + "]不是第三方监视器，不能被手动删除。");
    	}
    	
    	synchronized (ourLock) {
	    	ExtendAttributeDeleteMonitor[] monitors = dumpCurrentLoadedThirdPartyMonitors();
	    	List result = new ArrayList();
	    	for (int i=0 ; i<monitors.length ; i++) {
	    		// Filters by exact class name, removing every instance of it while keeping the
	    		// others in their order.
	    		if (!monitors[i].getClass().getName().equals(className)) {
	    			result.add(monitors[i].getClass().getName());
	    		}
	    	}
	    	
	    	// The shortened list is stored and then reloaded, which constructs fresh instances of
	    	// all remaining third-party monitors rather than reusing the current ones.
	    	String[] finalClassNames = (String[])result.toArray(new String[0]);
	    	_updateThirdPartyMonitorClassNamesConfiguration(finalClassNames);
	    	_reloadThirdPartyMonitors(finalClassNames);
    	}
    }
    
    /**
     * 手动删除所有的第三方扩展属性删除监视器。
     */
    public static void removeAll3dMonitors() {
    	// Clears by storing and loading an empty array; built-in monitors are not affected.
    	synchronized (ourLock) {
	    	String[] finalClassNames = new String[0];
	    	_updateThirdPartyMonitorClassNamesConfiguration(finalClassNames);
	    	_reloadThirdPartyMonitors(finalClassNames);
    	}
    }
    
    /**
     * 在删除扩展属性{@code extAttrBeDeleted}之前，查询所有的监视器
     *
     * @param extAttrBeDeleted 被删除的扩展属性
     * @exception ExtendAttributeException 删除扩展属性的时候产生的异常
     */
    public static void queryAll(IExtendAttribute extAttrBeDeleted) throws ExtendAttributeException {
    	// Built-in monitors are asked first, in list order, then third-party ones. The first
    	// ExtendAttributeException, or any runtime exception, stops the walk and reaches the
    	// caller, so later monitors are not asked. The lock is held throughout, so reconfiguration
    	// waits until every monitor has returned.
    	synchronized (ourLock) {
	    	// inner monitors
	    	for (int i=0 ; i<ourCurrentLoadedInnerMonitors.size() ; i++) {
	    		ExtendAttributeDeleteMonitor aMonitor = (ExtendAttributeDeleteMonitor)ourCurrentLoadedInnerMonitors.get(i);
	    		aMonitor.queryBeforeDeleting(extAttrBeDeleted);
	    	}
	    	
	    	// ThirdParty monitors
	    	for (int i=0 ; i<ourCurrentLoadedThirdPartyMonitors.size() ; i++) {
	    		ExtendAttributeDeleteMonitor aMonitor = (ExtendAttributeDeleteMonitor)ourCurrentLoadedThirdPartyMonitors.get(i);
	    		// Every monitor receives the same object reference, so anything one monitor
	    		// changes through it is seen by the monitors after it.
	    		aMonitor.queryBeforeDeleting(extAttrBeDeleted);
	    	}
    	}
    }
    
    /**
     * 获取所有已经加载的内部扩展属性删除监视器。
     *
     * @return 所有已经加载的扩展属性删除监视器
     */
    public static ExtendAttributeDeleteMonitor[] getAllLoadedInnerMonitors() {
    	// Fresh copy, as in getAllLoadedThirdPartyMonitors.
    	return dumpCurrentLoadedInnerMonitors();
    }
    
    /**
     * 扩展属性被禁止删除监视器是否被加载了。
     *
     * @return 扩展属性被禁止删除监视器是否被加载了
     */
    public static boolean isForbidExtendAttributeDeleteEnabled() {
    	// The forbid name is built-in and both third-party paths refuse built-ins, so in practice
    	// this answer comes from the inner list.
    	return containsMonitorWithClassName(FORBID_EXTEND_ATTRIBUTE_DELETE_MONITOR_CLASS_NAME);
    }
    
    /**
     * 开启或关闭扩展属性禁止删除监视器，操作时需要加锁{@code ourLock}。
     *
     * @param enableIt true表示只加载该监视器，卸载其它系统内扩展属性删除监视器；false表示卸载该监视器，并重新加载默认的扩展属性删除监视器
     */
    public static void enableForbidExtendAttributeDelete(boolean enableIt) {
		// The equality test makes a repeated call with the same value a no-op, so enabling twice
		// does not rewrite the configuration.
		synchronized (ourLock) {
	    	if (enableIt == isForbidExtendAttributeDeleteEnabled()) {
	    		return;
	    	}

	    	// Enabling leaves only the forbid monitor in the built-in list; third-party monitors
	    	// stay loaded and are still asked by queryAll.
	    	if (enableIt) {	// 加载该监视器，卸载其它系统内扩展属性删除监视器
            	String[] classNames = {FORBID_EXTEND_ATTRIBUTE_DELETE_MONITOR_CLASS_NAME};
            	_updateInnerMonitorClassNamesConfiguration(classNames);
            	_reloadInnerMonitors(classNames);
	    	} else {	// 卸载该监视器，加载默认的扩展属性删除监视器
	    		// Disabling does not restore the state from before enabling: it resets all
	    		// built-in slots to the 20 defaults and re-derives the third-party list from
	    		// configuration.
	    		_resetAndReloadDefaultMonitors();
	    	}
		}
    }
    
    /**
     * 通用扩展属性禁止删除监视器是否被加载了
     *
     * @return 通用扩展属性禁止删除监视器是否被加载了
     */
    public static boolean isForbidCommonExtendAttributeDeleteEnabled() {
    	// Like the other is-enabled checks, answers from the loaded instances, not from the stored
    	// configuration.
    	return containsMonitorWithClassName(FORBID_COMMON_EXTEND_ATTRIBUTE_DELETE_MONITOR_CLASS_NAME);
    }
    
    /**
     * 开启或关闭通用扩展属性禁止删除监视器，操作时需要加锁{@code ourLock}。
     *
     * @param enableIt true表示加载该监视器，此时卸载几个与通用扩展属性删除相关的监视器，自定义的扩展属性删除监视器不受影响；false表示卸载该监视器，并加载默认的通用扩展属性删除监视器
     * @exception IllegalStateException 扩展属性已被禁止删除
     */
    public static void enableForbidCommonExtendAttributeDelete(boolean enableIt) {
    	// Refused while the whole-feature forbid is loaded, since the built-in list then holds
    	// only that name and any list rebuilt here would replace it.
    	if (isForbidExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("extend attribute delete is forbidden, can not enable forbidCommonExtendAttributeDeleteMonitor...");
    	}
    	
		synchronized (ourLock) {
	    	// No-op when the state already matches, so the branches below run only for a real
	    	// change.
	    	if (enableIt == isForbidCommonExtendAttributeDeleteEnabled()) {
	    		return;
	    	}
	    	
        	String[] classNames = null;
        	int i;
	    	if (enableIt) {	// 加载该监视器，卸载几个与通用扩展属性删除相关的监视器，自定义的扩展属性删除监视器不受影响
	    		// Both partial forbids: the list becomes the two forbid names, the same shape the
	    		// normalizer produces for that case, dropping the ten common slots the previous
	    		// list held.
	    		if (isForbidCustomExtendAttributeDeleteEnabled()) {
	    			classNames = new String[2];
	    			classNames[0] = FORBID_COMMON_EXTEND_ATTRIBUTE_DELETE_MONITOR_CLASS_NAME;
	    			classNames[1] = FORBID_CUSTOM_EXTEND_ATTRIBUTE_DELETE_MONITOR_CLASS_NAME;
	            	_updateInnerMonitorClassNamesConfiguration(classNames);
	            	_reloadInnerMonitors(classNames);
	            	return;
	    		}
	    		
            	// 1 + 20 / 2 = 11 entries: the forbid-common name at index 0, then i = 1 so the
            	// ten custom assignments below fill 1 through 10.
            	classNames = new String[1 + defaultInnerMonitorClassNames.length/2];
            	classNames[0] = FORBID_COMMON_EXTEND_ATTRIBUTE_DELETE_MONITOR_CLASS_NAME;
            	i = 1;
	    	} else {	// 卸载该监视器，加载默认的通用扩展属性删除监视器
            	// Disabling while forbid-custom stays on: the ten common defaults at 0-9 and
            	// forbid-custom at index 10; no earlier common choice is carried over, since the
            	// common toggles refuse to run while forbid-common is loaded.
            	if (isForbidCustomExtendAttributeDeleteEnabled()) {
            		classNames = new String[1 + defaultInnerMonitorClassNames.length/2];
            		for (int j=0 ; j<defaultInnerMonitorClassNames.length/2 ; j++) {
            			classNames[j] = defaultInnerMonitorClassNames[j];
            		}
            		// The forbid name goes last here while the normalizer puts it first; the next
            		// loadMonitors rewrites the configuration into that order, which also changes
            		// the order queryAll uses.
            		classNames[defaultInnerMonitorClassNames.length/2] = FORBID_CUSTOM_EXTEND_ATTRIBUTE_DELETE_MONITOR_CLASS_NAME;
    	        	_updateInnerMonitorClassNamesConfiguration(classNames);
    	        	_reloadInnerMonitors(classNames);
    	        	return;
            	}
            	
            	// No partial forbid left: a 20-entry array whose first ten entries are the common
            	// defaults; when the loop ends i is 10, so the custom assignments fill 10 through
            	// 19.
            	classNames = new String[defaultInnerMonitorClassNames.length];
        		for (i=0 ; i<defaultInnerMonitorClassNames.length/2 ; i++) {
        			classNames[i] = defaultInnerMonitorClassNames[i];
        		}
	    	}

        	// 保留当前的自定义扩展属性删除监视器
        	classNames[i++] = isAutoDeleteAllOtherUserCustomExtendAttributeEnabled() ? 
        			AUTO_DELETE_ALL_OTHER_USER_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME :
        				ONLY_DELETE_USER_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME;
        	// Each custom slot keeps the variant loaded right now, and a slot whose
        	// auto-delete-all-other instance is not loaded gets only-delete-self; these checks
        	// read the current list, so they must run before _reloadInnerMonitors replaces it.
        	classNames[i++] = isAutoDeleteAllOtherGroupCustomExtendAttributeEnabled() ? 
        			AUTO_DELETE_ALL_OTHER_GROUP_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME :
        				ONLY_DELETE_GROUP_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME;
        	classNames[i++] = isAutoDeleteAllOtherOrganizationCustomExtendAttributeEnabled() ? 
        			AUTO_DELETE_ALL_OTHER_ORGANIZATION_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME :
        				ONLY_DELETE_ORGANIZATION_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME;
        	classNames[i++] = isAutoDeleteAllOtherInnerGroupCustomExtendAttributeEnabled() ? 
        			AUTO_DELETE_ALL_OTHER_INNER_GROUP_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME :
        				ONLY_DELETE_INNER_GROUP_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME;
        	classNames[i++] = isAutoDeleteAllOtherAppSystemCustomExtendAttributeEnabled() ? 
        			AUTO_DELETE_ALL_OTHER_APP_SYSTEM_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME :
        				ONLY_DELETE_APP_SYSTEM_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME;
        	classNames[i++] = isAutoDeleteAllOtherResourceCustomExtendAttributeEnabled() ? 
        			AUTO_DELETE_ALL_OTHER_RESOURCE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME :
        				ONLY_DELETE_RESOURCE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME;
        	classNames[i++] = isAutoDeleteAllOtherElementCustomExtendAttributeEnabled() ? 
        			AUTO_DELETE_ALL_OTHER_ELEMENT_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME :
        				ONLY_DELETE_ELEMENT_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME;
        	classNames[i++] = isAutoDeleteAllOtherModuleCustomExtendAttributeEnabled() ? 
        			AUTO_DELETE_ALL_OTHER_MODULE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME :
        				ONLY_DELETE_MODULE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME;
        	classNames[i++] = isAutoDeleteAllOtherTmplTreeCustomExtendAttributeEnabled() ? 
        			AUTO_DELETE_ALL_OTHER_TMPL_TREE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME :
        				ONLY_DELETE_TMPL_TREE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME;
        	// Trace: enabling from the default state runs i from 1 to 10 in an 11-entry array;
        	// disabling without forbid-custom runs i from 10 to 19 in a 20-entry array, each
        	// position filled exactly once.
        	classNames[i++] = isAutoDeleteAllOtherTTNodeCustomExtendAttributeEnabled() ? 
        			AUTO_DELETE_ALL_OTHER_TTNODE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME :
        				ONLY_DELETE_TTNODE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME;

        	// Store first, then reload, as elsewhere; the stored array is what the next
        	// loadMonitors will normalize.
        	_updateInnerMonitorClassNamesConfiguration(classNames);
        	_reloadInnerMonitors(classNames);
		}
    }

    /**
     * 自定义扩展属性禁止删除监视器是否被加载了
     *
     * @return 自定义扩展属性禁止删除监视器是否被加载了
     */
    public static boolean isForbidCustomExtendAttributeDeleteEnabled() {
    	// Mirror of the common check; true only while the forbid-custom instance is actually
    	// loaded, so a configured name that failed to load reads as false.
    	return containsMonitorWithClassName(FORBID_CUSTOM_EXTEND_ATTRIBUTE_DELETE_MONITOR_CLASS_NAME);
    }
    
    /**
     * 开启或关闭自定义扩展属性禁止删除监视器，操作时需要加锁{@code ourLock}。
     *
     * @param enableIt true表示加载该监视器，此时卸载几个与自定义扩展属性删除相关的监视器，通用的扩展属性删除监视器不受影响；false表示卸载该监视器，并加载默认的自定义扩展属性删除监视器
     * @exception IllegalStateException 扩展属性已被禁止删除
     */
    public static void enableForbidCustomExtendAttributeDelete(boolean enableIt) {
    	// Same refusal as the common variant while the whole-feature forbid is loaded.
    	if (isForbidExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("extend attribute delete is forbidden, can not enable forbidCustomExtendAttributeDeleteMonitor...");
    	}
    	
		synchronized (ourLock) {
	    	if (enableIt == isForbidCustomExtendAttributeDeleteEnabled()) {
	    		return;
	    	}
	    	
        	String[] classNames = null;
        	int i;
	    	if (enableIt) {	// 加载该监视器，卸载几个与自定义扩展属性删除相关的监视器，通用的扩展属性删除监视器不受影响
	    		// Forbid-common already on: the list becomes just the two forbid names, dropping
	    		// the ten custom slots that forbid-common had kept.
	    		if (isForbidCommonExtendAttributeDeleteEnabled()) {
	    			classNames = new String[2];
	    			classNames[0] = FORBID_COMMON_EXTEND_ATTRIBUTE_DELETE_MONITOR_CLASS_NAME;
	    			classNames[1] = FORBID_CUSTOM_EXTEND_ATTRIBUTE_DELETE_MONITOR_CLASS_NAME;
	            	_updateInnerMonitorClassNamesConfiguration(classNames);
	            	_reloadInnerMonitors(classNames);
	            	return;
	    		}
	    		
            	// 11 entries: forbid-custom at index 0 and i = 1, so the ten common assignments
            	// below fill 1 through 10 with the variants loaded now.
            	classNames = new String[1 + defaultInnerMonitorClassNames.length/2];
            	classNames[0] = FORBID_CUSTOM_EXTEND_ATTRIBUTE_DELETE_MONITOR_CLASS_NAME;
            	i = 1;
	    	} else {	// 卸载该监视器，加载默认的自定义扩展属性删除监视器
            	if (isForbidCommonExtendAttributeDeleteEnabled()) {
            		// Disabling while forbid-common stays on: the ten custom defaults, taken from
            		// the upper half of defaultInnerMonitorClassNames at 10 + j, go to 0-9, and
            		// forbid-common goes to index 10.
            		classNames = new String[1 + defaultInnerMonitorClassNames.length/2];
            		for (int j=0 ; j<defaultInnerMonitorClassNames.length/2 ; j++) {
            			classNames[j] = defaultInnerMonitorClassNames[defaultInnerMonitorClassNames.length/2+j];
            		}
            		// As in the common method, the forbid name ends up last, and the next
            		// normalization moves it to the front.
            		classNames[defaultInnerMonitorClassNames.length/2] = FORBID_COMMON_EXTEND_ATTRIBUTE_DELETE_MONITOR_CLASS_NAME;
    	        	_updateInnerMonitorClassNamesConfiguration(classNames);
    	        	_reloadInnerMonitors(classNames);
    	        	return;
            	}
            	
            	// No forbid left: custom defaults fill 0-9 and the common slots follow at 10-19,
            	// the reverse of the default layout, so queryAll asks the custom-slot monitors
            	// first until a later loadMonitors restores common-first order.
            	classNames = new String[defaultInnerMonitorClassNames.length];
	        	for (i=0 ; i<defaultInnerMonitorClassNames.length/2 ; i++) {
	        		// For i = 0 this copies default entry 10, the only-delete-self variant for the
	        		// User stem.
	        		classNames[i] = defaultInnerMonitorClassNames[defaultInnerMonitorClassNames.length/2+i];
	        	}
	    	}

        	// 保留当前的通用扩展属性删除监视器
        	classNames[i++] = isAutoDeleteUserExtendAttributeEnabled() ? 
        			AUTO_DELETE_USER_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME :
        				TRANSFER_USER_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME;
        	// Each common slot keeps its currently loaded variant, read before the reload below
        	// replaces the list; a slot whose auto-delete instance is not loaded gets the transfer
        	// variant, even if neither variant was loaded.
        	classNames[i++] = isAutoDeleteGroupExtendAttributeEnabled() ? 
        			AUTO_DELETE_GROUP_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME :
        				TRANSFER_GROUP_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME;
        	classNames[i++] = isAutoDeleteOrganizationExtendAttributeEnabled() ? 
        			AUTO_DELETE_ORGANIZATION_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME :
        				TRANSFER_ORGANIZATION_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME;
        	classNames[i++] = isAutoDeleteInnerGroupExtendAttributeEnabled() ? 
        			AUTO_DELETE_INNER_GROUP_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME :
        				TRANSFER_INNER_GROUP_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME;
        	classNames[i++] = isAutoDeleteAppSystemExtendAttributeEnabled() ? 
        			AUTO_DELETE_APP_SYSTEM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME :
        				TRANSFER_APP_SYSTEM_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME;
        	classNames[i++] = isAutoDeleteResourceExtendAttributeEnabled() ? 
        			AUTO_DELETE_RESOURCE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME :
        				TRANSFER_RESOURCE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME;
        	classNames[i++] = isAutoDeleteElementExtendAttributeEnabled() ? 
        			AUTO_DELETE_ELEMENT_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME :
        				TRANSFER_ELEMENT_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME;
        	classNames[i++] = isAutoDeleteModuleExtendAttributeEnabled() ? 
        			AUTO_DELETE_MODULE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME :
        				TRANSFER_MODULE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME;
        	classNames[i++] = isAutoDeleteTmplTreeExtendAttributeEnabled() ? 
        			AUTO_DELETE_TMPL_TREE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME :
        				TRANSFER_TMPL_TREE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME;
        	// After the TTNode assignment i has advanced ten times: to 11 in the enable path, to
        	// 20 in the disable path.
        	classNames[i++] = isAutoDeleteTTNodeExtendAttributeEnabled() ? 
        			AUTO_DELETE_TTNODE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME :
        				TRANSFER_TTNODE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME;

        	_updateInnerMonitorClassNamesConfiguration(classNames);
        	_reloadInnerMonitors(classNames);
		}
    }
    
	/**
	 * 是否加载了用户扩展属性自动删除监视器（否则加载的是将其转移到自定义扩展属性上的监视器）
     *
     * @return 是否加载了用户扩展属性自动删除监视器
	 */
	public static boolean isAutoDeleteUserExtendAttributeEnabled() {
    	// Checks the loaded instances for the auto-delete class; false means the transfer variant
    	// is loaded or, after a load failure, neither is.
    	return containsMonitorWithClassName(AUTO_DELETE_USER_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	}
	
	/**
	 * 开启或关闭用户扩展属性自动删除监视器。<br>
	 * 开启时以自动删除监视器替换将用户扩展属性转移到自定义扩展属性上的监视器，关闭时反之。
	 *
	 * @param enableIt true开启;false关闭
	 * @exception IllegalStateException 扩展属性或通用扩展属性已被禁止删除
	 */
	public static void enableAutoDeleteUserExtendAttribute(boolean enableIt) {
    	// Both forbid checks run before the lock is taken and throw IllegalStateException; under
    	// either forbid the user slot is absent from the built-in list, so a swap would have
    	// nothing to replace.
    	if (isForbidExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("extend attribute delete is forbidden, can not enable AutoDeleteUserExtendAttribute...");
    	}
    	if (isForbidCommonExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("common extend attribute delete is forbidden, can not enable AutoDeleteUserExtendAttribute...");
    	}
    	
    	// The state check and the swap run under one lock hold, so two concurrent calls cannot
    	// both see the old state and swap twice.
    	synchronized (ourLock) {
	    	if (enableIt) {	// 开启
	    		if (isAutoDeleteUserExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			// The replacement keeps the user monitor at whatever index it held, index 0 in
	    			// the default layout.
	    			_replaceMonitorByClassName(TRANSFER_USER_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME, AUTO_DELETE_USER_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	} else {	// 关闭
	    		if (!isAutoDeleteUserExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			// Reverse swap back to the transfer variant, taken only when auto-delete is
	    			// actually loaded.
	    			_replaceMonitorByClassName(AUTO_DELETE_USER_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, TRANSFER_USER_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME);
	    		}
	    	}
    	}
	}

	/**
	 * 是否加载了群组扩展属性自动删除监视器（否则加载的是将其转移到自定义扩展属性上的监视器）
     *
     * @return 是否加载了群组扩展属性自动删除监视器
	 */
	public static boolean isAutoDeleteGroupExtendAttributeEnabled() {
    	// Group is slot 1 for the normalizer; its default, entry 1 of
    	// defaultInnerMonitorClassNames, is the transfer variant, so a fresh default load reports
    	// false here.
    	return containsMonitorWithClassName(AUTO_DELETE_GROUP_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	}

	/**
	 * 开启或关闭群组扩展属性自动删除监视器。<br>
	 * 开启时以自动删除监视器替换将群组扩展属性转移到自定义扩展属性上的监视器，关闭时反之。
	 *
	 * @param enableIt true开启;false关闭
	 * @exception IllegalStateException 扩展属性或通用扩展属性已被禁止删除
	 */
	public static void enableAutoDeleteGroupExtendAttribute(boolean enableIt) {
    	if (isForbidExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("extend attribute delete is forbidden, can not enable AutoDeleteGroupExtendAttribute...");
    	}
    	// This toggle is blocked by forbid-common but still works while only forbid-custom is
    	// loaded, since the common slots are then present.
    	if (isForbidCommonExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("common extend attribute delete is forbidden, can not enable AutoDeleteGroupExtendAttribute...");
    	}
    	
    	synchronized (ourLock) {
	    	if (enableIt) {	// 开启
	    		if (isAutoDeleteGroupExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			// Example: under forbid-custom the list is [FORBID_CUSTOM, TRANSFER_USER,
	    			// TRANSFER_GROUP, ...], so the swap rewrites index 2 and leaves the forbid
	    			// monitor at index 0.
	    			_replaceMonitorByClassName(TRANSFER_GROUP_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME, AUTO_DELETE_GROUP_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	} else {	// 关闭
	    		if (!isAutoDeleteGroupExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			// Disabling writes the transfer name back into the same index; no other slot
	    			// changes.
	    			_replaceMonitorByClassName(AUTO_DELETE_GROUP_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, TRANSFER_GROUP_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME);
	    		}
	    	}
    	}
	}
	
	/**
	 * 是否加载了机构扩展属性自动删除监视器（否则加载的是将其转移到自定义扩展属性上的监视器）
     *
     * @return 是否加载了机构扩展属性自动删除监视器
	 */
	public static boolean isAutoDeleteOrganizationExtendAttributeEnabled() {
    	// Organization is slot 2; with both of its variants configured at once the normalizer
    	// resets the slot to the transfer default, so this check then reads false after
    	// loadMonitors.
    	return containsMonitorWithClassName(AUTO_DELETE_ORGANIZATION_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	}
	
	/**
	 * 开启或关闭机构扩展属性自动删除监视器。<br>
	 * 开启时以自动删除监视器替换将机构扩展属性转移到自定义扩展属性上的监视器，关闭时反之。
	 *
	 * @param enableIt true开启;false关闭
	 * @exception IllegalStateException 扩展属性或通用扩展属性已被禁止删除
	 */
	public static void enableAutoDeleteOrganizationExtendAttribute(boolean enableIt) {
    	if (isForbidExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("extend attribute delete is forbidden, can not enable AutoDeleteOrganizationExtendAttribute...");
    	}
    	if (isForbidCommonExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("common extend attribute delete is forbidden, can not enable AutoDeleteOrganizationExtendAttribute...");
    	}
    	
    	synchronized (ourLock) {
	    	if (enableIt) {	// 开启
	    		if (isAutoDeleteOrganizationExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			// After the swap every built-in monitor is a new instance, since the whole
	    			// list is reloaded, not only the organization slot.
	    			_replaceMonitorByClassName(TRANSFER_ORGANIZATION_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME, AUTO_DELETE_ORGANIZATION_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	} else {	// 关闭
	    		if (!isAutoDeleteOrganizationExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			_replaceMonitorByClassName(AUTO_DELETE_ORGANIZATION_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, TRANSFER_ORGANIZATION_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME);
	    		}
	    	}
    	}
	}
	
	/**
	 * 是否加载了内置群组扩展属性自动删除监视器（否则加载的是将其转移到自定义扩展属性上的监视器）
     *
     * @return 是否加载了内置群组扩展属性自动删除监视器
	 */
	public static boolean isAutoDeleteInnerGroupExtendAttributeEnabled() {
    	// Inner group is slot 3; default entry 3 is its transfer variant.
    	return containsMonitorWithClassName(AUTO_DELETE_INNER_GROUP_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	}
	
	/**
	 * 开启或关闭内置群组扩展属性自动删除监视器。<br>
	 * 开启时以自动删除监视器替换将内置群组扩展属性转移到自定义扩展属性上的监视器，关闭时反之。
	 *
	 * @param enableIt true开启;false关闭
	 * @exception IllegalStateException 扩展属性或通用扩展属性已被禁止删除
	 */
	public static void enableAutoDeleteInnerGroupExtendAttribute(boolean enableIt) {
    	if (isForbidExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("extend attribute delete is forbidden, can not enable AutoDeleteInnerGroupExtendAttribute...");
    	}
    	// Forbid-common blocks this toggle because that forbid removes all ten common slots at
    	// once, inner group included.
    	if (isForbidCommonExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("common extend attribute delete is forbidden, can not enable AutoDeleteInnerGroupExtendAttribute...");
    	}
    	
    	synchronized (ourLock) {
	    	if (enableIt) {	// 开启
	    		if (isAutoDeleteInnerGroupExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			// If the transfer monitor for this slot is not loaded, for example because its
	    			// class failed to instantiate, the swap finds no match and the list is stored
	    			// and reloaded without a change of names.
	    			_replaceMonitorByClassName(TRANSFER_INNER_GROUP_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME, AUTO_DELETE_INNER_GROUP_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	} else {	// 关闭
	    		if (!isAutoDeleteInnerGroupExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			_replaceMonitorByClassName(AUTO_DELETE_INNER_GROUP_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, TRANSFER_INNER_GROUP_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME);
	    		}
	    	}
    	}
	}
	
	
	/**
	 * 是否加载了接入系统扩展属性自动删除监视器（否则加载的是将其转移到自定义扩展属性上的监视器）
     *
     * @return 是否加载了接入系统扩展属性自动删除监视器
	 */
	public static boolean isAutoDeleteAppSystemExtendAttributeEnabled() {
    	// App system is slot 4, default entry 4.
    	return containsMonitorWithClassName(AUTO_DELETE_APP_SYSTEM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	}
	
	/**
	 * 开启或关闭接入系统扩展属性自动删除监视器。<br>
	 * 开启时以自动删除监视器替换将接入系统扩展属性转移到自定义扩展属性上的监视器，关闭时反之。
	 *
	 * @param enableIt true开启;false关闭
	 * @exception IllegalStateException 扩展属性或通用扩展属性已被禁止删除
	 */
	public static void enableAutoDeleteAppSystemExtendAttribute(boolean enableIt) {
    	// Both refusals come before any lock and before the state check, so they fire even for a
    	// call that would have been a no-op, such as disabling an auto-delete that is already off.
    	if (isForbidExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("extend attribute delete is forbidden, can not enable AutoDeleteAppSystemExtendAttribute...");
    	}
    	if (isForbidCommonExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("common extend attribute delete is forbidden, can not enable AutoDeleteAppSystemExtendAttribute...");
    	}
    	
    	synchronized (ourLock) {
	    	if (enableIt) {	// 开启
	    		if (isAutoDeleteAppSystemExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			// Enabling affects only common slot 4; custom slot 4 is toggled separately by
	    			// enableAutoDeleteAllOtherAppSystemCustomExtendAttribute.
	    			_replaceMonitorByClassName(TRANSFER_APP_SYSTEM_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME, AUTO_DELETE_APP_SYSTEM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	} else {	// 关闭
	    		if (!isAutoDeleteAppSystemExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			_replaceMonitorByClassName(AUTO_DELETE_APP_SYSTEM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, TRANSFER_APP_SYSTEM_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME);
	    		}
	    	}
    	}
	}
	
	/**
	 * 是否加载了资源扩展属性自动删除监视器（否则加载的是将其转移到自定义扩展属性上的监视器）
     *
     * @return 是否加载了资源扩展属性自动删除监视器
	 */
	public static boolean isAutoDeleteResourceExtendAttributeEnabled() {
    	// Resource is slot 5, default entry 5.
    	return containsMonitorWithClassName(AUTO_DELETE_RESOURCE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	}
	
	/**
	 * 开启或关闭资源扩展属性自动删除监视器。<br>
	 * 开启时以自动删除监视器替换将资源扩展属性转移到自定义扩展属性上的监视器，关闭时反之。
	 *
	 * @param enableIt true开启;false关闭
	 * @exception IllegalStateException 扩展属性或通用扩展属性已被禁止删除
	 */
	public static void enableAutoDeleteResourceExtendAttribute(boolean enableIt) {
    	if (isForbidExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("extend attribute delete is forbidden, can not enable AutoDeleteResourceExtendAttribute...");
    	}
    	if (isForbidCommonExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("common extend attribute delete is forbidden, can not enable AutoDeleteResourceExtendAttribute...");
    	}
    	
    	// The lock is released only after _replaceMonitorByClassName has reloaded the list, so
    	// queryAll waits rather than seeing a list that is cleared or only partly refilled.
    	synchronized (ourLock) {
	    	if (enableIt) {	// 开启
	    		if (isAutoDeleteResourceExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			_replaceMonitorByClassName(TRANSFER_RESOURCE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME, AUTO_DELETE_RESOURCE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	} else {	// 关闭
	    		if (!isAutoDeleteResourceExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			_replaceMonitorByClassName(AUTO_DELETE_RESOURCE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, TRANSFER_RESOURCE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME);
	    		}
	    	}
    	}
	}

	/**
	 * 是否加载了功能要素扩展属性自动删除监视器（否则加载的是将其转移到自定义扩展属性上的监视器）
     *
     * @return 是否加载了功能要素扩展属性自动删除监视器
	 */
	public static boolean isAutoDeleteElementExtendAttributeEnabled() {
    	// Element is slot 6, default entry 6.
    	return containsMonitorWithClassName(AUTO_DELETE_ELEMENT_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	}
	
	/**
	 * 开启或关闭功能要素扩展属性自动删除监视器。<br>
	 * 开启时以自动删除监视器替换将功能要素扩展属性转移到自定义扩展属性上的监视器，关闭时反之。
	 *
	 * @param enableIt true开启;false关闭
	 * @exception IllegalStateException 扩展属性或通用扩展属性已被禁止删除
	 */
	public static void enableAutoDeleteElementExtendAttribute(boolean enableIt) {
    	if (isForbidExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("extend attribute delete is forbidden, can not enable AutoDeleteResourceExtendAttribute...");
    	}
    	if (isForbidCommonExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("common extend attribute delete is forbidden, can not enable AutoDeleteResourceExtendAttribute...");
    	}
    	
    	synchronized (ourLock) {
	    	if (enableIt) {	// 开启
	    		if (isAutoDeleteElementExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			// Enabling moves slot 6 from the transfer name to the auto-delete name; a
	    			// following loadMonitors keeps that choice because the stored configuration
	    			// was rewritten with it.
	    			_replaceMonitorByClassName(TRANSFER_ELEMENT_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME, AUTO_DELETE_ELEMENT_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	} else {	// 关闭
	    		if (!isAutoDeleteElementExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			_replaceMonitorByClassName(AUTO_DELETE_ELEMENT_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, TRANSFER_ELEMENT_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME);
	    		}
	    	}
    	}
	}

	/**
	 * 是否加载了功能模块扩展属性自动删除监视器（否则加载的是将其转移到自定义扩展属性上的监视器）
     *
     * @return 是否加载了功能模块扩展属性自动删除监视器
	 */
	public static boolean isAutoDeleteModuleExtendAttributeEnabled() {
    	// Module is slot 7, default entry 7.
    	return containsMonitorWithClassName(AUTO_DELETE_MODULE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	}
	
	/**
	 * 开启或关闭功能模块扩展属性自动删除监视器。<br>
	 * 开启时以自动删除监视器替换将功能模块扩展属性转移到自定义扩展属性上的监视器，关闭时反之。
	 *
	 * @param enableIt true开启;false关闭
	 * @exception IllegalStateException 扩展属性或通用扩展属性已被禁止删除
	 */
	public static void enableAutoDeleteModuleExtendAttribute(boolean enableIt) {
    	if (isForbidExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("extend attribute delete is forbidden, can not enable AutoDeleteModuleExtendAttribute...");
    	}
    	if (isForbidCommonExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("common extend attribute delete is forbidden, can not enable AutoDeleteModuleExtendAttribute...");
    	}
    	
    	synchronized (ourLock) {
	    	if (enableIt) {	// 开启
	    		if (isAutoDeleteModuleExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			// Calling with true twice does nothing the second time: that call sees the
	    			// auto-delete instance and returns before any rewrite.
	    			_replaceMonitorByClassName(TRANSFER_MODULE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME, AUTO_DELETE_MODULE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	} else {	// 关闭
	    		if (!isAutoDeleteModuleExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			// Disabling after enableForbidExtendAttributeDelete(false) is a no-op, because
	    			// that reset already put every common slot back on its transfer default.
	    			_replaceMonitorByClassName(AUTO_DELETE_MODULE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, TRANSFER_MODULE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME);
	    		}
	    	}
    	}
	}

	/**
	 * 是否加载了功能模版扩展属性自动删除监视器（否则加载的是将其转移到自定义扩展属性上的监视器）
     *
     * @return 是否加载了功能模版扩展属性自动删除监视器
	 */
	public static boolean isAutoDeleteTmplTreeExtendAttributeEnabled() {
    	// Tmpl tree is slot 8, default entry 8.
    	return containsMonitorWithClassName(AUTO_DELETE_TMPL_TREE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	}
	
	/**
	 * 开启或关闭功能模版扩展属性自动删除监视器。<br>
	 * 开启时以自动删除监视器替换将功能模版扩展属性转移到自定义扩展属性上的监视器，关闭时反之。
	 *
	 * @param enableIt true开启;false关闭
	 * @exception IllegalStateException 扩展属性或通用扩展属性已被禁止删除
	 */
	public static void enableAutoDeleteTmplTreeExtendAttribute(boolean enableIt) {
    	if (isForbidExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("extend attribute delete is forbidden, can not enable AutoDeleteTmplTreeExtendAttribute...");
    	}
    	if (isForbidCommonExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("common extend attribute delete is forbidden, can not enable AutoDeleteTmplTreeExtendAttribute...");
    	}
    	
    	synchronized (ourLock) {
	    	if (enableIt) {	// 开启
	    		if (isAutoDeleteTmplTreeExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			// The swap replaces by name, so the result is the same whichever layout is
	    			// current, the default one or the one with forbid-custom first.
	    			_replaceMonitorByClassName(TRANSFER_TMPL_TREE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME, AUTO_DELETE_TMPL_TREE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	} else {	// 关闭
	    		if (!isAutoDeleteTmplTreeExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			_replaceMonitorByClassName(AUTO_DELETE_TMPL_TREE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, TRANSFER_TMPL_TREE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME);
	    		}
	    	}
    	}
	}

	/**
	 * 是否加载了功能点扩展属性自动删除监视器（否则加载的是将其转移到自定义扩展属性上的监视器）
     *
     * @return 是否加载了功能点扩展属性自动删除监视器
	 */
	public static boolean isAutoDeleteTTNodeExtendAttributeEnabled() {
    	// TTNode is slot 9, the last common slot and default entry 9.
    	return containsMonitorWithClassName(AUTO_DELETE_TTNODE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	}
	
	/**
	 * 开启或关闭功能点扩展属性自动删除监视器。<br>
	 * 开启时以自动删除监视器替换将功能点扩展属性转移到自定义扩展属性上的监视器，关闭时反之。
	 *
	 * @param enableIt true开启;false关闭
	 * @exception IllegalStateException 扩展属性或通用扩展属性已被禁止删除
	 */
	public static void enableAutoDeleteTTNodeExtendAttribute(boolean enableIt) {
    	if (isForbidExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("extend attribute delete is forbidden, can not enable AutoDeleteTTNodeExtendAttribute...");
    	}
    	if (isForbidCommonExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("common extend attribute delete is forbidden, can not enable AutoDeleteTTNodeExtendAttribute...");
    	}
    	
    	synchronized (ourLock) {
	    	if (enableIt) {	// 开启
	    		if (isAutoDeleteTTNodeExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			// After this swap the last common position holds the auto-delete variant; in
	    			// the default layout that is index 9, right before the custom slots.
	    			_replaceMonitorByClassName(TRANSFER_TTNODE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME, AUTO_DELETE_TTNODE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	} else {	// 关闭
	    		if (!isAutoDeleteTTNodeExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			_replaceMonitorByClassName(AUTO_DELETE_TTNODE_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, TRANSFER_TTNODE_EXTEND_ATTRIBUTE_TO_CUSTOM_MONITOR_CLASS_NAME);
	    		}
	    	}
    	}
	}
	
	/**
	 * 是否加载了用户自定义扩展属性连带删除其它所有相关用户扩展属性数据的监视器。
     *
     * @return 是否加载了该监视器
	 */
	public static boolean isAutoDeleteAllOtherUserCustomExtendAttributeEnabled() {
    	// Custom user is custom slot 0, whose default is entry 10 of
    	// defaultInnerMonitorClassNames, the only-delete-self variant; a default load therefore
    	// reports false.
    	return containsMonitorWithClassName(AUTO_DELETE_ALL_OTHER_USER_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	}
	
	/**
	 * 开启或关闭用户自定义扩展属性连带删除其它所有相关用户扩展属性数据的监视器。<br>
	 * 开启时以该监视器替换仅删除自身自定义扩展属性的监视器，关闭时反之。
	 *
	 * @param enableIt true开启;false关闭
	 * @exception IllegalStateException 扩展属性或自定义扩展属性已被禁止删除
	 */
	public static void enableAutoDeleteAllOtherUserCustomExtendAttribute(boolean enableIt) {
    	// Guarded by the whole-feature forbid and by forbid-custom, not by forbid-common: while
    	// only common deletes are forbidden the custom slots are still loaded and can be swapped.
    	if (isForbidExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("extend attribute delete is forbidden, can not enable AutoDeleteAllOtherUserCustomExtendAttribute...");
    	}
    	if (isForbidCustomExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("custom extend attribute delete is forbidden, can not enable AutoDeleteAllOtherUserCustomExtendAttribute...");
    	}
    	
    	synchronized (ourLock) {
	    	if (enableIt) {	// 开启
	    		if (isAutoDeleteAllOtherUserCustomExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			// Example: in the default layout the only-delete-self user monitor sits at
	    			// index 10, so the auto-delete-all-other variant takes index 10 and is still
	    			// asked right after the ten common monitors.
	    			_replaceMonitorByClassName(ONLY_DELETE_USER_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, 
	    					AUTO_DELETE_ALL_OTHER_USER_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	} else {	// 关闭
	    		if (!isAutoDeleteAllOtherUserCustomExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			// Disabling swaps back at the same index; both directions rewrite the stored
	    			// configuration before reloading.
	    			_replaceMonitorByClassName(AUTO_DELETE_ALL_OTHER_USER_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, 
	    					ONLY_DELETE_USER_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	}
    	}
	}
	
	/**
	 * 是否加载了群组自定义扩展属性连带删除其它所有相关群组扩展属性数据的监视器。
     *
     * @return 是否加载了该监视器
	 */
	public static boolean isAutoDeleteAllOtherGroupCustomExtendAttributeEnabled() {
    	// Custom slot 1, default entry 11.
    	return containsMonitorWithClassName(AUTO_DELETE_ALL_OTHER_GROUP_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	}
	
	/**
	 * 开启或关闭群组自定义扩展属性连带删除其它所有相关群组扩展属性数据的监视器。<br>
	 * 开启时以该监视器替换仅删除自身自定义扩展属性的监视器，关闭时反之。
	 *
	 * @param enableIt true开启;false关闭
	 * @exception IllegalStateException 扩展属性或自定义扩展属性已被禁止删除
	 */
	public static void enableAutoDeleteAllOtherGroupCustomExtendAttribute(boolean enableIt) {
    	if (isForbidExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("extend attribute delete is forbidden, can not enable AutoDeleteAllOtherGroupCustomExtendAttribute...");
    	}
    	// Refused with forbid-custom loaded because the list then has no custom slot to swap;
    	// forbid-common alone does not stop it.
    	if (isForbidCustomExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("custom extend attribute delete is forbidden, can not enable AutoDeleteAllOtherGroupCustomExtendAttribute...");
    	}
    	
    	synchronized (ourLock) {
	    	if (enableIt) {	// 开启
	    		if (isAutoDeleteAllOtherGroupCustomExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			// Under forbid-common the list is [FORBID_COMMON, ONLY_DELETE_USER_SELF,
	    			// ONLY_DELETE_GROUP_SELF, ...], so this swap rewrites index 2.
	    			_replaceMonitorByClassName(ONLY_DELETE_GROUP_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, 
	    					AUTO_DELETE_ALL_OTHER_GROUP_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	} else {	// 关闭
	    		if (!isAutoDeleteAllOtherGroupCustomExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			_replaceMonitorByClassName(AUTO_DELETE_ALL_OTHER_GROUP_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, 
	    					ONLY_DELETE_GROUP_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	}
    	}
	}
	
	/**
	 * 是否加载了机构自定义扩展属性连带删除其它所有相关机构扩展属性数据的监视器。
     *
     * @return 是否加载了该监视器
	 */
	public static boolean isAutoDeleteAllOtherOrganizationCustomExtendAttributeEnabled() {
    	// Custom slot 2, default entry 12.
    	return containsMonitorWithClassName(AUTO_DELETE_ALL_OTHER_ORGANIZATION_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	}
	
	/**
	 * 开启或关闭机构自定义扩展属性连带删除其它所有相关机构扩展属性数据的监视器。<br>
	 * 开启时以该监视器替换仅删除自身自定义扩展属性的监视器，关闭时反之。
	 *
	 * @param enableIt true开启;false关闭
	 * @exception IllegalStateException 扩展属性或自定义扩展属性已被禁止删除
	 */
	public static void enableAutoDeleteAllOtherOrganizationCustomExtendAttribute(boolean enableIt) {
    	if (isForbidExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("extend attribute delete is forbidden, can not enable AutoDeleteAllOtherOrganizationCustomExtendAttribute...");
    	}
    	if (isForbidCustomExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("custom extend attribute delete is forbidden, can not enable AutoDeleteAllOtherOrganizationCustomExtendAttribute...");
    	}
    	
    	// The state check reads the loaded list inside the lock, so a loadMonitors already running
    	// finishes before this call decides.
    	synchronized (ourLock) {
	    	if (enableIt) {	// 开启
	    		if (isAutoDeleteAllOtherOrganizationCustomExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			_replaceMonitorByClassName(ONLY_DELETE_ORGANIZATION_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, 
	    					AUTO_DELETE_ALL_OTHER_ORGANIZATION_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	} else {	// 关闭
	    		if (!isAutoDeleteAllOtherOrganizationCustomExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			_replaceMonitorByClassName(AUTO_DELETE_ALL_OTHER_ORGANIZATION_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, 
	    					ONLY_DELETE_ORGANIZATION_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	}
    	}
	}
	
	/**
	 * 是否加载了内置群组自定义扩展属性连带删除其它所有相关内置群组扩展属性数据的监视器。
     *
     * @return 是否加载了该监视器
	 */
	public static boolean isAutoDeleteAllOtherInnerGroupCustomExtendAttributeEnabled() {
    	// Custom slot 3, default entry 13.
    	return containsMonitorWithClassName(AUTO_DELETE_ALL_OTHER_INNER_GROUP_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	}
	
	/**
	 * 开启或关闭内置群组自定义扩展属性连带删除其它所有相关内置群组扩展属性数据的监视器。<br>
	 * 开启时以该监视器替换仅删除自身自定义扩展属性的监视器，关闭时反之。
	 *
	 * @param enableIt true开启;false关闭
	 * @exception IllegalStateException 扩展属性或自定义扩展属性已被禁止删除
	 */
	public static void enableAutoDeleteAllOtherInnerGroupCustomExtendAttribute(boolean enableIt) {
    	if (isForbidExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("extend attribute delete is forbidden, can not enable AutoDeleteAllOtherInnerGroupCustomExtendAttribute...");
    	}
    	if (isForbidCustomExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("custom extend attribute delete is forbidden, can not enable AutoDeleteAllOtherInnerGroupCustomExtendAttribute...");
    	}
    	
    	synchronized (ourLock) {
	    	if (enableIt) {	// 开启
	    		if (isAutoDeleteAllOtherInnerGroupCustomExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			// Swaps only the inner-group custom slot; common slot 3 is toggled separately
	    			// and can hold either of its variants independently.
	    			_replaceMonitorByClassName(ONLY_DELETE_INNER_GROUP_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, 
	    					AUTO_DELETE_ALL_OTHER_INNER_GROUP_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	} else {	// 关闭
	    		if (!isAutoDeleteAllOtherInnerGroupCustomExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			_replaceMonitorByClassName(AUTO_DELETE_ALL_OTHER_INNER_GROUP_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, 
	    					ONLY_DELETE_INNER_GROUP_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	}
    	}
	}
	
	/**
	 * 是否加载了接入系统自定义扩展属性连带删除其它所有相关接入系统扩展属性数据的监视器。
     *
     * @return 是否加载了该监视器
	 */
	public static boolean isAutoDeleteAllOtherAppSystemCustomExtendAttributeEnabled() {
    	// Custom slot 4, default entry 14.
    	return containsMonitorWithClassName(AUTO_DELETE_ALL_OTHER_APP_SYSTEM_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	}
	
	/**
	 * 开启或关闭接入系统自定义扩展属性连带删除其它所有相关接入系统扩展属性数据的监视器。<br>
	 * 开启时以该监视器替换仅删除自身自定义扩展属性的监视器，关闭时反之。
	 *
	 * @param enableIt true开启;false关闭
	 * @exception IllegalStateException 扩展属性或自定义扩展属性已被禁止删除
	 */
	public static void enableAutoDeleteAllOtherAppSystemCustomExtendAttribute(boolean enableIt) {
    	// Both guards run outside the lock and before the no-op check, so a call that would change
    	// nothing still throws while a forbid is loaded.
    	if (isForbidExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("extend attribute delete is forbidden, can not enable AutoDeleteAllOtherAppSystemCustomExtendAttribute...");
    	}
    	if (isForbidCustomExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("custom extend attribute delete is forbidden, can not enable AutoDeleteAllOtherAppSystemCustomExtendAttribute...");
    	}
    	
    	synchronized (ourLock) {
	    	if (enableIt) {	// 开启
	    		if (isAutoDeleteAllOtherAppSystemCustomExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			_replaceMonitorByClassName(ONLY_DELETE_APP_SYSTEM_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, 
	    					AUTO_DELETE_ALL_OTHER_APP_SYSTEM_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	} else {	// 关闭
	    		if (!isAutoDeleteAllOtherAppSystemCustomExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			_replaceMonitorByClassName(AUTO_DELETE_ALL_OTHER_APP_SYSTEM_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, 
	    					ONLY_DELETE_APP_SYSTEM_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	}
    	}
	}
	
	/**
	 * 是否加载了资源自定义扩展属性连带删除其它所有相关资源扩展属性数据的监视器。
     *
     * @return 是否加载了该监视器
	 */
	public static boolean isAutoDeleteAllOtherResourceCustomExtendAttributeEnabled() {
    	// Custom slot 5, default entry 15.
    	return containsMonitorWithClassName(AUTO_DELETE_ALL_OTHER_RESOURCE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	}
	
	/**
	 * 开启或关闭资源自定义扩展属性连带删除其它所有相关资源扩展属性数据的监视器。<br>
	 * 开启时以该监视器替换仅删除自身自定义扩展属性的监视器，关闭时反之。
	 *
	 * @param enableIt true开启;false关闭
	 * @exception IllegalStateException 扩展属性或自定义扩展属性已被禁止删除
	 */
	public static void enableAutoDeleteAllOtherResourceCustomExtendAttribute(boolean enableIt) {
    	if (isForbidExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("extend attribute delete is forbidden, can not enable AutoDeleteAllOtherResourceCustomExtendAttribute...");
    	}
    	if (isForbidCustomExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("custom extend attribute delete is forbidden, can not enable AutoDeleteAllOtherResourceCustomExtendAttribute...");
    	}
    	
    	synchronized (ourLock) {
	    	if (enableIt) {	// 开启
	    		if (isAutoDeleteAllOtherResourceCustomExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			// The reload that follows the swap re-instantiates all built-in monitors,
	    			// including the common ones this call does not change.
	    			_replaceMonitorByClassName(ONLY_DELETE_RESOURCE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, 
	    					AUTO_DELETE_ALL_OTHER_RESOURCE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	} else {	// 关闭
	    		if (!isAutoDeleteAllOtherResourceCustomExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			_replaceMonitorByClassName(AUTO_DELETE_ALL_OTHER_RESOURCE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, 
	    					ONLY_DELETE_RESOURCE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	}
    	}
	}
	
	/**
	 * 是否加载了功能要素自定义扩展属性连带删除其它所有相关功能要素扩展属性数据的监视器。
     *
     * @return 是否加载了该监视器
	 */
	public static boolean isAutoDeleteAllOtherElementCustomExtendAttributeEnabled() {
    	// Custom slot 6, default entry 16.
    	return containsMonitorWithClassName(AUTO_DELETE_ALL_OTHER_ELEMENT_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	}
	
	/**
	 * 开启或关闭功能要素自定义扩展属性连带删除其它所有相关功能要素扩展属性数据的监视器。<br>
	 * 开启时以该监视器替换仅删除自身自定义扩展属性的监视器，关闭时反之。
	 *
	 * @param enableIt true开启;false关闭
	 * @exception IllegalStateException 扩展属性或自定义扩展属性已被禁止删除
	 */
	public static void enableAutoDeleteAllOtherElementCustomExtendAttribute(boolean enableIt) {
    	if (isForbidExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("extend attribute delete is forbidden, can not enable AutoDeleteAllOtherElementCustomExtendAttribute...");
    	}
    	if (isForbidCustomExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("custom extend attribute delete is forbidden, can not enable AutoDeleteAllOtherElementCustomExtendAttribute...");
    	}
    	
    	synchronized (ourLock) {
	    	if (enableIt) {	// 开启
	    		if (isAutoDeleteAllOtherElementCustomExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			// The choice survives later enableForbidCommonExtendAttributeDelete calls,
	    			// which read this slot's loaded variant when they rebuild the list.
	    			_replaceMonitorByClassName(ONLY_DELETE_ELEMENT_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, 
	    					AUTO_DELETE_ALL_OTHER_ELEMENT_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	} else {	// 关闭
	    		if (!isAutoDeleteAllOtherElementCustomExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			_replaceMonitorByClassName(AUTO_DELETE_ALL_OTHER_ELEMENT_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, 
	    					ONLY_DELETE_ELEMENT_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	}
    	}
	}
	
	/**
	 * 是否加载了功能模块自定义扩展属性连带删除其它所有相关功能模块扩展属性数据的监视器。
     *
     * @return 是否加载了该监视器
	 */
	public static boolean isAutoDeleteAllOtherModuleCustomExtendAttributeEnabled() {
    	// Custom slot 7, default entry 17.
    	return containsMonitorWithClassName(AUTO_DELETE_ALL_OTHER_MODULE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	}
	
	/**
	 * 开启或关闭功能模块自定义扩展属性连带删除其它所有相关功能模块扩展属性数据的监视器。<br>
	 * 开启时以该监视器替换仅删除自身自定义扩展属性的监视器，关闭时反之。
	 *
	 * @param enableIt true开启;false关闭
	 * @exception IllegalStateException 扩展属性或自定义扩展属性已被禁止删除
	 */
	public static void enableAutoDeleteAllOtherModuleCustomExtendAttribute(boolean enableIt) {
    	if (isForbidExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("extend attribute delete is forbidden, can not enable AutoDeleteAllOtherModuleCustomExtendAttribute...");
    	}
    	if (isForbidCustomExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("custom extend attribute delete is forbidden, can not enable AutoDeleteAllOtherModuleCustomExtendAttribute...");
    	}
    	
    	synchronized (ourLock) {
	    	if (enableIt) {	// 开启
	    		if (isAutoDeleteAllOtherModuleCustomExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			// The choice does not survive enableForbidExtendAttributeDelete(false), which
	    			// resets every slot to the defaults and puts this slot back on
	    			// only-delete-self.
	    			_replaceMonitorByClassName(ONLY_DELETE_MODULE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, 
	    					AUTO_DELETE_ALL_OTHER_MODULE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	} else {	// 关闭
	    		if (!isAutoDeleteAllOtherModuleCustomExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			_replaceMonitorByClassName(AUTO_DELETE_ALL_OTHER_MODULE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, 
	    					ONLY_DELETE_MODULE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	}
    	}
	}
	
	/**
	 * 是否加载了功能模版自定义扩展属性连带删除其它所有相关功能模版扩展属性数据的监视器。
     *
     * @return 是否加载了该监视器
	 */
	public static boolean isAutoDeleteAllOtherTmplTreeCustomExtendAttributeEnabled() {
    	// Custom slot 8, default entry 18.
    	return containsMonitorWithClassName(AUTO_DELETE_ALL_OTHER_TMPL_TREE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	}
	
	/**
	 * 开启或关闭功能模版自定义扩展属性连带删除其它所有相关功能模版扩展属性数据的监视器。<br>
	 * 开启时以该监视器替换仅删除自身自定义扩展属性的监视器，关闭时反之。
	 *
	 * @param enableIt true开启;false关闭
	 * @exception IllegalStateException 扩展属性或自定义扩展属性已被禁止删除
	 */
	public static void enableAutoDeleteAllOtherTmplTreeCustomExtendAttribute(boolean enableIt) {
    	if (isForbidExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("extend attribute delete is forbidden, can not enable AutoDeleteAllOtherTmplTreeCustomExtendAttribute...");
    	}
    	if (isForbidCustomExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("custom extend attribute delete is forbidden, can not enable AutoDeleteAllOtherTmplTreeCustomExtendAttribute...");
    	}
    	
    	synchronized (ourLock) {
	    	if (enableIt) {	// 开启
	    		if (isAutoDeleteAllOtherTmplTreeCustomExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			// The choice is lost if forbid-custom is later enabled and disabled again,
	    			// because disabling rebuilds the custom slots from the defaults.
	    			_replaceMonitorByClassName(ONLY_DELETE_TMPL_TREE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, 
	    					AUTO_DELETE_ALL_OTHER_TMPL_TREE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	} else {	// 关闭
	    		if (!isAutoDeleteAllOtherTmplTreeCustomExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			_replaceMonitorByClassName(AUTO_DELETE_ALL_OTHER_TMPL_TREE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, 
	    					ONLY_DELETE_TMPL_TREE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	}
    	}
	}
	
	/**
	 * 是否加载了功能点自定义扩展属性连带删除其它所有相关功能点扩展属性数据的监视器。
     *
     * @return 是否加载了该监视器
	 */
	public static boolean isAutoDeleteAllOtherTTNodeCustomExtendAttributeEnabled() {
    	// Custom slot 9, default entry 19, the last entry of defaultInnerMonitorClassNames.
    	return containsMonitorWithClassName(AUTO_DELETE_ALL_OTHER_TTNODE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	}
	
	/**
	 * 开启或关闭功能点自定义扩展属性连带删除其它所有相关功能点扩展属性数据的监视器。<br>
	 * 开启时以该监视器替换仅删除自身自定义扩展属性的监视器，关闭时反之。
	 *
	 * @param enableIt true开启;false关闭
	 * @exception IllegalStateException 扩展属性或自定义扩展属性已被禁止删除
	 */
	public static void enableAutoDeleteAllOtherTTNodeCustomExtendAttribute(boolean enableIt) {
    	if (isForbidExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("extend attribute delete is forbidden, can not enable AutoDeleteAllOtherTTNodeCustomExtendAttribute...");
    	}
    	if (isForbidCustomExtendAttributeDeleteEnabled()) {
    		throw new IllegalStateException("custom extend attribute delete is forbidden, can not enable AutoDeleteAllOtherTTNodeCustomExtendAttribute...");
    	}
    	
    	synchronized (ourLock) {
	    	if (enableIt) {	// 开启
	    		if (isAutoDeleteAllOtherTTNodeCustomExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			// In the default layout this is index 19, the last built-in monitor, so it is
	    			// the final inner monitor queryAll asks before the third-party ones.
	    			_replaceMonitorByClassName(ONLY_DELETE_TTNODE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, 
	    					AUTO_DELETE_ALL_OTHER_TTNODE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	} else {	// 关闭
	    		if (!isAutoDeleteAllOtherTTNodeCustomExtendAttributeEnabled()) {
	    			return;
	    		} else {
	    			_replaceMonitorByClassName(AUTO_DELETE_ALL_OTHER_TTNODE_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME, 
	    					ONLY_DELETE_TTNODE_SELF_CUSTOM_EXTEND_ATTRIBUTE_MONITOR_CLASS_NAME);
	    		}
	    	}
    	}
	}	
    	
	/**
	 * 在删除扩展属性{@code extAttrBeDeleted}之前，查询所有的监视器
	 *
	 * @param       extAttrBeDeleted 被删除的扩展属性
	 * @exception    ExtendAttributeException 删除扩展属性的时候产生的异常
	 */
	public abstract void queryBeforeDeleting(IExtendAttribute extAttrBeDeleted) throws ExtendAttributeException;

	/**
	 * 取得监视器的描述
	 *
	 * @return 监视器的描述
	 */
	public abstract String getDesc();

    /**
     * Subclasses are created through Class.newInstance, which needs an accessible no-argument
     * constructor on each concrete subclass; this protected one serves as their super call.
     */
    protected ExtendAttributeDeleteMonitor() {
    }
}
