package com.milatec.pay.common.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可以允许有重复key的情况，如<br>
 * key, value<br>
 * a, 1<br>
 * a, 1<br>
 * put到map中后， 就会变成<br>
 * key, value<br>
 * a, List(1, 1)<br>
 */
public class ValueListMap extends HashMap{

    /**
     * 构造函数
     */
    public ValueListMap() {
        super();
    }

    /**
     * 构造函数
     * @param initialCapacity int
     * @param loadFactor float
     */
    public ValueListMap(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
    }

    /**
     * 构造函数
     * @param initialCapacity int
     */
    public ValueListMap(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * 构造函数
     * @param m Map
     */
    public ValueListMap(Map m) {
        super(m);
    }

    /**
     * 加入一个值数据<p>
     * 1.只需要加入一个元素就可以了，如果key已经存在了，那么自动将这个元素加到了这个key的对应的List
     * 中去。
     * @param key String
     * @param object Object
     */
    public void addList(String key, Object object) {
        // 如果key或object为空那么直接返回
        if (key == null || object == null)
            return;

        // 如果key存在，那么将object加入到那个value中去
        Object temp = this.get(key);
        // Every value stored through addList is a List, even for a single entry. A value put
        // directly that is not a List makes this cast throw ClassCastException. Null keys and null
        // objects are dropped without a trace.
        if (temp == null) {
            List list = new ArrayList();
            list.add(object);
            this.put(key, list);
        } else {
            List list = (List) temp;
            list.add(object);
            this.put(key, list);
        }
    }

}
