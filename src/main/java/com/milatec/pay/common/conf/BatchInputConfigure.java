/*
 * Loads, holds and saves a batch-entry rule that is stored as XML under the "rule_set" kind, and
 * applies it to entered records. loadConfigure fetches a rule by code through the batch configure
 * business, parses it with ParseXML and spreads it into control filters, one default-value row, a
 * percentage list and five account-setting blocks; saveConfigure packs the same fields into a
 * "row" XML and stores it, keeping the returned id. During entry, getControlWhere turns the
 * control entries into "in" conditions on a WhereObject, fillInDefaultData copies the default row
 * into a record, and fillInAccData picks an account block by pk_code prefix and plan or pay mode,
 * then runs automatic matching, default-value checks and per-unit account lookups in that order.
 * Entry-time failures show a platform dialog and return null or false, while loading and saving
 * throw BaseException.
 */
package com.milatec.pay.common.conf;

import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.ibs.IBatchConfigureBusiness;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pay.domain.PlanVoucherDTO;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.dao.ConditionObj;
import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.ParseXML;
import com.milatec.pf.util.XMLData;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 批量录入规则配置参数类<br>
 * 功能说明：<br>
 * 读取和存储XML格式的批量录入规则配置参数(control-default set)
 */
public class BatchInputConfigure implements Serializable {
	/** * 对应XML数据的表列 * */
	private String id = null;
	/**
	 * Set from the loaded rule's name at the same time as currentName.
	 */
	private String name;
	/**
	 * Each entry is a map from an element key to a single XMLData carrying chr_code, a list of
	 * such XMLData, or an XMLData whose values each carry chr_code; getControlWhere reads all
	 * three shapes.
	 */
	private List control;
	/**
	 * loadConfigure puts exactly one row here, and fillInDefaultData only reads index 0.
	 */
	private List defaultSet;
	/**
	 * Appended as-is to the WhereObject's special SQL; loadConfigure turns a missing value into
	 * "".
	 */
	private String specialSql;
	/**
	 * The five account blocks are compared by reference in checkDefaultAcc and getAutoAccValue, so
	 * the branch taken depends on which field holds the XMLData passed in, not on its contents.
	 */
	private XMLData planDirectAcc;
	private XMLData planAccreditAcc;
	private XMLData payDirectAcc;
	private XMLData payAccreditAcc;
	private XMLData payRealAcc;
	private List pencentList;
	private String billTypeCode;

	/**
	 * Fetched from BusinessFactory on first use by load, save and delete.
	 */
	private IBatchConfigureBusiness batchBusiness;
	/**
	 * Fetched lazily by getAutoAccValue only.
	 */
	private IBaseBusiness baseBusiness;

	/** * 本实例当前状态信息 * */
	// 当前正打开的TMPL实例CODE
	private String currentCode;
	// 当前正在打开的TMPL名
	private String currentName = "";

	private String coaForControl;

	private String coaForDefault;
	//点位数
	private int point = -1;
	//是否按月自动凭证号
	private boolean isInsertByMonth = false;
	/**
	 * Filled lazily by getAutoAccValue; doGainReference and doPayReference fetch their own local
	 * dictionary instead.
	 */
	private IDictionary dic;

	//当前所载入的BatchInputCfg是否为支出功能
	public boolean isPayFunction;

	/**
	 * Shared by every instance and never cleared here; getDefaultData only adds an entry when a
	 * defaultSet was found.
	 */
	private static Map defaultDataMap = new HashMap();

	/**
	 * Queries all rule names and, when any exist, calls loadConfigure with an empty code, which
	 * only resets the percentage, control and default lists to empty.
	 */
	public BatchInputConfigure() {
		if (getRuleNames().size() > 0) {
			currentCode = "";
			currentName = "";
			loadConfigure(currentCode);
		}
	}
	/**
	 * When isToLoad is true, the first listed rule's code and name become the current ones, while
	 * loadConfigure is called with an empty code and so only resets the lists; the rule list is
	 * queried twice.
	 */
	public BatchInputConfigure(boolean isToLoad) {
		if (isToLoad){
			if (getRuleNames().size() > 0) {
				currentCode = ((XMLData) getRuleNames().get(0)).getSubObject("code")
				.toString();
				currentName = ((XMLData) getRuleNames().get(0)).getSubObject("name")
				.toString();
			}
			loadConfigure("");
		}
	}
	/**
	 * currentName is not set here; loadConfigure fills it from the stored rule when the code is
	 * found.
	 */
	public BatchInputConfigure(String code) {
		currentCode = code;
		loadConfigure(code);
	}

	/**
	 * This getter and those for name, lists, bill type, SQL, subjects and account blocks replace a
	 * null field with an empty value and keep it, so they do not return null; the setters store
	 * whatever is passed, null included.
	 */
	public String getId() {
		if (id == null) {
			id = "";
		}
		return id;
	}

	public String getName() {
		if (name == null) {
			name = "";
		}
		return name;
	}

