/*
 * Shows a modal tree picker for the element source named in a sheet cell's settings. When the user
 * picks an entry, it copies the entry's id, code and name into the voucher bean, writes code and
 * name into the cell and closes. The constructor builds the picker and then sizes and shows the
 * dialog; because the dialog is modal, setVisible blocks until the dialog is disposed.
 */
package com.milatec.pay.centerpay.ui.sheet;

import com.milatec.pf.control.FDialog;
import com.milatec.pf.control.ValueChangeEvent;
import com.milatec.pf.control.ValueChangeListener;
import com.milatec.pf.dictionary.control.FTreeAssistInput;
import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.util.XMLData;
import com.fr.cell.JWorkSheet;
import com.fr.report.CellElement;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.apache.commons.beanutils.BeanUtils;

public class FTreeAssistInputForCellDialog extends FDialog {

	private CellElementDTO cellDto;

	private FVoucherDTO voucherDTO;

	private FTreeAssistInput input;

	/**
	 * Lower-case source name used as the prefix of the voucher property names, so a source "AB"
	 * writes ab_id, ab_code and ab_name.
	 */
	private String element;

	private CellElement cell;

	private JWorkSheet jWorkSheet;

	public FTreeAssistInputForCellDialog(JFrame frame,
			JWorkSheet jWorkSheet, CellElement cell, CellElementDTO cellDto,
			FVoucherDTO voucherDTO) {
		super(frame);
		this.jWorkSheet = jWorkSheet;
		this.cell = cell;
		this.cellDto = cellDto;
		this.voucherDTO = voucherDTO;
		this.element = cellDto.getEle_source().toLowerCase();
		initFDialog();
		setLocation();
	}

	private void initFDialog() {
        
		initFTreeAssistInput(cellDto);
        Container con = this.getContentPane();
		con.setLayout(new BorderLayout());
		con.add(input, BorderLayout.CENTER);
	}

	private void initFTreeAssistInput(CellElementDTO cellDto) {
		input = new FTreeAssistInput();
		input
				.setSource(cellDto.getEle_source().toUpperCase());
		input.setTitle(cellDto.getTitle());
		if (cellDto.getCondtionSql() != null) {
			input.setSearchCondition(cellDto.getCondtionSql());
		}

		addValueChangedListener();
	}

	private void setLocation() {
		this.setResizable(true);
		this.setModal(true);
		this.setSize(new Dimension(200, 100));
		this.setVisible(true);
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	}

	private void addValueChangedListener() {
		input.addValueChangeListener(new ValueChangeListener() {
			public void valueChanged(ValueChangeEvent en) {
				XMLData data = input.getSelectedData();
				// A change with no selection leaves the dialog open and the voucher untouched.
				if (data == null) {
					return;
				}
				String chr_id = (String) data.get("chr_id");
				String chr_code = (String) data.get("chr_code");
				String chr_name = (String) data.get("chr_name");
				// A failed property write is only printed; the cell is still updated and the
				// dialog still closed.
				try {
					BeanUtils.setProperty(voucherDTO, element
							+ "_id", chr_id);
					BeanUtils.setProperty(voucherDTO, element
							+ "_code", chr_code);
					BeanUtils.setProperty(voucherDTO, element
							+ "_name", chr_name);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}

				// The cell shows code and name separated by a space, and a repaint of the sheet is
				// requested within 10 ms.
				cell.setValue(chr_code + " " + chr_name);
				jWorkSheet.repaint(10);
				dispose();
			}
		});

	}
}
