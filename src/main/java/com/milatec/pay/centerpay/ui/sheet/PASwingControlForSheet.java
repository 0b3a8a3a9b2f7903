/*
 * Places FTextField or FTreeAssistInput controls into report cells, keeps every control placed,
 * and later reads the tree inputs' selections into a new FVoucherDTO. The order of use is: add a
 * control to a cell, optionally configure a tree input through that same cell, then call
 * getValueByControl to collect the results.
 */
package com.milatec.pay.centerpay.ui.sheet;

import com.milatec.pf.control.FTextField;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.util.XMLData;
import com.fr.report.CellElement;

import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;

public class PASwingControlForSheet {

	/**
	 * These values match the type argument that addCellElementControl accepts.
	 */
	public final static int TYPE_TEXTFILED=0;
	public final static int TYPE_FTREEASSISTINPUT=1;

	private FTreeAssistInput input;
	private FTextField  textFiled;

	/**
	 * Grows by one on each successful add, in call order; the single-control fields above are
	 * overwritten by each add, but this list keeps them all.
	 */
	private List controlList=new ArrayList();


	/**
	 * 将swing控件加入到cell框中
	 * @param cell 加入的cell,此cell必须先已经初始化
	 * @param type 加入的swing控件类型   0:textFiled   1:FtreeAssistInput
	 * @throws Exception
	 **/
	public void addCellElementControl(CellElement cell,int type)throws Exception{
		if(cell==null)throw new NullPointerException("传入的单元格没有正确初始化");
		// Any type other than 0 or 1 throws before the cell is changed.
		if(type!=0&&type!=1){
			throw new NullPointerException("传入控件类型不存在");
		}
		if(type==0){
		   //生成textFiled
		   this.textFiled=new FTextField();
		   cell.setValue(this.textFiled);
		}
		if(type==1){
		   this.input=new FTreeAssistInput();
		   cell.setValue(this.input);
		}
		controlList.add(cell.getValue());
	}


	/**
	 * 初始化FTreeAssistInput
	 * @param cell  传入的CELL 必须先初始化过
	 * @param title 传入的标题
	 * @param element 对应的元素
	 * @param conditionSql  传入的查询条件
	 **/
	public void initFTreeAssistInput(CellElement cell,String title,String element,
		String conditionSql,Dimension size,boolean is_edit){
		// The cast requires the cell to hold an FTreeAssistInput, such as one placed by type 1.
		FTreeAssistInput input = (FTreeAssistInput) cell.getValue();
		// The title applies only when it is non-null and non-empty, and a null condition or size
		// keeps the current setting, while the source and editability are always set.
		if(title!=null&&!title.equals("")){
			input.setTitle(title);
		}
		if(conditionSql!=null){
			input.setSearchCondition(conditionSql);
		}
		if(size!=null){
			input.setPreferredSize(size);
		}
		input.setSource(element);
		input.setEditable(is_edit);
	}

	/**
	 * 根据控件生成voucherDTO
	 **/
	public FVoucherDTO getValueByControl(){
		FVoucherDTO dto=new FVoucherDTO();
		for(int i=0;i<this.controlList.size();i++){
		   Object object=controlList.get(i);
		   // Only tree inputs write to the DTO.
		   if(object instanceof FTreeAssistInput){
			   FTreeAssistInput input=(FTreeAssistInput) object;
			   XMLData data=input.getSelectedData();
			   // The lowercased source becomes the prefix of the property names; for example, a
			   // source of "EN" writes en_id, en_code and en_name from chr_id, chr_code and
			   // chr_name.
			   String ele_source=input.getSource().toLowerCase();
			   try {
				  BeanUtils.setProperty(dto,ele_source+"_id",data.get("chr_id"));
				  BeanUtils.setProperty(dto,ele_source+"_code",data.get("chr_code"));
				  BeanUtils.setProperty(dto,ele_source+"_name",data.get("chr_name"));
			   } catch (IllegalAccessException e) {
					e.printStackTrace();
			   } catch (InvocationTargetException e) {
					e.printStackTrace();
			   }
			}
		    if(object instanceof FTextField){

			}
		}
	    return dto;
	}
}
