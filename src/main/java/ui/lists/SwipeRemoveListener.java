/*
 * Receives the adapter position of a row swiped away in SwipeCallback.
 */
package ui.lists;

public interface SwipeRemoveListener {
    void removeItem(int position);
}
