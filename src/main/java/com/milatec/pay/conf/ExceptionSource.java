/*
 * Holds an array of ExceptionMessage entries set through setExceptionMessage, and looks one up by
 * code with a linear scan that returns the first match.
 */
package com.milatec.pay.conf;

public class ExceptionSource
{
	private ExceptionMessage[] exceptionMessage;
	
	/**
	 * 设置异常消息
	 * @param exceptionMessage
	 */
	public void setExceptionMessage(ExceptionMessage[] exceptionMessage)
	{
		this.exceptionMessage = exceptionMessage;
	}
	
	/**
	 * 获取异常消息
	 * @return exceptionMessage[] 异常消息
	 */
	public ExceptionMessage[] getExceptionMessage()
	{
		return exceptionMessage;
	}
	
	/**
	 * 获取异常消息
	 * @param code 异常代码
	 * @return
	 */
	public ExceptionMessage getExceptionMessage(String code)
	{
		// Throws NullPointerException if the array was never set or an entry's code is null; an
		// unknown code returns null.
		for(int i = 0; i < exceptionMessage.length; i++)
		{
			if(exceptionMessage[i].getCode().equals(code))
			{
				return exceptionMessage[i];
			}
		}
		
		return null ;
	}
}
