/*
 * Gives typed static access to the pay module's service objects, all held in one Spring bean
 * factory obtained from BeanFactoryUtil for "pay-local.xml". Each public getter passes a fixed
 * bean name to getServerBean and casts the result to the interface it returns. The single static
 * factory is shared by every getter, so the first use of the class loads the configuration before
 * any bean can be fetched. A bean name missing from that configuration, or a bean of another type,
 * fails at the call rather than returning null.
 */
package com.milatec.pay.conf;

import com.milatec.pay.centerpay.ibs.IPayAgentBusiness;
import com.milatec.pay.centerpay.ibs.IPayCarryForwardBusiness;
import com.milatec.pay.centerpay.ibs.IPayDefaultConfigureBusiness;
import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ibs.IPayQueryBusiness;
import com.milatec.pay.centerpay.ibs.IPayUtilBusiness;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.ibs.IBatchConfigureBusiness;
import com.milatec.pay.common.ibs.IExchangeDtoXml;
import com.milatec.pay.common.ibs.IExchangeXmlDto;
import com.milatec.pay.common.ibs.IMessageUploadFile;
import com.milatec.pay.common.ibs.IPLFuncConfigBusiness;
import com.milatec.pay.common.ibs.ISalaryAccManageBusiness;
import com.milatec.pay.controlproperty.ibs.IControlProperty;
import com.milatec.pay.interfaces.clearbank.ibs.IClearBankInterfaceBusiness;
import com.milatec.pay.interfaces.comparison.ibs.IComparisonListManager;
import com.milatec.pay.interfaces.interfaceset.ibs.IGeneralExportSetManager;
import com.milatec.pay.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pf.util.BeanFactoryUtil;

import org.springframework.beans.factory.BeanFactory;

public class BusinessFactory
{
	/**
	 * Assigned once during class initialization. If this call throws, the class fails to
	 * initialize, and every later call to any getter fails with NoClassDefFoundError instead of
	 * retrying.
	 */
	private static BeanFactory factory = BeanFactoryUtil.getSpringBeanFactory("pay-local.xml");
    
	public static IPLFuncConfigBusiness getPLFuncConfigBusiness()
	{
		return (IPLFuncConfigBusiness) getServerBean("pay.common.bs.PLFuncConfigBusiness");

	}
	
	public static IPayNormalBusiness getPayNormalBusiness()
	{
		return (IPayNormalBusiness) getServerBean("pay.centerpay.payNormalBusiness");
	}
	
	public static IPayCarryForwardBusiness getPayCarryForwardBusiness()
	{
		return (IPayCarryForwardBusiness) getServerBean("pay.centerpay.payCarryForwardBusiness");
	}
	
	/**
	 * The method name says state query but the bean is the general pay query bean; callers get
	 * whatever "pay.centerpay.payQueryBusiness" is configured as.
	 */
	public static IPayQueryBusiness getPayStateQueryBusiness()
	{
		return (IPayQueryBusiness) getServerBean("pay.centerpay.payQueryBusiness");
	}
	
	public static IPayUtilBusiness getPayUtilBusiness()
	{
		return (IPayUtilBusiness) getServerBean("pay.centerpay.IPayUtilBusiness");
	}
	
	public static IPayAgentBusiness getPayAgentBusiness()
	{
		return (IPayAgentBusiness) getServerBean("pay.centerpay.payAgentBusinessImpl");
	}
	
	public static ISalaryInterfaceBusiness getSalaryInterfaceBusiness()
	{
		return (ISalaryInterfaceBusiness)getServerBean("pay.interfaces.salary.salaryInterfaceBusiness");
	}
	
	/**
	 * A second ISalaryInterfaceBusiness type from another package, written fully qualified because
	 * the imported name is already taken by getSalaryInterfaceBusiness.
	 */
	public static com.milatec.pay.henan.interfaces.salary.ibs.ISalaryInterfaceBusiness getSalaryInterfaceBusinessOfHenan()
	{
		return (com.milatec.pay.henan.interfaces.salary.ibs.ISalaryInterfaceBusiness)getServerBean("pay.henan.interfaces.salary.salaryInterfaceBusiness");
	}
	
	public static IPayConfigure getPayConfigure()
	{
		return (IPayConfigure) getServerBean("pay.payConfigure");
	}
	
	public static IBatchConfigureBusiness getBatchConfigureBusiness()
	{
		return (IBatchConfigureBusiness) getServerBean("common.bs.batchConfigureBusiness");
	}
	
	public static ISalaryAccManageBusiness getSalaryAccManageBusiness()
	{
		return (ISalaryAccManageBusiness) getServerBean("common.bs.SalaryAccManageBusiness");
	}
	
	public static IBaseBusiness getBaseBusiness()
	{
		return (IBaseBusiness) getServerBean("common.bs.baseBusiness");
	}
	public static IClearBankInterfaceBusiness getClearBankInterfaceBusiness()
	{
		return (IClearBankInterfaceBusiness) getServerBean("pay.interfaces.clearbank.bs.ClearBankInterfaceBusiness");
	}
	public static IGeneralExportSetManager getGeneralExportSetManager()
	{
		return (IGeneralExportSetManager)getServerBean("pay.interfaces.interfaceset.bs.generalExportSetManager");
	}
	
	public static IExchangeDtoXml getExchangeDtoXml()
	{
		// These bean names use a full package style unlike the others; each string must match the
		// configured bean id exactly or lookup fails.
		return (IExchangeDtoXml)getServerBean("com.milatec.pay.common.bs.ExchangeDtoXml");
	}
	
	public static IExchangeXmlDto getExchangeXmlDto()
	{
		return (IExchangeXmlDto)getServerBean("com.milatec.pay.common.bs.ExchangeXmlDto");
	}
	
	public static IComparisonListManager getComparisonListManager()
	{
		return (IComparisonListManager)getServerBean("pay.interfaces.comparison.bs.ComparisonListManager");
	}
	
	public static IControlProperty getControlProperty()
	{
		return (IControlProperty)getServerBean("pay.controlproperty.ibs.IControlProperty");
	}
	
	public static IMessageUploadFile getMessageUploadFile()
	{
		return (IMessageUploadFile)getServerBean("milatec.pay.common.bs.MessageUploadFile");
	}

	/**
	 * Every getter goes through here. Spring's getBean throws a BeansException for an unknown
	 * name, and a bean of the wrong type throws ClassCastException at the caller's cast. Whether
	 * the same instance comes back each time depends on the bean's scope in the configuration.
	 */
	private static Object getServerBean(String name)
	{
		return factory.getBean(name);
	}

	/**
	 * Distinct from getPayConfigure: this returns the IPayDefaultConfigureBusiness bean, not the
	 * IPayConfigure one under "pay.payConfigure".
	 */
	public static IPayDefaultConfigureBusiness getPayConfigureBusiness() {
		return (IPayDefaultConfigureBusiness) getServerBean("pay.centerpay.payDefaultConfigureBusiness");
	}
}
