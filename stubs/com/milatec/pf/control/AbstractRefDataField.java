/* Stand-in for the platform's AbstractRefDataField (outside code, not served by any registry). */
package com.milatec.pf.control;

/**
 * A data field whose value is kept in a RefModel.
 */
public abstract class AbstractRefDataField extends AbstractDataField {

    private static final long serialVersionUID = 1L;

    private RefModel refModel;

    public RefModel getRefModel() {
        return refModel;
    }

    public void setRefModel(RefModel model) {
        this.refModel = model;
    }
}
