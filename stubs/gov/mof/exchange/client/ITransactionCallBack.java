/* Stand-in for the finance data-exchange client's ITransactionCallBack (outside code, not served by any registry). */
package gov.mof.exchange.client;

/**
 * Called by the exchange when a reply about a sent record arrives. Returns true when the reply
 * has been taken over.
 */
public interface ITransactionCallBack {

    boolean handle(CallBackInfo callBackInfo);
}
