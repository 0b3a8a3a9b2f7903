/* Stand-in for the platform's FCard (outside code, not served by any registry). */
package com.milatec.pf.dictionary.control;

import com.milatec.pf.control.FPanel;

/**
 * An element card: a panel of data fields (built from a layout file by UIControlFactory) whose
 * controls are found by id.
 */
public class FCard extends FPanel {

    private static final long serialVersionUID = 1L;

    public FCard() {
        super();
    }
}
