/*
 * Builds the control with id "card_01" from the TreeCard.xml description via UIControlFactory and
 * fills the panel with it; any failure is logged and leaves the panel empty.
 */
package com.milatec.pay.common.ui;

import com.milatec.pf.control.UIControlFactory;
import com.milatec.pf.dictionary.control.FCard;
import com.milatec.pf.util.interfaces.LogClient;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class TestQueryArea extends JPanel {
	private FCard treeCard;
	
	public TestQueryArea()
	{
		this.setLayout(new GridLayout());
		try {
			UIControlFactory card = new UIControlFactory("com/milatec/pay/common/ui/TreeCard.xml");
			treeCard = (FCard)card.createControlById("card_01");		
			this.add(treeCard);				
		} catch (Exception e) {
			LogClient.error(e.getMessage());
		}
		
	}
}
