/* Stand-in for the finance data-exchange client's CallBackInfo (outside code, not served by any registry). */
package gov.mof.exchange.client;

/**
 * What the exchange reports back about one business record it carried: the record's id, the
 * state the other side gave it and a remark.
 */
public class CallBackInfo {

    private String bussinessId;

    private String businessStatus;

    private String businessRemark;

    private String fileName;

    public String getBussinessId() {
        return bussinessId;
    }

    public void setBussinessId(String bussinessId) {
        this.bussinessId = bussinessId;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public String getBusinessRemark() {
        return businessRemark;
    }

    public void setBusinessRemark(String businessRemark) {
        this.businessRemark = businessRemark;
    }

    /** The sent file the reply is about. */
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
