/*
 * Lazily creates the single factory that hands out IPermsCheckHelper instances, used to decide
 * whether a user may act on a permission object. The concrete subclass is named by the
 * PermsHelpersFactory.className property and falls back to the database implementation.
 * getInstance calls init under INIT_LOCK only while FACTORY is still null. If creation fails, the
 * error is only logged, so getInstance returns null and the next call tries again.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.util.ClassUtils;

import org.apache.log4j.Logger;

/**
 * PermsHelpersFactory.java
 * 
 * 权限助手工厂，可以得到一个权限助手类，用于判断用户是否有对某个权限对象的操作权限。
 */
public abstract class PermsHelpersFactory
{
    private static Logger LOG = Logger
            .getLogger(PermsHelpersFactory.class.getName());

    /**
     * 权限助手工厂实例
     */
    private static volatile PermsHelpersFactory FACTORY;

    private static final Object INIT_LOCK = new Object();

    /**
     * 初始化
     *  
     */
    private static void init()
    {
        String className = "com.renrirex.epass2.authorization.database.DBPermsHelpersFactory";
        // The licence check runs before any factory class is resolved, on every attempt to
        // initialize.
        EpassGlobals.checkEpassLicense();
        if (LOG.isInfoEnabled())
            LOG.info("Check Liscense finished, begin to initialize the factory!");
        //By default the database implementation is used
        String factoryProp = EpassGlobals
                .getEpassProperty("PermsHelpersFactory.className");
        // A configured class name replaces the default; when the property is absent the database
        // factory is used.
        if (factoryProp != null)
        {
            className = factoryProp;
        }
        try
        {
            Class clazz = ClassUtils.forName(className);
            // Reflection needs a no-argument constructor that is accessible on the configured
            // subclass, and that class must extend this one or the cast fails.
            FACTORY = (PermsHelpersFactory) clazz.newInstance();
            if (LOG.isInfoEnabled())
                LOG.info("Succeed in initializing the perms helpers factory in server arch");
        }
        catch (Throwable e)
        {
            // Every Throwable is caught here, so FACTORY is left null rather than an exception
            // reaching the caller.
            LOG.fatal("error in creating PermsHelperFactory!" + e.getMessage(),
                    e);
        }
    }

    /**
     * 得到工厂实例
     * 
     * @return PermsHelpersFactory
     */
    public static PermsHelpersFactory getInstance()
    {
        if (FACTORY == null)
        {
            synchronized (INIT_LOCK)
            {
                // The second check inside the lock stops a thread that waited on INIT_LOCK from
                // building another factory after the first thread has set FACTORY.
                if (FACTORY == null)
                {
                    init();
                }
            }
        }
        return FACTORY;
    }

    /**
     * 受保护的构造函数
     */
    protected PermsHelpersFactory()
    {
    }

    /**
     * 得到权限助手接口
     * 
     * @return IPermsCheckHelper
     */
    public abstract IPermsCheckHelper getCheckHelper();
}
