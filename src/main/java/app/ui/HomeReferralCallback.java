/*
 * Retrofit callback that writes the home fragment's referral line from a referral response and
 * wires a click listener carrying the referral data.
 */
package app.ui;

import com.welrevan.app.responseclass.DataReferral;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HomeReferralCallback implements Callback
{
    public final HomeFragment fragment;

    public HomeReferralCallback(HomeFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Failures are ignored, leaving the info text as it was.
     */
    @Override
    public final void onFailure(Call call, Throwable throwable)
    {
    }

    @Override
    public final void onResponse(Call call, Response response)
    {
        // Requires an HTTP success, a non-null body, status "success" in any letter case and
        // non-null data; e.g. user1 | Referral Code: AB12 (5% Commission).
        if (response.raw().isSuccessful())
        {
            DataReferral dataReferral = (DataReferral) response.body();
            if (dataReferral != null && "success".equalsIgnoreCase(dataReferral.getStatus()) && dataReferral.getData() != null)
            {
                DataReferral.Data data = dataReferral.getData();
                String string = data.getUsername() + " | Referral Code: " + data.getReferral_code() + " (" + data.getCommission_percent() + "% Commission)";
                fragment.infoText.setText(string);
                // The listener receives this callback and the same data, so a click works with the
                // details just shown.
                fragment.bottomLayoutOne.setOnClickListener(new ActionClickListener(2, this, data));
            }
        }
    }
}
