package com.milatec.pay.webservice.agent;

import java.util.Iterator;

/**
 * <p>Title: 平台系统</p>
 *
 * <p>Description: 路由用户模块处理XML函数类</p>
 */
public class ExchangeUtil {

	/**
	 * 返回XML串
	 * @param info ExchangeSendInfo
	 * @return String
	 * <SEND><SENDER>[]</SENDER><RECIPIENTS>[]</RECIPIENTS>
	 * <DATA DATATYPE="[]" DESCRIPTION="[]">
	 * 	<OBJECT NAME="[]" DESCRIPTION="[]">
	 *    <RECORD><ATTRIBUTE NAME="[]" TYPE="[]" DESCRIPTION="[]">[]</ATTRIBUTE></RECORD>
	 *    <RECORD></RECORD>
	 *    <RECORD><OBJECT NAME="OBJECT2" DESCRIPTION="[]"><RECORD></RECORD></OBJECT></RECORD>
	 *  </OBJECT>
	 *  </DATA>
	 *</SEND>
	 */
	public String turn2XML(ExchangeSendInfo info) {

		// A null info yields an empty string, not an empty SEND element.
		StringBuffer lsbXML = new StringBuffer();
		if (info != null) {
			lsbXML.append("<SEND>");
			lsbXML.append("<SENDER>");
			// replaceChar passes null through, and StringBuffer writes a null String as the text
			// "null", so a missing sender appears as null inside SENDER.
			lsbXML.append(replaceChar(info.getSender()));
			lsbXML.append("</SENDER>");
			lsbXML.append("<RECIPIENTS>");
			lsbXML.append(replaceChar(info.getRecipients()));
			lsbXML.append("</RECIPIENTS>");
			Iterator it = info.iteratorExchangeDataInfo();
			while (it.hasNext()) {
				ExchangeDataInfo data = (ExchangeDataInfo) it.next();
				lsbXML.append(turn2XML(data));
			}
			lsbXML.append("</SEND>");
		}
		return lsbXML.toString();
	}

	/**
	 * 返回XML串
	 * @param info ExchangeDataInfo
	 * @return String
	 * 	<DATA DATATYPE="[]" DESCRIPTION="[]">
	 * 	<OBJECT NAME="[]" DESCRIPTION="[]">
	 *    <RECORD><ATTRIBUTE NAME="[]" TYPE="[]" DESCRIPTION="[]">[]</ATTRIBUTE></RECORD>
	 *    <RECORD></RECORD>
	 *    <RECORD><OBJECT NAME="OBJECT2" DESCRIPTION="[]"><RECORD></RECORD></OBJECT></RECORD>
	 *  </OBJECT>
	 *</DATA>
	 */
	public String turn2XML(ExchangeDataInfo info) {

		StringBuffer lsbXML = new StringBuffer();
		lsbXML.append("<DATA ");
		lsbXML.append("DATATYPE=\"");
		// Datatype is written as-is without replaceChar, so its value must not hold a double
		// quote, < or &.
		lsbXML.append(info.getDatatype());
		lsbXML.append("\"");
		lsbXML.append(" DESCRIPTION=\"");
		lsbXML.append(replaceChar(info.getDescription()));
		lsbXML.append("\">");
		Iterator it = info.iteratorExchangeObjectInfo();
		while (it.hasNext()) {
			ExchangeObjectInfo object = (ExchangeObjectInfo) it.next();
			lsbXML.append(turn2XML(object));
		}
		lsbXML.append("</DATA>");
		return lsbXML.toString();
	}

	/**
	 * 返回XML串
	 * @param info ExchangeObjectInfo
	 * @return String
	 *  <OBJECT NAME="[]" DESCRIPTION="[]">
	 *   <RECORD><ATTRIBUTE NAME="[]" TYPE="[]" DESCRIPTION="[]">[]</ATTRIBUTE></RECORD>
	 *   <RECORD></RECORD>
	 *   <RECORD><OBJECT NAME="OBJECT2" DESCRIPTION="[]"><RECORD></RECORD></OBJECT></RECORD>
	 * </OBJECT>
	 */
	public String turn2XML(ExchangeObjectInfo info) {

		StringBuffer lsbXML = new StringBuffer();

		// An object with a null name produces no output at all, and its records are dropped with
		// it.
		if (info.getName() != null) {
			lsbXML.append("<OBJECT ");
			lsbXML.append("NAME=\"");
			lsbXML.append(replaceChar(info.getName()));
			lsbXML.append("\"");
			lsbXML.append(" DESCRIPTION=\"");
			lsbXML.append(replaceChar(info.getDescription()));
			lsbXML.append("\">");
			Iterator it = info.iteratorExchangeRecordInfo();
			while (it.hasNext()) {
				ExchangeRecordInfo record = (ExchangeRecordInfo) it.next();
				// Records may hold objects that hold records again. Depth is bounded only by the
				// data, and a cyclic structure would recurse until the stack overflows.
				lsbXML.append(turn2XML(record));
			}
			lsbXML.append("</OBJECT>");
		}
		return lsbXML.toString();
	}

