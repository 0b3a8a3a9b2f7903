/*
 * Stacks components in a single column using SpringLayout. childList records the order in which
 * components were added, and layoutComponent turns that order into constraints. Layout runs when
 * setVisble(true) is called and after each removal, and the panel's own right and bottom edges are
 * tied to the last component so its size follows the stack.
 */
package com.milatec.pay.common.ui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.Spring;
import javax.swing.SpringLayout;

public class SpringPanel extends JPanel {
	private static final long serialVersionUID = 6287276075608281216L;
	private int lrMargin = 0;
	private int tdMargin = 0;
	private int midMargin = 0;
	SpringLayout layout = new SpringLayout();
	private List childList = new ArrayList();

	public SpringPanel() {
		setLayout(layout);
	}
	
	public void addComponent(Component com) {
		childList.add(com);
		add(com);
	}
	
	/**
	 * Removes the component from the list by identity and from the container, lays out the rest
	 * again and repaints the grandparent when a parent exists.
	 */
	public void removeComponent(Component com) {
		for (int i = 0; i < childList.size(); i++) {
			if (com ==(Component)childList.get(i)) {
				childList.remove(com);
				break;
			}
		}
		remove(com);
		layoutComponent();
		if (getParent() != null)
			getParent().getParent().repaint();
		validate();
	}
	
	public void layoutComponent() {
		// With no children this returns at once and leaves all constraints as they were.
		if (childList.size() == 0)
			return;
		// The first component sits at (lrMargin, tdMargin). Every component gets a width spring of
		// min 10, preferred 500 and max 1000.
		Spring xSpring = Spring.constant(lrMargin);
		Spring ySpring = Spring.constant(tdMargin);	
		Spring wSpring = Spring.constant(10, 500, 1000);	
		SpringLayout.Constraints buttonConstr = layout.getConstraints(((Component) childList.get(0)));
		buttonConstr.setX(xSpring);		
		buttonConstr.setY(ySpring);
		
		for (int i = 0; i < childList.size(); i++) {
			buttonConstr = layout.getConstraints(((Component) childList.get(i)));
			buttonConstr.setWidth(wSpring);
			
			// Each later component lines up with the left edge of the previous one and starts
			// tdMargin below its bottom. With tdMargin 5, the second component's top is the first
			// component's bottom plus 5.
			if (i > 0) {						
				layout.putConstraint(
					SpringLayout.WEST,
					(Component) childList.get(i),
					0,
					SpringLayout.WEST,
					(Component) childList.get(i - 1));
				layout.putConstraint(
					SpringLayout.NORTH,
					(Component) childList.get(i),
					ySpring,
					SpringLayout.SOUTH,
					(Component) childList.get(i - 1));					
			}
		}
		
		// After the loop, buttonConstr holds the last component, so the panel ends lrMargin past
		// that component's right edge and 1 pixel below its bottom.
		SpringLayout.Constraints constr = layout.getConstraints(this);
		constr.setConstraint(
			SpringLayout.EAST,
			Spring.sum(buttonConstr.getConstraint(SpringLayout.EAST), Spring.constant(lrMargin)));
		constr.setConstraint(
			SpringLayout.SOUTH,
			Spring.sum(buttonConstr.getConstraint(SpringLayout.SOUTH), Spring.constant(1)));
	}
	
	/**
	 * This does not override setVisible, so only calls to setVisble lay the children out before
	 * showing the panel.
	 */
	public void setVisble(boolean b) {
		if (b) {	
			layoutComponent();
			super.setVisible(true);
		} else {						
			super.setVisible(false);
		}
	}

	public int getLrMargin() {
		return lrMargin;
	}

	public void setLrMargin(int lrMargin) {
		this.lrMargin = lrMargin;
	}
	
	public int getMidMargin() {
		return midMargin;
	}

	public void setMidMargin(int midMargin) {
		this.midMargin = midMargin;
	}

	public int getTdMargin() {
		return tdMargin;
	}

	public void setTdMargin(int tdMargin) {
		this.tdMargin = tdMargin;
	}

}
