package com.milatec.pay.domain;

import com.milatec.pf.rule.FVoucherDTO;

import java.io.Serializable;

/**
 * 资金计划-政府采购合同单据DTO对象
 */
public class PlanGovBillCompactDTO extends FVoucherDTO implements Serializable 
{   
    
	/**
	 * The fixed serialVersionUID keeps serialized contracts compatible. Changing it breaks reading
	 * older serialized data.
	 */
	private static final long serialVersionUID = -6603249202134986209L;

	//ID
	private String id;

	//单据编号
	private String bill_no;

	//合同金额
	private String bis;

	//供应商
	private String vendor;

	//商品牌
	private String gpp;

	//总金额
	private double total;

	//预计付款金额
	private double shouldpay;

	//预留金额
	private double reserved;

	//执行科室
	private String depart_main;

	//合同名称
	private String compact_name;

	//项目名称
	private String project_name;

	//品牌型号
	private String ppxh;

	//数量
	private String sl;

	//付款条件
	private String fktj;

	//付款比例
	private String fkbl;

    //开户行
    private String khh;

    //账号
    private String zh;

    //联系方式
    private String lxfs;
    
    //供应商上级
    private String gs;
    
    //经办人
    private String nsm_name;
    //商品单价
    private String gpp_danjia;
    //电话号码
    private String dianhua;
    
    //经办人手机
    private String mb;

	/**
	 * 得到单据编号
	 * @return 单据编号
	 */
	public String getBill_no() 
	{
		return bill_no;
	}

	/**
	 * 设置ID
	 * @param id ID
	 */
	public void setId(String id) 
	{
		// Unlike the other bill DTOs, this setter does not copy the id into vou_id. The voucher
		// view keeps whatever the superclass holds.
		this.id = id;
	}

	/**
	 * 得到ID
	 * @return ID
	 */
	public String getId() 
	{
	return id;
	}

    
	/**
	 * 设置单据编号
	 * @param bill_no 单据编号
	 */
	public void setBill_no(String bill_no) 
	{
		// The bill number is not mirrored into vou_no here, so the voucher number must be set
		// separately.
		this.bill_no = bill_no;
	}

	/**
	 * 得到合同名称
	 * @return 合同名称
	 */
	public String getCompact_name() 
	{
		return compact_name;
	}
	/**
	 * 设置合同名称
	 * @param compact_name 合同名称
	 */
	public void setCompact_name(String compact_name)
	{
		this.compact_name = compact_name;
	}
	/**
	 * 得到执行科室
	 * @return 执行科室
	 */
	public String getDepart_main() 
	{
		return depart_main;
	}
	
	/**
	 * 设置执行科室
	 * @param depart_main 执行科室
	 */
	public void setDepart_main(final String depart_main) 
	{
		this.depart_main = depart_main;
	}
	/**
	 * 得到付款比例
	 * @return 付款比例
	 */
	public String getFkbl() 
	{
		return fkbl;
	}
	
	/**
	 * 设置付款比例
	 * @param fkbl 付款比例
	 */
	public void setFkbl(final String fkbl) 
	{
		this.fkbl = fkbl;
	}
	/**
	 * 得到付款条件
	 * @return 付款条件
	 */
	public String getFktj() 
	{
		return fktj;
	}
	
	/**
	 * 设置付款条件
	 * @param fktj 付款条件
	 */
	public void setFktj(final String fktj) 
	{
		this.fktj = fktj;
	}
	/**
	 * 得到合同金额
	 * @return 合同金额
	 */
	public String getBis() 
	{
		return bis;
	}
	
	/**
	 * 设置合同金额
	 * @param bis 合同金额
	 */
	public void setBis(final String bis) 
	{
		this.bis = bis;
	}
	/**
	 * 得到商品牌
	 * @return 商品牌
	 */
	public String getGpp() 
	{
		return gpp;
	}
	
	/**
	 * 设置商品牌
	 * @param gpp 商品牌
	 */
	public void setGpp(final String gpp) 
	{
		this.gpp = gpp;
	}
	/**
	 * 得到供应商上级
	 * @return 供应商上级
	 */
	public String getGs() 
	{
		return gs;
	}
	/**
	 * 设置供应商上级
	 * @param gs 供应商上级
	 */
	public void setGs(String gs) 
	{
		this.gs = gs;
	}
	/**
	 * 得到开户行
	 * @return 开户行
	 */
	public String getKhh() 
	{
		return khh;
	}
	