	public List getControl() {
		if (control == null) {
			control = new ArrayList();
		}
		return control;
	}

	public List getDefaultSet() {
		if (defaultSet == null) {
			defaultSet = new ArrayList();
		}
		return defaultSet;
	}

	public void setPencentage(List no) {
		this.pencentList = no;
	}

	public List getPencentage() {
		if (pencentList == null) {
			pencentList = new ArrayList();
		}
		return pencentList;
	}

	public String getBillTypeCode() {
		if (billTypeCode == null) {
			billTypeCode = "";
		}
		return billTypeCode;
	}

	public void setId(String nid) {
		id = nid;
	}

	public void setName(String nname) {
		name = nname;
	}

	public void setControl(List controlList) {
		control = controlList;
	}

	/**
	 * 设置特殊SQL.
	 *
	 * @param str
	 *            特殊的sql
	 */
	public void setSepcialSql(String str) {
		specialSql = str;
	}

	/**
	 * 获取特殊的SQL.
	 *
	 * @return 特殊sql
	 */
	public String getSepcialSql() {
		if (specialSql == null) {
			specialSql = "";
		}
		return specialSql;
	}

	public void setDefaultSet(List defaultList) {
		defaultSet = defaultList;
	}

	public boolean isInsertByMonth() {
		return this.isInsertByMonth;
	}

	public void setIsInsertByMonth(boolean flag) {
		this.isInsertByMonth = flag;
	}
	public void setBillTypeCode(String billCode) {
		billTypeCode = billCode;
	}

	public void setPlanDirectAcc(XMLData data) {
		this.planDirectAcc = data;
	}

	public XMLData getPlanDirectAcc() {
		if (planDirectAcc == null) {
			planDirectAcc = new XMLData();
		}
		return planDirectAcc;
	}

	public void setPlanAccreditAcc(XMLData data) {
		this.planAccreditAcc = data;
	}

	public XMLData getPlanAccreditAcc() {
		if (planAccreditAcc == null) {
			planAccreditAcc = new XMLData();
		}
		return planAccreditAcc;
	}

	public void setPayDirectAcc(XMLData data) {
		this.payDirectAcc = data;
	}

	public XMLData getPayDirectAcc() {
		if (payDirectAcc == null) {
			payDirectAcc = new XMLData();
		}
		return payDirectAcc;
	}

	public void setPayAccreditAcc(XMLData data) {
		this.payAccreditAcc = data;
	}

	public XMLData getPayAccreditAcc() {
		if (payAccreditAcc == null) {
			payAccreditAcc = new XMLData();
		}
		return payAccreditAcc;
	}

	/**
     * 设置对应的控制金额科目
     * @param str
     *            科目CODE
     */
    public void setCoaForControl(String str) {
        coaForControl = str;
    }
    /**
     * 得到控制金额科目
     * @return 科目CODE
     */
    public String getCoaForControl() {
        if (coaForControl == null) {
        	coaForControl = "";
        }
        return coaForControl;
    }
    /**
     *设置对应的业务默认科目
     * @param str
     *            科目CODE
     */
    public void setCoaForDefault(String str) {
        coaForDefault = str;
    }
    /**
     * 得到业务默认科目
     */
    public String getCoaForDefault() {
        if (coaForDefault == null) {
        	coaForDefault = "";
        }
        return coaForDefault;
    }
    /**
     * 设置被加载入的配置是否为支出类型
     * @param isPay
     */
    public void setIsPayFunction(boolean isPay){
    	isPayFunction = isPay;
    }
    /**
     * 获取被加载入的配置是否为支出类型
     * @return 是否为支出类型
     */
    public boolean getIsPayFunction(){
    	return isPayFunction;
    }
    /**
     * 设置点位数
     * @param position 小数点后位数
     */
    public void setPoint(int position){
    	point = position;
    }

