/*
 * Declares the service the bill type panel calls to read bill types, per-type configuration and
 * rule lists, and to save configuration. It also covers adding, changing and deleting node–account
 * relations, passed as XMLData rows or lists of them.
 */
package com.milatec.pay.controlproperty.ibs;

import com.milatec.pf.util.XMLData;

import java.util.List;

public interface IControlProperty {

    public List loadAllBillTypeList();

    public List loadRFConfigByBillTypeId(String billType);

    /**
     * Takes an id plus a list of rows and reports the outcome only as a boolean.
     */
    public boolean savePFConfig(String pfId, List xmlList);

    public List loadUniteBillRuleList(String billType);

    /**
     * 节点科目关系-修改
     */
    public boolean doUpdateReleationProperty(XMLData xmldata);

    /**
     * 节点科目关系-新增
     */
    public String doInsertReleationProperty(List xmllist);

    /**
     * 节点科目关系-删除
     */
    public boolean doDeleteReleationProperty(List xmllist);

    public List getFlowNodeReleationAccount(String nodeId, String nodeType);

    public List doLoadNodeTreeList();

    //把查询的结果转换成XMLData类型
    public XMLData turnListoXmldata(List list, String type);

    /**
     * 加载比对类型列表
     */
    public List loadSysBillType();

    /**
     * 加载核算类型列表
     */
    public List loadEleAccountType();

    public boolean isExistsBillTypeId(String id);

}
