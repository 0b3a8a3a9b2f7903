/*
 * Shows a modal dialog over Global.mainFrame for maintaining matching rules. The layout comes from
 * an XML descriptor. A combo box picks an element, a checkable tree lists that element's values, a
 * second combo box picks a level, and a list panel shows the saved rules. Button clicks are
 * dispatched by control id into a new thread named "add" or "delete" that runs this same object,
 * and run branches on that name. Add validates the checked tree values with check, saves them, and
 * reloads the table and the current-element label; delete asks for confirmation, deletes, and
 * reloads. Changing the element combo box reloads the tree.
 */
package com.milatec.pay.controlproperty.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.FLabel;
import com.milatec.pf.control.FPanel;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.UIControlFactory;
import com.milatec.pf.control.UITools;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.BeanFactoryUtil;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;
import com.milatec.pf.util.paramanage.IParaManage;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Method;
import java.util.List;

import javax.swing.JDialog;

import org.springframework.beans.factory.BeanFactory;

/**
 * Implements Runnable so that one instance serves as the body of both worker threads. Only the
 * thread's name selects the work.
 */
public class MatchingInstall extends JDialog implements Runnable {

    private static final long serialVersionUID = -8899726485249782718L;

    /**
     * Assigned in setFrameId before controlInit passes it to ruleTable.create.
     */
    private String rulefTableID;

    private FComboBox rule_level = null;
    
    /**
     * Created at field initialization, so it exists before controlInit configures it.
     */
    private FListPanel ruleTable = new FListPanel();

    private FComboBox eleRule = null;

    FLabel currentSetEle = null;

    FTree eleTree = null;

    private IPayNormalBusiness payNormalBussiness = null;
    
    /**
     * This factory and ipara are fetched lazily; the null checks keep a repeated controlInit from
     * fetching them again.
     */
    private BeanFactory parafactory = null;
	
	private IParaManage ipara = null;

    public MatchingInstall(){
        super(Global.mainFrame, true);
        init();
    }

    /**
     * Order matters: setFrameId supplies the table id to controlInit, and controlInit assigns
     * eleRule, which addListener needs. controlInit catches its own exceptions. If it stops before
     * eleRule is set, the NullPointerException from addListener is caught here and shown.
     */
    public void init() {
        if (payNormalBussiness == null) {
            payNormalBussiness = BusinessFactory.getPayNormalBusiness();
        }
        try {
            setFrameId();
            controlInit();
            addListener();
        }
        catch (RuntimeException e) {
            new MessageBox(e.getMessage(), 2, 1)
                    .show();
            e.printStackTrace();
        }
    }

    private void setFrameId() {
        this.rulefTableID = "111010001";
    }

