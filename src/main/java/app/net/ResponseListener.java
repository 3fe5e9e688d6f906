package app.net;

import org.json.JSONObject;

/**
 * Receives the answer of an HTTP request: whether it failed, the (decrypted) data object and the
 * server's message.
 */
public interface ResponseListener {

    /**
     * @param error    true when the request failed or the server did not answer "SUCCESS"
     * @param response the data object; null on error
     * @param message  the server's message, or the error text
     */
    void onResponse(boolean error, JSONObject response, String message);

    /** The name the HTTP callback calls it by. */
    default void onAliasResult(boolean error, JSONObject response, String message) {
        onResponse(error, response, message);
    }
}
