/*
 * Builds a tabbed view for one sum type. It has a balance detail panel and, when the DTO names a
 * detail panel id, a list panel as a second tab. The constructor always creates both panels and
 * the business service, but tabs are only added through initPanel, so the panels exist even when
 * no DTO is given. PAAscendPanel calls loadData separately to fill them. loadData fetches the
 * balance for a sum type code and id, runs a detail query when one is supplied, and then refreshes
 * the UI.
 */
package com.milatec.pay.centerpay.ui;

import com.milatec.pay.centerpay.ibs.IPayNormalBusiness;
import com.milatec.pay.conf.BusinessFactory;
import com.milatec.pay.domain.PABalanceDTO;
import com.milatec.pf.control.FTabbedPane;
import com.milatec.pf.gl.viewer.FDetailPanel;
import com.milatec.pf.gl.viewer.FListPanel;
import com.milatec.pf.util.FPaginationDTO;
import com.milatec.pf.util.XMLData;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs showing the balance and its detail list for one sum type.
 */
public class PAAscendDetailPanel extends FTabbedPane {
    private static final long serialVersionUID = -5222880569496882724L;

    /**
     * Balance panel
     */
    FDetailPanel balancePanel;

    /**
     * Detail list panel
     */
    FListPanel detailPanel;

    IPayNormalBusiness payNormalBusiness;

    /**
     * sum_id is accepted but not stored; the id used for loading is passed again to loadData.
     */
    public PAAscendDetailPanel(PABalanceDTO balanceDTO, String sum_id) {
        super();
        balancePanel = new FDetailPanel();
        detailPanel = new FListPanel();
        payNormalBusiness = BusinessFactory.getPayNormalBusiness();
        if (balanceDTO != null)
            initPanel(balanceDTO);
    }

    /**
     * Creates the balance tab and, when a detail panel id is set, the detail tab.
     * 
     * @param balanceDTO
     */
    public void initPanel(PABalanceDTO balanceDTO) {
        if (balanceDTO != null) {
            try {
                // Creation failures are caught below and only printed, so a failing balance panel
                // can leave this pane with fewer tabs than the DTO describes.
                balancePanel.create(balanceDTO.getBalance_panel_id());
                this.add(balancePanel, "\u989d\u5ea6\u4fe1\u606f");
                // A null or empty detail panel id gives a single-tab view holding only the balance
                // panel.
                if (balanceDTO.getDetail_panel_id() != null
                        && !balanceDTO.getDetail_panel_id().equals("")) {
                    detailPanel.create(balanceDTO.getDetail_panel_id());
                    this.add(detailPanel, "\u660e\u7ec6\u4fe1\u606f");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs outside the try, so the display name is set even when panel creation
            // fails.
            this.setName(balanceDTO.getSum_type_disname());
        }
    }

    public FDetailPanel getBalancePanel() {
        return balancePanel;
    }

    public FListPanel getBalanceDetailPanel() {
        return detailPanel;
    }

    /**
     * Loads the balance and, if a detail sql is given, the detail rows.
     */
    public void loadData(FDetailPanel balancePanel, FListPanel detailPanel,
            String sql, String sum_id, String sum_type_code) {
        XMLData data = null;
        List newData = null;
        try {
            // A fresh FPaginationDTO is passed with its defaults. A failure here is only printed,
            // and the detail step below still runs.
            data = payNormalBusiness.getAscendBalance(sum_type_code, sum_id,
                    new FPaginationDTO());
            balancePanel.setData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty sql string skips the detail fetch and leaves the list panel's existing rows in
        // place.
        if (!sql.equals("")) {
            newData = payNormalBusiness.getAscendBalanceDetailList(sql);
            List detailList = new ArrayList();
            // The null check in the loop condition turns a null result into an empty list, so the
            // panel is cleared instead of skipped. Each element is cast to XMLData, so any other
            // element type throws ClassCastException.
            for (int i = 0; newData != null && i < newData.size(); i++) {
                detailList.add((XMLData) newData.get(i));
            }
            detailPanel.setData(detailList);
        }
        // updateUI reinstalls the look-and-feel delegate of this tabbed pane after both panels
        // received new data.
        this.updateUI();
    }

}
