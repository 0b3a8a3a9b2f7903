/*
 * Modal dialog that shows, adds, edits and deletes one account record of a chosen account subtype,
 * with a preview of the permission rule linked to it. The constructor stores its inputs,
 * initDialog builds the panels through lazy getters, deployDialog sets title, size and position,
 * and setVisible then blocks until the dialog is disposed. The shared state is modifyAccount (null
 * means new-record mode), ruleID (the rule tied to the current record) and roller (optional record
 * navigation). Navigation, delete and save all bring the base panel, rule preview and buttons back
 * in line through refreshData and refreshButtons.
 */
package com.milatec.pf.accountmanage.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.accountmanage.conf.AccountBusinessFactory;
import com.milatec.pf.accountmanage.ibs.IAccountInfoBusiness;
import com.milatec.pf.control.FButton;
import com.milatec.pf.control.FComboBox;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.control.RowPreferedLayout;
import com.milatec.pf.control.TableConstraints;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.rule.systemmanager.ui.UIRuleDisplayPanel;
import com.milatec.pf.rule.systemmanager.ui.UIRuleEdit;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class AccountManageDialog extends JDialog {
	private static final long serialVersionUID = 1826120047645004538L;
	private JPanel typePanel;
	private JPanel mainPanel;
	private JPanel butPanel;
	private JPanel managePanel;
	private UIRuleDisplayPanel rulePanel; // 权限预览panel
	private JButton confirmBut; // 确认
	private JButton exitBut; // 退出
	private JButton manageBut; // 权限管理
	private FButton frontBut; // 上一条记录
	private FButton nextBut; // 下一条记录
	private FButton firstBut; // 第一条记录
	private FButton lastBut; // 最后
	private JButton delBut;// 删除本条记录
	private JButton newBut;// 新增记录
	private JLabel labelShow = new JLabel();
	/**
	 * Source of parent_id, chr_code, chr_name, ele_code and ele_source, which are all read below.
	 */
	private XMLData accountType;//选中类型的节点值 
	private IDictionary dictionary;//数据字典
	private UIRuleEdit ruleUI;//弹出面板
	/**
	 * Empty string means no rule; initDialog sets it to null, and getRulePanel replaces it while
	 * the panel is being built.
	 */
	private String ruleID = "";//用来返回权限选项(chr_id+规则等)
	private IAccountInfoBusiness accInfoBusiness;//业务接口
	private FComboBox parentAccountType;//父类型
	private FComboBox childAccountType;//子类型
	private JPanel accTypePanel;
	/**
	 * Null puts the dialog in new-record mode: save inserts instead of updating, and new and
	 * delete are disabled.
	 */
	private XMLData modifyAccount;//用户所选择的一行数据
	private XMLData enterprise;//单位属性
	private AccountManageBasePanel basePanel1;//基础panel
	private IPayNormalBusiness payNormalBusiness;//普通收付的接口
	private String viewCode;//编码
	/**
	 * May be null; then every navigation button stays disabled and no position label is shown.
	 */
	private Roller roller;// 滚动器

	/**
	 * @param viewCode
	 *            String 当前节点的视图编码
	 * @param accountType
	 *            XMLData 当前节点的相关数据
	 * @param enterprise
	 *            XMLData 当前单位属性信息
	 * @param modifyOne
	 *            XMLData 修改一条账户信息表单的时候，保存当前选中模板的账户
	 * @param roller
	 *            Roller 滚动器
	 */
	public AccountManageDialog(String viewCode, XMLData accountType,
			XMLData enterprise, XMLData modifyOne, Roller roller) {
		// The dialog is modal, so setVisible(true) below does not return until dispose is called.
		super(Global.mainFrame, true);
		this.accountType = accountType;
		this.modifyAccount = modifyOne;
		this.enterprise = enterprise;
		this.roller = roller;
		this.viewCode = viewCode;
		this.setTitle("账户信息设置窗口");
		initDialog();
		this.setVisible(true);
	}

	/**
	 * 初始化
	 */
	public void initDialog() {
		// The services must be looked up before the panels are built, because getParentAccountType
		// and getRulePanel call accInfoBusiness while they are constructed.
		payNormalBusiness = BusinessFactory.getPayNormalBusiness();
		accInfoBusiness = AccountBusinessFactory.getAccountInfoBusiness();
		dictionary = ServiceFactory.getDictionary();
		ruleID = null;
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(getTypePanel(), BorderLayout.NORTH); // 上
		getContentPane().add(getMainPanel(), BorderLayout.CENTER); // 中
		getContentPane().add(getbutPanel(),BorderLayout.SOUTH);  // 下
		// This runs after the panels exist, so the title it picks reflects modifyAccount.
		deployDialog();
	}

	/**
	 * 得到此对话框的中部panel
	 */
	public JPanel getMainPanel() {
		if (mainPanel == null) {
			mainPanel = new JPanel();
			mainPanel.setLayout(new BorderLayout());
			mainPanel.add(getBasePanel1(), BorderLayout.CENTER);// 基础panel
			// Building the manage panel also creates the rule preview and calls refreshButtons,
			// which sets the initial button states.
			mainPanel.add(getManagePanel(), BorderLayout.SOUTH);// 权限panel
			mainPanel.updateUI();
		}
		return mainPanel;
	}

	/**
	 * 中部panel1,定义(主要核算单位，账号，户名)相关属性
	 */
	public AccountManageBasePanel getBasePanel1() {
		if (basePanel1 == null) {
			basePanel1 = new AccountManageBasePanel(viewCode, accountType,
					enterprise, modifyAccount);
		}
		return basePanel1;
	}

	/**
	 * 上部panel
	 */
	public JPanel getTypePanel() {
		if (typePanel == null) {
			typePanel = new JPanel();
			// 添加边框
			typePanel.setBorder(BorderFactory.createTitledBorder("类型设置"));
			typePanel.setLayout(new BorderLayout());
			typePanel.add(getAccTypePanel(), BorderLayout.NORTH);
		}
		return typePanel;
	}

	/**
	 * 返回类型选择panel
	 * 
	 * @return JPanel
	 */
	public JPanel getAccTypePanel() {
		if (accTypePanel == null) {
			accTypePanel = new JPanel();
			accTypePanel.setLayout(new RowPreferedLayout(60));
			accTypePanel.add(getParentAccountType(), new TableConstraints(1,
					30));
			accTypePanel.add(getChildAccountType(), new TableConstraints(1, 30));
		}
		return accTypePanel;
	}

	/**
	 * 父类型
	 * 
	 * @return FComboBox
	 */
	public FComboBox getParentAccountType() {
		if (parentAccountType == null) {
			parentAccountType = new FComboBox();
			// The parent type row is loaded by parent_id and shown read-only as "code name".
			String parent_id = accountType.get("parent_id").toString();//父id
			XMLData parent_data = accInfoBusiness.loadParentData(parent_id);
			// 获取父类类型(只有"账户类型"，“账户子类型”)
			parentAccountType.setTitle("账户类型：");
			parentAccountType.setValue(parent_data.get("chr_code") + " "
					+ parent_data.get("chr_name"));
			parentAccountType.setEnabled(false);
		}
		return parentAccountType;
	}

	/**
	 * 得到子类型
	 * 
	 * @return FComboBox
	 */
	public FComboBox getChildAccountType() {
		if (childAccountType == null) {
			childAccountType = new FComboBox();
			childAccountType.setTitle("账户子类型：");
			// 对应账户子类型的编号和名字
			childAccountType.setValue(accountType.get("chr_code") + " "
					+ accountType.get("chr_name"));
			childAccountType.setEnabled(false);
		}
		return childAccountType;
	}

	/**
	 * 得到权限预览面板
	 */
	public JPanel getRulePanel() {
		if (rulePanel == null) {
			// 装载权限
			rulePanel = new UIRuleDisplayPanel(ruleID, "");
			rulePanel.setPreferredSize(new Dimension(100, 200));
			rulePanel.setBorder(new TitledBorder(null, " 权限预览 ",
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null));
			// The rule id comes from the first row of loadRuleID; no rows, a missing rule_id or
			// the literal text "null" all give "".
			if (modifyAccount != null) {
				String accID = modifyAccount.get("chr_id").toString();// 得到对应chr_id
				List listID = accInfoBusiness.loadRuleID(accID);
				if (listID == null || listID.size() == 0)
					ruleID = "";
				else {
					XMLData dataID =(XMLData)listID.get(0);
					if (dataID.get("rule_id") != null
							&& !dataID.get("rule_id").toString().equalsIgnoreCase(
									"null")) {
						ruleID = dataID.get("rule_id").toString();
					} else {
						ruleID = "";
					}
				}
			} else {
				ruleID = "";
			}
			// 更新权限预览UI
			rulePanel.setRuleDto(ruleID);
			rulePanel.updateUI();
		}
		return rulePanel;
	}

	// 第一条记录
	public JButton getFirstBut() {
		if (firstBut == null) {
			firstBut = new FButton();
			// 最左小箭头
			firstBut.setText("≮");
			// 定义小于此点击事件，实现小箭头功能
			firstBut.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(roller != null){
						// The roller moves to the record and returns it, and refreshData makes
						// that record current; the buttons are refreshed even when roller is null.
						refreshData((XMLData)roller.first());
					}
					refreshButtons();
				}
			});
		}
		return firstBut;
	}

	//最后一条
	public JButton getLastBut() {
		if (lastBut == null) {
			lastBut = new FButton();
			lastBut.setText("≯");
			lastBut.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(roller != null){
						refreshData((XMLData)roller.last());
					}
					refreshButtons();
				}
			});
		}
		return lastBut;
	}

	//上一条记录
	public JButton getFrontBut() {
		if (frontBut == null) {
			frontBut = new FButton();
			frontBut.setText("<");
			frontBut.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(roller != null){
						refreshData((XMLData)roller.back());
					}
					refreshButtons();
				}
			});
		}
		return frontBut;
	}

	//下一条记录
	public JButton getNextBut() {
		if (nextBut == null) {
			nextBut = new FButton();
			nextBut.setText(">");
			nextBut.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(roller != null){
						refreshData((XMLData)roller.next());
					}
					refreshButtons();
				}
			});
		}
		return nextBut;
	}
	
	//进入权限设置
	public JButton getManageBut() {
		if (manageBut == null) {
			manageBut = new JButton("权限设置");
			manageBut.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					// With no current record, or none linked in loadRuleID, the rule editor opens
					// in "new" mode; otherwise it opens in "modify" mode with the stored rule_id
					// string.
					if (modifyAccount == null) {
						ruleUI = new UIRuleEdit("new", "", "");
					} else { // 修改操作
						String accID = modifyAccount.get("chr_id").toString();// chr_id唯一
						List listID = accInfoBusiness.loadRuleID(accID);
						if (listID == null || listID.size() == 0) {
							ruleUI = new UIRuleEdit("new", "", "");
						} else {
							XMLData dataID = (XMLData)listID.get(0);
							String currentID = "";
							if(dataID.get("rule_id") != null){
								currentID = dataID.get("rule_id").toString();
							}
							ruleUI = new UIRuleEdit("modify", "", currentID);
						}
					}
					// 获取选择的权限
					rulePanel.setRuleDto(ruleUI.getReturnRuleDto());
					ruleID = ruleUI.getRuleId();
				}
			});
		}
		return manageBut;
	}
	
	//记录翻页栏：当前位置及翻页按钮
	public JPanel getRollerPanel() {
		// A new panel is built on each call, but it is only called once, from getBlackPanel, whose
		// caller caches managePanel.
		JPanel blackIn = new JPanel();
		//面板布局
		blackIn.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		blackIn.add(labelShow);
		blackIn.add(getFirstBut());
		blackIn.add(getFrontBut());
		blackIn.add(getNextBut());
		blackIn.add(getLastBut());
		return blackIn;
	}
	
	/**
	 * Makes account the current record: it reloads the base panel and resolves the rule id in the
	 * same way as getRulePanel. A null account clears the form and the rule. rulePanel must
	 * already exist.
	 */
	private void refreshData(XMLData account) {
		modifyAccount = account;
		getBasePanel1().initBaseData(account);
		ruleID = "";
		if (account != null) {
			List listID = accInfoBusiness.loadRuleID(account.get("chr_id").toString());
			if (listID != null && listID.size() > 0) {
				XMLData dataID = (XMLData)listID.get(0);
				if (dataID.get("rule_id") != null
						&& !dataID.get("rule_id").toString().equalsIgnoreCase("null")) {
					ruleID = dataID.get("rule_id").toString();
				}
			}
		}
		rulePanel.setRuleDto(ruleID);
		rulePanel.updateUI();
	}
	
	//更新按钮(有可能roller为空，不能根据户名数目来更新)
	private void refreshButtons(){
		if(roller != null){
			getFirstBut().setEnabled(roller.hasBack());
			getFrontBut().setEnabled(roller.hasBack());
			getNextBut().setEnabled(roller.hasNext());
			getLastBut().setEnabled(roller.hasNext());
			labelShow.setText("第" + (roller.getIndex() + 1) + "条/"
					+ "共" + roller.totolCount() + "条");
		}else{
			getFirstBut().setEnabled(false);
    		getFrontBut().setEnabled(false);
    		getNextBut().setEnabled(false);
    		getLastBut().setEnabled(false);
		}
		if(modifyAccount == null){
			getNewBut().setEnabled(false);
			getDelBut().setEnabled(false);
		}else{
			getNewBut().setEnabled(true);
			getDelBut().setEnabled(true);
		}
	}
	
	//blackJPanel
	public JPanel getBlackPanel() {
		JPanel black = new JPanel();
		black.setLayout(new BorderLayout());
		black.add(getManageBut(), BorderLayout.WEST);
		black.add(getRollerPanel(), BorderLayout.CENTER);
		return black;
	}

	/**
	 * 中部panel2 ,权限表格预览界面
	 */
	public JPanel getManagePanel() {
		if (managePanel == null) {
			managePanel = new JPanel();
			managePanel.setLayout(new BorderLayout());
			managePanel.add(getBlackPanel(), BorderLayout.NORTH);
			managePanel.add(getRulePanel(), BorderLayout.CENTER);
			refreshButtons();
		}
		return managePanel;
	}

	// 新增记录
	public JButton getNewBut() {
		if (newBut == null) {
			newBut = new JButton("新增");
			newBut.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Clearing modifyAccount and ruleID makes the next save an insert with no
					// rule; first and previous keep whatever state they had.
					setTitle("账户信息新增操作");
					lastBut.setEnabled(false);
					nextBut.setEnabled(false);
					newBut.setEnabled(false);
					delBut.setEnabled(false);
					modifyAccount = null;
					ruleID = "";
					// 调用空的方法
					basePanel1.initBaseData(null);
					// The preview's children are removed instead of resetting its rule; a later
					// refreshData calls setRuleDto on the same panel.
					getRulePanel().removeAll(); // 权限部分去掉
					getRulePanel().updateUI();
				}
			});
		}
		return newBut;
	}
	public JButton getDelBut() {
		if (delBut == null) {
			delBut = new JButton("删除");
			delBut.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { // 删除
					boolean delete = false;
					MessageBox box = new MessageBox("是否确定删除此条记录?",
							2, 3);
					box.setVisible(true);
					// Only result 1 from the confirmation box goes on to delete.
					if (box.getResult() == 1) {
						String id = modifyAccount.get("chr_id").toString();
						String ele = (String) accountType.get("ele_code");
						try {
							// 删除该元素数据节点的时候一并删除且只删除与其关联的chr_id
							List listID = accInfoBusiness.loadRuleID(id);
							delete = dictionary.deleteEleValue(ele, id);
							if (delete && listID.size() > 0) {
								XMLData dataID = (XMLData)listID.get(0);
								if (dataID.get("rule_id") != null) {
									String ruleID = dataID.get("rule_id").toString();
									accInfoBusiness.deleteAccRule(ruleID);
								}
							}
							if (delete) {
								PlatformTools.showSuccessDialog("选中数据已被删除！");
								// The form is cleared first, and a surviving record is then
								// selected from the reloaded roller.
								refreshData(null);
								
								//更新roller
								if (roller != null) {
								int index = roller.getIndex();
								roller.flush();
								int totolCount = roller.totolCount();
								// Clamp example: deleting the last of 5 records at index 4 leaves
								// a total of 4, so index becomes 3 and the walk below stops on the
								// new last record.
								if(index > totolCount - 1){
									index = totolCount -1; 
								}
								roller.first();
								// The loop walks up to and including the last record; modifyAccount
								// stays null only when no record is left.
								while(totolCount > 0){
									if(index == roller.getIndex()){
										refreshData((XMLData)roller.getObject());
										break;
									}
									if(!roller.hasNext()){
										break;
									}
									roller.next();
								}
								}
								refreshButtons();
							} else {
								PlatformTools.showFailDialog("操作失败！");
							}
						} catch (Exception e1) {
							PlatformTools.showFailDialog("部分要素已经被使用,无法删除！");
							LogClient.error(e1.getMessage());
						}
					}
				}
			});
		}
		return delBut;
	}
	/**
	 * 得到确认按钮，处理对账户信息的新增，修改
	 */
	public JButton getConfirmBut() {
		if (confirmBut == null) {
			confirmBut = new JButton("保存");
			confirmBut.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { // 确认操作
					// When editing, the saved map starts as a copy of the current record so fields
					// not on the base panel survive, and the panel's values then overwrite it. A
					// null panel result saves nothing.
					XMLData beSavedAccount = new XMLData();
					XMLData basePanelData = basePanel1.getData();

					if (modifyAccount != null) { // 如果是修改，复制全部原值
						beSavedAccount.putAll(modifyAccount);
					}

					if (basePanelData != null) {
						beSavedAccount.putAll(basePanelData);

						beSavedAccount.put("account_type", accountType
								.get("chr_code"));
						
						// For payee-account sources the account name and chr_name both come from
						// payee_name; otherwise chr_name mirrors account_name.
						if (accountType.get("ele_source").toString().equals(
								"ele_payee_account")) {
							beSavedAccount.put("account_name", beSavedAccount
									.get("payee_name"));
							beSavedAccount.put("chr_name", beSavedAccount
									.get("payee_name"));
						} else {
							beSavedAccount.put("chr_name", beSavedAccount
									.get("account_name"));
						}
						//得到政务卡的账号编码规则，如果没有配置，为空字符串
						int type = Integer.parseInt(beSavedAccount.get("account_type").toString());					
						String accountRuleCode = payNormalBusiness.getAccountNo();
						//如果没有政务卡的规则编码，则跳过该要素取值，直接获取系统默认的编码,如果有在“用户参数管理”中配置（默认为空），
						//			则在这里获取其编码，在写入数据库时进行修改
						if (!accountRuleCode.equalsIgnoreCase("")&&type == 62 && modifyAccount==null){
							String strAccountNo = "";
							XMLData xmlEnCodeID = new XMLData();
							xmlEnCodeID.put("en_id", basePanel1.getOwner()
									.getSelectedData().get("chr_id"));
							strAccountNo = payNormalBusiness.loadBillTypeServices(accountRuleCode, xmlEnCodeID);
							if(strAccountNo == null || strAccountNo.equalsIgnoreCase("")){
								PlatformTools.showFailDialog("用户参数管理中，账户外码规则编号配置的值有误，请重新配置！");
								return;
							}else{
								beSavedAccount.put("chr_code", strAccountNo);
							}
						}					
						//判断外码是否存在
						String code = beSavedAccount.get("chr_code").toString();
						String table_name = accountType.get("ele_source").toString();
						// The current chr_id is passed when editing and null when inserting; a
						// false result aborts the save.
						boolean b = accInfoBusiness.loadOnlyOutter_code(table_name, code, 
								modifyAccount==null?null:(String)modifyAccount.get("chr_id"), type);
						if(!b){
							PlatformTools.showFailDialog("该外码已经被使用！");
							return ;
						}
						try {
							Map newOne = null;
							if (modifyAccount == null) {
								 // The one-per-owner check applies to inserts only.
								 if(!checkSalary(beSavedAccount)){
									 PlatformTools.showFailDialog("该类账户一个所有者只能维护1个账户，如需新增请删除或停用其他账户！");
									 return;
								 }
								newOne = accInfoBusiness.insertAccount(
										beSavedAccount, accountType, ruleID);
							} else {
								newOne = accInfoBusiness.updateAccount(
										beSavedAccount, accountType, ruleID);
							}
							//更新roller
							if (roller != null) {
							roller.flush();
							roller.first();
							int totolCount = roller.totolCount();
							while(totolCount > 0){
								XMLData account = (XMLData)roller.getObject();
								if(account.get("chr_id").equals(newOne.get("chr_id"))){
									modifyAccount = account;
									getBasePanel1().initBaseData(modifyAccount);
									refreshButtons();
									break;
								}
								if(!roller.hasNext()){
									break;
								}
								roller.next();
							}
							}
							PlatformTools.showSuccessDialog("成功！");
						} catch (Exception ex) {
							PlatformTools.showFailDialog("失败！");
							LogClient.error(ex.getMessage());
						}						
					}
				}
			});
		}
		return confirmBut;
	}

	/**
	 * 退出操作，同于单击窗口的关闭按钮
	 */
	public JButton getExitBut() {
		if (exitBut == null) {
			exitBut = new JButton("退出");
			exitBut.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Disposing ends the modal loop, so the constructor returns to its caller.
					dispose();
				}
			});
		}
		return exitBut;
	}
	/**
	 * 返回底部面板
	 */
	public JPanel getbutPanel() {
		if (butPanel == null) {
			butPanel = new JPanel();
			butPanel.setLayout(new FlowLayout());
			butPanel.add(getNewBut());
			butPanel.add(getDelBut());
			butPanel.add(getConfirmBut());
			butPanel.add(getExitBut());
		}
		return butPanel;
	}
	
	/**
	 * 布置本窗口
	 */
	public void deployDialog() {
		if (modifyAccount == null)
			this.setTitle("账户信息新增操作");
		else
			this.setTitle("账户信息修改操作");
		// Centering example: on a 1920x1080 screen the 540x495 dialog is placed at (690, 292),
		// because integer division drops the half pixel.
		this.setSize(540, 495);
		this.setResizable(true);
		Dimension dim = this.getToolkit().getScreenSize();
		this.setLocation((dim.width - this.getWidth()) / 2,
				(dim.height - this.getHeight()) / 2);
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { // 关闭对话框
				dispose();
			}
		});
	}
	
	/**
	 * 检查该所有者是否已有同类账户（仅对71、72、73类账户检查）
	 * @param data XMLData
	 * @return boolean true:可以新增,false:已存在同类账户
	 */
	private boolean checkSalary(XMLData data) {
		// Only types 71, 72 and 73 are limited; every other type may always be inserted.
		String myAccType = data.get("account_type").toString();
		if (!myAccType.equals("71") && !myAccType.equals("72")
				&& !myAccType.equals("73")) {
			return true;
		}
		
		// Single quotes in owner_code are doubled before it is quoted, so a'b becomes 'a''b'.
		WhereObject where = new WhereObject();
		where.and("owner_code", "=", "'" + data.get("owner_code").toString().replace("'", "''")
				+ "'");
		where.and("set_year", "=", Global.getSetYear());
		
		List list = accInfoBusiness.loadAccInfoByType(Integer
				.parseInt(myAccType), where);
		// Any existing account of the same type for this owner and set year blocks the insert.
		if (list.size() >= 1) {
			return false;
		}
		return true;
	}
		
	}
