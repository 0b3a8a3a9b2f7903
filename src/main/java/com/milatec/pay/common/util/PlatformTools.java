/*
 * Static helpers that the payment client code calls directly; the class holds no state of its own.
 * Bean copying goes through Commons BeanUtils, and the list converters build each target object
 * with copyProperties, turning checked reflection errors into the unchecked BaseException. Other
 * groups build parameterised INSERT statements, swap a table for a loading panel and back on the
 * Swing event thread, set a bill type code on the current user from a voucher, and handle files,
 * serialised objects, number formats, character widths and session parameters. Call
 * replaceTableAsDoing first and pass its return value to replaceTableAsDone.
 */
package com.milatec.pay.common.util;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.bean.PayXMLData;
import com.milatec.pay.common.conf.IPayConfigure;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pf.control.MessageBox;
import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.util.BeanFactoryUtil;
import com.milatec.pf.util.Global;
import com.milatec.pf.util.Resource;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.sessionmanager.SessionUtil;

import gov.mof.exchange.client.DataExchangeManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.springframework.beans.factory.BeanFactory;

public class PlatformTools {

	/**
	 * 从一个dto对象拷贝属性到另一个dto中去
	 * 
	 * @param dest
	 * @param orig
	 */
	public static void copyProperties(Object dest, Object orig) {
		// BeanUtils copies each property that orig can read and dest can write under the same
		// name, converting values where the types differ; the checked exceptions are rethrown as
		// BaseException carrying only their cause.
		try {
			BeanUtils.copyProperties(dest, orig);
		} catch (IllegalAccessException e) {
			throw new BaseException(e.getCause());
		} catch (InvocationTargetException e) {
			throw new BaseException(e.getCause());
		}
	}

	/**
	 * 用Map中的值填充目标对象的属性，具体方法在common-beanutils中有说明
	 * 
	 * @param dest
	 * @param orig
	 */
	public static void populate(Object dest, Map orig) {
		// Each map key is taken as a property name of dest, and its value is converted to that
		// property's type before it is set.
		try {
			BeanUtils.populate(dest, orig);
		} catch (IllegalAccessException e) {
			throw new BaseException(e.getCause());
		} catch (InvocationTargetException e) {
			throw new BaseException(e.getCause());
		}
	}

	/**
	 * 属性拷贝<p>
	 * 1.这个是将所有的DTO的所有属性，都拷贝到相应POJO对象的属性中去<p>
	 * 2.对于主键的生成规则是，如果pojo中主键生成器为空或者为"",那么为其产生新的代码，否则使用原来的
	 * 
	 * @param dtoList
	 * @param pojoObject
	 * @param isGenerateId
	 * @return
	 */
	public static List dto2pojo(List dtoList, Object pojoObject,
			boolean isGenerateId) {
		// pojoObject is only a template: its class must have a public no-argument constructor, and
		// a new instance is made for each element, so the result has the same size and order as
		// dtoList.
		List pojoList = new ArrayList();

		Class dtoClass = null;

		try {
			int n = dtoList.size();
			for (int i = 0; i < n; i++) {
				Object obj = dtoList.get(i);
				if (dtoClass == null) {
					dtoClass = obj.getClass();
				}
				// 生成实例
				Object pojo = pojoObject.getClass().newInstance();

				// 拷贝属性到pojo中
				copyProperties(pojo, obj);

				// 设置主键
				if (isGenerateId) {
					// 如果主键为空，那么生成新的主键
					Method getIdMethod = pojoObject.getClass().getMethod(
							"getId");
					// getId and setId(String) are looked up on the template class, so when
					// isGenerateId is true both must exist or NoSuchMethodException ends the whole
					// call as a BaseException. An id whose toString is "" counts as empty, so only
					// missing ids get a PayIDGenerator value and copied ids are kept.
					Object id = getIdMethod.invoke(pojo);
					if (id == null || "".equals(id.toString())) {
						// 生成新的主键
						Method setIdMethod = pojoObject.getClass().getMethod(
								"setId", "".getClass());
						setIdMethod.invoke(pojo, PayIDGenerator.generate());
					}
				}

				// 将POJO对象加入
				pojoList.add(pojo);
			}

		} catch (InstantiationException e) {
			throw new BaseException(e);
		} catch (IllegalAccessException e) {
			throw new BaseException(e);
		} catch (NoSuchMethodException e) {
			throw new BaseException(e);
		} catch (Exception e) {
			// This broad catch also wraps runtime failures, such as a null element or a
			// BaseException thrown by copyProperties, so a partial list is never returned.
			throw new BaseException(e);
		}
		// 返回
		return pojoList;
	}