    /**
     * 获取点位数
     * @return 点位数
     */
    public int getPoint(){

    	return point;
    }
	/**
	 * Returns null for a null where. Otherwise every key of every control map becomes a condition
	 * key+"_code" in a comma list of chr_code values, added to the where's existing ConditionObj
	 * or a new one; for example key "EN" holding codes 001 and 002 adds en_code in "001,002". With
	 * no control entries the where is returned without its object being set.
	 */
	public WhereObject getControlWhere(WhereObject where) {
		if (where == null) {
			return null;
		}
		// Concatenated with no separator, so specialSql must carry its own leading space or "and".
		if (specialSql != null){
			where.setSpecialSql(where.getSpecialSql() + specialSql);
		}
		ConditionObj obj = new ConditionObj();
		if (where.getObject() != null) {
			obj = (ConditionObj) where.getObject();
		}
		if (control != null && control.size() > 0) {
			for (int i = 0; i < control.size(); i++) {
				Map map = (HashMap) control.get(i);
				Iterator iter = map.keySet().iterator();
				while (iter.hasNext()) {
					String inSql = "";
					String strKey = iter.next().toString();
					XMLData strValue = null;
						Object object = map.get(strKey);
						// A lone XMLData that has its own chr_code is wrapped in a list, so the
						// following list branch handles it the same as a multi-value entry.
						if (object instanceof XMLData){
							strValue =  (XMLData) object;
							if (strValue.get("chr_code") != null){
								List lis =  new ArrayList();
								lis.add(object);
								object = lis;

							}

						} if (object instanceof List) {
							List lis = (List) object;
							//如果是元素值链表,把链表内的元素值转换
							//单个元素值(含chr_code的XMLData)也已放入list中
							for (int ii = 0;ii < lis.size();ii++){
									XMLData subData = (XMLData)(lis.get(ii));
									inSql += subData.get("chr_code")
											.toString() + ",";
							}
						} else {
							// Reached for an XMLData without its own chr_code; each of its values
							// is taken as an XMLData holding a chr_code.
							Iterator iterInner = strValue.keySet().iterator();
							while (iterInner.hasNext()) {
								String key = iterInner.next().toString();
								 XMLData subData = (XMLData) strValue.get(key);
								 inSql += subData.get("chr_code").toString()
										+ ",";
							}
						}
					// A key that yields no codes is skipped, so no empty "in" condition is added.
					if (inSql.length() <= 0){
						continue;
					}
					// Drops the trailing comma left by the loop.
					inSql = inSql.substring(0, inSql.length() - 1);

						obj.add(strKey.toLowerCase() + "_code", "in",
								inSql);
				}
            }
			where.setObject(obj);
			return where;
		} else {
			return where;
		}
	}

	/**
	 * Copies every non-null entry of the first default row into data, overwriting keys already
	 * present, and returns the same object; with no default rows data comes back unchanged.
	 */
	public XMLData fillInDefaultData(XMLData data) {
		if (defaultSet != null && defaultSet.size() > 0) {
			XMLData defaultData = (XMLData) defaultSet.get(0);
			Iterator iter = defaultData.keySet().iterator();
			while (iter.hasNext()) {
				String strKey = iter.next().toString();
				if (defaultData.get(strKey) != null) {
					data.put(strKey, defaultData.get(strKey));
				}
			}
		}
		return data;
	}

	/**
	 * Picks the account block by the pk_code prefix from the pay configure and by whether this is
	 * plan input: direct is tested before accredit, and the real prefix only applies to pay input.
	 * When no prefix matches, or the chosen block is null, data is returned untouched.
	 */
	public XMLData fillInAccData(XMLData data, boolean isPlanInput) {
		String pkCode = data.get("pk_code") != null ? data.get("pk_code").toString() : "";
		IPayConfigure configure = BusinessFactory.getPayConfigure();
		String accreditStr = configure.getAccreditPKCode();
		String directStr = configure.getDirectPKCode();
		String realStr = configure.getRealPKCode();
		// A missing or empty pk_code cannot choose a block, so a warning is shown and null
		// returned.
		if (data.get("pk_code") != null
				&& !data.get("pk_code").toString().equals("")) {
			if (pkCode.startsWith(directStr) && isPlanInput
					&& planDirectAcc != null) {
				return fillInAccData(data, planDirectAcc);
			} else if (pkCode.startsWith(directStr) && !isPlanInput
					&& payDirectAcc != null) {
				return fillInAccData(data, payDirectAcc);
			} else if (pkCode.startsWith(accreditStr) && isPlanInput
					&& planAccreditAcc != null) {
				return fillInAccData(data, planAccreditAcc);
			} else if (pkCode.startsWith(accreditStr) && !isPlanInput
					&& payAccreditAcc != null) {
				return fillInAccData(data, payAccreditAcc);
			} else if (pkCode.startsWith(realStr) && !isPlanInput && payRealAcc != null) {
				return fillInAccData(data, payRealAcc);
			}
		} else {
			PlatformTools.showWarningDialog("支付方式未指定,且所选用的规则没有指定支付方式的默认数值，请先修改规则。");
			return null;
		}
		return data;
	}

	/**
	 * Runs automatic matching, then default-value checks, then the per-unit pay and gain lookups
	 * for "kindValue" settings; any step failing returns null. Values written into data by earlier
	 * steps stay there when a later step fails.
	 */
	private XMLData fillInAccData(XMLData data, XMLData accData) {
		if (data == null) {
			return data;
		}
		// checkAutoSet returns an empty XMLData when nothing is set to "autoSet", so putAll adds
		// nothing and the chain continues; null only means the automatic matching failed.
		XMLData value = checkAutoSet(data, accData);// 检查是否有自动设置要求.如果有,检查自动设置值是否正确
		// 将自动设置的值加入到所传DATA集合中
		if (null != value) {
			data.putAll(value);
			// 检查默认值是否正确
			if (!checkDefaultAcc(data, accData)) {
				return null;
			}
			// 如果付款账户按账户类型设置,则执行付款账户设置
			if (accData.getSubObject("paySetType") != null && accData.getSubObject("paySetType").
					equals("kindValue")
					&& !doPayReference(data, accData)) {
				return null;
			}
			// 如果设置有"收款参照预算单位"情况,则执行收款账户设置
			if (accData.getSubObject("gainSetType") != null
					&& accData.getSubObject("gainSetType").equals("kindValue")
					&& !doGainReference(data, accData)) {
				return null;
			}
		} else {
			return null;
		}
		return data;
	}

