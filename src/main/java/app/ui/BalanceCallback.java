package app.ui;

import com.welrevan.app.responseclass.DataProfileStatus;
import com.welrevan.app.shareprefclass.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to the home tab's getBalance call: a successful reply stores the available points as the
 * coin balance and, while the fragment is attached, shows them. Failures keep the stored value.
 */
public final class BalanceCallback implements Callback<DataProfileStatus> {
    public final HomeFragment fragment;

    public BalanceCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<DataProfileStatus> call, Response<DataProfileStatus> response) {
        DataProfileStatus body = response.body();
        // isAdded is checked so requireContext cannot throw once the fragment has left; any failed
        // check leaves the stored coins unchanged.
        if (!response.isSuccessful() || body == null || body.getData() == null
                || !"success".equalsIgnoreCase(body.getStatus()) || !fragment.isAdded()) {
            return;
        }
        AppPreferences.saveCoins(fragment.requireContext(), body.getData().getAvailablePoints());
        fragment.updateCoinsText();
    }

    /**
     * Nothing is shown on failure, and the last stored balance stays.
     */
    @Override
    public final void onFailure(Call<DataProfileStatus> call, Throwable t) {
    }
}
