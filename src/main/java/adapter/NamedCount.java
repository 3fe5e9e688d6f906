/*
 * Immutable pair of a text label and an integer count.
 */
package adapter;

public final class NamedCount {
    public final String label;
    public final int count;

    public NamedCount(String label, int count) {
        this.label = label;
        this.count = count;
    }
}
