/*
 * Screen for maintaining income balance rows for one of two dimensions, chosen by the "flag"
 * argument: 1 uses the IEN prefix, 2 uses IN_BIS. When the list selection changes, the row being
 * left is compared with a DTO snapshot taken when it was entered. Any row that differs goes into
 * the shared UICache.cacheSaveBal map, keyed by its id column. On refresh with the same flag as
 * last time, pending rows are offered for saving through saveOrUpdateBalance. Then the cache and
 * snapshots are cleared and a background thread reloads the list. lastDTO and LAST_FLAG are
 * static, so they span instances.
 */
package com.milatec.pay.incomepay.ui;

import com.milatec.pay.common.exception.ViewException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.ui.FramePanel;
import com.milatec.pay.common.ui.FramePanelWithQuery;
import com.milatec.pay.common.ui.OperationPanel;
import com.milatec.pay.common.ui.SingleListWithExplain;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.UICache;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.incomepay.conf.BusinessFactory;
import com.milatec.pay.incomepay.domain.PayIncomeBalDTO;
import com.milatec.pay.incomepay.exception.PayIncomeException;
import com.milatec.pay.incomepay.ibs.IPayIncomeBusiness;
import com.milatec.pay.incomepay.ui.thread.LoadPAIncomeBalThread;
import com.milatec.pf.control.FPageRoller;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.table.FTable;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.gl.viewer.FQueryPanel;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.beanutils.BeanUtils;

/**
 * <p>Title: 预算收入项目维护</p>
 */

public class PAIncomeBalanceInputPanel extends DisplayPanel {
    private int flag;
    private SingleListWithExplain operPanel;
    private FramePanelWithQuery sheet;
    private FListPanel listPanel;
    private FQueryPanel queryPanel;
    /**
     * param[0] is the code prefix that names the key column (IEN or IN_BIS), and param[1] is its
     * label. initParam sets both.
     */
    private Object[] param;
    
    //保存当前界面数据
    private XMLData currentData;
    
    //保存改动前的数据
    private XMLData lastData;
    
    //根据改动前的数据生成的对象，用于比较是否修改
    public static PayIncomeBalDTO lastDTO;
    
    //上一次使用的flag
    private static int LAST_FLAG = 0;
    private IPayIncomeBusiness business = BusinessFactory.getPayIncomeBusiness();
    
    //初始化内容
    public void init() {
        //清空缓存中所保存的修改数据
        UICache.cacheSaveBal.clear();
        
        // lastDTO is static, so it is reset here so that a snapshot left by another instance is
        // never compared.
        lastDTO = null;
        
        // initParam throws on a bad flag, so init stops before any panel is built.
        initParam();
        //定义面板
        operPanel = new SingleListWithExplain();
        operPanel.getSingleListOprPanel().hidePageRoller(true);
        operPanel.hideExplainArea(true);
        sheet = new FramePanelWithQuery(operPanel);

        //初始化查询与列表面板
        listPanel = operPanel.getTable();
        queryPanel = new FQueryPanel();

        try {
            queryPanel.create(getCurrentUiID("003", 1));
            listPanel.create(getCurrentUiID("002", 1));
        } catch (Exception ex) {
            LogClient.error(ex.getMessage());
            // Rethrown as ViewException, so a bad UI id aborts init instead of leaving
            // half-created panels.
            throw new ViewException(ex.getMessage(), ex);
        }
        
        addListener();
        
        sheet.addMainQueryArea(queryPanel);
        
        this.setLayout(new BorderLayout());
        this.add(sheet, BorderLayout.CENTER);
    }
    
    /**
     * 初始化用动态参数
     */
    private void initParam() {
        // 获得传过来的Flag
        String a = this.getArg("flag");
        // Only "1" or "2" is accepted. A missing or any other value throws, which also guarantees
        // the parseInt below succeeds.
        if (a == null || (!a.equals("1") && !a.equals("2"))) {
            throw new PayIncomeException("界面参数flag配置不正确!");
        }
        param = new Object[2];
        if (a.equals("1")) {
            param[0] = "IEN";
            param[1] = "执收单位";
        } else {
            param[0] = "IN_BIS";
            param[1] = "预算收入项目";
        }
            
        flag = Integer.parseInt(a);

        //首次进入时记录flag
        if (LAST_FLAG == 0){
            LAST_FLAG = flag;
        }
    }

