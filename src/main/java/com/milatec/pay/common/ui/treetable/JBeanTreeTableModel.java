/*
 * Adapts JavaBeans to a tree-table model. Each node wraps a map of a bean's properties, columns
 * are chosen by property names, and a node's children come from its details property. A list of
 * beans becomes the children of a synthetic empty root, while a single bean becomes the root
 * itself. Child nodes are rebuilt from the details list on each getChildren call.
 */
package com.milatec.pay.common.ui.treetable;

import com.milatec.pay.common.exception.BaseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * 描述：能够显示各种树形的Dto的TableModel类
 */
public class JBeanTreeTableModel extends AbstractTreeTableModel {
	private String[] columnList;
	private String[] columnName;
	/**
	 * Property name that holds a node's child beans, as a List.
	 */
	public static String DETAILS = "details";


	private JBeanTreeTableModel(Object root) {
		super(root);
	}

	/**
	 * The root is a map holding only a details entry, so it shows no values and its tree label is
	 * empty.
	 */
	public JBeanTreeTableModel(List dto, String[] columnList, String[] columnName) {
		super(null);
		DtoNode dtoroot = new DtoNode();
		dtoroot.addList(dto);
		root = dtoroot;
		this.columnList = columnList;
		this.columnName = columnName;
	}
	public JBeanTreeTableModel(Object dto, String[] columnList, String[] columnName) {
		super(null);
		DtoNode dtoroot = new DtoNode(dto);
		root = dtoroot;
		this.columnList = columnList;
		this.columnName = columnName;
	}

	public int getColumnCount() {
		if (columnList != null && columnList.length > 0) {
			return columnList.length;
		}
		return 0;
	}

	public String getColumnName(int column) {
		if (columnName != null && columnName.length > column) {
			return columnName[column];
		}
		return null;
	}

	/**
	 * Looks up the column's property in the node's map. Only String values can be returned; any
	 * other type fails the cast and is rethrown as BaseException. A null node or a column beyond
	 * the list gives an empty string.
	 */
	public Object getValueAt(Object node, int column) {
		if (node != null && columnList != null && columnList.length > column) {
			DtoNode dtoNode = (DtoNode) node;
			String name = columnList[column];
			try {
				return (String) dtoNode.getDto().get(name);
			} catch (Exception e) {
				e.printStackTrace();
				throw new BaseException();
			}
		}
		return "";
	}

	public Object getChild(Object parent, int index) {
		List children = getChildren(parent);
		if (children != null && children.size() > index)
			return children.get(index);
		return null;
	}

	protected List getChildren(Object node) {
		DtoNode voucherNode = (DtoNode) node;
		return voucherNode.getChildren();
	}

	/**
	 * Counts the details list directly, without building child nodes; a missing or non-List
	 * details value gives zero children.
	 */
	public int getChildCount(Object parent) {
		if (parent != null) {
			DtoNode dto = (DtoNode) parent;
			if (dto.getDto().get(DETAILS) == null) {
				return 0;
			} else {
				if (dto.getDto().get(DETAILS) instanceof List) {
					List list = (List)dto.getDto().get(DETAILS);
					return list.size();
				}
			}
		}
		return 0;
	}

	/**
	 * Column 0 reports the TreeTableModel interface as its class and every other column reports
	 * Object. Each Class is looked up once and cached in a static field.
	 */
	public Class getColumnClass(int column) {
        if (column==0) {
		return treeTableModelClass == null ?
			(treeTableModelClass =
			 classForName("com.milatec.pay.common.ui.treetable.TreeTableModel")) : treeTableModelClass;
		}
		return objectClass == null ?
			(objectClass =
			 classForName("java.lang.Object")) : objectClass;
	}
	static Class treeTableModelClass;
    static Class objectClass;

	public String[] getColumnList() {
		return columnList;
	}

	public void setColumnList(String[] columnList) {
		this.columnList = columnList;
	}

	public String[] getColumnName() {
		return columnName;
	}

	public void setColumnName(String[] columnName) {
		this.columnName = columnName;
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no
	 * catch.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	class DtoNode {//Map的属性就是Dto的属性转化的
		private Map dto;
		private boolean isRoot = false;

		public DtoNode() {
			this(new HashMap());
			isRoot = true;
		}
		public DtoNode(Map dto) {
			this.dto = dto;
		}
		public DtoNode(Object bean) {
			Map map;
			try {
				map = PropertyUtils.describe(bean);
			} catch (Exception e) {
				throw new BaseException(e);
			}
			this.dto = map;
		}

		/**
		 * Describes each child bean into a new map on every call, so repeated calls return
		 * distinct DtoNode objects with equal content. Returns null when there is no details
		 * entry.
		 */
		public List getChildren() {
			if (dto.get(DETAILS) == null) {
				return null;
			}
			List list = new ArrayList();
			List detail = (List) dto.get(DETAILS);
			try {
				for (int i = 0, n = detail.size(); i < n; i++) {
					Map map = PropertyUtils.describe(detail.get(i));
					list.add(new DtoNode(map));

				}
				return list;
			} catch (Exception e) {
				throw new BaseException(e);
			}
		}

		public Map getDto() {
			return dto;
		}

		public void setDto(Map dto) {
			this.dto = dto;
		}

		public void addList(List list) {
			try {
				dto.put(DETAILS, list);
			} catch (Exception e) {
				throw new BaseException(e);
			}
		}

		/**
		 * Used as the tree label: the value of the first column's property, or empty for the
		 * synthetic root.
		 */
		public String toString() {
			if (isRoot)
				return "";
			return (String) getDto().get(columnList[0]);
		}
	}
}
