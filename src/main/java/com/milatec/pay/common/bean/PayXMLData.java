/*
 * Presents a JavaBean as a raw Map through Commons BeanUtils. Readers call BeanUtils.describe,
 * which builds a new map of property names to string values on each call. As a result, keySet,
 * values and entrySet are snapshots, and edits to them never reach the bean. get and put read and
 * write one property through getProperty and setProperty. Reflection failures are rethrown as
 * BaseException carrying the original message. setDto must supply the bean before any Map method
 * is used.
 */
package com.milatec.pay.common.bean;

import com.milatec.pay.common.exception.BaseException;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtils;

/**
 * 以Map方式访问dto对象的属性(通过BeanUtils读写)
 */
public class PayXMLData implements Map{
    /**
     * The wrapped bean; it is null until setDto is called.
     */
    private Object dto;

    public int size() {
        int number = 0;
        try {
            // Counts every readable property. A NoSuchMethodException leaves the count at 0
            // instead of throwing, unlike the other readers.
            number = BeanUtils.describe(dto).size();
        } catch (IllegalAccessException e) {
            throw new BaseException(e.getMessage());
        } catch (InvocationTargetException e) {
            throw new BaseException(e.getMessage());
        } catch (NoSuchMethodException e) {			
		}
        return number;
    }

    public void clear() {
        try {
			// Replaces the bean with a fresh instance from its no-arg constructor rather than
			// resetting it. A reference obtained earlier from getDto keeps its old values. A class
			// without an accessible no-arg constructor causes a BaseException.
			dto = dto.getClass().newInstance();
		} catch (Exception e) {
			throw new BaseException(e.getMessage());
		}
    }

    public boolean isEmpty() {
        try {
            return BeanUtils.describe(dto).isEmpty();
        } catch (IllegalAccessException e) {
            throw new BaseException(e.getMessage());
        } catch (InvocationTargetException e) {
            throw new BaseException(e.getMessage());
        } catch (NoSuchMethodException e) {
            throw new BaseException(e.getMessage());
        }
    }

    public boolean containsKey(Object key) {
        try {
            // Keys are matched against property names.
            return BeanUtils.describe(dto).containsKey(key);
        } catch (IllegalAccessException e) {
            throw new BaseException(e.getMessage());
        } catch (InvocationTargetException e) {
            throw new BaseException(e.getMessage());
        } catch (NoSuchMethodException e) {
            throw new BaseException(e.getMessage());
        }
    }

    public boolean containsValue(Object value) {
        try {
            // describe yields string values, so an Integer 5 will not match a property whose value
            // is "5".
            return BeanUtils.describe(dto).containsValue(value);
        } catch (IllegalAccessException e) {
            throw new BaseException(e.getMessage());
        } catch (InvocationTargetException e) {
            throw new BaseException(e.getMessage());
        } catch (NoSuchMethodException e) {
			throw new BaseException(e.getMessage());
		}
    }

    public Collection values() {
        try {
            return BeanUtils.describe(dto).values();
        } catch (IllegalAccessException e) {
            throw new BaseException(e.getMessage());
        } catch (InvocationTargetException e) {
            throw new BaseException(e.getMessage());
        } catch (NoSuchMethodException e) {
			throw new BaseException(e.getMessage());
		}
    }

    public void putAll(Map t) {

    }

    public Set entrySet() {
        try{
            // Calling setValue on these entries changes only the snapshot map, not the bean.
            return  BeanUtils.describe(dto).entrySet();
        }catch (IllegalAccessException e) {
            throw new BaseException(e.getMessage());
        } catch (InvocationTargetException e) {
            throw new BaseException(e.getMessage());
        } catch (NoSuchMethodException e) {
			throw new BaseException(e.getMessage());
		}
    }

    public Set keySet() {
        try{
            return BeanUtils.describe(dto).keySet();
        }catch (IllegalAccessException e) {
            throw new BaseException(e.getMessage());
        } catch (InvocationTargetException e) {
            throw new BaseException(e.getMessage());
        } catch (NoSuchMethodException e) {
			throw new BaseException(e.getMessage());
		}
    }

    public Object get(Object key) {
        try{
            // The key must be a String, otherwise a ClassCastException is thrown; the result is
            // the property's string form.
            return BeanUtils.getProperty(dto, (String)key);
        }catch (IllegalAccessException e) {
            throw new BaseException(e.getMessage());
        } catch (InvocationTargetException e) {
            throw new BaseException(e.getMessage());
        } catch (NoSuchMethodException e) {
			throw new BaseException(e.getMessage());
		}
    }

    public Object remove(Object key) {
        return null;
    }

    public Object put(Object key, Object value) {
        try{       	
            // setProperty converts the value to the property's type before writing.
            BeanUtils.setProperty(dto, (String)key, value);
        }catch (IllegalAccessException e) {
            throw new BaseException(e.getMessage());
        } catch (InvocationTargetException e) {
            throw new BaseException(e.getMessage());
        }    	        
        // Returns the bean itself rather than the previous value of the property.
        return dto;
    }

    public Object getDto() {
        return dto;
    }

    public void setDto(Object dto) {
        this.dto = dto;
    }
}
