/* Stand-in for the report engine's FCloneable (outside code, not served by any registry). */
package com.fr.base;

/**
 * An object of the report engine that can be copied.
 */
public interface FCloneable extends Cloneable {

    Object clone();
}
