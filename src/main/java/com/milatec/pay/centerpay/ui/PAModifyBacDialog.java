/*
 * Lets the user pick a clearing account from a tree and applies it to a batch of vouchers or
 * voucher bills. Each constructor stores the rows, the owning display panel and the business
 * services, then init builds the tree, an optional line showing the previous account and the
 * buttons, and baseInit sets the title, size, position and modality. The tree listener records the
 * chosen node in data. On confirm, flag decides the path: voucherList rows become PayVoucherDTOs
 * sent to modifyBap, or voucherBillList rows become PayVoucherBillDTOs sent to modifyBac, after
 * which the panel's current page is reloaded.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ui.DisplayPanel;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pay.interfaces.salary.ibs.ISalaryInterfaceBusiness;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.util.XMLData;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PAModifyBacDialog extends FDialog
{
    private static final long serialVersionUID = 6672277926855478312L;

    private FButton saveBtn=null;

    private FButton exitBtn=null;

    private JPanel treePanel=null;

    private JPanel btnPanel=null;

    private JTextField bacNameText;
    
    private String bacName="";
    
    private FTreeAssistInput tree;

    /**
     * Voucher rows used when flag is false; confirming also writes the new bank and account ids
     * back into these maps.
     */
    private List voucherList;
    
    /**
     * Voucher bill rows used when flag is true; confirming reads them but does not change them.
     */
    private List voucherBillList;

    /**
     * Rebuilt on each confirm with one DTO per source row, in source order.
     */
    private List newList;

    private DisplayPanel panel;

    private IPayNormalBusiness business;

    private ISalaryInterfaceBusiness business1;

    /**
     * Selected tree node, set only by the tree's value change listener; confirming refuses to save
     * while it is null.
     */
    private XMLData data;

    /**
     * Screen size read once at construction; baseInit uses it to centre the dialog.
     */
    private Dimension dim=getToolkit().getScreenSize();
    
    /**
     * Chooses the voucher bill path when true; the first constructor leaves it false.
     */
    private boolean flag;

    public PAModifyBacDialog(JFrame frame, List voucherList, DisplayPanel panel)
    {
        super(frame);
        this.voucherList=voucherList;
        this.panel=panel;
        this.business=BusinessFactory.getPayNormalBusiness();
        init();
        baseInit();
    }
    
    public PAModifyBacDialog(JFrame frame, List voucherBillList, DisplayPanel panel,boolean flag)
    {
        super(frame);
        this.voucherBillList=voucherBillList;
        this.panel=panel;
        this.flag=flag;
        this.business1=BusinessFactory.getSalaryInterfaceBusiness();
        this.business=BusinessFactory.getPayNormalBusiness();
        init();
        baseInit();
    }
    /**
     * @param frame
     * @param voucherBillList
     * @param panel
     */
    public PAModifyBacDialog(JFrame frame, List voucherBillList, DisplayPanel panel, String bacName,boolean flag)
    {
        super(frame);
        this.voucherBillList=voucherBillList;
        this.panel=panel;
        this.flag=flag;
        // A non-empty name makes init show it in a read-only field above the tree as the previous
        // account.
        this.bacName=bacName;
        this.business1=BusinessFactory.getSalaryInterfaceBusiness();
        this.business=BusinessFactory.getPayNormalBusiness();
        init();
        baseInit();
    }

    public void init()
    {
        Container con=this.getContentPane();
        con.setLayout(new BorderLayout());

        // 构造树以及treePanel
        if (this.tree == null)
        {
            this.tree=new FTreeAssistInput();

        }
        
        this.tree.addValueChangeListener(new ValueChangeListener()
        {
            public void valueChanged(ValueChangeEvent en)
            {
                data=tree.getSelectedData();
            }

        });
        this.tree.setSource("BAC");
        this.tree.setProportion(0.35f);
        this.tree.setTitle("清算账户:");
        this.tree.setTitleAdapting(true);
        this.tree.setEditable(false);
        tree.setPreferredSize(new Dimension(260, 10));
        tree.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // 只传入凭证列表时，以凭证列表的首条数据作为当前值
        List selectList = voucherBillList != null ? voucherBillList : voucherList;
        // Throws if the chosen list is empty, so callers must pass at least one row.
        XMLData selectData = (XMLData) selectList.get(0);
        tree.setValue(selectData.get("bac_code") + " "
        + selectData.get("bac_name"));

        treePanel=new JPanel();
        treePanel.setLayout(new BorderLayout());
        treePanel.add(new JPanel(), BorderLayout.NORTH);
        treePanel.add(tree, BorderLayout.CENTER);
        treePanel.add(new JPanel(), BorderLayout.SOUTH);

        saveBtn=new FButton(null, "确定");
        saveBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent en)
            {
                if (business == null)
                    business=BusinessFactory.getPayNormalBusiness();
                // The dialog is disposed before the message appears, so the user has to reopen it
                // to pick an account.
                if (data == null)
                {
                    dispose();
                    PlatformTools.showFailDialog("请选择清算账户！");
                    return;
                }
                
                setCursor(new Cursor(Cursor.WAIT_CURSOR));
                if(!flag)
                {
                 newList=new ArrayList();
                for (int i=0; i < voucherList.size(); i++)
                {
                    PayVoucherDTO dto=new PayVoucherDTO();
                    XMLData voucherData=(XMLData) voucherList.get(i);
                    dto.copy(voucherData);
                    // A selected node without bank_id stops the batch with a BaseException before
                    // any service call; rows already handled in this loop keep the ids written
                    // into them.
                    if(data.getSubObject("bank_id")==null)
                        throw new BaseException("根据bank_id找不到对应银行");
                    // cb_id takes the node's bank_id and bac_id takes its chr_id. Both are also
                    // put into the source row, so the caller's list shows the new ids.
                    dto.setCb_id(data.getSubObject("bank_id").toString());
                    voucherData.put("cb_id",dto.getCb_id());
                    dto.setBac_id(data.getSubObject("chr_id").toString());
                    voucherData.put("bac_id",dto.getBac_id());
                    // bac_code and bac_name come from the DTO as copied from the source row,
                    // because only the ids were replaced.
                    voucherData.put("bac_code",dto.getBac_code());
                    voucherData.put("bac_name",dto.getBac_name());
                    newList.add(dto);
                }
                // If modifyBap throws, the dialog is closed and the message is shown as a warning.
                try
                {
                boolean b=business.modifyBap(newList, panel.getUser());
                if(b)
                {
                    PAModifyBacDialog.this.dispose();
                    PlatformTools.showSuccessDialog("修改成功！");
                }
                else
                {
                    PAModifyBacDialog.this.dispose();
                    PlatformTools.showFailDialog("修改失败！");
                }
                } catch (Exception e)
                {
                    PAModifyBacDialog.this.dispose();
                    PlatformTools.showWarningDialog(e.getMessage()+"！");
                }
                }
                else
                {
                    newList=new ArrayList();
                    for (int i=0; i < voucherBillList.size(); i++)
                    {
                        XMLData data1=(XMLData)voucherBillList.get(i);
                        PayVoucherBillDTO dto=new PayVoucherBillDTO();
                        dto.copy(data1);
                        if(data.getSubObject("bank_id")==null)
                            throw new BaseException("根据bank_id找不到对应银行");
                        dto.setCb_id(data.getSubObject("bank_id").toString());
                        dto.setBac_id(data.getSubObject("chr_id").toString());
                        newList.add(dto);
                    }
                    try
                    {
                        
                    // On this path the dialog is disposed once, after the call returns and before
                    // either result message.
                    boolean b=business.modifyBac(newList, panel.getUser());
                        PAModifyBacDialog.this.dispose();
                    if(b)
                    {
                        PlatformTools.showSuccessDialog("修改成功！");
                    }
                    else
                    {
                        PlatformTools.showFailDialog("修改失败！");
                    }
                    } catch (Exception e)
                    {
                        PlatformTools.showWarningDialog(e.getMessage()+"！");
                    }
                }
                // Restores the cursor and reloads the owning panel's current page, so its table
                // shows the changed accounts.
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                panel.onJumpCurrentPage();
            }
        });

        exitBtn=new FButton(null, "取消");
        exitBtn.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent en)
            {
                PAModifyBacDialog.this.dispose();

            }
        });

        btnPanel=new JPanel();
        btnPanel.add(saveBtn);
        btnPanel.add(exitBtn);
        
        JPanel bacPanel=new JPanel();
        bacPanel.setLayout(new BorderLayout());
        bacNameText = new JTextField();
        bacNameText.setText("原有清算账户:"+bacName);
        bacNameText.setEditable(false);
        bacPanel.add(new JPanel(), BorderLayout.NORTH);
        bacPanel.add(this.bacNameText, BorderLayout.CENTER);
        bacPanel.add(new JPanel(), BorderLayout.SOUTH);

        
        
        // With no previous account name, a blank panel fills the top slot; otherwise the read-only
        // field fills it.
        if(bacName.equalsIgnoreCase(""))
        con.add(new JPanel(),BorderLayout.NORTH);
        else
            con.add(bacPanel,BorderLayout.NORTH);
        
        
        con.add(treePanel, BorderLayout.CENTER);
        con.add(btnPanel, BorderLayout.SOUTH);

    }

    public void baseInit()
    {
        // The dialog is not shown here; the caller makes it visible.
        this.setTitle("请选择支付账户");
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.setResizable(false);
        this.setModal(true);
        this.setResizable(false);
        this.setSize(400, 200);
        // Centres the 400x200 dialog; on a 1920x1080 screen its corner lands at (760, 440).
        this.setLocation((dim.width - this.getWidth()) / 2,
        (dim.height - this.getHeight()) / 2);
    }

}
