/* Stand-in for the platform's IParaManage (outside code, not served by any registry). */
package com.milatec.pf.util.paramanage;

/** The system parameters. */
public interface IParaManage {

    /** The value of the parameter, or the given default when it is not set. */
    String getPara(String code, String defaultValue);
}
