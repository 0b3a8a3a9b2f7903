/*
 * Maintains code-comparison definitions that map an element's inner codes to an outer system's
 * codes, stored as one header row in pay_code_comparison and detail rows in pay_comparison_detail
 * linked by cp_code_id. Loaded definitions are also kept in an in-memory list. Reads go through
 * getCacheWithCode, which searches that list and, on a miss, rebuilds the tree of ComparisonObj,
 * EleComparisonObj and InfoComparisonObj from the database. The convert methods then rewrite the
 * element code properties of a DTO and of each item returned by its getDetails method. Several
 * instance fields are reused as scratch variables by many methods, so calls on one instance
 * overwrite each other's values.
 */
package com.milatec.pay.interfaces.comparison.bs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.interfaces.comparison.bean.ComparisonObj;
import com.milatec.pay.interfaces.comparison.bean.EleComparisonObj;
import com.milatec.pay.interfaces.comparison.bean.InfoComparisonObj;
import com.milatec.pay.interfaces.comparison.ibs.IComparisonListManager;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.UUIDRandom;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;

public class ComparisonListManager implements IComparisonListManager{
	
	/**
	 * Source of element sets and element values for the load methods; injected through
	 * setDictionary.
	 */
	private IDictionary dictionary;
	
	/**
	 * In-memory cache of ComparisonObj definitions; stays null until the first saveCache call and
	 * is searched by code in getCacheWithCode.
	 */
	private List comparisonList;
	/**
	 * This field and the object and list fields below are scratch variables, reassigned by many
	 * methods rather than holding lasting state; for example, each load method replaces list.
	 */
	private List list;
	/**
	 * Runs every SQL string built in this class; injected through setGeneralDAO.
	 */
	private GeneralDAO generalDAO;
	private ComparisonObj comparisonObj;
	private EleComparisonObj eleObj;
	private InfoComparisonObj infoObj;
	private List eleList;
	private List infoList;
	
