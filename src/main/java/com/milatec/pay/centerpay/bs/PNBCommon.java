/*
 * Shared helpers for payment-voucher processing. They build the final SQL for voucher and cash
 * queries, attach detail rows to bills before workflow steps, keep the government-procurement
 * interface records of a payment voucher in step with it, and report license status as HTML. Most
 * figure* methods render a WhereObject's conditions with toString and join them with its existing
 * special SQL and a workflow or data-right fragment. They write the result back with setSpecialSql
 * and return the same object, which callers then hand to a DAO. All collaborators are injected
 * through setters and kept in fields, as is the background ParseFile thread.
 */
package com.milatec.pay.centerpay.bs;

import com.milatec.pay.centerpay.dao.IPayGPInterfaceDAO;
import com.milatec.pay.centerpay.dao.IPayVoucherDAO;
import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPNBCommon;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.dao.BaseDAO;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.exception.WorkFlowException;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.server.ParseFile;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayGPInterfaceDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.interfaces.IBillTypeServices;
import com.milatec.pf.gl.interfaces.IVoucherService;
import com.milatec.pf.license.License;
import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.rule.interfaces.IDataRight;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.UUIDRandom;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.service.Log;
import com.milatec.pf.util.sessionmanager.SessionUtil;
import com.milatec.pf.workflow.dto.FWFSqlDTO;
import com.milatec.pf.workflow.interfaces.IWorkFlowNew;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Only parseFile is null-checked before use; every other collaborator must be wired through its
 * setter before any method that needs it is called.
 */
public class PNBCommon implements IPNBCommon {
	private IPayGPInterfaceDAO payGPInterfaceDAO;
	private IDictionary dictionary;

    public BaseDAO getBaseDAO() {
        return baseDAO;
    }

    public void setBaseDAO(BaseDAO baseDAO) {
        this.baseDAO = baseDAO;
    }
    
    private  IPayVoucherDAO payVoucherDAO;
    private  IBaseBusiness baseBusiness;
    private IWorkFlowNew workFlow;
    private IVoucherService voucher;
    private IDataRight dataRight;
    private GeneralDAO generalDAO;
    private IBillTypeServices billTypeService;
    /**
     * Background parsing thread. startParseFileThread replaces it with a fresh instance once it
     * has terminated, because a Java thread cannot be started a second time.
     */
    private ParseFile parseFile;
    private BaseDAO baseDAO;


    /**
     * Supplies the accredit pk_code prefix that figureLoadPayCashBalanceSql puts into its like
     * filter.
     */
    private IPayConfigure configure;

    /**
	 * @return the baseBusiness
	 */
	public IBaseBusiness getBaseBusiness() {
		return baseBusiness;
	}
	/**
	 * @param baseBusiness the baseBusiness to set
	 */
	public void setBaseBusiness(IBaseBusiness baseBusiness) {
		this.baseBusiness = baseBusiness;
	}
	/**
	 * @return the billTypeService
	 */
	public IBillTypeServices getBillTypeService() {
		return billTypeService;
	}
	/**
	 * @param billTypeService the billTypeService to set
	 */
	public void setBillTypeService(IBillTypeServices billTypeService) {
		this.billTypeService = billTypeService;
	}
	/**
	 * @return the dataRight
	 */
	public IDataRight getDataRight() {
		return dataRight;
	}
	/**
	 * @param dataRight the dataRight to set
	 */
	public void setDataRight(IDataRight dataRight) {
		this.dataRight = dataRight;
	}
	/**
	 * @return the generalDAO
	 */
	public GeneralDAO getGeneralDAO() {
		return generalDAO;
	}
	/**
	 * @param generalDAO the generalDAO to set
	 */
	public void setGeneralDAO(GeneralDAO generalDAO) {
		this.generalDAO = generalDAO;
	}
	/**
	 * @return the parseFile
	 */
	public ParseFile getParseFile() {
		return parseFile;
	}
	/**
	 * @param parseFile the parseFile to set
	 */
	public void setParseFile(ParseFile parseFile) {
		this.parseFile = parseFile;
	}
	/**
	 * @return the payVoucherDAO
	 */
	public IPayVoucherDAO getPayVoucherDAO() {
		return payVoucherDAO;
	}
	/**
	 * @param payVoucherDAO the payVoucherDAO to set
	 */
	public void setPayVoucherDAO(IPayVoucherDAO payVoucherDAO) {
		this.payVoucherDAO = payVoucherDAO;
	}
	/**
	 * @return the voucher
	 */
	public IVoucherService getVoucher() {
		return voucher;
	}
	/**
	 * @param voucher the voucher to set
	 */
	public void setVoucher(IVoucherService voucher) {
		this.voucher = voucher;
	}
	/**
	 * @return the workFlow
	 */
	public IWorkFlowNew getWorkFlow() {
		return workFlow;
	}
	/**
	 * @param workFlow the workFlow to set
	 */
	public void setWorkFlow(IWorkFlowNew workFlow) {
		this.workFlow = workFlow;
	}
	/**
	 * @return the payGPInterfaceDAO
	 */
	public IPayGPInterfaceDAO getPayGPInterfaceDAO() {
		return payGPInterfaceDAO;
	}
	/**
	 * @param payGPInterfaceDAO the payGPInterfaceDAO to set
	 */
	public void setPayGPInterfaceDAO(IPayGPInterfaceDAO payGPInterfaceDAO) {
		this.payGPInterfaceDAO = payGPInterfaceDAO;
	}
	public IDictionary getDictionary() {
		return dictionary;
	}
	public void setDictionary(IDictionary dictionary) {
		this.dictionary = dictionary;
	}
	




	/***
	 * @param billData
	 * @param user
	 * @param billIDName 单据明细关联时的ID名称
	 * @return
	 */
	public boolean doCancelCheckBillVoucher(List billData,CurrentUser user,String billIDName) {
		// Each bill gets PayVoucherDTO details before the workflow runs; the detail list that
		// getPayVoucherByBill returns is not needed here. A null or empty list throws
		// CenterPayException prefixed with the user's operation name.
		if(billData!=null && billData.size()>0)
		{
			this.getPayVoucherByBill(billData,billIDName);

            // doWorkFlow receives the bills with their details attached; this method writes
            // nothing to the database before it.
            baseBusiness.doWorkFlow(user,null,billData, false, false);

			return true;
		}else
			throw new CenterPayException(user.getOperationName()+"传入的数据集错误！");
	}

