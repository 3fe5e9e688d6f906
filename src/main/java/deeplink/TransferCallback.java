package deeplink;

import net.DataListener;

/**
 * Receives the answer of an MRC402 transfer request: the transaction id (the answer's data), the
 * server's message and whether the request failed.
 */
public interface TransferCallback extends DataListener {

    void onTransferRequested(String txid, String message, boolean error);

    /** The name the HTTP request calls it by. */
    @Override
    default void onSaveResult(String data, String message, boolean failed) {
        onTransferRequested(data, message, failed);
    }
}
