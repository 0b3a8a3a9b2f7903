package com.milatec.pay.common.dao;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.hibernate.HibernateException;
import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostDeleteEventListener;
import org.hibernate.persister.entity.AbstractEntityPersister;

/**
 * A bill deleted through the DAOs leaves no current workflow task behind: its row in
 * sys_wf_current_tasks (by entity_id, of the bill's table) goes with it.
 */
public class TaskOfDeletedBill implements PostDeleteEventListener {

    private static final long serialVersionUID = 1L;

    public void onPostDelete(PostDeleteEvent event) {
        try {
            PreparedStatement ps = event.getSession().connection().prepareStatement(
                    "delete from sys_wf_current_tasks where entity_id = ? and upper(wf_table_name) = upper(?)");
            try {
                ps.setString(1, String.valueOf(event.getId()));
                ps.setString(2, ((AbstractEntityPersister) event.getPersister()).getTableName());
                ps.executeUpdate();
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new HibernateException(e);
        }
    }
}