	/**
	 * Maps the set types to getAutoAccValue's type: both "autoSet" gives 2, only paySetType gives
	 * 0, only gainSetType gives 1.
	 */
	private XMLData checkAutoSet(XMLData data, XMLData accData) {
		if (accData.getSubObject("paySetType") != null
				&& accData.getSubObject("paySetType").equals("autoSet")
				&& accData.getSubObject("gainSetType") != null
				&& accData.getSubObject("gainSetType").equals("autoSet")) {
			return getAutoAccValue(data, accData, 2);
		} else if (accData.getSubObject("paySetType") != null
				&& accData.getSubObject("paySetType").equals("autoSet")) {
			return getAutoAccValue(data, accData, 0);
		} else if (accData.getSubObject("gainSetType") != null
				&& accData.getSubObject("gainSetType").equals("autoSet")) {
			return getAutoAccValue(data, accData, 1);
		}
		return new XMLData();
	}

	/**
	 * Copies the record into a voucher DTO, a plan DTO only for planAccreditAcc and a pay DTO
	 * otherwise, and lets the base business match element codes. When a bap_id results, the bap
	 * row is looked up by chr_id and its bank_code then finds the pb row that fills the pb fields.
	 * The switch then copies pay fields (type 0), payee fields (type 1) or both (type 2); any
	 * other type yields an empty result.
	 */
	private XMLData getAutoAccValue(XMLData data, XMLData accData, int type) {
		if (baseBusiness == null){
			baseBusiness = BusinessFactory.getBaseBusiness();
		}
		if (this.dic == null) {
			this.dic = ServiceFactory.getDictionary();
		}
		XMLData resultData = new XMLData();
		FVoucherDTO dto;
		if (accData == planAccreditAcc) {
			dto = new PlanVoucherDTO();
		} else {
			dto = new PayVoucherDTO();
		}
		PlatformTools.populate(dto, data);
		// The matching needs the bill type code on the record, so without it the process stops
		// before calling the business.
		if (dto.getBilltype_code() == null || dto.getBilltype_code().equals("")){
			PlatformTools.showFailDialog("没有获取正确的批量录入定值参数，请检查录入界面“batchBillCode”参数。");
			return null;
		}
		try {
			dto = baseBusiness.getMatchedELECODE(dto, true);
		} catch (Exception e) {
			PlatformTools.showFailDialog("批量录入账户定值异常，请检查数据设置！");
			return null;
		}
		if (dto.getBap_id() != null) {
			// escapeSql doubles single quotes before the id is placed in the quoted condition.
			String sql = "and chr_id = '" + escapeSql(dto.getBap_id()) + "'";
			List xlist = dic.findEleValues("bap", (FPaginationDTO) null, null, true,
					"", new HashMap(), sql);
			if (xlist == null || xlist.size() == 0) {
				PlatformTools.showFailDialog("付款账户定值结果没有找到！");

				return null;
			} else {
				// 根据付款账户的银行编码查找付款银行
				XMLData dataa = (XMLData) xlist.get(0);
				String bank_code = dataa.getSubObject("bank_code").toString();
				sql = "and chr_code = '" + escapeSql(bank_code) + "'";
				List xlist2 = dic.findEleValues("pb", (FPaginationDTO) null,
						null, true, "", new HashMap(), sql);
				if (xlist2 == null || xlist2.size() == 0) {
					PlatformTools.showFailDialog("付款账户定值结果没有找到！");
					return null;
				} else {
					dataa = (XMLData) xlist2.get(0);
					dto.setPb_id(dataa.getSubObject("chr_id").toString());
					dto.setPb_code(dataa.getSubObject("chr_code").toString());
					dto.setPb_name(dataa.getSubObject("chr_name").toString());
				}
			}
		}

		// Type 0 requires bap_id, type 1 requires payee_account_id and type 2 requires both; a
		// missing one shows a warning and returns null.
		switch (type) {
		case 0:
			if (dto.getBap_id() != null) {
				resultData.put("bap_id", dto.getBap_id());
				resultData.put("bap_code", dto.getBap_code());
				resultData.put("bap_name", dto.getBap_name());
				resultData.put("pb_id", dto.getPb_id());
				resultData.put("pb_code", dto.getPb_code());
				resultData.put("pb_name", dto.getPb_name());
			} else {
				PlatformTools.showWarningDialog("付款账户定值失败，请检查定值相关设置！");
				return null;
			}
			break;
		case 1:
			PayVoucherDTO dtop = (PayVoucherDTO) dto;
			if (dtop.getPayee_account_id() != null) {
				resultData.put("payee_account_id", dtop.getPayee_account_id());
				resultData.put("payee_account_no", dtop.getPayee_account_no());
				resultData
						.put("payee_account_name", dtop.getPayee_account_name());
				resultData.put("payee_account_bank", dtop
						.getPayee_account_bank());
			} else {
				PlatformTools.showWarningDialog("收款账户定值失败，请检查定值相关设置！");
				return null;
			}
			break;
		case 2:
			PayVoucherDTO dtopa = (PayVoucherDTO) dto;
			if (dtopa.getBap_id() != null && dtopa.getPayee_account_id() != null) {
				resultData.put("bap_id", dto.getBap_id());
				resultData.put("bap_code", dto.getBap_code());
				resultData.put("bap_name", dto.getBap_name());
				resultData.put("pb_id", dto.getPb_id());
				resultData.put("pb_code", dto.getPb_code());
				resultData.put("pb_name", dto.getPb_name());
				resultData.put("payee_account_id", dtopa.getPayee_account_id());
				resultData.put("payee_account_no", dtopa.getPayee_account_no());
				resultData.put("payee_account_name", dtopa
						.getPayee_account_name());
				resultData
						.put("payee_account_bank", dtopa.getPayee_account_bank());
			} else {
				PlatformTools.showWarningDialog("付款账户定值失败，请检查定值相关设置！");
				return null;
			}
			break;
		}
		return resultData;
	}

