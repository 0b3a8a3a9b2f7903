/*
 * Lets a user browse, add and modify the payment bills of the current account set, with a filtered
 * list on the left and a PAReportInputPanel form on the right. panelState holds the browse, modify
 * or add mode, and it drives both the toolbar (through ButtonConfig) and whether the form can be
 * edited. refresh must run before any mode change, because it builds the ButtonConfig from the
 * toolbar; it then returns to browse mode and starts a background load. Saving hands the work to
 * the form, and on success the panel returns to browse mode and reloads the current page.
 */
package com.milatec.pay.nobudgetpay.ui;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithQuery;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.ui.SingleListWithExplain;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.nobudgetpay.conf.BusinessFactory;
import com.milatec.pay.nobudgetpay.ibs.IPayNoBudgetBusiness;
import com.milatec.pay.nobudgetpay.ui.thread.LoadPayNoBudgetVoucherBill;
import com.milatec.pf.control.ControlException;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FSplitPane;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.exception.FAppException;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

public class PANoBudgetInputPanel extends DisplayPanel
{
	private static final long serialVersionUID = 1L;

    /***面板状态－－－0:浏览状态*/
    public static final int COMMON = 0;
    /***面板状态－－－1:编辑状态*/
    public static final int MODIFY = 1;
    /***面板状态－－－2:新增状态*/
    public static final int ADD = 2;


    /**
     * Created only in initButtons, so setState needs refresh to have run first.
     */
    private ButtonConfig buttonConfig;

    private String bookset_id;

    private FramePanelWithQuery sheet;

    private SingleListWithExplain leftPanel;
    FListPanel leftListPanel;
    private FQueryPanel leftQueryPanel;

    private PAReportInputPanel rightPanel;

    /**
     * Holds COMMON, MODIFY or ADD and starts in COMMON; within this class it changes only through
     * setState.
     */
    public int panelState = 0;


    IPayNoBudgetBusiness payNoBudgetBusiness;

