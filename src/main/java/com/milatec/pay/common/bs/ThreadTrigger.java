/*
 * A servlet whose init looks up a server bean by name through SessionUtil and calls start() on it.
 */
package com.milatec.pay.common.bs;

import com.milatec.pay.common.server.ParseFileAfterImprove;
import com.milatec.pf.util.sessionmanager.SessionUtil;

import javax.servlet.http.HttpServlet;

public class ThreadTrigger extends HttpServlet {
	private static final long serialVersionUID = -9016591652811089478L;
	public void init(){

		ParseFileAfterImprove parseFile =(ParseFileAfterImprove)(SessionUtil.getServerBean("pay.common.server.ParseFileAfterImprove"));

		parseFile.start();
    }
}
