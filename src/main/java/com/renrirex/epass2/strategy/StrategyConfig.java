/*
 * Wraps one strategy's configuration element by passing it unchanged to the inherited constructor.
 */
package com.renrirex.epass2.strategy;

import com.renrirex.epass2.util.ReflectionConfig;

import org.jdom.Element;

public final class StrategyConfig extends ReflectionConfig {

	public StrategyConfig(Element p_elem) {
        super(p_elem);
    }
}
