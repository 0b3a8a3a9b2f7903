/*
 * Builds a three-row account picker: a tree assist input for the account name, filtered by account
 * type plus an optional extra SQL fragment, above display-only fields for account number and bank
 * name. A document listener on the name editor copies account_no and bank_name from the selected
 * data into the two fields on every change, and clears them when nothing is selected. The getters
 * read the controls and return an empty string when a control holds no value. reloadDate reapplies
 * the search condition so that a later addSql takes effect.
 */
package com.milatec.pay.incomepay.ui;

import com.milatec.pf.control.FTextField;
import com.milatec.pf.dictionary.control.FTreeAssistInput;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class PAAccountCommonPanel extends JPanel{
    private SpringLayout springLayout;
    private FTreeAssistInput txtAccountName;
    private FTextField txtAccountNO;
    private FTextField txtBankName;
    private static final String JTextField = null;
	private String accountName;
	private String accountNO;
	private String bankName;
	private String sql = "";
	private String addSql = "";
	/**
	 * Last selected data map from the name picker, refreshed by the listener.
	 */
	private HashMap hm;
    public PAAccountCommonPanel(String s,String type) {
        this.init(s, type);
    }

	/**
     * 初始化区域控件内容
     * @param s
     * @param type
     */
    public void init(String s, String type) {
		GridBagLayout grid = new GridBagLayout();
		this.setLayout(grid);
		// s is both the account type value and what reloadDate reuses, so it is kept in sql.
		sql = s;
		txtAccountName = new FTreeAssistInput();
		this.txtAccountName.setSource(type);
		this.txtAccountName.setIsSetValueByExistingData(false);
		// addSql is still empty here unless a subclass set it first, so a fragment set later needs
		// reloadDate. For s = "X" the condition is " and account_type='X'".
		this.txtAccountName.setSearchCondition(" and account_type='"+s+"'"+addSql);
		((JTextField)txtAccountName.getEditor()).getDocument().
				addDocumentListener(new DocumentListener(){

                // All three callbacks share one body, so attribute changes, insertions and
                // removals each resync the number and bank fields.
                public void changedUpdate(DocumentEvent e){
					if(txtAccountName.getSelectedData() != null){
					hm = txtAccountName.getSelectedData();
					txtAccountNO.setValue(hm.get("account_no"));
					txtBankName.setValue(hm.get("bank_name"));
					}else{
					txtAccountNO.setValue("");
					txtBankName.setValue("");
				}
            }

            public void insertUpdate(DocumentEvent e){
				if(txtAccountName.getSelectedData() != null){
					hm = txtAccountName.getSelectedData();
					txtAccountNO.setValue(hm.get("account_no"));
					txtBankName.setValue(hm.get("bank_name"));
				}else{
					txtAccountNO.setValue("");
					txtBankName.setValue("");	
					}
            }

             public void removeUpdate(DocumentEvent e){
				if(txtAccountName.getSelectedData() !=null){
					hm = txtAccountName.getSelectedData();
					txtAccountNO.setValue(hm.get("account_no"));
					txtBankName.setValue(hm.get("bank_name"));
				}else{
					txtAccountNO.setValue("");
					txtBankName.setValue("");
				}
            }
		});
		txtAccountName.setPreferredSize(new Dimension(260,20));
		txtAccountName.setEditable(false);
		// Number and bank fields are not editable; the listener above fills them.
		txtAccountNO = new FTextField();
		txtAccountNO.setPreferredSize(new Dimension(260, 20));
		txtAccountNO.setEditable(false);
		txtBankName = new FTextField();
		txtBankName.setPreferredSize(new Dimension(260, 20));
		txtBankName.setEditable(false);

		// One constraints object is reused; gridx ends at 0 for every control and gridy goes 0, 1,
		// 2, which stacks the three fields in one column.
		GridBagConstraints con = new GridBagConstraints();
		con.gridx = 0;
		con.gridy = 0;
		con.insets = new Insets(2,1,1,0);
		this.add(txtAccountName,con);


		con.gridx = 1;
		con.insets = new Insets(2,1,1,1);
		con.gridx = 0;
		con.gridy=1;
		this.add(txtAccountNO, con);


		con.gridy=2;
		this.add(txtBankName, con);
    }

    public void reloadDate(){
		// Rebuilds the condition from the stored type and the current addSql, e.g. type "X" with
		// addSql " and a=1" gives " and account_type='X' and a=1".
		txtAccountName.setSearchCondition(" and account_type='"+sql+"'"+addSql);
	}

    public String getAccountNameTitle(){
        return this.getTxtAccountName().getTitle();
    }

    public void setAccountNameTitle(String textTitle){
        this.getTxtAccountName().setTitle(textTitle);
    }

    public String getAccountNOTitle(){
        return this.getTxtAccountNO().getTitle();
    }

    public void setAccountNOTitle(String textTitle){
        this.getTxtAccountNO().setTitle(textTitle);
    }

    public String getBankNameTitle(){
        return this.getTxtBankName().getTitle();
    }

    public void setBankNameTitle(String textTitle){
        this.getTxtBankName().setTitle(textTitle);
    }

    public FTreeAssistInput getTxtAccountName() {
        return txtAccountName;
    }

    public void setTxtAccountName(FTreeAssistInput txtAccountName) {
        this.txtAccountName = txtAccountName;
    }

    public FTextField getTxtAccountNO() {
        return txtAccountNO;
    }

    public void setTxtAccountNO(FTextField txtAccountNO) {
        this.txtAccountNO = txtAccountNO;
    }

    public FTextField getTxtBankName() {
        return txtBankName;
    }

    public void setTxtBankName(FTextField txtBankName) {
        this.txtBankName = txtBankName;
    }

	/**
	 * Returns "" rather than null when the picker has no value, and likewise in the two getters
	 * below.
	 */
	public String getAccountName(){
		if(this.getTxtAccountName().getValue() != null){
			return this.getTxtAccountName().getValue().toString();
		}	
		else return "";
	}

	public void setAccountName(String accountName){
		this.accountName = accountName;
	}

	public String getAccountNO(){
		if(this.getTxtAccountNO().getValue() != null)
		return this.getTxtAccountNO().getValue().toString();
			else return "";
	}

	 public void setAccountNO(String accountNO){
		 this.accountNO = accountNO;
	 }

	public String getBankName(){
		if(this.getTxtBankName().getValue() != null){
			return this.getTxtBankName().getValue().toString();
		}else 
			return "";
	}

	public void setBankName(String bankName){
		this.bankName = bankName;
	}

	public String getAddSql() {
		return addSql;
	}

	/**
	 * The fragment is appended with no separator right after the closing quote of the type clause,
	 * and it is applied only on reloadDate.
	 */
	public void setAddSql(String addSql) {
		this.addSql = addSql;
	}
}
