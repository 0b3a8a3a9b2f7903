/*
 * Turns imprest (standby-fund) plan usage into normal plan usage by forced payment, and uploads
 * imprest expense bills together with their linked plan bills. For each forced payment, stale
 * zero-amount vouchers tied to the same control record are deleted. The plan service then builds a
 * normal bound from the imprest bound, a bill of two offsetting vouchers (negative imprest,
 * positive normal) is written under bill type "369", and the plan service records the imprest
 * adjustment under "265". Both batch methods hand each item to the injected imprestBusiness
 * reference, count failures and keep going. The CurrentUser passed in is changed along the way
 * (bill type codes), so callers should not rely on its bill type afterwards.
 */
package com.milatec.pay.centerpay.bs;

import com.milatec.pay.centerpay.dao.IPayEnVoucherDAO;
import com.milatec.pay.centerpay.dao.IPayVoucherBillDAO;
import com.milatec.pay.centerpay.dao.IPayVoucherDAO;
import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.centerpay.ibs.IPNBCommon;
import com.milatec.pay.centerpay.ibs.IPNBImprestBusiness;
import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.HeadInfo;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.exception.CoaException;
import com.milatec.pay.common.exception.DataRightException;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.exception.WorkFlowException;
import com.milatec.pay.common.ibs.IBaseBusiness;
import com.milatec.pay.common.ibs.IExchangeDtoXml;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.common.util.UICache;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pay.domain.PayVoucherBillDTO;
import com.milatec.pay.domain.PayVoucherDTO;
import com.milatec.pf.dictionary.interfaces.IDictionary;
import com.milatec.pf.gl.dto.FCtrlRecordDTO;
import com.milatec.pf.gl.interfaces.IBillTypeServices;
import com.milatec.pf.gl.interfaces.IVoucherService;
import com.milatec.pf.rule.interfaces.IDataRight;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.service.Log;
import com.milatec.plan.interfaces.ibs.IPlanService;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mappingfiles.pay.PayVoucher;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Every collaborator is a field set only through the setters below, because no constructor assigns
 * them; each must be set before a public method runs.
 */
public class PNBImprestBusiness implements IPNBImprestBusiness {
    private IPayEnVoucherDAO payEnVoucherDAO;
    private IPayVoucherDAO payVoucherDAO;
    private IPayVoucherBillDAO payVoucherBillDAO;
    private GeneralDAO generalDAO;
    private IPNBCommon pnbCommon;
    private IVoucherService voucher;
    private IBillTypeServices billTypeService;
    private IDataRight dataRight;
    private IBaseBusiness baseBusiness;
    private IDictionary dic;
    private IPlanService planService;
    /**
     * Batch loops call the per-item methods through this injected reference instead of directly on
     * this, so whatever wraps that bean applies to each item separately.
     */
    private IPNBImprestBusiness imprestBusiness;
    private IExchangeDtoXml exchangeDtoXml;

    /**
     * Each element of xmlList must be an XMLData holding at least sum_id. defaultData is forwarded
     * as the element-code array, and null fills the per-item defaultData slot. Exceptions per item
     * are printed and counted, never rethrown; for example, 5 items with 2 failures give a message
     * reporting 5 processed and 3 succeeded.
     */
    public String forcedToPayImprest(List xmlList,CurrentUser user,String[] defaultData){
        String msg = "";
        int error = 0;
        int n = xmlList.size();
        String billtype_code = user.getBilltype_code();
        for(int i = 0;i < n;i++){
            XMLData imprestData = (XMLData) xmlList.get(i);
            user.setBilltype_code(billtype_code);
            try{
                imprestBusiness.beginForcedToPayImprestBySmallTrans(imprestData, user, null, defaultData);
            }catch(Exception e){
                e.printStackTrace();
                error ++;
            }
        }
        int sucess = xmlList.size()-error;
        msg = "强列支出"+xmlList.size()+"条数据，成功"+sucess+"条数据";
        return msg;
    }

