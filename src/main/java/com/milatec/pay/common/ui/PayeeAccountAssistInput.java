/*
 * Shows a payee entry panel with three titled text fields (payee name, account number, opening
 * bank) and a tree button that opens a PAPayeeAccountPanel lookup. A record picked there comes
 * back through setData, which copies its payee_account_* keys onto payee_name, account_no and
 * bank_name and fills the fields. The panel keeps that XMLData object in data, and getData later
 * writes the current field values back into it. type switches both validation and editability
 * between name-only entry and full entry. getValue searches the PAY_SUMMARY dictionary by name
 * using the sql condition, and Check hands getData to the IPayAccountListener.
 */
package com.milatec.pay.common.ui;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.factory.IPayAccountListener;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.control.FTextField;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.Resource;
import com.milatec.pf.util.XMLData;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * <p>Title: 账户录入辅助控件</p>
 */

public class PayeeAccountAssistInput extends JPanel {
    /**
     * Passed to the lookup panel when it opens; setShowModeFlag(1) also calls
     * setDirectInput(false).
     */
    private int showModeFlag = 0;
    private FTextField field = null;
    private String title;
	private FTextField accountField = null;
    private FTextField bankField = null;
    JButton button;
    private XMLData eleControlData= null;;
    /**
     * Extra condition for getValue; getValue appends a chr_name clause for one query and then cuts
     * it back off.
     */
    private String sql = null;
    /**
     * When 1, isRightInput requires only the name, and setDirectInput gives the name field the
     * opposite editability to the other two.
     */
    private int type = 0;
    private int types = 0;
    public List xmlList = null;
    private  XMLData value = null;
    /**
     * Record shared by setData, getData and activeEleControl; setData keeps the caller's object,
     * and getData and setData both change it in place.
     */
    private XMLData data = null;
    private String source = "";
    private String seacherCondition;
    private CurrentUser currentUser;

    PAPayeeAccountPanel payeeAccountPanelNew = null;

    IPayAccountListener iPayAccountListener;

    /**
     * sourceHere is not stored and currentUser stays null, so the lookup opens for the signed-in
     * user on a panel built this way.
     */
    public PayeeAccountAssistInput(String sourceHere) {

        layItems();
    }

    /**
     * The user may be null; the lookup button then uses the user id from
     * CurrentUser.getInstance().
     */
    public PayeeAccountAssistInput(CurrentUser currentUser) {
        this.currentUser = currentUser;

        layItems();
    }

