/* Stand-in for the platform's service-bus IService (outside code, not served by any registry). */
package com.milatec.pf.esb;

/** A task the service bus hands to a project's service. */
public interface IService {

    /** Runs the task on the given parameter and returns its result. */
    Object doTask(Object param);
}
