/*
 * Stores, lists, deletes and edits rows of pay_salary_account, each holding an XML document in a
 * BLOB column plus a three-digit code. Writes follow one Oracle pattern: insert or reset the
 * column to empty_blob(), select the locator back, and stream bytes into it. The output stream is
 * driver-specific and chosen from SessionUtil.getServerInfo(). The row is then updated with that
 * blob. generateCode supplies the code for new rows, and the methods that open a Hibernate session
 * close it through GeneralDAO in a finally block.
 */
package com.milatec.pay.common.bs;

import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.ibs.ISalaryAccManageBusiness;
import com.milatec.pf.util.ParseXML;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.util.sessionmanager.SessionUtil;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import oracle.sql.BLOB;

import org.hibernate.Session;

import weblogic.jdbc.vendor.oracle.OracleThinBlob;

public class SalaryAccManageBusiness implements ISalaryAccManageBusiness {
	public SalaryAccManageBusiness() {
	}

	/**
	 * Must be injected through setGeneralDAO before any method runs, since each method uses it.
	 */
	private GeneralDAO generalDAO = null;

	public void setGeneralDAO(GeneralDAO generalDAO) {
		this.generalDAO = generalDAO;

	}

	// 薪酬对应的保存
	public boolean insertSalaryAcc(List defaultList) {
		// Each list element is stored under key "d" plus its index; the element at index 2
		// supplies chr_id as payee_account_id and receives the new row id, so a list shorter than
		// three leaves payee_account_id empty.
		XMLData allData = new XMLData();
		if (defaultList != null && defaultList.size() != 0) {
			String payee_account_id = "";
			String id = PayIDGenerator.generate();
			String code = generateCode();
			int n = defaultList.size();
			for (int i = 0; i < n; i++) {
				XMLData data = (XMLData) defaultList.get(i);
				if (i == 2) {
					payee_account_id = data.get("chr_id").toString();
					data.put("id",id);
				}
				allData.put("d" + i, data);
			}

			String str = ""; // xml中的值

			try {
				// If conversion fails the exception is only printed and str stays empty, so an
				// empty value is written.
				str = ParseXML.convertObjToXml(allData, "defaultSet");
			} catch (Exception e) {
				e.printStackTrace();
			}
			org.hibernate.Session session = generalDAO.getSession();
			Connection conn = null;
			PreparedStatement pstm = null;
			ResultSet rs = null;

			Blob blob = null;
			String sql = "";

			// The row is inserted with an empty BLOB first because the LOB locator must exist
			// before bytes can be streamed into it.
			sql = "insert into pay_salary_account (id,value,payee_account_id,code) values(?,empty_blob(),?,?)";

			try {

				conn = session.connection();

				pstm = conn.prepareStatement(sql);
				pstm.setString(1, id);
				pstm.setString(2, payee_account_id);
				pstm.setString(3, code);
				pstm.execute();

				pstm.close();
				String sql1 = "select value from  pay_salary_account where id=?";
				pstm = conn.prepareStatement(sql1);
				pstm.setString(1, id);
				rs = pstm.executeQuery();

				// No matching row leaves blob null and triggers the failure below.
				while (rs.next()) {
					blob = rs.getBlob(1);
				}

				OutputStream out = null;

				if (blob == null) {
					throw new Exception("查找失败");
				}

				// Empty or missing server info falls back to tomcat; a name containing neither
				// tomcat nor weblogic leaves out null, so out.write throws and the method returns
				// false.
				String server = SessionUtil.getServerInfo();
				if (server != null && !server.equals("")) {
					server = server.toLowerCase().toString();
				} else {
					server = "tomcat";
				}

				if (server.indexOf("tomcat") != -1) {
					out = ((oracle.sql.BLOB) blob).getBinaryOutputStream();
				}
				if (server.indexOf("weblogic") != -1) {
					out = ((weblogic.jdbc.vendor.oracle.OracleThinBlob) blob)
							.getBinaryOutputStream();
				}

				String temp = str;
				// getBytes uses the platform default charset, and the read methods decode with new
				// String(byte[]), so writer and reader must share that default.
				byte[] bytes = temp.getBytes();
				out.write(bytes);
				out.close();

				rs.close();
				pstm.close();
				String sql2 = "update pay_salary_account set value=? where id=?";
				pstm = conn.prepareStatement(sql2);

				// Writing the same locator back confirms the row; zero updated rows is treated as
				// failure.
				pstm.setBlob(1, blob);
				pstm.setString(2, id);
				int i = pstm.executeUpdate();

				if (i == 0) {
					throw new Exception("更新失败");
				}

			} catch (Exception ex) {

				ex.printStackTrace();
				return false;
			} finally {
				try {
					if (rs != null) rs.close();
					if (pstm != null) pstm.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (session != null) {
					generalDAO.closeSession(session);
				}
			}

		} else {
			return false;
		}
		return true;
	} // end of insertSalaryAcc

	// 获取 PAY_SALARY_ACCOUNT
	public List loadSalaryAcc() {
		// Rows come back ordered by code; each BLOB is read fully into a byte array sized to its
		// length and decoded with the default charset.
		org.hibernate.Session session = generalDAO.getSession();
		Connection conn = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		List list = new ArrayList();

		try {
			conn = session.connection();
			pstm = conn
					.prepareStatement("select id ,code, value from pay_salary_account order by code ");
			rs = pstm.executeQuery();

			String server = SessionUtil.getServerInfo();

			while (rs.next()) {
				Blob blob = rs.getBlob("value");
				String code = rs.getString("code");
				java.io.InputStream input = null;
				byte[] a = new byte[(int) blob.length()];

				if (server != null && !server.equals("")) {
					server = server.toLowerCase().toString();
				} else {
					server = "tomcat";
				}

				if (server.indexOf("tomcat") != -1) {
					input = ((BLOB) blob).getBinaryStream();
					new DataInputStream(input).readFully(a);
				}
				if (server.indexOf("weblogic") != -1) {
					// On weblogic the generic Blob stream is used, while tomcat goes through the
					// oracle.sql.BLOB cast.
					input = blob.getBinaryStream();
					new DataInputStream(input).readFully(a);
				}

				// If server info names neither server, input stays null and this line throws,
				// which ends the loop.
				input.close();
				XMLData data = new XMLData();
				String aa = new String(a);
				// The code is appended right after the XML text with no separator, so XML ending
				// in </defaultSet> and code 002 give ...</defaultSet>002.
				data.put("defaultSet", aa + code);
				list.add(data);

			}

		} catch (Exception e) {
			// Errors are only printed, so the caller receives the rows read before the failure.
			e.printStackTrace();
		} finally {
			if (session != null) {
				generalDAO.closeSession(session);
			}
		}

		return list;
	}

	// 删除对应方案
	public boolean delSalaryAcc(List list) {

		// Builds a quoted IN list, doubling single quotes inside each code: codes 001 and 002 give
		// ,'001','002', and the leading comma is stripped below. The list must be non-empty, since
		// substring(1, 0) on an empty buffer throws.
		StringBuffer sb = new StringBuffer();

		int n = list.size();
		for (int i = 0; i < n; i++) {
			XMLData data = (XMLData) list.get(i);

			String code = data.get("code").toString();// 方案序号
			sb.append(",'" + code.replace("'", "''") + "'");

		}
		String s = sb.substring(1, sb.length());// 去除第一个，

		String sql = "delete from pay_salary_account where code in(" + s + ")";

		int flag = generalDAO.executeBySql(sql);

		// False means no row matched any of the codes.
		if (flag == 0) {
			return false;
		}

		return true;

	}

	// 修改
	public boolean modifySalaryAcc(String code,
			com.milatec.pf.util.XMLData data) {
		Session session = generalDAO.getSession();
		Connection conn = session.connection();
		String newStr = "";
		PreparedStatement pstm = null;
		ResultSet rs = null;
		Blob empty_blob = null;

		try {

			// 从数据库中取出老的数据
			pstm = conn
					.prepareStatement("select value from pay_salary_account where code=?");
			pstm.setString(1, code);

			rs = pstm.executeQuery();

			java.io.InputStream input = null;

			String server = SessionUtil.getServerInfo();

			// If no row has this code, newStr stays empty, the reset below updates nothing, and
			// the method returns false.
			while (rs.next()) {
				Blob blob = rs.getBlob("value");
				byte[] b = new byte[(int) blob.length()];

				if (server != null && !server.equals("")) {
					server = server.toLowerCase().toString();
				} else {
					server = "tomcat";
				}

				if (server.indexOf("tomcat") != -1) {
					input = ((BLOB) blob).getBinaryStream();
				}
				if (server.indexOf("weblogic") != -1) {
					input = blob.getBinaryStream();
				}
				new DataInputStream(input).readFully(b);

				input.close();

				String a = new String(b);

				// Only the d0, d1 and d2 entries present in data replace the stored ones; every
				// other entry of the old XML is kept.
				XMLData tempData = ParseXML.convertXmlToObj(a);
				// 需要更新的数据
				if (data.get("d0") != null) {
					tempData.remove("d0");
					tempData.put("d0", data.get("d0"));
				}
				// 需要更新的数据
				if (data.get("d1") != null) {
					tempData.remove("d1");
					tempData.put("d1", data.get("d1"));
				}
				// 需要更新的数据
				if (data.get("d2") != null) {
					tempData.remove("d2");
					tempData.put("d2", data.get("d2"));
				}

				newStr = ParseXML.convertObjToXml(tempData, "defaultSet");
			}
			// 新的Blob字段,需要更新的数据
			byte[] by = newStr.getBytes();

			// 在数据库中更新
			rs.close();
			pstm.close();
			// Resetting to empty_blob() and re-reading the locator means the new bytes fill an
			// empty column, so no tail of a longer old value remains.
			pstm = conn
					.prepareStatement("update pay_salary_account set value=empty_blob() where code=?");

			pstm.setString(1, code);

			int i = pstm.executeUpdate();

			if (i == 0) {
				throw new Exception("在插入数据中更新数据失败");
			}
			pstm.close();

			pstm = conn
					.prepareStatement("select value from pay_salary_account where code=?");
			pstm.setString(1, code);
			rs = pstm.executeQuery();
			OutputStream out = null;

			while (rs.next()) {
				empty_blob = rs.getBlob(1);
			}

			// The same tomcat fallback as in the read loop is applied before choosing the output
			// stream.
			if (server != null && !server.equals("")) {
				server = server.toLowerCase().toString();
			} else {
				server = "tomcat";
			}

			if (server.indexOf("tomcat") != -1) {
				out = ((BLOB) empty_blob).getBinaryOutputStream();
			}
			if (server.indexOf("weblogic") != -1) {
				out = ((weblogic.jdbc.vendor.oracle.OracleThinBlob) empty_blob)
						.getBinaryOutputStream();
			}

			out.write(by);
			out.close();
			rs.close();
			pstm.close();

			pstm = conn
					.prepareStatement("update pay_salary_account set value=? where code=?");
			pstm.setBlob(1, empty_blob);
			pstm.setString(2, code);
			int result = pstm.executeUpdate();

			// True only when the final update touched at least one row.
			if (result != 0) {
				return true;
			} else {
				return false;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (rs != null) rs.close();
				if (pstm != null) pstm.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (session != null) {
				generalDAO.closeSession(session);
			}
		}
	}

	// 生成薪酬方案序号
	public String generateCode() {
		// Returns the smallest number not yet used as a code: codes are read in order and the
		// first index i whose value differs from i is returned, zero-padded. Example: 000, 001,
		// 003 gives 002. Codes must parse as integers or parseInt throws.
		String select_sql = "select code from pay_salary_account order by code";
		List return_list = generalDAO.findBySql(select_sql);
		int i = 0;
		for (i = 0; i < return_list.size(); i++) {

			XMLData data = (XMLData) return_list.get(i);
			String str = data.getSubObject("code").toString();
			int aa = Integer.parseInt(str);
			if (i != aa)
				switch (i == 0 ? 0 : (i + "").length() % 3) {
				case 0: {
					if (0 == i) {
						return "000";
					}
					return i + "";
				}
				case 1: {

					return "00" + i;
				}
				case 2: {
					return "0" + i;
				}
				default: {
					return "";
				}
				}
		}
		// Reached when codes 0 to size-1 are all taken, so i equals the row count; with no rows i
		// is 0 and 000 is returned.
		switch ((i + "").length() % 3) {
		case 0: {
			return i + "";
		}
		case 1: {

			return "00" + i;
		}
		case 2: {
			return "0" + i;
		}
		default: {
			return "";
		}
		}
	}
}