	/**
	 * Planned direct needs no default check, planned accredit checks the pay default, pay direct
	 * checks pay then gain (gain is skipped if pay fails), and pay accredit and pay real check
	 * gain only; a block matching none of the fields passes.
	 */
	private boolean checkDefaultAcc(XMLData data, XMLData accData) {
		if (accData == planDirectAcc) {
			return true;
		} else if (accData == planAccreditAcc) {
			return checkPayDefaultValue(data, accData);
		} else if (accData == payDirectAcc) {
			return checkPayDefaultValue(data, accData)
					&& checkGainDefaultValue(data, accData);
		} else if (accData == payAccreditAcc) {
			return checkGainDefaultValue(data, accData);
		} else if (accData == payRealAcc){
			return checkGainDefaultValue(data, accData);
		}
		return true;
	}

	/**
	 * Only acts when gainSetType is "defaultValue": copies five payee fields from the rule into
	 * data, failing when payee_account_id is absent; any other set type passes untouched.
	 */
	private boolean checkGainDefaultValue(XMLData data, XMLData accData) {
		if (accData.getSubObject("gainSetType") != null
				&& accData.getSubObject("gainSetType")
						.equals("defaultValue")) {
			if (accData != null && accData.getSubObject("payee_account_id") != null) {
				data.put("payee_account_id", accData.getSubObject("payee_account_id").toString());
				data.put("payee_account_code", accData.getSubObject("payee_account_code").toString());
				data.put("payee_account_name", accData.getSubObject("payee_account_name").toString());
				data.put("payee_account_bank", accData.getSubObject("payee_account_bank").toString());
				data.put("payee_account_no", accData.getSubObject("payee_account_no").toString());
				return true;
			} else {
				PlatformTools.showFailDialog("收款账户银行未找到，请检查当前所应用规则的付款账户默认值设置！");
				return false;
			}
		}
		return true;
	}

	/**
	 * 付款账户默认值
	 * @param data XMLData 所要记录的录入数据
	 * @param accData Xml 所要参考的设置
	 * @return boolean
	 */
	private boolean checkPayDefaultValue(XMLData data, XMLData accData) {
        // 若是“选择缺省值”则取规则中设置的付款账户信息
		if (accData.getSubObject("paySetType") != null
				&& accData.getSubObject("paySetType").equals("defaultValue")) {
			if (accData != null && accData.getSubObject("pb_id") != null) {
				data.put("pb_id", accData.getSubObject("pb_id").toString());
			} else {
				PlatformTools.showFailDialog("付款账户银行未找到，请检查当前所应用规则的付款账户默认值设置！");
				return false;
			}
			if (accData != null && accData.getSubObject("bap_id") != null) {
				data.put("bap_id", accData.getSubObject("bap_id").toString());
				data.put("bap_code", accData.getSubObject("bap_code").toString());
				data.put("bap_name", accData.getSubObject("bap_name").toString());
			} else {
				PlatformTools.showFailDialog("付款账户银行未找到，请检查当前所应用规则的付款账户默认值设置！");
				return false;
			}
		}
		return true;
	}