    private void layItems() {

        field = new FTextField();
        accountField = new FTextField();
        bankField = new FTextField();
        button = new JButton(Resource.getImage("tree.gif"));
        accountField.setPreferredSize(new Dimension(240, 20));
        field.setPreferredSize(new Dimension(240, 20));
        bankField.setTitleAdapting(true);
        bankField.setPreferredSize(new Dimension(240, 20));
        button.setPreferredSize(new Dimension(20, 20));
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String userid=currentUser != null ? currentUser.getUserId() : CurrentUser.getInstance().getUserId();

                // The lookup gets the main frame, the user id, the element-control data (created
                // empty when unset), the listener and the mode; when getXml is null, the fields
                // and data stay as they were.
                payeeAccountPanelNew = new PAPayeeAccountPanel(Global.mainFrame,userid,getEleControlData(),iPayAccountListener, showModeFlag);
                if (payeeAccountPanelNew.getXml()!=null)
                    setData(payeeAccountPanelNew.getXml());
            }
        });

        // Name field at row 0 with the button beside it in column 1; account and bank fields sit
        // below it in column 0, rows 1 and 2.
        this.setLayout(new GridBagLayout());
        GridBagConstraints con = new GridBagConstraints();
        field.setTitleAdapting(true);
        accountField.setTitleAdapting(true);
        con.gridx = 0;
        con.gridy = 0;
        con.insets = new java.awt.Insets(2, 1, 1, 0);
        this.add(field, con);
        con.gridx = 1;
        con.insets = new java.awt.Insets(0, 0, 0, 0);
        this.add(button, con);
        con.insets = new java.awt.Insets(2, 1, 1, 1);
        con.gridx = 0;
        con.gridy = 1;
        this.add(accountField, con);
        con.gridy = 2;
        this.add(bankField, con);
        field.setTitle("收款人名称：" );
        accountField.setTitle("收款人账户：" );
        // Filters account keystrokes: only letters, digits, backspace, delete and '-' get through,
        // and any key typed with Ctrl held is consumed.
        accountField.getEditor().addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                char c = e.getKeyChar();
                if (e.isControlDown()) {
                    e.consume();
                }
                if (!(Character.isUpperCase(c) ||
                      Character.isLowerCase(c) ||
                      Character.isDigit(c) ||
                      c==KeyEvent.VK_BACK_SPACE ||
                      c==KeyEvent.VK_DELETE ||
                      c=='-')) {//可以输入字母、数字、-
                    e.consume();
                    return;
                }
            }
        });
        bankField.setTitle("开户  银行：" );
        this.setPreferredSize(new Dimension(280, 70));

    }

    public String getSource() {
			return source;
		}

		public void setSource(String source) {
			this.source = source;
		}

	/**
	 * Returns null when any of the three fields holds null, though empty strings pass. Otherwise
	 * it writes the field values into data, creating it if absent. It adds chr_id as a single
	 * space when missing, so a hand-typed entry still has that key.
	 */
	public XMLData getData() {
        if(field.getValue()==null||accountField.getValue()==null||bankField.getValue()==null)
			return  null;

        if(data==null)
            data = new XMLData();
        //清空原数据的收款人名称、账号、银行名称
        if(1 == types ){
        	data.put("bank_name", " ");
        	data.put("payee_name", " ");
        	data.put("account_no", " ");
        }
        data.put("bank_name", bankField.getValue());
        data.put("payee_name", field.getValue());
        data.put("account_no", accountField.getValue());

        if(data.getSubObject("chr_id")==null){
            data.put("chr_id", " ");
        }
        return data;
    }

    /**
     * data must not be null. Example: {payee_account_id:"A1", payee_account_name:"X"} gains chr_id
     * "A1" and payee_name "X"; with no account_no present, the account field is set to null.
     */
    public void setData(XMLData data) {
        this.data = data;


        if(data.getSubObject("payee_account_id")!=null)
            data.put("chr_id", data.getSubObject("payee_account_id"));

        //把payee_account_*字段映射为控件赋值所用的字段
        if(data.getSubObject("payee_account_name") != null)
        	data.put("payee_name", data.getSubObject("payee_account_name"));
        if(data.getSubObject("payee_account_no") != null)
        	data.put("account_no", data.getSubObject("payee_account_no"));
        if(data.getSubObject("payee_account_bank") != null)
        	data.put("bank_name", data.getSubObject("payee_account_bank"));

        if (null != data.getSubObject("payee_name"))
            field.setValue(data.getSubObject("payee_name"));
        else
            field.setValue(null);
        if (null != data.getSubObject("account_no"))
            accountField.setValue(data.getSubObject("account_no"));
        else
            accountField.setValue(null);
        if (null != data.getSubObject("bank_name"))
            bankField.setValue(data.getSubObject("bank_name"));
        else
            bankField.setValue(null);
    }

    /**
     * When pf_code is "001002", blanks the three payee keys in data to empty strings; for any
     * other pf_code, data is returned unchanged.
     */
    private XMLData activeEleControl(Map eleMap) {
        if (data == null)
            data = new XMLData();
        // pf_code为001002时清空收款人信息
        if (eleMap.get("pf_code") != null &&
            eleMap.get("pf_code").toString().equals("001002")) {

            data.put("bank_name", "");
            data.put("account_no", "");
            data.put("payee_name", "");
        }

        return data;
    }


    public List getXmlList() {
		return xmlList;
	}

	public void setXmlList(List xmlList) {
		this.xmlList = xmlList;
	}

	/**
	 * Returns the stored value when the name is empty. Otherwise it doubles single quotes (O'Neil
	 * becomes O''Neil), appends that name as a chr_name condition, queries PAY_SUMMARY for all
	 * fields, and returns the first row, or the stored value if there are no rows.
	 */
	public XMLData getValue() {
        if(field==null)
    	return  value;
  		if (field.getValue() != null &&
  			field.getValue().toString().length() > 0 ) {
  			String strValue = field.getValue().toString();
  			// 转义单引号，避免拼接进条件时破坏语句
  			String escapedValue = strValue.replace("'", "''");
  			if (sql == null)
  				sql = "  and chr_name='" + escapedValue + "'";
  			else
  				sql += "  and chr_name='" +escapedValue+ "'";
  			String[] fields = { "*"
  				};
  			List loadList = ServiceFactory.getDictionary().
  					findEleValues("PAY_SUMMARY", null, fields,
  								  false, null, null, sql);
  				if (strValue != null &&
  					!strValue.equals("")) {
  					// Cuts sql at the appended clause so the caller's prefix survives. For
  					// example, "  and a=1" becomes "  and a=1  and chr_name='x'" and then "  and
  					// a=1  ", and a null sql ends up as "  " rather than null.
  					sql=sql.substring(0,sql.indexOf("and chr_name"));	
  				}	
  				if (loadList != null && loadList.size() != 0) {
  					return (XMLData) loadList.get(0);
  				}
  				else {
  					return value;
  				}
  				
  			}
  			else {
  				return value;
  			}

    }

    public void setValue(XMLData value) {
        this.value = value;
    }

    /**
     * Needs a non-null name value, because toString is called on it directly.
     */
    public String getText() {
        return field.getValue().toString();
    }

    /**
     * The name must be non-empty; unless type is 1, the account and bank must be non-empty too.
     */
    public boolean isRightInput() {
    	boolean isRight = field.getValue() != null && field.getValue().toString().length() > 0;
    	if(type==1)
    		return isRight;
    	if(isRight){
    		isRight = accountField.getValue() != null && accountField.getValue().toString().length() > 0;
    		if(isRight){
        		isRight = bankField.getValue() != null && bankField.getValue().toString().length() > 0;
        	}
    	}
        return isRight;
    }

    public void setText(String text) {
        field.setValue(text);
    }

    public FTextField getField() {
        return field;
    }

    public void setField(FTextField field) {

        this.field = field;
    }

    public String getTitle() {

        return field.getTitle();
    }

    public void setTitle(String title) {
        this.title = title;
        field.setTitle(title);
    }

    public float getProportion() {
        return field.getProportion();
    }

    public void setProportion(float proportion) {
        field.setProportion(proportion);
    }

    /**
     * Resizes only the name field, not the panel.
     */
    public void setPreferredSize(int width, int height) {
        field.setPreferredSize(new Dimension(width, height));
    }
    /**
     * Also enables or disables the lookup button, unlike setDirectInput and setPMInput.
     */
    public void setEditable(boolean b){
        button.setEnabled(b);
        field.setEditable(b);
        accountField.setEditable(b);
        bankField.setEditable(b);
    }
    public void setDirectInput(boolean b){// 收款人录入控制
        if (1 == type) {
            field.setEditable(!b);
            accountField.setEditable(b);
            bankField.setEditable(b);
        }
        else {
            field.setEditable(b);
            accountField.setEditable(b);
            bankField.setEditable(b);
        }
    }
    /**
     * Leaves the name field and the button untouched.
     */
    public void setPMInput(boolean b){
		accountField.setEditable(b);
        bankField.setEditable(b);
    }


	public String getSeacherCondition() {
		return seacherCondition;
	}

	public void setSeacherCondition(String seacherCondition) {
		this.seacherCondition = seacherCondition;
	}

	/**
	 * Never returns null; an unset condition reads as "".
	 */
	public String getSql() {
		if(sql==null)
			return "";
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getTypes() {
		return types;
	}

	public void setTypes(int types) {
		this.types = types;
	}

	/**
	 * Created lazily so the lookup always receives a non-null object.
	 */
	public XMLData getEleControlData() {
		if(null == eleControlData)
			eleControlData = new XMLData();
		return eleControlData;
	}

	public void setEleControlData(XMLData eleControlData) {
		this.eleControlData = eleControlData;
	}

	public int getShowModeFlag() {
		return showModeFlag;
	}

	/**
	 * With type 1, setDirectInput(false) leaves the name field editable and locks the account and
	 * bank fields.
	 */
	public void setShowModeFlag(int paraShowModeFlag) {
		this.showModeFlag = paraShowModeFlag;
		if(paraShowModeFlag == 1)
			setDirectInput(false);
	}

	public IPayAccountListener getIPayAccountListener() {
		return iPayAccountListener;
	}

	public void setIPayAccountListener(IPayAccountListener paraAccountListener) {
		iPayAccountListener = paraAccountListener;
	}
	/**
	 * Unlike getData, always builds a new object, checks nothing for null, adds no chr_id and
	 * leaves data untouched.
	 */
	public XMLData getInputData(){
		XMLData outXML = new XMLData();
		outXML.put("bank_name", bankField.getValue());
        outXML.put("payee_name", field.getValue());
        outXML.put("account_no", accountField.getValue());

        return outXML;
	}

	/**
	 * getData may be null here when a field is empty; with no listener set, a fixed message is
	 * returned instead of a check result.
	 */
	public String Check() {
		if (iPayAccountListener != null)
			return iPayAccountListener.check(getData());
		return "账户接口配为空。";
	}
}
