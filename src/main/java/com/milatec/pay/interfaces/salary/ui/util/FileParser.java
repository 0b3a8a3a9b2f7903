/*
 * Turns a delimited salary text file into a list of XMLData rows keyed by column name. The
 * separator and column names come from structure.txt in the same folder via parserStruct, each
 * data line is split and mapped by position, and if codeCheck.txt exists there, parserCode appends
 * labels to coded values. A line whose field count does not match the structure ends parsing with
 * a failure dialog and a null result.
 */
package com.milatec.pay.interfaces.salary.ui.util;

import com.milatec.pay.centerpay.exception.CenterPayException;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pf.util.XMLData;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Parses a delimited salary text file using structure.txt and the optional codeCheck.txt in the
 * same folder.
 */
public class FileParser {

	public List parserTxt(String path) {
		List list = new ArrayList();
		//structure.txt文件
		String structure = path.substring(0,path.lastIndexOf(File.separator)+1);
		String filePath = structure + "structure.txt";
		String codeCheck = structure + "codeCheck.txt";
		// The first character is the field separator and elements from 1 on are column names in
		// order, e.g. "|^a^name^b" gives "|", then "name".
		String structStr = parserStruct(filePath);
		// The structure string starts with the separator followed by "|", so the split yields an
		// empty first element and names sit at index 1 on; ",|name|money" gives ["", "name",
		// "money"].
		String structs[] = structStr.substring(1).split("\\|");
		//分隔符
		String splitStr = structStr.substring(0,1);
		FileReader fReader = null;
		LineNumberReader reader = null;
		try {
			fReader = new FileReader(path);
			reader = new LineNumberReader(fReader);
			String data = null;
			while((data = reader.readLine())!=null){
				// Escaping the separator keeps characters such as "|" literal in the regex, and
				// limit -1 keeps trailing empty fields, so "a,5," yields three fields.
				String datas[] = data.split("\\"+splitStr, -1);
				// With the example above, each line must have exactly 2 fields.
				if(structs.length -1 != datas.length){
					PlatformTools.showFailDialog("工资数据与结构文件无法匹配！");
					return null;
				}
				XMLData tmp = new XMLData();
				for(int j = 0;j<datas.length;j++){
					tmp.put(structs[j+1], datas[j]);
				}
				list.add(tmp);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any read or split failure here is reported as a missing or unparsable structure
			// file.
			throw new CenterPayException("解析数据文件错误或该structure.txt文件不存在");
		}finally{
			try {
				reader.close();
				fReader.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		File file1 = new File(codeCheck);
		if(file1.exists())
			return parserCode(codeCheck,list);
		else
			return list;
	}

	/**
	 * Builds "separator|name1|name2" from structure.txt: the first line gives only its last
	 * character as the separator, and each later line gives its second "^" field as a column name;
	 * lines ending "," then "1^name^x" and "2^money^y" produce ",|name|money".
	 */
	public String parserStruct(String path) {
		FileReader fReader = null;
		LineNumberReader reader = null;
		String result = "";
		int cnt = 0;
		try {
			fReader = new FileReader(path);
			reader = new LineNumberReader(fReader);
			String data = null;
			while((data = reader.readLine())!=null){
				//分隔符在第一位
				cnt ++;
				// Runs only while cnt is 1, so only the first line sets the separator.
				for(int i = cnt;i<=1;i++){
					result = data.substring(data.length()-1, data.length())+"|";
				}
				if(cnt == 1)
					continue;
				String[] tdata = data.split("\\^");
				result = result + tdata[1] + "|";
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				reader.close();
				fReader.close();
			} catch (Exception e) {
				e.printStackTrace();
				throw new CenterPayException("解析结构文件错误");
			}
		}
		// Drops the trailing "|" appended after the last name.
		return result.substring(0,result.length()-1);
	}

	/**
	 * Reads codeCheck.txt lines of exactly two "^" parts into a code-to-label map, ignoring other
	 * lines and letting a repeated code take its last label, then rewrites the given rows in place
	 * and returns the same list.
	 */
	public List parserCode(String path,List list) {
		Map map = new HashMap();
		FileReader fReader = null;
		LineNumberReader reader = null;
		try {
			fReader = new FileReader(path);
			reader = new LineNumberReader(fReader);
			String data = null;
			while((data = reader.readLine())!=null){
				String[] tdata = data.split("\\^");
				if(tdata.length==2)
					map.put(tdata[0], tdata[1]);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new CenterPayException("解析编码文件错误");
		}finally{
			try {
				reader.close();
				fReader.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		for(int i = 0;i<list.size();i++){
			XMLData tmp = (XMLData)list.get(i);
			Iterator itor = tmp.keySet().iterator();
			while(itor.hasNext()){
				String key = (String)itor.next();
				// pay_money is skipped so amounts keep their plain value.
				if(key.equals("pay_money"))
					continue;
				String value = (String)tmp.get(key);
				// A value "01" with a line "01^X" becomes "01-X"; values with no entry are left
				// unchanged.
				if(map.get(value) != null)
					tmp.put(key, value+"-"+map.get(value));
			}
		}
		map.clear();
		return list;
	}

	/**
	 * Manual run that parses a local file and prints the row count.
	 */
	public static void main(String[] args) {
		FileParser t = new FileParser();
		List list = t.parserTxt("D:\\工资\\新建 文本文档.txt");
		System.out.println(list.size());
	}
}