    /**
     * Order matters. Stale vouchers go first so they are not used as a base. One bill id is then
     * generated and shared by the normal bound, the adjustment bill and the imprest adjustment.
     * The bound map must exist before either adjustment step reads it.
     */
    public void beginForcedToPayImprestBySmallTrans(XMLData imprestData,
            CurrentUser user, XMLData defaultData, String[] ele_codes)
            throws Exception {
        // 删除现金报销单据的未结单据
        cacellledNoEndAccountBill(imprestData);

        // This id becomes the PayVoucherBill id in insertPayVoucherOfAdjustSubject, and the same
        // value reaches both plan-service calls, which links the three sets of records.
        String voucher_bill_id = PayIDGenerator.generate();

        // The returned map is read with the keys "imprest" and "normal", each an FCtrlRecordDTO. A
        // missing key surfaces later as a null record.
        Map boundMap = createNormalPlanBoundByImprestBudget(imprestData, user, ele_codes, voucher_bill_id);

        // 普通计划占用调整
        adjustImprestBound(boundMap, user, ele_codes, voucher_bill_id);

        // 备用金计划占用内容调整
        adjustMinusImprestBound((FCtrlRecordDTO) boundMap.get("imprest"), user, voucher_bill_id);

    }

    /**
     * Loads the voucher-view rows matched by getNoEndImprestDetailSql for this record's sum_id and
     * copies each into a PayVoucherDTO. It deletes them through the voucher service, then marks
     * every copy is_valid 0 and saves them as PayVoucher pojos. A null or empty result returns
     * without touching anything.
     */
    private void cacellledNoEndAccountBill(XMLData imprestData)
            throws Exception {
        List xmlList = generalDAO.findBySql(getNoEndImprestDetailSql(imprestData),
                new Object[] { imprestData.get("sum_id") });
        List voucherList = new ArrayList();
        if (xmlList != null) {
            for (int j = 0; j < xmlList.size(); j++) {
                XMLData data = (XMLData) xmlList.get(j);
                PayVoucherDTO detailDTO = new PayVoucherDTO();
                PlatformTools.copyProperties(detailDTO, data);
                voucherList.add(detailDTO);
            }
        }

        // voucherList is never null here, so this returns only when the query found no rows.
        if (voucherList == null || voucherList.size() == 0) {
            return;
        }
        
        // The delete runs before the rows are flagged invalid, and the invalid flag is then
        // written with saveOrUpdateAll over the same objects.
        this.voucher.deleteBatch(voucherList);

        int n = voucherList.size();
        for (int i = 0; i < n; i++) {
            PayVoucherDTO voucher = (PayVoucherDTO) voucherList.get(i);
            voucher.setIs_valid(0);
        }

        List pojo = PlatformTools.dto2pojo(voucherList, new PayVoucher(),false);
        generalDAO.saveOrUpdateAll(pojo);
    }

    /**
     * 获得一条未结形成的占用数据详细内容的sql
     *
     * @param imprestData
     * @return
     */
    private String getNoEndImprestDetailSql(XMLData imprestData) {
        // The query picks every voucher-view row of a bill that is not yet exported and has
        // pay_money 0. The bill must also own at least one voucher with is_end 0, is_valid 1, bill
        // type 369 and fromctrlid equal to the single bind parameter, which the caller fills with
        // sum_id.
        String sql="";
        //只处理未导出且未结的现金报销单
        sql = new StringBuffer()
                .append(
                        "select * from  vw_pay_voucher where voucher_bill_id in(")
                .append(
                        "select id from pay_voucher_bill a where  export_date is null and  ")
                .append(
                        "exists(select 1 from pay_voucher b where a.id = b.voucher_bill_id  ")
                .append(
                        "and b.is_end =0 and b.is_valid = 1 and b.billtype_code = 369 and fromctrlid = ?")
                .append(" ) and pay_money =0)").toString();
        return sql;
    }

    /**
     * 根据数据计算出新的计划占用
     *
     * @param data
     * @param user
     * @param ele_codes
     * @return
     * @throws Exception
     */
    private Map createNormalPlanBoundByImprestBudget(XMLData data,CurrentUser user, String[] ele_codes,String voucher_bill_id)
            throws Exception {
        // The user is passed as a map snapshot from getUserMap, so the plan service sees the bill
        // type held at this moment (the caller's restored value).
        return planService.doCreateNormalPlanBoundByImprest(data, getUserMap(user),ele_codes, voucher_bill_id);
    }

