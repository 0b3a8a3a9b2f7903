/* Stand-in for the platform's workflow service (outside code, not served by any registry). */
package com.milatec.pf.workflow.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

import com.milatec.pf.gl.server.BillTypeService;
import com.milatec.pf.gl.server.VoucherService;
import com.milatec.pf.rule.FVoucherDTO;
import com.milatec.pf.rule.interfaces.IDataRight;
import com.milatec.pf.util.DTO;
import com.milatec.pf.util.UUIDRandom;
import com.milatec.pf.util.XMLData;
import com.milatec.pf.util.dao.springdao.GeneralDAO;
import com.milatec.pf.workflow.dto.FWFLogDTO;
import com.milatec.pf.workflow.dto.FWFSqlDTO;
import com.milatec.pf.workflow.interfaces.IWorkFlowNew;

/**
 * The workflow on the database. A flow (sys_wf_flows, for the bill table wf_table_name) has nodes
 * (sys_wf_nodes: node_type START, NODE or END, next_node_id the node NEXT sends to). A bill's
 * current task (sys_wf_current_tasks) holds the node it came from (current_node_id), the node it
 * waits at (next_node_id) and the last action; a finished or discarded bill's task is in
 * sys_wf_end_tasks; every action is logged in sys_wf_complete_tasks. A bill with details moves as
 * its details (each detail's task names the bill in bill_id), unless it has a task of its own or is entered
 * (INPUT) on details that are in a flow already (a bank bill made of paid vouchers), which enter it in its flow. The view vw_sys_wf_stride_all_all
 * gives each bill's status at the nodes: 001 waiting, 002 done, 003 sent back, 004 discarded. A call that names no
 * module (a service creating bills of its own) works at the flow's first node.
 */
public class WorkFlowService implements IWorkFlowNew {

    private static final String TASK_COLUMNS = "task_id, wf_id, wf_table_name, entity_id, bill_id, current_node_id,"
            + " next_node_id, action_type_code, rcid, ccid, create_user, create_date, operation_name, operation_date,"
            + " operation_remark, set_year";

    private GeneralDAO generalDAO;

    private BillTypeService billTypeService;

    private VoucherService voucher;

    private IDataRight dataRight;

    public GeneralDAO getGeneralDAO() {
        return generalDAO;
    }

    public void setGeneralDAO(GeneralDAO generalDAO) {
        this.generalDAO = generalDAO;
    }

    public BillTypeService getBillTypeService() {
        return billTypeService;
    }

    public void setBillTypeService(BillTypeService billTypeService) {
        this.billTypeService = billTypeService;
    }

    public VoucherService getVoucher() {
        return voucher;
    }

    public void setVoucher(VoucherService voucher) {
        this.voucher = voucher;
    }

    public IDataRight getDataRight() {
        return dataRight;
    }

    public void setDataRight(IDataRight dataRight) {
        this.dataRight = dataRight;
    }

    public List doBatchAllProcessReturnObjWithNoTableName(String moduleId, String roleId, String actionType,
            String operationName, String operationDate, String operationRemark, List dataList, boolean isSave,
            boolean autoCcid, boolean autoRcid) {
        if (dataList == null) {
            return null;
        }
        String action = actionType == null ? "" : actionType.trim().toUpperCase();
        for (int i = 0; i < dataList.size(); i++) {
            Object bill = dataList.get(i);
            if (autoCcid && bill instanceof FVoucherDTO) {
                ((FVoucherDTO) bill).setCcid(voucher.getCCID((FVoucherDTO) bill));
            }
            if (autoRcid) {
                setValue(bill, "rcid", dataRight.getRcid(values(bill)));
            }
            XMLData values = values(bill);
            List details = bill instanceof FVoucherDTO ? ((FVoucherDTO) bill).getDetails() : null;
            // a bill made of details that are in a flow (and booked) already enters its flow unbooked
            boolean ofBookedDetails = "INPUT".equals(action) && details != null && inFlow(details);
            if (details == null || details.isEmpty() || task("sys_wf_current_tasks", (String) values.get("id")) != null
                    || task("sys_wf_end_tasks", (String) values.get("id")) != null || ofBookedDetails) {
                process(moduleId, roleId, action, operationName, operationDate, operationRemark, values);
            } else {
                for (int j = 0; j < details.size(); j++) {
                    XMLData detail = values(details.get(j));
                    detail.put("bill_id", values.get("id"));
                    if (detail.get("billtype_code") == null) {
                        detail.put("billtype_code", values.get("billtype_code"));
                    }
                    process(moduleId, roleId, action, operationName, operationDate, operationRemark, detail);
                }
            }
            if (isSave) {
                if ("INPUT".equals(action) && !ofBookedDetails) {
                    voucher.bookAll(bill);
                } else if ("EDIT".equals(action)) {
                    voucher.unbookAll(bill);
                    voucher.bookAll(bill);
                } else if ("DELETE".equals(action) || "DISCARD".equals(action)) {
                    voucher.unbookAll(bill);
                }
            }
        }
        return dataList;
    }