	/**
     * 收款设置参照预算单位的方式
     * @param dataS 所要记录的录入数据,其中含预算单位
     */
	private boolean doGainReference(XMLData dataS, XMLData accData) {
		if (accData == null || accData.getSubObject("gainAccType") == null
				|| accData.getSubObject("gainAccType").toString().equals("")) {
			return true;
		}
		String char_name = "";
		if (dataS.getSubObject("en_code") != null) {
			String char_code = dataS.getSubObject("en_code").toString();
			char_name = char_name + dataS.getSubObject("en_name").toString();

			IDictionary dic = ServiceFactory.getDictionary();
			String[] strStar = { "*" };
			String sql = " and owner_code='"
					+ escapeSql(char_code) + "' and enabled = 1";
			List xmlList = null;

			try {
				xmlList = dic.findEleValues("PAYEE_ACCOUNT", (FPaginationDTO) null, strStar,
						true, "", new HashMap(), sql);
			} catch (Exception e) {
				PlatformTools.showFailDialog("预算单位为“" + char_name + "”且账户类型为 " + accData.getSubObject("gainAccType")
						+ " 的收款账户信息查找错误，请与系统管理员联系！");
				return false;
			}
			if (xmlList == null || xmlList.size() == 0) {
				PlatformTools.showFailDialog("预算单位为“" + char_name + "”且账户类型为 " + accData.getSubObject("gainAccType")
						+ " 的收款账户信息查找错误，请与系统管理员联系！");
				return false;
			} else {
				for (int i = 0; i < xmlList.size(); i++) {
					XMLData data = (XMLData) xmlList.get(i);
					if (data.getSubObject("account_type").toString().equals(accData
							.getSubObject("gainAccType"))) {
						if (data != null && data.getSubObject("chr_id") != null) {
							dataS.put("payee_account_bank", data.getSubObject("bank_name").toString());
							dataS.put("payee_account_id", data.getSubObject("chr_id").toString());
							dataS.put("payee_account_name", data.getSubObject("account_name").toString());
							dataS.put("payee_account_no", data.getSubObject("account_no").toString());
							return true;
						}
					} else if (i == xmlList.size() - 1) {
						PlatformTools.showFailDialog("预算单位为“" + char_name + "”且账户类型为 "
								+ accData.getSubObject("gainAccType")
								+ " 的收款账户信息查找错误，请与系统管理员联系！");
						return false;
					}
				}
				return true;
			}
		} else {
			PlatformTools.showFailDialog("未能正确获得预算单位编码,所以不能获取单位零余额账户信息.请您确认是否已正确输入预算单位。");
			return false;
		}
	}

	/*
	 * 付款设置按预算单位及账户类型取付款账户 @param accData 页面所指定的设置方式
	 */
	private boolean doPayReference(XMLData dataS, XMLData accData) {
		if (accData == null || accData.getSubObject("payAccType") == null
				|| accData.getSubObject("payAccType").toString().equals("")) {
			return true;
		}
		String char_name = "";
		if (dataS.getSubObject("en_code") != null) {
			String char_code = dataS.getSubObject("en_code").toString();
			char_name = char_name + dataS.getSubObject("en_name").toString();

			IDictionary dic = ServiceFactory.getDictionary();
			String[] strStar = { "*" };
			String sql = " and owner_code='"
					+ escapeSql(char_code) + "'";
			List xmlList = null;
			try {
				xmlList = dic.findEleValues("bap", (FPaginationDTO) null, strStar, true, "",
						new HashMap(), sql);
			} catch (Exception e) {
				PlatformTools.showFailDialog("预算单位为" + char_name + "的付款账户未找到，请与系统管理员联系！");
				return false;
			}
			if (xmlList == null || xmlList.size() == 0) {
				PlatformTools.showFailDialog("预算单位为" + char_name + "的付款账户未找到，请与系统管理员联系！");
				return false;
			} else {
				for (int i = 0; i < xmlList.size(); i++) {
					XMLData data = (XMLData) xmlList.get(i);
					if (data.getSubObject("account_type").toString().equals(accData
							.getSubObject("payAccType"))) {
						if (data != null
								&& data.getSubObject("bank_id") != null
								&& data.getSubObject("chr_id") != null) {
							dataS.put("pb_id", data.getSubObject("bank_id").toString());
							dataS.put("pb_name", data.getSubObject("bank_name").toString());
							dataS.put("pb_code", data.getSubObject("bank_code").toString());
							dataS.put("bap_id", data.getSubObject("chr_id").toString());
							dataS.put("bap_code", data.getSubObject("chr_code").toString());
							dataS.put("bap_name", data.getSubObject("chr_name").toString());
							return true;
						}
						// A matching row lacking bank_id or chr_id is passed over unless it is the
						// last row, where the scan fails.
						if (i == xmlList.size() - 1) {
							PlatformTools.showFailDialog("预算单位为" + char_name + "且账户类型为" + accData
									.getSubObject("payAccType") + "的付款账户信息未找到，请与系统管理员联系！");
							return false;
						}
					} else if (i == xmlList.size() - 1) {
						PlatformTools.showFailDialog("预算单位为“" + char_name + "”且账户类型为" + accData.getSubObject("payAccType")
								+ "的付款账户信息未找到，请与系统管理员联系！");
						return false;
					}
				}
				return true;
			}
		} else {
			PlatformTools.showFailDialog("未能正确获得预算单位编码,所以不能获取单位零余额账户信息.请您确认是否已正确输入预算单位。");
			return false;
		}
	}

	/**
	 * 将值中的单引号转义,用于拼接SQL条件
	 */
	private static String escapeSql(Object value) {
		return value.toString().replace("'", "''");
	}

