/* Stand-in for the platform's DTO (outside code, not served by any registry). */
package com.milatec.pf.util;

import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;

/**
 * A data object whose bean properties are named like the (lower-cased) columns. Values with no
 * property of their name are kept beside the properties, so a copy keeps every value it was given.
 */
public class DTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private final XMLData others = new XMLData();

    /** Takes the map's values: into the property of that name where there is one, else kept aside. */
    public void copy(Map values) {
        if (values == null) {
            return;
        }
        for (Iterator it = values.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getKey() == null) {
                continue;
            }
            String name = entry.getKey().toString();
            Object value = entry.getValue();
            if (PropertyUtils.isWriteable(this, name)) {
                try {
                    BeanUtils.setProperty(this, name, value);
                } catch (Exception e) {
                    // a value the property's type cannot take leaves the property as it was
                }
            } else {
                others.put(name, value);
            }
        }
    }

    /** The values as an XMLData: the kept values, then every readable property that has a value. */
    public XMLData toXMLData() {
        XMLData data = new XMLData();
        data.putAll(others);
        PropertyDescriptor[] descriptors = PropertyUtils.getPropertyDescriptors(this);
        for (int i = 0; i < descriptors.length; i++) {
            String name = descriptors[i].getName();
            if ("class".equals(name) || descriptors[i].getReadMethod() == null) {
                continue;
            }
            try {
                Object value = PropertyUtils.getSimpleProperty(this, name);
                if (value == null) {
                    continue;
                }
                if (value instanceof BigDecimal) {
                    value = ((BigDecimal) value).toPlainString();
                } else if (!(value instanceof Map) && !(value instanceof Collection)) {
                    value = value.toString();
                }
                data.put(name.toLowerCase(), value);
            } catch (Exception e) {
                // a property that cannot be read is left out
            }
        }
        return data;
    }
}
