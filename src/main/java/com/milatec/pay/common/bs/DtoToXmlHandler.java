/*
 * Turns payment vouchers and related records into XML exchange documents and either uploads them
 * to a data exchange centre or returns them as encoded file beans. Each generate method looks up
 * an ExportSet by data type and can convert the DTO through a comparison list. It then builds a
 * tree of ExchangeObjectInfo, record and attribute objects from the configured bill and detail
 * fields, and serializes it through the turn2XML overloads inside a GBK root envelope. The
 * instance fields for agency, bank, division, business id and callback class are set by
 * generateXml, generateCardXml or generatePayConsignXml and then read by the header serializer.
 * The header therefore shows whatever the latest generation call on this instance wrote. File
 * names come from getBillno, and the upload methods count a file as sent only when the exchange
 * answers "ws_OK".
 */
package com.milatec.pay.common.bs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.FileBean;
import com.milatec.pay.common.bean.HeadInfo;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.interfaces.comparison.ibs.IComparisonListManager;
import com.milatec.pay.interfaces.exchange.ExchangeAttributeInfo;
import com.milatec.pay.interfaces.exchange.ExchangeHeadInfo;
import com.milatec.pay.interfaces.exchange.ExchangeObjectInfo;
import com.milatec.pay.interfaces.exchange.ExchangeReceivesInfo;
import com.milatec.pay.interfaces.exchange.ExchangeRecordInfo;
import com.milatec.pay.interfaces.interfaceset.bean.ExportSet;
import com.milatec.pay.interfaces.interfaceset.bean.FieldInfo;
import com.milatec.pay.interfaces.interfaceset.ibs.IGeneralExportSetManager;
import com.milatec.pf.gl.interfaces.IBillTypeServices;
import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.util.DateHandler;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.sessionmanager.SessionUtil;

import gov.mof.exchange.client.DataExchangeManager;
import gov.mof.exchange.client.util.ComAndEnc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

/**
 * 将业务DTO按ExportSet配置转成对应XML格式的内容
 */
public class DtoToXmlHandler {
    private String GeneCodeConfig;

    /**
     * Written into the header's agencyCode element; set from the DTO's en_code property, or from
     * balanceMap for pay consign files.
     */
    private String en_codeinfo;

    /**
     * Written into the header's payBankCode element; filled alongside en_codeinfo from pb_code.
     */
    private String pb_codeinfo;

    /**
     * Written into the header's clearBankCode element; filled from cb_code.
     */
    private String cb_codeinfo;

    /**
     * Written into the header's admDivCode element; captured after the user's region code has
     * replaced the HeadInfo value.
     */
    private String admDivCode;

    private String yearinfo;

    /**
     * Written into the header's businessId element: the DTO id in generateXml, pay_voucher_bill_id
     * of the first bill in generateCardXml, or the "id" entry for pay consign records.
     */
    private String idInfo;

    /**
     * Written into the header's callBackClassName element; copied from the ExportSet's callback
     * class before the header is serialized.
     */
    private String callBackClassName;

    /**
     * Used only when an ExportSet names a code comparison id, to replace the DTO with a converted
     * copy before its fields are read.
     */
    private IComparisonListManager comparisonListManager;

    /**
     * Source of every ExportSet, looked up by the data type code carried in HeadInfo.
     */
    private IGeneralExportSetManager manager;

    FieldInfo fieldBillInfo;

    /**
     * Used by getBillno to build a file name when the ExportSet defines a file rule.
     */
    private IBillTypeServices billTypeService;

    public IGeneralExportSetManager getManager() {
        return manager;
    }

    public void setManager(IGeneralExportSetManager manager) {
        this.manager = manager;
    }

    public IComparisonListManager getComparisonListManager() {
        return comparisonListManager;
    }

    public void setComparisonListManager(
            IComparisonListManager comparisonListManager) {
        this.comparisonListManager = comparisonListManager;
    }

    /**
     * Receives the three collaborators; the setters below can replace any of them later.
     */
    public DtoToXmlHandler(IGeneralExportSetManager manager,
                           IComparisonListManager comparisonListManager,
                           IBillTypeServices billTypeService) {
        this.manager = manager;
        this.comparisonListManager = comparisonListManager;
        this.billTypeService = billTypeService;
    }