	public void init()
    {
        bookset_id = Global.getSetId();
        // A missing or empty account set id stops init with an IllegalArgumentException, because
        // every list and count query is limited to this id.
        if(bookset_id==null || "".equalsIgnoreCase(bookset_id))
            throw new IllegalArgumentException("该用户没有帐套信息！");
        payNoBudgetBusiness = BusinessFactory.getPayNoBudgetBusiness();

        leftPanel = new SingleListWithExplain();
        sheet = new FramePanelWithQuery(leftPanel);
        leftPanel.hideExplainArea(true);
        leftListPanel = leftPanel.getTable();

        leftQueryPanel = new FQueryPanel();
        leftPanel.addQueryComponent(getCmbState());

        sheet.addMainQueryArea(leftQueryPanel);

        try{
            leftListPanel.create(getCurrentUiID("002", 1));
            leftQueryPanel.create(getCurrentUiID("003",1));
        }catch (ControlException e){
        	// A failure creating the list or query panel is only printed, and init goes on to
        	// build the rest of the screen.
        	e.printStackTrace();
        }
        
        leftListPanel .addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                // Any click that leaves a row selected reloads the form for that row through
                // setInfo, which ignores the click in ADD mode.
                int row = leftListPanel.getCurrentRowIndex();
                if (row == -1)
                    return;
                setInfo();

            }
        });


        rightPanel = new PAReportInputPanel(this,bookset_id);

        FSplitPane split = new FSplitPane();
        split.setLeftComponent(sheet);
        split.setRightComponent(rightPanel);

        this.add(split);

	}

    private void loadAllInfo()
   {
         WhereObject where = getWhere(leftQueryPanel);

        // Appends the account set filter to the existing special SQL: for example, alias t and id
        // A1 add " and t.bookset_id='A1'". loadRowsCount adds the same clause, so the count
        // matches the list.
        String sql = where.getSpecialSql();
        where.setSpecialSql(sql+" and "+where.getAlias()+".bookset_id='"+bookset_id+"'");

        new LoadPayNoBudgetVoucherBill(this,payNoBudgetBusiness,where).start();

    }

    public void setInfo()
    {
        // In ADD mode the form is left alone, so a click on the list does not overwrite the bill
        // being entered. A row must be selected, since getCurrentRow is read without a null check.
        if(panelState==COMMON || panelState==MODIFY)
        {
            rightPanel.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
            rightPanel.setInfo((String) leftListPanel.getCurrentRow().get("id"));
            rightPanel.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        }
    }

    public int getState() {
		return panelState;
	}
	public void setState(int state){

        // COMMON and ADD are always applied. MODIFY with no selected row returns before panelState
        // changes, so the panel stays in its previous mode.
        if (state == COMMON) {
            buttonConfig.setCommon();

        }
        if (state == ADD) {
            buttonConfig.setAdd();
        } else if (state == MODIFY) {
            int index = this.leftListPanel.getCurrentRowIndex();
            if (index < 0)
                return;
            buttonConfig.setUpdate();
        }
        panelState = state;
    }

    private void initButtons(List buttons) {
        buttonConfig = new ButtonConfig(buttons);
        buttonConfig.setCommon();
    }

    /**
     * Acts only while editing: it returns to COMMON, then shows the selected bill again or blanks
     * the form, and locks the form.
     */
    public void recover() {

        if (this.panelState == MODIFY|| this.panelState == ADD)
        {

            setState(COMMON);

            int i = leftListPanel.getCurrentRowIndex();
            if(i != -1)
            {
                setInfo();
            }
            else{
                setRightPanelEmpty();
            }
            setRightPanelEnable();

        }


    }
    public void save()
    {
        try
        {
            Global.mainFrame.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
            // When the form's update or insert reports false, the method returns early. The
            // finally block still resets the cursor, but the panel stays in its editing state so
            // the user can correct the entry and retry.
            if (this.panelState == MODIFY)
            {
                if(!rightPanel.updateVoucherAndBill())
                    return ;
                Global.mainFrame.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
                PlatformTools.showSuccessDialog("修改成功！");
            }
            else if(this.panelState == ADD )
            {
                if(!rightPanel.saveVoucherandBill())
                    return ;
                PlatformTools.showSuccessDialog("录入成功！");
            }
        }
        catch (CenterPayException ee)
        {

            throw ee;
        }
        finally
        {
            Global.mainFrame.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        }


        // After a successful save the panel goes back to browse mode, reloads the current page,
        // and blanks and locks the form.
        setState(COMMON);
        onJumpCurrentPage();
        setRightPanelEmpty();
        setRightPanelEnable();
    }

    public FramePanel getSheet() {
		return null;
	}

	public OperationPanel getPanel() {
		return this.leftPanel;
	}

	public int loadRowsCount()
    {
        WhereObject where = getWhere(leftQueryPanel);

        String sql = where.getSpecialSql();
        where.setSpecialSql(sql+" and "+where.getAlias()+".bookset_id='"+bookset_id+"'");

        return payNoBudgetBusiness.loadPayNoBudgetBillCount(getUser(), where, getCurrentState());
	}

	public FPageRoller getPageRoller()
    {
		return leftPanel.getPageRoller();
	}

	public FTable[] getOperationTable() {
		FTable[] table=null;
		if (leftPanel != null) {
			table = new FTable[2];
			table[0] = leftPanel.getTable();
		} 
	  
		
		return table;
	}
	
	public void refresh()
    {
        // The button map is rebuilt from the toolbar on every refresh; the panel then returns to
        // COMMON and the list load starts on a background thread.
        initButtons(this.getToolbarPanel().getSubControls());
        setState(COMMON);
        setRightPanelEnable();
        loadAllInfo();
		if(leftListPanel.getCurrentRowIndex()==-1){

			setRightPanelEmpty();
		}
        
       
        
    }
    public void setRightPanelEmpty(){
         rightPanel.setEmpty();
    }
    public void setRightPanelEnable(){

        if(panelState==COMMON){
            rightPanel.configEnable(false);
        }else{
           rightPanel.configEnable(true);
        }
    }
    public void add(){
        setState(ADD);
        setRightPanelEmpty();
        setRightPanelEnable();
    }
    public void modify(){
        // setState runs before the selection check; with no row selected it leaves the mode
        // unchanged, and the warning is shown instead.
        setState(MODIFY);
        int i = leftListPanel.getCurrentRowIndex();
        if(i == -1){
            PlatformTools.showWarningDialog("请选择要修改的单据！");
            return;
        }else{
        	setInfo();
        }
        setRightPanelEnable();
    }

    public List getModuleLog(String userid, String roleid, String moduleid)
    {
        try
        {
            // Passes null as toState; an FAppException is printed and an empty list is returned
            // instead.
            return payNoBudgetBusiness.getModuleTasksStatInfo(userid, roleid, moduleid,null);    
        }catch(FAppException e){
            e.printStackTrace();
        }
        return new ArrayList();
	}

}