	/**
	 * 单据复核
	 * @param billData
	 * @param user
	 * @param billIDName 单据明细关联时的ID名称
	 * @param isEnd
	 * @return
	 */

	public boolean doCheckBillVoucher(List billData,CurrentUser user,String billIDName,int isEnd) {
	     // Gathers the details of every bill so that is_end can be set and saved in one
	     // batchUpdate call.
	     List	detailList=new ArrayList();
			if(billData!=null && billData.size()>0)
			{
				String billID="";
				int n=billData.size();

				for(int i=0;i<n;i++){
					try {
						// The id is read by bean reflection for the fallback query below; any
						// reflection failure is rethrown as PlatformException.
						billID=BeanUtils.getProperty(billData.get(i),"id");
					} catch (Exception e) {
						throw new PlatformException(e.getMessage(), e);
					}
					// Every entry must be an FVoucherDTO, otherwise a ClassCastException ends the
					// call.
					FVoucherDTO dto=(FVoucherDTO)billData.get(i);
					List tempDetail=dto.getDetails();
					// Details already on the bill must be XMLData. They are copied into new
					// PayVoucherDTO objects that replace the bill's list, and only a bill without
					// details is queried.
					if(tempDetail!=null && tempDetail.size()>0)
					{
							List list=new ArrayList();
							int m=tempDetail.size();
							for(int j=0;j<m;j++){
								XMLData xml=(XMLData)tempDetail.get(j);
								PayVoucherDTO payVoucherDTO=new PayVoucherDTO();
								payVoucherDTO.copy(xml);
								list.add(payVoucherDTO);
							}
							dto.setDetails(list);
							detailList.addAll(list);

					}else
					{
						// Builds the single condition billIDName = 'id' and copies its rendered
						// text into special SQL before querying. Single quotes in the id are
						// doubled, so ab'c becomes 'ab''c'.
						WhereObject where =new WhereObject();
						where.and(billIDName,"=", "'"+escapeLiteral(billID)+"'");

						where.setSpecialSql(where.toString());
						tempDetail=payVoucherDAO.loadPayVoucherDTO(where,null,null);
						// A bill with no stored detail aborts the whole call with
						// CenterPayException naming its id, and the workflow does not run. Earlier
						// bills keep the details already attached to them.
						if(tempDetail!=null && tempDetail.size()>0)
						{
							dto.setDetails(tempDetail);
							detailList.addAll(tempDetail);

						}
						else
							throw new CenterPayException(billID+"没有找到对应的明细！");
					}



				}
				boolean isupdate=false;
				// Only isEnd equal to 1 sets is_end on every detail and saves them; any other
				// value leaves the details unchanged and just runs the workflow.
				if(isEnd==1)
				{
					int n1=detailList.size();
					for(int i=0;i<n1;i++){
						PayVoucherDTO payVoucherDTO=(PayVoucherDTO)detailList.get(i);
						payVoucherDTO.setIs_end(isEnd);
					}
					isupdate=true;
				}
				if(isupdate)
					this.payVoucherDAO.batchUpdate(detailList);
				// Runs after the batch update, so the workflow sees bills whose details already
				// carry the new is_end.
				baseBusiness.doWorkFlow(user,null,billData, false, false);
				return true;
			}else
				throw new CenterPayException(user.getOperationName()+"传入的数据集错误！");
	}


/**
 * Adds the workflow task filter for currentState to the caller's conditions. The join alias is the
 * main alias when isLoadBill is false and the detail alias when it is true. Any exception is
 * logged and rethrown as WorkFlowException.
 */
public WhereObject figureLoadPayReqSql(CurrentUser user,WhereObject whereObj,String currentState, boolean isLoadBill){
    try{
        String joinAlias = "";
        if(isLoadBill == false){
            joinAlias = whereObj.getAlias();

        }else{
            joinAlias = whereObj.getDetailAlias();
        }
        FWFSqlDTO wfDTO = workFlow.getTasksWithRightBySqlByJoin(user.getUserId(), user.getRoleId(), user.getModuleId(), currentState, joinAlias);

        // A non-empty table clause from the workflow is kept as the relating alias, prefixed with
        // a comma, so it can be appended to a FROM list.
        String relatingAlias = wfDTO.getTable_clause();
        if(relatingAlias != null && !"".equals(relatingAlias)){
            whereObj.setRelatingAlias(","+ relatingAlias);
        }
        // Order is existing special SQL, a space, the WhereObject's conditions, then the workflow
        // where clause with no separator added before it.
        String whereClause = whereObj.getSpecialSql() + " " + whereObj.toString() + wfDTO.getWhere_clause();

        //只在load明细的情况添加排序
        if(isLoadBill == true){
            // Ordering is added only when isLoadBill is true. An empty orderBy defaults to bill_no
            // descending on the trimmed main alias, so alias " t" gives t.bill_no; a non-empty
            // orderBy is appended verbatim.
            if ("".equals(whereObj.getOrderBy())) {
                whereClause = whereClause + " order by " + whereObj.getAlias().trim() + ".bill_no desc ";
            } else {
                whereClause = whereClause + whereObj.getOrderBy();
            }
        }
        whereObj.setSpecialSql(whereClause);
        return whereObj;
    }catch (Exception e) {
        Log.error(e.getMessage());
        throw new WorkFlowException(e.getMessage(),e);
    }
}


	/**
	 * Appends an export_date filter to the special SQL. Both fragments begin with " and", so they
	 * are joined to whatever condition the special SQL already ends with.
	 */
	public void figureloadPayVoucherBill(WhereObject where, String state){
		StringBuffer sql = new StringBuffer();
		if(!where.getSpecialSql().equals("")){
			sql.append(where.getSpecialSql());
		}
		// state is compared with equals, so a null state throws NullPointerException. States other
		// than 001 and 002 add no filter, but the special SQL is still written back.
		if (state.equals("001")){
			sql.append(" and (export_date='' or export_date is null)");
		}else if (state.equals("002")){
			sql.append(" and (export_date<>'' or export_date is not null)");
		}
		where.setSpecialSql(sql.toString());
	}