    /**
     * Calls generateXml once per element and appends "|" after each document, so two DTOs give
     * "xml1|xml2|" and an empty list gives "". Each call writes sendApp and admDivCode back into
     * the shared info object and overwrites the header fields of this instance.
     */
    public String listDto(List list, HeadInfo info, CurrentUser user) {
        GeneCodeConfig = info.getDataType();
        String geneReturnMul = null;
        StringBuffer geneReturn = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            geneReturnMul = this.generateXml(list.get(i), info, user);
            geneReturn.append(geneReturnMul + "|");
        }
        return geneReturn.toString();
    }

    /**
     * Returns "" when no ExportSet exists for the code; otherwise delegates to
     * generateFileNameByExportSet.
     */
    public String generateFileName(String code, Object dto) {
        ExportSet config = manager.getInterfaceConfig(code);
        return generateFileNameByExportSet(config, dto);
    }

    /**
     * Any failure inside the try, including a DTO that is not an FVoucherDTO or a BaseException
     * from getBillno, is printed and turned into "", so callers get an empty name rather than an
     * exception, and that name has no ".xml" suffix.
     */
    private String generateFileNameByExportSet(ExportSet config, Object dto) {
        if (config == null) {
            return "";
        }
        String filename = "";
        try {
            FVoucherDTO fdto = (FVoucherDTO) dto;
            XMLData xml = fdto.toXMLData();
            // cid_id is put into the XMLData view before the bill number rule runs, so a file rule
            // can refer to it; it holds the first ten characters of what
            // DateHandler.getDateFromNow(0) returns.
            xml.put("cid_id", DateHandler.getDateFromNow(0).substring(0, 10));
            filename = this.getBillno(config, xml);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return filename + ".xml";
    }

    /**
     * Builds one complete exchange document for one voucher: header values first, then the
     * ExportSet, an optional comparison conversion, the bill record and, when details exist, a
     * nested detail object. A missing ExportSet raises PlatformException; a DTO that is not an
     * FVoucherDTO fails at the getDetails cast.
     */
    public String generateXml(Object dto, HeadInfo headInfo, CurrentUser user) {
        // sendApp is taken from the session parameter PAY_EXCHANGE_SENDAPP only when the caller
        // left it null or empty; the value is written back into the caller's HeadInfo, so later
        // calls with the same object keep it.
        if (headInfo.getSendApp() == null || headInfo.getSendApp().equals("")) {
            String sendapp = (String) SessionUtil.getParaMap().get("PAY_EXCHANGE_SENDAPP");
            headInfo.setSendApp(sendapp);
        }
        // A non-empty region code on the user replaces any division code the caller supplied.
        if (user.getRg_code() != null && !user.getRg_code().equals(""))
            headInfo.setAdmDivCode(user.getRg_code());
        ExchangeHeadInfo head = new ExchangeHeadInfo();
        // Version and year are set after the copy, so they override any values copied under those
        // names.
        PlatformTools.copyProperties(head, headInfo);
        head.setVersion("fonudercy2.0");
        head.setYear(user.getSetYear());
        String codeConfig = head.getDataType();
        admDivCode = head.getAdmDivCode();
        // These codes are read from the DTO before the comparison conversion below, so the header
        // carries the unconverted codes while the body carries converted ones. A reflection
        // failure is only printed, and the field keeps whatever a previous call left in it.
        try {
            en_codeinfo = BeanUtils.getProperty(dto,"en_code");
            pb_codeinfo = BeanUtils.getProperty(dto,"pb_code");
            cb_codeinfo = BeanUtils.getProperty(dto,"cb_code");
            idInfo = BeanUtils.getProperty(dto,"id");

        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (InvocationTargetException e1) {
            e1.printStackTrace();
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        }
        ExchangeReceivesInfo datai = new ExchangeReceivesInfo();

        ExchangeObjectInfo voucherBillObject = new ExchangeObjectInfo();
        ExchangeRecordInfo voucherBillRecord = new ExchangeRecordInfo();

        // Looked up only after the header fields above have been updated, so a missing config
        // still leaves this instance's fields changed.
        ExportSet set = manager.getInterfaceConfig(codeConfig);
        if (set == null) {
            throw new PlatformException("配置异常！");
        }
        callBackClassName = set.getCallBackClass();
        String comparisonId = set.getCodeComparisonId();
        // With a comparison id, dto is replaced by the converted object, and every later property
        // read uses it.
        if (comparisonId != null) {
            dto = comparisonListManager.convertOutDTOWithComparison(dto,
                    comparisonId, user);
        }
        List billConfig = set.getBillFieldList();
        List voucherConfig = set.getVoucherFieldList();
        // A null detail list selects the branch below that writes only the bill record. An empty
        // but non-null list takes the main path and produces an empty detail object element.
        List detailList = ((FVoucherDTO) dto).getDetails();
        // Header-only branch: one record built from the bill fields, with no nested object inside
        // it.
        if(detailList==null){            //无明细时只输出主单信息
            for (int i = 0; i < billConfig.size(); i++) {
                ExchangeAttributeInfo voucherBillAttribute = new ExchangeAttributeInfo();
                FieldInfo fieldinfoBill = (FieldInfo) billConfig.get(i);
                try {
                    voucherBillAttribute.setName(fieldinfoBill.getExportFieldName());
                    // The configured field name is lowercased before the bean lookup, so a field
                    // configured as "VOU_NO" is read from property "vou_no".
                    String dtoname = BeanUtils.getProperty(dto, fieldinfoBill.getFieldName().toLowerCase());
                    // Only fields typed "DATE" pass through formatDate; all other values are
                    // written as BeanUtils returns them.
                    if (fieldinfoBill.getDataType().equals("DATE")) {
                        dtoname = formatDate(dtoname, fieldinfoBill);
                    }
                    // Null or empty values fall back to the field's configured default value.
                    if (dtoname != null && !dtoname.equals("")) {
                        voucherBillAttribute.setValue(dtoname);
                    } else {      //设置为默认值
                        voucherBillAttribute.setValue(fieldinfoBill.getDefaultValue());
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    // A property the DTO lacks still produces an attribute, carrying the export
                    // name and default value.
                    voucherBillAttribute.setName(fieldinfoBill.getExportFieldName());
                    voucherBillAttribute.setValue(fieldinfoBill.getDefaultValue());
                }
                // The attribute is added even after the other two reflection errors. Its name was
                // set before the lookup, so it serializes with empty content.
                voucherBillRecord.addAttribute(voucherBillAttribute);
            }
            voucherBillObject.add(voucherBillRecord);
            voucherBillObject.setName(set.getPrimaryTableName());
            voucherBillObject.setDescription(set.getPrimaryTableName());
            head.add(datai);
            String sreHead = turn2XML(head);
            String strData = turn2XML(voucherBillObject);
            StringBuffer buffer = new StringBuffer();
            // The declaration names GBK, which is why every caller that turns this string into
            // bytes encodes it as GBK.
            buffer.append("<?xml version=\"1.0\" encoding=\"GBK\"?> <root>").append(sreHead).append(
                    "<body>").append(strData).append("</body></root>");
            return buffer.toString();
        }
        // Main path: one bill record, then one nested detail object holding a record per detail
        // DTO.
        for (int i = 0; i < billConfig.size(); i++) {
            ExchangeAttributeInfo voucherBillAttribute = new ExchangeAttributeInfo();
            FieldInfo fieldinfoBill = (FieldInfo) billConfig.get(i);
            try {
                String dtoname = BeanUtils.getProperty(dto, fieldinfoBill.getFieldName().toLowerCase());
                if (fieldinfoBill.getDataType().equals("DATE")) {
                    dtoname = formatDate(dtoname, fieldinfoBill);
                }
                // Here the name is set only after a successful lookup. After an
                // IllegalAccessException or InvocationTargetException the attribute has no name,
                // and turn2XML drops it from the output.
                voucherBillAttribute.setName(fieldinfoBill.getExportFieldName());
                if (dtoname != null && !dtoname.equals("")) {
                    voucherBillAttribute.setValue(dtoname);
                } else {      //设置为默认值
                    voucherBillAttribute.setValue(fieldinfoBill.getDefaultValue());
                }
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
                // The missing-property case still emits the field, with its default value.
                voucherBillAttribute.setName(fieldinfoBill.getExportFieldName());
                voucherBillAttribute.setValue(fieldinfoBill.getDefaultValue());
            }

            voucherBillRecord.addAttribute(voucherBillAttribute);
        }
        voucherBillObject.add(voucherBillRecord);
        voucherBillObject.setName(set.getPrimaryTableName());
        voucherBillObject.setDescription(set.getPrimaryTableName());
        // A single detail object is shared by all detail rows and is attached to the bill record
        // before it is filled. It is referenced rather than serialized here, so rows added later
        // still appear in the output.
        ExchangeObjectInfo voucherObject = new ExchangeObjectInfo();
        voucherBillRecord.addObject(voucherObject);
        for (int i = 0; i < detailList.size(); i++) {
            Object detailDto = detailList.get(i);
            ExchangeRecordInfo voucherRecord = new ExchangeRecordInfo();
            for (int j = 0; j < voucherConfig.size(); j++) {
                ExchangeAttributeInfo voucherAttribute = new ExchangeAttributeInfo();
                FieldInfo fieldinfoBillDetails = (FieldInfo) voucherConfig.get(j);
                try {
                    voucherAttribute.setName(fieldinfoBillDetails.getExportFieldName());
                    // Detail properties are read from each detail DTO with the same lowercasing,
                    // DATE formatting and default rules as the bill fields.
                    String dtoDetailname = BeanUtils.getProperty(detailDto, fieldinfoBillDetails.getFieldName().toLowerCase());
                    if (fieldinfoBillDetails.getDataType().equals("DATE")) {
                        dtoDetailname = formatDate(dtoDetailname, fieldinfoBillDetails);
                    }
                    if (dtoDetailname != null && !dtoDetailname.equals("")) {
                        voucherAttribute.setValue(dtoDetailname);
                    } else {      //设置为默认值
                        voucherAttribute.setValue(fieldinfoBillDetails.getDefaultValue());
                    }
                } catch (IllegalAccessException e) {
                } catch (InvocationTargetException e) {
                } catch (NoSuchMethodException e) {
                    // A detail property that the bean lacks still yields an attribute with its
                    // default value.
                    voucherAttribute.setValue(fieldinfoBillDetails.getDefaultValue());
                    voucherAttribute.setName(fieldinfoBillDetails.getExportFieldName());
                }
                voucherRecord.addAttribute(voucherAttribute);
            }
            voucherObject.add(voucherRecord);
        }
        // The name is set after the loop, which is enough because serialization happens later. If
        // the detail table name is null, turn2XML(ExchangeObjectInfo) writes nothing for this
        // object, and all detail rows disappear.
        voucherObject.setName(set.getDetailTableName());
        voucherObject.setDescription(set.getDetailTableName());
        head.add(datai);
        String sreHead = this.turn2XML(head);
        String strData = turn2XML(voucherBillObject);
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"GBK\"?> <root>").append(sreHead).append(
                "<body>").append(strData).append("</body></root>");
        return buffer.toString();
    }

    /**
     * Writes the header elements in a fixed order, with the description both as an attribute and
     * as an element. agencyCode, admDivCode, the bank codes, businessId and callBackClassName come
     * from instance fields, not from info, so this must run after a generate method has set them.
     * A null info gives an empty string.
     */
    public String turn2XML(ExchangeHeadInfo info) {
        StringBuffer lsbXML = new StringBuffer();
        if (info != null) {
            lsbXML.append("<header description=\"").append(replaceChar(info.getDescription())).append(
                    "\">");
            lsbXML.append("<version>").append(replaceChar(info.getVersion())).append("</version>");
            lsbXML.append("<compressCode>").append(replaceChar(info.getCompressCode())).append("</compressCode>");
            lsbXML.append("<encrptCode>").append(replaceChar(info.getEncrptCode())).append("</encrptCode>");
            lsbXML.append("<name>").append(replaceChar(info.getName())).append("</name>");
            lsbXML.append("<description>").append(replaceChar(info.getDescription())).append(
                    "</description>");
            lsbXML.append("<exchangeId>").append(replaceChar(info.getExchangeId())).append(
                    "</exchangeId>");
            lsbXML.append("<responseFlag>").append(replaceChar(info.getResponseFlag())).append(
                    "</responseFlag>");
            lsbXML.append("<sendTime>").append(replaceChar(info.getStrSendTime())).append(
                    "</sendTime>");
            lsbXML.append("<year>").append(replaceChar(info.getStrYear())).append(
                    "</year>");
            lsbXML.append("<sendApp>").append(replaceChar(info.getSendApp())).append("</sendApp>");
            lsbXML.append("<sender>").append(replaceChar(info.getSender())).append("</sender>");
            // The receivers block is serialized from a new ExchangeReceivesInfo, not from any
            // receivers added to the header object.
            ExchangeReceivesInfo data = new ExchangeReceivesInfo();
            lsbXML.append(this.turn2XML(data));
            lsbXML.append("<dataType>").append(replaceChar(info.getDataType())).append("</dataType>");
            // Every value goes through replaceChar, so a null field becomes an empty element
            // rather than the text "null".
            lsbXML.append("<agencyCode>").append(replaceChar(en_codeinfo)).append("</agencyCode>");
            lsbXML.append("<admDivCode>").append(replaceChar(admDivCode)).append("</admDivCode>");
            lsbXML.append("<payBankCode>").append(replaceChar(pb_codeinfo)).append("</payBankCode>");
            lsbXML.append("<clearBankCode>").append(replaceChar(cb_codeinfo)).append(
                    "</clearBankCode>");
            lsbXML.append("<businessId>").append(replaceChar(idInfo)).append("</businessId>");
            lsbXML.append("<callBackClassName>").append(replaceChar(callBackClassName)).append("</callBackClassName>");
            lsbXML.append("</header>");
        }
        return lsbXML.toString();
    }

    /**
     * Writes an outer receivers element that holds a receiver element and an inner receivers
     * element; null values become empty elements.
     */
    public String turn2XML(ExchangeReceivesInfo info) {
        StringBuffer lsbXML = new StringBuffer();
        lsbXML.append("<receivers>");
        lsbXML.append("<receiver>").append(replaceChar(info.getReceiver())).append("</receiver>");
        lsbXML.append("<receivers>").append(replaceChar(info.getReceivers())).append("</receivers>");
        lsbXML.append("</receivers>");
        return lsbXML.toString();
    }

    /**
     * An object without a name yields an empty string, and its records are left out with it.
     * Otherwise it writes each record in iterator order inside an object element that carries the
     * name and description attributes.
     */
    public String turn2XML(ExchangeObjectInfo info) {
        StringBuffer lsbXML = new StringBuffer();

        if (info.getName() != null) {
            lsbXML.append("<object name=\"").append(replaceChar(info.getName())).append(
                    "\" description=\"").append(replaceChar(info.getDescription())).append("\">");
            Iterator it = info.iteratorExchangeRecordInfo();
            while (it.hasNext()) {
                ExchangeRecordInfo record = (ExchangeRecordInfo) it.next();
                lsbXML.append(this.turn2XML(record));
            }

            lsbXML.append("</object>");
        }

        return lsbXML.toString();
    }

    /**
     * Attributes are written before nested objects, so in a bill record the detail object follows
     * all the bill's own attributes.
     */
    public String turn2XML(ExchangeRecordInfo info) {
        StringBuffer lsbXML = new StringBuffer();
        lsbXML.append("<record>");
        Iterator it = info.iteratorExchangeAttributeInfo();
        while (it.hasNext()) {
            ExchangeAttributeInfo attribute = (ExchangeAttributeInfo) it
                    .next();
            lsbXML.append(this.turn2XML(attribute));
        }

        it = info.iteratorExchangeObjectInfo();
        while (it.hasNext()) {
            ExchangeObjectInfo object = (ExchangeObjectInfo) it.next();
            lsbXML.append(this.turn2XML(object));
        }
        lsbXML.append("</record>");
        return lsbXML.toString();
    }

    /**
     * Attributes with a null or empty name produce nothing. The fieldtype value is appended as it
     * is, while the name, description and value pass through replaceChar.
     */
    public String turn2XML(ExchangeAttributeInfo info) {
        StringBuffer lsbXML = new StringBuffer();
        if (info.getName() != null && !info.getName().equals("")) {
            lsbXML.append("<attribute name=\"").append(replaceChar(info.getName())).append("\" fieldtype=\"").
                    append(info.getType()).append("\" description=\"").append(
                    replaceChar(info.getDescription())).append("\">");
            lsbXML.append(replaceChar(info.getValue()));
            lsbXML.append("</attribute>");
            return lsbXML.toString();
        }
        return "";
    }

    /**
     * null gives "", an empty string is returned unchanged, and any other text is escaped by
     * replace.
     */
    public String replaceChar(String param) {
        if (param == null) {
            return "";
        }

        if (param != null && param.length() > 0) {
            param = replace(param);
        }

        return param;
    }

    // 转义 <、>、& 三个XML特殊字符
    public String replace(String allstr) {
        // Copies the text one character at a time, expanding the three special characters, so "a<b
        // & c" becomes "a&lt;b &amp; c". Callers pass through replaceChar first, which keeps null
        // out of this method.
        StringBuffer returnString = new StringBuffer(allstr.length());
        char ch = ' ';
        for (int i = 0; i < allstr.length(); i++) {
            ch = allstr.charAt(i);
            if (ch == '<') {
                returnString = returnString.append("&lt;");
            } else if (ch == '>') {
                returnString = returnString.append("&gt;");
            } else if (ch == '&') {
                returnString = returnString.append("&amp;");
            } else {
                returnString = returnString.append(ch);
            }
        }
        return returnString.toString();
    }

    /**
     * Rewrites a DATE field from the "yyyy-MM-dd HH:mm:ss" text form into the field's configured
     * pattern; for example, a pattern of "yyyyMMdd" drops the separators and the time.
     */
    private String formatDate(String date, FieldInfo fieldInfo) {
        String format = fieldInfo.getDataFormat();
        // Without a pattern or a value there is nothing to convert, so the input is returned as it
        // is.
        if (format == null || format.equals("") || date == null || date.equals("")) {
            return date;
        }
        // Both formatters are created per call and never shared, and the source pattern is fixed
        // regardless of the field.
        SimpleDateFormat ori = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dest = new SimpleDateFormat(format);
        try {
            Date d = ori.parse(date);
            return dest.format(d);
        } catch (ParseException e) {
            // Text that does not match the source pattern, such as a value without the time part,
            // is returned unchanged.
            e.printStackTrace();
            return date;
        }

    }

    /**
     * Generates, names and uploads one file per FVoucherDTO. Any failed upload ends the loop with
     * a BaseException, so a normal return means every file was sent, and an empty list ends in
     * PlatformException.
     */
    public String uploadFiles(List list, HeadInfo info, CurrentUser user) {
        ExportSet config = manager.getInterfaceConfig(info.getDataType());
        String result = "";
        int total = list.size();
        int success = 0;
        // The exchange manager is checked before any XML is built, so a missing exchange
        // configuration fails without side effects on the DTOs.
        DataExchangeManager dataExchangeManager = PlatformTools.getDataExchangeManager();
        if (dataExchangeManager == null) {
            throw new BaseException("交换中心的ip和端口配置错误，请找管理员正确配置");
        }
        for (int i = 0; i < list.size(); i++) {
            FVoucherDTO voucherDto = (FVoucherDTO) list.get(i);
            // generateXml runs outside the try, so its PlatformException for a missing config
            // reaches the caller without being wrapped.
            String fileContent = this.generateXml(voucherDto, info, user);

            try {
                XMLData data = voucherDto.toXMLData();
                // A null config or a failing bill rule makes getBillno throw "获取单号失败！", which the
                // catch below wraps again.
                String filename = this.getBillno(config, data) + ".xml";

                // The bytes are in GBK, the encoding the document declares.
                InputStream inputStream = new ByteArrayInputStream(fileContent.getBytes(Charset.forName("GBK")));

            // Exchange credentials are read from the session parameters for each file.
            String exchangeuser = (String) SessionUtil.getParaMap().get("PAY_EXCHANGE_USER");
            String password = (String) SessionUtil.getParaMap().get("PAY_EXCHANGE_PASSWORD");;
            int year = user.getSetYear();

                result = dataExchangeManager.uploadFile(exchangeuser, password, filename,
                        inputStream, false, year);
                // Only the exact reply "ws_OK" counts as success; any other reply is thrown, and
                // the catch below wraps it.
                if (result.equals("ws_OK")) {
                    success++;
                } else {
                    throw new BaseException("交换中心异常，发送失败" + result + result);
                }
            } catch (Exception e) {
                throw new BaseException("交换中心异常，请找管理员正确配置" + e.getMessage() + e.getMessage());
            }
        }
        // Reached with success equal to total whenever the list is not empty, because every
        // failure throws inside the loop.
        if (success == 0) {
            throw new PlatformException("上传失败");
        }
        return "共上传" + total + "个文件,成功" + success + "个";
    }

    /**
     * 每组卡结算单合成一个xml文件上传。
     */
    public String uploadCardFiles(Map cardBillMap, HeadInfo info, CurrentUser user) {
        // Uploads one combined file per map entry. The key is used only to fetch its list of
        // FVoucherDTOs, and the files follow the key set's iteration order.
        ExportSet config = manager.getInterfaceConfig(info.getDataType());
        // Credentials and the year are read once for the whole batch, unlike uploadFiles.
        String exchangeuser = (String) SessionUtil.getParaMap().get("PAY_EXCHANGE_USER");
        String password = (String) SessionUtil.getParaMap().get("PAY_EXCHANGE_PASSWORD");;
        int year = user.getSetYear();
        String result = "";
        int total = cardBillMap.size();
        int success = 0;
        DataExchangeManager dataExchangeManager = PlatformTools.getDataExchangeManager();
        if (dataExchangeManager == null ) {
            throw new BaseException("交换中心的ip和端口配置错误，请找管理员正确配置");
        }
//      遍历卡结算单MAP
        Iterator iter = cardBillMap.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next().toString();
            List listFVoucherDTO = (List) cardBillMap.get(key);
            try {
                // Each group gets a new HeadInfo carrying only the data type, so values the caller
                // set on info, such as sendApp, are not used; generateCardXml refills sendApp from
                // the session.
                HeadInfo nfo = new HeadInfo();
                nfo.setDataType(info.getDataType().toString());
                String fileContent = this.generateCardXml(listFVoucherDTO, nfo, user);
                InputStream inputstream = new ByteArrayInputStream(fileContent.getBytes(Charset.forName("GBK")));
                // The file name comes from the group's first bill, so an empty group fails here
                // with an index error, which becomes a BaseException.
                FVoucherDTO fVoucherDTO = (FVoucherDTO) listFVoucherDTO.get(0);
                XMLData data = fVoucherDTO.toXMLData();
                String filename = this.getBillno(config, data) + ".xml";
                result = dataExchangeManager.uploadFile(exchangeuser, password, filename,
                        inputstream, false, year);
                if (result.equals("ws_OK")) {
                    success++;
                } else {
                    throw new BaseException("交换中心异常，发送失败" + result + result);
                }
            } catch (Exception e) {
                // Every failure, including a non-"ws_OK" reply, stops the whole batch; groups
                // uploaded before it stay uploaded.
                throw new BaseException("交换中心异常，请找管理员正确配置" + e.getMessage());
            }
        }
        if (success == 0) {
            throw new PlatformException("上传失败");
        }
        return "共上传" + total + "个文件,成功" + success + "个";
    }

    /**
     * Builds a FileBean for each FVoucherDTO, holding the XML after ComAndEnc processing and its
     * generated name, in list order.
     */
    public List generateFile(List list, HeadInfo info, CurrentUser user) {
        List fileList = new ArrayList();
        InputStream ins = null;
        ExportSet config = manager.getInterfaceConfig(info.getDataType());
        ByteArrayOutputStream fout;
        for (int i = 0; i < list.size(); i++) {
            FileBean fileBean = new FileBean();
            FVoucherDTO voucherDto = (FVoucherDTO) list.get(i);
            String fileContent = "";
            try {
                fileContent = this.generateXml(voucherDto, info, user);
                InputStream inputstream = new ByteArrayInputStream(fileContent.getBytes(Charset.forName("GBK")));
                ins = null;
                // The GBK bytes are passed through ComAndEnc.comAndEnc, and the stream it returns
                // is drained below.
                ins = ComAndEnc.comAndEnc(inputstream, "002", "002");
                fout = new ByteArrayOutputStream();
                byte[] b = new byte[1024];
                int length = 0;
                // Reads in 1024-byte chunks until read returns -1, gathering the whole processed
                // stream in memory.
                while ((length = ins.read(b)) != -1) {
                    fout.write(b, 0, length);
                }
                // The processed bytes become a String in the platform default charset, so the
                // stored content depends on that setting.
                fileContent = new String(fout.toByteArray());
                fout.close();
                fileBean.setFilecontent(fileContent);
                String filename = this.getBillno(config, voucherDto.toXMLData());
                filename = filename + ".xml";
                fileBean.setFilename(filename);

            } catch (Exception e) {
                e.printStackTrace();
                // The first failure returns null for the whole call, and beans already built for
                // earlier DTOs are discarded.
                return null;
            }
            fileList.add(fileBean);
        }
        return fileList;
    }

    /**
     * 每组卡结算单合成一个xml文件。
     */
    public List generateCardFile(Map cardBillMap, HeadInfo info, CurrentUser user) {
        // Same pipeline as generateFile, but each map entry becomes one file built by
        // generateCardXml and named after the group's first bill.
        ExportSet config = manager.getInterfaceConfig(info.getDataType());
        List fileBeanList = new ArrayList();
//      遍历卡结算单MAP
        Iterator iter = cardBillMap.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next().toString();
            List listFVoucherDTO = (List) cardBillMap.get(key);
            //每个文件对象
            FileBean fileBean = new FileBean();
            // A fresh HeadInfo per group carries only the data type, as in uploadCardFiles.
            try {
                HeadInfo nfo = new HeadInfo();
                nfo.setDataType(info.getDataType().toString());
                String fileContent = this.generateCardXml(listFVoucherDTO, nfo, user);
                InputStream inputstream = new ByteArrayInputStream(fileContent.getBytes(Charset.forName("GBK")));
                InputStream ins = null;
                ins = ComAndEnc.comAndEnc(inputstream, "002", "002");
                ByteArrayOutputStream fout = new ByteArrayOutputStream();
                byte[] b = new byte[1024];
                int length = 0;
                while ((length = ins.read(b)) != -1) {
                    fout.write(b, 0, length);
                }
                fileContent = new String(fout.toByteArray());
                fout.close();
                fileBean.setFilecontent(fileContent);
                // An empty group fails here, and the catch then returns null for the whole call.
                FVoucherDTO fVoucherDTO = (FVoucherDTO) listFVoucherDTO.get(0);
                XMLData data = fVoucherDTO.toXMLData();
                String filename = this.getBillno(config, data) + ".xml";
                fileBean.setFilename(filename);
                fileBeanList.add(fileBean);
            } catch (Exception e) {
                e.printStackTrace();
                // Returning null ends the iteration, so groups after a failing one are not
                // processed either.
                return null;
            }
        }
        return fileBeanList;
    }

    /**
     * All DTOs in the list become records of one primary object, and each record has its own
     * nested detail object. The header codes, including cb_code, come only from the first DTO
     * (q == 0).
     */
    public String generateCardXml(List listFVoucherDTO, HeadInfo headInfo, CurrentUser user) {
        // The primary object is created once and receives one record per bill, so all bills share
        // a single body object.
        StringBuffer buffer = new StringBuffer();
        ExchangeObjectInfo voucherBillObject = new ExchangeObjectInfo();
//      生成xml
        if (headInfo.getSendApp() == null || headInfo.getSendApp().equals("")) {
            // sendApp and the division code are filled exactly as in generateXml, and the caller's
            // HeadInfo is updated the same way.
            String sendapp = (String) SessionUtil.getParaMap().get("PAY_EXCHANGE_SENDAPP");
            headInfo.setSendApp(sendapp);
        }
        if (user.getRg_code() != null && !user.getRg_code().equals(""))
            headInfo.setAdmDivCode(user.getRg_code());
        ExchangeHeadInfo head = new ExchangeHeadInfo();
        PlatformTools.copyProperties(head, headInfo);
        head.setVersion("fonudercy2.0");
        head.setYear(user.getSetYear());
        String codeConfig = head.getDataType();
        // A missing config raises PlatformException before any bill is read.
        ExportSet set = manager.getInterfaceConfig(codeConfig);
        if (set == null) {
            throw new PlatformException("配置异常！");
        }
        callBackClassName = set.getCallBackClass();
        // The comparison id is read once here and applied to each bill inside the loop.
        String comparisonId = set.getCodeComparisonId();

        List billConfig = set.getBillFieldList();
        List voucherConfig = set.getVoucherFieldList();
        // The primary object's name is set before the loop, so the body object is written even
        // when the list is empty.
        voucherBillObject.setName(set.getPrimaryTableName());
        voucherBillObject.setDescription(set.getPrimaryTableName());
        admDivCode = head.getAdmDivCode();
        //循环所有卡结算单
        for (int q = 0; q < listFVoucherDTO.size(); q++) {
            FVoucherDTO dto = (FVoucherDTO) listFVoucherDTO.get(q);
            ExchangeRecordInfo voucherBillRecord = new ExchangeRecordInfo();
            // Each bill is converted on its own, and the result is cast back to FVoucherDTO for
            // getDetails.
            if (comparisonId != null) {
                dto = (FVoucherDTO) comparisonListManager.convertOutDTOWithComparison(dto,
                        comparisonId, user);
            }
            // A null detail list adds no detail rows for that bill.
            List detailList = dto.getDetails();
            // Unlike generateXml, the header codes are read after the comparison conversion, and
            // businessId comes from pay_voucher_bill_id instead of id. Only the first bill
            // supplies them; with an empty list the fields keep their previous values.
            if (q == 0) {
                try {
                    en_codeinfo = BeanUtils.getProperty(dto, "en_code");
                    pb_codeinfo = BeanUtils.getProperty(dto, "pb_code");
                    idInfo = BeanUtils.getProperty(dto, "pay_voucher_bill_id");
                    cb_codeinfo = BeanUtils.getProperty(dto, "cb_code");
                } catch (IllegalAccessException e1) {
                    e1.printStackTrace();
                } catch (InvocationTargetException e1) {
                    e1.printStackTrace();
                } catch (NoSuchMethodException e1) {
                    e1.printStackTrace();
                }
            }
            // Bill fields follow the same rules as generateXml: lowercased lookup, DATE
            // formatting, default values for empty or missing properties, and no name after other
            // reflection errors.
            for (int i = 0; i < billConfig.size(); i++) {
                ExchangeAttributeInfo voucherBillAttribute = new ExchangeAttributeInfo();
                FieldInfo fieldinfoBill = (FieldInfo) billConfig.get(i);
                try {
                    String dtoname = BeanUtils.getProperty(dto, fieldinfoBill.getFieldName().toLowerCase());
                    if (fieldinfoBill.getDataType().equals("DATE")) {
                        dtoname = formatDate(dtoname, fieldinfoBill);
                    }
                    voucherBillAttribute.setName(fieldinfoBill.getExportFieldName());
                    if (dtoname != null && !dtoname.equals("")) {
                        voucherBillAttribute.setValue(dtoname);
                    } else {      //设置为默认值
                        voucherBillAttribute.setValue(fieldinfoBill.getDefaultValue());
                    }
                } catch (IllegalAccessException e) {
                } catch (InvocationTargetException e) {
                } catch (NoSuchMethodException e) {
                    voucherBillAttribute.setName(fieldinfoBill.getExportFieldName());
                    voucherBillAttribute.setValue(fieldinfoBill.getDefaultValue());
                }
                voucherBillRecord.addAttribute(voucherBillAttribute);
            }
            voucherBillObject.add(voucherBillRecord);
            // Each bill gets its own detail object, attached before it is filled. Because it is
            // named below even when details are null, a bill without details still writes an empty
            // detail object element.
            ExchangeObjectInfo voucherObject = new ExchangeObjectInfo();
            voucherBillRecord.addObject(voucherObject);
            // The null check sits in the loop condition, so a null detail list just skips the
            // loop.
            for (int i = 0; detailList != null && i < detailList.size(); i++) {
                Object detailDto = detailList.get(i);
                ExchangeRecordInfo voucherRecord = new ExchangeRecordInfo();
                for (int j = 0; j < voucherConfig.size(); j++) {
                    ExchangeAttributeInfo voucherAttribute = new ExchangeAttributeInfo();
                    FieldInfo fieldinfoBillDetails = (FieldInfo) voucherConfig.get(j);
                    try {
                        voucherAttribute.setName(fieldinfoBillDetails.getExportFieldName());
                        String dtoDetailname = BeanUtils.getProperty(detailDto, fieldinfoBillDetails.getFieldName().toLowerCase());
                        if (fieldinfoBillDetails.getDataType().equals("DATE")) {
                            dtoDetailname = formatDate(dtoDetailname, fieldinfoBillDetails);
                        }
                        if (dtoDetailname != null && !dtoDetailname.equals("")) {
                            voucherAttribute.setValue(dtoDetailname);
                        } else {      //设置为默认值
                            voucherAttribute.setValue(fieldinfoBillDetails.getDefaultValue());
                        }
                    } catch (IllegalAccessException e) {
                    } catch (InvocationTargetException e) {
                    } catch (NoSuchMethodException e) {
                        voucherAttribute.setValue(fieldinfoBillDetails.getDefaultValue());
                        voucherAttribute.setName(fieldinfoBillDetails.getExportFieldName());
                    }
                    voucherRecord.addAttribute(voucherAttribute);
                }
                voucherObject.add(voucherRecord);
            }
            // The detail table name is applied per bill; if it is null, that bill's detail rows
            // are not written.
            voucherObject.setName(set.getDetailTableName());
            voucherObject.setDescription(set.getDetailTableName());
        }
        // The header is built only after the loop has set the first bill's codes, since
        // turn2XML(ExchangeHeadInfo) reads them from the instance fields.
        ExchangeReceivesInfo datai = new ExchangeReceivesInfo();
        head.add(datai);
        String sreHead = this.turn2XML(head);
        String strData = this.turn2XML(voucherBillObject);
        buffer.append("<?xml version=\"1.0\" encoding=\"GBK\"?> <root>").append(sreHead).append(
                "<body>").append(strData).append("</body></root>");
        return buffer.toString();
    }

    /**
     * 上传支付申请单
     */
    public String uploadPayConsignFiles(List list, HeadInfo head, CurrentUser user, Map balanceMap) {
        // The config is checked up front because generatePayConsignXml never looks one up; it is
        // also needed for the callback class and the file name.
        ExportSet config = manager.getInterfaceConfig(head.getDataType());
        if (config == null) {
            throw new PlatformException("配置异常！");
        }
        // Set here because generatePayConsignXml does not set it, and the header serializer reads
        // it.
        callBackClassName = config.getCallBackClass();
        String result = "";
        int total = list.size();
        int success = 0;
        // Checked after the config lookup, so a missing config is reported before a missing
        // exchange manager.
        DataExchangeManager dataExchangeManager = PlatformTools.getDataExchangeManager();
        if (dataExchangeManager == null)
            throw new BaseException("交换中心的ip和端口配置错误，请找管理员正确配置");
        // Each element must be an XMLData. balanceMap is shared by every element, so all files
        // carry the same agency and bank codes.
        for (int i = 0; i < list.size(); i++) {
            XMLData xml = (XMLData) list.get(i);
            // Generated outside the try, so a failure here reaches the caller unwrapped.
            String fileContent = this.generatePayConsignXml(xml, head, user, balanceMap);
            try {
                String filename = this.getBillno(config, xml) + ".xml";
                InputStream inputStream = new ByteArrayInputStream(fileContent.getBytes(Charset.forName("GBK")));

                String exchangeuser = (String) SessionUtil.getParaMap().get("PAY_EXCHANGE_USER");
                String password = (String) SessionUtil.getParaMap().get("PAY_EXCHANGE_PASSWORD");;
                int year = user.getSetYear();

                result = dataExchangeManager.uploadFile(exchangeuser, password, filename,
                        inputStream, false, year);
                // As in uploadFiles, any reply other than "ws_OK" aborts the batch, so a normal
                // return means every record was sent.
                if (result.equals("ws_OK")) {
                    success++;
                } else {
                    throw new BaseException("交换中心异常，发送失败" + result);
                }
            } catch (Exception e) {
                throw new BaseException("交换中心异常，请找管理员正确配置" + e.getMessage());
            }
        }
        if (success == 0) {
            throw new PlatformException("上传失败");
        }
        return "共上传" + total + "个文件,成功" + success + "个";

    }

    /**
     * 生成支付申请单xml
     */
    private String generatePayConsignXml(XMLData xml, HeadInfo head, CurrentUser user,
                                         Map balanceMap) {
        //生成xml
        if (head.getSendApp() == null || head.getSendApp().equals("")) {
            // The same sendApp and region code defaulting as in generateXml is applied, and it is
            // written back into the caller's HeadInfo.
            String sendapp = (String) SessionUtil.getParaMap().get("PAY_EXCHANGE_SENDAPP");
            head.setSendApp(sendapp);
        }
        if (user.getRg_code() != null && !user.getRg_code().equals(""))
            head.setAdmDivCode(user.getRg_code());
        ExchangeHeadInfo exhead = new ExchangeHeadInfo();
        PlatformTools.copyProperties(exhead, head);
        exhead.setVersion("fonudercy2.0");
        exhead.setYear(user.getSetYear());
        // Read from head after the region override, so it matches the value copied into exhead.
        admDivCode = head.getAdmDivCode();
        // The codes come from balanceMap instead of a DTO; a value that is not a String makes
        // these casts throw.
        en_codeinfo = (String) balanceMap.get("en_code");
        pb_codeinfo = (String) balanceMap.get("pb_code");
        cb_codeinfo = (String) balanceMap.get("cb_code");
        // businessId is the record's own "id" entry.
        idInfo = (String) xml.get("id");
        ExchangeReceivesInfo datai = new ExchangeReceivesInfo();
        exhead.add(datai);
        String sreHead = this.turn2XML(exhead);
        // The body comes from the fixed-layout turn2XML(XMLData), not from the ExportSet field
        // lists.
        String strData = this.turn2XML(xml);
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"GBK\"?> <root>").append(sreHead).append(
                "<body>").append(strData).append("</body></root>");
        return buffer.toString();
    }

    /**
     * 生成支付申请单body信息
     */
    public String turn2XML(XMLData xml) {
        // Writes a fixed pay_consign_setting object with one record of five attributes, whatever
        // the ExportSet says.
        StringBuffer xmlStr = new StringBuffer();
        xmlStr
                .append("<object name=\"pay_consign_setting\"  description=\"支付申请表\"> <record> <attribute name=\"id\"  fieldType=\"0\" description=\"主键\">");
        // Values are appended directly, not through replaceChar, so a missing key is written as
        // the text "null".
        xmlStr.append(xml.get("id"));
        xmlStr.append("</attribute>");
        xmlStr
                .append("<attribute name=\"plan_id\"  fieldType=\"0\" description=\"计划额度主键\">");
        xmlStr.append(xml.get("plan_id"));
        xmlStr.append("</attribute>");
        xmlStr
                .append("<attribute name=\"update_time\"  fieldType=\"0\" description=\"设置时间\">");
        xmlStr.append(xml.get("update_time"));
        xmlStr.append("</attribute>");
        xmlStr
                .append("<attribute name=\"set_year\"  fieldType=\"0\" description=\"年度\">");
        xmlStr.append(xml.get("set_year"));
        xmlStr.append("</attribute>");
        xmlStr
                .append("<attribute name=\"en_disp_code\"  fieldType=\"0\" description=\"单位代码\">");
        xmlStr.append(xml.get("en_disp_code"));
        // The same record and object closing tags follow the last attribute, so the body holds
        // exactly one record.
        xmlStr.append("</attribute> </record> </object>");
        return xmlStr.toString();
    }

    /**
     * 凭证及薪津类xml
     */
    private List generateVoucherOrSalaryXML(HeadInfo info, ExportSet config, CurrentUser user,
                                            List list) {
        // Builds the files without sending them: each entry is a HashMap with "fileName" and a GBK
        // "inputStream", in list order, which uploadVouSalary later reads.
        int total = list.size();
        List voucherList = new ArrayList();
        String vouFileCon = "";
        String vouFileName = "";
        for (int i = 0; i < total; i++) {
            FVoucherDTO vouDto = (FVoucherDTO) list.get(i);
            // generateXml runs outside the try, so a missing config surfaces as its own
            // PlatformException.
            vouFileCon = this.generateXml(vouDto, info, user);
            XMLData voudata = vouDto.toXMLData();
            try {
                // Only naming and encoding failures are wrapped in the BaseException below.
                vouFileName = this.getBillno(config, voudata) + ".xml";
                InputStream inputStream = new ByteArrayInputStream(vouFileCon.getBytes(Charset.forName("GBK")));
                Map voucherMap = new HashMap();
                voucherMap.put("fileName", vouFileName);
                voucherMap.put("inputStream", inputStream);
                voucherList.add(voucherMap);
            } catch (Exception e) {
                throw new BaseException("交换中心异常，请找管理员正确配置" + e.getMessage());
            }
        }
        return voucherList;
    }

    /**
     * 上传凭证及薪津类接口文件
     */
    public String uploadVoucherAndSalary(List list, Map typeMap, CurrentUser user) {
        // Every file, for both the vouchers and the salary details, is generated before the first
        // upload, so a generation error sends nothing.
        int billSize = list.size();
        // total starts at the voucher count and grows by the detail count of each salary voucher;
        // three vouchers, one of them salary with four details, give seven.
        int total = billSize;
        int success = 0;
        List tempList = new ArrayList();
        String vouPF = "";
        DataExchangeManager dataExchangeManager = PlatformTools.getDataExchangeManager();
        if (dataExchangeManager == null) {
            throw new BaseException("交换中心的ip和端口配置错误，请找管理员正确配置");
        }
        //生成凭证xml
        HeadInfo vouInfo = new HeadInfo();
        // The voucher files use a HeadInfo carrying only the "vouType" data type from typeMap.
        vouInfo.setDataType((String) typeMap.get("vouType"));
        ExportSet config = manager.getInterfaceConfig(vouInfo.getDataType());
        List voucherList = this.generateVoucherOrSalaryXML(vouInfo, config, user, list);

        //生成薪津
        HeadInfo salInfo = new HeadInfo();
        // Salary details use their own config, looked up from the "salaryType" entry.
        salInfo.setDataType((String) typeMap.get("salaryType"));
        ExportSet salconfig = manager.getInterfaceConfig(salInfo.getDataType());
        //薪津类凭证的明细单据另行生成xml
        for (int i = 0; i < billSize; i++) {
            FVoucherDTO vouDto = (FVoucherDTO) list.get(i);
            vouPF = PlatformTools.convertStrNullToEmpty(vouDto.getPf_code());
            // Only vouchers whose pf_code, with null read as empty, equals "004001" contribute
            // salary files.
            if (!vouPF.equals("") && vouPF.equals("004001")) {
                // Each detail of such a voucher is generated as its own document through
                // generateXml, with the salary config.
                List salaryBillDto = vouDto.getDetails();
                int size = salaryBillDto.size();
                total = total + size;
                List salaryList = this.generateVoucherOrSalaryXML(salInfo, salconfig, user, salaryBillDto);
                // Salary lists are kept per voucher and uploaded after all voucher files, in
                // voucher order.
                tempList.add(salaryList);
            }
        }
        //上传数据
        try {
            //上传凭证
            success = uploadVouSalary(success, voucherList, dataExchangeManager, user);
            //上传薪津
            if (tempList != null && tempList.size() > 0) {
                // The running count passes through each uploadVouSalary call, so success ends up
                // counting every file sent.
                int uploadSize = tempList.size();
                for (int j = 0; j < uploadSize; j++) {
                    List uploadSalaryList = (List) tempList.get(j);
                    success = uploadVouSalary(success, uploadSalaryList, dataExchangeManager, user);
                }
            }
        } catch (Exception e) {
            // A failed upload ends the whole operation, and files sent before it stay sent.
            throw new BaseException("交换中心异常，请找管理员正确配置" + e.getMessage());
        }
        // A normal return means success equals total, because any failure throws first; an empty
        // list gives PlatformException.
        if (success == 0) {
            throw new PlatformException("上传失败");
        }
        return "共上传" + total + "个文件,成功" + success + "个";
    }

    /**
     * 上传接口文件，返回累计成功数
     */
    private int uploadVouSalary(int success, List voucherList,
                                DataExchangeManager dataExchangeManager, CurrentUser user) {
        // Adds one to the count passed in for each file the exchange accepts, and returns the new
        // count.
        String result = "";
        int year = user.getSetYear();
        // Credentials are read from the session on each call.
        String exchangeuser = (String) SessionUtil.getParaMap().get("PAY_EXCHANGE_USER");
        String password = (String) SessionUtil.getParaMap().get("PAY_EXCHANGE_PASSWORD");;
        //上传xml
        int size = voucherList.size();
        for (int i = 0; i < size; i++) {
            // The HashMap cast matches the maps created by generateVoucherOrSalaryXML.
            Map vouMap = (HashMap) voucherList.get(i);
            result = dataExchangeManager.uploadFile(exchangeuser, password, (String) vouMap
                    .get("fileName"), (InputStream) vouMap.get("inputStream"), false, year);
            // The first reply other than "ws_OK" throws, and files already sent in this list are
            // not rolled back.
            if (!result.equals("ws_OK")) {
                throw new BaseException("交换中心异常，发送失败" + result);
            }
            success++;
        }
        return success;
    }

    public IBillTypeServices getBillTypeService() {
        return billTypeService;
    }

    public void setBillTypeService(IBillTypeServices billTypeService) {
        this.billTypeService = billTypeService;
    }

    /**
     * Without a file rule, the name is the voucher's vou_id, or the current user id when vou_id is
     * absent, followed by "-" and the current milliseconds. With a rule, billTypeService builds
     * the name from the record.
     */
    private String getBillno(ExportSet con, XMLData data) {
        try {
            if (con.getFileRule() == null || con.getFileRule().equals("")) {
                // The cast expects vou_id to be a String.
                String id = (String) data.get("vou_id");
                String temp = "";
                if (id == null) {
                    id = SessionUtil.getUserInfoContext().getUserID();
                }
                // Braces are replaced with X, so "{AB}" yields "XABX-" plus the milliseconds.
                if (id.indexOf("{") != -1) {
                    temp = id.replace('{', 'X');
                    id = temp;
                }
                if (id.indexOf("}") != -1) {
                    temp = id.replace('}', 'X');
                    id = temp;
                }
                return id + "-" + System.currentTimeMillis();
            } else {
                return billTypeService.getBillNoByBillNoRuleCode(con.getFileRule(), data);
            }
        } catch (Exception e) {
            // Every failure, including a null con, becomes this one BaseException, and the
            // original cause is not passed on.
            throw new BaseException("获取单号失败！");
        }
    }

    /**
     * Sends one confirmTransaction per item when feedback is enabled; otherwise the method does
     * nothing.
     */
    public static void cofirmTransaction(List dataList, CurrentUser user,String responseFlag,String responseRemark) {
        int total = dataList.size();
        if (PlatformTools.isUsingFeedback()) {
            DataExchangeManager dataExchangeManager = PlatformTools.getDataExchangeManager();
            // The exchange manager is checked only when feedback is in use.
            if (dataExchangeManager == null) {
                throw new BaseException("交换中心的ip和端口配置错误，请找管理员正确配置");
            }
            String exchangeuser = (String) SessionUtil.getParaMap().get("PAY_EXCHANGE_USER");
            String password = (String) SessionUtil.getParaMap().get("PAY_EXCHANGE_PASSWORD");;
            int year = user.getSetYear();
            try {
                for (int i = 0; i < total; i++) {
                    String businessId = "";
                    // XMLData items supply their "id" entry, and every other item must be an
                    // FVoucherDTO, whose vou_id is used.
                    if (dataList.get(i) instanceof XMLData) {
                        businessId = ((XMLData) dataList.get(i)).get("id").toString();
                    } else {
                        businessId = ((FVoucherDTO) dataList.get(i)).getVou_id();
                    }
                    // An empty string is passed for the third argument; responseFlag and
                    // responseRemark are the same for every item.
                    dataExchangeManager.confirmTransaction(exchangeuser, password, "", businessId, year,responseFlag,responseRemark);
                }
            } catch (Exception e) {
                // The first failure stops the loop, so items already confirmed stay confirmed.
                throw new BaseException("交换中心异常，请找管理员正确配置" + e.getMessage());
            }
        }
    }
}
