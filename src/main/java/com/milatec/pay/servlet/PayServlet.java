package com.milatec.pay.servlet;

import com.milatec.pf.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.PrintWriter;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class PayServlet extends HttpServlet {

	/**
	 * <b>Constructor of the object.</b><br>
	 */
	public PayServlet() {
		super();
	}

	/**
	 * <b>Destruction of the servlet.</b><br>
	 */
	public void destroy() {
		super.destroy();
	}

	/**
	 * <b>Handles every request of the servlet.</b><br>
	 * 
	 * <b>Binary requests carry a serialized request code that is answered
	 * directly; all other requests are passed to doGet.</b><br>
	 * </p>
	 * 
	 * @param req
	 *            the request send by the client to the server
	 * @param resp
	 *            the response send by the server to the client
	 * @throws ServletException
	 *             if an error occurred
	 * @throws IOException
	 *             if an error occurred
	 */
	public void service(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		ObjectOutputStream out = null;
		try {
			String value = req.getContentType();
			if(value!=null&&value.equals("application/octet-stream"))
			{
				InputStream input = req.getInputStream();
				// Only Integer and its superclass Number may be resolved. The serialized form of
				// an Integer also names Number, so allowing Integer alone would reject the request
				// code. Any other class fails with InvalidClassException.
				ObjectInputStream in = new ObjectInputStream(input) {
					// only the Integer request code is expected on this stream
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						String name = desc.getName();
						if (!Integer.class.getName().equals(name) && !Number.class.getName().equals(name)) {
							throw new InvalidClassException(name, "Unexpected class");
						}
						return super.resolveClass(desc);
					}
				};
				resp.setContentType("application/octet-stream");
				ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
				out = new ObjectOutputStream(byteOut);
				
				// A request code of 1 is answered with the serialized Integer 2. Any other code
				// gets no body written.
				int ordinal = ((Integer)in.readObject()).intValue();
				if(ordinal == 1)
				{
					out.writeObject(new Integer(2));
					out.flush();
					closeSeverlet(resp, byteOut);
				}
			}else
			{
				this.doGet(req, resp);
			}
		} catch (Exception e) {
			// Errors from reading or writing are not rethrown. Only the message of the cause is
			// printed, or the message of the exception itself when it has no cause.
			Throwable cause = e.getCause() != null ? e.getCause() : e;
			System.out.print(cause.getMessage());
		}finally
		{
			// Closes the object stream, which wraps only the in-memory buffer.
			if (out != null)
				out.close();			
		}
		
	}


	/**
	 * The whole reply is buffered first, so the content length can be set before any bytes are
	 * sent.
	 */
	private void closeSeverlet(HttpServletResponse resp, ByteArrayOutputStream byteOut) {
		try {
			byte[] buf = byteOut.toByteArray();
			resp.setContentLength(buf.length);
			ServletOutputStream servletOut = resp.getOutputStream();
			servletOut.write(buf);
			servletOut.close();
		} catch (Exception e) {
		}

	}	
    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        String protocol = request.getScheme();
        String ip = request.getServerName();
        int port = request.getServerPort();
        String app = request.getContextPath();
        // The codebase is built from the request's own scheme, server name, port and context path,
        // so the launch file points back at the server that answered.
        String codebase = new StringBuffer().append(protocol).append("://").append(ip)
                .append(":").append(port).append("/").append(app).toString();
        
        response.setContentType("application/x-java-jnlp-file");
        PrintWriter out = response.getWriter();

        // The launch file template is read again and parsed on every request.
        byte[] byteFile = FileUtil.file2Bytes("pay-jnlp.xml");
        String content = new String(byteFile, "UTF-8");

        if (content == null) {
            throw new IOException("Can't read file " + "jnlpfileconf" + ".xml");
        }
        try {
            Document doc = DocumentHelper.parseText(content);
            Element root = doc.getRootElement();

            //codebase
            Attribute attr = root.attribute("codebase");
            // Replaces whatever codebase the template holds.
            attr.setValue(codebase);
            Element ele = null;
           
            ele = root.element("application-desc");
            Iterator it2 = ele.elementIterator("argument");
            while (it2.hasNext()) {
                
                // obtain every element
                Element argument = (Element) it2.next();
               
                // Any argument containing a colon is taken as host:port and replaced with this
                // server's name and port. For example, with server name srv on port 8080,
                // "old:9000" becomes "srv:8080". Arguments without a colon are left unchanged.
                if (argument.getText().indexOf(":") > -1) {
                    argument.setText(new StringBuffer().append(ip).append(":").append(
                            port).toString());
                } 
            }
            
            String strJnlp = doc.asXML();
            out.println(strJnlp);
            out.flush();
            out.close();
        } catch (DocumentException e) {
            e.printStackTrace();
        }

    }

	/**
	 * <b>The doPost method of the servlet.</b><br>
	 * 
	 * <b>This method is called when a form has its tag value method equals to
	 * post.</b><br>
	 * 
	 * @param request
	 *            the request send by the client to the server
	 * @param response
	 *            the response send by the server to the client
	 * @throws ServletException
	 *             if an error occurred
	 * @throws IOException
	 *             if an error occurred
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// POST gets the same launch file as GET.
		doGet(request, response);

	}

	/**
	 * <b>Initialization of the servlet.</b><br>
	 * 
	 * @throws ServletException
	 *             if an error occure
	 */
	public void init() throws ServletException {
	}

}