	/**
	 * Returns map unchanged; user and state are not read.
	 */
	public WhereObject figureloadPayVoucherBillCountTotal(CurrentUser user,WhereObject map, String state){
		return map;
	}


	/**
	 * 将查询条件与特殊sql拼接后写回特殊sql
	 * @param user
	 * @param map
	 * @throws PlatformException
	 */
	public WhereObject figureLoadPayVoucherNoWf(CurrentUser user,WhereObject map){
		try {
			// Conditions come first and the existing special SQL follows with no space between
			// them. A default such as " order by create_date desc" therefore lands after the
			// conditions, supplying its own leading space.
			String sql = map.toString();
			sql = sql + map.getSpecialSql();
			map.setSpecialSql(sql);
			return map;
		}catch (Exception e) {
			Log.error(e.getMessage());
			throw new PlatformException(e.getMessage(),e);
		}
	}

	/**
	 * 拼接查询条件、年度及数据权限
	 * @param user
	 * @param whereObj
	 * @throws WorkFlowException
	 */
	public  WhereObject figureLoadPayVoucherStatusSql(CurrentUser user,WhereObject whereObj){
		// Order is special SQL, a space, the conditions, " and set_year=" with the session's
		// set_year value unquoted, and then the data-right fragment for the user's role on the
		// WhereObject alias. Failures are logged and rethrown as WorkFlowException.
		try {
			StringBuffer sql=new StringBuffer();
			String curSql = whereObj.getSpecialSql();
			String strTempSql = whereObj.toString();
			sql.append(curSql);
			sql.append(" ");
			sql.append(strTempSql);
			sql.append(" and set_year=");
			sql.append(SessionUtil.getUserInfoContext().getAttribute("set_year"));
			sql.append(dataRight.getSqlBusiRight(user.getUserId(), user.getRoleId(), whereObj.getAlias()));
			whereObj.setSpecialSql(sql.toString());
			return whereObj;
		} catch (Exception e) {
			Log.error(e.getMessage());
			throw new WorkFlowException(e.getMessage(),e);
		}
	}
	
	/**
	 * 根据coa_id将各要素值换算为对应级次的值并计算CCID
	 * @param fDto
	 * @param coa_id
	 */
	private void gatherDto(FVoucherDTO fDto,String coa_id)
    {
        // coa_id is set on the DTO first. Every element of that chart of accounts is then loaded
        // with its level number and source table; an empty result throws BaseException.
        fDto.setCoa_id(coa_id);
        String coaInfoSql = "select g.ele_code,g.level_num,s.ele_source from gl_coa_detail g, sys_element s where g.ele_code = s.ele_code  and coa_id = ?";
        List coaInfoList = generalDAO.findBySql(coaInfoSql,new String[]{coa_id});
        if(coaInfoList == null || coaInfoList.size() == 0)
            throw new BaseException((new StringBuilder("根据coa_id ")).append(coa_id).append("没有找到对应的信息").toString());
        for(int i = 0; i < coaInfoList.size(); i++)
        {
            XMLData data = (XMLData)coaInfoList.get(i);
            String level_num = (String)data.getSubObject("level_num");
            if(level_num == null)
                throw new BaseException("要素级次为空");
            // Elements with level -1 or -2 are skipped and keep their current id.
            if(level_num.equals("-2") || level_num.equals("-1"))
                continue;
            String ele = (String)data.getSubObject("ele_code");
            String ele_source = (String)data.getSubObject("ele_source");
            // For element code XY at level 2 the query reads nvl(chr_id2, chr_id) from the
            // element's source table. When the level column is null, the row's own chr_id is used.
            // The table and column names are spliced into the text; only the id is bound.
            String chrlevel = (new StringBuilder("chr_id")).append(level_num).toString();
            String gatherSql = (new StringBuilder("select nvl(")).append(chrlevel).append(", chr_id ) as value from ").append(ele_source).append(" where chr_id = ?").toString();
            try
            {
                // The DTO property holding the element's id is the lowercased element code plus
                // _id, so XY maps to xy_id. A null value throws BaseException.
                String ele_id = (new StringBuilder(ele.toLowerCase())).append("_id").toString();
                String eleIdValue = BeanUtils.getProperty(fDto, ele_id);
                if(eleIdValue == null)
                    throw new BaseException((new StringBuilder("要素")).append(ele).append("的值为空").toString());
                List list = generalDAO.findBySql(gatherSql,new String[]{ eleIdValue });
                // Exactly one row is required; none or several throws BaseException naming the
                // element, id and level.
                if(list == null || list.size() == 0 || list.size() > 1)
                    throw new BaseException((new StringBuilder("要素")).append(ele).append(" id为").append(eleIdValue).append("没有找到合适的").append(level_num).append("级").toString());
                String value = (String)((XMLData)list.get(0)).getSubObject("value");
                BeanUtils.setProperty(fDto, ele_id, value);
            }
            catch(Exception e)
            {
                // Every failure in the loop, including the BaseExceptions thrown just above,
                // becomes a new BaseException that keeps only the message.
                throw new BaseException(e.getMessage());
            }
        }

        try
        {
        	// The CCID is asked for only after every element id has been replaced, so it reflects
        	// the converted ids.
        	fDto.setCcid(voucher.getCCID(fDto));
        }
        catch(Exception e)
        {
            throw new BaseException(e.getMessage());
        }
    }

	public void gatherDto(FVoucherDTO fDto)
    {
        // A null billtype_code throws before any lookup. Otherwise the coa_id comes from the bill
        // type with that code, and the DTO is converted as above.
        if(fDto.getBilltype_code() == null)
            throw new BaseException("没有交易凭证");
        String coa_id = billTypeService.getBillTypeByCode( fDto.getBilltype_code()).getCoa_id();
        gatherDto(fDto,coa_id);
    }
	
