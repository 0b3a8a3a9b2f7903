/*
 * Lays out the editable properties of one export field (names, data type, export order, format and
 * default value) and converts them to and from a FieldInfo. In edit mode the default-value control
 * is chosen from the field name before the form is built. A name ending in _ID, _NAME or _CODE
 * gets a tree selector for the source named by the prefix, and any other name gets a text area.
 * Reading the form back copies every control into a FieldInfo, and for the tree selector the
 * stored default comes from one column of the selected record. Choosing VARCHAR2 as the data type
 * clears and locks the format field.
 */
package com.milatec.pay.interfaces.interfaceset.ui;

import com.milatec.pay.interfaces.interfaceset.bean.FieldInfo;
import com.milatec.pf.control.AbstractDataField;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.FTextArea;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.util.XMLData;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;

public class AddFieldPanel extends JPanel {
	private FTextArea fieldName;
	private FTextArea fieldCNName;
	private FComboBox dataType;
	private FTextArea exportOrder;
	private FTextArea dataFormat;
	private AbstractDataField defaultValue;
	private FTextArea exportFieldName;
	private ChooseFiledPanel fieldPanel;
	private FieldInfo fieldInfo;

    /**
     * Add mode always uses a plain text area for the default value, since no field name is known
     * yet.
     */
    public AddFieldPanel(ChooseFiledPanel fieldPanel) {
        this.fieldPanel = fieldPanel;
        this.defaultValue = new FTextArea();
        init();
    }
    
    public AddFieldPanel(ChooseFiledPanel fieldPanel,FieldInfo fieldInfo) {
        this.fieldPanel = fieldPanel;
        // initDefault must come before init, which sets the title and size of defaultValue, and
        // setFileInfo must come after init, which creates the controls it fills.
        initDefault(fieldInfo);
        init();
        setFileInfo(fieldInfo);
    }
    
