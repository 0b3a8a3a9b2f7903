/*
 * Loads, holds and saves one named rule of type "default_set". The business layer returns a row
 * whose "value" field is XML. That XML is parsed into pay and plan percentage lists, default-data
 * rows, control maps and four account snapshots (plan or pay, each under direct or accredit
 * payment). getControlWhere turns the control codes into "in" query conditions. fillInDefaultData
 * fills blank bill fields, then adds the account data picked by the bill's pk_code prefix and by
 * whether the input is a plan. saveConfigure writes the lists back under the same indexed keys
 * ("plan0", "pay0", "d0", "c0") that the load methods read, so the two sides must stay in step.
 */
package com.milatec.pay.common.conf;

import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ibs.IBatchConfigureBusiness;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.ServiceFactory;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.dao.ConditionObj;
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
 * 此类管理默认数据和分批支付配置信息
 */
public class DefaultSetConfigure implements Serializable {
	
	/**
	 * Record id of the loaded row. It is set to "" at the start of every load and replaced by the
	 * id that saveData returns.
	 */
	private String id = null;
	//名称  名称  
	private String name;
	//分类管理 项目类别
	private List control;
	//默认数据设置
	private List defaultSet;
	//计划摘要中的账户信息：直接转账
	private XMLData planDirectAcc;
	//计划摘要中的账户信息：授权支付
	private XMLData planAccreditAcc;
	//支付摘要中的账户信息：直接转账
	private XMLData payDirectAcc;
	//支付摘要中的账户信息：授权支付
	private XMLData payAccreditAcc;
	
	//支付及时性比例
	private List payPencentList;
	//计划及时性比例
	private List planPencentList;
	
	private String billTypeCode;
	
	//数据操作业务逻辑接口
	private IBatchConfigureBusiness batchBusiness;
	
	/**
	 * Set only by the no-argument constructor, from the code of the first default name.
	 */
	private String currentCode;
	
	/**
	 * Name of the rule last loaded; loadConfigure falls back to it when it is given "".
	 */
	private String currentName = "";
	
	/**
	 * Takes the code and name of the first entry from getDefaultNames, then loads that rule by
	 * name. With no entries, currentName stays "" and the load resolves "" to "" again. Each
	 * getDefaultNames call queries the business layer anew.
	 */
	public DefaultSetConfigure(){
		if(getDefaultNames().size() > 0){
			currentCode = ((XMLData)getDefaultNames().get(0)).getSubObject("code").toString();
			currentName =((XMLData)getDefaultNames().get(0)).getSubObject("name").toString();
		}
		loadConfigure(currentName);
	}

	/**
	 * A key made only of digits, such as "0012", is loaded as a code. Anything else, such as "12a"
	 * or "", is loaded as a name. Both paths set batchBusiness, which the delete methods need.
	 */
	public DefaultSetConfigure(String key){
		if(key.matches("[0-9]+")){
			loadConfigureByCode(key);
		}else{
			currentName = this.name;
			loadConfigure(key);
		}
	}
	
	//获取编号
	public String getId(){
		return id;
	}
	
	//获取名称
	public String getName(){
		return name;
	}
	//分类管理 项目类别
	public List getControl(){
		return control;
	}
	//默认数据设置
	public List getDefaultSet(){
		return defaultSet;
	}
	public void setPayPencentage(List payList){
		this.payPencentList = payList;
	}
	
	public List getPayPencentage(){
		return this.payPencentList;
	}
	
	public void setPlanPencentage(List planList){
		this.planPencentList = planList;
	}
	
	public List getPlanPencentage(){
		return this.planPencentList;
	}
	
	public String getBillTypeCode(){
		return billTypeCode;
	}
	
	//设置编号
	public void setId(String nid){
		this.id = nid;
	}
	
	public void setName(String nname){
		this.name = nname;
	}
	
	//分类管理 项目类别
	public void setControl(List controlList){
		this.control = controlList;
	}
	