    /**
     * 生成审核单据 调整普通计划占用
     * @param boundMap
     * @param user
     * @param ele_codes
     * @param voucher_bill_id
     * @throws Exception
     */
    private void adjustImprestBound(Map boundMap,CurrentUser user,String[] ele_codes,String voucher_bill_id) throws Exception{
        // The bill type "369" is set on the shared user before the vouchers are built.
        // insertPayVoucherOfAdjustSubject reads it for the coa, each voucher number and each
        // billtype_code, and it stays on the user until adjustMinusImprestBound sets "265".
        user.setBilltype_code("369");
        List voucherList = createAdjustPayVoucherData(boundMap, user, ele_codes);
        insertPayVoucherOfAdjustSubject(voucherList,user,voucher_bill_id);
    }

    /**
     * 调整科目时插入数据
     *
     * @param list
     * @return
     */
    private boolean insertPayVoucherOfAdjustSubject(List list,CurrentUser user,String voucher_bill_id) {
        // Each voucher gets a bill type, a number, a coa, a fresh id, a create date and user, a
        // year, a ccid, an rcid, a month and is_end 1 / is_valid 1. One bill header is then built
        // from the first voucher and linked to all of them. Header and details are inserted,
        // audited and sent through workflow without a second save. Any exception comes out wrapped
        // in WorkFlowException; otherwise the result is true.
        try {
            String check_no = "";
            // The coa is looked up once, outside the loop, because every voucher in the list gets
            // the same bill type.
            String coa_id = billTypeService.getBillTypeByCode(user.getBilltype_code()).getCoa_id();
            for (int i = 0; i < list.size(); i++) {
                PayVoucherDTO voucherDTO = (PayVoucherDTO) list.get(i);
                voucherDTO.setBilltype_code((user.getBilltype_code()));
                // 计算单据编号
                voucherDTO.setVoucher_no(billTypeService.getBillNo(user.getBilltype_code(), voucherDTO.mapping()));
                // 设置科目编号
                voucherDTO.setCoa_id(coa_id);
                // 设置guid等
                String now = DateHandler.getDateFromNow(0);
                String entity_id =PayIDGenerator.generate();
                voucherDTO.setId(entity_id);
                voucherDTO.setCreate_date(now);
                voucherDTO.setCreate_user(user.getUserId());
                voucherDTO.setSet_year(user.getSetYear());
                // ccid计算
                String ccid = "";
                try {
                    ccid = this.voucher.getCCID(voucherDTO);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    throw new CoaException(ex.getMessage(), ex);
                }
                voucherDTO.setCcid(ccid);

                // rcid计算
                String rcid = "";
                try {
                    rcid = dataRight.getRcid(voucherDTO.toXMLData());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    throw new DataRightException(ex.getMessage(), ex);
                }

                voucherDTO.setRcid(rcid);
                voucherDTO.format();
                voucherDTO.setSet_month(DateHandler.getCurrentMonth());
                // 设置业务数据表 是否立结 是否有效
                voucherDTO.setIs_end(1);
                voucherDTO.setIs_valid(1);

                // 对于校验信息这边只做第一条记录的赋值，为主表所用
                if (check_no.equals("")&& (voucherDTO.getCheck_no() != null && !voucherDTO.getCheck_no().equals(""))) {
                    check_no = voucherDTO.getCheck_no();
                }
            }

            // 装配主表
            if (list == null || list.size() == 0) {
                throw new WorkFlowException("工作流异常，插入业务表失败！");
            }
            PayVoucherBillDTO billDto = new PayVoucherBillDTO();
            PayVoucherDTO voucherDto = (PayVoucherDTO) list.get(0);
            // The header starts as a copy of the first voucher and then overrides id, pay_money 0
            // and bill type. Its bill type comes from busbilltype_code, not the "369" used for the
            // details, and its number is computed under that code.
            PlatformTools.copyProperties(billDto, voucherDto);
            billDto.setCheck_no(check_no);
            billDto.setId(voucher_bill_id);//这里保存数据id与单据ID保持一致
            billDto.setPay_money(new BigDecimal("0"));
            billDto.setBilltype_code(user.getBusbilltype_code());// 业务编码
            String billno = billTypeService.getBillNo(user.getBusbilltype_code(),billDto.mapping());
            billDto.setBill_no(billno);

            pnbCommon.gatherDto(billDto);
            // 解决voucher_bill_id的对应问题
            for (int m = 0; m < list.size(); m++) {
                PayVoucherDTO voucher = (PayVoucherDTO) list.get(m);
                voucher.setVoucher_bill_id(voucher_bill_id);
            }
            List billList = new ArrayList();
            billDto.setDetails(list);
            billList.add(billDto);
            // The header is inserted before its details, and audit runs only after both inserts.
            payVoucherBillDAO.batchInsert(billList);
            payVoucherDAO.batchInsert(list);
            this.voucher.audit(billDto);

            // 业务审核后进行工作流处理（不保存）
            baseBusiness.doWorkFlowNoSave(user,"", billList, false,false);

            return true;
        } catch (Exception e) {
            // This also wraps the CoaException and DataRightException thrown above, so callers see
            // a WorkFlowException for every failure here.
            throw new WorkFlowException(e);
        }
    }


