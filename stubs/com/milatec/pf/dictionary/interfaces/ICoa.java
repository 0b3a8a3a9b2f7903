/* Stand-in for the platform's ICoa (outside code, not served by any registry). */
package com.milatec.pf.dictionary.interfaces;

import com.milatec.pf.util.XMLData;

/**
 * Charts of accounts (gl_coa with its elements in gl_coa_detail) and the element combinations
 * (ccid, rows of gl_ccids) of a chart.
 */
public interface ICoa {

    /** The charts of accounts: "row" holds the list of gl_coa rows; condition is SQL or null. */
    XMLData getCoalist(String condition);

    /** The chart: its gl_coa columns and, under "row", its gl_coa_detail rows (ele_code, level_num). */
    XMLData getCoabyID(String coaId);

    /**
     * The ccid of the element values given as XML (<data><en_id>..</en_id>...</data>) for the
     * chart: an existing combination, or a new one stored now.
     */
    String getCCIDbyELEvalue(String coaId, String xml);

    /** The combination as XML (<data>...</data>), or null when there is none. */
    String getCCIDDetail(String ccid);
}
