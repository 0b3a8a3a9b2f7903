package com.milatec.pf.accountmanage.ui;

/**
 * Cursor over a sequence of objects. The index, the current object and the move results are
 * defined by each implementation; flush reloads the content the cursor walks over.
 */
public interface Roller {
	/**
	 * 取得对象的总数
	 * @return	int
	 */
	public int totolCount();
	
	/**
	 * 返回当前游标的位置
	 * @return	int
	 */
	public int getIndex();
	
	/**
	 * 返回当前对象
	 * @return	Object
	 */
	public Object getObject();
	
	/**
	 * 看看有下一条记录吗?
	 * @return	boolean,true-有下一条，false-无下一条
	 */
	public boolean hasNext();
	
	/**
	 * 看看有上一条记录吗?
	 * @return	boolean,true-有上一条，false-无上一条
	 */
	public boolean hasBack();
	
	/**
	 * 移到下一条记录
	 * @return	Object
	 */
	public Object next();
	
	/**
	 * 移到上一条记录
	 * @return	Object
	 */	
	public Object back();
	
	/**
	 * 移到第一条记录
	 * @return	Object
	 */	
	public Object first();
	
	/**
	 * 移到最后一条记录
	 * @return	Object
	 */	
	public Object last();
	
	/**
	 * 刷新roller的内容
	 */
	public void flush();
}
