/*
 * Serializable settings for building a payment application bill and its detail lines. It carries
 * COA ids, table and view names, POJO and DTO instances, and field-mapping lists. The three lists
 * start empty and grow through the add methods. sumFileName and orderFields hold two-element
 * Object arrays, while updateFields holds strings. The uniting settings start at -1 and null until
 * a caller sets them.
 */
package com.milatec.pay.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 此类封装环境参数
 *
 */
public class CreateBillParameter implements Serializable {

    private String billCOA;//款项申请计划单的COA_ID
    private String detailCOA;//计划项目COA_ID
    private String billTableName;//款项申请计划单的表名称
    private String detailTableName;//款项申请计划单项目的表名称
    private String billViewName;//款项申请计划单的视图名称
    private String detailViewName;//计划项目的视图名称

    private Object billPojoObject;//计划单的POJO对象实例

    private Object detailPojoObject;//计划单项目的POJO对象的实例
    private Object detailDtoObject;//计划单项目DTO映射对象实例
    private Object billDtoObject;//计划单DTO映射对象

    /**
     * Each entry is Object[]{detailField, billField} in insertion order. For example,
     * addSumFileName("amt", "sum_amt") appends {"amt", "sum_amt"}.
     */
    private List sumFileName = new ArrayList();//单据与单据明细的求和对应字段

    /**
     * setUpdateFields replaces this list outright, so later addUpdateFields calls append to the
     * caller's list. If that list is null, addUpdateFields throws NullPointerException.
     */
    private List updateFields = new ArrayList();//单据与单据明细的更新字段

    /**
     * Each entry is Object[]{order, field}. There is no setter, so entries can only be appended.
     */
    private List orderFields = new ArrayList();//单据与单据明细的顺序字段

    /**
     * Stored by reference and null until set.
     */
    private String[] specialFields;//用来控制哪些是页面可以控制的字段

    private String billIDName;//款项申请计划单的主键

    /**
     * Stays -1 until setUniteBillFlag is called.
     */
    private int uniteBillFlag = -1;

    /**
     * Set only through SetUniteBillRule, whose name starts with an upper-case S, so callers must
     * use that exact spelling.
     */
    private List uniteBillRule = null;

    public String getBillCOA() {
        return billCOA;
    }

    public int getUniteBillFlag() {
        return uniteBillFlag;
    }

    public void setUniteBillFlag(int uBillFlag) {
        uniteBillFlag = uBillFlag;
    }

    public List getUniteBillRule() {
        return uniteBillRule;
    }

    public void SetUniteBillRule(List uBillRule) {
        this.uniteBillRule = uBillRule;
    }

    public void setBillCOA(String billCOA) {
        this.billCOA = billCOA;
    }

    public String getBillTableName() {
        return billTableName;
    }

    public void setBillTableName(String billTableName) {
        this.billTableName = billTableName;
    }

    public String getDetailCOA() {
        return detailCOA;
    }

    public void setDetailCOA(String detailCOA) {
        this.detailCOA = detailCOA;
    }

    /**
     * Reads the same field as getDetailTableName; the two spellings are interchangeable.
     */
    public String getDetailTablename() {
        return detailTableName;
    }

    /**
     * Writes the same field as setDetailTableName.
     */
    public void setDetailTablename(String detailTablename) {
        this.detailTableName = detailTablename;
    }

    public Object getBillPojoObject() {
        return billPojoObject;
    }

    public void setBillPojoObject(Object pojoObject) {
        this.billPojoObject = pojoObject;
    }

    public String getBillIDName() {
        return billIDName;
    }

    public void setBillIDName(String billIDName) {
        this.billIDName = billIDName;
    }

    public String getDetailViewName() {
        return detailViewName;
    }

    public void setDetailViewName(String detailViewName) {
        this.detailViewName = detailViewName;
    }

    public String getBillViewName() {
        return billViewName;
    }

    public void setBillViewName(String billViewName) {
        this.billViewName = billViewName;
    }

    public Object getDetailPojoObject() {
        return detailPojoObject;
    }

    public void setDetailPojoObject(Object detailPojoObject) {
        this.detailPojoObject = detailPojoObject;
    }

    public String getDetailTableName() {
        return detailTableName;
    }

    public void setDetailTableName(String detailTableName) {
        this.detailTableName = detailTableName;
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller alter this object.
     */
    public List getSumFileName() {
        return this.sumFileName;
    }

    /**
     * The detail field comes first and the bill field second in the stored array.
     */
    public void addSumFileName(String deltailFieldName, String billFieldName) {
        this.sumFileName.add(new Object[]{deltailFieldName, billFieldName});
    }

    public String[] getSpecialFields() {
        return specialFields;
    }

    public void setSpecialFields(String[] specialFields) {
        this.specialFields = specialFields;
    }

    public Object getBillDtoObject() {
        return billDtoObject;
    }

    public void setBillDtoObject(Object billDtoObject) {
        this.billDtoObject = billDtoObject;
    }

    public Object getDetailDtoObject() {
        return detailDtoObject;
    }

    public void setDetailDtoObject(Object detailDtoObject) {
        this.detailDtoObject = detailDtoObject;
    }

    public List getUpdateFields() {
        return updateFields;
    }

    public void setUpdateFields(List updateFields) {
        this.updateFields = updateFields;
    }

    public void addUpdateFields(String string) {
        this.updateFields.add(string);
    }

    /**
     * The order value is stored at index 0 and the field name at index 1.
     */
    public void addOrderFields(String order, String field) {
        this.orderFields.add(new Object[]{order, field});
    }

    public List getOrderFields() {
        return this.orderFields;
    }
}
