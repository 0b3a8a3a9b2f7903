/*
 * Turns amount strings and doubles into display forms: two-decimal strings with or without comma
 * grouping, locale-formatted numbers with a fixed count of fraction digits, a per-digit list, and
 * the Chinese capital-numeral amount in words. The constructor stores the amount, prefixing "0"
 * when it starts with the point, and fills the digit list right away. getTurnMoneys later reads
 * that stored amount, combining getTurnMoneyWord for each digit with getTurns for its place unit.
 * The buffer and part fields are shared by getPrintNumbers and getTurnMoneys, so calls on one
 * instance overwrite each other's intermediate state. The static helpers stand alone, and the
 * subtraction helpers work on decimal strings to avoid binary rounding.
 */
package com.milatec.pay.nobudgetpay.ui;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class TurnMoney {
	private String money = new String();
	/**
	 * Last place unit chosen by getTurns; it persists between calls, so a place getTurns does not
	 * map returns the previous unit.
	 */
	private String moneyD = new String();
	private String moneyF = new String();
	/**
	 * Filled by getMoneyArrayList, which appends without clearing, so each call adds to what is
	 * already there.
	 */
	private ArrayList moneyArrayList = new ArrayList();
	/**
	 * Output buffer shared by getPrintNumbers and getTurnMoneys; each resets it before building.
	 */
	private StringBuffer moneyA = new StringBuffer();
	private String moneyBefore = new String(); //小数点之前
	private String moneyAfter = new String(); //小数点之后

	/**
	 * 
	 * @param money String
	 * @throws Exception
	 */
	public TurnMoney(String money) throws Exception {
		// Input such as ".5" becomes "0.5" so the integer part is not empty; getTurnMoneys reads
		// charAt(0) of that part.
		if (money.indexOf(".") != -1) {
			if (money.substring(0, money.indexOf(".")).equals("")) {
				money = "0" + money;
			}
		}
		this.money = money;
		this.getMoneyArrayList(money);
	}

	public TurnMoney() throws Exception {
	}

	/**
	 * 打印时数字转换
	 * @param y String 需转换金额
	 * @return String
	 */
	public String getPrintNumbers(String y) {
		// Pads only a one-digit fraction to two digits: "3.5" gives "3.50", ".5" gives "0.50",
		// "12" gives "12.00", and "3.456" is copied unchanged.
		moneyA = new StringBuffer();
		try {
			if (y.indexOf(".") != -1) { //含有小数 
				moneyBefore = y.substring(0, y.indexOf("."));
				moneyAfter = y.substring(y.indexOf(".") + 1, y.length());
				if (moneyBefore.length() == 0) {
					moneyA.append("0");
				} else {
					moneyA.append(moneyBefore);
				}
				moneyA.append(".");
				for (int i = 0; i < moneyAfter.length(); i++) {
					moneyA.append(moneyAfter.charAt(i) + "");
					if (moneyAfter.length() == 1) {
						moneyA.append("0");
					} else if (moneyAfter.length() == 0) {
						moneyA.append("00");
					}
				}
			} else {
				moneyA.append(y);
				moneyA.append(".00");
			}
		} catch (Exception ee) {

		}
		return moneyA.toString();
	}

	/**
	 * Builds the result backwards and reverses it once: fraction digits last to first, the point,
	 * integer digits last to first with commas, then the sign. Example "-1234567.5" builds
	 * "05.765,432,1-" and reverses to "-1,234,567.50".
	 */
	public static String getNumbers(String y) {
		if(y==null || y.equalsIgnoreCase("")){
			return "";
		}
		// Non-numeric text makes BigDecimal throw NumberFormatException here, outside the try;
		// toString normalizes forms such as "+5" and ".5".
		BigDecimal bd = new BigDecimal(y);
		y = bd.toString();
		StringBuffer moneyA = new StringBuffer();
		String moneyAfter = null; //小数点之后
		String moneyBefore = null; //小数点之前
		String minus = null; //负号
		try {
			if (y.indexOf("-") == 0) { //负号
				minus = y.substring(0, 1);
				y = y.substring(1);
			}
			if (y.indexOf(".") != -1) { //含有小数 
				moneyBefore = y.substring(0, y.indexOf("."));
				if (moneyBefore.equals("")) {
					moneyBefore = "0";
				}
				moneyAfter = y.substring(y.indexOf(".") + 1, y.length());

				// A one-digit fraction gets a "0" written before its digit, which the final
				// reverse turns into a trailing zero.
				for (int i = moneyAfter.length() - 1; i >= 0; i--) {
					if (moneyAfter.length() == 1) {
						moneyA.append("0");
					}
					moneyA.append(moneyAfter.charAt(i) + "");
				}
				moneyA.append(".");
				for (int i = 0; i < moneyBefore.length(); i++) {
					moneyA
							.append(moneyBefore
									.charAt(moneyBefore.length() - 1 - i)
									+ "");
					// i counts digits from the right, so a comma follows every third digit unless
					// that digit is the leftmost: "123" gets none, "1234" gets one.
					if (i > 1 && (i + 1) % 3 == 0
							&& (i + 1) < moneyBefore.length()) {
						moneyA.append(",");
					}
				}
			} else {
				// The "00." reverses into a ".00" suffix: "1234" gives "1,234.00".
				moneyA.append("00.");
				for (int i = 0; i < y.length(); i++) {
					moneyA.append(y.charAt(y.length() - 1 - i) + "");
					if (i > 1 && (i + 1) % 3 == 0 && (i + 1) < y.length()) {
						moneyA.append(",");
					}
				}
			}

		} catch (Exception ee) {

		}
		// Appended last so the reverse puts the sign in front.
		if (minus != null) {
			moneyA.append(minus);
		}
		return moneyA.reverse().toString();
	}
	/**
	 * 数字转换显示至金额框
	 * 增加千位分隔符
	 * @param x double 
	 * @param t int   
	 * @return String
	 */
	public static String getNumberAll(double x, int t) {
		// NumberFormat.getInstance uses the default locale's grouping and decimal symbols;
		// fraction digits are fixed at t, so 1234.5 with t=2 becomes "1,234.50" under an English
		// locale.
		NumberFormat nf = NumberFormat.getInstance();
		String over = "0.0";

		String p = String.valueOf(x);
		// NaN is shown as zero rather than as the NaN symbol.
		if (p.equals("NaN")) {
			x = 0;
		}

		try {
			nf.setMaximumFractionDigits(t);
			nf.setMinimumFractionDigits(t);
			over = nf.format(x);

		} catch (Exception e) {
			System.out.println("TurnMoney eror:" + e.toString());
		}
		return over;
	}

	/**
	 * 数字转换显示至输入框
	 * 不增加千位分隔符
	 * @param x double 
	 * @param t int   
	 * @return String
	 */
	public static String getNumberAllInput(double x, int t) {
		NumberFormat nf = NumberFormat.getInstance();
		String over = "0.0";
		String p = String.valueOf(x);
		if (p.equals("NaN")) {
			x = 0;
		}
		try {
			nf.setMaximumFractionDigits(t);
			nf.setMinimumFractionDigits(t);
			over = nf.format(x);
			// Only commas are stripped: with t=2, 1234.5 gives "1234.50" under a comma-grouping
			// locale.
			over = over.replaceAll(",", "");
		} catch (Exception e) {
			System.out.println("TurnMoney eror:" + e.toString());
		}
		return over;
	}
	
	/**
	 * 数字转换显示至输入框
	 * 不增加千位分隔符
	 * @param c String
	 * @param t int
	 * @return String
	 */
	public static String getNumberAllInput(String c, int t) {
		NumberFormat nf = NumberFormat.getInstance();
		double x ;
		// Null or empty text counts as zero; other non-numeric text makes parseDouble throw before
		// the try.
		if(c==null || c.equals("")){
			c="0";
		}
		x = Double.parseDouble(c);
		String over = "0.0";
		String p = String.valueOf(x);
		if (p.equals("NaN")) {
			x = 0;
		}
		try {
			nf.setMaximumFractionDigits(t);
			nf.setMinimumFractionDigits(t);
			over = nf.format(x);
			over = over.replaceAll(",", "");
		} catch (Exception e) {
			System.out.println("TurnMoney eror:" + e.toString());
		}
		return over;
	}	
	
	/**
	 *  金额转换显示至屏幕
	 * @param x String
	 * @param t int 
	 * @return String
	 */
	public static String getNumberAllTemp(String x, int t) {
		NumberFormat nf = NumberFormat.getInstance();
		try {
			nf.setMaximumFractionDigits(t);
			nf.setMinimumFractionDigits(t);
		} catch (Exception e) {
		}
		// Formatting the BigDecimal directly keeps its digits rather than passing through double;
		// null or non-numeric x throws.
		return nf.format(new BigDecimal(x));
	}

	/**
	 *  获得金额ArrayList
	 * @param money String
	 * @return ArrayList
	 */
	public ArrayList getMoneyArrayList(String money) {
		try {

			if (money.indexOf(".") != -1) { //含有小数 
				// The tokenizer drops the point, so integer and fraction digits share one list:
				// "12.5" gives 1,2,5,0 after the padding below, while "12." yields no fraction
				// token and just 1,2.
				StringTokenizer ss = new StringTokenizer(money, ".");
				while (ss.hasMoreTokens()) {
					moneyF = ss.nextToken().toString();
					for (int i = 0; i < moneyF.length(); i++) {
						moneyArrayList.add(moneyF.charAt(i) + "");
					}
				}
				if (money.substring(money.indexOf(".") + 1, money.length())
						.length() == 1) {
					moneyArrayList.add("0");
				}

			} else {
				for (int i = 0; i < money.length(); i++) {
					moneyArrayList.add(money.charAt(i) + "");
				}
				// Whole amounts get two zero cents: "12" gives 1,2,0,0.
				moneyArrayList.add("0");
				moneyArrayList.add("0");
			}
		} catch (Exception ee) {

		}
		return moneyArrayList;
	}

	/**
	 * 转换阿拉伯数字至中文
	 * @param s String
	 * @return String
	 */
	public String getTurnMoneyWord(String s) {
		// Any value outside 0 to 8, not only 9, returns 玖; non-numeric text throws
		// NumberFormatException.
		switch (Integer.parseInt(s)) {
		case 0:
			return "零";
		case 1:
			return "壹";
		case 2:
			return "贰";
		case 3:
			return "叁";
		case 4:
			return "肆";
		case 5:
			return "伍";
		case 6:
			return "陆";
		case 7:
			return "柒";
		case 8:
			return "捌";
		default:
			return "玖";
		}
	}

	/**
	 * 转换货币单位至中文
	 * @param i int
	 * @return String
	 */
	public String getTurns(int i) {
		// i is the digit's place counted from the right, ones being 1: 5 gives 万, 9 gives 亿, and
		// the other places from 2 to 12 repeat the tens, hundreds and thousands units. Places
		// outside 2 to 12 return the previous unit.
		switch (i) {
		case 2:
			moneyD = "拾";
			break;
		case 3:
			moneyD = "佰";
			break;
		case 4:
			moneyD = "仟";
			break;
		case 5:
			moneyD = "万";
			break;
		case 6:
			moneyD = "拾";
			break;
		case 7:
			moneyD = "佰";
			break;
		case 8:
			moneyD = "仟";
			break;
		case 9:
			moneyD = "亿";
			break;
		case 10:
			moneyD = "拾";
			break;
		case 11:
			moneyD = "佰";
			break;
		case 12:
			moneyD = "仟";
			break;
		}
		return moneyD.toString();
	}

	/**
	 * 取得中文金额
	 * @return String
	 */
	public String getTurnMoneys() {
		// Any exception, such as a non-digit fraction in the Long parse, stops the build and
		// returns what was built so far. Example "1005.3" gives 壹仟零伍元叁角整.
		moneyA = new StringBuffer();
		try {
			if (money.indexOf(".") != -1) { //含有小数 
				moneyBefore = money.substring(0, money.indexOf("."));
				moneyAfter = money
						.substring(money.indexOf(".") + 1, money.length());
			} else {
				moneyBefore = money;
				moneyAfter = "none";
			}
			//如果小数点后全为0 则按整处理

			if (!moneyAfter.equals("none")
					&& (new Long(moneyAfter)).longValue() == 0L) {
				// A fraction such as "00" counts as whole, so "12.00" gives 壹拾贰元整.
				moneyAfter = "none";
			}

			if (moneyBefore.length() == 1 && moneyBefore.charAt(0) == '0'
					&& moneyAfter.equals("none")) {
				moneyA.append("零");
				moneyA.append("元");
			} else {
				// A nonzero digit emits its numeral plus place unit, except in the ones place. A
				// zero emits 万 or 亿 when it sits in that place, and 零 only before a nonzero digit,
				// so a run of zeros gives one 零. Example "100000" gives 壹拾万元整.
				for (int i = 0; i < moneyBefore.length(); i++) {
					if (moneyBefore.charAt(i) != '0') {
						moneyA
								.append(this
										.getTurnMoneyWord(moneyBefore.charAt(i)
												+ ""));
						if ((moneyBefore.length() != i + 1)) //最后一位货币不加
							moneyA.append(this.getTurns(moneyBefore.length() - i));
					} else {
						
						// The 亿 check skips 万 right after 亿, so "1000000000" gives 壹拾亿元整.
						if (moneyBefore.length() - i == 5
								&& moneyBefore.length() > 5
								&& !moneyA.toString().endsWith("亿")) { //万

							moneyA.append("万");
						}
						
						if (moneyBefore.length() - i == 9
								&& moneyBefore.length() > 9) { //亿

							moneyA.append("亿");
						}

						if (moneyBefore.length() != i + 1
								&& moneyBefore.charAt(i + 1) != '0') // 数字后位 不为0时 加零 

							moneyA.append("零");
					}

				}
				// An integer part of "0" gets no 元, so "0.5" reads 伍角整.
				if (!(moneyBefore.length() == 1 && moneyBefore.charAt(0) == '0'))
					moneyA.append("元");
			}

			if (!moneyAfter.equals("none")) {
				for (int i = 0; i < moneyAfter.length(); i++) {
					if (i == 0) {
						if (moneyAfter.charAt(i) != '0') {
							moneyA.append(this.getTurnMoneyWord(moneyAfter
									.charAt(i)
									+ ""));
							moneyA.append("角");
						} else {
							// A zero tenth adds 零 before the cents unless the integer part starts
							// with '0': "1.05" gives 壹元零伍分, "0.05" gives 伍分.
							if (moneyBefore.charAt(0) != '0')
								moneyA.append("零");

						}
					}

					if (i == 1) {
						if ((moneyAfter.charAt(i)) != '0') {
							moneyA.append(this.getTurnMoneyWord(moneyAfter
									.charAt(i)
									+ ""));
							moneyA.append("分");
							
						}
					}
				}
			}

			// 整 is added unless the fraction has exactly two digits, so "1.50" ends in 伍角 while
			// "1.5" ends in 伍角整.
			if ((moneyAfter.equals("none")) || moneyAfter.length() != 2) {
				moneyA.append("整");
			}
		} catch (Exception ee) {

		}
		return moneyA.toString();
	}

	public static BigDecimal doubleThreeSwitchBigDecimal(double numOne,
			double numTwo, double numThree) {
		// String.valueOf gives each double's shortest decimal form, so numOne minus the other two
		// is exact on those digits: 0.3, 0.1, 0.1 gives 0.1, where double arithmetic gives
		// 0.09999999999999998.
		BigDecimal bone = new BigDecimal(String.valueOf(numOne));
		BigDecimal btwo = new BigDecimal(String.valueOf(numTwo));
		BigDecimal bthree = new BigDecimal(String.valueOf(numThree));

		return bone.add(btwo.negate()).add(bthree.negate());

	}
	
	public static BigDecimal doubleTwoSwitchBigDecimal(double numOne,
			double numTwo) {
		BigDecimal bone = new BigDecimal(String.valueOf(numOne));
		BigDecimal btwo = new BigDecimal(String.valueOf(numTwo));

		return bone.add(btwo.negate());

	}
	
	public static double doubleTwoSwitchBigDecimal(String numOne,
			String numTwo) {
		// Null or non-numeric strings make BigDecimal throw; the exact difference is converted
		// back to double.
		BigDecimal bone = new BigDecimal(numOne);
		BigDecimal btwo = new BigDecimal(numTwo);

		return bone.add(btwo.negate()).doubleValue();

	}
	
	public static BigDecimal doubleFourSwitchBigDecimal(double numOne,
			double numTwo, double numThree,double numFour) {
		BigDecimal bone = new BigDecimal(String.valueOf(numOne));
		BigDecimal btwo = new BigDecimal(String.valueOf(numTwo));
		BigDecimal bthree = new BigDecimal(String.valueOf(numThree));
		BigDecimal bfour = new BigDecimal(String.valueOf(numFour));

		return bone.add(btwo.negate()).add(bthree.negate()).add(bfour.negate());

	}

	/**
	 * Same steps as getNumbers, but an empty string is appended at each group point, so
	 * "1234567.5" gives "1234567.50".
	 */
	public static String getNumbersInput(String y) {
		if(y==null || y.equalsIgnoreCase("")){
			return "";
		}
		BigDecimal bd = new BigDecimal(y);
		y = bd.toString();
		StringBuffer moneyA = new StringBuffer();
		String moneyAfter = null; //小数点之后
		String moneyBefore = null; //小数点之前
		String minus = null; //负号
		try {
			if (y.indexOf("-") == 0) { //负号
				minus = y.substring(0, 1);
				y = y.substring(1);
			}			
			if (y.indexOf(".") != -1) { //含有小数 
				moneyBefore = y.substring(0, y.indexOf("."));
				if (moneyBefore.equals("")) {
					moneyBefore = "0";
				}
				moneyAfter = y.substring(y.indexOf(".") + 1, y.length());

				for (int i = moneyAfter.length() - 1; i >= 0; i--) {
					if (moneyAfter.length() == 1) {
						moneyA.append("0");
					}
					moneyA.append(moneyAfter.charAt(i) + "");
				}
				moneyA.append(".");
				for (int i = 0; i < moneyBefore.length(); i++) {
					moneyA
							.append(moneyBefore
									.charAt(moneyBefore.length() - 1 - i)
									+ "");
					if (i > 1 && (i + 1) % 3 == 0
							&& (i + 1) < moneyBefore.length()) {
						moneyA.append("");
					}
				}
			} else {
				moneyA.append("00.");
				for (int i = 0; i < y.length(); i++) {
					moneyA.append(y.charAt(y.length() - 1 - i) + "");
					if (i > 1 && (i + 1) % 3 == 0 && (i + 1) < y.length()) {
						moneyA.append("");
					}
				}
			}

		} catch (Exception ee) {

		}
		if (minus != null) {
			moneyA.append(minus);
		}
		return moneyA.reverse().toString();
	}
	/**
	 * Returns the field itself, so a caller's changes show in later getMoneyArrayList(String)
	 * calls.
	 */
	public ArrayList getMoneyArrayList() {
		return moneyArrayList;
	}

	public void setMoneyArrayList(ArrayList moneyArrayList) {
		this.moneyArrayList = moneyArrayList;
	}

	public String getMoney() {
		return money;
	}

}