	//默认数据设置
	public void setDefaultSet(List defaultList){
		this.defaultSet = defaultList;
		}
	
	//设置billTypeCode
	public void setBillTypeCode(String billCode){
		this.billTypeCode = billCode;
	}
	
	//=====设置计划支付默认数据
	public void setPlanDirectAcc(XMLData data){
		planDirectAcc = data;
	}
	
	public XMLData getPlanDirectAcc(){
		return planDirectAcc;
	}
	
	public void setPlanAccreditAcc(XMLData data){
		planAccreditAcc = data;
	}
	
	public XMLData getPlanAccreditAcc(){
		return planAccreditAcc;
	}
	
	public void setPayDirectAcc(XMLData data){
		payDirectAcc = data;
	}
	
	public XMLData getPayDirectAcc(){
		return payDirectAcc;
	}
	
	public void setPayAccreditAcc(XMLData data){
		payAccreditAcc = data;
	}
	
	public XMLData getPayAccreditAcc(){
		return payAccreditAcc;
	}
	
	/**
	 * 控制选择条件：把分类控制中的编码作为 in 条件加入查询条件。
	 */
	public WhereObject getControlWhere(WhereObject where){
		if(where == null){
			return null;
		}
		ConditionObj obj = new ConditionObj();
		if(control != null && control.size() > 0){
			for(int i=0; i < control.size(); i++){
				Map map = (HashMap)control.get(i);
				Iterator iter = map.keySet().iterator();
				String inSql = "";
				while(iter.hasNext()){
					String strKey = iter.next().toString();
					XMLData strValue = (XMLData)map.get(strKey);
					Iterator iterInner = strValue.keySet().iterator();
					while(iterInner.hasNext()){
						String key = iterInner.next().toString();
						XMLData subData = (XMLData)strValue.get(key);
						inSql = inSql + subData.get("chr_code").toString() + ",";
					}
					// Drops the trailing comma that was appended after the last code.
					inSql = inSql.substring(0, inSql.length()-1);
					obj.add(strKey.toLowerCase()+"_code", "in", inSql);
				}
			}
			where.setObject(obj);
			return where;
		}		
		return where;
	}
	
	/**
	 * 用默认数据填充空字段，并按支付方式补充默认账户信息。
	 */
	public XMLData fillInDefaultData(XMLData data,boolean isPlanInput){
		if(defaultSet != null && defaultSet.size() > 0){
			XMLData defaultData = (XMLData)defaultSet.get(0);
			IPayConfigure configure = BusinessFactory.getPayConfigure();
			String accreditStr = configure.getAccreditPKCode();
			String directStr = configure.getDirectPKCode();
			//满足填入默认数据
			Iterator iter = data.keySet().iterator();
			while(iter.hasNext()){
				String strKey = iter.next().toString();
				//查看如果不为空，就不使用。
				if(data.get(strKey) == null || data.get(strKey).toString().equals("")){
					if (defaultData.get(strKey) != null){
						data.put(strKey, defaultData.get(strKey));
					}
				}
			}
			
			/*
			 * 根据指定的支付方式填充默认数据
			 */
			if(data.get("pk_code") != null && !data.get("pk_code").toString().equals("")){
				String pkCode = data.get("pk_code").toString();
				// putAll overwrites every key that the snapshot holds, including fields that were
				// just filled or already entered.
				if(pkCode.startsWith(directStr) && isPlanInput && planDirectAcc!=null){
					data.putAll(planDirectAcc);
				}else if(pkCode.startsWith(directStr) && !isPlanInput && payDirectAcc!=null){
					data.putAll(payDirectAcc);
				}else if(pkCode.startsWith(accreditStr) && isPlanInput && planAccreditAcc!=null){
					data.putAll(planAccreditAcc);
					// Accredit payment also resolves the unit's own account from the snapshot's
					// acctype.
					doReference(data);
				}else if(pkCode.startsWith(accreditStr) && !isPlanInput && payAccreditAcc!=null){
					data.putAll(payAccreditAcc);
					doReference(data);
				}		
			}else{
				PlatformTools.showWarningDialog("支付方式未指定且所选用的规则没有指定支付方式的默认数值，请先修改规则！");
				return null;
			}
		}
		return data;
	}
	
