/*
 * Holds one task's parameters, built either from its XML element or from another ReflectionConfig.
 */
package com.renrirex.epass2.timertask;

import com.renrirex.epass2.util.ReflectionConfig;

import org.jdom.Element;

/**
 * <p>Title: TimerTaskConfig</p>
 * <p>Description:Timer配置节读取定义类 </p>
 *
 * @dependency com.renrirex.epass2.util.ReflectionConfig
 */
public class TimerTaskConfig extends ReflectionConfig {

    public TimerTaskConfig(Element elem) {
        super(elem);
    }

    public TimerTaskConfig(ReflectionConfig config) {
        super(config);
    }
}
