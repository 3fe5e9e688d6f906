package app.callbacks;

/**
 * Receives a text from the screen's host activity, e.g. the contents of a scanned QR code.
 */
public interface MessageListener {

    void onMessage(String message);
}