	/**
	 * 转义SQL字符串中的单引号
	 * @param value
	 * @return
	 */
	private static String escapeSql(String value){
		// Doubles each single quote so a value stays inside its quoted SQL literal: O'Neil becomes
		// O''Neil. A null passes through, and StringBuffer then appends the letters null inside
		// the quotes.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * 加载元素列表
	 * @return
	 */
	public List loadEleList(){
		list = dictionary.getElementSet("");
		return list;
	}
	
	/**
	 * 将传入的参数，转换成编码对照中的元素集合的DTO
	 * @param data
	 * @return
	 */
	private EleComparisonObj covertXmlToEleObj(XMLData data){
		// Builds a fresh element entry and fills its info list through loadEleData, so each
		// element costs one dictionary query.
		EleComparisonObj eleObj = new EleComparisonObj();
		eleObj.setEleCode((String)data.get("ele_code"));
		eleObj.setEleName((String)data.get("ele_name"));
		List infoList = loadEleData((String)data.get("ele_code"));
		eleObj.setInfoList(infoList);
		return eleObj;
	}
	
	/**
	 * Returns the raw dictionary rows for the element, whereas loadEleData wraps each row in an
	 * InfoComparisonObj.
	 */
	public List loadEleDataWithFore(String ele_code){
		String[] strStar = new String[]{"*"};
		String sql = "";
		list = dictionary.findEleValues(ele_code, null, strStar, true, "", null, sql);
		return list;
	}
	
	/**
	 * 加载元素数据
	 * @param ele_code
	 * @return
	 */
	public List loadEleData(String ele_code){
		List InfoList = new ArrayList();
		String[] strStar= new String[]{"*"};
		String sql = "";
		// Requests all columns of the element's values; the rows are also left in the shared list
		// field.
		list = dictionary.findEleValues(ele_code, null, strStar, true, "", null, sql);
		// Each row becomes one entry, in the order the dictionary returns them; an element with no
		// values yields an empty list.
		for(int i=0; i<list.size(); i++){
			InfoComparisonObj infoObj = convertXmlToInfoObj((XMLData)list.get(i));
			InfoList.add(infoObj);
		}
		return InfoList;
	}
	
	/**
	 * 元素列表转换成编码对照定义中的信息集合
	 * @param data
	 * @return
	 */
	private InfoComparisonObj convertXmlToInfoObj(XMLData data){
		// Maps dictionary columns onto comparison fields: ele_code becomes the inner code,
		// out_name the outer code and ele_id the inner id, while id and innerCount stay unset.
		InfoComparisonObj infoObj = new InfoComparisonObj();
		infoObj.setInnerChrCode((String)data.get("ele_code"));
		infoObj.setChrName((String)data.get("ele_name"));
		infoObj.setOuterChrCode((String)data.get("out_name"));
		infoObj.setInnerChrID((String)data.get("ele_id"));
		return infoObj;
	}
	
	/**
	 * 添加数据信息到缓存
	 * @param comparisonObj
	 */
	public void saveCache(ComparisonObj comparisonObj){
		// Because the list is created lazily, getCache and getCacheWithCode must cope with a null
		// cache until the first save.
		if(comparisonList==null){
			comparisonList = new ArrayList();
		}
		// Codes are not checked for duplicates: saving the same code twice adds two entries, and
		// getCacheWithCode returns the first.
		comparisonList.add(comparisonObj);
	}
	
	/**
	 * 添加完整编码对照信息到数据库
	 * @param comparisonObj comparisonObj是要添加的对象
	 * @param oldComparisonObj oldComparisonObj是旧的对象的信息
	 */
	public void saveData(ComparisonObj comparisonObj, ComparisonObj oldComparisonObj){
		String sql = "";
		// A new id is generated for every save; an update replaces it with the object's own id, so
		// the header keeps its id across the rewrite.
		String code_id = UUIDRandom.generateServer();
		String cp_code = comparisonObj.getCode();
		String cp_name = comparisonObj.getName();
		String in_sys_code = comparisonObj.getInSysCode();
		String out_sys_code = comparisonObj.getOutSysCode();
		String state = comparisonObj.getState();
		// state must be non-null, because equals is called on it.
		if(state.equals("save") || state.equals("update")){
			if(state.equals("update")){
				//如果是更改保存，则先删除旧的数据
				code_id = comparisonObj.getId();
				// The delete runs before the insert, so the re-inserted header and details replace
				// the old rows. oldComparisonObj's code selects the rows to remove, and that
				// object is also dropped from the cache.
				deleteData(oldComparisonObj);
			}
			sql = new StringBuffer().append("insert into pay_code_comparison(id,cp_code,cp_name,in_sys_code,out_sys_code)")
			.append("values('").append(escapeSql(code_id)).append("','").append(escapeSql(cp_code)).append("','")
			.append(escapeSql(cp_name)).append("','").append(escapeSql(in_sys_code)).append("','").append(escapeSql(out_sys_code)).append("')")
			.toString();
			generalDAO.executeBySql(sql);
			// The element list must be non-null, while an element's info list may be null and is
			// then skipped.
			eleList = comparisonObj.getEleList();
			for(int i=0; i<eleList.size(); i++){
				eleObj = (EleComparisonObj) eleList.get(i);
				String ele_code = eleObj.getEleCode();
				String ele_name = eleObj.getEleName();
				infoList = eleObj.getInfoList();
				if(infoList!=null){
					for(int j=0; j<infoList.size(); j++){
						int inner_count = 1;
						// Each detail row gets its own generated id and points to its header
						// through code_id.
						String detail_code_id = UUIDRandom.generateServer();
						infoObj = (InfoComparisonObj) infoList.get(j);
						String id = infoObj.getId();
						String inner_chr_code = infoObj.getInnerChrCode();
						String chr_name = infoObj.getChrName();
						String out_chr_code = infoObj.getOuterChrCode();
						String inner_chr_id = infoObj.getInnerChrID();
						sql = new StringBuffer().append("insert into pay_comparison_detail(ID,CP_CODE_ID,ELE_CODE,ELE_NAME,INNER_CHR_CODE,CHR_NAME,OUT_CHR_CODE,INNER_CHR_ID)")
						.append("values('").append(escapeSql(detail_code_id)).append("','").append(escapeSql(code_id)).append("','").append(escapeSql(ele_code)).append("','")
						.append(escapeSql(ele_name)).append("','").append(escapeSql(inner_chr_code)).append("','").append(escapeSql(chr_name)).append("','")
						.append(escapeSql(out_chr_code)).append("','").append(escapeSql(inner_chr_id)).append("')").toString();
						generalDAO.executeBySql(sql);
						// For each other entry (by position) with the same inner code the count
						// goes up by one. The final count is set after all entries are checked.
						for(int z=0; z<infoList.size(); z++){
							if(z != j){
								if(inner_chr_code.equals(((InfoComparisonObj) infoList.get(z)).getInnerChrCode())){
									inner_count += 1;
									System.out.println(new StringBuffer().append("编码对照中：ID为").append(id)
											.append("的编号规则明细对应多个外码，对应数为").append(inner_count).toString());
								}
							}
						}
						// The count is stored only on the in-memory entry, never in the detail
						// row. For entries with inner codes A, B, A, each A gets 2 and B gets 1;
						// getInfoList recomputes the same figure from the table.
						infoObj.setInnerCount(new StringBuffer().append(inner_count).append("").toString());
					}
				}
			}//元素信息保存结束
			// The saved object is cached with the inner counts set above, so convertOutDTO can use
			// it without reloading from the database.
			saveCache(comparisonObj);
		}
	}
	
	/**
	 * 获取缓存中的编码对照定义对象集合
	 * @return
	 */
	public List getCache(){
		// While nothing is cached, a new empty list is returned instead of the field, so adding to
		// it does not fill the cache.
		if(comparisonList == null){
			return new ArrayList();
		}return comparisonList;
	}
	
	/**
	 * 获取数据库中编码对照的编码列表
	 * @return
	 */
	public List getSysList(){
		// Loads every header row; checkCode scans this result in Java.
		String sql = "select * from pay_code_comparison";
		return generalDAO.findBySql(sql);
	}
	/**
	 * 从数据库中获取编码对比定义的对象
	 * @param cp_code
	 * @return
	 */
	private ComparisonObj getComparisonObj(String cp_code){
		// Expects at least one header row with this code: with none, list.get(0) throws, and with
		// several only the first is used.
		ComparisonObj comparisonObj = new ComparisonObj();
		String id = "";
		String sql = new StringBuffer().append("select * from pay_code_comparison where cp_code='")
		.append(escapeSql(cp_code)).append("'").toString();
		List list = generalDAO.findBySql(sql);
		XMLData data = (XMLData) list.get(0);
		id = (String) data.get("id");
		comparisonObj.setId(id);
		comparisonObj.setCode((String) data.get("cp_code"));
		comparisonObj.setName((String) data.get("cp_name"));
		comparisonObj.setInSysCode((String) data.get("in_sys_code"));
		comparisonObj.setOutSysCode((String) data.get("out_sys_code"));
		// The shared eleList field is overwritten here and again inside getEleList.
		eleList = getEleList(id);
		comparisonObj.setEleList(eleList);
		return comparisonObj;
	}
	
	/**
	 * 获取编码对照定义数据库中的元素集合
	 * @param cp_code_id
	 * @return
	 */
	private List getEleList(String cp_code_id){
		XMLData data;
		// distinct yields one row per element code and name pair in this header; each pair then
		// gets its detail rows from a further query.
		String sql = new StringBuffer().append("select distinct(ele_code),ele_name from pay_comparison_detail where cp_code_id='")
		.append(escapeSql(cp_code_id)).append("'").toString();
		List list = generalDAO.findBySql(sql);
		eleList = new ArrayList();
		for(int i=0; i<list.size(); i++){
			data = (XMLData) list.get(i);
			eleObj = new EleComparisonObj();
			String ele_code = (String) data.get("ele_code");
			eleObj.setEleCode(ele_code);
			eleObj.setEleName((String)data.get("ele_name"));
			eleObj.setInfoList(getInfoList(cp_code_id,ele_code));
			eleList.add(eleObj);
		}
		return eleList;
	}
	
	/**
	 * 获取数据库中编码对照明细的信息集合
	 * @param cp_code_id
	 * @param ele_code
	 * @return
	 */
	private List getInfoList(String cp_code_id, String ele_code){
		// The window count gives each row the number of rows in this header and element with the
		// same inner code, so three rows with inner code 01 each get 3.
		String sql = new StringBuffer().append("select id,inner_chr_code,CHR_NAME,OUT_CHR_CODE,INNER_CHR_ID,count(1) over(partition by inner_chr_code) as inner_count ")
		.append("from pay_comparison_detail where cp_code_id='").append(escapeSql(cp_code_id)).append("' and ele_code='")
		.append(escapeSql(ele_code)).append("'").toString();
		List list = generalDAO.findBySql(sql);
		infoList = new ArrayList();
		for(int i=0; i<list.size(); i++){
			XMLData data = (XMLData)list.get(i);
			InfoComparisonObj infoObj = new InfoComparisonObj();
			infoObj.setId((String) data.get("id"));
			infoObj.setInnerChrCode((String) data.get("inner_chr_code"));
			infoObj.setChrName((String) data.get("chr_name"));
			infoObj.setOuterChrCode((String) data.get("out_chr_code"));
			infoObj.setInnerChrID((String) data.get("inner_chr_id"));
			// convertOutDTO parses this value and fails when it is above 1.
			infoObj.setInnerCount((String) data.get("inner_count"));
			infoList.add(infoObj);
		}
		return infoList;
	}
	/**
	 * 首先从缓存中获取对象集合中，是否含有这个编码，如果没有，则从数据库中查出并保存到缓存中
	 * @param code
	 * @return
	 */
	public ComparisonObj getCacheWithCode(String code){
		boolean hold = false;
		ComparisonObj obj = null;
		String cp_code;
		// Every cached object must have a non-null code, because equals is called on it.
		if(comparisonList!= null){
			for(int i=0; i<comparisonList.size(); i++){
				// The shared comparisonObj field is overwritten while scanning.
				comparisonObj = (ComparisonObj) comparisonList.get(i);
				cp_code = comparisonObj.getCode();
				if(cp_code.equals(code)){
					obj = comparisonObj;
					hold = true;
					break;
				}
			}
		}
		// On a cache miss the object is loaded from the database and cached.
		if(hold == false){
			obj = getComparisonObj(code);
			saveCache(obj);
		}
		return obj;
	}
	
	/**
	 * 在添加编码对照定义的明细中，对编码进行检查，检查是否存在重复的编码
	 * @param cp_code
	 * @return
	 */
	public boolean checkCode(String cp_code){
		boolean check = false;
		String code;
		XMLData data;
		// Every header row is queried on each call, without using the cache; true means the code
		// is already taken.
		List list = getSysList();
		for(int i=0; i<list.size(); i++){
			data = (XMLData) list.get(i);
			code = (String) data.get("cp_code");
			// cp_code must be non-null.
			if(cp_code.equals(code)){
				check = true;
				break;
			}
		}
		return check;
	}
	
	/**
	 * 删除编码对照定义中的数据，将数据从数据库中删除并从缓存中清除
	 * @param comparisonObj
	 */
	public void deleteData(ComparisonObj comparisonObj){
		String sql;
		String cp_code = comparisonObj.getCode();
		// The header id is looked up first because detail rows reference it through cp_code_id; at
		// least one row must exist for list.get(0).
		sql = new StringBuffer().append("select id from pay_code_comparison where cp_code='").append(escapeSql(cp_code)).append("'").toString();
		List list = generalDAO.findBySql(sql);
		String cp_id = (String) ((XMLData) list.get(0)).getSubObject("id");
		sql = new StringBuffer().append("delete pay_code_comparison where cp_code='").append(escapeSql(cp_code)).append("'").toString();
		generalDAO.executeBySql(sql);
		sql = new StringBuffer().append("delete pay_comparison_detail where cp_code_id='").append(escapeSql(cp_id)).append("'").toString();
		generalDAO.executeBySql(sql);
		// The cache entry is removed with List.remove, which matches the passed object by equals
		// rather than by code.
		deleteComObj(comparisonObj);
	}
	
	/**
	 * 在缓存中删除对应的对象,相当与在缓存中删除对应的数据
	 * @param comparisonObj 
	 */
	public void deleteComObj(ComparisonObj comparisonObj){
		if(comparisonList != null){
			comparisonList.remove(comparisonObj);
		}
	}
	
	/**
	 * 获取要删除的编码对照的编码，从数据库和缓存中，删除该编码对应的数据和对象
	 * @param cp_code
	 */
	public void deleteDataWithCode(String cp_code){
		String sql;
		sql = new StringBuffer().append("select id from pay_code_comparison where cp_code='").append(escapeSql(cp_code)).append("'").toString();
		List list = generalDAO.findBySql(sql);
		String cp_id = (String) ((XMLData)list.get(0)).getSubObject("id");
		sql = new StringBuffer().append("delete pay_code_comparison where cp_code='").append(escapeSql(cp_code)).append("'").toString();
		generalDAO.executeBySql(sql);
		sql = new StringBuffer().append("delete pay_comparison_detail where cp_code_id='").append(escapeSql(cp_id)).append("'").toString();
		generalDAO.executeBySql(sql);
		// Unlike deleteData, the cache entry is found by code, and only the first match is
		// removed.
		for(int i=0; comparisonList!=null && i<comparisonList.size(); i++){
			comparisonObj = (ComparisonObj) comparisonList.get(i);
			String code = comparisonObj.getCode(); 
			if(code.equals(cp_code)){
				deleteComObj(comparisonObj);
				break;
			}
		}
	}
	
	/**
	 * 对接口程序中所定义的传出程序中的元素进行编码转换
	 * @param dto
	 * @param cp_code
	 * @return
	 */
	private Object convertOutDTO(Object dto, String cp_code){
		String ele_code = "";
		// The definition comes from the cache, or from the database on a miss, which also caches
		// it.
		comparisonObj = getCacheWithCode(cp_code);
		eleList = comparisonObj.getEleList();
		for(int i=0; i<eleList.size(); i++){
			eleObj = (EleComparisonObj) eleList.get(i);
			// Each element code is lowercased to form the DTO property name, so element BANK is
			// read and written as bank_code.
			String code = (eleObj.getEleCode()).toLowerCase();
			infoList = eleObj.getInfoList();
			// A missing or unreadable property is ignored by the empty catch.
			try{
				ele_code = BeanUtils.getProperty(dto, new StringBuffer().append(code).append("_code").toString());
			}catch(Exception e){
			}
			// A null property value skips all of this element's entries.
			for(int j=0;j<infoList.size() && ele_code!=null; j++){
				InfoComparisonObj infoObj = (InfoComparisonObj) infoList.get(j);
				String out_code1 = infoObj.getOuterChrCode();
				String inner_code = infoObj.getInnerChrCode();
				// Each entry reached before the match is tested, and an inner code shared by more
				// than one entry makes the whole conversion fail, because that inner code would
				// have several outer codes.
				int innerCount = Integer.parseInt(infoObj.getInnerCount());
				if(innerCount>1){
					throw new BaseException("编码对照中一个内码对应多个外码。请修改配置后再进行操作。");
				}
					// On the first entry whose inner code matches, the property is set to the
					// outer code and the scan stops.
					if(ele_code.equals(inner_code)){
						try{
							BeanUtils.setProperty(dto, new StringBuffer().append(code).append("_code").toString(), out_code1);
						}catch(Exception e){}
						break;
					}
			}
		}
		return dto;
	}
	
	/**
	 * 对业务程序中定义的传入程序中的字段进行编码转换
	 * @param dto
	 * @param cp_code
	 * @return
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	private Object convertInDTO(Object dto, String cp_code) throws IllegalAccessException, InvocationTargetException{
		String ele_code = "";
		comparisonObj = getCacheWithCode(cp_code);
		eleList = comparisonObj.getEleList();
		for(int i=0; i<eleList.size(); i++){
			eleObj = (EleComparisonObj) eleList.get(i);
			String code = (eleObj.getEleCode()).toLowerCase();
			infoList = eleObj.getInfoList();
			try{
				ele_code = BeanUtils.getProperty(dto, new StringBuffer().append(code).append("_code").toString());
			}catch(Exception e){
			}
			for(int j=0;j<infoList.size()&&ele_code!=null;j++){
				InfoComparisonObj infoObj = (InfoComparisonObj) infoList.get(j);
				String out_code1 = infoObj.getOuterChrCode();
				String inner_code = infoObj.getInnerChrCode();
				String chr_name = infoObj.getChrName();
				String inner_id = infoObj.getInnerChrID();
				// Unlike outbound conversion, every entry is scanned with no count check, and the
				// code, id and name are all replaced, so if several entries share an outer code
				// the last one wins. Any setProperty failure propagates.
				if(ele_code.equals(out_code1)){
						BeanUtils.setProperty(dto, new StringBuffer().append(code).append("_code").toString(), inner_code);
						BeanUtils.setProperty(dto, new StringBuffer().append(code).append("_id").toString(), inner_id);
						BeanUtils.setProperty(dto, new StringBuffer().append(code).append("_name").toString(), chr_name);
				}
			}
		}
		return dto;
	}
	/**
	 * 对业务程序中传入程序定义的对象进行编码解析
	 * @param dto
	 * @param cp_code
	 * @param user
	 * @return
	 */
	public Object convertInDTOWithComparison(Object dto, String cp_code, CurrentUser user){
		try{
			// The header DTO is converted before its detail items.
			this.convertInDTO(dto, cp_code);
			// Details are converted only if the DTO has a public no-argument getDetails method.
			// Any other failure, including a failure in the header conversion, is rethrown.
			Method method = dto.getClass().getMethod("getDetails", null);
			// A null details list is treated as empty.
			List voucherList = (List) method.invoke(dto, null);
			for(int i=0; voucherList!=null && i<voucherList.size(); i++){
				this.convertInDTO(voucherList.get(i), cp_code);
			}
		}catch(NoSuchMethodException e){
			
		}catch(Exception e){
			// The new exception keeps only the original message.
			throw new BaseException(e.getMessage());
		}
		return dto;
	}
	/**
	 * 对接口程序中传出程序定义的对象进行编码解析
	 * @param dto
	 * @param cp_code
	 * @param user
	 * @return
	 */
	public Object convertOutDTOWithComparison(Object dto, String cp_code, CurrentUser user){
		try{
			convertOutDTO(dto, cp_code);
			Method method = dto.getClass().getMethod("getDetails", null);
			// Each detail item is converted against the same definition as the header.
			List voucherList = (List) method.invoke(dto, null);
			for(int i=0; voucherList!=null && i<voucherList.size(); i++){
				convertOutDTO(voucherList.get(i), cp_code);
			}
		}catch(NoSuchMethodException e){
			
		}catch(Exception e){
			// As in inbound conversion, a DTO without getDetails keeps its converted header;
			// any other failure is rethrown.
			throw new BaseException(e.getMessage());
		}
		return dto;
	}
	
	/**
	 * 获取对照定义中所有对照据数库中的编码对照编码信息
	 * @return
	 */
	public List getComparisonCode(){
		List sysList = new ArrayList();
		XMLData data;
		ComparisonObj comparisonObj;
		String sql = "select * from pay_code_comparison";
		// Header rows are read straight from the table, bypassing the cache.
		List list = generalDAO.findBySql(sql);
		for(int i=0; i<list.size(); i++){
			data = (XMLData) list.get(i);
			// These objects carry only header fields; their element lists stay unset.
			comparisonObj = convertComparisonObj(data);
			sysList.add(comparisonObj);
		}
		return sysList;
	}
	
	/**
	 * 将数据库中查询出来的表中信息转换成编码对照中的对象信息
	 * @param data
	 * @return
	 */
	private ComparisonObj convertComparisonObj(XMLData data){
		ComparisonObj comparisonObj = new ComparisonObj();
		comparisonObj.setId((String) data.get("id"));
		comparisonObj.setCode((String) data.get("cp_code"));
		comparisonObj.setName((String) data.get("cp_name"));
		comparisonObj.setInSysCode((String) data.get("in_sys_code"));
		comparisonObj.setOutSysCode((String) data.get("out_sys_code"));
		return comparisonObj;
	}

	public IDictionary getDictionary() {
		return dictionary;
	}

	public void setDictionary(IDictionary dictionary) {
		this.dictionary = dictionary;
	}

	public GeneralDAO getGeneralDAO() {
		return generalDAO;
	}

	public void setGeneralDAO(GeneralDAO generalDAO) {
		this.generalDAO = generalDAO;
	}


	
}
