/* Stand-in for the platform's AbstractRefDataField (outside code, not served by any registry). */
package com.milatec.pf.control;

/**
 * A data field whose value is kept in a RefModel.
 */
public abstract class AbstractRefDataField extends AbstractDataField {

    private static final long serialVersionUID = 1L;

    public abstract RefModel getRefModel();

    public abstract void setRefModel(RefModel model);
}
