/* Stand-in for the platform report tools' IStyleCacheAble (outside code, not served by any registry). */
package com.milatec.pf.reportcy.common.ifun.io;

/**
 * A store of styles that a report tool bar may share; the tool bar works without one.
 */
public interface IStyleCacheAble {
}
