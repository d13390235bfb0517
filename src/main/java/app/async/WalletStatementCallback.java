/*
 * Handles the wallet statement reply for TakeOutActivity. A 2xx reply with code 505 logs out and
 * opens AuthActivity; a success status stores the statements, binds them to the list through a new
 * StatementAdapter and toggles the empty view; then the server message is toasted. Views and
 * fields come from activity, while toasts, the layout manager, the adapter and logout use
 * hostActivity.
 */
package app.async;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welrevan.app.R;
import com.welrevan.app.activityclass.AuthActivity;
import com.welrevan.app.activityclass.TakeOutActivity;
import com.welrevan.app.responseclass.DataWalletHistory;

import app.adapters.StatementAdapter;
import com.welrevan.app.shareprefclass.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WalletStatementCallback implements Callback {
    public final TakeOutActivity activity;
    public final TakeOutActivity hostActivity;

    public WalletStatementCallback(TakeOutActivity activity, TakeOutActivity hostActivity) {
        this.activity = activity;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        TakeOutActivity takeOutActivity = this.activity;
        // A failed call stops the spinner, then logs the throwable to standard output and toasts a
        // generic server error.
        takeOutActivity.swipeRefresh.setRefreshing(false);
        StringBuilder sb = new StringBuilder("walletStatement error ");
        sb.append(th);
        System.out.println(sb.toString());
        String string = takeOutActivity.getString(R.string.error_server);
        Toast.makeText(this.hostActivity, string, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        TakeOutActivity takeOutActivity = this.activity;
        // A non-2xx code skips the body and shows the session-expired text.
        if (response.raw().isSuccessful()) {
            DataWalletHistory dataWalletHistory = (DataWalletHistory) response.body();
            // Code 505 means the session is no longer valid
            if (dataWalletHistory.getCode().equalsIgnoreCase("505")) {
                AppPreferences.logout(this.hostActivity);
                Toast.makeText(this.hostActivity, dataWalletHistory.getMessage(), Toast.LENGTH_SHORT).show();
                takeOutActivity.startActivity(new Intent(this.hostActivity, AuthActivity.class));
                // finish and return leave the spinner as is, since the screen is closing.
                takeOutActivity.finish();
                return;
            }
            if (dataWalletHistory.getStatus().equalsIgnoreCase(takeOutActivity.getString(R.string.api_status_success))) {
                // The list is kept on the activity and handed to the adapter.
                takeOutActivity.statements = dataWalletHistory.getData().getStatement();
                // Each success reply builds a new layout manager and adapter, replacing any
                // earlier ones, so a refresh redraws the whole list.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.hostActivity);
                takeOutActivity.statementList.setLayoutManager(linearLayoutManager);
                StatementAdapter statementAdapter = new StatementAdapter(this.hostActivity, takeOutActivity.statements);
                takeOutActivity.statementList.setAdapter(statementAdapter);
                // An empty statement list shows emptyView; one or more entries hide it.
                if (!takeOutActivity.statements.isEmpty()) {
                    takeOutActivity.emptyView.setVisibility(View.GONE);
                } else {
                    takeOutActivity.emptyView.setVisibility(View.VISIBLE);
                }
            }
            // The server message is shown on every other 2xx reply, whether it succeeded or not.
            Toast.makeText(this.hostActivity, dataWalletHistory.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.hostActivity, takeOutActivity.getString(R.string.error_session_expired), Toast.LENGTH_SHORT).show();
        }
        // The refresh spinner is stopped on every response path but a session end.
        takeOutActivity.swipeRefresh.setRefreshing(false);
    }
}
