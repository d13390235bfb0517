/*
 * Handles the reply to a bid update request, using the adapter's activity for toasts. Every path
 * enables the submit button again. Only a successful reply with a body also shows the server
 * message, closes the edit dialog and then the list dialog, and runs the adapter's onChanged hook
 * if one is set.
 */
package app.adapters;

import android.app.Dialog;
import android.widget.Button;
import android.widget.Toast;

import com.welrevan.app.responseclass.DataMain;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import listeners.HistoryItemListener;

public final class UpdateBidCallback implements Callback {
    public final BidHistoryAdapter adapter;
    public final Button submitButton;
    public final Dialog editDialog;
    public final Dialog listDialog;
    public UpdateBidCallback(BidHistoryAdapter adapter, Button submitButton, Dialog editDialog, Dialog listDialog) {
        this.adapter = adapter;
        this.submitButton = submitButton;
        this.editDialog = editDialog;
        this.listDialog = listDialog;
    }
    @Override
    public void onResponse(Call call, Response response) {
        // A non-2xx status or an empty body counts as a failure and leaves both dialogs open.
        if (!response.raw().isSuccessful() || response.body() == null) {
            this.submitButton.setEnabled(true);
            Toast.makeText(this.adapter.activity, "Failed to Update Bid", Toast.LENGTH_SHORT).show();
            return;
        }
        DataMain res = (DataMain) response.body();
        this.submitButton.setEnabled(true);
        Toast.makeText(this.adapter.activity, res.getMessage(), Toast.LENGTH_SHORT).show();
        this.editDialog.dismiss();
        this.listDialog.dismiss();
        HistoryItemListener listener = this.adapter.onChanged;
        if (listener != null) {
            listener.run();
        }
    }
    @Override
    public void onFailure(Call call, Throwable t) {
        // Network errors and errors while building the request or reading the reply land here, and
        // the dialogs stay open.
        this.submitButton.setEnabled(true);
        Toast.makeText(this.adapter.activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
