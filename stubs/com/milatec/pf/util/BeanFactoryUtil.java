/* Stand-in for the platform's BeanFactoryUtil (outside code, not served by any registry). */
package com.milatec.pf.util;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

/** Spring bean factories on classpath bean files, one per file name, made on first use. */
public class BeanFactoryUtil {

    private static final Map factories = new HashMap();

    public static synchronized BeanFactory getSpringBeanFactory(String resourceName) {
        BeanFactory factory = (BeanFactory) factories.get(resourceName);
        if (factory == null) {
            factory = new XmlBeanFactory(new ClassPathResource(resourceName));
            factories.put(resourceName, factory);
        }
        return factory;
    }

    public static BeanFactory getBeanFactory(String resourceName) {
        return getSpringBeanFactory(resourceName);
    }
}