    /**
     * 字段名以 _ID、_NAME 或 _CODE 结尾时，缺省值使用对应要素的选择框
     */
    private void initDefault(FieldInfo fieldInfo){
    	// Example: "voucher_type_id" becomes "VOUCHER_TYPE_ID", the _ID suffix is found at index
    	// 12, and the selector is built for source "VOUCHER_TYPE". A name with none of the
    	// suffixes leaves index at 0, as does a name that is only the suffix, such as "_ID"; both
    	// fall back to a text area.
    	String fieldName  = fieldInfo.getFieldName();
    	String name = fieldName.toUpperCase();
    	int index = 0;
    	if(name.endsWith("_ID")){
			index = name.lastIndexOf("_ID");
    	}else if(name.endsWith("_NAME")){
    		index = name.lastIndexOf("_NAME");
    	}else if(name.endsWith("_CODE")){
    		index = name.lastIndexOf("_CODE");
    	}
    	if(index == 0 || index == -1){
    		this.defaultValue = new FTextArea();
    		return;
    	}
		String source = name.substring(0,index);
		this.defaultValue = new FTreeAssistInput("选择默认值",source);
    	
    }

    
    private void init(){
    	GridBagLayout gridbag = new GridBagLayout();
		setLayout(gridbag);
		// Every control gets this same preferred size. Column 0 holds field name, Chinese name,
		// export name and data type in rows 0 to 3, and column 1 holds export order, format and
		// default value in rows 1 to 3.
		Dimension dim = new Dimension(250,25);
		
		int gridwidth = 1;
		int gridheight = 1;
		double weightx = 0;
		double weighty = 0;
		int anchor = GridBagConstraints.NORTH;
		int fill = GridBagConstraints.HORIZONTAL;
		Insets inset = new Insets(5, 5, 5, 5);
		int ipadx = 0;
		int ipady = 0;
		int gridx;
		int gridy;
	      
		/**字段名**/
		fieldName = new FTextArea();
		fieldName.setTitle("字段名");
		fieldName.setPreferredSize(dim);
		add(fieldName,new GridBagConstraints());
		gridx = 0;
		gridy = 0;
		GridBagConstraints con = new GridBagConstraints(gridx,gridy,gridwidth,gridheight,weightx,weighty,anchor,fill,inset,ipadx,ipady);
		gridbag.setConstraints(fieldName,con);
		
		
		/**字段中文名**/
		fieldCNName = new FTextArea();
		fieldCNName.setTitle("字段中文名");
		fieldCNName.setPreferredSize(dim);
		add(fieldCNName,new GridBagConstraints());
		gridx = 0;
		gridy = 1;
		con = new GridBagConstraints(gridx,gridy,gridwidth,gridheight,weightx,weighty,anchor,fill,inset,ipadx,ipady);
		gridbag.setConstraints(fieldCNName,con);
		
		
		/**导出字段名**/
		exportFieldName = new FTextArea();
		exportFieldName.setTitle("导出字段名");
		exportFieldName.setPreferredSize(dim);
		add(exportFieldName,new GridBagConstraints());
		gridx = 0;
		gridy = 2;
		con = new GridBagConstraints(gridx,gridy,gridwidth,gridheight,weightx,weighty,anchor,fill,inset,ipadx,ipady);
		gridbag.setConstraints(exportFieldName,con);
		
		/**字段数据类型**/
		// The data format field is made first, as the listener below writes to it.
		dataFormat = new FTextArea();
		dataType = new FComboBox();
		dataType.setTitle("数据类型");
		Vector dataTypeVector = new Vector();
		dataTypeVector.add("VARCHAR2");
		dataTypeVector.add("NUMBER");
		dataTypeVector.add("DATE");
		dataType.addValueChangeListener(new ValueChangeListener(){

			public void valueChanged(ValueChangeEvent e) {
				// VARCHAR2 takes no format, so the field is emptied and locked. Any other type
				// unlocks it and also clears it, so a format typed for one type does not carry
				// over to another.
				String value = (String)e.getNewValue();
				if(value.equals("VARCHAR2")){
					dataFormat.setValue("");
					dataFormat.setEditable(false);
				}else{
					dataFormat.setEditable(true);
					dataFormat.setValue("");
				}
				
			}
			
		});
		dataType.setRefModel(dataTypeVector);
		dataType.setPreferredSize(dim);
		add(dataType,new GridBagConstraints());
		gridx = 0;
		gridy = 3;
		con = new GridBagConstraints(gridx,gridy,gridwidth,gridheight,weightx,weighty,anchor,fill,inset,ipadx,ipady);
		gridbag.setConstraints(dataType,con);
		
		/**导出顺序**/
		exportOrder = new FTextArea();
		exportOrder.setTitle("导出顺序");
		exportOrder.setPreferredSize(dim);
		add(exportOrder,new GridBagConstraints());
		gridx = 1;
		gridy = 1;
		con = new GridBagConstraints(gridx,gridy,gridwidth,gridheight,weightx,weighty,anchor,fill,inset,ipadx,ipady);
		gridbag.setConstraints(exportOrder,con);
		
		con = new GridBagConstraints(gridx,gridy,gridwidth,gridheight,weightx,weighty,anchor,fill,inset,ipadx,ipady);
		gridbag.setConstraints(exportOrder,con);
		
		/**数据格式**/
		
		dataFormat.setTitle("数据格式");
		dataFormat.setPreferredSize(dim);
		add(dataFormat,new GridBagConstraints());
		gridx = 1;
		gridy = 2;
		con = new GridBagConstraints(gridx,gridy,gridwidth,gridheight,weightx,weighty,anchor,fill,inset,ipadx,ipady);
		gridbag.setConstraints(dataFormat,con);
		
		con = new GridBagConstraints(gridx,gridy,gridwidth,gridheight,weightx,weighty,anchor,fill,inset,ipadx,ipady);
		gridbag.setConstraints(dataFormat,con);
		
		defaultValue.setTitle("缺省值");
		defaultValue.setPreferredSize(dim);
		add(defaultValue,new GridBagConstraints());
		gridx = 1;
		gridy = 3;
		con = new GridBagConstraints(gridx,gridy,gridwidth,gridheight,weightx,weighty,anchor,fill,inset,ipadx,ipady);
		gridbag.setConstraints(defaultValue,con);
		con = new GridBagConstraints(gridx,gridy,gridwidth,gridheight,weightx,weighty,anchor,fill,inset,ipadx,ipady);
		gridbag.setConstraints(defaultValue,con);
		
		JPanel panel = new JPanel();
		panel.setPreferredSize(dim);
		add(panel);
		// The filler panel at row 6 has large weights and a width and height of 0
		// (GridBagConstraints.REMAINDER), so it takes up the spare space and the fields stay at
		// the top.
		con = new GridBagConstraints(0,6,0,0,100.0,100.0,anchor,fill,inset,ipadx,ipady);
		gridbag.setConstraints(panel,con);
		add(panel);
    }
    
    
    /**
     * Fills every control from the given object in edit mode and keeps a reference to it.
     */
    private void setFileInfo(FieldInfo fieldInfo){
    	this.fieldInfo = fieldInfo;
    	fieldName.setValue(fieldInfo.getFieldName());
    	fieldCNName.setValue(fieldInfo.getFieldCNName());
    	// If setting the type triggers the listener above, the format is cleared; dataFormat is
    	// filled after dataType, so the stored format is the one left shown.
    	dataType.setValue(fieldInfo.getDataType());
    	exportOrder.setValue(fieldInfo.getExportOrder());
    	dataFormat.setValue(fieldInfo.getDataFormat());
    	exportFieldName.setValue(fieldInfo.getExportFieldName());
    	defaultValue.setValue(fieldInfo.getDefaultValue());
    	// A VARCHAR2 field is shown with an empty, locked format even if the object had one, and
    	// getFieldInfo then reads back that empty format.
    	if(dataType.getValue().equals("VARCHAR2")){
    		this.dataFormat.setValue("");
    		dataFormat.setEditable(false);
    	}
    }
    
