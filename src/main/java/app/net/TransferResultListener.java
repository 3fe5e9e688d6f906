package app.net;

import net.DataListener;

/**
 * Receives the answer of a transfer request: the transaction id (the answer's data), the server's
 * message and whether the request failed.
 */
public interface TransferResultListener extends DataListener {

    void onTransferResult(String txid, String message, boolean error);

    /** The name the HTTP request calls it by. */
    @Override
    default void onSaveResult(String data, String message, boolean failed) {
        onTransferResult(data, message, failed);
    }
}
