/* Stand-in for the platform report tools' FunctionNameSpaceClient (outside code, not served by any registry). */
package com.milatec.pf.reportcy.functionm.op;

/**
 * The set of formula functions a report uses on the client. The stand-in's formulas
 * (com.fr.report.cellElement.Formula) know SUM, AVERAGE, MAX, MIN and COUNT themselves, so this
 * name space adds none.
 */
public class FunctionNameSpaceClient {

    public FunctionNameSpaceClient() {
    }
}
