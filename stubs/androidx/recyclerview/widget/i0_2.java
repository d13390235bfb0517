// Stands for a view holder entry of RecyclerView's lazy position lookup (StaggeredGridLayoutManager's
// full-span item): a holder position (a) that the lookup moves when items are inserted or removed.
package androidx.recyclerview.widget;

public class i0_2 {
    public int a;

    public i0_2(int position) {
        this.a = position;
    }
}
