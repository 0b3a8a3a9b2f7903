/*
 * Holds lookup caches as public static HashMap fields that any code in the same class loader can
 * read and change; entries stay until some caller removes them, and filling and clearing them is
 * left to the callers.
 */
package com.milatec.pay.common.util;

import java.util.HashMap;
import java.util.Map;

public class UICache {
	public static Map en_list = new HashMap();
	public static Map cacheMatchCb = new HashMap();;
	public static Map cacheBilltype2Coa = new HashMap();;
	public static Map cacheRefundMoney = new HashMap();;
	public static Map cacheDircetBAP = new HashMap(); // 费用控制
	public static Map cachePM = new HashMap(); // 计划审核控审控制
	public static Map cacheParam = new HashMap(); // 实拨定额控制
	public static Map cacheSaveBal = new HashMap(); // 零余额处理按钮控制
	public static Map CACHE_CARRYFORWARD_DEFAULT = new HashMap(); // 结转上年默认控制
	public static Map cacheSalaryBap = new HashMap();;;
	
}
