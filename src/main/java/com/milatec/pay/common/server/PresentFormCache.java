/*
 * Holds one static HashMap that all code in the process shares.
 */
package com.milatec.pay.common.server;

import java.util.HashMap;
import java.util.Map;

/**
 * 表示层的缓存
 */
public class PresentFormCache {

	public static Map cacheMap = new HashMap();

}