    /**
     * 创建调整支出科目的数据
     * @param boundMap
     * @param user
     * @param ele_codes
     * @return
     */
    private List createAdjustPayVoucherData(Map boundMap,CurrentUser user,String[] ele_codes){
        // Builds the offsetting pair from one existing voucher, found through the imprest record's
        // sum_id. The negative voucher comes from the imprest record and the positive one from the
        // normal record. Both amounts come from the imprest record's use_money: for "150.00",
        // minusDTO gets -150.00 and aviDTO gets 150.00.
        PayVoucherDTO minusDTO = null; //负数的支出记录
        PayVoucherDTO aviDTO = null; //正数的支出数据

        List voucherList = new ArrayList();

        FCtrlRecordDTO imprestDTO = (FCtrlRecordDTO) boundMap.get("imprest");
        FCtrlRecordDTO normalDTO = (FCtrlRecordDTO) boundMap.get("normal");
        Object baseDTO = null;
        // 根据备用金占用获得一条支出数据
        baseDTO = getPayVoucherByImprestCCID(imprestDTO);

        try{
            minusDTO = (PayVoucherDTO) createNewPayVoucherByDifBound(imprestDTO,baseDTO,ele_codes,user,false);
            aviDTO = (PayVoucherDTO) createNewPayVoucherByDifBound(normalDTO,baseDTO,ele_codes,user,true);
            //金额：一个为负、一个为正
            String money = minusDTO.getPay_money_str();
            minusDTO.setPay_money(new BigDecimal(new StringBuffer().append("-").append(money).toString()));
            aviDTO.setPay_money(new BigDecimal(money));
        }catch(Exception e){
            e.printStackTrace();
            throw new CenterPayException(e.getMessage(),e);
        }

        //这里要对账户信息进行设置
        modifyEnZeroAccount(minusDTO,aviDTO);

        voucherList.add(minusDTO);
        voucherList.add(aviDTO);

        return voucherList;
    }

    /**
     * Looks up one valid voucher with pa_code '001' whose fromctrlid equals the imprest sum_id,
     * which is quoted into the SQL text. The "rownum = 1" suffix limits the result to one row. No
     * match throws CenterPayException naming the sum_id.
     */
    private Object getPayVoucherByImprestCCID(FCtrlRecordDTO imprestDTO){
        WhereObject  where = new WhereObject();
        where.and("fromctrlid","=", new StringBuffer().append("'").append(imprestDTO.getSum_id()).append("'").toString());
        where.and("pa_code","=","'001'");
        where.and("is_valid","=","1");
        where.setSpecialSql(new StringBuffer().append(where.toString()).append(" and rownum = 1").toString());

        List voucherList  = loadPayVoucherNoWf(null,where,null);
        if(voucherList == null || voucherList.size() == 0){
            throw new CenterPayException(new StringBuffer().append("根据fromctrlid ").append(imprestDTO.getSum_id()).append("无法在支付流程中找到数据!").toString());
        }

        return voucherList.get(0);
    }

