package com.milatec.pay.interfaces.comparison.ibs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.interfaces.comparison.bean.ComparisonObj;

import java.util.List;

/**
 * 基础档案对码元素列表接口
 */

public interface IComparisonListManager {
    /**
     * 取得对码元素列表
     */
    public List loadEleList();
    
    /**
     * 根据前置取得对码表中对照列表
     */
    public List loadEleDataWithFore(String foreCode);
    
    /**
     * 根据内码取得关联的对码表
     */
    public List loadEleData(String code);

    /**
     * 保存或更新对码表
     */
    public void saveData(ComparisonObj comparisonObj, ComparisonObj tempComparisonObj);

    /**
     * 取得对照列表
     */
    public List getCache();
    
    /**
     * 删除对照表
     */
    public void deleteData(ComparisonObj obj);

    /**
     * 根据编码删除对照表
     */
    public void deleteDataWithCode(String code);

    /**
     * 根据对照表（出）转换成内部对象DTO
     */
    public Object convertOutDTOWithComparison(Object outDTO,String comparisonCode, CurrentUser currentUser);

   /**
    * 根据对照表（进）转换成对象外部DTO
    */
    public Object convertInDTOWithComparison(Object inDTO,String comparisonCode, CurrentUser currentUser);
    
    /**
     * 获取对码编码
     */
    public List getComparisonCode();
    
    /**
     * 取得全部内部系统列表
     */
    public List getSysList();

    /**
     * 根据编码取得对照表
     */
    public ComparisonObj getCacheWithCode(String code);
    
    /**
     * 根据编码检查对照表是否存在
     */
    public boolean checkCode(String code);
}