	/**
	 * 返回XML串
	 * @param info ExchangeRecordInfo
	 * @return String
	 * <RECORD>
	 * 	<ATTRIBUTE NAME="[]" TYPE="[]" DESCRIPTION="[]">[]</ATTRIBUTE>
	 *  <OBJECT NAME="[]" DESCRIPTION="[]">
	 *       <RECORD></RECORD>
	 *  </OBJECT>
	 * </RECORD>
	 */
	public String turn2XML(ExchangeRecordInfo info) {

		StringBuffer lsbXML = new StringBuffer();

		// Within a record, all attributes are written before any nested objects, whatever order
		// they were added in.
		lsbXML.append("<RECORD>");
		Iterator it = info.iteratorExchangeAttributeInfo();
		while (it.hasNext()) {
			ExchangeAttributeInfo attribute = (ExchangeAttributeInfo) it.next();
			lsbXML.append(turn2XML(attribute));
		}
		it = info.iteratorExchangeObjectInfo();
		while (it.hasNext()) {
			ExchangeObjectInfo object = (ExchangeObjectInfo) it.next();
			lsbXML.append(turn2XML(object));
		}
		lsbXML.append("</RECORD>");
		return lsbXML.toString();
	}

	/**
	 * 返回XML串
	 * @param info ExchangeAttributeInfo
	 * @return String
	 * 	<ATTRIBUTE NAME="[]" TYPE="[]" DESCRIPTION="[]">[]</ATTRIBUTE>
	 */
	public String turn2XML(ExchangeAttributeInfo info) {

		StringBuffer lsbXML = new StringBuffer();

		lsbXML.append("<ATTRIBUTE ");
		lsbXML.append("NAME=\"");
		lsbXML.append(replaceChar(info.getName()));
		lsbXML.append("\"");
		lsbXML.append(" TYPE=\"");
		// Type is written as-is without replaceChar, like DATATYPE.
		lsbXML.append(info.getType());
		lsbXML.append("\"");
		lsbXML.append(" DESCRIPTION=\"");
		lsbXML.append(replaceChar(info.getDescription()));
		lsbXML.append("\">");
		lsbXML.append(replaceChar(info.getValue()));
		lsbXML.append("</ATTRIBUTE>");
		return lsbXML.toString();
	}

	/**
	 * 解析组合字符串 将“<”替换成"&lt;"，将“>”替换成"&gt;"，将“&”替换成"&amp;"(避免组合的字符串成了XML字符串中的一部分).
	 * @param param String 待组合的字符串
	 * @return String 已组合字符串
	 */
	public String replaceChar(String param) {
		// Null and empty strings are returned unchanged; only non-empty ones are escaped.
		if (param != null && param.length() > 0)
			param = replace(param);
		return param;
	}

	/**
	 * 解析组合字符串 将“<”替换成"&lt;"，将“>”替换成"&gt;"，将“&”替换成"&amp;"(避免组合的字符串成了XML字符串中的一部分).
	 * @param allstr String 待组合的字符串
	 * @return String 已组合字符串
	 */
	public String replace(String allstr) {
		// The buffer is sized to the input, and escapes grow past it: "a<b" (3 chars) becomes
		// "a&lt;b" (6). The double quote is escaped because values are placed inside double-quoted
		// attributes. Each character is handled once, so existing "&lt;" becomes "&amp;lt;".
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
			} else if (ch == '"') {
				returnString = returnString.append("&quot;");
			} else {
				returnString = returnString.append(ch);
			}
		}
		return returnString.toString();
	}
}
