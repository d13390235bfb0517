// Stands for a view holder entry of RecyclerView's lazy position lookup (StaggeredGridLayoutManager's
// full-span item): a holder position that the lookup moves when items are inserted or removed.
package androidx.recyclerview.widget;

public class FullSpanItem {
    public int position;

    public FullSpanItem(int position) {
        this.position = position;
    }
}