	public String getAccountNo() {
		String strAccountNo = "";
		// Reads the PAY_ACCOUNT_NUMBER parameter from the session map; a missing or zero-length
		// value yields the initial empty string.
		if ((SessionUtil.getParaMap().get("PAY_ACCOUNT_NUMBER") != null)
                && (!((String) SessionUtil.getParaMap().get("PAY_ACCOUNT_NUMBER")).equalsIgnoreCase("")))
			strAccountNo = (String) SessionUtil.getParaMap().get("PAY_ACCOUNT_NUMBER");
		return strAccountNo;
	}

	public String getDateFromNow(int i)
	{
		return DateHandler.getDateFromNow(i);
	}
	public List getPaySeq(String seqName){
		return baseBusiness.getSequence(seqName);
	}

	/**
	 * Uses the same detail logic as doCheckBillVoucher. In-memory XMLData details are converted to
	 * PayVoucherDTO; otherwise rows are queried by billIDName against the quoted id. Returns all
	 * bills' details joined in bill order. A bill with none throws CenterPayException, and a null
	 * billList throws NullPointerException.
	 */
	public List getPayVoucherByBill(List billList,String billIDName)
	{
		List detailList=new ArrayList();
		for(int i=0; i<billList.size(); i++)
		{
			FVoucherDTO obj = (FVoucherDTO) billList.get(i);
			List tempDetail=obj.getDetails();
			if(tempDetail!=null && tempDetail.size()>0)
			{
					List list=new ArrayList();

					for(int j=0;j<tempDetail.size();j++){
						XMLData xml=(XMLData)tempDetail.get(j);
						PayVoucherDTO payVoucherDTO=new PayVoucherDTO();
						payVoucherDTO.copy(xml);
						list.add(payVoucherDTO);
					}
					obj.setDetails(list);
					detailList.addAll(list);
			}else
			{
				WhereObject where =new WhereObject();

				String id;
				try {
					// The id is read only on the query path; reflection failures are logged and
					// rethrown as PlatformException.
					id = BeanUtils.getProperty(obj,"id");

				} catch (Exception e) {
					Log.error(e.getMessage());
					throw new PlatformException(e.getMessage(),e);
				}

				where.and(billIDName,"=", "'"+escapeLiteral(id)+"'");
				where.setSpecialSql(where.toString());
				tempDetail=payVoucherDAO.loadPayVoucherDTO(where,null,null);
				if(tempDetail!=null && tempDetail.size()>0)
				{
					obj.setDetails(tempDetail);
					detailList.addAll(tempDetail);
				}
				else
					throw new CenterPayException(id+"没有找到对应的明细！");
			}
		}
		return detailList;
	}


    public List getWFLog(String tableName, String id)
    {
        List list=new ArrayList();
       list= baseBusiness.LoadWFLog(tableName,id);

        return list;
    }

    /**
     * 加载接口档案信息
     * @param tableName
     * @param billID
     * @return
     */
	public List loadBankInterfaceBillByID(String tableName, String billID,Object obj)
	{

		// tableName is spliced into the statement as given; only billID has its single quotes
		// doubled. With obj null the DAO's one-argument findBySql runs, otherwise obj is passed as
		// its second argument.
		StringBuffer sql = new StringBuffer("");
		sql.append(" select * from ");
		sql.append(tableName);
		sql.append(" where id='");
		sql.append(escapeLiteral(billID));
		sql.append("'");
		if(obj==null) {

			return  baseDAO.findBySql(sql.toString());

		}
		else {

			return  baseDAO.findBySql(sql.toString(),obj);
		}
	}



	/**
	 * Runs the given SQL text unchanged through generalDAO; user is not read.
	 */
	public List loadDataBySql(CurrentUser user, String sql) {
		return generalDAO.findBySql(sql);
	}


	/**
	 * 按照交易码查询ele_pay_mode表中的项信息
	 * @param chrCode
	 * @return
	 */
	public List loadImprestCancelPM(String chrCode){
		// chrCode is a bound parameter rather than spliced text.
		return generalDAO.findBySql("select * from ele_pay_mode where chr_code=?", new String[]{chrCode});
	}
	
	/**
	 * Reverse of figureLoadPayVoucherNoWf: the existing special SQL comes first, then a space,
	 * then the conditions.
	 */
	public WhereObject loadPayVoucherNoWf(CurrentUser user,WhereObject map){
		try{
			String sql = map.toString();
			sql = map.getSpecialSql() + " " + sql;
			map.setSpecialSql(sql);
			return map ;
		}catch (Exception e) {
			Log.error(e.getMessage());
			throw new PlatformException(e.getMessage(),e);
		}
	}
	public List loadPayVoucherXMLOrDTONoWf(CurrentUser user,WhereObject map ,FPaginationDTO pageSet, Object obj){
		// With no special SQL, newest-first ordering by create_date is installed, and
		// figureLoadPayVoucherNoWf then puts the conditions in front of it.
		if("".equals(map.getSpecialSql())){
			map.setSpecialSql(" order by create_date desc");
		}

		WhereObject sql = figureLoadPayVoucherNoWf(user,map);
		StringBuffer sb = new StringBuffer();
		String iTableName="vw_pay_voucher";
		String iAlias=" t";
		// Starting the where text with " 1=1 " lets the combined special SQL begin with " and".
		String whereStr=" 1=1 ";
		String relatingTableName=" ";

		if(sql!=null) {
			iAlias = " "+sql.getAlias();
			whereStr += sql.getSpecialSql();
			relatingTableName += sql.getRelatingAlias();
		}

		// The hand-built statement selects every column of the alias from vw_pay_voucher plus any
		// relating tables taken from the workflow table clause.
		sb.append("select ").append(iAlias+".* ")
				.append(" from  ").append(iTableName+iAlias+relatingTableName)
				.append(" where ").append(whereStr);
		// With obj null the XML loader runs on the WhereObject with no parameters and the built
		// statement is not used. Otherwise baseDAO runs the statement, wrapped by boxUpSql and
		// boxUpParam when pageSet is given.
		if(obj==null)
			return payVoucherDAO.loadPayVoucherXml( sql, null, pageSet);
		else
		{ if(pageSet!=null) {
			return baseDAO.findBySql(
					BaseDAO.boxUpSql(sb.toString()), BaseDAO.boxUpParam(null, pageSet), obj);
		}
		else
			return baseDAO.findBySql(sb.toString(), obj);}
	}