	/**
	 * 根据CONTROL传进来的参数载入数据.载入成功与否与显示界面的实现相关.
	 *
	 * @param code
	 *            所要获取的规则参数的CODE
	 */
	public void loadConfigure(String code) {
		pencentList = new ArrayList();
		control = new ArrayList();
		defaultSet = new ArrayList();
		if (code == null || "".equals(code)) {
			return;
		}
		if (batchBusiness == null) {
			batchBusiness = BusinessFactory.getBatchConfigureBusiness();
		}
		XMLData data1;
		String result = "";
		// Cleared before the lookup so a rule that is not found leaves an empty id.
		id = "";
		try {
			data1 = batchBusiness.loadData(code, "rule_set");
			if (data1 == null) {
				return;
			}
			result = data1.getSubObject("value").toString();
			id = data1.getSubObject("id").toString();
			currentName = data1.getSubObject("name").toString();
			name = currentName;
		} catch (Exception e) {
			throw (new BaseException("数据载入失败！"));
		}
		if (result == null || result.equals("")) {
			return;
		}
		XMLData data = null;
		try {
			data = ParseXML.convertXmlToObj(result);
		} catch (FileNotFoundException ee) {
			data = new XMLData();
			return;
		} catch (IOException eee) {
			throw (new BaseException(eee));
		} catch (Exception es) {
			throw (new BaseException(es));
		}

		// 读取的时候做了兼容区分
		Object pencentObj = data.getSubObject("pencentlist");
		XMLData pencent = null;
		if (pencentObj instanceof XMLData) {
			pencent = (XMLData) pencentObj;
		}
		if (pencent != null && pencent.getSubObject("pencent0") != null) {
			for (int i = 0; pencent != null && (pencent.get("pencent" + i) != null); i++) {
				pencentList.add(pencent.get("pencent" + i));
			}
		} else if (pencent != null) {
			List lis = new ArrayList();
			lis.add(pencentObj);
			pencentObj = lis;
		}
		if (pencentObj instanceof List) {
			pencentList = (List) pencentObj;
		}

		// Any kind other than "pay", or none, marks the rule as a plan rule.
		if (data.getSubObject("kind") != null && data.getSubObject("kind").toString().equals("pay")){
			this.isPayFunction = true;
		}else{
			isPayFunction = false;
		}
		Object obj = data.getSubObject("defaultSet");
		XMLData dataTem = (XMLData) obj;
		// A "d0" wrapper is unwrapped to its first row; otherwise the defaultSet XMLData itself is
		// the row, and any later "d1"... rows are ignored.
		if (dataTem.get("d0") != null) {
			defaultSet.add(dataTem.get("d0"));
		} else {
			defaultSet.add(dataTem);
		}
		obj = data.getSubObject("control");
		if (obj instanceof XMLData) {
			int i;
			dataTem = (XMLData) obj;
			// Reads "c0", "c1"... until the first gap; when there is no "c0", the whole control
			// XMLData becomes the only entry.
			for (i = 0; (dataTem.get("c" + i) != null); i++) {
				control.add(dataTem.get("c" + i));
			}
			if (i == 0) {
				List list = new ArrayList();
				list.add(obj);
				obj = list;
				control = (List) obj;
			}
		} else if (obj instanceof List) {
			control = (List) obj;
		}

		// A block missing from the XML becomes null here, so fillInAccData skips it and the getter
		// later returns an empty XMLData.
		planDirectAcc = (XMLData) data.getSubObject("planDirectAcc");
		planAccreditAcc = (XMLData) data.getSubObject("planAccreditAcc");
		payDirectAcc = (XMLData) data.getSubObject("payDirectAcc");
		payAccreditAcc = (XMLData) data.getSubObject("payAccreditAcc");
		payRealAcc = (XMLData)data.getSubObject("payRealAcc");
		coaForControl = (String) data.getSubObject("coaForControl");
		coaForDefault = (String) data.getSubObject("coaForDefault");
		specialSql = (String) data.getSubObject("specialSql");
		if (data.getSubObject("isInsertByMonth") != null){
			if (data.getSubObject("isInsertByMonth").toString().equals("true")){
				this.isInsertByMonth = true;
			}else{
				isInsertByMonth = false;
			}
		}

		if (data.getSubObject("point") != null){

			// Stored as text; a non-numeric value makes parseInt throw NumberFormatException.
			point = Integer.parseInt(data.getSubObject("point").toString());
		}

		if (specialSql == null) {
			specialSql = "" ;
		}
	}

