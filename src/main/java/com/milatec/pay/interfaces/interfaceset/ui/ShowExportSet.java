/*
 * Declares two ways to show an export set: by the set itself or by a state number.
 */
package com.milatec.pay.interfaces.interfaceset.ui;

import com.milatec.pay.interfaces.interfaceset.bean.ExportSet;

public interface ShowExportSet {
	public abstract void showInfo(ExportSet exportSet);

	public abstract void showInfo(int state);
}