	/**
	 * Same default ordering as above, but the WhereObject's own bind parameters are passed to the
	 * DAO along with the paging settings.
	 */
	public List loadPayVoucherNoWf(CurrentUser user,WhereObject map ,FPaginationDTO pageSet){
		if("".equals(map.getSpecialSql())){
			map.setSpecialSql(" order by create_date desc");
		}
		WhereObject sql = figureLoadPayVoucherNoWf(user,map);
		return payVoucherDAO.loadPayVoucherXml( sql, sql.getParams(), pageSet);

	}

	public String loadSysPara(String key){
		// The parameter value is cast to String; a value of another type throws
		// ClassCastException.
		return (String)SessionUtil.getParaMap().get(key);
	}
	
	/**
	 * Copies the user's billtype_code onto every row by bean reflection and returns true. Without
	 * a code on the user it returns false and leaves the rows alone. With a code but no rows it
	 * throws CenterPayException.
	 */
	public boolean reSetBillTypeCode(CurrentUser user, List dataList){
		boolean result=false;
		if(user.getBilltype_code()!=null && !"".equals(user.getBilltype_code())){
			if(dataList!=null && dataList.size()>0){

				for(int i=0;i<dataList.size();i++){
					Object obj=dataList.get(i);
					try {
						BeanUtils.setProperty(obj,"billtype_code",user.getBilltype_code());
					} catch (Exception e) {
						throw new PlatformException(e.getMessage(), e);
					}

				}
				result=true;
			}
			else
				throw new CenterPayException("没有找到匹配的数据，更新交易凭证编码错误！");
		}else{
			result=false;
		}
		return result;
	}
	
	public boolean startParseFileThread() {
		try {
			// A null or terminated thread is replaced by a new ParseFile built on baseBusiness,
			// and a thread still in the NEW state is started as it is. Starting one that is
			// already running throws IllegalThreadStateException in java.lang.Thread, which is
			// rethrown here as BaseException.
			if(parseFile==null||parseFile.getState()==Thread.State.TERMINATED)
				parseFile=new ParseFile(baseBusiness);
			parseFile.start();
			return true;
		} catch (Exception e) {
			throw new BaseException(e.getMessage());
		}
	}
	
	public boolean stopParseFileThread() {
		try {
			// Only asks the thread to stop; the reference is kept, and any exception from
			// interrupt is ignored, so the method returns true whenever it returns.
			if(parseFile!=null)
				parseFile.interrupt();
			
		} catch (Exception e) {
			// 中断线程失败时忽略
		}
		return true;
	}
	/**
	 * 按传入的sql取余额明细
	 * @param detail_sql
	 * @return
	 */
	public List getAscendBalanceDetailList(String detail_sql){
		// detail_sql is run exactly as given.
		return generalDAO.findBySql(detail_sql);
	}
	/**
	 * 取原支付凭证记录
	 * @param old_pay_id
	 * @param object
	 * @return
	 */
	public List getRefundPayVoucher(String old_pay_id,Object object){
		// Selects the vw_pay_voucher row with this id and is_valid=1; single quotes in the id are
		// doubled first.
		String sql = "select * from vw_pay_voucher where id ='"+escapeLiteral(old_pay_id)+"' and is_valid=1";
		return payVoucherDAO.findBySql(sql, object);
	}

	/**
	 * 将字符串中的单引号转义，用于SQL字符串常量
	 * @param value
	 * @return
	 */
	private static String escapeLiteral(String value) {
		// a'b becomes a''b. A null input stays null, and a caller that joins it into SQL text gets
		// the word null inside the quotes.
		return value == null ? null : value.replace("'", "''");
	}
	/**
	 * 删除支付凭证对应的接口档案
	 * @param voucherDTOList
	 * @param user
	 */
	public void deleteGPPayInterface(List voucherDTOList,CurrentUser user){
		// Builds the records to delete for each voucher whose gb_id equals the dictionary id for
		// alias GB with code 1. Each interface row found by pay id becomes a DTO carrying the
		// voucher's ccid and rcid, sum_id as fromctrlid, and bill type 361001. Vouchers with any
		// other gb_id are skipped.
		List payGPInterfaceDTOList= new ArrayList();
		if(voucherDTOList != null && voucherDTOList.size() > 0){
			for(int i=0;i<voucherDTOList.size();i++){
				PayVoucherDTO voucherDTO = (PayVoucherDTO)voucherDTOList.get(i);
				// The dictionary lookup is repeated for each voucher, though its arguments never
				// change within the loop.
				String strGBID=this.dictionary.getEleValueIDByAlias("GB","1");
				if(strGBID!=null && strGBID.equals(voucherDTO.getGb_id())){
					List gpList=payGPInterfaceDAO.findByPayId(voucherDTO.getId());
					if(gpList!=null && gpList.size()>0){
						for(int j=0;j<gpList.size();j++){
							XMLData xml=(XMLData)gpList.get(j);
							PayGPInterfaceDTO gpDto = new PayGPInterfaceDTO();
							PlatformTools.copyProperties(gpDto, xml);
							gpDto.setFromctrlid(xml.get("sum_id").toString());
							gpDto.setBilltype_code("361001");
						    gpDto.setCcid(voucherDTO.getCcid());  
						    gpDto.setRcid(voucherDTO.getRcid());
						    gpDto.setLatest_op_user(user.getUserId());
							payGPInterfaceDTOList.add(gpDto);
						}
					}
				}
			}
		}
		// Deletes through the voucher service first and then the local interface table; insertion
		// runs in the reverse order. Any failure is rethrown as BaseException with only its
		// message.
		if(payGPInterfaceDTOList != null && payGPInterfaceDTOList.size() > 0){
			try{
				//先删除gpmark接口档案
				this.voucher.deleteBatch(payGPInterfaceDTOList);
				//再删除支付明细与政府采购接口档案
				payGPInterfaceDAO.delete(payGPInterfaceDTOList);
			}catch (Exception e) {
				throw new BaseException(e.getMessage());
			}
		}
	}
	