    private List loadPayVoucherNoWf(CurrentUser user, WhereObject map,
            FPaginationDTO pageSet) {
        // The default ordering is added only when no special SQL was set; any existing special SQL
        // is left as is.
        if ("".equals(map.getSpecialSql())) {
            map.setSpecialSql(" order by create_date desc");
        }

        WhereObject sql = figureLoadPayVoucherNoWf(user, map);
        return payVoucherDAO.loadPayVoucherXml(sql, null, pageSet);
    }

    /**
     * Prefixes the condition text of map onto its own specialSql and returns the same, changed
     * object rather than a copy.
     */
    private WhereObject figureLoadPayVoucherNoWf(CurrentUser user, WhereObject map) {
        try {
            String sql = map.toString();
            // 综合sql
            map.setSpecialSql(new StringBuffer().append(sql).append(
                    map.getSpecialSql()).toString());
            return map;
        } catch (Exception e) {
            Log.error(e.getMessage());
            throw new PlatformException(e.getMessage(), e);
        }
    }

    /**
     * 根据数据建立所需要的对象
     *
     * @param dto
     * @param baseDTO
     * @param ele_codes
     * @param user
     * @param flag
     * @return
     */
    private Object createNewPayVoucherByDifBound(FCtrlRecordDTO dto,Object baseDTO,String[] ele_codes,CurrentUser user,boolean flag) throws Exception{
        // With flag true, the positive normal voucher is built. For each element code, the _id,
        // _code and _name properties are read from the control record, so ele_codes {"ab"} gives
        // ab_id, ab_code and ab_name. These are laid over a copy of the base voucher, with a fixed
        // pf_id and pa_code "001". With flag false, the imprest voucher is built: pa_code "002",
        // cached pm fields and pay_money from use_money.
        PayVoucherDTO voucher = new PayVoucherDTO();

        if(flag){
            XMLData xml = new XMLData();
            for(int i = 0;i < ele_codes.length;i++){
                String ele_code = ele_codes[i];
                // BeanUtils needs the control record to expose each <code>_id/_code/_name
                // property; otherwise it throws, and createAdjustPayVoucherData turns that into
                // CenterPayException.
                xml.put(new StringBuffer().append(ele_code).append("_id").toString(),BeanUtils.getProperty(dto, new StringBuffer().append(ele_code).append("_id").toString()));
                xml.put(new StringBuffer().append(ele_code).append("_code").toString(),BeanUtils.getProperty(dto, new StringBuffer().append(ele_code).append("_code").toString()));
                xml.put(new StringBuffer().append(ele_code).append("_name").toString(),BeanUtils.getProperty(dto, new StringBuffer().append(ele_code).append("_name").toString()));
            }

            PlatformTools.copyProperties(voucher, baseDTO);
            PlatformTools.populate(voucher, xml);
            voucher.setPf_id("{A5C4959C-0A8E-11DC-B39C-B48AD5475F32}");//正常资金
            voucher.setPa_code("001");
        }else{
            PlatformTools.copyProperties(voucher, baseDTO);
            voucher.setPa_code("002");//备用金
            //特殊用途部分
            if(UICache.cachePM.size() <=0 ){
                //根据资金性质编码来取显示值！
                String sql = "and chr_code =22";
                List xmlList = dic.findEleValues("pm", null, null, true, "", new HashMap(), sql);
                XMLData pm = (XMLData) xmlList.get(0);
                XMLData pmXML = new XMLData();
                pmXML.put("pm_id", pm.get("chr_id"));
                pmXML.put("pm_code", pm.get("chr_code"));
                pmXML.put("pm_name",pm.get("chr_name"));
                UICache.cachePM.put("pm", pmXML);
            }

            PlatformTools.populate(voucher, (XMLData) UICache.cachePM.get("pm"));

            // use_money must be a string BigDecimal can parse; the sign of this value later drives
            // the negative/positive pair.
            voucher.setPay_money(new BigDecimal(dto.getUse_money()));
        }
        // fromctrlid ties the new voucher to the record's sum_id, the same key the stale-voucher
        // query and base-voucher lookup use. The bill links and dates are cleared so the copy does
        // not point at the base voucher's bills.
        voucher.setFromctrlid(dto.getSum_id());
        voucher.setVoucher_bill_id(null);
        voucher.setClear_bill_id(null);
        voucher.setAgent_bill_id(null);
        voucher.setPay_date(null);
        voucher.setClear_date(null);

        return voucher;
    }
    /**
     * 修改账户信息
     * @param minusDTO
     * @param aviDTO
     */
    private void modifyEnZeroAccount(PayVoucherDTO minusDTO,PayVoucherDTO aviDTO){
        // The "bap" dictionary element is queried with chr_id equal to aviDTO's bap_id inlined in
        // quotes. The first row's account_no, account_name and bank_name become the payee on both
        // vouchers. An empty result throws IndexOutOfBoundsException.
        List accountList = dic.findEleValues("bap", null, null, true, null, new HashMap(), new StringBuffer().append(" and ").append(" chr_id = '").append(aviDTO.getBap_id()).append("'").toString());
        //对于有效的数据，这里数据集只有一条信息！
        XMLData data = (XMLData) accountList.get(0);
        String account_no = (String) data.get("account_no");
        String account_name = (String) data.get("account_name");
        String account_bank = (String) data.get("bank_name");

        minusDTO.setPayee_account_no(account_no);
        minusDTO.setPayee_account_name(account_name);
        minusDTO.setPayee_account_bank(account_bank);

        aviDTO.setPayee_account_no(account_no);
        aviDTO.setPayee_account_name(account_name);
        aviDTO.setPayee_account_bank(account_bank);
    }

