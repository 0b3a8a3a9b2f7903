/* Stand-in for the platform's IWorkFlowNew (outside code, not served by any registry). */
package com.milatec.pf.workflow.interfaces;

import java.util.List;

import com.milatec.pf.workflow.dto.FWFSqlDTO;

/**
 * The workflow: bills move along the nodes of a flow (sys_wf_flows, sys_wf_nodes); each bill has
 * one current task (sys_wf_current_tasks) until the flow ends (sys_wf_end_tasks). Modules own
 * nodes (sys_wf_module_node), roles may act on nodes (sys_wf_role_node).
 *
 * Status codes of a bill at a node: 001 waiting there, 002 done there (sent on), 003 sent back
 * to it, 004 discarded there.
 */
public interface IWorkFlowNew {

    /**
     * Runs the action (INPUT, NEXT, BACK, RECALL, EDIT, DELETE, DISCARD) of the module's node on
     * each bill of the list (bill DTOs with id and billtype_code; the bill type names the table and
     * the flow; a bill with details moves as its details). With isSave the bills' GL bookings
     * follow the action too; autoCcid/autoRcid fill the bills' ccid/rcid first.
     *
     * @return the bills
     */
    List doBatchAllProcessReturnObjWithNoTableName(String moduleId, String roleId, String actionType,
            String operationName, String operationDate, String operationRemark, List dataList,
            boolean isSave, boolean autoCcid, boolean autoRcid);

    /** The condition (" and ...") that keeps the bills under the alias in the statuses at the module's nodes. */
    String getTasksWithRightBySqlWithSimply(String userId, String roleId, String moduleId,
            String statusCodes, String alias);

    /** The same condition as FWFSqlDTO (no table to join). */
    FWFSqlDTO getTasksWithRightBySqlByJoin(String userId, String roleId, String moduleId,
            String statusCodes, String alias);

    /** The number of bills in each status at the module's nodes, as FWFLogDTO. */
    List getModuleAllTasksStatInfo(String userId, String roleId, String moduleId);

    /** The workflow log of the bill, as FWFLogDTO, oldest first. */
    List getWfLogDTO(String tableName, String entityId);
}