	/**
	 * Runs only when the voucher is non-null, its gb_id matches the dictionary id for GB/1, and
	 * sumList has rows. Each sum row becomes a new record with a PayIDGenerator id, its sum_id as
	 * both sum_id and fromctrlid, the voucher's id and create date, and the user's year and
	 * region.
	 */
	public void insertGPPayInterface(PayVoucherDTO payVoucherDTO,List sumList,CurrentUser user){
		List payGPInterfaceDTOList= new ArrayList();
        String strGbID=this.dictionary.getEleValueIDByAlias("GB","1");
		if(payVoucherDTO != null && strGbID != null && strGbID.equals(payVoucherDTO.getGb_id()) 
				&& sumList != null && sumList.size() > 0){
			for(int j=0;j<sumList.size();j++){
				XMLData gpXML = (XMLData)sumList.get(j);
				PayGPInterfaceDTO gpDto = new PayGPInterfaceDTO();
				PlatformTools.copyProperties(gpDto, gpXML);
				gpDto.setId(PayIDGenerator.generate());
				gpDto.setSum_id(gpXML.get("sum_id").toString());
				gpDto.setFromctrlid(gpXML.get("sum_id").toString());
				gpDto.setBilltype_code("361001");
				gpDto.setPay_id(payVoucherDTO.getId());
				gpDto.setSet_year(user.getSetYear());
				gpDto.setRg_code(user.getRg_code());
				// input_money is parsed from its text; a non-numeric value throws
				// NumberFormatException before anything is written.
				gpDto.setPay_money(new BigDecimal(gpXML.get("input_money").toString()));
				gpDto.setLatest_op_date(payVoucherDTO.getCreate_date());
				gpDto.setLatest_op_user(user.getUserId());
			    payGPInterfaceDTOList.add(gpDto);
			}
			// The voucher's gpbarn id, code and name come from the first sum row only. The voucher
			// is changed in memory and not saved here.
			XMLData tempXML = (XMLData)sumList.get(0);
			payVoucherDTO.setGpbarn_id(tempXML.get("gpbarn_id").toString());
			payVoucherDTO.setGpbarn_code(tempXML.get("gpbarn_code").toString());
			payVoucherDTO.setGpbarn_name(tempXML.get("gpbarn_name").toString());
		}
		// Inserts into the local interface table first and then calls the voucher service's
		// auditBatch with the same list.
		if(payGPInterfaceDTOList != null && payGPInterfaceDTOList.size() > 0){
			try{
				//先插入支付明细与政府采购接口档案
				payGPInterfaceDAO.batchInsert(payGPInterfaceDTOList);
				//再插入gpmark接口档案
				this.voucher.auditBatch(payGPInterfaceDTOList);
			}catch (Exception e) {
				throw new BaseException(e.getMessage());
			}
		}
	}
	
	/**
	 * Sorts sum rows by input_flag. A 0 builds a new record; 1 (modify) and 2 (delete) look up the
	 * existing record for this pay id and sum id and reuse its id, sum_id and pay_id. Rows with no
	 * existing record, or with any other flag, are ignored.
	 */
	public void modifyGPPayInterface(PayVoucherDTO payVoucherDTO,List sumList,CurrentUser user){
		List inputList = new ArrayList();
		List modifyList = new ArrayList();
		List deleteList = new ArrayList();
        String strGbID=this.dictionary.getEleValueIDByAlias("GB","1");
		if(strGbID != null && strGbID.equals(payVoucherDTO.getGb_id()) 
				&& sumList != null && sumList.size() > 0){
			// One value from getDateFromNow(0) is stamped as latest_op_date on every record this
			// call touches.
			String now = DateHandler.getDateFromNow(0);
			for(int j=0;j<sumList.size();j++){
				XMLData gpXML = (XMLData)sumList.get(j);
				//新增
				if("0".equals(gpXML.get("input_flag").toString())){
					PayGPInterfaceDTO gpDto = new PayGPInterfaceDTO();
					PlatformTools.copyProperties(gpDto, gpXML);
					gpDto.setId(PayIDGenerator.generate());
					gpDto.setSum_id(gpXML.get("sum_id").toString());
					gpDto.setFromctrlid(gpXML.get("sum_id").toString());
					gpDto.setBilltype_code("361001");
					gpDto.setPay_id(payVoucherDTO.getId());
					gpDto.setSet_year(user.getSetYear());
					gpDto.setRg_code(user.getRg_code());
					gpDto.setPay_money(new BigDecimal(gpXML.get("input_money").toString()));
					gpDto.setLatest_op_date(now);
					gpDto.setLatest_op_user(user.getUserId());
				    inputList.add(gpDto);
				}else if("1".equals(gpXML.get("input_flag").toString())){
				//修改
					PayGPInterfaceDTO gpDto = new PayGPInterfaceDTO();
					PlatformTools.copyProperties(gpDto, gpXML);
					gpDto.setFromctrlid(gpXML.get("sum_id").toString());
					gpDto.setBilltype_code("361001");
					List gpPayInterface = payGPInterfaceDAO.findByPaySumId(payVoucherDTO.getId(),gpXML.get("sum_id").toString());
					if(gpPayInterface==null || gpPayInterface.size()<=0) {
						continue;
					}else{
						 XMLData xmlData=(XMLData) gpPayInterface.get(0);
						 String strID=xmlData.get("id").toString();
						 gpDto.setSum_id(xmlData.get("sum_id").toString());
						 gpDto.setPay_id(xmlData.get("pay_id").toString());
						 gpDto.setId(strID);
						 gpDto.setSet_year(user.getSetYear());
						 gpDto.setRg_code(user.getRg_code());
						 gpDto.setPay_money(new BigDecimal(gpXML.get("input_money").toString()));
						 gpDto.setLatest_op_date(now);
						 gpDto.setLatest_op_user(user.getUserId());
						 modifyList.add(gpDto);
					}

				}
				//删除
				else if("2".equals(gpXML.get("input_flag").toString())){
					// Unlike a modification, a deletion record is not given set_year or rg_code.
					PayGPInterfaceDTO gpDto = new PayGPInterfaceDTO();
					PlatformTools.copyProperties(gpDto, gpXML);
					gpDto.setFromctrlid(gpXML.get("sum_id").toString());
					gpDto.setBilltype_code("361001");
					List  gpPayInterface= payGPInterfaceDAO.findByPaySumId(payVoucherDTO.getId(),gpXML.get("sum_id").toString());
					if(gpPayInterface==null || gpPayInterface.size()<=0) {
						continue;
					}else{
						XMLData xmlData=(XMLData) gpPayInterface.get(0);
						String strID=xmlData.get("id").toString();
						gpDto.setSum_id(xmlData.get("sum_id").toString());
						gpDto.setPay_id(xmlData.get("pay_id").toString());
						gpDto.setId(strID);
						gpDto.setPay_money(new BigDecimal(gpXML.get("input_money").toString()));
						gpDto.setLatest_op_date(now);
						gpDto.setLatest_op_user(user.getUserId());
					    deleteList.add(gpDto);
					}

				}
			}
		}
		// Runs inserts (local table, then service saveBatch), then updates (service, then local)
		// and then deletes (service, then local). An exception skips every remaining step and is
		// rethrown as BaseException.
		try{
			//新增
			if(inputList != null && inputList.size() > 0){
				payGPInterfaceDAO.batchInsert(inputList);
				this.voucher.saveBatch(inputList);
			}
			//修改
			if(modifyList !=null && modifyList.size() > 0){
				this.voucher.updateBatch(modifyList);
				payGPInterfaceDAO.batchUpdate(modifyList);
			}
			//删除
			if(deleteList != null && deleteList.size() > 0){
				this.voucher.deleteBatch(deleteList);
				payGPInterfaceDAO.delete(deleteList);
			}
		}catch(Exception e){
			throw new BaseException(e.getMessage());
		}
	}
	public String getBillNOByRuleCode(String billnoruleCode,Object dto){
		try{
		// dto must be an FVoucherDTO; it is converted to XMLData and passed with the rule code to
		// the bill type service. A cast or service failure becomes BaseException.
		FVoucherDTO fdto=(FVoucherDTO)dto;
		XMLData xmldata=fdto.toXMLData();
		return this.billTypeService.getBillNoByBillNoRuleCode(billnoruleCode, xmldata);
		}catch(Exception e){
			throw new BaseException(e.getMessage());
		}
		
	}

