package app.net;

/**
 * Receives the entered twelve-word phrase, or an empty string when the input is not one.
 */
public interface ResultCallback {

    /**
     * Called on each edit in mode 2, so empty results repeat.
     */
    void onResult(String mnemonicOrScannedCode);
}