    /**
     * Builds a new FieldInfo from the form; AddFieldDialog uses it both to validate input and, in
     * add mode, as the row to add.
     */
    public FieldInfo getFieldInfo(){
    	FieldInfo fieldInfo = new FieldInfo();
    	return getFieldInfo(fieldInfo);
    }

    
    /**
     * Overwrites every property of the given object and returns that same object, so an edit in
     * place shows wherever the object is referenced.
     */
    public FieldInfo getFieldInfo(FieldInfo fieldInfo){
    	fieldInfo.setFieldName(fieldName.getValue());
    	fieldInfo.setFieldCNName(fieldCNName.getValue());
    	fieldInfo.setDataType(dataType.getValue());
    	fieldInfo.setExportOrder(exportOrder.getValue());
    	fieldInfo.setDataFormat(dataFormat.getValue());
    	if(this.defaultValue instanceof FTextArea){
    		fieldInfo.setDefaultValue(this.defaultValue.getValue());
    	}else{
    		FTreeAssistInput input = (FTreeAssistInput)this.defaultValue;
    		String inputValue = input.getTextField().getText();
    		// If the selector text still equals the stored default, the user did not pick a new
    		// value: the default is kept and only the reference is cleared.
    		String defaultValue = fieldInfo.getDefaultValue();
    		if(defaultValue!=null && defaultValue.equals(inputValue)){
    			fieldInfo.setDefaultReference(null);
    		}else{
	    		try{
		    		XMLData data = input.getSelectedData();
		    		fieldInfo.setDefaultReference(data);
		    		String name = fieldInfo.getFieldName();
		    		String value = "";
		    		// These suffix tests use the name as read back, without upper-casing, and the
		    		// last test matches any name ending in NAME. With no match the default becomes
		    		// an empty string.
		    		if(name.endsWith("_ID")){
		    			value = (String)data.getSubObject("chr_id");
		    		}else if(name.endsWith("_CODE")){
		    			value = (String)data.getSubObject("chr_code");
		    		}else if(name.endsWith("NAME")){
		    			value = (String)data.getSubObject("chr_name");
		    		}
		    		fieldInfo.setDefaultValue(value);
	    		}catch(NullPointerException e){
	    			fieldInfo.setDefaultValue(null);
	    		}
    		}
    		
    	}
    	fieldInfo.setExportFieldName(exportFieldName.getValue());
    	return fieldInfo;
    }

}
