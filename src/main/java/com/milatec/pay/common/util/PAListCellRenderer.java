/*
 * Renders each XMLData entry of a Swing list as one line of text taken from a configurable key,
 * adding a check mark when the entry's create_user equals the user id passed to the constructor.
 * Colours, font, enabled state and orientation are copied from the list on every call, and the
 * renderer returns itself for each cell.
 */
package com.milatec.pay.common.util;

import com.milatec.pf.util.XMLData;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 *
 * 下拉框格式
 * 
 */


public class PAListCellRenderer extends DefaultListCellRenderer {
	
	protected static Border noFocusBorder;
	/**
	 * The key looked up in each item; the three-argument constructor joins its two parts with a
	 * space, so "a" and "b" become the key "a b".
	 */
	private String showstring;
	private String login_userid;
	
	public PAListCellRenderer(){
	 super();
	 
	}
	
	public PAListCellRenderer(String s1,String s2,String userid){
     
		showstring=s1+" "+s2;
		login_userid=userid;
	}
	
	public PAListCellRenderer(String s1,String userid){
		super();
		showstring = s1;
		login_userid=userid;
	}
	
	public Component getListCellRendererComponent(
		JList list,
		Object value,
		int index,
		boolean isSelected,
		boolean cellHasFocus) {
		
		// Each value must be an XMLData that holds both create_user and the showstring key.
		XMLData paypayeegroup = (XMLData)value;
		
		//当前登录用户创建的项后面加勾号
		if(paypayeegroup.get("create_user").toString().equals(login_userid)){
			setText(paypayeegroup.get(showstring).toString() + "√");
		}else{
			setText(paypayeegroup.get(showstring).toString());
		}
		
				setComponentOrientation(list.getComponentOrientation());
		
				if (isSelected) {
					setBackground(list.getSelectionBackground());
					setForeground(list.getSelectionForeground());
				}
				else {
					setBackground(list.getBackground());
					setForeground(list.getForeground());
				}
		
				setEnabled(list.isEnabled());
				setFont(list.getFont());
		
				setBorder((cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);
		
				return this;
	}

}
