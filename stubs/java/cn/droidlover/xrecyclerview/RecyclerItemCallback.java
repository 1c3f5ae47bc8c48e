// Replacement of XRecyclerView's RecyclerItemCallback (library not served by any registry),
// written from the app's callers: an item-click callback whose default does nothing.
package cn.droidlover.xrecyclerview;

public class RecyclerItemCallback<T, F> {
    public void onItemClick(int position, T model, int tag, F holder) {
    }
}
