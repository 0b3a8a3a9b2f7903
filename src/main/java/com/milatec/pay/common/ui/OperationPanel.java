/*
 * Routes ue_* calls to actions registered by type string. Callers register a CommonAction under a
 * key with addActionListener. ue_new, ue_delete, ue_modify, ue_retrieve and ue_toNext each look up
 * their fixed key and invoke that action. The other ue_* hooks and change do nothing here.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.common.action.CommonAction;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class OperationPanel extends JPanel
{
	public static final String NEW_ACTION = "NEW_ACTION";
	public static final String DELETE_ACTION = "DELETE_ACTION";
	public static final String MODIFY_ACTION = "MODIFY_ACTION";
	public static final String RETRIEVE_ACTION = "RETRIEVE_ACTION";

	public static final String TONEXT_ACTION = "TONEXT_ACTION";

	private TitledBorder titleBorder = new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);

	private FramePanel framePanel;

	/**
	 * Keys are type strings, and a later registration under the same type replaces the earlier
	 * one.
	 */
	private Map actionMap = new HashMap();

	public void ue_new()
	{
		perform("NEW_ACTION");
	}

	public void ue_delete() {
		perform("DELETE_ACTION");
	}

	public void ue_modify() {
		perform("MODIFY_ACTION");
	}

	public void ue_retrieve() {
		perform("RETRIEVE_ACTION");
	}

	public void ue_toNext()
	{
		perform("TONEXT_ACTION");
	}

	public void ue_toPrevious()
	{
	}

	public void ue_toRecallNext()
	{
	}

	public void ue_toRecallPrevious()
	{
	}

	public void ue_toHang()
	{
	}

	public void ue_toRecallHang()
	{
	}

	public void ue_toCancel()
	{
	}

	public void ue_getWfLog()
	{
	}

	public void addActionListener(CommonAction action, String type)
	{
		this.actionMap.put(type, action);
	}

	/**
	 * The titled border is installed on each call, replacing any other border on the panel.
	 */
	public void setTitle(String title) {
		setBorder(this.titleBorder);
		this.titleBorder.setTitle(title);
	}

	private void perform(String key) {
		// An unregistered key only prints to standard output and returns, so the call has no
		// effect.
		if (!this.actionMap.containsKey(key)) {
			System.out.println("Error.");
			return;
		}
		Action action = (Action)this.actionMap.get(key);
		// The action receives a null event.
		action.actionPerformed(null);
	}

	public OperationPanel()
	{
		init();
	}

	private void init()
	{
	}

	public OperationPanel(FramePanel framePanel)
	{
		setFramePanel(framePanel);
		init();
	}

	public void setFramePanel(FramePanel framePanel)
	{
		this.framePanel = framePanel;
	}

	public FramePanel getFramePanel()
	{
		return this.framePanel;
	}

	public void change()
	{
	}
}
