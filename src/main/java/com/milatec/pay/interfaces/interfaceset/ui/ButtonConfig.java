/*
 * Sorts a list of FButtons by their exact titles into add, update, save, cancel and delete slots.
 * It then switches their enabled states between a browsing state and an editing state.
 */
package com.milatec.pay.interfaces.interfaceset.ui;

import com.milatec.pf.control.FButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按钮配置
 */
public class ButtonConfig {
	/**
	 * Keys are fixed strings, so a later button with the same title replaces the earlier one.
	 */
	private Map buttonMap = new HashMap();
	
	public ButtonConfig(List list){
		init(list);
	}
	
	/**
	 * Every list element must be an FButton; a button whose title matches none of the five is
	 * ignored.
	 */
	private void init(List list){
		for(int i=0;i<list.size();i++){
			FButton button = (FButton)list.get(i);
			String title = button.getTitle();
			if(title.equals("新增")){
				buttonMap.put("add",button);
			}else if(title.equals("修改")){
				buttonMap.put("update",button);
			}else if(title.equals("保存")){
				buttonMap.put("save",button);
			}else if(title.equals("取消")){
				buttonMap.put("cancelupdate",button);
			}else if(title.equals("删除")){
				buttonMap.put("delete",button);
			}
		}
	}
	
	
	public FButton getAddButton(){
		return (FButton)buttonMap.get("add");
	}
	
	public FButton getUpdateButton(){
		return (FButton)buttonMap.get("update");
	}
	
	public FButton getDeleteButton(){
		return (FButton)buttonMap.get("delete");
	}
	
	public FButton getSaveButton(){
		return (FButton)buttonMap.get("save");
	}
	
	public FButton getRecoverButton(){
		return (FButton)buttonMap.get("cancelupdate");
	}
	
	/**
	 * Browsing state: add, update and delete are on, save and cancel are off, and any button that
	 * was not found is skipped.
	 */
	public void setCommon(){
		if(this.getAddButton()!=null)this.getAddButton().setEnabled(true);
		if(this.getUpdateButton()!=null)this.getUpdateButton().setEnabled(true);
		if(this.getSaveButton()!=null)this.getSaveButton().setEnabled(false);
		if(this.getRecoverButton()!=null)this.getRecoverButton().setEnabled(false);
		if(this.getDeleteButton()!=null)this.getDeleteButton().setEnabled(true);
	}
	
	/**
	 * Editing state, the reverse of setCommon. Unlike setCommon, this call needs all five buttons
	 * to be present. setAdd sets the same states.
	 */
	public void setUpdate(){
		this.getAddButton().setEnabled(false);
		this.getUpdateButton().setEnabled(false);
		this.getSaveButton().setEnabled(true);
		this.getRecoverButton().setEnabled(true);
		this.getDeleteButton().setEnabled(false);
	}
	
	
	public void setAdd(){
		this.getAddButton().setEnabled(false);
		this.getUpdateButton().setEnabled(false);
		this.getSaveButton().setEnabled(true);
		this.getRecoverButton().setEnabled(true);
		this.getDeleteButton().setEnabled(false);
		
	}

}
