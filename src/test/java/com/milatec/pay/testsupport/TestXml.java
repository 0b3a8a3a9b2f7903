package com.milatec.pay.testsupport;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/** Reads the XML the exchange writes: parses it and evaluates XPath on it. */
public final class TestXml {

    private TestXml() {
    }

    public static Document parse(String text) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(text)));
    }

    public static String value(Document xml, String path) throws Exception {
        return XPathFactory.newInstance().newXPath().evaluate(path, xml);
    }

    public static int count(Document xml, String path) throws Exception {
        return ((Double) XPathFactory.newInstance().newXPath().evaluate("count(" + path + ")", xml,
                XPathConstants.NUMBER)).intValue();
    }
}