	/**
	 * 关联单位的系统账户
	 */
	private void doReference(XMLData dataS){
		if(dataS != null && dataS.getSubObject("acctype") != null && !dataS.getSubObject("acctype").toString().equals("")){
			if(dataS.getSubObject("chr_code") != null){
				String char_code = dataS.getSubObject("chr_code").toString();
				IDictionary dic = ServiceFactory.getDictionary();
				String[] strStar = { "*" };
				// Doubles single quotes so the code stays one SQL literal; for example, a'b
				// becomes a''b.
				String sql =" and owner_code='"+char_code.replace("'", "''")+"'";
				List xmlList = null;
				try {
					xmlList = dic.findEleValues("PAYEE_ACCOUNT",(FPaginationDTO) null,strStar, true, "",new HashMap<>(), sql);
				}catch (Exception e) {
					throw new BaseException(e.getMessage(),e);
				}
				// An empty result list skips the loop, so no exception is raised and no fields are
				// set.
				for(int i=0; i<xmlList.size(); i++){
					XMLData data = (XMLData)xmlList.get(i);
					if(data.getSubObject("account_type").toString().equals(dataS.getSubObject("acctype"))){
						if(data == null || data.getSubObject("bank_id") == null){
							throw new BaseException("未能获得收款账户或零余额账户bank_id。");
						}
						dataS.put("pb_id", data.getSubObject("bank_id").toString());
						if(data == null || data.getSubObject("chr_id") == null){
							throw new BaseException("未能获得收款账户或零余额账户chr_id。");
						}
						dataS.put("bap_id", data.getSubObject("chr_id").toString());
						dataS.put("bap_code", data.getSubObject("chr_code").toString());
						dataS.put("bap_name", data.getSubObject("chr_name").toString());
						return;
					}
					// Reached only when the last row did not match, so the exception comes after
					// every row has been checked.
					if(i == (xmlList.size()-1)){
						throw new BaseException("关联账户失败。");
					}
				}
			}else{
				PlatformTools.showFailDialog("未能正确获得预算单位编码,所以不能获取单位零余额账户信息.请您确认是否已正确输入预算单位！");
				return;
			}
		}
	}

