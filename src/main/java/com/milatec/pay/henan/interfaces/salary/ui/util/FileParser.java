/*
 * Loads a "^"-separated data file into OriginSalaryDTO objects, then turns each code field into a
 * "code-name" string. parser reads eight fields per line and passes the list and the file name to
 * getList. getList derives the name of a code file in the same directory, loads its code-to-name
 * pairs into a map and builds new DTOs from them. A failure while reading the data file makes
 * parser return null, and an unreadable code file makes getList return null after showing a
 * dialog.
 */
package com.milatec.pay.henan.interfaces.salary.ui.util;

import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.domain.OriginSalaryDTO;
import com.milatec.pf.util.service.Log;

import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.LineNumberReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * 财务数据文件解析文本文件使用
 * */

public class FileParser implements FileFilter {

    public boolean accept(File pathname) {
        return false;
    }

    /**
     * Each line needs at least eight tokens in the fixed order below. StringTokenizer skips empty
     * fields, so "a^^b" yields two tokens and later fields shift left; tokens past the eighth are
     * ignored.
     */
    public List parser(String txtFileName) {// 原数据解析集合
        List list = new ArrayList();
        FileReader fr = null;
        LineNumberReader lr = null;
        try {
            fr = new FileReader(txtFileName);
            lr = new LineNumberReader(fr);
            String aline = null;
            while ((aline = lr.readLine()) != null) {
                StringTokenizer s = new StringTokenizer(aline, "^");
                OriginSalaryDTO dto = new OriginSalaryDTO();
                dto.setRq(s.nextToken("^"));
                dto.setZcmj(s.nextToken("^"));
                dto.setZjxz(s.nextToken("^"));
                dto.setGk(s.nextToken("^"));
                dto.setRskm(s.nextToken("^"));// 人事科目=行政类别
                dto.setRsdw(s.nextToken("^"));// 人事单位=支出类别
                dto.setYh(s.nextToken("^"));
                // A non-numeric last field throws NumberFormatException, which, like a line with
                // too few tokens, is caught below and makes the whole result null.
                BigDecimal d = new BigDecimal(s.nextToken("^"));
                dto.setSfgz(d);
                list.add(dto);
            }
        } catch (Exception ex) {
            return null;
        } finally {
            // A failure while closing is logged and rethrown as BaseException; because it is
            // thrown from finally, it replaces the null return of the catch block.
            try {
                if (lr != null) {
                    lr.close();
                }
                if (fr != null) {
                    fr.close();
                }
            } catch (Exception e) {
                Log.error(e.getMessage());
                throw new BaseException(e.getMessage(), e);
            }
        }
        return getList(list, txtFileName);
    }

    /**
     * 获取业务编码
     */
    public List getList(List list, String fileName) {
        Map map = new HashMap();
        List bothList = new ArrayList();
        // Swaps the first "数据" in the path for "编码" and keeps the rest, so "dir/x数据y.txt" becomes
        // "dir/x编码y.txt"; a name without "数据" makes substring throw outside the try block.
        String newFileName = new StringBuffer().append(
                fileName.substring(0, fileName.indexOf("数据"))).append("编码")
                .append(fileName.substring(fileName.indexOf("数据") + 2))
                .toString();
        FileReader reader = null;
        LineNumberReader ln = null;
        try {
            File file = new File(newFileName);
            if (!file.canRead()) {
                PlatformTools.showFailDialog("找不到指定的编码文件请确定编码文件和数据文件在同一目录下！");
                return null;
            }
            reader = new FileReader(newFileName);
            ln = new LineNumberReader(reader);
            String aline = null;
            while ((aline = ln.readLine()) != null) {
                // Only lines that split into exactly two parts become entries; split drops
                // trailing empty strings, so "k^" is skipped, and a repeated key keeps the last
                // name read.
                String[] parts = aline.split("\\^");
                if (parts.length == 2) {
                    map.put(parts[0], parts[1]);
                }
            }
        } catch (Exception ex) {
            // Read errors are only printed, so the merge below still runs with whatever pairs were
            // loaded.
            ex.printStackTrace();
        } finally {
            try {
                if (ln != null) {
                    ln.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                Log.error(e.getMessage());
                throw new BaseException(e.getMessage(), e);
            }
        }
        // Each code is joined to its name with "-": "101" mapped to "X" gives "101-X", while a
        // code missing from the map gives "101-null", because StringBuffer appends null as text.
        // rq and sfgz are copied unchanged, and the input order is kept.
        for (int i = 0; i < list.size(); i++) {
            OriginSalaryDTO dto = (OriginSalaryDTO) list.get(i);
            OriginSalaryDTO newDto = new OriginSalaryDTO();
            newDto.setRq(dto.getRq());
            newDto.setZcmj(new StringBuffer().append(dto.getZcmj()).append("-")
                    .append(map.get(dto.getZcmj())).toString());
            newDto.setZjxz(new StringBuffer().append(dto.getZjxz()).append("-")
                    .append(map.get(dto.getZjxz())).toString());
            newDto.setGk(new StringBuffer().append(dto.getGk()).append("-")
                    .append(map.get(dto.getGk())).toString());
            newDto.setRskm(new StringBuffer().append(dto.getRskm()).append("-")
                    .append(map.get(dto.getRskm())).toString());
            newDto.setRsdw(new StringBuffer().append(dto.getRsdw()).append("-")
                    .append(map.get(dto.getRsdw())).toString());
            newDto.setYh(new StringBuffer().append(dto.getYh()).append("-")
                    .append(map.get(dto.getYh())).toString());
            newDto.setSfgz(dto.getSfgz());
            bothList.add(newDto);
        }
        return bothList;
    }

    /**
     * 测试
     */
    public static void main(String[] args) {
        FileParser fil = new FileParser();
        if (fil.parser("D:\\国库数据2005-02.txt") != null) {
            List list = fil.parser("D:\\国库数据2005-02.txt");
            System.out.println(list.size());
        } else {
            System.out.println("解析失败检查文件是否是可用文件");
        }
    }
}