    /** Whether one of the details has a task already (a bill made of details that are in a flow). */
    private boolean inFlow(List details) {
        for (int j = 0; j < details.size(); j++) {
            String id = (String) values(details.get(j)).get("id");
            if (task("sys_wf_current_tasks", id) != null || task("sys_wf_end_tasks", id) != null) {
                return true;
            }
        }
        return false;
    }

    /** Moves one bill by the action at the module's node of its flow. */
    private void process(String moduleId, String roleId, String action, String operationName, String operationDate,
            String operationRemark, XMLData values) {
        String entityId = (String) values.get("id");
        if (entityId == null) {
            throw new IllegalArgumentException("单据没有id");
        }
        String label = values.get("voucher_no") != null ? (String) values.get("voucher_no") : entityId;
        XMLData current = task("sys_wf_current_tasks", entityId);
        if (current == null) {
            current = task("sys_wf_end_tasks", entityId);
        }
        XMLData flow = current != null && current.get("wf_id") != null
                ? (XMLData) generalDAO.findBySql("select * from sys_wf_flows where wf_id = ?", new Object[] { current.get("wf_id") }).get(0)
                : flowOf((String) values.get("billtype_code"));
        String wfId = (String) flow.get("wf_id");
        XMLData node = moduleNode(moduleId, wfId, current, action);
        String nodeId = (String) node.get("node_id");
        if (roleId != null && roleId.length() > 0 && generalDAO.findBySql(
                "select 1 from sys_wf_role_node where role_id = ? and node_id = ?",
                new Object[] { roleId, nodeId }).isEmpty()) {
            throw new IllegalStateException("当前角色不能处理环节" + node.get("node_name") + "的单据");
        }
        XMLData task = task("sys_wf_current_tasks", entityId);
        boolean atNode = task != null && nodeId.equals(task.get("next_node_id"));
        // A bill is moved with its details: a detail the same action has already taken from the node with its
        // bill (or its bill's details already taken on their own) is not moved a second time.
        XMLData last = task != null ? task : task("sys_wf_end_tasks", entityId);
        if (last != null && action.equals(last.get("action_type_code"))
                && nodeId.equals(last.get("RECALL".equals(action) ? "next_node_id" : "current_node_id"))
                && (values.get("bill_id") != null || last.get("bill_id") != null)) {
            return;
        }
        XMLData newTask = new XMLData();
        newTask.put("wf_id", wfId);
        newTask.put("wf_table_name", flow.get("wf_table_name"));
        newTask.put("entity_id", entityId);
        newTask.put("bill_id", values.get("bill_id"));
        newTask.put("rcid", values.get("rcid"));
        newTask.put("ccid", values.get("ccid"));
        newTask.put("create_user", values.get("create_user"));
        newTask.put("create_date", values.get("create_date"));
        newTask.put("operation_name", operationName);
        newTask.put("operation_date", operationDate);
        newTask.put("operation_remark", operationRemark);
        newTask.put("set_year", values.get("set_year"));
        newTask.put("action_type_code", action);
        // A bill an edit brings in new (a modification saved as a new bill in place of the old one) enters the flow
        // at the module's node as an input does.
        boolean entered = "EDIT".equals(action) && task == null && task("sys_wf_end_tasks", entityId) == null;
        if ("INPUT".equals(action) || entered) {
            if (task != null || task("sys_wf_end_tasks", entityId) != null) {
                throw new IllegalStateException("单据" + label + "已经录入");
            }
            newTask.put("current_node_id", startNode(wfId));
            newTask.put("next_node_id", nodeId);
            insertTask("sys_wf_current_tasks", newTask);
        } else if ("NEXT".equals(action)) {
            requireAt(atNode, label, node);
            XMLData target = node((String) node.get("next_node_id"));
            newTask.put("current_node_id", nodeId);
            newTask.put("next_node_id", target.get("node_id"));
            deleteTask("sys_wf_current_tasks", entityId);
            insertTask("END".equals(target.get("node_type")) ? "sys_wf_end_tasks" : "sys_wf_current_tasks", newTask);
        } else if ("BACK".equals(action)) {
            requireAt(atNode, label, node);
            String from = previousNode(nodeId, wfId);
            if (from == null || "START".equals(node(from).get("node_type"))) {
                throw new IllegalStateException("单据" + label + "在第一个环节，不能退回");
            }
            newTask.put("current_node_id", nodeId);
            newTask.put("next_node_id", from);
            deleteTask("sys_wf_current_tasks", entityId);
            insertTask("sys_wf_current_tasks", newTask);
        } else if ("RECALL".equals(action)) {
            XMLData ended = task("sys_wf_end_tasks", entityId);
            XMLData sent = task != null && nodeId.equals(task.get("current_node_id")) ? task
                    : ended != null && nodeId.equals(ended.get("current_node_id")) ? ended : null;
            if (sent == null && atNode && "INPUT".equals(task.get("action_type_code"))) {
                // a bill input at the node (a generated bill) is taken out of the flow again
                newTask.put("current_node_id", nodeId);
                newTask.put("next_node_id", task.get("current_node_id"));
                deleteTask("sys_wf_current_tasks", entityId);
            } else if (sent == null) {
                throw new IllegalStateException("单据" + label + "不是由环节" + node.get("node_name") + "送出的，不能撤销");
            } else {
                newTask.put("current_node_id", cameFrom(entityId, nodeId, wfId));
                newTask.put("next_node_id", nodeId);
                deleteTask(sent == task ? "sys_wf_current_tasks" : "sys_wf_end_tasks", entityId);
                insertTask("sys_wf_current_tasks", newTask);
            }
        } else if ("EDIT".equals(action)) {
            requireAt(atNode, label, node);
        } else if ("DELETE".equals(action)) {
            requireAt(atNode, label, node);
            deleteTask("sys_wf_current_tasks", entityId);
        } else if ("DISCARD".equals(action)) {
            requireAt(atNode, label, node);
            newTask.put("current_node_id", nodeId);
            newTask.put("next_node_id", nodeId);
            deleteTask("sys_wf_current_tasks", entityId);
            insertTask("sys_wf_end_tasks", newTask);
        } else {
            throw new IllegalArgumentException("工作流不认识的操作类型: " + action);
        }
        log(newTask, nodeId);
    }