	/**
	 * 拷贝PayXMLData中的Dto到pojo中
	 * 
	 * @param payDataList
	 * @param pojoObject
	 * @param isGenerateId
	 * @return
	 */
	public static List payXMLData2pojo(List payDataList, Object pojoObject,
			boolean isGenerateId) {
		// Works like dto2pojo, but each element must be a PayXMLData and the properties come from
		// its getDto(); an element of another type raises ClassCastException, which is not wrapped
		// here.
		List pojoList = new ArrayList();

		try {
			int n = payDataList.size();
			for (int i = 0; i < n; i++) {
				PayXMLData payData = (PayXMLData) payDataList.get(i);

				// 生成实例
				Object pojo = pojoObject.getClass().newInstance();

				// 拷贝属性到pojo中
				copyProperties(pojo, payData.getDto());

				// 设置主键
				if (isGenerateId) {
					// 如果主键为空，那么生成新的主键
					Method method = pojoObject.getClass().getMethod("getId");
					Object id = method.invoke(pojo);
					// Here the id counts as empty only when it is null or equals the String "", so
					// an id of another type is never replaced.
					if (id == null || id.equals("")) {
						// 生成新的主键
						method = pojoObject.getClass().getMethod("setId",
								"".getClass());
						method.invoke(pojo, PayIDGenerator.generate());
					}
				}

				// 将POJO对象加入
				pojoList.add(pojo);
			}

		} catch (InstantiationException e) {
			throw new BaseException(e);
		} catch (IllegalAccessException e) {
			throw new BaseException(e);
		} catch (NoSuchMethodException e) {
			throw new BaseException(e);
		} catch (InvocationTargetException e) {
			throw new BaseException(e);
		}
		// 返回
		return pojoList;
	}

	/**
	 * 属性拷贝<p>
	 * 1.用于将所有的XML对象拷贝到相应的DTO对象中去，对于XMLData中的主从关系的主子表，
	 * 这里还没有做考虑
	 * 
	 * @param xmlList
	 * @param dtoObject
	 * @param isGenerateId
	 * @return
	 */
	public static List xml2Dto(List xmlList, Object dtoObject,
			boolean isGenerateId) {
		// Copies each element into a fresh instance of dtoObject's class and keeps the order; an
		// empty list gives an empty result and creates no instance.
		List dtoList = new ArrayList();

		Class dtoClass = null;
		try {
			for (int i = 0; i < xmlList.size(); i++) {
				Object obj = xmlList.get(i);
				if (dtoClass == null) {
					dtoClass = obj.getClass();
				}
				// 生成实例
				Object pojo = dtoObject.getClass().newInstance();

				// 拷贝属性到pojo中
				copyProperties(pojo, obj);

				dtoList.add(pojo);
			}
		} catch (InstantiationException e) {
			throw new BaseException(e);
		} catch (IllegalAccessException e) {
			throw new BaseException(e);
		} catch (Exception e) {
			throw new BaseException(e);
		}

		return dtoList;
	}

	/**
	 * 显示成功对话框
	 * 
	 * @param message
	 */
	public static void showSuccessDialog(String message) {
		if (message == null)
			message = "";
		// The dialog is parented to Global.mainFrame; the three show methods differ only in the
		// third MessageBox argument.
		new MessageBox(Global.mainFrame, message, 2, 1).setVisible(true);
	}

	/**
	 * 显示失败的对话框
	 * 
	 * @param message
	 */
	public static void showFailDialog(String message) {
		if (message == null)
			message = "";
		new MessageBox(Global.mainFrame, message, 1, 1).setVisible(true);
	}

	/**
	 * 显示警告的对话框
	 * 
	 * @param message
	 */
	public static void showWarningDialog(String message) {
		if (message == null)
			message = "";
		new MessageBox(Global.mainFrame, message, 0, 1).setVisible(true);
	}

