/* Stand-in for the platform workflow's own cleanup of a deleted bill's current task (outside code, not served by any registry). */
package com.milatec.pf.workflow.server;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostDeleteEventListener;
import org.hibernate.persister.entity.AbstractEntityPersister;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * A bill deleted through the DAOs leaves no current workflow task behind: its row in
 * sys_wf_current_tasks (by entity_id, of the bill's table) goes with it when the transaction commits, after
 * the workflow calls that the deleting code makes itself (a delete or discard of the task) have run.
 */
public class TaskOfDeletedBill implements PostDeleteEventListener {

    private static final long serialVersionUID = 1L;

    public void onPostDelete(PostDeleteEvent event) {
        final Session session = event.getSession();
        final String id = String.valueOf(event.getId());
        final String table = ((AbstractEntityPersister) event.getPersister()).getTableName();
        if (!TransactionSynchronizationManager.isSynchronizationActive()) {
            deleteTask(session, id, table);
            return;
        }
        TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
            public void beforeCommit(boolean readOnly) {
                deleteTask(session, id, table);
            }
        });
    }

    private static void deleteTask(Session session, String id, String table) {
        try {
            PreparedStatement ps = session.connection().prepareStatement(
                    "delete from sys_wf_current_tasks where entity_id = ? and upper(wf_table_name) = upper(?)");
            try {
                ps.setString(1, id);
                ps.setString(2, table);
                ps.executeUpdate();
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new HibernateException(e);
        }
    }
}
