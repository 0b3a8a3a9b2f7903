package com.milatec.pay.centerpay.ui.sheet;

/**
 * 单元格信息
 * 
 */
public class CellElementDTO {
	/**
	 * 格子的X轴 , 列数
	 */
	private int cloumn;

	/**
	 * 格子的Y轴 , 行数
	 */
	private int row;

	/**
	 * 需要显示的参照 , 当前显示的对话框类型
	 */
	private int flag;

	/**
	 * 参照的标题 , TIP
	 */
	private String title;

	/**
	 * 对应数据源的where条件
	 */
	private String condtionSql;

	/**
	 * 对应数据源的表
	 */
	private String ele_source;

	public CellElementDTO() {
	}

	public CellElementDTO(int cloumn, int row, int flag, String title,
			String ele_source, String condtionSql) {
		this.cloumn = cloumn;
		this.row = row;
		this.flag = flag;
		this.title = title;
		this.ele_source = ele_source;
		this.condtionSql = condtionSql;
	}

	/**
	 * @return Returns the cloumn.
	 */
	public int getCloumn() {
		return cloumn;
	}

	/**
	 * @param cloumn
	 *            The cloumn to set.
	 */
	public void setCloumn(int cloumn) {
		this.cloumn = cloumn;
	}

	/**
	 * @return Returns the condtionSql.
	 */
	public String getCondtionSql() {
		return condtionSql;
	}

	/**
	 * @param condtionSql
	 *            The condtionSql to set.
	 */
	public void setCondtionSql(String condtionSql) {
		this.condtionSql = condtionSql;
	}

	/**
	 * @return Returns the ele_source.
	 */
	public String getEle_source() {
		return ele_source;
	}

	/**
	 * @param ele_source
	 *            The ele_source to set.
	 */
	public void setEle_source(String ele_source) {
		this.ele_source = ele_source;
	}

	/**
	 * @return Returns the flag.
	 */
	public int getFlag() {
		return flag;
	}

	/**
	 * @param flag
	 *            The flag to set.
	 */
	public void setFlag(int flag) {
		this.flag = flag;
	}

	/**
	 * @return Returns the row.
	 */
	public int getRow() {
		return row;
	}

	/**
	 * @param row
	 *            The row to set.
	 */
	public void setRow(int row) {
		this.row = row;
	}

	/**
	 * @return Returns the title.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            The title to set.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

}
