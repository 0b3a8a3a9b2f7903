/* Stand-in for the platform's XMLData (outside code, not served by any registry). */
package com.milatec.pf.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A row or a record: a map of (lower-cased) column name to value. Values are mostly Strings; a value
 * can also be a nested XMLData or a List of them.
 */
public class XMLData extends HashMap implements Comparable, Cloneable {

    private static final long serialVersionUID = 1L;

    public XMLData() {
        super();
    }

    public XMLData(Map map) {
        super(map);
    }

    /** The value stored under the key, or null. */
    public Object getSubObject(String key) {
        return get(key);
    }

    /** The record as XML: <root><key>value</key>...</root>; nested records and lists become nested elements. */
    public String asXML(String rootName) {
        return ParseXML.convertObjToXml(this, rootName);
    }

    /** Replaces the contents with the record read from XML (as ParseXML reads it). */
    public void loadXML(String xml) throws Exception {
        XMLData data = ParseXML.convertXmlToObj(xml);
        clear();
        putAll(data);
    }

    /** The records under the tag: a list of one for a single record, an empty list for none. */
    public List getRecordListByTag(String tag) {
        List list = new ArrayList();
        addRecords(list, get(tag));
        return list;
    }

    /** Every record held in this one's values. */
    public List getRecordList() {
        List list = new ArrayList();
        for (Iterator it = values().iterator(); it.hasNext();) {
            addRecords(list, it.next());
        }
        return list;
    }

    private static void addRecords(List list, Object value) {
        if (value instanceof XMLData) {
            list.add(value);
        } else if (value instanceof Collection) {
            for (Iterator it = ((Collection) value).iterator(); it.hasNext();) {
                Object item = it.next();
                if (item instanceof XMLData) {
                    list.add(item);
                }
            }
        }
    }

    public Object clone() {
        return super.clone();
    }

    /** Records have no order of their own; subclasses give one. */
    public int compareTo(Object o) {
        return 0;
    }
}
