/*
 * Imports a delimited salary data file into PaySalaryDataDTO objects and saves them through
 * ISalaryInterfaceBusiness in batches. parseFile first reads field names from structure.txt in the
 * data file's directory and, if the static cache is empty, fills it from codeCheck.txt in that
 * directory. It then maps each data column by position onto a DTO property and, for cached fields,
 * also sets a "_name" property. The reader and line fields are shared by the three parsing
 * methods, which run one after another on the same instance.
 */
package com.milatec.pay.henan.interfaces.salary.ui.util;

import com.milatec.pay.domain.PaySalaryDataDTO;
import com.milatec.pay.henan.interfaces.salary.exception.PaySalaryInterfaceException;
import com.milatec.pay.henan.interfaces.salary.ibs.ISalaryInterfaceBusiness;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

/**
 * 解析工资数据文件
 *
 */
public class ParseSalaryFileByTxt implements Serializable {
    private int count; // 读取计数器
    private int num = 1000;// 插入记录数据库的控制数量
    private int totalCount;
    private FileReader fr;
    private LineNumberReader lr;
    private String aline;// 读取行数据
    private String path;// 文件父路径
    private String fileName;// 文件名称
    private String element;
    private File file; // 文件
    private String flag; // 分隔符
    private List salaryList;// 保存集合数据

    private PaySalaryDataDTO originSalary; // 工资原始数据DTO

    private ISalaryInterfaceBusiness business; // 插入数据业务类

    /**
     * Maps a field name to a map of code to name. Because it is static, once filled it is reused
     * by every later instance, whatever directory that instance's file is in.
     */
    private static Map salaryCodeCache = new HashMap();//缓存

    public ParseSalaryFileByTxt() {

    }

    public ParseSalaryFileByTxt(ISalaryInterfaceBusiness business, File file,
            String flag) {
        this.flag = flag;
        this.file = file;
        this.path = file.getParent();
        this.fileName = file.getName();
        this.business = business;
    }

    public boolean parseFile() {
        String[] structrue = parseStructure();
        if (salaryCodeCache.size() == 0){
            parseCodeFile();
        }
        try {
            fr = new FileReader(file);
            lr = new LineNumberReader(fr);
            do {
                count = 0;
                salaryList = new ArrayList();
                // count includes lines later skipped for a zero amount, so batch boundaries follow
                // lines read, not rows saved.
                while (count < num && (aline = lr.readLine()) != null) {
                    count++;
                    // The delimiter is escaped for the regex, so "^" becomes "\\^". A line with
                    // more columns than structure.txt names, or a null structure, throws and ends
                    // in the exception below.
                    String[] salaryData = aline.split(new StringBuffer().append(
                            "\\").append(flag).toString());
                    originSalary = new PaySalaryDataDTO();
                    for (int i = 0; i < salaryData.length; i++) {
                        BeanUtils.setProperty(originSalary, structrue[i],
                                salaryData[i]);
                        // For a cached field "a_b", element is "a", and "a_name" is set to the
                        // name of the column's code, or to null if the code is absent; a cached
                        // field name without "_" makes substring throw.
                        if (salaryCodeCache.containsKey(structrue[i])) { // 如果在缓存中进行调用
                            element = structrue[i].substring(0, structrue[i]
                                    .indexOf("_"));
                            BeanUtils.setProperty(originSalary, new StringBuffer().append(element).append("_name").toString(),(((Map)salaryCodeCache.get(structrue[i])).get(salaryData[i])));
                        }
                    }
                    // Only an amount whose text is exactly "0" is skipped; a null amount throws.
                    if(originSalary.getPay_money().toString().equals("0")){
                        continue;
                    }
                    salaryList.add(originSalary);
                }
                business.doSaveOriginSalaryData(salaryList);
                Thread.sleep(1000); // 休眠一秒
            } while (count >= num);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            // Every failure surfaces as PaySalaryInterfaceException, so the method never returns
            // false.
            throw new PaySalaryInterfaceException("工资导入过程中出现问题", ex);
        }
    }

    /**
     * 对工资文件的结构进行描述
     */
    private String[] parseStructure() {
        String structureName = "structure.txt";
        StringBuffer buffer = new StringBuffer();
        File structfile = new File(path, structureName);
        String[] fields;
        try {
            fr = new FileReader(structfile);
            lr = new LineNumberReader(fr);
            while ((aline = lr.readLine()) != null) {
                // Only the first delimited column of each line is kept, and the line order fixes
                // the column order of the data file.
                buffer
                        .append(new StringBuffer()
                                .append(
                                        aline.split(new StringBuffer().append(
                                                "\\").append(flag).toString())[0])
                                .append(",").toString());
            }
            // The exception thrown here is caught by the general handler below, so an empty
            // structure file, like a missing one, yields null.
            if (buffer.length() == 0) {
                throw new PaySalaryInterfaceException("读取structure.txt文件出错请检查!");
            }
            fields = buffer.toString().split(",");
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            try {
                if (this.lr != null) {
                    this.lr.close();
                }
                if (this.fr != null) {
                    this.fr.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return fields;
    }
    /**
     * 解析代码文件
     */
    private void parseCodeFile(){
        String codeFileName = "codeCheck.txt";
        File codeFile = new File(path, codeFileName);
        try {
            fr = new FileReader(codeFile);
            lr = new LineNumberReader(fr);
            Map eleMap = new HashMap();
            while ((aline = lr.readLine()) != null) {
                // A line starting with "@" opens a section keyed by the text after it: "@a_b"
                // followed by "01^X" stores {"a_b": {"01": "X"}}. Code lines before the first "@"
                // go into a map that is never cached, and a repeated section name replaces the
                // earlier map.
                if(aline.startsWith("@")){
                    eleMap = new HashMap();
                    salaryCodeCache.put(aline.split("@")[1],eleMap);
                }else{
                    // A code line without the delimiter has no second element and throws
                    // ArrayIndexOutOfBoundsException, which these catch blocks do not handle.
                    String[] temp = aline.split(new StringBuffer().append("\\").append(flag).toString());
                    eleMap.put(temp[0],temp[1]);
                }
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            throw new PaySalaryInterfaceException(ex.getMessage(),ex);
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new PaySalaryInterfaceException(ex.getMessage(),ex);
        }
    }

    
    public static void main(String[] args) {
        File file = new File("C:\\Documents and Settings\\someuser\\桌面\\q\\复件 国库数据2008-01.txt");
        ParseSalaryFileByTxt test = new ParseSalaryFileByTxt(com.milatec.pay.conf.BusinessFactory.getSalaryInterfaceBusinessOfHenan(),file,"^");
        test.parseFile();
    }
}
