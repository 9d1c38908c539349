/*
 * Keeps one static Ioc container; get() throws IllegalStateException until setIoc has stored a
 * non-null one.
 */
package io.v.nutz.base.utils;

import org.nutz.ioc.Ioc;

public class AppIocUtil {
	private static Ioc ioc;

	public static void setIoc(Ioc ioc) {
		AppIocUtil.ioc = ioc;
	}

	public static Ioc get() {
		if (ioc == null) {
			throw new IllegalStateException("Ioc not initialized yet!");
		}
		return ioc;
	}
}
