package com.milatec.pay.common.bs;

import java.util.HashMap;
import java.util.Map;

import org.hibernate.cfg.Configuration;

/**
 * Reads the table a Hibernate class is mapped on from the class's own mapping file on the
 * classpath (mappingfiles/pay/PayVoucher.hbm.xml for mappingfiles.pay.PayVoucher).
 */
public class HibernateConfigurationHelper {

	private static final Map tableNames = new HashMap();

	/**
	 * The mapped table name, e.g. pay_voucher for mappingfiles.pay.PayVoucher. Each class's
	 * mapping is read once; a class without a mapping file throws Hibernate's MappingException.
	 */
	public static synchronized String getTableName(Class clazz) {
		String tableName = (String) tableNames.get(clazz);
		if (tableName == null) {
			Configuration configuration = new Configuration();
			configuration.addClass(clazz);
			configuration.buildMappings();
			tableName = configuration.getClassMapping(clazz.getName()).getTable().getName();
			tableNames.put(clazz, tableName);
		}
		return tableName;
	}
}
