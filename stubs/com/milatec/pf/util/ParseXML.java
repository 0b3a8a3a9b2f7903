/* Stand-in for the platform's ParseXML (outside code, not served by any registry). */
package com.milatec.pf.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Turns an XMLData into XML and back, through dom4j. Each key becomes a child element; a nested
 * XMLData becomes an element with children (an empty one is left out, as null members are); a List
 * becomes one element per item under the same name. Reading back, an element with children is an
 * XMLData, a leaf is its text, and repeated names become a List.
 */
public class ParseXML {

    public static String convertObjToXml(XMLData data, String rootName) {
        Document doc = DocumentHelper.createDocument();
        Element root = doc.addElement(rootName);
        fill(root, data);
        return doc.asXML();
    }

    private static void fill(Element parent, Map data) {
        for (Iterator it = data.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            addValue(parent, entry.getKey().toString(), entry.getValue());
        }
    }

    private static void addValue(Element parent, String name, Object value) {
        if (value instanceof List) {
            for (Iterator it = ((List) value).iterator(); it.hasNext();) {
                Object item = it.next();
                if (item != null) {
                    addValue(parent, name, item);
                }
            }
        } else if (value instanceof Map) {
            if (!((Map) value).isEmpty()) {
                fill(parent.addElement(name), (Map) value);
            }
        } else {
            parent.addElement(name).setText(value.toString());
        }
    }

    public static XMLData convertXmlToObj(String xml) throws Exception {
        Document doc = DocumentHelper.parseText(xml);
        return read(doc.getRootElement());
    }

    private static XMLData read(Element element) {
        XMLData data = new XMLData();
        for (Iterator it = element.elementIterator(); it.hasNext();) {
            Element child = (Element) it.next();
            Object value = child.elements().isEmpty() ? (Object) child.getText() : read(child);
            String name = child.getName();
            Object old = data.get(name);
            if (old == null) {
                data.put(name, value);
            } else if (old instanceof List) {
                ((List) old).add(value);
            } else {
                List list = new ArrayList();
                list.add(old);
                list.add(value);
                data.put(name, list);
            }
        }
        return data;
    }
}