	/**
	 * 根据当前数据存储到DB中
	 *
	 * @param name
	 *            规则名称
	 * @param type
	 *            存储数据时的数据类型
	 */
	public void saveConfigure(String name, String type) {
		if (batchBusiness == null) {
			batchBusiness = BusinessFactory.getBatchConfigureBusiness();
		}
		XMLData dataToSave = new XMLData();
		if (isPayFunction){
			dataToSave.put("kind", "pay");
		}else{
			dataToSave.put("kind", "plan");
		}
		if (point != -1 ){
			dataToSave.put("point", String.valueOf(point));
		}

		dataToSave.put("isInsertByMonth", String.valueOf(isInsertByMonth));
		dataToSave.put("pencentlist", pencentList);
		if (planDirectAcc != null){
			dataToSave.put("planDirectAcc", planDirectAcc);
		}
		if (planAccreditAcc != null){
			dataToSave.put("planAccreditAcc", planAccreditAcc);
		}
		if (payDirectAcc != null){
			dataToSave.put("payDirectAcc", payDirectAcc);
		}
		if (payAccreditAcc != null){
			dataToSave.put("payAccreditAcc", payAccreditAcc);
		}
		if (payRealAcc != null){
		dataToSave.put("payRealAcc", payRealAcc);
		}
		if (coaForControl != null){
			dataToSave.put("coaForControl", coaForControl);
		}
		if (coaForDefault != null){
		dataToSave.put("coaForDefault", coaForDefault);
		}
		if (specialSql != null){
			dataToSave.put("specialSql", specialSql);
		}
		dataToSave.put("defaultSet", defaultSet);
		dataToSave.put("control", control);
		String byteStr = "";
		try {
			byteStr = ParseXML.convertObjToXml(dataToSave, "row");
			// The XML is parsed again only so a text that will not read back fails here, before
			// anything is stored; the parse result is discarded.
			ParseXML.convertXmlToObj(byteStr);
		} catch (Exception e) {
			throw (new BaseException(e.getCause()));
		}
		try {
			id = batchBusiness.saveData(byteStr, name, id, type);
		} catch (Exception e) {
			throw (new BaseException(e.getCause()));
		}
	}

	/**
	 * 得到当前CONTROL实例的名字
	 *
	 * @return 当前CONTROL实例的名字
	 */
	public String getRuleName() {
		return currentName;
	}

	/**
	 * 得到当前CONTROL实例的CODE
	 *
	 * @return 当前CONTROL实例的CODE
	 */
	public String getRuleCode() {
		return currentCode;
	}

	/**
	 * 根据条件列出所有规则对应的名字列表.
	 *
	 * @param sqlStr
	 *            条件SQL
	 * @return 一组列表.
	 */
	public static List getRuleNames(String sqlStr) {
		IBatchConfigureBusiness business = BusinessFactory
				.getBatchConfigureBusiness();
		return business.loadAllDataName(sqlStr);
	}

	/**
     * 根据名字获取对应的默认字段数据
     */
	public static List getDefaultData(String nameOrCode) {
		if (defaultDataMap.containsKey(nameOrCode)) {
            //如果已经从数据库获取过数据
			return (List) defaultDataMap.get(nameOrCode);
		}
		IBatchConfigureBusiness business = BusinessFactory
				.getBatchConfigureBusiness();
		XMLData result = null;
		XMLData xml = null;
		List defaultList = new ArrayList();
        try {
        	//从数据库获取数据
            result = business.loadDefaultData(nameOrCode,
            		"rule_set");
        } catch (Exception e) {

            e.printStackTrace();
        }

        if( null != result){
        	String value = (String) result.get("value");
        	XMLData data = null;
        	try {
        		//将字符串转换为XMLData格式
				data = ParseXML.convertXmlToObj(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if( null != data ){
				XMLData defaultData = (XMLData)data.get("defaultSet");
				if( null != defaultData ){
					if( defaultData.containsKey("d0")){
						xml = (XMLData) defaultData.get("d0");

					}else {
						xml = defaultData;
					}
					defaultList.add(xml);
					//缓存该数据
					defaultDataMap.put(nameOrCode, defaultList);
				}
			}
        }
        return  defaultList;
	}

    /**
	 * 列出所有规则对应的名字列表.
	 *
	 * @return 一组列表.
	 */
	public static List getRuleNames() {
		return getRuleNames("");
	}

	public List getDefaultNames(){
		IBatchConfigureBusiness business = BusinessFactory
				.getBatchConfigureBusiness();
		return business.loadDefaultDataName("rule_set");
	}

	/**
	 * 根据条件删除某一实例.
	 *
	 * @param name  所要删除的实例的CODE
	 */
	public void deleteRuleByCode(String name){
		if (batchBusiness == null) {
			batchBusiness = BusinessFactory.getBatchConfigureBusiness();
		}
		batchBusiness.deleteRuleByCode(name);
	}

	/**
	 * 根据条件删除某一实例.
	 *
	 * @param name  所要删除的实例的名字
	 */
	public void deleteRuleByName(String name){
		if (batchBusiness == null) {
			batchBusiness = BusinessFactory.getBatchConfigureBusiness();
		}
		batchBusiness.deleteRuleByName(name, "rule_set");
	}
	public XMLData getPayRealAcc() {
		if (payRealAcc == null){
			payRealAcc = new XMLData();
		}
		return payRealAcc;
	}
	public void setPayRealAcc(XMLData payRealAcc) {
		this.payRealAcc = payRealAcc;
	}
}
