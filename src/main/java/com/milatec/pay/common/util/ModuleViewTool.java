/*
 * Builds an SQL insert script that recreates the configuration rows of the selected modules, and
 * shows it in a Swing window. The text field holds a WHERE condition on sys_module, which every
 * query aliases as t. Pressing the button copies that condition into modulecode and runs make.
 * make issues one select per related table through findBySql and turns each returned row into an
 * insert statement. findBySql turns every row into a map of strings through getHashMapByResultset,
 * and make writes the finished script into the text area.
 */
package com.milatec.pay.common.util;

import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.DataSourceLoader;
import com.milatec.pf.util.dao.springdao.GeneralDAO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The window keeps the current condition in modulecode and the generated script in textArea; make
 * reads the first and overwrites the second on every run.
 */
public class ModuleViewTool extends JFrame {
	private JTextArea textArea;
	private JTextField jmodulecode;
	/**
	 * Raw SQL condition placed after "where" in every query of make, so it must be a valid boolean
	 * expression, and it can refer to sys_module only through the alias t.
	 */
	private String modulecode;

	public ModuleViewTool(){
		// With a null layout, the setBounds calls below place every component, so resizing the
		// window neither moves nor stretches them.
		getContentPane().setLayout(null);
		setSize(991, 520);
		JButton button = new JButton();
		button.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// The text is read when the button is clicked, so edits made after construction
				// take effect on the next run.
				modulecode = jmodulecode.getText();
				make();
			}
		});
		button.setText("New JButton");
		button.setBounds(620, 15, 105, 30);
		getContentPane().add(button);
		
		jmodulecode = new JTextField();
		// The default is a whole condition, not a bare code: it compares a column of the t alias
		// with a quoted literal.
		jmodulecode.setText("t.module_code =  '112998'");
		jmodulecode.setBounds(15, 14, 590, 30);
		getContentPane().add(jmodulecode);
		modulecode = jmodulecode.getText();
		
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(5, 52, 975, 457);
		getContentPane().add(scrollPane);
		
		textArea = new JTextArea();
		scrollPane.setViewportView(textArea);
	}
	
	public static void main(String[] args){
		ModuleViewTool t = new ModuleViewTool();
		t.show();
	}
	
	/**
	 * Each block selects the rows of one table tied to the chosen modules and appends one insert
	 * per row, each ending with ";" and CRLF. The blocks run in a fixed order: sys_uimanager,
	 * sys_uidetail, sys_menu, sys_module, sys_menu_module, sys_module_view, sys_action,
	 * sys_button, sys_module_status, sys_module_status_button. The SYS_MODULE insert comes before
	 * every statement that uses the module_id subquery, so running the script from top to bottom
	 * lets those subqueries find the newly inserted module row.
	 */
	protected void make(){
		StringBuffer sb = new StringBuffer();
		GeneralDAO dao = null;
		// The dependent inserts embed this subquery instead of copying the source MODULE_ID, so
		// the id is looked up, by the same condition, in the database that runs the script. The
		// trailing comma lets the subquery take the place of a quoted value plus its separator in
		// a VALUES list. With the default condition it reads (select  module_id from sys_module t
		// where t.module_code =  '112998'),
		String module_id = new StringBuffer().append("(select  module_id from sys_module t where ").append(modulecode).append("),").toString();
		// UI definitions are reached through sys_module_view, so only ui_id values linked to the
		// selected modules are exported.
		List list = findBySql(new StringBuffer().append("select * from sys_uimanager where ui_id in " +
		" (select ui_id from sys_module_view where module_id in (select module_id from sys_module t where ")
		.append(modulecode).append(" ))").toString());
		
		System.out.println("________________________+++++++++++++++_______________");
		// With no matching rows the loop body never runs and nothing is appended for this table.
		int n = list.size();
		for(int i = 0; i < n; i ++){
			System.out.println(new StringBuffer().append("此地已走过").append(i).append(1).toString());
			Map map = (Map)list.get(i);
			sb.append("insert into SYS_UIMANAGER (UI_ID, UI_CODE, UI_NAME, UI_TYPE, UI_SOURCE, REMARK, SET_YEAR, CREATE_USER, CREATE_DATE, " +
			"LATEST_OP_USER, LATEST_OP_DATE, COLUMNS, ID, TITLE, LAST_VER,QUERY_RELATION_SIGN,SYS_ID)");
			sb.append(" values (");
			// Every value, numbers and dates included, is written as a quoted string literal.
			// getHashMapByResultset has already turned each value into text, with embedded quotes
			// doubled and nulls turned into empty strings.
			sb.append("'").append(map.get("UI_ID").toString()).append("',");
			sb.append("'").append(map.get("UI_CODE").toString()).append("',");
			sb.append("'").append(map.get("UI_NAME").toString()).append("',");
			sb.append("'").append(map.get("UI_TYPE").toString()).append("',");
			sb.append("'").append(map.get("UI_SOURCE").toString()).append("',");
			sb.append("'").append(map.get("REMARK").toString()).append("',");
			sb.append("'").append(map.get("SET_YEAR").toString()).append("',");
			sb.append("'").append(map.get("CREATE_USER").toString()).append("',");
			sb.append("'").append(map.get("CREATE_DATE").toString()).append("',");
			sb.append("'").append(map.get("LATEST_OP_USER").toString()).append("',");
			sb.append("'").append(map.get("LATEST_OP_DATE").toString()).append("',");
			sb.append("'").append(map.get("COLUMNS").toString()).append("',");
			sb.append("'").append(map.get("ID").toString()).append("',");
			sb.append("'").append(map.get("TITLE").toString()).append("',");
			sb.append("'").append(map.get("LAST_VER").toString()).append("',");
			sb.append("'").append(map.get("QUERY_RELATION_SIGN").toString()).append("',");
			sb.append("'").append(map.get("SYS_ID").toString()).append("'");
			sb.append(");");
			// The CRLF after each statement puts one insert per line in the text area.
			sb.append("\r\n");
		}
		
		//////////以上是sys_uimanager表生成的

		list = findBySql(new StringBuffer().append("select * from sys_uidetail where ui_id in " +
		"(select ui_id from sys_module_view where module_id in (select module_id from sys_module t where ").append(modulecode).append(" ))").toString());
		
		// The detail rows above are selected by the same ui_id set as the sys_uimanager block, so
		// each exported UI gets all of its detail rows.
		int n1 = list.size();
		for(int i = 0; i < n1; i ++){
			Map map = (Map)list.get(i);
			sb.append("insert into SYS_UIDETAIL (UI_DETAIL_ID, UI_ID, FIELD_NAME, DISP_MODE, IS_NESSARY, IS_ENABLED, SET_YEAR," +
			" FIELD_INDEX, ID, TITLE, COLS, VISIBLE, EDITABLE, VALUE," +
			"REF_MODEL, SOURCE, WIDTH, IS_MUST_INPUT, LAST_VER, ENABLED,DETAIL_TYPE,PARENT_ID,QUERY_RELATION_SIGN)");
			sb.append(" values (");
			sb.append("'").append(map.get("UI_DETAIL_ID").toString()).append("',");
			sb.append("'").append(map.get("UI_ID").toString()).append("',");
			sb.append("'").append(map.get("FIELD_NAME").toString()).append("',");
			sb.append("'").append(map.get("DISP_MODE").toString()).append("',");
			sb.append("'").append(map.get("IS_NESSARY").toString()).append("',");
			sb.append("'").append(map.get("IS_ENABLED").toString()).append("',");
			sb.append("'").append(map.get("SET_YEAR").toString()).append("',");
			sb.append("'").append(map.get("FIELD_INDEX").toString()).append("',");
			sb.append("'").append(map.get("ID").toString()).append("',");
			sb.append("'").append(map.get("TITLE").toString()).append("',");
			sb.append("'").append(map.get("COLS").toString()).append("',");
			sb.append("'").append(map.get("VISIBLE").toString()).append("',");
			sb.append("'").append(map.get("EDITABLE").toString()).append("',");
			sb.append("'").append(map.get("VALUE").toString()).append("',");
			sb.append("'").append(map.get("REF_MODEL").toString()).append("',");
			sb.append("'").append(map.get("SOURCE").toString()).append("',");
			sb.append("'").append(map.get("WIDTH").toString()).append("',");
			sb.append("'").append(map.get("IS_MUST_INPUT").toString()).append("',");
			sb.append("'").append(map.get("LAST_VER").toString()).append("',");
			sb.append("'").append(map.get("ENABLED").toString()).append("',");
			sb.append("'").append(map.get("DETAIL_TYPE").toString()).append("',");
			sb.append("'").append(map.get("PARENT_ID").toString()).append("',");
			sb.append("'").append(map.get("QUERY_RELATION_SIGN").toString()).append("'");
			sb.append(");");
			sb.append("\r\n");
		}
		
		
		////////以上是sys_uidetail表生成的
		list = findBySql(new StringBuffer().append("select * from sys_menu where menu_id in (select menu_id from sys_menu_module where module_id in " +
		"(select module_id from sys_module t where ").append(modulecode).append(" ))").toString());
		
		// The menus above are reached through sys_menu_module, so only menus linked to a selected
		// module are exported.
		int n2 = list.size();
		for(int i = 0; i < n2; i ++){
			Map map = (Map)list.get(i);
			sb.append("insert into SYS_MENU (MENU_ID, MENU_CODE, MENU_NAME, ICON, ENABLED, LEVEL_NUM, IS_LEAF, TIPS, " +
			"DISP_ORDER, USER_SYS_ID, LAST_VER,STEP_SHORTCUT,DIRECT_SHORTCUT_LETTER,DIRECT_SHORTCUT_FUNCTION1,DIRECT_SHORTCUT_FUNCTION2)");
			sb.append(" values (");
			sb.append("'").append(map.get("MENU_ID").toString()).append("',");
			sb.append("'").append(map.get("MENU_CODE").toString()).append("',");
			sb.append("'").append(map.get("MENU_NAME").toString()).append("',");
			sb.append("'").append(map.get("ICON").toString()).append("',");
			sb.append("'").append(map.get("ENABLED").toString()).append("',");
			sb.append("'").append(map.get("LEVEL_NUM").toString()).append("',");
			sb.append("'").append(map.get("IS_LEAF").toString()).append("',");
			sb.append("'").append(map.get("TIPS").toString()).append("',");
			sb.append("'").append(map.get("DISP_ORDER").toString()).append("',");
			sb.append("'").append(map.get("USER_SYS_ID").toString()).append("',");
			sb.append("'").append(map.get("LAST_VER").toString()).append("',");
			sb.append("'").append(map.get("STEP_SHORTCUT").toString()).append("',");
			sb.append("'").append(map.get("DIRECT_SHORTCUT_LETTER").toString()).append("',");
			sb.append("'").append(map.get("DIRECT_SHORTCUT_FUNCTION1").toString()).append("',");
			sb.append("'").append(map.get("DIRECT_SHORTCUT_FUNCTION2").toString()).append("'");
			sb.append(");");
			sb.append("\r\n");
		}
		
		
		////////以上是sys_menu表生成的
		
		list = findBySql(new StringBuffer().append("select * from sys_module t where ").append(modulecode).toString());
		
		int n3 = list.size();
		for(int i = 0; i < n3; i ++){
			Map map = (Map)list.get(i);
			sb.append("insert into SYS_MODULE (MODULE_ID, MODULE_CODE, MODULE_NAME, SYS_ID, MODULE_TYPE, ENABLED, " +
			"DEFAULT_ICON, TIPS, CLASS_NAME, FUNC_NAME, PARAM, BILL_TYPE_CODE, LAST_VER)");
			sb.append(" values (");
			// MODULE_ID takes the next value of SEQ_SYS_FRAME_ID rather than the source id, so the
			// copy gets a fresh id in the target database; the source MODULE_ID column is read but
			// never written.
			sb.append(" SEQ_SYS_FRAME_ID.NEXTVAL,");
			sb.append("'").append(map.get("MODULE_CODE").toString()).append("',");
			sb.append("'").append(map.get("MODULE_NAME").toString()).append("',");
			sb.append("'").append(map.get("SYS_ID").toString()).append("',");
			sb.append("'").append(map.get("MODULE_TYPE").toString()).append("',");
			sb.append("'").append(map.get("ENABLED").toString()).append("',");
			sb.append("'").append(map.get("DEFAULT_ICON").toString()).append("',");
			sb.append("'").append(map.get("TIPS").toString()).append("',");
			sb.append("'").append(map.get("CLASS_NAME").toString()).append("',");
			sb.append("'").append(map.get("FUNC_NAME").toString()).append("',");
			sb.append("'").append(map.get("PARAM").toString()).append("',");
			sb.append("'").append(map.get("BILL_TYPE_CODE").toString()).append("',");
			sb.append("'").append(map.get("LAST_VER").toString()).append("'");
			sb.append(");");
			sb.append("\r\n");
		}
		
		//////////以上是sys_module表生成的

		list = findBySql(new StringBuffer().append("select * from sys_menu_module where module_id in " +
		"(select module_id from sys_module t where   ").append(modulecode).append(" )").toString());
		
		int n4 = list.size();
		for(int i = 0; i < n4; i ++){
			Map map = (Map)list.get(i);
			sb.append("insert into SYS_MENU_MODULE (MENU_ID, MODULE_ID, DISPLAY_ORDER, DISPLAY_TITLE, LAST_VER)");
			sb.append(" values (");
			sb.append("'").append(map.get("MENU_ID").toString()).append("',");
			// module_id supplies the subquery together with its comma, so the code adds no
			// separate separator between the MENU_ID value and the DISPLAY_ORDER value.
			sb.append(module_id);
			sb.append("'").append(map.get("DISPLAY_ORDER").toString()).append("',");
			sb.append("'").append(map.get("DISPLAY_TITLE").toString()).append("',");
			sb.append("'").append(map.get("LAST_VER").toString()).append("'");
			sb.append(");");
			sb.append("\r\n");
		}
		
		/////////以上是sys_menu_module表
		list = findBySql(new StringBuffer().append("select * from sys_module_view where module_id in " +
		"(select module_id from sys_module t where ").append(modulecode).append(" )").toString());
		
		int n5 = list.size();
		for(int i =0; i < n5; i++){
			Map map = (Map)list.get(i);
			sb.append("insert into SYS_MODULE_VIEW (MODULE_ID, UI_ID, DISP_ORDER, SET_YEAR, REMARK, LAST_VER,KEY_VALUE)");
			sb.append(" values (");
			// MODULE_ID comes first in this table, so the subquery opens the VALUES list and its
			// own comma separates it from UI_ID.
			sb.append(module_id);
			sb.append("'").append(map.get("UI_ID").toString()).append("',");
			sb.append("'").append(map.get("DISP_ORDER").toString()).append("',");
			sb.append("'").append(map.get("SET_YEAR").toString()).append("',");
			sb.append("'").append(map.get("REMARK").toString()).append("',");
			sb.append("'").append(map.get("LAST_VER").toString()).append("',");
			sb.append("'").append(map.get("KEY_VALUE").toString()).append("'");
			sb.append(");");
			sb.append("\r\n");
		}
		
		/////////以上是sys_module_view表
		
		list = findBySql(new StringBuffer().append(" select * from sys_action s where" +
		" s.action_id in("+
		" select action_id from sys_button "+
		" where button_id in (select a.button_id"+         
		" from sys_module_status_button a,(select * from sys_module_status p where p.module_id in (select t.module_id from sys_module t where  ").append(modulecode).append(" )) b"+
		" where a.module_id = b.module_id and a.status_id = b.status_id))").toString());
		
		// The actions above are reached in three steps: the statuses of the selected modules, then
		// the buttons attached to those statuses in sys_module_status_button (matched on both
		// module_id and status_id), then the actions those buttons point to.
		int n6 = list.size();
		for(int i = 0; i < n6; i++){
			Map map = (Map)list.get(i);
			sb.append("insert into sys_action (action_id, action_code, action_name, enabled,  func_name,class_name,param,action_type,last_ver,SYS_ID )");
			sb.append(" values (");
			sb.append("'").append(map.get("ACTION_ID").toString()).append("',");
			sb.append("'").append(map.get("ACTION_CODE").toString()).append("',");
			sb.append("'").append(map.get("ACTION_NAME").toString()).append("',");
			// ENABLED is appended without quotes, so it is written as a bare literal, for example
			// 1 rather than '1'.
			sb.append(map.get("ENABLED").toString()).append(",");
			sb.append("'").append(map.get("FUNC_NAME").toString()).append("',");
			sb.append("'").append(map.get("CLASS_NAME").toString()).append("',");
			sb.append("'").append(map.get("PARAM").toString()).append("',");
			sb.append("'").append(map.get("ACTION_TYPE").toString()).append("',");
			sb.append("'").append(map.get("LAST_VER").toString()).append("',");
			sb.append("'").append(map.get("SYS_ID").toString()).append("'");
			sb.append(");");
			sb.append("\r\n");
		}
		
		/////////以上是sys_action表
		
		list = findBySql(new StringBuffer().append("select * from sys_button  where button_id" +
		" in (select a.button_id"+         
		" from sys_module_status_button a,(select * from sys_module_status p where p.module_id in (select t.module_id from sys_module t where  ").append(modulecode).append(" )) b"+
		" where a.module_id = b.module_id and a.status_id = b.status_id)").toString());
		
		// The buttons above come from the same status-to-button join as the action query, so each
		// exported action is the action of one of these buttons.
		int n7 = list.size();
		for(int i = 0; i < n7; i++){
			Map map = (Map)list.get(i);
			sb.append("insert into SYS_BUTTON (BUTTON_ID, ACTION_ID, MODULE_ID, DISPLAY_ORDER, DISPLAY_TITLE, TIPS, " +
			"GROUP_NAME, BUTTON_ICON, GROUP_ICON, PARENT_BUTTON_ID, LAST_VER)");
			sb.append(" values (");
			sb.append("'").append(map.get("BUTTON_ID").toString()).append("',");
			sb.append("'").append(map.get("ACTION_ID").toString()).append("',");
			// Each button's MODULE_ID is replaced by the subquery, so every exported button points
			// at the copied module, whatever module id the source row held.
			sb.append(module_id);
			sb.append("'").append(map.get("DISPLAY_ORDER").toString()).append("',");
			sb.append("'").append(map.get("DISPLAY_TITLE").toString()).append("',");
			sb.append("'").append(map.get("TIPS").toString()).append("',");
			sb.append("'").append(map.get("GROUP_NAME").toString()).append("',");
			sb.append("'").append(map.get("BUTTON_ICON").toString()).append("',");
			sb.append("'").append(map.get("GROUP_ICON").toString()).append("',");
			sb.append("'").append(map.get("PARENT_BUTTON_ID").toString()).append("',");
			sb.append("'").append(map.get("LAST_VER").toString()).append("'");
			sb.append(");");
			sb.append("\r\n");
		}
		
		///////////////以上是sys_button表
		list = findBySql(new StringBuffer().append("select * from sys_module_status  where module_id in " +
		"(select t.module_id from sys_module t where ").append(modulecode).append(" )").toString());
		
		int n8 = list.size();
		for(int i = 0; i < n8; i++){
			Map map = (Map)list.get(i);
			// Status rows keep their STATUS_ID but take their module id from the subquery.
			sb.append("insert into SYS_MODULE_STATUS (MODULE_ID, STATUS_ID, DISPLAY_ORDER, DISPLAY_TITLE, LAST_VER)");
			sb.append(" values (");
			sb.append(module_id);
			sb.append("'").append(map.get("STATUS_ID").toString()).append("',");
			sb.append("'").append(map.get("DISPLAY_ORDER").toString()).append("',");
			sb.append("'").append(map.get("DISPLAY_TITLE").toString()).append("',");
			sb.append("'").append(map.get("LAST_VER").toString()).append("'");
			sb.append(");");
			sb.append("\r\n");
		}
		
		///////////以上是sys_module_status表
		list = findBySql(new StringBuffer().append("select sys_module_status_button.* from sys_module_status_button where module_id in " +
		" (select t.module_id from sys_module t where  ").append(modulecode).append(" )").toString());
		
		// Selecting sys_module_status_button.* returns only that table's columns; these rows
		// produce the last statements of the script.
		int n9 = list.size();
		for(int i = 0; i < n9; i++){
			Map map = (Map)list.get(i);
			sb.append("insert into SYS_MODULE_STATUS_BUTTON (MODULE_ID, STATUS_ID, BUTTON_ID, LAST_VER)");
			sb.append(" values (");
			sb.append(module_id);
			sb.append("'").append(map.get("STATUS_ID").toString()).append("',");
			sb.append("'").append(map.get("BUTTON_ID").toString()).append("',");
			sb.append("'").append(map.get("LAST_VER").toString()).append("'");
			sb.append(");");
			sb.append("\r\n");
		}
		
		System.out.println("______________________________________________________");
		// The text area is replaced, not appended to, so each run shows only the script for the
		// current condition.
		textArea.setText(sb.toString());
	}
	
	/**
	 * Each call opens its own connection from DataSourceLoader and closes it after reading all
	 * rows, so one run of make uses ten separate connections. Any exception is printed and not
	 * rethrown, and the caller gets the rows collected before the failure. An empty list can
	 * therefore mean either that no rows matched or that the query failed.
	 */
	public List findBySql(String sql){
		List result = new ArrayList();
		Connection conn = null;
		try{
			conn = new DataSourceLoader().getConnection();
			// The statement is prepared but has no parameters, so the SQL text, condition
			// included, runs exactly as the caller built it.
			PreparedStatement ps = conn.prepareStatement(sql);
			System.out.println(sql);
			ResultSet rs = ps.executeQuery();
			Map map = null;
			while(rs.next()){
				// Each row becomes its own XMLData, so later rows do not overwrite earlier ones.
				map = this.getHashMapByResultset(rs);
				result.add(map);
			}
			rs.close();
			ps.close();
			conn.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Builds one map per row, keyed by the upper-cased column names that make looks up. Values are
	 * read as strings by column name, and a SQL NULL becomes the empty string, which shows up as
	 * '' in the generated inserts. If an SQLException occurs, it is printed and the map built so
	 * far is returned.
	 */
	protected XMLData getHashMapByResultset(ResultSet rs) {
		XMLData hm = new XMLData();
		try {
			ResultSetMetaData rsMeta = rs.getMetaData();
			int i = rsMeta.getColumnCount();
			String sColumName = null;
			String value = null;

			// Counting down from getColumnCount to 1 covers every column, since JDBC indices start
			// at 1: with 3 columns it reads 3, 2 and 1, then stops at 0.
			while (i > 0) {
				sColumName = rsMeta.getColumnName(i).toUpperCase();
				value = rs.getString(sColumName);
				if (value == null) {
					value = "";
				}

				// Every value goes into a quoted literal of the script, so its quotes are doubled.
				hm.put(sColumName, value.replaceAll("'", "''"));
				i--;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return hm;
	}

}