	/**
	 * 根据一个属性列表，返回插入SQL<p>
	 * 1.如果属性的值为空，那么将不会加入这个域，默认值将由数据库自行填充<p>
	 * 2.返回的结果是：sqlList中的第一项是SQL语句，第二项是参数数组（按顺序）
	 * 
	 * @param pojoList
	 * @param tableName
	 * @return
	 */
	public static List generateSql(List pojoList, String tableName) {

		// 预备返回
		List result = new ArrayList();

		// Each pojo adds one entry to the result, itself a two-item list: the SQL string and an
		// Object[] of bound values in placeholder order. Example: a pojo with id "A1", amt 5 and a
		// null memo gives "insert into T(id,amt) values(?,?)" with {"A1", 5}; the column order
		// follows the described map's iteration.
		try {
			// 遍历所有的list
			for (int i = 0; i < pojoList.size(); i++) {
				Object pojo = pojoList.get(i);

				// 获取所有的属性的Map
				Map map = PropertyUtils.describe(pojo);

				// 遍历
				Iterator iter = map.keySet().iterator();
				List columns = new ArrayList();
				List values = new ArrayList();
				while (iter.hasNext()) {
					// 获取字段名称和对应的值
					Object key = iter.next();
					// The "class" and "details" properties are skipped, so the getClass
					// pseudo-property and child lists never become columns.
					Object value = map.get(key);
					// 忽略class和详细信息
					if (("class".equals(key.toString()))
							|| "details".equals(key.toString())
							&& !"disp_order".equals(key.toString()))
						continue;
					// 其他属性，加入，这里不管是不是为空
					columns.add(key);
					values.add(value);
				}
				// 生成insert部分
				StringBuffer insertSql = new StringBuffer();
				insertSql.append("insert into ").append(tableName).append("(");
				// 生成values部分
				StringBuffer valuesSql = new StringBuffer();
				valuesSql.append("values(");
				// 参数列表
				List params = new ArrayList();
				// columns and values were filled in step, so index j pairs each name with its
				// value; a null value drops both the column and its placeholder.
				for (int j = 0; j < columns.size(); j++) {
					Object value = values.get(j);
					// 字段名称
					if (value != null) {
						insertSql.append(columns.get(j)).append(",");
						valuesSql.append("?,");
						// 参数列表
						params.add(value);
					}
				}
				// 删除最后的","号
				insertSql.deleteCharAt(insertSql.length() - 1);
				valuesSql.deleteCharAt(valuesSql.length() - 1);
				insertSql.append(")");
				valuesSql.append(")");

				// 生成sql
				String sql = insertSql.toString() + " " + valuesSql.toString();
				List sqlList = new ArrayList();
				sqlList.add(sql);
				sqlList.add(params.toArray());
				result.add(sqlList);
			}

		} catch (IllegalAccessException e) {
			throw new BaseException(e);
		} catch (InvocationTargetException e) {
			throw new BaseException(e);
		} catch (NoSuchMethodException e) {
			throw new BaseException(e);
		} catch (Exception e) {
			throw new BaseException(e);
		}

		return result;
	}

	/**
	 * 使用loading.gif替换主键为表格的那个TabPanel为一个进度提示<p>
	 * 注意：使用result中的JPanel，进行返回设置的时候，一定要调用replaceTableAsDone，否则显示不正常<p>
	 * 
	 * @param component
	 * @return 刚才那个JPanel的替换件
	 */
	public static Component replaceTableAsDoing(final JComponent component) {
		// The loader threads call this; Swing is only touched on the event thread.
		if (!SwingUtilities.isEventDispatchThread()) {
			// Off the event thread, the method runs itself on that thread and waits, handing the
			// panel back through this one-element array because the anonymous Runnable can only
			// write through a final reference. If the wait is interrupted the array stays empty
			// and null is returned, which replaceTableAsDone then ignores.
			final Component[] panel = new Component[1];
			onEventThread(new Runnable() {
				public void run() {
					panel[0] = replaceTableAsDoing(component);
				}
			});
			return panel[0];
		}
		// 定位到父亲容器
		Container c = component.getParent();
		// With no parent there is nothing to swap, so null is returned and the caller's later
		// replaceTableAsDone call does nothing.
		if (c == null)
			return null;

		JLabel msg = new JLabel(Resource.getImage("pay/loading.gif"));
		// 提示起来
		msg.setVerticalAlignment(SwingConstants.TOP);
		msg.setForeground(Color.RED);
		msg.setPreferredSize(component.getPreferredSize());

		JPanel panel = new JPanel();
		// With a null layout the label is placed only by the setBounds call below.
		panel.setLayout(null);
		panel.add(msg);
		msg.setBounds(-18, -11, 160, 120);
		panel.setBorder(new BevelBorder(BevelBorder.LOWERED));
		panel.setPreferredSize(component.getPreferredSize());

		// 替换
		c.remove(component);
		c.add(panel);
		// validate lays the container out again so the panel shows where the removed component
		// was.
		c.validate();

		return panel;
	}

