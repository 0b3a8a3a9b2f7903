package com.milatec.pay.centerpay.ibs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.util.WhereObject;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.util.List;
import java.util.Map;

/**
 * <p>Description: 付款流程查询接口 </p>
 */
public interface IPayQueryBusiness {
  /**
   * 功能：取得付款流程的所有模块信息。
   * @param wfCode String
   * @param locale String
   * @return List 流程模块信息（XMLData对象）
   */
  List getWFInfo(String wfCode, String locale);

  /**
   * 功能：取得流程节点信息。
   * @param wfCode String
   * @param locale String
   * @return Map 流程节点信息（XMLData对象）
   */
  Map getWFNodeInfo(String wfCode, String locale);

  /**
   * 功能：取得付款流程指定模块的信息。
   * @param moduleId String
   * @param locale String
   * @return Map
   */
  Map getWFModuleInfo(String moduleId, String locale);

  /**
   * 功能：取得付款流程状态信息。
   * @param locale String
   * @return List
   */
  List getWFState(String locale);

  /**
   * 功能：查询用户未节点数据。
   * @param key Object
   * @param user CurrentUser
   * @param where WhereObject
   * @param page FPaginationDTO
   * @return List
   */
  List loadPayVoucher(Object key, CurrentUser user, WhereObject where, FPaginationDTO page);

  /**
   * 功能：匹配用户所在节点数据条数。
   * @param key Object
   * @param user CurrentUser
   * @param where WhereObject
   * @return int
   */
  int loadPayVoucherCount(Object key, CurrentUser user, WhereObject where);

  /**
   * 功能：取得节点之名称。
   * @param paramXML XMLData
   * @return XMLData
   */
  XMLData loadNodeNameByXML(XMLData paramXML);

}
