/* Stand-in for the platform's FBaseDTO (outside code, not served by any registry). */
package com.milatec.pf.util;

/** The base of the platform's business data objects (see DTO for copy and toXMLData). */
public class FBaseDTO extends DTO {

    private static final long serialVersionUID = 1L;
}