	/**
	 *  从业务层获取数据，返回给本类
	 */
    public void loadConfigure(String name){
    	// Clears all four lists and id first, so an early return leaves empty lists. The four
    	// account snapshots are not cleared: an early return keeps the values from the previous
    	// load.
    	if("".equals(name)){name=this.currentName;}
		if(batchBusiness == null){
			batchBusiness = BusinessFactory.getBatchConfigureBusiness();
		}
		payPencentList = new ArrayList();
		planPencentList = new ArrayList();
		control = new ArrayList();
		defaultSet = new ArrayList();
		String result = "";
		id = "";
		try{
			//从数据库中取出数据
			XMLData data1 = batchBusiness.loadDefaultData(name,"default_set");
			// No stored row: the object keeps empty lists and an id of "".
			if(data1 == null){
				return;
			}
			result = data1.getSubObject("value").toString();
			id = data1.getSubObject("id").toString();
			this.currentName = data1.getSubObject("name").toString();
			
		}catch(Exception e){
			// Any failure here, including a missing value, id or name field, is rethrown as a
			// generic message without the original cause.
			throw new BaseException("数据载入失败！");
		}
		if(result == null || result.equals("")){
			return;
		}
		XMLData data = null;
		try{
			// FileNotFoundException from parsing ends the load with empty lists instead of
			// failing.
			data = ParseXML.convertXmlToObj(result);
		}catch(FileNotFoundException ee){
			data = new XMLData();
			return;
		}catch(IOException eee){
			 throw new BaseException(eee.getMessage(),eee);
		}catch(Exception es){
			 throw new BaseException(es.getMessage(),es);
		}
		XMLData pencent = (XMLData)(data.getSubObject("paylist"));
		// Reads pay0, pay1 and so on up to the first missing index. For example, with pay0 and
		// pay2 present, only pay0 is loaded.
		for(int i=0; pencent!=null && pencent.get("pay"+i)!= null; i++){
			this.payPencentList.add(pencent.get("pay"+i));
		}
		pencent = (XMLData)(data.getSubObject("planlist"));
		for(int i=0; pencent!=null && pencent.get("plan"+i)!= null; i++){
			this.planPencentList.add(pencent.get("plan"+i));
		}
		
		//默认数据设置
		XMLData dataTem = (XMLData)(data.getSubObject("defaultSet"));//计划默认数据设置
		// Unlike the percentage lists, the defaultSet and control sections have no null check, so
		// the stored XML must contain both.
		for(int i=0; dataTem.get("d"+i) != null; i++){
			this.defaultSet.add(dataTem.get("d"+i));
		}
		//分类管理 机构类别，项目类别
		dataTem = (XMLData)(data.getSubObject("control"));
		for(int i=0; dataTem.get("c"+i) != null; i++){
			this.control.add(dataTem.get("c"+i));
		}
		//计划支付默认的账户数据
		planDirectAcc = (XMLData)(data.getSubObject("planDirectAcc"));
		planAccreditAcc = (XMLData)(data.getSubObject("planAccreditAcc"));
		
		payDirectAcc = (XMLData)(data.getSubObject("payDirectAcc"));
		payAccreditAcc = (XMLData)(data.getSubObject("payAccreditAcc"));
    }
    
