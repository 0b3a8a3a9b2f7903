package com.milatec.pay.interfaces.clearbank.ibs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pf.util.XMLData;

import java.util.List;

/**
 * 描述：对账文件的编码转换接口
 */
public interface IClearBankInterfaceBusiness {
    /**
     * 描述：生成文件内容
     * @param fileTypeCode 文件类型代码
     * @param bean 文件内容对象
     * @return  转换后的数据格式
     */
    String getFileContent(String fileTypeCode, Object bean);

    /**
     * @param fileTypeCode 文件类型代码
     * @param receipt 回单数据
     * @return 转换后的文件内容
     */
    List getFileContentList(String fileTypeCode, List receipt);

    /**
     * @param fileTypeCode 文件类型代码
     * @param billList 缴退款数据
     * @return 转换后的文件内容
     */
    String getMultiBillContent(String fileTypeCode, List billList);

    /**
     * Builds a file name from an in/out type and a data object; unlike generateFileNameByXMLData
     * it takes no user or file type code.
     */
    String generateFileName(String inOutType,Object obj);

     /**
     * 描述：转换后的文件内容-合并文件转换(批量)
     * @param user 当前用户信息
     * @param fileTypeCode 文件类型代码
     * @param list 数据集合
     * @return 转换后的文件内容--字符串数据类型
     */
    String getMultiBillContentByXMLData(CurrentUser user, String fileTypeCode, List list);
    /**
     *  描述：生成文件名
     * @param user 当前用户信息
     * @param fileTypeCode 文件类型代码
     * @param data 修改更新发布状态时的数据对象
     * @return 文件名称
     */
    String generateFileNameByXMLData(CurrentUser user, String fileTypeCode,XMLData data);

    /**
     * 描述:重新调整更新导出日期
     * @param type 1：回单 2：回执
     * @param data  缓存数据
     * @param user 当前用户
     * @return  是否更新成功
     */
    boolean updateExportDate(int type, List data, CurrentUser user);
    /**
     * 描述：生成文件内容--根据资金账号
     * @param data 缓存数据集合
     * @param treCode 国库代码
     * @param type  1：回单 2：回执
     * @param user 当前用户对象
     * @return  转换后的文件内容
     */
    String getBillFileContent(List data, String treCode, int type, CurrentUser user);

}
