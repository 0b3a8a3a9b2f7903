/*
 * Opens a demo window showing three PayAccBillDTO beans in a JTreeTable with code and name
 * columns.
 */
package com.milatec.pay.common.ui.treetable;

import com.milatec.pay.domain.PayAccBillDTO;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class FVoucherDTOExample extends JFrame {

	public static void main(String[] args) {
		try {
			FVoucherDTOExample frame = new FVoucherDTOExample();
			frame.setVisible(true);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	public FVoucherDTOExample() {
		setBounds(100, 100, 500, 375);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		List list = new ArrayList();
		PayAccBillDTO dto = new PayAccBillDTO();
		dto.setAs_code("as_code");
		dto.setAs_name("as_name");
		list.add(dto);

		dto = new PayAccBillDTO();
		dto.setAs_code("as_code1");
		dto.setAs_name("as_name1");
		list.add(dto);


		dto = new PayAccBillDTO();
		dto.setAs_code("as_code2");
		dto.setAs_name("as_name2");
		// The third bean gets a copy of the list taken before it is added, so it becomes the
		// parent of the first two beans and not of itself. The tree therefore shows three
		// top-level rows, and the last one expands into two.
		dto.setDetails(new ArrayList(list));
		list.add(dto);

		// These are the property names read for each column; the first one also gives the tree
		// node text.
		String[]s=new String[]{"as_code", "as_name"};
		String[]title=new String[]{"as的code", "as的name"};
		JBeanTreeTableModel model = new JBeanTreeTableModel(list,s,title);

		JTreeTable table = new JTreeTable(model);
		this.add(new JScrollPane(table), BorderLayout.CENTER);
	}

}