    private void adjustMinusImprestBound(FCtrlRecordDTO imprest,CurrentUser user,String voucher_bill_id)throws Exception{
        // The bill type "265" is set before the user map is taken, so the plan service records the
        // imprest adjustment under that type with the shared bill id.
        user.setBilltype_code("265");
        planService.doCreateImprestAdjustPlanAndAllBill(imprest,getUserMap(user),voucher_bill_id);
    }

    private Map getUserMap(CurrentUser user){
    	// The map is a snapshot: later setBilltype_code calls on the user do not change it.
    	// setYear is stored in its string form.
    	Map userMap = new HashMap();
    	userMap = new HashMap();
        userMap.put("userId", user.getUserId());
        userMap.put("billtype_code",user.getBilltype_code());
        userMap.put("rg_code",user.getRg_code());
        userMap.put("roleId",user.getRoleId());
        userMap.put("setYear",new StringBuffer().append(user.getSetYear()).append("").toString());
        userMap.put("actionType",user.getActionType());
        userMap.put("moduleId",user.getModuleId());
        return userMap;
    }

    //增加关于现金支出的上传功能
    public String uploadImprestAccAndAllPlanBill(List xmlList,
            CurrentUser user, String[] allTypes,boolean isWorkFlow) {
        // 1.批量获得业务表数据
        int failture = 0;
        String[] ids = new String[xmlList.size()];
        HeadInfo[] infos = new HeadInfo[allTypes.length];
        //建立所有的发送信息 0:现金业务表 1：支出单 2：清算单
        for(int i = 0;i < infos.length;i++){
            HeadInfo info = new HeadInfo();
            info.setDataType(allTypes[i]);
            infos[i] = info;
            if(i != 0){
                info.setSendApp("000000031");//指向中心处理
            }
        }
        List voucherList = new ArrayList();
        for (int i = 0; i < xmlList.size(); i++) {
            XMLData data = (XMLData) xmlList.get(i);
            PayVoucherBillDTO dto = new PayVoucherBillDTO();
            PlatformTools.populate(dto, data);

            ids[i] = dto.getId();
            voucherList.add(dto);
        }

		// 2.设置业务表下的列表属性
        Object[] objects = new Object[4];

        objects[0] = "vw_pay_voucher";
        objects[1] = "voucher_bill_id";

		// 明细数据
        setDetailForPayVoucherBill(voucherList, objects);

		// 3.获得关联计划单和计划单的表
        objects[0] = "group_no";
        objects[1] = "vw_plan_voucher";
        objects[2] = "vw_plan_agent_bill";
        objects[3] = "vw_plan_clear_bill";
        // 获得计划表的明细数据
        Map resultMap = new HashMap();
        // The plan service fills resultMap with "agent" and "clear" maps keyed by bill id.
        planService.setDetailForPlanBill(resultMap, ids, objects);
        Map agentMap = (Map) resultMap.get("agent");
        Map clearMap = (Map) resultMap.get("clear");

        // 清空内存占用
        resultMap.clear();

        Map oneBillMap = null;
        List oneList = null;

        // 4.逐条获得所需数据
        Map userMap = getUserMap(user);
        for(int i = 0;i < voucherList.size();i++){
            try{
                oneList = new ArrayList();
                oneBillMap = new HashMap();
                PayVoucherBillDTO dto = (PayVoucherBillDTO) voucherList.get(i);
                oneList.add(dto);

                // A bill with no related plan bills gets null lists here, and these are passed on
                // unchanged.
                List agentBill = (List) agentMap.get(dto.getId());
                List clearBill = (List) clearMap.get(dto.getId());
                oneBillMap.put("pay_voucher_bill", oneList);
                oneBillMap.put("plan_agent_bill", agentBill);
                oneBillMap.put("plan_clear_bill", clearBill);

                //运行到下一层，在下层对计划与单据进行处理
                imprestBusiness.uploadImrpestAccAndPlanBillBySmallTrans(oneBillMap, userMap, infos, isWorkFlow);
            }catch(Exception e){
                e.printStackTrace();
                failture++;
            }
        }
        int sucess = voucherList.size() - failture;
        return new StringBuffer().append("共上传").append(voucherList.size()).append("条文件,成功上传文件").append(sucess).append("条").toString();
    }

