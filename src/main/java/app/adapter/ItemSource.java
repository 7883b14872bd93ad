/*
 * Exposes an item count and position-indexed items typed as plain Object.
 */
package app.adapter;

public interface ItemSource {
    int getCount();
    Object getItem(int position);
}
