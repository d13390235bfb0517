/*
 * Builds a numeric entry board made of three grids: 100 cells labelled 00 to 99, then two grids of
 * cells labelled 0 to 9. Each cell is a label above a number-only EditText. Every EditText is
 * appended to amountFields and gets an InputWatcher in mode 0, which reads amountFields on each
 * edit to total the entered amounts. onCreateView reads the night-theme flag before it builds any
 * cell, because the colours chosen in createNumberCell depend on it.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.welrevan.app.R;

import java.util.ArrayList;
import java.util.Locale;

public class NumberGridFragment extends Fragment {

    public GridLayout firstDigitGrid;
    public GridLayout secondDigitGrid;
    public GridLayout twoDigitGrid;
    public RelativeLayout rootLayout;
    public TextView headerText, footerText, summaryText;
    /**
     * This is set in onCreateView before any cell exists. createNumberCell reads it, so a cell
     * built before that point would use the field's default of false and get the day colours.
     */
    public boolean isNight;

    /**
     * The fields are held in creation order: the 100 two-digit cells first, then 10 and 10
     * single-digit cells, which makes 120 entries per onCreateView call.
     */
    public final ArrayList amountFields = new ArrayList();
    public final ArrayList labels = new ArrayList();
    /**
     * Besides returning the cell, this registers its EditText in amountFields and attaches the
     * watcher, so the caller only has to add the returned layout to a grid.
     */
    public final LinearLayout createNumberCell(String str) {
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.poppins_semibold);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
        // A width of 0 together with the column weight of 1.0 makes all columns in a grid share
        // its width equally. The number of columns is set by the grid itself, not here.
        layoutParams.width = 0;
        layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1.0f);
        layoutParams.setMargins(0, 0, 0, 0);
        linearLayout.setLayoutParams(layoutParams);
        TextView textView2 = new TextView(getContext());
        textView2.setText(str);
        textView2.setTextColor(Color.WHITE);
        if (isNight) textView2.setBackgroundColor(Color.parseColor("#0D0212"));
        else textView2.setBackgroundColor(Color.parseColor("#5F39A6"));
        textView2.setGravity(Gravity.CENTER);
        textView2.setTypeface(typeface, Typeface.BOLD);
        textView2.setPadding(0, 8, 0, 8);
        textView2.setTextSize(14.0f);
        EditText editText = new EditText(getContext());
        // The height of 90 is in raw pixels, not dp, so a cell's physical height changes with
        // screen density.
        editText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (90)));
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setGravity(Gravity.CENTER);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        if (isNight) gradientDrawable.setColor(Color.parseColor("#1C0742"));
        else gradientDrawable.setColor(Color.WHITE);
        // The stroke width is scaled by density and rounded. At density 2.0 this gives round(1.0)
        // = 1 pixel, and at density 1.5 it gives round(0.75) = 1 pixel.
        gradientDrawable.setStroke(Math.round(getResources().getDisplayMetrics().density * 0.5f), Color.BLACK);
        gradientDrawable.setCornerRadius(0f);
        editText.setBackground(gradientDrawable);
        if (isNight) editText.setTextColor(Color.WHITE);
        else editText.setTextColor(Color.parseColor("#243151"));
        if (isNight) editText.setHintTextColor(Color.parseColor("#AAAAAA"));
        else editText.setHintTextColor(Color.parseColor("#7A7D98"));
        editText.setTextSize(12.0f);
        editText.setPadding(0, 8, 0, 8);
        // The field is added to the list before its watcher is attached, and the watcher sums the
        // whole list, so every edit recomputes the total over all cells built so far.
        amountFields.add(editText);
        editText.addTextChangedListener(new InputWatcher(this, 0));
        linearLayout.addView(textView2);
        linearLayout.addView(editText);
        return linearLayout;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_number_grid, container, false);

        twoDigitGrid = view.findViewById(R.id.two_digit_grid);
        firstDigitGrid = view.findViewById(R.id.first_digit_grid);
        secondDigitGrid = view.findViewById(R.id.second_digit_grid);
        rootLayout = view.findViewById(R.id.rootLayout);
        headerText = view.findViewById(R.id.headerText);
        footerText = view.findViewById(R.id.footerText);
        summaryText = view.findViewById(R.id.summaryText);
        SharedPreferences preferences = requireContext().getSharedPreferences("theme_preferences", Context.MODE_PRIVATE);
        // The default of true means the night colours are used when the preference has never been
        // saved.
        isNight = preferences.getBoolean("is_night", true);
        int color;
        if (isNight) {
            color = Color.parseColor("#FFFFFF");
        } else {
            color = Color.parseColor("#243151");
        }
        if (isNight) rootLayout.setBackgroundColor(Color.parseColor("#1C0742"));
        else rootLayout.setBackgroundColor(Color.WHITE);
        headerText.setTextColor(color);
        footerText.setTextColor(color);
        summaryText.setTextColor(color);
        // Add 0 to 99 numbers to the two_digit_grid
        for (int i = 0; i <= 99; i++) {
            // "%02d" pads to two digits, so 5 becomes "05" and the labels run from 00 to 99.
            String number = String.format(Locale.getDefault(), "%02d", i);
            LinearLayout cell = createNumberCell(number);
            twoDigitGrid.addView(cell);
        }

        // Add 0 to 9 numbers to the first_digit_grid
        for (int i = 0; i <= 9; i++) {
            // String.valueOf applies no padding, so the single-digit grids show 0 to 9 without a
            // leading zero.
            LinearLayout cell = createNumberCell(String.valueOf(i));
            firstDigitGrid.addView(cell);
        }

        // Add 0 to 9 numbers to the second_digit_grid
        for (int i = 0; i <= 9; i++) {
            LinearLayout cell = createNumberCell(String.valueOf(i));
            secondDigitGrid.addView(cell);
        }

        return view;
    }

}
