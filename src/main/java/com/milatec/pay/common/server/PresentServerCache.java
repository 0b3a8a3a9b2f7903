/*
 * Holds process-wide caches as public static fields: ten HashMaps and one ArrayList, created when
 * the class loads and shared by every caller. They are raw types, so the class fixes no key or
 * value types, and nothing here fills, clears or locks them.
 */
package com.milatec.pay.common.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主控端的缓存
 */
public class PresentServerCache {

	public static Map cacheMap = new HashMap();

	public static Map cacheElement = new HashMap();

	public static Map cacheBudget = new HashMap();

	public static Map cacheBac = new HashMap();

	public static Map cachePayeeAccount = new HashMap();

	// 代码表
	public static Map cacheSalaryCode = new HashMap();

	// 工资表缓存用专用map
	public static Map cacheSalaryElement = new HashMap();

	// 查询 缓存信息
	public static Map cacheQuery = new HashMap();

	// 工资对应银行账户缓存
	public static Map cacheSalaryBap = new HashMap();

	// 模块的实例记录 cacheModuleStatus
	public static Map cacheModuleStatus = new HashMap();

	// 工资的磨合元素
	public static List cacheSalaryRewritingEle = new ArrayList();

}