    //刷新界面
    protected void refresh() {
        // If another flag's screen was refreshed last, no save prompt is shown. For example,
        // LAST_FLAG = 1 and this flag = 2: LAST_FLAG becomes 2, and the cache is cleared below
        // without saving.
        if (LAST_FLAG == flag) {
            //通过最后选中的model，查出面板对应的数据
            currentData = listPanel.getCurrentRow();
            
            //对比当前行是否被修改
            if (currentData != null && lastDTO != null) {
                // Catches an edit to the row still selected, which no selection change has
                // compared yet.
                is_modify();
            }
            
            //判断是否有需要保存的数据
            if (UICache.cacheSaveBal.size() != 0) {
                MessageBox box = new MessageBox("当前有" + 
                        UICache.cacheSaveBal.size() + "条数据已经修改是否保存?", 
                        2, 3);
                box.setVisible(true);
                
                // Only result 1 triggers saving. Any other answer lets the clear below drop the
                // changes.
                if (box.result == 1) {
                    List xmlList = new ArrayList();
                    
                    for (Iterator it = UICache.cacheSaveBal.keySet().iterator(); it.hasNext();) {
                        String key = (String)it.next();
                        XMLData data = (XMLData) UICache.cacheSaveBal.get(key);
                        xmlList.add(data);
                    }            
                    //保存执收单位支出项目信息
                    this.business.saveOrUpdateBalance(xmlList, flag);
                }            
            }
        }else{
            LAST_FLAG = flag;
        }
        // Cleared whatever the user answered, so every reload starts with no pending changes.
        UICache.cacheSaveBal.clear();
        lastData  = null;
        lastDTO = null;
        WhereObject object = getWhere(queryPanel);
        new LoadPAIncomeBalThread(this, business, object, flag).start();
    }

    public FTable[] getOperationTable() {
        // The second slot stays null, and only the list table is exposed.
        FTable[] table = new FTable[2];
        table[0] = listPanel;
        return table;
    }

    public FramePanel getSheet() {
        return this.sheet;
    }

    public OperationPanel getPanel() {
        return operPanel;
    }

    /**
     * 查询记录总条数
     * @return 记录总条数
     */
    public int loadRowsCount() {
        // The count depends only on flag, not on the query panel's filter.
        return this.business.loadPAIncomeBalIntByFlag(flag);
    }

    public FPageRoller getPageRoller() {
        return operPanel.getPageRoller();
    }

    /**
     * 界面跳页
     * @param pageIndex 跳转到指定页号
     * @param pageRows - 每页的记录数
     * @return 0
     */
    public int jump(int pageIndex, int pageRows) {
        // pageIndex and pageRows are ignored. Any jump runs a full refresh and returns 0.
        refresh();
        return 0;
    }

    /**
     * 設置上一个状态
     */
    private void  setLastValue(){
        lastData = currentData;
        // lastDTO takes lastData's values at selection time. is_modify later compares lastData's
        // entries against these properties.
        lastDTO = new PayIncomeBalDTO();
        PlatformTools.populate(lastDTO, lastData);
    }

    /**
     * 判断上一行数据是否被修改，修改过的放入缓存
     * @return 是否被修改
     */
    private boolean  is_modify(){
        // Ends any cell still being edited before the values are read.
        listPanel.stopEditing();
        
        Iterator it = lastData.keySet().iterator();
        String value1 = "";
        String value2 = "";
        while (it.hasNext()){
            String key = (String)it.next();
            // rownum_ is skipped, so row numbering never marks a row as changed.
            if (key.equals("rownum_"))continue;
         
            // Both sides become strings via + "", so a null map value reads "null". If the DTO
            // property gives "0", the two differ, the entry is replaced with "0" and the row is
            // cached.
            value1 = lastData.get(key) + "";
            try {
                value2 = BeanUtils.getProperty(lastDTO, key) + "";
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            
            if (!value1.equals(value2)){
                if(value1.equals("null")){
                    lastData.put(key, "0");
                }
                // The key is the lowercased prefix plus "_id", e.g. flag 2 gives "in_bis_id". A
                // row edited twice overwrites its earlier entry, and the loop stops at the first
                // differing key.
                UICache.cacheSaveBal.put(lastData.get(param[0].toString().toLowerCase() + "_id"), lastData);
                return true;
            }
        }
        return false;
    }

    
    /**
     *  定义行变化监听器
     */
    private void addListener(){
        listPanel.addListSelectionListener(new ListSelectionListener(){
            /**
             * @param event ListSelectionEvent
             */
            public void valueChanged(ListSelectionEvent event) {
                // Intermediate drag events are ignored. The first settled selection only takes a
                // snapshot, because there is no earlier row to compare.
                if (!event.getValueIsAdjusting()){
                    currentData = listPanel.getCurrentRow();
                    if (lastData == null){
                        setLastValue();
                        return;
                    }
                    // Compares the row being left before the snapshot moves to the new row.
                    // Reversing the order would compare the new row with itself.
                    is_modify();
                    setLastValue();
                }
            }
        });
    }

    /**
     * 返回上一个状态
     * @return 上一个状态
     */
    public PayIncomeBalDTO getLastDTO(){
        return lastDTO;
    }
}