    /**
     * For each bill, it runs "select * from <objects[0]> where <objects[1]>=?" bound to the bill
     * id and sets the rows as PayVoucherDTO details. The table and column names are concatenated,
     * not bound. A null result leaves that bill's details untouched.
     */
    private void setDetailForPayVoucherBill(List voucherList, Object[] objects) {
        PayVoucherDTO detailDTO;
        int n = voucherList.size();
        for (int i = 0; i < n; i++) {
            PayVoucherBillDTO dto = (PayVoucherBillDTO) voucherList.get(i);
            List detailList = new ArrayList();
            List xmlList = generalDAO.findBySql(new StringBuffer().append(
                    "select * from ").append(objects[0]).append(" where ")
                    .append(objects[1]).append("=?").toString(),
                    new Object[] { dto.getId() });
            if (xmlList != null) {
                for (int j = 0; j < xmlList.size(); j++) {
                    XMLData data = (XMLData) xmlList.get(j);
                    detailDTO = new PayVoucherDTO();
                    PlatformTools.copyProperties(detailDTO, data);
                    detailList.add(detailDTO);
                }
                dto.setDetails(detailList);
            }
        }
    }

    /**
     * Agent bills go up first, with infos[1] and mode 1, then clear bills, with infos[2] and mode
     * 0. After that, a CurrentUser is rebuilt from userMap by property name and the pay bill is
     * uploaded with infos[0]. Any failure is rethrown as a plain Exception with the same message,
     * and the batch counts it.
     */
    public void uploadImrpestAccAndPlanBillBySmallTrans(Map oneBillMap, Map userMap,HeadInfo[] infos, boolean isWorkFlow) throws Exception {
        List voucherBillList = (List) oneBillMap.get("pay_voucher_bill");
        List agentBillList = (List) oneBillMap.get("plan_agent_bill");
        List clearBillList = (List) oneBillMap.get("plan_clear_bill");
        try{
            //额度单据上传
            planService.uploadPlanBillBySmallTrans(agentBillList, userMap,this.getInfoMap(infos[1]), 1);
            planService.uploadPlanBillBySmallTrans(clearBillList, userMap,this.getInfoMap(infos[2]), 0);

            //上传现金支出单以及支出明细
            CurrentUser user = new CurrentUser();
            PlatformTools.populate(user, userMap);
            uploadPayVoucherBill(voucherBillList, user, infos[0], isWorkFlow);
        }catch(Exception e){
            throw new Exception(e.getMessage(),e);
        }
    }

    /**
     * For infos[0], sendApp stays unset, so the map holds whatever getSendApp returns for an
     * untouched HeadInfo.
     */
    public Map getInfoMap(HeadInfo info){
        Map infoMap = new HashMap();
        infoMap.put("sendApp", info.getSendApp());
        infoMap.put("dataType", info.getDataType());
        return infoMap;
    }

