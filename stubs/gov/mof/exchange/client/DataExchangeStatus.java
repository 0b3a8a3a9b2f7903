/* Stand-in for the finance data-exchange client's DataExchangeStatus (outside code, not served by any registry). */
package gov.mof.exchange.client;

/**
 * Transaction states a receiver confirms to the exchange. The numbers match the state codes the
 * project confirms as text ("3" success, "2" failure).
 */
public class DataExchangeStatus {

    /** The file could not be downloaded. */
    public static final int CONST_STATUS_UNDOWNLOAD = 1;

    /** The receiver could not take the data over. */
    public static final int CONST_STATUS_TRADEFAIL = 2;

    /** The receiver took the data over. */
    public static final int CONST_STATUS_TRADESUCESS = 3;
}