    private static void requireAt(boolean atNode, String label, XMLData node) {
        if (!atNode) {
            throw new IllegalStateException("单据" + label + "不在环节" + node.get("node_name") + "，不能处理");
        }
    }

    /** The node the bill last came to the node from (by the log), or the flow's start node. */
    private String cameFrom(String entityId, String nodeId, String wfId) {
        List rows = generalDAO.findBySql("select current_node_id from sys_wf_complete_tasks where entity_id = ?"
                + " and next_node_id = ? and action_type_code <> 'RECALL' order by log_seq desc",
                new Object[] { entityId, nodeId });
        return rows.isEmpty() ? startNode(wfId) : (String) ((XMLData) rows.get(0)).get("current_node_id");
    }

    /** The node NEXT sends to the node from (its predecessor in the flow), or null. */
    private String previousNode(String nodeId, String wfId) {
        List rows = generalDAO.findBySql("select node_id from sys_wf_nodes where wf_id = ? and next_node_id = ?",
                new Object[] { wfId, nodeId });
        return rows.isEmpty() ? null : (String) ((XMLData) rows.get(0)).get("node_id");
    }

    /** The flow of the bill type: its wf_id, or the enabled flow of its table. */
    private XMLData flowOf(String billtypeCode) {
        XMLData billType = billTypeService.getBillTypeRow(billtypeCode);
        if (billType == null) {
            throw new IllegalArgumentException("没有找到单据类型" + billtypeCode);
        }
        List flows = billType.get("wf_id") != null
                ? generalDAO.findBySql("select * from sys_wf_flows where wf_id = ?", new Object[] { billType.get("wf_id") })
                : generalDAO.findBySql("select * from sys_wf_flows where upper(wf_table_name) = upper(?)"
                        + " order by enabled desc", new Object[] { billType.get("table_name") });
        if (flows.isEmpty()) {
            throw new IllegalArgumentException("单据类型" + billtypeCode + "没有工作流");
        }
        return (XMLData) flows.get(0);
    }

