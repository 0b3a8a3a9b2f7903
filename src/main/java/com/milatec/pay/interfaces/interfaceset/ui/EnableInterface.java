package com.milatec.pay.interfaces.interfaceset.ui;

/**
 * 屏蔽接口
 */
public interface EnableInterface {
	
	/**
	 * 配置是否可用
	 */
  public void configEnable(boolean enable);

}
