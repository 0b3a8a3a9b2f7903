/*
 * Its hook is empty, so only CommonAction's shared bookkeeping runs.
 */
package com.milatec.pay.common.action;

import java.awt.event.ActionEvent;

public class ToNextAction extends CommonAction {

	public void realActionPerform(ActionEvent e) {
	}

}
