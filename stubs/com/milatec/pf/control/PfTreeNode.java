/* Stand-in for the platform's PfTreeNode (outside code, not served by any registry). */
package com.milatec.pf.control;

/**
 * The user object of a platform tree node: the text shown, the node's value (its key), the row it
 * stands for (customer object) and its check mark.
 */
public class PfTreeNode {

    private String showContent;

    private String value;

    private Object customerObject;

    private boolean isSelect = false;

    private boolean isLeaf = true;

    public PfTreeNode() {
    }

    public PfTreeNode(String showContent, String value, Object customerObject) {
        this.showContent = showContent;
        this.value = value;
        this.customerObject = customerObject;
    }

    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Object getCustomerObject() {
        return customerObject;
    }

    public void setCustomerObject(Object customerObject) {
        this.customerObject = customerObject;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(boolean isLeaf) {
        this.isLeaf = isLeaf;
    }

    public String toString() {
        return showContent == null ? "" : showContent;
    }
}
