/*
 * Checked exception that keeps the offending deeplink string beside its message.
 */
package co.draralix.metawallet.common;

public class DeeplinkError extends Exception {
    public final String deeplink;
    public DeeplinkError(String deeplink, String message) {
        super(message);
        this.deeplink = deeplink;
    }
}
