/*
 * Selection listener for spinners on ChartActivity and for a list popup; the mode decides which
 * behaviour applies. Modes 0 and 1 start a chart fetch unless one is already loading. Mode 2
 * redraws the table from the activity's gamesArray and chartData. Any other mode treats target as
 * a ListPopup and, when a real item is selected, un-hides the selection on its drop-down list. The
 * nothing-selected event does nothing in any mode.
 */
package app.async;

import android.view.View;
import android.widget.AdapterView;

import com.welrevan.app.activityclass.ChartActivity;

import widget.DropDownList;
import widget.ListPopup;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChartSelectionListener implements AdapterView.OnItemSelectedListener {
    /**
     * Cast to ChartActivity in modes 0 to 2 and to ListPopup in all other modes; if the mode and
     * target do not match, the first selection throws ClassCastException.
     */
    public final Object target;
    public final int mode;

    public ChartSelectionListener(Object target, int mode) {
        this.mode=mode;
        this.target=target;
    }

    private final void onSelectionReset(AdapterView adapterView) {}

    private final void onSelectionCleared(AdapterView adapterView) {
    }

    private final void onSelectionIgnored(AdapterView adapterView) {
    }

    private final void onSelectionSkipped(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        if(this.mode!=0) {
            if(this.mode!=1) {
                if(this.mode!=2) {
                    // A position of -1 is AdapterView.INVALID_POSITION, meaning no real item is
                    // selected, so the list state is left unchanged.
                    if(position!=-1) {
                        DropDownList popup = ((ListPopup)this.target).dropDownList;
                        // dropDownList can be null, in which case nothing happens.
                        if(popup!=null) {
                            popup.setListSelectionHidden(false);
                        }
                    }
                    return;
                }
                // No redraw while isGameSpinnerUpdating is set, or until both gamesArray and chartData are
                // non-null.
                if(!((ChartActivity)this.target).isGameSpinnerUpdating) {
                    if(((ChartActivity)this.target).gamesArray!=null) {
                        if(((ChartActivity)this.target).chartData!=null) {
                            ChartActivity.drawTable(((ChartActivity)this.target), ((ChartActivity)this.target).gamesArray, ((ChartActivity)this.target).chartData);
                        }
                    }
                }
                return;
            }
            final ChartActivity chartActivity = ((ChartActivity)this.target);
            // No second fetch is started while isLoading is set.
            if(!chartActivity.isLoading) {
                ChartActivity.fetchChart(chartActivity);
            }
            return;
        }
        final ChartActivity chartActivity = ((ChartActivity) this.target);
        if(!chartActivity.isLoading) {
            ChartActivity.fetchChart(chartActivity);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        switch(this.mode) {
            case 0:
            case 1:
            case 2:
            default:
                break;
        }
    }
}