    /**
     * With workflow on, the bills are run through workflow, stamped with export fields and
     * updated. The file upload happens in both cases, so without workflow the export fields are
     * neither written nor saved.
     */
    private void uploadPayVoucherBill(List list, CurrentUser user,HeadInfo info, boolean isWorkFlow) {
        // 是否进行工作流处理
        if(isWorkFlow){
            baseBusiness.doWorkFlow(user, "", list, false,false);

            // 写上传日期与上传次数字段
            writeExportDate(list, user);
            payVoucherBillDAO.batchUpdate(list);
        }

        exchangeDtoXml.uploadFiles(list, info, user);
    }

    /**
     * 写上传与是否已上传字段
     *
     * @param dtoList
     * @param user
     */
    private void writeExportDate(List dtoList,CurrentUser user) {
        String uid = user.getUserId();
        String date = DateHandler.getDateFromNow(0);

        try {
            for (int i = 0; i < dtoList.size(); i++) {
                Object dto = dtoList.get(i);
                BeanUtils.setProperty(dto, "export_date", date);
                BeanUtils.setProperty(dto, "export_user", uid);

                String num = BeanUtils.getProperty(dto, "export_num");
                int n = Integer.parseInt(num);
                n++;
                BeanUtils.setProperty(dto, "export_num", new Integer(n));
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    public GeneralDAO getGeneralDAO() {
        return generalDAO;
    }

    public void setGeneralDAO(GeneralDAO generalDAO) {
        this.generalDAO = generalDAO;
    }

    public IVoucherService getVoucher() {
        return voucher;
    }

    public void setVoucher(IVoucherService voucher) {
        this.voucher = voucher;
    }

    public IDictionary getDic() {
        return dic;
    }

    public void setDic(IDictionary dic) {
        this.dic = dic;
    }

    public IPlanService getPlanService() {
        return planService;
    }

    public void setPlanService(IPlanService planService) {
        this.planService = planService;
    }

    public IPNBImprestBusiness getImprestBusiness() {
        return imprestBusiness;
    }

    public void setImprestBusiness(IPNBImprestBusiness imprestBusiness) {
        this.imprestBusiness = imprestBusiness;
    }

    public IBaseBusiness getBaseBusiness() {
        return baseBusiness;
    }

    public void setBaseBusiness(IBaseBusiness baseBusiness) {
        this.baseBusiness = baseBusiness;
    }

    public IBillTypeServices getBillTypeService() {
        return billTypeService;
    }

    public void setBillTypeService(IBillTypeServices billTypeService) {
        this.billTypeService = billTypeService;
    }

    public IDataRight getDataRight() {
        return dataRight;
    }

    public void setDataRight(IDataRight dataRight) {
        this.dataRight = dataRight;
    }

    public IPayVoucherBillDAO getPayVoucherBillDAO() {
        return payVoucherBillDAO;
    }

    public void setPayVoucherBillDAO(IPayVoucherBillDAO payVoucherBillDAO) {
        this.payVoucherBillDAO = payVoucherBillDAO;
    }

    public IPayVoucherDAO getPayVoucherDAO() {
        return payVoucherDAO;
    }

    public void setPayVoucherDAO(IPayVoucherDAO payVoucherDAO) {
        this.payVoucherDAO = payVoucherDAO;
    }

    public IPNBCommon getPnbCommon() {
        return pnbCommon;
    }

    public void setPnbCommon(IPNBCommon pnbCommon) {
        this.pnbCommon = pnbCommon;
    }

    public IPayEnVoucherDAO getPayEnVoucherDAO() {
        return payEnVoucherDAO;
    }

    public void setPayEnVoucherDAO(IPayEnVoucherDAO payEnVoucherDAO) {
        this.payEnVoucherDAO = payEnVoucherDAO;
    }

    public IExchangeDtoXml getExchangeDtoXml() {
        return exchangeDtoXml;
    }

    public void setExchangeDtoXml(IExchangeDtoXml exchangeDtoXml) {
        this.exchangeDtoXml = exchangeDtoXml;
    }
}
