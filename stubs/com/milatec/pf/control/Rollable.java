/* Stand-in for the platform's Rollable (outside code, not served by any registry). */
package com.milatec.pf.control;

/**
 * Something the page roller pages through: jump loads one page and returns the total row count.
 */
public interface Rollable {

    /**
     * Loads page pageIndex (1 based) of pageRows rows and returns the total number of rows.
     */
    int jump(int pageIndex, int pageRows);
}