	/**
	 * Undoes replaceTableAsDoing: com1 must be the panel it returned and component the original
	 * table; the panel is removed from its current parent and the table is added to that parent. A
	 * null com1, from a swap that had no parent or was interrupted, makes this a no-op.
	 */
	public static void replaceTableAsDone(final Component com1, final JComponent component) {
		if (com1 == null)
			return;
		if (!SwingUtilities.isEventDispatchThread()) {
			onEventThread(new Runnable() {
				public void run() {
					replaceTableAsDone(com1, component);
				}
			});
			return;
		}
		Container c = com1.getParent();
		// 替换
		c.remove(com1);
		c.add(component);
		c.validate();
	}

	/**
	 * invokeAndWait blocks until run has finished on the event thread and throws an Error when
	 * called from that thread, which is why both callers check isEventDispatchThread first. An
	 * interrupt only restores the thread's interrupt flag; an exception thrown by run is unwrapped
	 * and rethrown as a RuntimeException.
	 */
	private static void onEventThread(Runnable run) {
		try {
			SwingUtilities.invokeAndWait(run);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}

	/**
	 * Sets a bill type code on user and returns whether one was set; the checks run in order and
	 * the first match wins: a null mk_code gives "268", an mk_code equal to the configured self
	 * code ignoring case gives "267", then pk_code prefixes give "261" for the direct code, "263"
	 * for grantStr and "264" for accreditStr. Example: with a direct code of "AB", a pk_code of
	 * "AB01" gives "261". With no match, user is left unchanged and false is returned.
	 */
	public static boolean getbillTypeCodeByDto(FVoucherDTO dto, CurrentUser user) {
		IPayConfigure configure = BusinessFactory.getPayConfigure();
		if (dto == null) {
			return false;
		}
		if(dto.getMk_code()==null)
		{
			 user.setBilltype_code("268");
			 return true;
		}
		String selfMkcode = configure.getSelfMkcode();
		if (selfMkcode.equalsIgnoreCase(dto.getMk_code())) {
			user.setBilltype_code("267");
			return true;
		}
		String grantStr = configure.getAccreditPKCode();// 托收凭证
		String accreditStr = configure.getRealPKCode();// 实拨凭证
		String directStr = configure.getDirectPKCode();// 直接凭证
		String str = dto.getPk_code();
		// The prefix tests need a non-null pk_code; each length check keeps substring from
		// throwing when pk_code is shorter than the configured code.
		if (dto.getFromctrlid() == null || dto.getFromctrlid().equals("")) {
			if (str.length() >= directStr.length()
					&& (directStr.equals(str.substring(0, directStr.length()))))
			{
				user.setBilltype_code("261");
				return true;
			} else if (str.length() >= grantStr.length()
					&& (grantStr.equals(str.substring(0, grantStr.length()))))
			{
				user.setBilltype_code("263");
				return true;
			} else if (str.length() >= accreditStr.length()
					&& (accreditStr.equals(str
							.substring(0, accreditStr.length()))))
			{
				user.setBilltype_code("264");
				return true;
			}
		} else {
			if (str.length() >= directStr.length()
					&& (directStr.equals(str.substring(0, directStr.length())))) {
				user.setBilltype_code("261");
				return true;
			} else if (str.length() >= grantStr.length()
					&& (grantStr.equals(str.substring(0, grantStr.length())))) {
				user.setBilltype_code("263");
				return true;
			} else if (str.length() >= accreditStr.length()
					&& (accreditStr.equals(str
							.substring(0, accreditStr.length())))) {
				user.setBilltype_code("264");
				return true;
			}
		}
		return false;
	}

	/**
	 * Applies the same rules as getbillTypeCodeByDto, but takes the configuration bean from the
	 * bean factory that BeanFactoryUtil returns for pay-context.xml on each call, and a missing or
	 * empty self code stops with a RuntimeException instead of being compared.
	 */
	public static boolean getbillTypeCodeByDto2(FVoucherDTO dto,
			CurrentUser user) {
		if (dto == null) {
			return false;
		}
		if(dto.getMk_code()==null)
		{
			 user.setBilltype_code("268");
			 return true;
		}
		BeanFactory factory = BeanFactoryUtil
				.getSpringBeanFactory("pay-context.xml");
		IPayConfigure configure = (IPayConfigure) factory
				.getBean("com.milatec.pay.common.conf.PayConfigure");
		String selfMkcode = configure.getSelfMkcode();
		if (selfMkcode == null || selfMkcode.equals("")) {
			throw new RuntimeException("根据selfMkcode 无法取到对应的默认值!");
		}
		if (selfMkcode.equalsIgnoreCase(dto.getMk_code())) {
			user.setBilltype_code("267");
			return true;
		}
		String grantStr = configure.getAccreditPKCode();// 托收凭证
		String accreditStr = configure.getRealPKCode();// 实拨凭证
		String directStr = configure.getDirectPKCode();// 直接凭证
		String str = dto.getPk_code();
		if (dto.getFromctrlid() == null || dto.getFromctrlid().equals("")) {
			if (str.length() >= directStr.length()
					&& (directStr.equals(str.substring(0, directStr.length()))))
			{
				user.setBilltype_code("261");
				return true;
			} else if (str.length() >= grantStr.length()
					&& (grantStr.equals(str.substring(0, grantStr.length()))))
			{
				user.setBilltype_code("263");
				return true;
			} else if (str.length() >= accreditStr.length()
					&& (accreditStr.equals(str
							.substring(0, accreditStr.length()))))
			{
				user.setBilltype_code("264");
				return true;
			}
		} else {
			if (str.length() >= directStr.length()
					&& (directStr.equals(str.substring(0, directStr.length())))) {
				user.setBilltype_code("261");
				return true;
			} else if (str.length() >= grantStr.length()
					&& (grantStr.equals(str.substring(0, grantStr.length())))) {
				user.setBilltype_code("263");
				return true;
			} else if (str.length() >= accreditStr.length()
					&& (accreditStr.equals(str
							.substring(0, accreditStr.length())))) {
				user.setBilltype_code("264");
				return true;
			}
		}
		return false;
	}

	/**
	 * 根据报表名称取报表文件路径
	 * 
	 * @param raqName
	 * @return
	 */
	public static String getRaqRoot(String raqName) {
		// Joins the parts with "/" under classes/payraq of the web path, e.g. a web path of /app
		// and a raqName of r.raq give /app/classes/payraq/r.raq; a null name gives "".
		if (raqName != null) {
			String webinfo = Global.getWebPath();
			webinfo = webinfo + "/" + "classes" + "/" + "payraq" + "/"
					+ raqName;
			return webinfo;
		}
		return "";
	}

	/**
	 * 取临时文件目录
	 * 
	 * @return
	 */
	public static String getTempRoot() {
		// Unlike getRaqRoot this uses the platform separator and ends with one, so a file name can
		// be appended directly.
		String webinfo = Global.getWebPath();
		webinfo = webinfo + File.separator + "classes" + File.separator
				+ "temp" + File.separator;
		return webinfo;
	}

	/**
	 * 讲文件读取出来后转换成String
	 * 
	 * @param file
	 * @return
	 */
	public static String convertFileToString(File file) {
		byte[] bts = convertFileToBytes(file);
		// Decoded in the encoding the file's XML declaration names (else the platform default
		// charset); a file that cannot be read gives null and this throws NullPointerException.
		Matcher m = Pattern.compile("encoding=[\"']([\\w.:-]+)").matcher(
				new String(bts, 0, Math.min(bts.length, 100), Charset.forName("ISO-8859-1")));
		// The first 100 bytes are read as ISO-8859-1, which maps each byte to one char, only to
		// find the declaration; e.g. encoding="GBK" yields the group GBK, and a name Java does not
		// support makes Charset.forName throw.
		return m.find() ? new String(bts, Charset.forName(m.group(1))) : new String(bts);
	}

	/**
	 * 讲文件读取出来后转换成byte[]
	 * 
	 * @param file
	 * @return byte[]
	 */
	public static byte[] convertFileToBytes(File file) {
		// Reads in 1024-byte chunks until read returns -1; a missing or unreadable file gives null
		// rather than an exception, so callers must check the result.
		try {
			FileInputStream inputStream = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			int length = 0;
			while ((length = inputStream.read(b)) != -1) {
				out.write(b, 0, length);
			}
			out.close();
			inputStream.close();
			return out.toByteArray();
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}
		return null;
	}

	/**
	 * 获取DataExchangeManager
	 * 
	 * @return
	 */

	public static DataExchangeManager getDataExchangeManager() {
		// Host and port come from the session parameter map under PAY_EXCHANGE_IP and
		// PAY_EXCHANGE_PORT; both must be present and non-empty, and a non-numeric port makes
		// parseInt throw NumberFormatException. Each call builds a new manager with the fixed task
		// name.
		String ip = (String) SessionUtil.getParaMap()
				.get("PAY_EXCHANGE_IP");
		String portString = (String) SessionUtil.getParaMap().get(
				"PAY_EXCHANGE_PORT");
		if (ip == null || portString == null || ip.equals("")
				|| portString.equals("")) {
			throw new RuntimeException("交换中新的ip和端口配置错误，请找管理员正确配置");
		}
		int port = Integer.parseInt(portString);
		DataExchangeManager dataExchangeManager = new DataExchangeManager();
		dataExchangeManager.getExchangeConfig().setIP(ip);
		dataExchangeManager.getExchangeConfig().setPort(port);
		dataExchangeManager.getExchangeConfig().setTaskName(
				"FinaceTask");
		return dataExchangeManager;
	}

	/**
	 * 格式话数字
	 * 
	 * @param d
	 * @param pattern
	 *            数字格式(如"#,###.00")
	 */
	public static String FormatNumber(double d, String pattern) {
		String s = "";
		try {
			// An invalid pattern makes applyPattern throw IllegalArgumentException, rethrown as
			// BaseException; e.g. 1234.5 with "#,###.00" gives "1,234.50".
			java.text.DecimalFormat nf = new java.text.DecimalFormat();
			nf.applyPattern(pattern);
			s = nf.format(d);
		} catch (IllegalArgumentException e) {
			throw new BaseException(e);
		}
		return s;

	}

	/**
	 * 格式话金额显示
	 * 
	 * @param s
	 */
	public static String FormatMoneyShow(String s) {
		try {
			// A non-numeric string raises NumberFormatException, a subclass of
			// IllegalArgumentException, so it is wrapped too; e.g. "1234567.891" gives
			// "1,234,567.89" and "0" gives "0.00".
			s = FormatNumber(Double.parseDouble(s), "#,##0.00");
		} catch (IllegalArgumentException e) {
			throw new BaseException(e);
		}
		return s;
	}

	/**
	 * 设置c，居中
	 * 
	 * @param c
	 */
	public static void setCenterLocation(Component c) {
		// Uses the component's current size, so call it after sizing; e.g. an 800x600 window on a
		// 1920x1080 screen is placed at (560, 240).
		Dimension dim = c.getToolkit().getScreenSize();
		int screenWidth = (int) dim.getWidth();
		int screenHeight = (int) dim.getHeight();
		int width = c.getWidth();
		int height = c.getHeight();
		c.setLocation((screenWidth - width) / 2, (screenHeight - height) / 2);
	}

	/**
	 * 如果为NULL，则返回空字符串
	 * 
	 * @param str
	 * @return
	 */
	public static String convertStrNullToEmpty(Object str) {
		// The value is also trimmed, so "  a " becomes "a" and an all-blank string becomes "".
		return (str == null) ? "" : str.toString().trim();
	}

	/**
	 * 显示定长度后比较<p>
	 * 1.string1是匹配字符串，string2需要比较的字符串
	 * 
	 * @param string1
	 * @param string2
	 * @return
	 */
	public static boolean equalsLike(String string1, String string2) {
		// A prefix test: true when string2 starts with string1, e.g. ("26", "2601") is true and
		// ("2601", "26") is false; an empty string1 always matches.
		if (string2.length() >= string1.length()) {
			if (string1.equals(string2.substring(0, string1.length())))
				return true;
		}
		return false;
	}

	/**
	 * 保存Object到一个文件中<p>
	 * 1.保存对象的前提是必须要实现Serializable
	 * 
	 * @param obj
	 * @param file
	 */
	public static void writeObject(Object obj, File file) {
		try {
			// A non-serializable object surfaces as NotSerializableException, an IOException, so
			// each failure becomes a BaseException that keeps only the message and drops the stack
			// trace.
			OutputStream fOut = new FileOutputStream(file);
			ObjectOutputStream objOut = new ObjectOutputStream(fOut);
			objOut.writeObject(obj);

			// 关闭所有
			objOut.close();
			fOut.close();
			objOut.close();
		} catch (FileNotFoundException e) {
			throw new BaseException(e.getMessage());
		} catch (IOException e) {
			throw new BaseException(e.getMessage());
		}
	}

	public static Object readObject(File file) {
		// Reading needs the stored object's classes on the classpath; otherwise
		// ClassNotFoundException is rethrown as a BaseException with its message only.
		try {
			InputStream fIn = new FileInputStream(file);
			try {
				ObjectInputStream objIn = new ObjectInputStream(fIn);
				// The file stream is closed after reading.
				return objIn.readObject();
			} finally {
				fIn.close();
			}
		} catch (FileNotFoundException e) {
			throw new BaseException(e.getMessage());
		} catch (IOException e) {
			throw new BaseException(e.getMessage());
		} catch (ClassNotFoundException e) {
			throw new BaseException(e.getMessage());
		}
	}

	/**
	 * 字符串中的半角转换为全角字符
	 * 
	 * @param str
	 * @return
	 */

	public static String convertHalfToFull(String str) {
		if (str == null) {
			return str;
		}
		StringBuffer sb = new StringBuffer();
		char c;
		int temp;
		for (int i = 0; i < str.length(); i++) {
			c = str.charAt(i);
			// Adding 65248 (0xFEE0) moves printable ASCII into the fullwidth block; only results
			// from 65281 to 65372, from source chars '!' (33) to '|' (124), are converted.
			// Example: 'A' (65) becomes 65313, fullwidth A, while a space (32) gives 65280 and is
			// kept as it is.
			temp = c + 65248;
			if (temp >= 65281 && temp < 65373) {
				sb.append((char) (temp));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * 全角转半角
	 * 
	 * @param str
	 * @return
	 */
	public static String convertFullToHalf(String str) {
		StringBuffer sb = new StringBuffer();
		char c;
		for (int i = 0; i < str.length(); i++) {
			c = str.charAt(i);
			// The reverse of convertHalfToFull over the same range: 0xFF01 to 0xFF5C minus 0xFEE0
			// gives '!' to '|', e.g. fullwidth A (0xFF21) becomes 'A' (0x41).
			if (c >= 0xFF01 && c < 0xFF5D)
				sb.append((char) (c - 0xFEE0));
			else
				sb.append(str.charAt(i));
		}
		return sb.toString();
	}

	public static boolean isUsingFeedback() {
		String is_feedback = (String) SessionUtil
				.getParaMap().get("PAY_IS_FEEDBACK");
		// A missing key becomes "" and blanks are trimmed, so only the value "1" turns feedback
		// on.
		is_feedback = PlatformTools.convertStrNullToEmpty(is_feedback);
		if (is_feedback.equals("1"))
			return true;
		return false;
	}

	public static String getDBLinkName() {
		String dblinkName = (String) SessionUtil
				.getParaMap().get("DBLinkName");
		// Gives an empty string when the session has no DBLinkName parameter.
		return PlatformTools.convertStrNullToEmpty(dblinkName);
	}

	public static List transDTOtoXMLData(List dataList) {
		// Walks the list in order: each FVoucherDTO becomes XMLData, and a non-empty details list
		// is converted recursively under the "details" key; any other item is added unchanged, so
		// the nesting depth follows the details chain.
		List resultList = new ArrayList();
		FVoucherDTO tempDTO = new FVoucherDTO();
		XMLData tempXML = new XMLData();
		for (int i = 0; i < dataList.size(); i++) {
			if (dataList.get(i) instanceof FVoucherDTO) {
				tempDTO = (FVoucherDTO) dataList.get(i);
				tempXML = tempDTO.toXMLData();
				if (tempDTO.getDetails() != null && tempDTO.getDetails().size() != 0)
					tempXML.put("details",transDTOtoXMLData(tempDTO.getDetails()));
				resultList.add(tempXML);
			} else {
				resultList.add(dataList.get(i));
			}
		}
		return resultList;
	}

	
}
