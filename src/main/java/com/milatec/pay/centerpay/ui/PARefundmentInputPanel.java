/*
 * Drives a two-table refund input screen: the upper table lists pay vouchers or request vouchers,
 * and the lower table lists plan or budget balances for bill types 381 and 382 only.
 * Comma-separated screen arguments are turned into a business map, which fills a business combo
 * box. Choosing a business runs refresh, which copies that business's codes onto the user and
 * starts background loader threads for both tables. Double-clicking a lower row opens
 * PARefundmentInputDialog. init must run first, since it builds the map before the combo and
 * creates the tables and query panel that later calls use.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.centerpay.ui.factpay.PARefundmentInputDialog;
import com.milatec.pay.centerpay.ui.thread.LoadPayEnVoucher;
import com.milatec.pay.centerpay.ui.thread.LoadPayVoucherBill;
import com.milatec.pay.centerpay.ui.thread.LoadPlanorBudgetBalance;
import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.DoubleListWithExplain;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithTree;
import com.milatec.pay.common.ui.ListMessageDialog;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.FTree;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JPanel;

public class PARefundmentInputPanel extends DisplayPanel {
    private static final long serialVersionUID = -268930434466391412L;
    private DoubleListWithExplain doublePanel;
    FListPanel topPanel;
    FListPanel lowPanel;

    private FQueryPanel queryPanel;
    private FramePanelWithTree sheet;
    private FTree tree;
    private FComboBox box = new FComboBox();
    /**
     * Selected combo index, read by initFrame to find the current business. It starts at 1 and is
     * reset to 0 when fewer than two businesses are configured.
     */
    private int currentValue = 1;
    private IPayNormalBusiness business;
    /**
     * Voucher mode stays true unless the is_voucher argument is exactly "0"; refresh uses it to
     * pick which loader fills the upper table.
     */
    private boolean is_voucher=true;
    /**
     * Maps each business name to {billtype code, business billtype code, name}, filled by
     * setArgList.
     */
    private Map argMap=new HashMap();
    /**
     * Current bill type code, set by initFrame or by the en_billType argument on a lower-row
     * double-click.
     */
    String billtype_code;
    public void init() {
        // Runs first so is_voucher is known before anything loads.
        initParma();
        this.business = BusinessFactory.getPayNormalBusiness();
        doublePanel = new DoubleListWithExplain();
        doublePanel.hideExplainArea(true);
        this.topPanel = doublePanel.getHighTable();
        this.lowPanel = doublePanel.getLowTable();
        doublePanel.setHighTitle("拨款单:");
        this.sheet=new FramePanelWithTree(doublePanel, this);//可左右收展表格，右方为table
        this.tree = sheet.getTreePanel().getNavigateTree();
        // setArgList must precede setFComboBox because the combo's model and initial index come
        // from argMap.
        setArgList();
        setFComboBox();

        this.queryPanel = new FQueryPanel();
        setLayout(new BorderLayout());
        add(sheet, "Center");
        try {
            this.topPanel.create(getCurrentUiID("002", 1));
            this.lowPanel.create(getCurrentUiID("002", 2));
            this.queryPanel.create(getCurrentUiID("003", 1));


        } catch (Exception ex) {
            LogClient.error(ex.getMessage());
            // A failure creating any table or the query panel is logged and rethrown, so the
            // screen does not open half-built.
            throw new ViewException(ex.getMessage(), ex);
        }
        this.sheet.hideQueryArea(false);
        this.sheet.addMainQueryArea(this.queryPanel);
        // Places the state combo and business combo above the upper table.
        doublePanel.addQueryComponentToHigh(getComponent());
        this.topPanel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent en) {
                if (en.getClickCount() == 2) {
                    new ListMessageDialog(Global.mainFrame, topPanel);
                }
            }
        });
        this.lowPanel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    boolean isVoucher = true;
                    // is_voucher is required here. A missing value stops with a dialog before the
                    // action type is set.
                    String voucherArg = getArg("is_voucher");
                    if (voucherArg == null) {
                        PlatformTools.showFailDialog("请以is_voucher@的形式配置是否生成拨款单还是请款单！");
                        return;
                    }
                    getUser().setActionType("INPUT");
                    // Request-voucher mode also needs en_billType, which replaces both the panel's
                    // and the user's bill type code for the dialog.
                    if (voucherArg.equals("0")) {
                        isVoucher = false;
                        String en_billType_code = getArg("en_billType");
                        if (en_billType_code == null) {
                            PlatformTools.showSuccessDialog("请以en_billType@..形式配置要生成实拨退款申请交易凭证类型");
                            return;
                        }
                        billtype_code = en_billType_code;
                        getUser().setBilltype_code(en_billType_code);
                    }

                    //判断拨款类型
                    if(!billtype_code.equals("381") && ! billtype_code.equals("382") && ! billtype_code.equals("374")) {
                        new PARefundmentInputDialog(Global.mainFrame, PARefundmentInputPanel.this,isVoucher);
                    }else{
                        XMLData data = lowPanel.getCurrentRow();
                        FCtrlRecordDTO dto = new FCtrlRecordDTO();
                        PlatformTools.populate(dto, data);
                        new PARefundmentInputDialog(Global.mainFrame, PARefundmentInputPanel.this, dto, isVoucher);
                    }

                }
            }
        });
    }

    /**
     * All three arguments must be present and split into lists of equal length, or a dialog is
     * shown and the map stays empty. For example, "381,382", "a,b" and "X,Y" give X→{381,a,X} and
     * Y→{382,b,Y}. A repeated name keeps only its last entry.
     */
    public void setArgList() {
        String billtype_code = getArg("billtype_codes");
        String busbilltype_code = getArg("bus_billtype_codes");
        String busName = getArg("busNames");
        if (null==busName||null==busbilltype_code||null==billtype_code){
            PlatformTools.showFailDialog("无法得到界面参数请检查参数配置！");
            return;
        }
        String[] billtype_codes = billtype_code.split(",");
        String[] busbilltype_codes = busbilltype_code.split(",");
        String[] busNames = busName.split(",");

        if (billtype_codes.length!=busbilltype_codes.length || billtype_codes.length!=busNames.length ){
            PlatformTools.showFailDialog("界面参数 billtype_code ,busbilltype_code, busName 个数不同！");
            return;
        }

        for(int i=0;i<billtype_codes.length;i++){
            Object[] object = new Object[3];
            object[0]= billtype_codes[i];
            object[1]= busbilltype_codes[i];
            object[2]= busNames[i];
            this.argMap.put(object[2], object);
        }
    }


    /**
     * 刷新表格数据
     */
    protected void refresh(){
        // Refreshes billtype_code and the user's codes from the selected business before any where
        // clause is built.
        initFrame(currentValue);
        // A non-empty en_billType overrides the user's bill type code but not the billtype_code
        // field tested below.
        if(getArg("en_billType")!=null && !getArg("en_billType").equals("")){
            getUser().setBilltype_code(getArg("en_billType"));
        }
//加载计划或指标额度
        WhereObject where =getBlanceWhere(this.queryPanel,tree, getUser().getBilltype_code());
        if(billtype_code.equals("381") || billtype_code.equals("382")){
            // Balances load on a separate thread into the lower table's page roller, and only for
            // 381 and 382.
            new LoadPlanorBudgetBalance(this,business,doublePanel.getPageRollerLow(),where).start();
        }

//加载请款单或拨款单信息表数据
        where =getWhere(queryPanel);
        where.and("is_end","=","0");
        where.setSpecialSql(where.toString());
        if(is_voucher){
            new LoadPayVoucherBill(this,business,where).start();//加载拨款单数据,高table.
        }else {
            new LoadPayEnVoucher(this,business,where,false).start();//加载请款单数据,高table.
        }

    }

    /**
     * 返回上下两个操作表格
     *
     * @return FTable[]
     */
    public FTable[] getOperationTable() {
        FTable[] table = new FTable[2];
        table[0] = this.topPanel;
        table[1] = this.lowPanel;
        return table;
    }

    public FramePanel getSheet() {
        return this.sheet;

    }


    public OperationPanel getPanel() {
        return this.doublePanel;
    }

    public JPanel getComponent() {

        // Puts the state combo in column 0 and the business combo in column 1 on one west-anchored
        // row.
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(5, 2, 5, 2);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;

        panel.add(getCmbState(), gbc);
        gbc.gridx = 1;
        panel.add(box, gbc);
        return panel;
    }

    public void setFComboBox() {
        box.setTitle("业务框:");
        box.setPreferredSize(new Dimension(140, 20));
        box.setProportion(0.4f);
        box.setRefModel(this.getStr());
        // Selects index 1, matching the initial currentValue of 1; with fewer than two configured
        // businesses the first entry is selected instead.
        if (this.argMap.size() < 2) {
            currentValue = 0;
        }
        box.setSelectedIndex(currentValue);
        box.setEnabled(false);
        // Each selection change stores the new index and reloads both tables.
        box.addValueChangeListener(new ValueChangeListener() {
            public void valueChanged(ValueChangeEvent en) {
                currentValue = box.getSelectedIndex();
                refresh();

            }
        });

    }

    /**
     * Builds the combo model as index#name entries joined by "+", such as "0#X+1#Y". Indexes
     * follow HashMap iteration order, not the order of the configuration lists.
     */
    public String getStr(){
        StringBuffer sb = new StringBuffer();
        Iterator it =this.argMap.keySet().iterator();
        int i=0;
        while (it.hasNext()){
            String key =it.next().toString();
            Object[] object = (Object[])this.argMap.get(key);
            sb.append(i+"#"+object[2]+"+");
            i++;
        }
        sb.substring(0,sb.length()-1);
        return sb.toString();
    }

    public void initFrame(int index){
        // Turns the selected index back into a business name through the combo's model, then finds
        // that business's codes in argMap. The index parameter is not read.
        String currentName = this.box.getRefModel().getNameByValue(new Integer(currentValue));
        Object[] object = (Object[])this.argMap.get(currentName);
        billtype_code = object[0].toString();
        getUser().setBilltype_code(object[0].toString());
        getUser().setBusbilltype_code(object[1].toString());

        //只有计划、指标类单据显示下方额度列表
        if(billtype_code.equals("381") || billtype_code.equals("382")){
            // Lower-list visibility is toggled only when it differs from what the bill type needs.
            // 382 gets the indicator-quota title and 381 the plan-quota title.
            if(!doublePanel.getSingleListLow().isVisible()){
                doublePanel.hideLowList();
            }
            if(billtype_code.equals("382")){
                doublePanel.getSingleListLow().setTitle("指标额度:");
            }else{
                doublePanel.getSingleListLow().setTitle("计划额度:");
            }


        }else{
            if(doublePanel.getSingleListLow().isVisible()){
                doublePanel.hideLowList();
            }
        }
    }


    public int loadRowsCount() {
        // Counts request rows with the query panel, the navigation tree and the selected state.
        return this.business.loadPayReqCount(getUser(), getWhere(this.queryPanel,this.tree), getCurrentState());
    }

    public int jump(int pageIndex, int pageRows) {
        // Stores the requested page in the page set before refresh, so the loaders read it. The
        // total row count is then fetched and returned through the upper page roller.
        this.getPageSet().setCurrpage(pageIndex);
        this.getPageSet().setRows(pageRows);
        this.getPageSet().setPagecount(pageRows);
        refresh();
        this.getPageRoller().setPageRows(this.getPageSet().getRows());
        this.getPageRoller().setTotalRows(loadRowsCount());
        return this.getPageRoller().getTotalRows();
    }

    public FPageRoller getPageRoller() {
        // Paging controls act on the upper table.
        return this.doublePanel.getPageRollerHigh();
    }

    public void initParma(){
        String arg = getArg("is_voucher");
        // A null or any other value leaves voucher mode on.
        if("0".equals(arg)){
            is_voucher=false;
        }
    }
}
