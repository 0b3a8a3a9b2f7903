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

    public String getParentIcon() {
        return parentIcon;
    }

    public String getChildIcon() {
        return childIcon;
    }

    public String getParentHitIcon() {
        return parentHitIcon;
    }

    public String getChildHitIcon() {
        return childHitIcon;
    }

    public void setChildHitIcon(String childHitIcon) {
        this.childHitIcon = childHitIcon;
    }
}
