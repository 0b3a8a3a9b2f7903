package com.milatec.pay.webservice.agent;

/**
 * <p>Title: 平台系统</p>
 *
 * <p>Description: 路由用户之间传递的属性: the same field (name, type, description, value) as the
 * interface exchange's, used by the agent bank messages.</p>
 */
public class ExchangeAttributeInfo extends com.milatec.pay.interfaces.exchange.ExchangeAttributeInfo {
}