    /**
     * Follows the same steps as loadConfigure but fetches by code through loadData. It has no
     * fallback for an empty code and does not update currentCode.
     */
    public void loadConfigureByCode(String code){
		if(batchBusiness == null)
			batchBusiness = BusinessFactory.getBatchConfigureBusiness();
		payPencentList = new ArrayList();
		planPencentList = new ArrayList();
		control = new ArrayList();
		defaultSet = new ArrayList();
		String result = "";
		id = "";
		try{
			//从数据库中取出数据
			XMLData data1 = batchBusiness.loadData(code,"default_set");
			if(data1 == null)
				return;
			result = data1.getSubObject("value").toString();
			id = data1.getSubObject("id").toString();
			this.currentName = data1.getSubObject("name").toString();
		}catch(Exception e){
			throw new BaseException("数据载入失败！");
		}
		if(result == null || result.equals(""))
			return;
		XMLData data = null;
		try{
			data = ParseXML.convertXmlToObj(result);
		}catch(FileNotFoundException ee){
			data = new XMLData();
			return;
		}catch(IOException eee){
			 throw new BaseException(eee.getMessage(),eee);
		}catch(Exception es){
			 throw new BaseException(es.getMessage(),es);
		}
		XMLData pencent = (XMLData)(data.getSubObject("paylist"));
		for(int i=0; pencent!=null && pencent.get("pay"+i)!= null; i++)
			this.payPencentList.add(pencent.get("pay"+i));
		pencent = (XMLData)(data.getSubObject("planlist"));
		for(int i=0; pencent!=null && pencent.get("plan"+i)!= null; i++)
			this.planPencentList.add(pencent.get("plan"+i));
		
		//默认数据设置
		XMLData dataTem = (XMLData)(data.getSubObject("defaultSet"));//计划默认数据设置
		for(int i=0; dataTem.get("d"+i) != null; i++)
			this.defaultSet.add(dataTem.get("d"+i));
		//分类管理 机构类别，项目类别
		dataTem = (XMLData)(data.getSubObject("control"));
		for(int i=0; dataTem.get("c"+i) != null; i++)
			this.control.add(dataTem.get("c"+i));
		//计划支付默认的账户数据
		planDirectAcc = (XMLData)(data.getSubObject("planDirectAcc"));
		planAccreditAcc = (XMLData)(data.getSubObject("planAccreditAcc"));
		
		payDirectAcc = (XMLData)(data.getSubObject("payDirectAcc"));
		payAccreditAcc = (XMLData)(data.getSubObject("payAccreditAcc"));
   }
    
    
	/**
	 * Requires all four lists to be non-null, which holds after any load unless a setter stored
	 * null. Null account snapshots are left out of the XML. The current id is passed to saveData,
	 * so an id of "" goes in for a rule that was not found at load time.
	 */
	public void saveConfigure(String name,String type){
		if(batchBusiness == null)
			batchBusiness = BusinessFactory.getBatchConfigureBusiness();
		XMLData dataToSave = new XMLData();
		XMLData pencent = new XMLData();
		for(int i=0; i<planPencentList.size(); i++)
			pencent.put("plan"+i,planPencentList.get(i));
		dataToSave.put("planlist",pencent);
		pencent = new XMLData();
		for(int i=0; i<payPencentList.size(); i++)
			pencent.put("pay"+i,payPencentList.get(i));		
		dataToSave.put("paylist",pencent);
		//默认数据设置
		XMLData defaultMap = new XMLData();
		for(int i=0; i<defaultSet.size(); i++){
			defaultMap.put("d"+i,defaultSet.get(i));
		}
		if(planDirectAcc != null)
			dataToSave.put("planDirectAcc", planDirectAcc);
		if(planAccreditAcc != null)
			dataToSave.put("planAccreditAcc", planAccreditAcc);
		if(payDirectAcc != null)
			dataToSave.put("payDirectAcc", payDirectAcc);
		if(payAccreditAcc != null)
			dataToSave.put("payAccreditAcc", payAccreditAcc);
		dataToSave.put("defaultSet", defaultMap);
		//新控制信息
		XMLData controlMap = new XMLData();
		for(int i=0; i<control.size(); i++){
			controlMap.put("c"+i, control.get(i));
		}
		dataToSave.put("control",controlMap);
		String byteStr = "";
		try{
			// The XML root element is named "row".
			byteStr = ParseXML.convertObjToXml(dataToSave,"row");
			// Parses the XML again only as a check; any failure stops the save.
			ParseXML.convertXmlToObj(byteStr);
		}catch(Exception e){
			throw new BaseException(e.getMessage(),e);
		}
		try{
			// The id returned by the business layer replaces the current one, so later saves pass
			// the stored record's id.
			this.id = batchBusiness.saveData(byteStr,name,this.id,type);
		}catch(Exception e){
			throw new BaseException(e.getMessage(),e);
		}
    }
	
	public String getRuleName(){
		return this.currentName;
	}
	
	public String getRuleCode(){
		return this.currentCode;
	}
	
	public List getRuleNames(){
		IBatchConfigureBusiness business = BusinessFactory.getBatchConfigureBusiness();
		// Loads names of every type, because the filter is "", unlike getDefaultNames, which is
		// limited to "default_set".
		return business.loadAllDataName("");
	}
	
	public List getDefaultNames(){
		IBatchConfigureBusiness business = BusinessFactory.getBatchConfigureBusiness();
		// Entries are XMLData with "code" and "name" sub-objects, as read by the no-argument
		// constructor.
		return business.loadDefaultDataName("default_set");
	}

	public void deleteRuleByCode(String name) {
		// The argument is passed on as a rule code despite its parameter name.
		batchBusiness.deleteRuleByCode(name);
	}
	
	public void deleteRuleByName(String name) {
		// Deletion by name is limited to the "default_set" type.
		batchBusiness.deleteRuleByName(name,"default_set");
	}
}
