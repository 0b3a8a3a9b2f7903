/*
 * Static helpers that restyle a single report cell. Each one reads the cell's Style, derives a new
 * one with a changed text direction, alignment, background, border or font, and sets the result
 * back on the cell. setCellEditable instead sets the edit, visibility and print flags on the
 * cell's GUI attributes. numtochinese hands a numeric string to ChangeToUpperCase, and main prints
 * sample conversions.
 */
package com.milatec.pay.centerpay.ui.sheet;

import com.fr.base.FRFont;
import com.fr.base.Style;
import com.fr.base.background.ColorBackground;
import com.fr.report.CellElement;
import com.fr.report.cellElement.CellGUIAttr;

import java.awt.Color;

public class ReportTool{
    
	/**
	 * 设置文字竖排显示并水平居中
	 * @param cell
	 */
	public static void setCellVerticalAndCenter(CellElement cell){
		// The cell must already have a style, since it is used without a null check; each derive
		// result is reassigned, so both changes reach the final setStyle.
		Style style = cell.getStyle();		
		style = style.deriveVerticalText(1);
		style = style.deriveHorizontalAlignment(0);
		cell.setStyle(style);
	}
	
	/**
	 * 设置显示内容的位置
	 * @param cell 
	 * @param horizontal_alignment 水平对齐方式
	 **/
	public static void setCellValueLocation(CellElement cell,int horizontal_alignment){
		// Same precondition as above; the alignment value is passed through unchanged.
		Style style = cell.getStyle();
		cell.setStyle(style.deriveHorizontalAlignment(horizontal_alignment));
	}
	
	/**
	 * 设置背景颜色
	 * @param cell 
	 * @param color 背景颜色
	 **/
	public static void setCellBackGroundColor(CellElement cell,Color color){
		Style style = cell.getStyle();
		cell.setStyle(style.deriveBackground(ColorBackground.getInstance(color)));
	}
	
	private static Style returnStyle(CellElement cell){
		// Falls back to Style.getInstance() when the cell has no style.
		Style style = cell.getStyle();
		if(style==null){
			style=Style.getInstance();
		}
		return style;
	}
	
	/**
	 * 全线条
	 * */
	public static void setCellLineAndLocation(CellElement cell,int location){
		//判断 如果style为空则新创建
		Style style = cell.getStyle();
		// A cell with no style starts from Style.getInstance() instead of failing.
		if(style==null){
			style = Style.getInstance();
		}
		style = style.deriveHorizontalAlignment(location);
		// Each side gets width 1 and keeps its current border color, read from the style being
		// built.
		style = style.deriveBorderTop(1, style.getBorderTopColor());
		style = style.deriveBorderBottom(1, style.getBorderBottomColor());
		style = style.deriveBorderLeft(1, style.getBorderLeftColor());
		style = style.deriveBorderRight(1, style.getBorderRightColor());
		cell.setStyle(style);
	}
	
	 /**
	 * 设置各线条
	 * @param cell
	 * @param location
	 * @param is_top
	 * @param is_bottom
	 * @param is_left
	 * @param is_right
	 **/
	public static void isOrSetCellLineAndLoaction(CellElement cell,int location,boolean is_top,boolean is_bottom,boolean is_left,
			boolean is_right){
		//判断 如果style为空则新创建
		Style style = cell.getStyle();
		if(style==null){
			style = Style.getInstance();
		}
		// The alignment always applies; only sides whose flag is true get a width-1 border, and
		// the others keep what the style already had.
		style = style.deriveHorizontalAlignment(location);
		if(is_top){
			style = style.deriveBorderTop(1, style.getBorderTopColor());
		}
		if(is_bottom){
			style = style.deriveBorderBottom(1, style.getBorderBottomColor());
		}
		if(is_left){
			style = style.deriveBorderLeft(1, style.getBorderLeftColor());
		}
		if(is_right){
			style = style.deriveBorderRight(1, style.getBorderRightColor());
		}
		cell.setStyle(style);
	}
	
	/**
	 * 设置字体
	 * @param cell
	 * @param name 字体名
	 * @param style 字体样式
	 * @param size  字体大小
	 */
	public static void setCellFontSetting(CellElement cell,String name,int style,int size){
		// Assumes the cell already has a style; the whole font is replaced by one built from name,
		// style and size.
		cell.setStyle(cell.getStyle().deriveFRFont(FRFont.getInstance(name, style, size)));
	}
	
	
	/**
	 * 设置cell是否可编辑，并设为可见可打印
	 * @param cell 相应单元格
	 * @param isEditable 是否可编辑
	 */
	public static void setCellEditable(CellElement cell,boolean isEditable){ 
		CellGUIAttr attr = cell.getCellGUIAttr();
		// An existing attribute object is reused, so its other settings survive; otherwise a new
		// one is created.
		if(attr==null){
			attr = new CellGUIAttr();    
		}
		attr.setEditable(isEditable);
		//默认cell可见可打印
		attr.setVisible(true);
		// Visible and printable are set to true whatever isEditable is.
		attr.setPrintContent(true);
		cell.setCellGUIAttr(attr);
	}
	
	/*
	 * 尚未实现，始终返回null
	 */
	public String transCharacter(String num){
		return null;
	}
	
	public static void main(String args[]){
		System.out.println(numtochinese("3200"));
		System.out.println(numtochinese("0.32"));
		// Prints 3, the index of the decimal point.
		System.out.println("123.23".indexOf("."));
	}
	
	public static String numtochinese(String input) {
		// Delegates the whole conversion, including any null or format handling, to
		// ChangeToUpperCase.
		return ChangeToUpperCase.toChinese(input);
	}
}
