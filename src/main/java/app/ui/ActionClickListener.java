/*
 * Routes a click to one action picked by kind, casting owner and payload to the types that action
 * expects, so a mismatched pairing fails with a ClassCastException only when clicked. The
 * bid-history path opens a list dialog of a row's bids. Tapping an entry there opens an edit
 * dialog wired to BidSubmitListener, and the list's Delete button sends one delete request per
 * editable bid. Withdrawal cancelling sends its request and toasts the reply, leaving the
 * statement list as it is.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BidHistoryAdapter;
import app.adapters.BidHistoryItem;
import app.adapters.BidSubmitListener;
import app.adapters.DialogDismissListener;
import app.api.ApiClient;
import app.async.DashboardReferralCallback;

import com.welrevan.app.activityclass.DashboardActivity;
import com.welrevan.app.responseclass.DataGaliBidHistory;
import com.welrevan.app.responseclass.DataMain;
import com.welrevan.app.responseclass.DataReferral;
import com.welrevan.app.responseclass.DataWalletHistory;
import com.welrevan.app.shareprefclass.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Click handler whose kind picks the action; owner and payload are cast to what that kind expects.
 * 0, 1 and 3 close the bid-success dialog (payload) of the Dishawar pages; 2 opens the referral
 * screen for the home tab's referral data; 7 shares the dashboard's referral data; 9 lists the bids
 * of a bid-history row (owner the adapter) and lets a pending bid's digit be changed or the row's
 * pending bids be deleted; 10 cancels a pending withdrawal of a statement row (owner its holder).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ActionClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Kinds without a case, including 0, 1 and 3, fall to default, which treats payload as a
        // Dialog.
        switch (kind) {
            case 2 -> {
                // The referral data is stored on the dashboard before the tab switch so the
                // refer-and-earn screen finds it. The fragment must still be attached for
                // requireActivity to succeed.
                DashboardActivity dashboard = (DashboardActivity) ((HomeReferralCallback) owner).fragment.requireActivity();
                dashboard.referralData = (DataReferral.Data) payload;
                dashboard.selectReferEarnTab();
            }
            case 7 -> {
                DataReferral.Data data = (DataReferral.Data) payload;
                Context context = ((DashboardReferralCallback) owner).dashboard;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The shared text is the share text and the referral URL on two lines.
                intent.putExtra(Intent.EXTRA_TEXT, data.getShare_text() + "\n" + data.getReferral_url());
                context.startActivity(Intent.createChooser(intent, "Share Referral"));
            }
            case 9 -> showBids((BidHistoryAdapter) owner, (BidHistoryItem) payload);
            // kind 10 expects owner to be the row's ViewHolder so that its itemView can supply the
            // context.
            case 10 -> cancelWithdrawal(((RecyclerView.ViewHolder) owner).itemView,
                    (DataWalletHistory.Data.Statement) payload);
            default -> ((Dialog) payload).dismiss();
        }
    }

    /** A list of the row's bids; tapping an editable one opens a dialog to change its digit. */
    private static void showBids(BidHistoryAdapter adapter, BidHistoryItem item) {
        Context context = adapter.activity;
        // One row per bid in the same order, so the index the list dialog reports picks the
        // matching entry of item.bids.
        String[] rows = new String[item.bids.size()];
        for (int i = 0; i < rows.length; i++) {
            DataGaliBidHistory.Bid bid = (DataGaliBidHistory.Bid) item.bids.get(i);
            rows[i] = BidHistoryAdapter.bidDigits(bid) + "  -  " + bid.getBid_points()
                    + ("1".equals(bid.getCan_edit()) ? "  (edit)" : "");
        }
        new AlertDialog.Builder(context).setTitle(item.gameName).setItems(rows, (list, which) -> {
            DataGaliBidHistory.Bid bid = (DataGaliBidHistory.Bid) item.bids.get(which);
            // Only bids whose can_edit is "1" open the edit dialog; any other bid just shows a
            // toast.
            if (!"1".equals(bid.getCan_edit())) {
                Toast.makeText(context, "This bid can no longer be changed", Toast.LENGTH_SHORT).show();
                return;
            }
            EditText input = new EditText(context);
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The input is pre-filled with the bid's current digits as formatted by
            // BidHistoryAdapter.bidDigits.
            input.setText(BidHistoryAdapter.bidDigits(bid));
            Button submit = new Button(context);
            submit.setText("Update");
            Button cancel = new Button(context);
            cancel.setText("Cancel");
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.addView(input);
            box.addView(submit);
            box.addView(cancel);
            AlertDialog editDialog = new AlertDialog.Builder(context).setTitle("Change digit").setView(box).create();
            // The listener receives both the edit dialog and the list dialog (the lambda's
            // DialogInterface cast to Dialog), together with the bid, the input and the submit
            // button.
            submit.setOnClickListener(new BidSubmitListener(adapter, input, bid, submit, editDialog, (Dialog) list));
            cancel.setOnClickListener(new DialogDismissListener(editDialog, 0));
            editDialog.show();
        }).setNegativeButton("Delete", (list, which) -> deleteBids(adapter, item)).show();
    }

    /** Deletes the row's editable bids; each deleted one reloads the history as an edit does. */
    private static void deleteBids(BidHistoryAdapter adapter, BidHistoryItem item) {
        Context context = adapter.activity;
        // Stays false when no bid is editable, so the toast after the loop is shown instead of any
        // request being sent.
        boolean any = false;
        for (Object row : item.bids) {
            DataGaliBidHistory.Bid bid = (DataGaliBidHistory.Bid) row;
            if (!"1".equals(bid.getCan_edit())) continue;
            any = true;
            // Requests are independent and unordered. Three editable bids send three calls, and
            // each success runs onChanged, so the history can reload three times.
            ApiClient.getApiService().deleteBid(AppPreferences.getToken(context), bid.getId())
                    .enqueue(new Callback<DataMain>() {
                        @Override
                        public void onResponse(Call<DataMain> call, Response<DataMain> response) {
                            DataMain body = response.body();
                            // A null body, as Retrofit gives for a non-2xx reply, shows the
                            // fallback text.
                            Toast.makeText(context, body != null ? body.getMessage() : "Failed to Delete Bid", Toast.LENGTH_SHORT).show();
                            // onChanged is optional; without it nothing is refreshed here.
                            if (body != null && "success".equalsIgnoreCase(body.getStatus()) && adapter.onChanged != null) {
                                adapter.onChanged.run();
                            }
                        }

                        @Override
                        public void onFailure(Call<DataMain> call, Throwable t) {
                            // A network failure toasts once per failed request and does not run
                            // onChanged.
                            Toast.makeText(context, "Network error", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
        if (!any) Toast.makeText(context, "This bid can no longer be changed", Toast.LENGTH_SHORT).show();
    }

    private static void cancelWithdrawal(View row, DataWalletHistory.Data.Statement statement) {
        Context context = row.getContext();
        // The row view only supplies a Context; the statement's id picks the withdrawal to cancel.
        ApiClient.getApiService().cancelWithdraw(AppPreferences.getToken(context), statement.getId())
                .enqueue(new Callback<DataMain>() {
                    @Override
                    public void onResponse(Call<DataMain> call, Response<DataMain> response) {
                        // The statement shows the new state on its next load.
                        DataMain body = response.body();
                        Toast.makeText(context, body != null ? body.getMessage() : "Server error", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<DataMain> call, Throwable t) {
                        Toast.makeText(context, "Network error", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
