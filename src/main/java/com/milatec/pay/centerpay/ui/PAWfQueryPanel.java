/*
 * Builds a query filter panel with four cascading combo boxes (flow, node, function, state) and
 * three check boxes, and writes the user's choices into a shared PayQueryParamBean. Each combo
 * model is a string built by one of the getWF*Str methods from business lookups for the panel's
 * wf_code argument under PAY_VOUCHER. Picking a concrete entry in one box reloads and enables the
 * next box, while picking 全部 resets and disables the boxes below it. The builders share one
 * StringBuffer and the cached node and module maps. The check boxes flip bean flags directly, and
 * setPayQueryParamBean copies the combo values into the bean at query time.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayQueryBusiness;
import com.milatec.pay.centerpay.ui.thread.LoadPayVoucherNodeMessage;
import com.milatec.pay.common.bean.PayQueryParamBean;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.FCheckBox;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.RowPreferedLayout;
import com.milatec.pf.control.TableConstraints;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

public class PAWfQueryPanel extends JPanel{

	private static final long serialVersionUID = 1L;

	private DisplayPanel panel;

	private JPanel comboPanel, checkPanel;

	private FComboBox flowBox = new FComboBox("流   程:");

	FComboBox nodeBox = new FComboBox(), moduleBox = new FComboBox(), stateBox = new FComboBox();

	private FCheckBox checkBox1 = new FCheckBox("只显示在途数据"), checkBox2 = new FCheckBox("显示所有操作数据"),
		checkBox3 = new FCheckBox("是否显示当前所在的节点");

	private IPayQueryBusiness business = BusinessFactory.getPayStateQueryBusiness();


	//工作流
	private String arg;

	private List wfList;

	//其他
	private Map nodeMap, moduleMap;

	/**
	 * Scratch buffer used by all four model builders; each builder clears it first, so a builder's
	 * result must be turned into a String before another builder runs.
	 */
	private StringBuffer buffer = new StringBuffer();

	private XMLData data;

	/**
	 * is_more is set by getWFModuleStr when a node has more than one function, and it is read by
	 * the node listener right after that call.
	 */
	private boolean is_more, is_end;

	private PayQueryParamBean bean;

	public PAWfQueryPanel(){}

	public PAWfQueryPanel(DisplayPanel panel, PayQueryParamBean bean){

		this.panel = panel;
		this.bean = bean;
		// initParam runs first, so getWFStr loads the flows of the panel's wf_code argument.
		initParam();
		initQuery();
		addListener();

	}

	// 初始化参数
	private void initParam(){
		arg = panel.getArg("wf_code");
	}


	//初始化查询
	private void initQuery(){

		//流程-节点-功能-状态
		flowBox.setPreferredSize(transDimension(new Dimension(294, 19)));
		flowBox.setProportion(0.298f);
		flowBox.setRefModel(getWFStr());
		// Index 0 is the 全部 entry that getWFStr always puts first.
		flowBox.setSelectedIndex(0);

		nodeBox.setTitle("节   点:");
		nodeBox.setProportion(0.298f);
		nodeBox.setPreferredSize(transDimension(new Dimension(312, 19)));
		// The lower boxes start disabled; the listeners enable a box only once a concrete parent
		// entry is chosen.
		nodeBox.setEnabled(false);

		moduleBox.setTitle("功     能:");
		moduleBox.setProportion(0.298f);
		moduleBox.setPreferredSize(transDimension(new Dimension(311, 19)));
		moduleBox.setEnabled(false);

		stateBox.setTitle("状    态:");
		stateBox.setProportion(0.298f);
		stateBox.setPreferredSize(transDimension(new Dimension(300, 19)));
		stateBox.setEnabled(false);


		// With null, each builder returns only the single 1#全部 entry, so the three lower boxes
		// start with one All option; getWFModuleStr(null) also resets is_more to false.
		new Thread(){
			public void run(){
				nodeBox.setRefModel(getWFNodeStr(null));
				moduleBox.setRefModel(getWFModuleStr(null));
				stateBox.setRefModel(getWFStatusStr(null));
			}
		}.start();


		//复选框
		checkBox1.setTitleAdapting(true);
		checkBox1.setPreferredSize(transDimension(new Dimension(294, 19)));
		checkBox2.setPreferredSize(transDimension(new Dimension(300, 19)));
		checkBox2.setTitleAdapting(true);
		checkBox3.setPreferredSize(transDimension(new Dimension(300, 19)));
		checkBox3.setTitleAdapting(true);


		//布局
		FlowLayout layout = new FlowLayout();
		layout.setAlignment(FlowLayout.LEFT);
		layout.setVgap(5);
		layout.setHgap(8);


		RowPreferedLayout comboLayout = new RowPreferedLayout(4);
		RowPreferedLayout checkLayout = new RowPreferedLayout(4);

		setLayout(new BorderLayout());

		comboPanel = new JPanel();
		comboPanel.setLayout(comboLayout);
		comboPanel.add(flowBox, new TableConstraints(1,1,true));
		comboPanel.add(nodeBox, new TableConstraints(1,1,true));
		comboPanel.add(moduleBox, new TableConstraints(1,1,true));
		comboPanel.add(stateBox, new TableConstraints(1,1,true));

		checkPanel = new JPanel();
		checkPanel.setLayout(checkLayout);
		checkPanel.add(checkBox1, new TableConstraints(1,1,true));
		checkPanel.add(checkBox2, new TableConstraints(1,1,true));
		checkPanel.add(checkBox3, new TableConstraints(1,1,true));

		add(comboPanel, BorderLayout.NORTH);
		// The empty center panel takes up the extra height, so the combo row and the check-box row
		// keep their preferred sizes.
		add(new JPanel(), BorderLayout.CENTER);
		add(checkPanel, BorderLayout.SOUTH);

	}

	public WhereObject getWhere() {
		return null;
	}


	private void addListener(){
		flowBox.addValueChangeListener(new ValueChangeListener(){
			public void valueChanged(ValueChangeEvent event) {
				// getNameByValue maps the selected value back to its display name, and comparing
				// that name with 全部 detects the All entry.
				if(!flowBox.getRefModel().getNameByValue(flowBox.getValue()).equals("全部")){
					nodeBox.setRefModel(getWFNodeStr(flowBox.getValue().toString()));
					nodeBox.setEnabled(true);
				}
				else{
					nodeBox.setRefModel(getWFNodeStr(""));
					nodeBox.setEnabled(false);
				}
				// Any flow change makes the chosen node stale, so function and state go back to
				// All and are disabled.
				moduleBox.setRefModel(getWFModuleStr(""));
				moduleBox.setEnabled(false);
				stateBox.setRefModel(getWFStatusStr(""));
				stateBox.setEnabled(false);
			}});


		nodeBox.addValueChangeListener(new ValueChangeListener(){
			public void valueChanged(ValueChangeEvent event) {
				if(!nodeBox.getRefModel().getNameByValue(nodeBox.getValue()).equals("全部")){
					moduleBox.setRefModel(getWFModuleStr(nodeBox.getValue().toString()));
					// is_more comes from the getWFModuleStr call just above. With a single
					// function, e.g. model 1#全部+M1#Pay, index 1 picks M1 automatically and the box
					// stays locked.
					if(is_more)
						moduleBox.setEnabled(true);
					else{
						moduleBox.setSelectedIndex(1);
						moduleBox.setEnabled(false);
					}
				}else{
					moduleBox.setRefModel(getWFModuleStr(""));
					moduleBox.setEnabled(false);
					stateBox.setRefModel(getWFStatusStr(""));
					stateBox.setEnabled(false);
				}
			}});

		moduleBox.addValueChangeListener(new ValueChangeListener(){
			public void valueChanged(ValueChangeEvent event) {
				if(!moduleBox.getRefModel().getNameByValue(moduleBox.getValue()).equals("全部")){
					stateBox.setRefModel(getWFStatusStr(moduleBox.getValue().toString()));
					stateBox.setEnabled(true);
				}else{
					stateBox.setRefModel(getWFStatusStr(""));
					stateBox.setEnabled(false);
				}
			}});


		

		//在途
		checkBox1.addValueChangeListener(new ValueChangeListener(){
			public void valueChanged(ValueChangeEvent event) {
				// Flips is_end between "1" and "0"; any non-null value other than "1" becomes "1",
				// and a null is_end would fail here.
				if(bean.getIs_end().equals("1"))
					bean.setIs_end("0");
				else
					bean.setIs_end("1");
			}});

		//是否显示当前节点
		checkBox3.addValueChangeListener(new ValueChangeListener(){
			public void valueChanged(ValueChangeEvent event) {
				// Toggles showNode; only turning it on starts a LoadPayVoucherNodeMessage thread
				// for the display panel.
				if(bean.isShowNode())
					bean.setShowNode(false);
				else
					bean.setShowNode(true);

				if(bean.isShowNode()){
					new LoadPayVoucherNodeMessage(panel, business).start();
				}
			}});

		
	}




	//加载流程
	private String getWFStr(){
		wfList = business.getWFInfo(arg, "PAY_VOUCHER");
		buffer.delete(0, buffer.length());
		// The model format is key#name joined by '+', e.g. flows 10/A and 20/B give
		// 1#全部+10#A+20#B.
		buffer.append("1#").append("全部+");
		for(int i = 0; i < wfList.size(); i ++){
			data = (XMLData)wfList.get(i);
			buffer.append(data.get("wf_id")).append("#").append(data.get("wf_name")).append("+");
		}
		// Drops the trailing '+'; with no flows the result is just 1#全部.
		return buffer.substring(0, buffer.length() - 1);
	}

	//加载节点
	final String getWFNodeStr(String wf_id){
		buffer.delete(0, buffer.length());
		buffer.append("1#").append("全部+");
		if(wf_id != null && !wf_id.equals("")){
			// Node info for all flows of wf_code is fetched once and cached by wf_id; later calls
			// reuse the cache.
			if(nodeMap == null)
				nodeMap = business.getWFNodeInfo(arg, "PAY_VOUCHER");
			List nodeList = (List) nodeMap.get(wf_id);
			if(nodeList != null){
				Map newNodeMap = new HashMap();
				String[] nodeIds = new String[nodeList.size()];
				for(int i = 0, count = nodeList.size(); i < count; i ++){
					data = (XMLData)nodeList.get(i);
					nodeIds[i] = data.get("node_id").toString();
					newNodeMap.put(data.get("node_id"), data.get("node_name"));
				}
				// Ids are sorted as strings, so "10" comes before "9". newNodeMap then supplies
				// the name for each sorted id.
				Arrays.sort(nodeIds);
				for(int i = 0; i < nodeIds.length; i ++)
					buffer.append(nodeIds[i]).append("#").append(newNodeMap.get(nodeIds[i])).append("+");
				newNodeMap.clear();
			}
		}
		return buffer.substring(0, buffer.length() - 1);
	}

	//加载功能
	final String getWFModuleStr(String node_id){
		// Reset first, so All, an empty id or a node with at most one function leaves is_more
		// false.
		is_more = false;
		buffer.delete(0, buffer.length());
		buffer.append("1#").append("全部+");
		if(node_id != null && !node_id.equals("")){
			if(moduleMap == null)
				moduleMap = business.getWFModuleInfo(arg, "PAY_VOUCHER");
			List moduleList = (List) moduleMap.get(node_id);
			if(moduleList != null){
				if(moduleList.size() > 1)
					is_more = true;
				for(int i = 0, n = moduleList.size(); i < n; i ++){
					data = (XMLData)moduleList.get(i);
					buffer.append(data.get("module_id")).append("#").append(data.get("module_name")).append("+");
				}
			}
		}
		return buffer.substring(0, buffer.length() - 1);
	}

	//加载状态
	final String getWFStatusStr(String module_id){
		buffer.delete(0, buffer.length());
		buffer.append("1#").append("全部+");
		if(module_id != null && !module_id.equals("")){
			// States are not cached; every call queries getWFState for the module.
			List statusList = business.getWFState(module_id);
			for(int i = 0; i < statusList.size(); i ++){
				data = (XMLData)statusList.get(i);
				buffer.append(data.get("status_code")).append("#").append(data.get("display_title")).append("+");
			}
		}
		return buffer.substring(0, buffer.length() - 1);
	}

	/**
	 * 查询时设置查询参数。
	 */
	public void setPayQueryParamBean(){
		// Copies the four current combo values into the shared bean as strings; the check-box
		// flags were already written by their listeners.
		bean.setWf_id(flowBox.getValue().toString());
		bean.setNode_id(nodeBox.getValue().toString());
		bean.setModule_id(moduleBox.getValue().toString());
		bean.setState_code(stateBox.getValue().toString());
	}
	
	/**
	 * Field initialisers run before the constructor body, so the screen size is already known when
	 * initQuery calls transDimension, even though these fields are declared further down.
	 */
	private int width = this.getToolkit().getScreenSize().width;

	private int height = this.getToolkit().getScreenSize().height;

	private Dimension transDimension(Dimension dim){
		// Scales a size laid out for a 1280x800 screen. E.g. on 1920x1080, 294x19 becomes
		// 294*1920/1280=441 by 19*1080/800=25, because integer division truncates 25.65.
		return new Dimension(dim.width * width / ORIGIN_WIDTH, dim.height * height / ORIGIN_HEIGHT);
	}

	public static final int ORIGIN_WIDTH = 1280;

	public static final int ORIGIN_HEIGHT = 800;
}
