/*
 * Lets a code panel share a state string and a temporary ComparisonObj with the object that
 * implements these accessors.
 */
package com.milatec.pay.interfaces.comparison.ui.util;

import com.milatec.pay.interfaces.comparison.bean.ComparisonObj;

public interface CodePanelListener {
	public void setState(String state);
	
	public String getState();
	
	public ComparisonObj getTempComparisonObj();
	
	public void setTempComparisonObj(ComparisonObj  tempComparisonObj);
	
}
