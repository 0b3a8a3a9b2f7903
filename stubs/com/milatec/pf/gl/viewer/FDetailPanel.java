/* Stand-in for the platform's FDetailPanel (outside code, not served by any registry). */
package com.milatec.pf.gl.viewer;

/**
 * A read-only form of a UI's fields, showing one record (setData).
 */
public class FDetailPanel extends FInputPanel {

    private static final long serialVersionUID = 1L;

    public FDetailPanel() {
        super();
        setEditable(false);
    }
}
