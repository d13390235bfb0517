package app.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welrevan.app.R;
import com.welrevan.app.activityclass.DishawarappActivity;
import com.welrevan.app.activityclass.TCoinActivity;
import com.welrevan.app.activityclass.WithdrawNewActivity;
import com.welrevan.app.shareprefclass.AppPreferences;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * One watcher class serves several screens. The mode picks the branch and fixes the type that
 * target is cast to: 0 needs a NumberGridFragment, 1 a TCoinActivity, and any other value a
 * WithdrawNewActivity. A target that does not match its mode fails with ClassCastException on the
 * first edit.
 */
public final class InputWatcher implements TextWatcher {
    public final int mode;
    public final Object target;

    public InputWatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    
    /**
     * Mode 0 does nothing here because its work runs in afterTextChanged, once the Editable holds
     * the final text.
     */
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                break;
            case 1:
                // This checks the length in characters, not the numeric value. Anything shorter
                // than 10 characters keeps the verify button disabled and hides the details, the
                // amount, the submit button and the name. The return skips the enabling block below.
                if (charSequence.length() < 10) {
                    TCoinActivity tCoinActivity = (TCoinActivity) this.target;
                    tCoinActivity.verifyButton.setEnabled(false);
                    tCoinActivity.verifyButton.setBackgroundTintList(ColorStateList.valueOf(Color.GRAY));
                    tCoinActivity.detailsLayout.setVisibility(View.GONE);
                    tCoinActivity.amountInput.setVisibility(View.GONE);
                    tCoinActivity.submitButton.setVisibility(View.GONE);
                    tCoinActivity.nameText.setVisibility(View.GONE);
                    return;
                }
                
                ((TCoinActivity) this.target).verifyButton.setVisibility(View.VISIBLE);
                ((TCoinActivity) this.target).verifyButton.setEnabled(true);
                ((TCoinActivity) this.target).verifyButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor((TCoinActivity) this.target, R.color.gray200)));
              break;
            default:
                // There are three states: empty, a parsed value below 2000, and 2000 or more. For
                // example, "1999" leaves only the QR option visible, while "2000", or an amount too
                // long to parse, leaves only the bank option visible.
                String obj = charSequence.toString();
                // Empty input always clears the group's check, whatever was selected before.
                if (TextUtils.isEmpty(obj)) {
                    ((WithdrawNewActivity) this.target).qrRadio.setVisibility(View.VISIBLE);
                    ((WithdrawNewActivity) this.target).paytmRadio.setVisibility(View.GONE);
                    ((WithdrawNewActivity) this.target).phonepeRadio.setVisibility(View.GONE);
                    ((WithdrawNewActivity) this.target).gpayRadio.setVisibility(View.GONE);
                    ((WithdrawNewActivity) this.target).bankRadio.setVisibility(View.GONE);
                    ((WithdrawNewActivity) this.target).methodGroup.clearCheck();
                    ((WithdrawNewActivity) this.target).qrLayout.setVisibility(View.GONE);
                    ((WithdrawNewActivity) this.target).bankLayout.setVisibility(View.GONE);
                } else if (obj.matches("[0-9]{1,9}") && Integer.parseInt(obj) < 2000) {
                    ((WithdrawNewActivity) this.target).qrRadio.setVisibility(View.VISIBLE);
                    ((WithdrawNewActivity) this.target).paytmRadio.setVisibility(View.GONE);
                    ((WithdrawNewActivity) this.target).phonepeRadio.setVisibility(View.GONE);
                    ((WithdrawNewActivity) this.target).gpayRadio.setVisibility(View.GONE);
                    ((WithdrawNewActivity) this.target).bankRadio.setVisibility(View.GONE);
                    // Clear a choice made while the other options were shown, so no hidden option
                    // stays checked. withdrawMethod is reset together with it.
                    if (((WithdrawNewActivity) this.target).paytmRadio.isChecked() || ((WithdrawNewActivity) this.target).phonepeRadio.isChecked() || ((WithdrawNewActivity) this.target).gpayRadio.isChecked() || ((WithdrawNewActivity) this.target).bankRadio.isChecked()) {
                        ((WithdrawNewActivity) this.target).methodGroup.clearCheck();
                        ((WithdrawNewActivity) this.target).bankLayout.setVisibility(View.GONE);
                        ((WithdrawNewActivity) this.target).withdrawMethod = "";
                    }
                } else {
                    ((WithdrawNewActivity) this.target).qrRadio.setVisibility(View.GONE);
                    ((WithdrawNewActivity) this.target).paytmRadio.setVisibility(View.GONE);
                    ((WithdrawNewActivity) this.target).phonepeRadio.setVisibility(View.GONE);
                    ((WithdrawNewActivity) this.target).gpayRadio.setVisibility(View.GONE);
                    ((WithdrawNewActivity) this.target).bankRadio.setVisibility(View.VISIBLE);
                    // This is the same rule in the other direction: once the QR option is hidden, a
                    // checked QR option is cleared and withdrawMethod is reset.
                    if (((WithdrawNewActivity) this.target).qrRadio.isChecked()) {
                        ((WithdrawNewActivity) this.target).methodGroup.clearCheck();
                        ((WithdrawNewActivity) this.target).qrLayout.setVisibility(View.GONE);
                        ((WithdrawNewActivity) this.target).withdrawMethod = "";
                    }
                }
            break;
        }
    }
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }
    public final void afterTextChanged(Editable editable) {
         int i;
        switch (this.mode) {
          case 0:
                NumberGridFragment numberGridFragment = (NumberGridFragment) this.target;
                int total = 0;
                // The bounds are read again on every edit, and both are inclusive. Empty fields
                // and those too long for a whole amount are skipped, and entries outside the
                // bounds add nothing. With min 10 and max
                // 5000, fields holding 5, 20 and 6000 give a total of 20.
                int min = Integer.parseInt(AppPreferences.getString(numberGridFragment.requireContext(), "min" + "offersumAmount"));
                int max = Integer.parseInt(AppPreferences.getString(numberGridFragment.requireContext(), "max" + "offersumAmount"));
                ArrayList arrayList = numberGridFragment.amountFields;
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    EditText editText = (EditText) it.next();
                    if (editText.getText().toString().matches("[0-9]{1,9}")) {
                        if (Integer.parseInt(editText.getText().toString()) >= min && (i = Integer.parseInt(editText.getText().toString())) <= max) {
                            total += i;
                        }
                    }
                }
                // The total only reaches this static view. When the view is null, the sum is
                // computed and then dropped.
                TextView textView = DishawarappActivity.bidAmountView;
                if (textView != null) {
                    textView.setText("₹" + total);
                }
              
            break;
        }
    }
    
    private final void noopAfterText(Editable editable) {
    }

    private final void noopEditable(Editable editable) {
    }

    private final void noopChangeA(int n, int n2, int n3, CharSequence charSequence) {
    }

    private final void noopChangeB(int n, int n2, int n3, CharSequence charSequence) {
    }

    private final void noopChangeC(int n, int n2, int n3, CharSequence charSequence) {
    }

    private final void noopChangeD(int n, int n2, int n3, CharSequence charSequence) {
    }
}
