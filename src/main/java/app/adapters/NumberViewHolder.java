/*
 * Caches ten number text views and four row layouts from one item view, together with the
 * NumberRowAdapter that built the holder. It also offers a static helper that turns a raw result
 * string into display text.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevan.app.R;

public final class NumberViewHolder extends RecyclerView.ViewHolder {

    public final TextView firstNumber;
    public final TextView secondNumber;
    public  final TextView thirdNumber;
    public final TextView fourthNumber;
    public final TextView fifthNumber;
    public  final TextView sixthNumber;
    public final TextView seventhNumber;
    public  final TextView eighthNumber;
    public  final TextView ninthNumber;
    public final TextView tenthNumber;

    public final LinearLayout row1;
    public final LinearLayout row2;
    public final LinearLayout row3;
    public final LinearLayout row4;

    /**
     * Reference to the adapter that created this holder.
     */
    public final NumberRowAdapter parentAdapter;

    public NumberViewHolder(
            NumberRowAdapter parentAdapter,
            @NonNull View itemView
    ) {

        super(itemView);

        this.parentAdapter = parentAdapter;

        firstNumber = itemView.findViewById(R.id.firstNumber);
        secondNumber = itemView.findViewById(R.id.secondNumber);
        itemView.findViewById(R.id.numberDivider);
        thirdNumber = itemView.findViewById(R.id.thirdNumber);
        // The ids here and for the ninth number are lowercase "fourthnumber" and "ninthnumber",
        // and they must match the layout exactly or findViewById returns null.
        fourthNumber = itemView.findViewById(R.id.fourthnumber);
        row1 = itemView.findViewById(R.id.r1);

        fifthNumber = itemView.findViewById(R.id.fifthNumber);
        sixthNumber = itemView.findViewById(R.id.sixthNumber);
        row2 = itemView.findViewById(R.id.r2);

        seventhNumber = itemView.findViewById(R.id.seventhNumber);
        eighthNumber = itemView.findViewById(R.id.eighthNumber);
        row3 = itemView.findViewById(R.id.r3);

        ninthNumber = itemView.findViewById(R.id.ninthnumber);
        tenthNumber = itemView.findViewById(R.id.tenthNumber);
        row4 = itemView.findViewById(R.id.r4);
    }

    /**
     * Null, blank or "**" gives "--"; otherwise every dash is removed, so "4-5" gives "45", and
     * "--" itself gives an empty string because it is neither blank nor "**".
     */
    public static String cleanResult(String result) {

        if (result == null ||
                result.trim().isEmpty() ||
                result.equals("**")) {

            return "--";
        }

        return result.replace("-", "");
    }
}
