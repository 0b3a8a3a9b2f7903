/*
 * Picks the IPayAccountListener that matches a model string: "model1" to "model4" give Model1 to
 * Model4, each built on the same panel and account input. Any other value, null included, yields
 * null, so callers must check the result.
 */
package com.milatec.pay.common.factory;

import com.milatec.pay.common.ui.PayeeAccountAssistInput;
import com.milatec.pf.gl.viewer.FInputPanel;

/**
 * 系列构建器构建类。根据参数取得对象返回给调用类。
 */
public class AccountListenerFactory {
	public AccountListenerFactory() {
		super();
	}
	public static IPayAccountListener Factory(FInputPanel fInputPanel, PayeeAccountAssistInput accountInput, String model)
    {
		if("model1".equals(model)){
			return new Model1(fInputPanel, accountInput);
		}else if("model2".equals(model)){
			return new Model2(fInputPanel, accountInput);
		}else if("model3".equals(model)){
			return new Model3(fInputPanel, accountInput);
		}else if("model4".equals(model)){
			return new Model4(fInputPanel, accountInput);
		}else
			return null;
    }
}