    private XMLData moduleNode(String moduleId, String wfId, XMLData task, String action) {
        if (moduleId == null) { // a service's own call names no module: the flow's first node
            return node((String) node(startNode(wfId)).get("next_node_id"));
        }
        List rows = generalDAO.findBySql("select n.* from sys_wf_module_node m, sys_wf_nodes n"
                + " where m.node_id = n.node_id and m.module_id = ? and n.wf_id = ?", new Object[] { moduleId, wfId });
        if (rows.isEmpty()) {
            throw new IllegalStateException("模块" + moduleId + "不是该单据工作流的环节");
        }
        // a module at two nodes of the flow (审核 and 复核) works at the one the bill waits at (recalling: was sent from)
        for (int i = 0; task != null && i < rows.size(); i++) {
            if (((XMLData) rows.get(i)).get("node_id").equals(task.get("RECALL".equals(action) ? "current_node_id" : "next_node_id"))) {
                return (XMLData) rows.get(i);
            }
        }
        return (XMLData) rows.get(0);
    }

    private XMLData node(String nodeId) {
        List rows = generalDAO.findBySql("select * from sys_wf_nodes where node_id = ?", new Object[] { nodeId });
        if (rows.isEmpty()) {
            throw new IllegalStateException("工作流没有环节" + nodeId);
        }
        return (XMLData) rows.get(0);
    }

    private String startNode(String wfId) {
        List rows = generalDAO.findBySql("select node_id from sys_wf_nodes where wf_id = ? and node_type = 'START'",
                new Object[] { wfId });
        if (rows.isEmpty()) {
            throw new IllegalStateException("工作流" + wfId + "没有开始环节");
        }
        return (String) ((XMLData) rows.get(0)).get("node_id");
    }

    private XMLData task(String table, String entityId) {
        List rows = generalDAO.findBySql("select * from " + table + " where entity_id = ?", new Object[] { entityId });
        return rows.isEmpty() ? null : (XMLData) rows.get(0);
    }

    private void deleteTask(String table, String entityId) {
        generalDAO.executeBySql("delete from " + table + " where entity_id = ?", new Object[] { entityId });
    }

    private void insertTask(String table, XMLData task) {
        task.put("task_id", UUIDRandom.generate());
        String[] columns = TASK_COLUMNS.split(",\\s*");
        Object[] params = new Object[columns.length];
        StringBuffer marks = new StringBuffer();
        for (int i = 0; i < columns.length; i++) {
            Object value = task.get(columns[i]);
            params[i] = value == null ? null : value.toString();
            marks.append(i == 0 ? "?" : ",?");
        }
        generalDAO.executeBySql("insert into " + table + " (" + TASK_COLUMNS + ") values (" + marks + ")", params);
    }

    private void log(XMLData task, String nodeId) {
        generalDAO.executeBySql("insert into sys_wf_complete_tasks (task_id, wf_id, entity_id, node_id, current_node_id,"
                + " next_node_id, action_type_code, create_user, operation_name, operation_date, operation_remark)"
                + " values (?,?,?,?,?,?,?,?,?,?,?)", new Object[] { UUIDRandom.generate(), task.get("wf_id"),
                task.get("entity_id"), nodeId, task.get("current_node_id"), task.get("next_node_id"),
                task.get("action_type_code"), task.get("create_user"), task.get("operation_name"),
                task.get("operation_date"), task.get("operation_remark") });
    }

    public String getTasksWithRightBySqlWithSimply(String userId, String roleId, String moduleId, String statusCodes,
            String alias) {
        StringBuffer sb = new StringBuffer();
        sb.append(" and exists (select 1 from vw_sys_wf_stride_all_all task, sys_wf_module_node module");
        sb.append(" where task.node_id = module.node_id and module.module_id = ").append(literal(moduleId));
        sb.append(" and task.entity_id = ").append(alias == null || alias.length() == 0 ? "id" : alias + ".id");
        List codes = statusCodes(statusCodes);
        if (!codes.isEmpty()) {
            sb.append(" and task.status_code in (");
            for (int i = 0; i < codes.size(); i++) {
                sb.append(i == 0 ? "" : ",").append(literal((String) codes.get(i)));
            }
            sb.append(')');
        }
        if (roleId != null && roleId.length() > 0) {
            sb.append(" and exists (select 1 from sys_wf_role_node role where role.node_id = task.node_id");
            sb.append(" and role.role_id = ").append(literal(roleId)).append(')');
        }
        sb.append(") ");
        return sb.toString();
    }

