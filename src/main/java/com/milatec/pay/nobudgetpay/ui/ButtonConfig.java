/*
 * Gives named access to toolbar buttons and switches their enabled states between a browse mode
 * and an edit mode. The constructor scans the given button list once and files each button under a
 * fixed key by its title. The getters read from that map, and setCommon, setUpdate and setAdd
 * toggle whichever buttons were found, skipping any that are absent.
 */
package com.milatec.pay.nobudgetpay.ui;

import com.milatec.pf.control.FButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ButtonConfig
{
    /**
     * Maps the fixed keys add, update, save, cancelupdate, delete, audit and refresh to the
     * matched buttons, and is filled only during construction.
     */
    private Map buttonMap = new HashMap();

    public ButtonConfig(List buttons)
    {
        init(buttons);

    }

    /**
     * Every element must be an FButton. Titles are compared exactly against the Chinese labels for
     * add, modify, save, cancel, delete, submit for audit and refresh, and any other title is
     * ignored. A later button with the same title replaces the earlier one in the map.
     */
    private void init(List buttons)
    {
        for (int i = 0; i < buttons.size(); i++)
        {
            FButton button = (FButton)buttons.get(i);
            String buttonName = button.getTitle();
            if (buttonName.equals("新增"))
                buttonMap.put("add", button);
            else if (buttonName.equals("修改"))
                buttonMap.put("update", button);
            else if (buttonName.equals("保存"))
                buttonMap.put("save", button);
            else if (buttonName.equals("取消"))
                buttonMap.put("cancelupdate", button);
            else if (buttonName.equals("删除"))
                buttonMap.put("delete", button);
            else if (buttonName.equals("送审"))
                buttonMap.put("audit", button);
            else if (buttonName.equals("刷新"))
                buttonMap.put("refresh", button);

        }
    }

    /**
     * Each getter returns null when no button carried the matching title, which is why every state
     * method checks for null before toggling.
     */
    public FButton getAddButton()
    {
        return (FButton)buttonMap.get("add");
    }

    public FButton getUpdateButton()
    {
        return (FButton)buttonMap.get("update");
    }

    public FButton getDeleteButton()
    {
        return (FButton)buttonMap.get("delete");
    }

    public FButton getSaveButton()
    {
        return (FButton)buttonMap.get("save");
    }

    public FButton getRecoverButton()
    {
        return (FButton)buttonMap.get("cancelupdate");
    }

    public FButton getAuditButton()
    {
        return (FButton)buttonMap.get("audit");
    }


    public FButton getRefreshButton()
    {
        return (FButton)buttonMap.get("refresh");
    }

    /**
     * Browse mode: add, modify, delete, submit and refresh are enabled while save and cancel are
     * disabled, so nothing can be saved until an edit starts.
     */
    public void setCommon()
    {
        if (this.getAddButton() != null)
            this.getAddButton().setEnabled(true);
        if (this.getUpdateButton() != null)
            this.getUpdateButton().setEnabled(true);

        if (this.getSaveButton() != null)
            this.getSaveButton().setEnabled(false);
        if (this.getRecoverButton() != null)
            this.getRecoverButton().setEnabled(false);
        if (this.getDeleteButton() != null)
            this.getDeleteButton().setEnabled(true);
        if (this.getAuditButton() != null)
            this.getAuditButton().setEnabled(true);

        if (this.getRefreshButton() != null)
            this.getRefreshButton().setEnabled(true);

    }

    /**
     * 新增、修改时使用
     */
    public void setUpdate()
    {
        // The reverse of setCommon: only save and cancel stay enabled, so the user must finish or
        // abandon the edit before starting another action.
        if (this.getAddButton() != null)
            this.getAddButton().setEnabled(false);
        if (this.getUpdateButton() != null)
            this.getUpdateButton().setEnabled(false);

        if (this.getSaveButton() != null)
            this.getSaveButton().setEnabled(true);
        if (this.getRecoverButton() != null)
            this.getRecoverButton().setEnabled(true);
        if (this.getDeleteButton() != null)
            this.getDeleteButton().setEnabled(false);
        if (this.getAuditButton() != null)
            this.getAuditButton().setEnabled(false);

        if (this.getRefreshButton() != null)
            this.getRefreshButton().setEnabled(false);

    }

    /**
     * 新增、修改时使用
     */
    public void setAdd()
    {
        // Sets exactly the same states as setUpdate; PANoBudgetInputPanel calls this one when it
        // enters its ADD state.
        if (this.getAddButton() != null)
            this.getAddButton().setEnabled(false);
        if (this.getUpdateButton() != null)
            this.getUpdateButton().setEnabled(false);

        if (this.getSaveButton() != null)
            this.getSaveButton().setEnabled(true);
        if (this.getRecoverButton() != null)
            this.getRecoverButton().setEnabled(true);
        if (this.getDeleteButton() != null)
            this.getDeleteButton().setEnabled(false);
        if (this.getAuditButton() != null)
            this.getAuditButton().setEnabled(false);

        if (this.getRefreshButton() != null)
            this.getRefreshButton().setEnabled(false);

    }
}
