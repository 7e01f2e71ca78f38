/*
 * Marks observer helpers as listeners by supplying fixed English and Chinese type names.
 */
package com.renrirex.epass2.listener;

import com.renrirex.epass2.observer.ObserverUtil;

public abstract class ListenerUtil extends ObserverUtil {

	public String getTypeEnglishName() {
		return "listener";
	}
	public String getTypeChineseName() {
		return "侦听器";
	}

}
