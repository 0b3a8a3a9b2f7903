/*
 * Shows a BaseException to the user in a modal MessageBox on the main frame, with the full stack
 * trace as the help text. The exception's message serves as a lookup key into the configured
 * ExceptionSource: a mapped entry supplies the text, and otherwise the raw message is shown, in
 * both cases after the given prefix. The raw message is also logged. The plain-string overload
 * shows its text as both message and help and logs nothing.
 */
package com.milatec.pay.common.exception;

import com.milatec.pay.conf.ExceptionMessage;
import com.milatec.pay.conf.ExceptionSource;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.interfaces.LogClient;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

public class ExceptionHandler {

	private static ExceptionSource exceptionSource;

	private static XmlBeanFactory factory;

	static {
		// Loaded once when the class is loaded; if the XML or the bean cannot be obtained, the
		// class fails to initialize.
		factory = new XmlBeanFactory(new ClassPathResource(
				"com/milatec/pay/conf/exceptionSource.xml"));
		exceptionSource = (ExceptionSource) factory.getBean("exceptionSource");
	}


	/**根据异常显示错误对话框*/
	public static void showErrorDialog(BaseException e) {
		showErrorDialog("", e);
	}
	/**提示信息前缀 跟 异常参数*/
	public static void showErrorDialog(String m, BaseException e) {

		String help = getHelpMessage(e);

		ExceptionMessage mess = exceptionSource
				.getExceptionMessage(e.getMessage());

		String msg = "";

		if (null == mess)
			msg = m + e.getMessage();
		else
			msg = m + mess.getMessage();

		MessageBox msgBox = new MessageBox(Global.mainFrame, msg, help,
				1, 1);
		msgBox.setVisible(true);
		LogClient.error(m + e.getMessage());

	}

	public static void showErrorDialog(String message) {
		
		MessageBox msgBox = new MessageBox(Global.mainFrame, message,
				message, 1, 1);
		msgBox.setVisible(true);

	}

	private static String getHelpMessage(BaseException e) {

		StringBuffer help = new StringBuffer("");

		help.append(ExceptionUtils.getStackTrace(e));

		return help.toString();
	}

}
