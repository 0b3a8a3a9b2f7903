/*
 * Shows a quota record as a 3D pie chart next to a tree table of its fields. Construct with data
 * or call refresh, which stores the record and column arrays and then runs init. init reads each
 * amount as a bean property through getValue and labels each slice with getKey. It then renders
 * the chart to a fixed-size image and rebuilds the panel's contents, so a later refresh replaces
 * everything added before.
 */
package com.milatec.pay.common.ui.explain;

import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.ui.treetable.JBeanTreeTableModel;
import com.milatec.pay.common.ui.treetable.JTreeTable;
import com.milatec.pay.domain.FCtrlRecordPayDTO;
import com.milatec.pf.util.service.Log;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.commons.beanutils.BeanUtils;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.general.DefaultPieDataset;

public class ChartInfoPanel extends JPanel {
	private static final long serialVersionUID = -2667633489204863976L;

	/**
	 * Maps each amount property name to the display label used in slice names; getKey reads it, so
	 * a key missing here shows as the text null.
	 */
	static Map map = new HashMap();
	static String AVI_MONEY = "avi_money";
	static String MINUS_MONEY = "minus_money";
	static String AVING_MONEY = "aving_money";
	static String CANUSE_MONEY = "canuse_money";
	static String USE_MONEY = "use_money";
	static String LOCAL_MONEY = "local_money";

	static {
		map.put(AVI_MONEY, "已生效金额");
		map.put(MINUS_MONEY, "在审调减金额");
		map.put(AVING_MONEY, "在审金额");
		map.put(CANUSE_MONEY, "可用金额");
		map.put(USE_MONEY, "已用金额");
		map.put(LOCAL_MONEY, "当前明细金额");
	}

	private String title;
	private FCtrlRecordPayDTO ctrlDto;
	private String[] columnList;
	private String[] columnName;

	/**
	 * Leaves the panel empty; nothing is shown until refresh is called.
	 */
	public ChartInfoPanel() {

	}

	public ChartInfoPanel(FCtrlRecordPayDTO ctrlDto, String[] columnList,
			String[] columnName) {
		refresh(ctrlDto, columnList, columnName);
	}

	public void refresh(FCtrlRecordPayDTO ctrlDto, String[] columnList,
			String[] columnName) {
		this.ctrlDto = ctrlDto;
		this.columnList = columnList;
		this.columnName = columnName;
		init();
	}

	/**
	 * Builds a slice label from the key's display text plus its share of avi_money as a percent
	 * with at least two decimals, e.g. 50 of 200 gives 0.25, shown as 25.00%. The division is in
	 * double, so a zero avi_money gives an infinite or NaN share rather than an exception.
	 */
	private String getKey(String key) {
		double d = getValue(key) / getValue(AVI_MONEY);
		System.out.println(d);
		NumberFormat numberFormatter = NumberFormat.getPercentInstance();

		numberFormatter.setMinimumFractionDigits(2);
		return new StringBuffer().append((String) map.get(key)).append(" ").append(
				numberFormatter.format(d)).toString();
	}

	/**
	 * Reads the named property through BeanUtils as a string and parses it. A missing property, a
	 * null value or non-numeric text is logged and rethrown as BaseException, which aborts init.
	 */
	private double getValue(String key) {
		try {
			String temp = BeanUtils.getProperty(ctrlDto, key);
			return Double.parseDouble(temp);
		} catch (Exception e) {
			Log.error(e.getMessage());
			throw new BaseException(e);
		}
	}

	private void init() {
		title = new StringBuffer().append("已下达额度为：").append(
				ctrlDto.getAvi_money()).toString();
		DefaultPieDataset piedata = new DefaultPieDataset();
		piedata.setValue(getKey(MINUS_MONEY), getValue(MINUS_MONEY));
		piedata.setValue(getKey(AVING_MONEY), getValue(AVING_MONEY));
		piedata.setValue(getKey(CANUSE_MONEY), getValue(CANUSE_MONEY));
		piedata.setValue(getKey(USE_MONEY), getValue(USE_MONEY));
		// The current-detail slice is added only when nonzero, so the chart has either four or
		// five slices.
		double local_money = getValue(LOCAL_MONEY);
		if (local_money != 0) {
			piedata.setValue(getKey(LOCAL_MONEY), local_money);
		}
		JFreeChart chart = ChartFactory.createPieChart3D(title, piedata, true,
				true, true);
		chart.setTitle(new TextTitle(title, new Font("隶书", Font.ITALIC, 15)));
		chart.setBackgroundPaint(Color.white);
		// The chart is drawn once into a 370 by 220 image shown on a label, so it is a static
		// picture that changes only when init runs again.
		BufferedImage image = chart.createBufferedImage(370, 220);
		JLabel lblChart = new JLabel();

		lblChart.setIcon(new ImageIcon(image));
		// Clears the previous chart and table so that repeated refresh calls do not stack
		// components.
		removeAll();

		this.setLayout(new BorderLayout());
		add(lblChart, BorderLayout.WEST);
		add(new JScrollPane(new DataPanel(this, ctrlDto, columnList, columnName)),
				BorderLayout.CENTER);

		// Triggers a new layout now that the child components have changed.
		revalidate();
	}

	public static void main(String[] arg) {
	}

	/**
	 * Wraps a JTreeTable over a JBeanTreeTableModel, adding the header separately at the top
	 * because the table is not the direct view of a scroll pane. The two constructors differ only
	 * in whether the data is a list of beans or a single bean.
	 */
	static class DataPanel extends JPanel {
		private final ChartInfoPanel chartInfoPanel;
		public DataPanel(ChartInfoPanel chartInfoPanel, List list, String[] column,
				String[] title) {
			this.chartInfoPanel = chartInfoPanel;
			JBeanTreeTableModel model = new JBeanTreeTableModel(list, column,
					title);

			JTreeTable table = new JTreeTable(model);
			this.setLayout(new BorderLayout());

			add(table.getTableHeader(), BorderLayout.NORTH);
			add(table, BorderLayout.CENTER);

		}
		public DataPanel(ChartInfoPanel chartInfoPanel, Object list, String[] column,
				String[] title) {
			this.chartInfoPanel = chartInfoPanel;
			JBeanTreeTableModel model = new JBeanTreeTableModel(list, column,
					title);

			JTreeTable table = new JTreeTable(model);
			this.setLayout(new BorderLayout());

			add(table.getTableHeader(), BorderLayout.NORTH);
			add(table, BorderLayout.CENTER);

		}
	}
}