	/**
	 * Works like figureLoadPayReqSql with isLoadBill false: the workflow join uses the main alias
	 * and no ordering is added. currentState selects the workflow tasks.
	 */
	public WhereObject figureLoadPayCashClearSql(CurrentUser user, WhereObject whereObj, String currentState) {
		try{
			String joinAlias = "";


			joinAlias = whereObj.getAlias();

			FWFSqlDTO wfDTO = workFlow.getTasksWithRightBySqlByJoin(user.getUserId(), user.getRoleId(), user.getModuleId(), currentState, joinAlias);

			String relatingAlias = wfDTO.getTable_clause();
			if(relatingAlias != null && !"".equals(relatingAlias)){
				whereObj.setRelatingAlias(","+ relatingAlias);
			}
			String whereClause = whereObj.getSpecialSql() + " " + whereObj.toString() + wfDTO.getWhere_clause();


			whereObj.setSpecialSql(whereClause);
			return whereObj;
		}catch (Exception e) {
			Log.error(e.getMessage());
			throw new WorkFlowException(e.getMessage(),e);
		}
	}


	public WhereObject figureLoadPayCashBalanceSql(CurrentUser user, WhereObject whereObj, String currentState) {
		try{

			// A null WhereObject is replaced by an empty one with alias display, so the data-right
			// fragment is built against that alias.
			if(whereObj == null){
				whereObj = new WhereObject();
				whereObj.setAlias("display");
				whereObj.setSpecialSql("");
			}
			String rightSql = dataRight.getSqlBusiRight(user.getUserId(), user.getRoleId(), whereObj.getAlias());
			String accredit_pk=this.configure.getAccreditPKCode();
			// With accredit prefix 12 the filter reads pk_code like '12%'. The prefix is spliced
			// in unescaped, the other columns are compared with quoted literals, and currentState
			// is not read.
			String condSql = " and pk_code like '"+accredit_pk+"%' and pm_code='0' and is_end='1' and is_valid='1'";
			String whereClause = whereObj.getSpecialSql() + " " + whereObj.toString() + rightSql+condSql;


			whereObj.setSpecialSql(whereClause);
			return whereObj;
		}catch (Exception e) {
			Log.error(e.getMessage());
			throw new WorkFlowException(e.getMessage(),e);
		}
	}

	/**
	 * Like figureLoadPayCashBalanceSql, but the only fixed filter is is_valid=1, written as a
	 * numeric literal, with no pk_code, pm_code or is_end condition.
	 */
	public WhereObject figureLoadPayCashClearBalanceSql(CurrentUser user, WhereObject whereObj, String currentState) {
		try {
			if (whereObj == null) {
				whereObj = new WhereObject();
				whereObj.setAlias("display");
				whereObj.setSpecialSql("");
			}
			String rightSql = dataRight.getSqlBusiRight(user.getUserId(), user.getRoleId(), whereObj.getAlias());
			String condSql = " and is_valid=1";
			String whereClause = whereObj.getSpecialSql() + " " + whereObj.toString() + rightSql + condSql;


			whereObj.setSpecialSql(whereClause);
			return whereObj;
		} catch (Exception e) {
			Log.error(e.getMessage());
			throw new WorkFlowException(e.getMessage(), e);
		}
	}

	public String getDBLinkName(){
		return PlatformTools.getDBLinkName();
	}
		public String generate() {
			String numID = null;
			try {
				// Takes the next number from the SEQ_PAYNUMID sequence server. Failures are logged
				// and rethrown as WorkFlowException.
				numID = UUIDRandom.generateNumberBySeqServer("SEQ_PAYNUMID");
				return numID;
			} catch (Exception e) {
				Log.error(e.getMessage());
				throw new WorkFlowException(e.getMessage(),e);
			}

		}



