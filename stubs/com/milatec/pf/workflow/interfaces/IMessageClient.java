/* Stand-in for the platform's IMessageClient (outside code, not served by any registry). */
package com.milatec.pf.workflow.interfaces;

import java.util.List;

/** A module's answer to the message list: the tasks waiting for the user in the role. */
public interface IMessageClient {

    /** The waiting tasks as FTaskItemDTO. */
    List findTasks(String userId, String roleId) throws Exception;
}
