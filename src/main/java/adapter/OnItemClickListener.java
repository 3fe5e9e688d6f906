/*
 * Callback that RowViewHolder invokes with the RowData of a tapped row.
 */
package adapter;

public interface OnItemClickListener {
    void onItemClick(RowData rowData);
}
