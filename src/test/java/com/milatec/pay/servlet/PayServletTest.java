package com.milatec.pay.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

/** PayServlet: the launch file for the asking server, and the answer to the binary request code. */
public class PayServletTest {

    /** A request or response whose getters answer from a map; stream and writer calls go to the given objects. */
    private static Object fake(Class type, final Map answers) {
        return Proxy.newProxyInstance(PayServletTest.class.getClassLoader(), new Class[] { type },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().startsWith("set")) {
                            answers.put(method.getName(), args == null ? null : args[0]);
                            return null;
                        }
                        Object value = answers.get(method.getName());
                        return value != null || method.getReturnType() != int.class ? value : Integer.valueOf(0);
                    }
                });
    }

    @Test
    public void getServesTheLaunchFileWithThisServersHostAndPort() throws Exception {
        Map req = new HashMap();
        req.put("getScheme", "http");
        req.put("getServerName", "pay.example.org");
        req.put("getServerPort", Integer.valueOf(8088));
        req.put("getContextPath", "");
        StringWriter body = new StringWriter();
        Map resp = new HashMap();
        resp.put("getWriter", new PrintWriter(body));

        new PayServlet().service((HttpServletRequest) fake(HttpServletRequest.class, req),
                (HttpServletResponse) fake(HttpServletResponse.class, resp));

        assertEquals("application/x-java-jnlp-file", resp.get("setContentType"));
        assertTrue(body.toString(), body.toString().indexOf("codebase=\"http://pay.example.org:8088/\"") > 0);
        assertTrue(body.toString(), body.toString().indexOf("<argument>pay.example.org:8088</argument>") > 0);
    }

    @Test
    public void postOfRequestCodeOneAnswersTwo() throws Exception {
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(request);
        out.writeObject(Integer.valueOf(1));
        out.close();
        final InputStream in = new ByteArrayInputStream(request.toByteArray());
        final ByteArrayOutputStream answer = new ByteArrayOutputStream();
        Map req = new HashMap();
        req.put("getContentType", "application/octet-stream");
        req.put("getInputStream", new ServletInputStream() {
            public int read() throws IOException {
                return in.read();
            }
        });
        Map resp = new HashMap();
        resp.put("getOutputStream", new ServletOutputStream() {
            public void write(int b) {
                answer.write(b);
            }
        });

        new PayServlet().service((HttpServletRequest) fake(HttpServletRequest.class, req),
                (HttpServletResponse) fake(HttpServletResponse.class, resp));

        assertEquals(Integer.valueOf(answer.size()), resp.get("setContentLength"));
        assertEquals(Integer.valueOf(2), new ObjectInputStream(new ByteArrayInputStream(answer.toByteArray())).readObject());
    }
}
