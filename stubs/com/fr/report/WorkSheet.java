/* Stand-in for the report engine's WorkSheet (outside code, not served by any registry). */
package com.fr.report;

/**
 * A report made of one sheet of cells, as JWorkSheet shows and edits it.
 */
public class WorkSheet extends Report {

    public WorkSheet() {
    }
}
