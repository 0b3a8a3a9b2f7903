/* Stand-in for the finance data-exchange client's connection settings (outside code, not served by any registry). */
package gov.mof.exchange.client;

/**
 * Where the exchange server is and which task the client works for. The stand-in talks to no
 * server: the values are kept and written into the confirmations it leaves in the outgoing folder.
 */
public class ExchangeConfig {

    private String ip;

    private int port;

    private String taskName;

    public void setIP(String ip) {
        this.ip = ip;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
