package net;

/**
 * Receives the answer of a request that returns one text: the data, the server's message and the
 * flag the sender sets (true when the request failed).
 */
public interface DataListener {

    void onSaveResult(String data, String message, boolean failed);

    /** The name the HTTP callback calls it by. */
    default void showResult(String data, String message, boolean failed) {
        onSaveResult(data, message, failed);
    }
}
