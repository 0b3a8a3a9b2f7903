/* Stand-in for the platform's TreeAssistRefModel (outside code, not served by any registry). */
package com.milatec.pf.control;

import java.util.List;

/**
 * The rows behind a tree assist input: loaded by excuteQuery, keyed by getPkField, linked to their
 * parents through getParentLevelField and shown by the getNameField columns.
 */
public interface TreeAssistRefModel {

    /** Loads the rows. */
    void excuteQuery();

    /** The rows loaded (FAssistObjectDTO rows). */
    List getData();

    String getPkField();

    String[] getNameField();

    String getParentLevelField();

    /** The keys of the rows whose code or name contains the text. */
    Object[] getValueByName(String name);
}
