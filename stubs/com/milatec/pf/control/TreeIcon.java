/* Stand-in for the platform's TreeIcon (outside code, not served by any registry). */
package com.milatec.pf.control;

/**
 * The image names a tree shows: root, parent, child (leaf) and the marked ("hit") parent and child.
 * An empty name means no image.
 */
public class TreeIcon {

    private String rootIcon = "";

    private String parentIcon = "";

    private String childIcon = "";

    private String parentHitIcon = "";

    private String childHitIcon = "";

    public String getRootIcon() {
        return rootIcon;
    }

    public void setRootIcon(String rootIcon) {
        this.rootIcon = rootIcon;
    }

    public String getParentIcon() {
        return parentIcon;
    }

    public void setParentIcon(String parentIcon) {
        this.parentIcon = parentIcon;
    }

    public String getChildIcon() {
        return childIcon;
    }

    public void setChildIcon(String childIcon) {
        this.childIcon = childIcon;
    }

    public String getParentHitIcon() {
        return parentHitIcon;
    }

    public void setParentHitIcon(String parentHitIcon) {
        this.parentHitIcon = parentHitIcon;
    }

    public String getChildHitIcon() {
        return childHitIcon;
    }

    public void setChildHitIcon(String childHitIcon) {
        this.childHitIcon = childHitIcon;
    }
}