	/**
	 * 设置开户行
	 * @param khh 开户行
	 */
	public void setKhh(final String khh) 
	{
		this.khh = khh;
	}
	/**
	 * 得到联系方式
	 * @return 联系方式
	 */
	public String getLxfs() 
	{
		return lxfs;
	}
	
	/**
	 * 设置联系方式
	 * @param lxfs 联系方式
	 */
	public void setLxfs(final String lxfs) 
	{
		this.lxfs = lxfs;
	}
	/**
	 * 得到品牌型号
	 * @return 品牌型号
	 */
	public String getPpxh() 
	{
		return ppxh;
	}
	
	/**
	 * 设置品牌型号
	 * @param ppxh 品牌型号
	 */
	public void setPpxh(final String ppxh) 
	{
		this.ppxh = ppxh;
	}
	/**
	 * 得到项目名称
	 * @return 项目名称
	 */
	public String getProject_name() 
	{
		return project_name;
	}
	
	/**
	 * 设置项目名称
	 * @param project_name 项目名称
	 */
	public void setProject_name(final String project_name) 
	{
		this.project_name = project_name;
	}
	/**
	 * 得到预留金额
	 * @return 预留金额
	 */
	public double getReserved() 
	{
		return reserved;
	}
	
	/**
	 * 设置预留金额
	 * @param reserved 预留金额
	 */
	public void setReserved(final double reserved) 
	{
		// Amounts here are plain doubles with no null state. An unset amount reads as 0.0, and
		// decimal fractions may not be exact.
		this.reserved = reserved;
	}
	/**
	 * 得到预计付款金额
	 * @return 预计付款金额
	 */
	public double getShouldpay() 
	{
		return shouldpay;
	}
	
	/**
	 * 设置预计付款金额
	 * @param shouldpay 预计付款金额
	 */
	public void setShouldpay(final double shouldpay) 
	{
		this.shouldpay = shouldpay;
	}
	/**
	 * 得到数量
	 * @return 数量
	 */
	public String getSl() 
	{
		return sl;
	}
	
	/**
	 * 设置数量
	 * @param sl 数量
	 */
	public void setSl(final String sl) 
	{
		this.sl = sl;
	}
	/**
	 * 得到总金额
	 * @return 总金额
	 */
	public double getTotal() 
	{
		return total;
	}
	
	/**
	 * 设置总金额
	 * @param total 总金额
	 */
	public void setTotal(final double total) 
	{
		this.total = total;
	}
	/**
	 * 得到供应商
	 * @return 供应商
	 */
	public String getVendor() 
	{
		return vendor;
	}
	
	/**
	 * 设置供应商
	 * @param vendor 供应商
	 */
	public void setVendor(final String vendor) 
	{
		this.vendor = vendor;
	}
	/**
	 * 得到账号
	 * @return 账号
	 */
	public String getZh() 
	{
		return zh;
	}
	
	/**
	 * 设置账号
	 * @param zh 账号
	 */
	public void setZh(final String zh) 
	{
		this.zh = zh;
	}
	/**
	 * 得到电话号码
	 * @return 电话号码
	 */
	public String getDianhua() 
	{
		return dianhua;
	}
	
	/**
	 * 设置电话号码
	 * @param dianhua 电话号码
	 */
	public void setDianhua(String dianhua) 
	{
		this.dianhua = dianhua;
	}
	/**
	 * 得到商品单价
	 * @return 商品单价
	 */
	public String getGpp_danjia() 
	{
		return gpp_danjia;
	}
	
	/**
	 * 设置商品单价
	 * @param gpp_danjia 商品单价
	 */
	public void setGpp_danjia(String gpp_danjia) 
	{
		this.gpp_danjia = gpp_danjia;
	}
	/**
	 * 得到经办人名称
	 * @return 经办人名称
	 */
	public String getNsm_name() 
	{
		return nsm_name;
	}
	
	/**
	 * 设置经办人名称
	 * @param nsm_name 经办人名称
	 */
	public void setNsm_name(String nsm_name) 
	{
		this.nsm_name = nsm_name;
	}

	/**
	 * 得到经办人手机
	 * @return 经办人手机
	 */
	public String getMb() 
	{
		return mb;
	}

	/**
	 * 设置经办人手机
	 * @param mb 经办人手机
	 */
	public void setMb(String mb) 
	{
		this.mb = mb;
	}
}