    @SuppressWarnings("unchecked")
	private void controlInit() {
        try {
            // The root panel_01 is added to the content pane and then looked up again through
            // UITools so its sub-controls can be fetched by id.
            UIControlFactory factory = new UIControlFactory("com/milatec/pay/controlproperty/ui/matchinginstall.xml");
            getContentPane().add((FPanel) factory.createControlById("panel_01"));

            List list_panel = UITools.getControlById(this, "panel_01");
            FPanel panel = (FPanel) list_panel.get(0);

            eleRule = (FComboBox) panel.getSubControl("eleSelect");
            eleRule.setEditable(false);
   
            if(parafactory==null){
            	parafactory = BeanFactoryUtil.getSpringBeanFactory(
                "com/milatec/pf/util/paramanage/paramanage.xml");
            }
        	if(ipara==null){
        		ipara = (IParaManage) parafactory.getBean("sys.paraManService");
        	}

        	// The comma-separated parameter becomes element codes; for example "a,b" gives
        	// {"a","b"}. The service turns them into the combo box model.
        	String[] eleCode  = ipara.getPara("matching_Rule", "").split(",");
            String eleList = payNormalBussiness.getMatchingRuleEleName(eleCode);

            this.eleRule.setRefModel(eleList);

            eleTree = (FTree) panel.getSubControl("eleTree");
            
            // Uses the combo box value just set by setRefModel, so that call must come first.
            eleTree.setData(payNormalBussiness.getEleData(eleRule.getValue().toString()));

            // Check marks are what getAllSelectedDatas returns in run.
            eleTree.setIsCheck(true);
            currentSetEle = (FLabel) panel.getSubControl("currentSetEle");
            getCurrentUsingEleName();
            
            rule_level = (FComboBox) panel.getSubControl("level");
            rule_level.setEditable(false);
            
            ruleTable.create(rulefTableID);
            ruleTable.setData(payNormalBussiness.getMatchingRule());
            FPanel rulePanel = (FPanel) panel.getSubControl("rulePanel");
            rulePanel.add(ruleTable);
            this.setResizable(false);
            // Fixed size of 800x600, centred on screen. On a 1920x1080 screen this gives
            // (560,240).
            Dimension d = new Dimension(800, 600);
            setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - d.width)/2, (Toolkit.getDefaultToolkit().getScreenSize().height - d.height)/2);
            setSize(d);
        }
        catch (Exception e) {
        	e.printStackTrace();
        }
    }

	private void addListener(){
        // Every control of type "button" gets the same listener; click tells them apart by id.
        List list = UITools.getControlByType(this, "button");
        for(int i = 0; list != null && i < list.size(); i++) {
            ((FButton) list.get(i)).addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    click(e);
                }
            });
        }
        this.eleRule.addValueChangeListener(new ValueChangeListener() {

            public void valueChanged(ValueChangeEvent e) {
                MatchingInstall.this.valueChanged(e);
            }
        });
        this.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                MatchingInstall.this.dispose();
            }
        });
    }

    /**
     * 取得当前设定的要素名称
     *  
     */
    private void getCurrentUsingEleName() {
        try {
            String currentEle = payNormalBussiness.getCurrentUsingElement();
            currentSetEle
                    .setText(new StringBuffer().append("当前设定要素：").append(currentEle)
                            .toString());
        }
        catch (Exception e) {
        	e.printStackTrace();
        }
    }

    /**
     * Returns false with a message when the list is null. When the service reports a current
     * element, the list is rejected if that element differs from the combo box value (ignoring
     * case) and is not "无". It is also rejected if any checked node's chr_code equals an existing
     * rule's ele_code. If no current element is reported, both checks are skipped and the list
     * passes. A non-null empty list also passes. Exceptions give a message and false.
     */
    private boolean check(List treeData) {
        try {
            if (treeData != null) {
                List currentUsingCode = payNormalBussiness
                        .getCurrentUsingCode();
                if (currentUsingCode != null && currentUsingCode.size() > 0) {
                    String currentUsingEle = ((XMLData) currentUsingCode.get(0))
                            .get("sys_ele").toString();
                    if (!currentUsingEle.equalsIgnoreCase(eleRule.getValue()
                            .toString())
                            && !currentUsingEle.equalsIgnoreCase("无")) {
                        new MessageBox(
                                "设定的规则与核销规则要素表现有要素不一致，请选择同一要素或把规则表原有要素删除！",
                                2, 1).show();
                        return false;
                    }
                    List matchingRule = payNormalBussiness.getMatchingRule();
                    // Compares every existing rule with every checked node (n times m) and stops
                    // at the first match.
                    for (int i = 0, n = matchingRule.size(); i < n; i++) {
                        XMLData ruleData = (XMLData) matchingRule.get(i);
                        String ele_code = ruleData.get("ele_code").toString();
                        for (int j = 0, m = treeData.size(); j < m; j++) {
                            XMLData tempData = (XMLData) treeData.get(j);
                            if (ele_code.equalsIgnoreCase(tempData.get(
                                    "chr_code").toString())) {
                                new MessageBox("你当前选中的值在核销规则表中已存在！",
                                        2, 1)
                                        .show();
                                return false;
                            }
                        }
                    }
                }
                return true;

            }
            else {
                new MessageBox("请先设定所要保存的要素值！", 2,
                        1).show();
                return false;
            }
        }
        catch (Exception e) {
        	e.printStackTrace();
        	new MessageBox(e.getMessage(), 2, 1)
            .show();
        }
        return false;
    }

    /**
     * Reads the source's id by reflection through getId; on failure it logs and returns. Only
     * btn_add and btn_delete start work, and the thread name carries the choice to run. The
     * listener returns without waiting for the service call.
     */
    public void click(ActionEvent e) {
        String id = "";
        try {
            Method m = e.getSource().getClass().getMethod("getId", null);
            id = (String) m.invoke(e.getSource(), null);
        }
        catch (Exception e1) {
            LogClient.error(e1.getMessage());
            return;
        }
        if(id.equalsIgnoreCase("btn_add")){
            Thread add = new Thread(this, "add");
            add.start();
        }else if(id.equalsIgnoreCase("btn_delete")){
            Thread delete = new Thread(this, "delete");
            delete.start();
        }

    }

    /**
     * Only the eleSelect control reacts: the tree is cleared and reloaded for the new value. Load
     * errors are shown in a message box, while reflection errors are only logged.
     */
    public void valueChanged(ValueChangeEvent e) {
        String id = "";
        try {
            Method m = e.getSource().getClass().getMethod("getId", null);
            id = (String) m.invoke(e.getSource(), null);
            if(id.equalsIgnoreCase("eleSelect")){
                eleTree.removeData();
                try{
                    eleTree.setData(payNormalBussiness.getEleData(eleRule
                            .getValue()
                            .toString()));
                } catch (Exception e1){
                    e1.printStackTrace();
                    new MessageBox(e1.getMessage(), 2,
                            1)
                        .show();
			}
            }
        }
        catch (Exception e1) {
            LogClient.error(e1.getMessage());
            return;
        }
    }

    @SuppressWarnings("unchecked")
	public void run() {
        // The thread name set in click decides the branch and is compared ignoring case.
        if (Thread.currentThread().getName().equalsIgnoreCase("add")) {
            List ruleData = eleTree.getAllSelectedDatas();
            try {
                if (check(ruleData)) {
                    // Carries the chosen element code and level, together with the checked nodes,
                    // to saveMatchingRule.
                    XMLData levelAndEle = new XMLData();
                    levelAndEle.put("sys_ele", eleRule.getValue().toString());
                    levelAndEle.put("rule_level", rule_level.getValue());
                    payNormalBussiness.saveMatchingRule(ruleData,levelAndEle);
                    new MessageBox("添加成功！", 2,
                            1).show();
                    // After saving, the table and label are reloaded from the service and the
                    // tree's check marks are cleared.
                    ruleTable.removeData();
                    ruleTable.setData(payNormalBussiness.getMatchingRule());
                    getCurrentUsingEleName();
                    eleTree.clearAllSelectionMark();
                }
            }
            catch (Exception e1) {
                e1.printStackTrace();
        		new MessageBox(e1.getMessage(), 2, 1)
                .show();
            }

        }
        else if (Thread.currentThread().getName().equalsIgnoreCase("delete")){
            try {
                // Targets the table rows ticked by checkbox. The delete runs only when the
                // confirmation box's result is 1, and afterwards the table and label are reloaded
                // while the tree is left unchanged.
                List ruleData = ruleTable.getSelectedDataByCheckBox();
                if (ruleData != null && ruleData.size() > 0){
                    MessageBox box = new MessageBox("是否确认删除？",
                            2,
                            3);
                    box.show();
                    if(box.result == 1){
                        payNormalBussiness.deleteMatchingRule(ruleData);
                        new MessageBox("删除成功！", 2,
                                1).show();
                        ruleTable.removeData();
                        ruleTable.setData(payNormalBussiness.getMatchingRule());
                        getCurrentUsingEleName();
                    }

                }else{
                    new MessageBox("请先选择要删除的规则数据!", 2,
                    1).show();
                }
            } catch(Exception e1){
            	e1.printStackTrace();
        		new MessageBox(e1.getMessage(), 2, 1)
                .show();
            }

        }

    }

}
