/*
 * Deletes one pending bid from a bid-entry screen when its delete button is clicked. action
 * chooses the screen and how target reaches it: 0 is a DesawarBPActivity through a
 * BidHistoryCallback, 1 is a PlayingActivity, and any other value is an SLBPActivity, the last two
 * through an ApiResponseCallback. Each branch runs the same steps in order. It clamps the index,
 * subtracts that bid's points from the running total and shows the total, removes the bid, and
 * hides the summary once the list is empty. It then notifies the screen's adapter and reports the
 * remaining points.
 */
package app.adapters;

import android.view.View;

import app.async.ApiResponseCallback;

import com.welrevan.app.activityclass.DesawarBPActivity;
import com.welrevan.app.activityclass.PlayingActivity;
import com.welrevan.app.activityclass.SLBPActivity;
import com.welrevan.app.responseclass.DataDesawarBid;
import com.welrevan.app.responseclass.DataPlaying;
import com.welrevan.app.responseclass.DataStarlineBid;

import callbacks.BidHistoryCallback;

import java.util.ArrayList;

public final class BidRemoveListener implements View.OnClickListener {
    /**
     * This is the callback object whose field holds the screen. Its type must match action, or the
     * casts in onClick throw.
     */
    public final Object target;
    /**
     * This is the adapter position captured at bind time; the rows after a removed bid are bound
     * again, so it stays current.
     */
    public final int position;
    public final int action;

    public BidRemoveListener(int position, int action, Object target) {
        this.action = action;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int index;
        switch (this.action) {
            case 0: {
                DesawarBPActivity desawarBPActivity = (DesawarBPActivity) ((BidHistoryCallback) this.target).activity;
                // For example, with three bids a stored position of 5 gives 5 - 3 = 2, which is
                // not negative, so index 2 is removed. The list must hold at least one bid, since
                // an empty list makes index -1.
                int positionRemove = this.position;
                // Past the end of the list, the last bid is removed instead
                if (positionRemove - desawarBPActivity.bidList.size() >= 0) {
                    index = desawarBPActivity.bidList.size() - 1;
                } else {
                    index = positionRemove;
                }
                ArrayList bids = desawarBPActivity.bidList;
                // Points are read and parsed before the removal, while the bid is still in the
                // list. A non-numeric value throws here, before any state has changed.
                desawarBPActivity.totalPoints -= Integer.parseInt(((DataDesawarBid) bids.get(index)).getBid_points());
                desawarBPActivity.totalPointsText.setText("Total Points : " + desawarBPActivity.totalPoints);
                bids.remove(index);
                if (bids.size() == 0) {
                    desawarBPActivity.bidSummaryLayout.setVisibility(View.GONE);
                }
                desawarBPActivity.bidAdapter.notifyItemRemoved(index);
                // Binding the rows from index to the end again gives their delete listeners fresh
                // positions. Removing index 1 of four bids leaves three and rebinds two rows,
                // positions 1 and 2.
                desawarBPActivity.bidAdapter.notifyItemRangeChanged(index, bids.size() - index);
                // Remaining points are the available points less the new total, so 500 available
                // with 120 bid leaves 380.
                desawarBPActivity.updateRemainingPoints(desawarBPActivity.availablePoints - desawarBPActivity.totalPoints);
                break;
            }
            case 1: {
                // The same steps run for the market screen, which is reached through the
                // callback's target field.
                PlayingActivity playingActivity = (PlayingActivity) ((ApiResponseCallback) this.target).target;
                int positionRemove = this.position;
                if (positionRemove - playingActivity.bidList.size() >= 0) {
                    index = playingActivity.bidList.size() - 1;
                } else {
                    index = positionRemove;
                }
                ArrayList bids = playingActivity.bidList;
                playingActivity.totalPoints -= Integer.parseInt(((DataPlaying) bids.get(index)).getBid_points());
                playingActivity.totalPointsText.setText("Total Points : " + playingActivity.totalPoints);
                bids.remove(index);
                if (bids.size() == 0) {
                    playingActivity.bidSummaryLayout.setVisibility(View.GONE);
                }
                playingActivity.bidAdapter.notifyItemRemoved(index);
                playingActivity.bidAdapter.notifyItemRangeChanged(index, bids.size() - index);
                playingActivity.updateRemainingPoints(playingActivity.availablePoints - playingActivity.totalPoints);
                break;
            }
            default: {
                // The same steps run for the Starline screen.
                SLBPActivity starlineActivity = (SLBPActivity) ((ApiResponseCallback) this.target).target;
                int positionRemove = this.position;
                if (positionRemove - starlineActivity.bidList.size() >= 0) {
                    index = starlineActivity.bidList.size() - 1;
                } else {
                    index = positionRemove;
                }
                ArrayList bids = starlineActivity.bidList;
                starlineActivity.totalPoints -= Integer.parseInt(((DataStarlineBid) bids.get(index)).getBid_points());
                starlineActivity.totalPointsText.setText("Total Points : " + starlineActivity.totalPoints);
                bids.remove(index);
                if (bids.size() == 0) {
                    starlineActivity.bidSummaryLayout.setVisibility(View.GONE);
                }
                starlineActivity.bidAdapter.notifyItemRemoved(index);
                starlineActivity.bidAdapter.notifyItemRangeChanged(index, bids.size() - index);
                starlineActivity.updateRemainingPoints(starlineActivity.availablePoints - starlineActivity.totalPoints);
                break;
            }
        }
    }
}