    public FWFSqlDTO getTasksWithRightBySqlByJoin(String userId, String roleId, String moduleId, String statusCodes,
            String alias) {
        FWFSqlDTO dto = new FWFSqlDTO();
        dto.setTable_clause("");
        dto.setWhere_clause(getTasksWithRightBySqlWithSimply(userId, roleId, moduleId, statusCodes, alias));
        return dto;
    }

    public List getModuleAllTasksStatInfo(String userId, String roleId, String moduleId) {
        List rows = generalDAO.findBySql("select task.status_code, count(distinct task.entity_id) as num"
                + " from vw_sys_wf_stride_all_all task, sys_wf_module_node module"
                + " where task.node_id = module.node_id and module.module_id = ?"
                + " group by task.status_code order by task.status_code", new Object[] { moduleId });
        List list = new ArrayList();
        for (int i = 0; i < rows.size(); i++) {
            XMLData row = (XMLData) rows.get(i);
            FWFLogDTO dto = new FWFLogDTO();
            dto.setStatus_code((String) row.get("status_code"));
            dto.setStatus_name(statusName(dto.getStatus_code()));
            dto.setNum((String) row.get("num"));
            list.add(dto);
        }
        return list;
    }

    public List getWfLogDTO(String tableName, String entityId) {
        List rows = generalDAO.findBySql("select l.*, n.node_name from sys_wf_complete_tasks l"
                + " left join sys_wf_nodes n on n.node_id = l.node_id where l.entity_id = ? order by l.log_seq",
                new Object[] { entityId });
        List list = new ArrayList();
        for (int i = 0; i < rows.size(); i++) {
            XMLData row = (XMLData) rows.get(i);
            FWFLogDTO dto = new FWFLogDTO();
            dto.setEntity_id(entityId);
            dto.setNode_id((String) row.get("node_id"));
            dto.setNode_name((String) row.get("node_name"));
            dto.setAction_type_code((String) row.get("action_type_code"));
            dto.setOperation_name((String) row.get("operation_name"));
            dto.setOperation_date((String) row.get("operation_date"));
            dto.setOperation_remark((String) row.get("operation_remark"));
            dto.setCreate_user((String) row.get("create_user"));
            list.add(dto);
        }
        return list;
    }

    /** The status codes of "001|002|..."; none (all statuses) for null, "" or "000". */
    private static List statusCodes(String statusCodes) {
        List codes = new ArrayList();
        if (statusCodes == null) {
            return codes;
        }
        String[] parts = statusCodes.split("\\|");
        for (int i = 0; i < parts.length; i++) {
            String code = parts[i].trim();
            if ("000".equals(code)) {
                return new ArrayList();
            }
            if (code.length() > 0) {
                codes.add(code);
            }
        }
        return codes;
    }

    private static String statusName(String code) {
        if ("001".equals(code)) {
            return "待处理";
        }
        if ("002".equals(code)) {
            return "已处理";
        }
        if ("003".equals(code)) {
            return "被退回";
        }
        if ("004".equals(code)) {
            return "已作废";
        }
        return code;
    }

    private static String literal(String value) {
        return value == null ? "null" : "'" + value.replaceAll("'", "''") + "'";
    }

    private static XMLData values(Object bill) {
        if (bill instanceof DTO) {
            return ((DTO) bill).toXMLData();
        }
        if (bill instanceof Map) {
            return new XMLData((Map) bill);
        }
        throw new IllegalArgumentException("不是单据: " + bill);
    }

    private static void setValue(Object bill, String name, Object value) {
        if (bill instanceof Map) {
            ((Map) bill).put(name, value);
            return;
        }
        try {
            PropertyUtils.setProperty(bill, name, value);
        } catch (Exception e) {
            throw new IllegalArgumentException("单据不能设置" + name + ": " + e.getMessage());
        }
    }
}
