// Stands for AppCompat's internal drop-down list view of a list popup (DropDownListView), with the
// one member its item-selected listener calls.
package widget;

import android.content.Context;
import android.widget.ListView;

public class DropDownList extends ListView {
    public boolean listSelectionHidden;

    public DropDownList(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }
}