	public  String getLicense() {
		com.milatec.pf.license.License license = null;
		StringBuffer retBuff = new StringBuffer();
		String ret = license.licenseCheck();
		String subSystemList = null;

			if (!ret.equals("yes")) {
				retBuff.append("<html><table bgcolor=#6FB7B7 border=1  cellspacing=5 cellpadding=5  align=left><tr><td border=1 colspan=2 align=center>非示例软件公司授权许可证</td></tr>");
				retBuff.append("</table></html>undo");
				return retBuff.toString();
			}
			retBuff.append("<html><table bgcolor=#A3D1D1 border=1  cellspacing=5 cellpadding=5  align=left><tr><td border=1 colspan=2 align=center>示例软件公司授权许可证</td></tr>");
			subSystemList = license.read("子系统编码列表");
			String SysID =  SessionUtil.getUserInfoContext().getContext().get("user_sys_id").toString();
			if (subSystemList == null || subSystemList.trim().equals("")
                    || subSystemList.indexOf(SysID) == -1) {
				retBuff.append("<tr><td border=1 colspan=2 align=center><font Color='#FF0000'>注：许可证未授权子系统["
                        + SysID + "]</font></td></tr>");
				retBuff.append("</html>undo");
				return retBuff.toString();
			}
			retBuff.append("<tr><td border=1>子系统编码列表</td><td border=1>" + subSystemList
                    + "</td></tr>");
			String type = license.read("申请类型");
			if (type != null && type.indexOf("测试") != -1) {
				retBuff.insert(0, "test");
			}
			retBuff.append("<tr><td border=1>申请类型</td><td border=1>"
                    + license.read("申请类型") + "</td></tr>");
			retBuff.append("<tr><td border=1>申请日期</td><td border=1>"
                    + license.read("申请日期") + "</td></tr>");
			retBuff.append("<tr><td border=1>申请人</td><td border=1>"
                    + license.read("申请人") + "</td></tr>");
			retBuff.append("<tr><td border=1>区划码</td><td border=1>"
                    + license.read("区化码") + "</td></tr>");
			retBuff.append("<tr><td border=1>客户名称</td><td border=1>"
                    + license.read("单位名称") + "</td></tr>");
			retBuff.append("<tr><td border=1>客户地址</td><td border=1>"
                    + license.read("客户地址") + "</td></tr>");
			retBuff.append("<tr><td border=1>注册MAC地址</td><td border=1>"
                    + license.read("MAC号") + "</td></tr>");
			retBuff.append("<tr><td border=1>本服务器MAC地址</td><td border=1>"
                    + License.getmac() + "</td></tr>");
			String retMac = license.check("注册MAC号", "");
			if (!"yes".equals(retMac)) {
				retBuff
                        .append("<tr><td  border=1 colspan=2><font Color='#FF0000'>注：MAC地址不匹配</font></td></tr>");
				retBuff.append("</table></html>undo");
				return retBuff.toString();
			}
			retBuff.append("<tr><td border=1>单位编码</td><td border=1>"
                    + license.read("单位编码") + "</td></tr>");
			StringTokenizer token = null;
			boolean showRet = false;
			try {
				token = new StringTokenizer(subSystemList, "/");
				for (; token.hasMoreElements();) {
					String subSystemCode = token.nextToken();
					if (subSystemCode == null || subSystemCode.trim().equals("")
                            || !subSystemCode.equals(SysID)) {
						continue;
					}
					showRet = true;
					retBuff
                            .append("<tr><td  border=1 colspan=2>子系统[" + subSystemCode
							+ "]信息</td>" + "</tr>");
					retBuff.append("<tr><td  border=1>注册用户数</td><td border=1>"
                            + license.read(subSystemCode, "注册用户数") + "</td></tr>");
					retBuff.append("<tr><td border=1>开始时间</td><td border=1>"
                            + license.read(subSystemCode, "开始时间") + "</td></tr>");
					String overDate = license.read(subSystemCode, "结束时间");
					retBuff.append("<tr><td  border=1>结束时间</td><td  border=1><font Color='#FF0000'>"
                            + overDate + "</font>" + "</td></tr>");
					// The end date is parsed with the default-locale DateFormat. A text it cannot
					// parse throws ParseException, which the catch below prints before the method
					// returns null.
					DateFormat for2 = DateFormat.getDateInstance();
					Date fate2 = for2.parse(overDate);
					long l = fate2.getTime() - System.currentTimeMillis();
					// Splits the remaining milliseconds into whole units. For example, 90,061,000
					// ms gives 1 day, then 25 - 24 = 1 hour, 1501 - 1440 - 60 = 1 minute and 90061
					// - 86400 - 3600 - 60 = 1 second.
					long day = l / (24 * 60 * 60 * 1000);
					long hour = (l / (60 * 60 * 1000) - day * 24);
					long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
					long s = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
					String time = (String) SessionUtil.getParaMap().get(
                            "PAY_LICENSE_DATE");
					// The PAY_LICENSE_DATE parameter replaces the default 30-day window. A
					// non-numeric value throws NumberFormatException, which the catch below
					// swallows.
					long overdata = 30L;
					if (!(time == null || time.equals(""))) {
						overdata = Long.parseLong(time);
					}

					// At the first token equal to the subsystem id, the method returns the warning
					// table when 0 < day < window and returns null otherwise, so later tokens are
					// never read.
					if (day < overdata && day > 0) {
						retBuff
                                .append("<tr><td  border=1 colspan=2><font Color='#FF0000'>许可证还剩【"
								+ day
								+ "天"
								+ hour
								+ "小时"
								+ min
								+ "分"
								+ s
								+ "秒】到期！</font></td></tr>");
						retBuff.append("</table></html>");
						return retBuff.toString();
					} else {
						return null;
					}

				}

				if (!showRet) {
					retBuff
                            .append("<tr><td  border=1 colspan=2><font Color='#FF0000'>注：许可证中无子系统["
							+ SysID + "]对应的注册信息</font></td></tr>");
					retBuff.append("</table></html>undo");
					return retBuff.toString();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return null;
	}

	public IPayConfigure getConfigure() {
		return configure;
	}

	public void setConfigure(IPayConfigure configure) {
		this.configure = configure;
	}
}
