/*
 * Custom view that draws a pill-shaped toggle in one of two looks chosen by the night flag,
 * starting in night mode. Clicks are handed to a ClickDispatcher, and setNight() changes the flag
 * and requests a redraw. onDraw reads the flag and the current size each time, so the shapes scale
 * with the view's height.
 */
package com.welrevan.app.widget;

import app.ui.ClickDispatcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class DayNightSwitch extends View {
    public boolean night = true;
    /**
     * Pixels per dp, used to turn the fixed insets and stroke width into pixels so they look the
     * same across screens.
     */
    public final float density;
    /**
     * One Paint shared by every draw call; style, color and text settings are set before each
     * shape because they carry over from earlier calls.
     */
    public final Paint paint;

    public DayNightSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.density = getResources().getDisplayMetrics().density;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        setClickable(true);
        setFocusable(true);
        night = true;
        setOnClickListener(new ClickDispatcher(this, 3));
    }

    // Night: gold outline with a moon knob on the left; day: blue track with a sun knob on the right.
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = (float) getWidth();
        float height = (float) getHeight();
        // Half the height gives fully rounded ends; a 40px-tall view gets a corner radius of 20.
        float corner = height / 2.0f;
        if (night) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2.0f * density);
            paint.setColor(Color.rgb(255, 215, 0));
            // Inset by 2dp so the 2dp stroke, which straddles the path, stays inside the view
            // instead of being clipped.
            canvas.drawRoundRect(2.0f * density, 2.0f * density, width - (2.0f * density), height - (2.0f * density), corner, corner, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(20, 16, 8));
            canvas.drawRoundRect(4.0f * density, 4.0f * density, width - (4.0f * density), height - (4.0f * density), corner, corner, paint);

            // Knob radius is 39% of height; at height 40px and density 2, the radius is 15.6 and
            // the centre is at 8 + 15.6 = 23.6px.
            float moonRadius = height * 0.39f;
            float moonCenterX = 4.0f * density + moonRadius;
            paint.setColor(Color.rgb(255, 215, 0));
            canvas.drawCircle(moonCenterX, corner, moonRadius, paint);
            paint.setColor(Color.BLACK);
            paint.setTextSize(height * 0.52f);
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down and centres the glyph vertically on the knob.
            canvas.drawText("☾", moonCenterX, corner - (fm.ascent + fm.descent) / 2.0f, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(45, 99, 220));
            canvas.drawRoundRect(0.0f, 0.0f, width, height, corner, corner, paint);

            float sunRadius = height * 0.39f;
            float sunCenterX = width - sunRadius - 4.0f * density;
            paint.setColor(Color.WHITE);
            canvas.drawCircle(sunCenterX, corner, sunRadius, paint);
            paint.setColor(Color.rgb(35, 65, 120));
            paint.setTextSize(height * 0.52f);
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText("☼", sunCenterX, corner - (fm.ascent + fm.descent) / 2.0f, paint);
        }
    }

    public void setNight(boolean night) {
        this.night = night;
        invalidate();
    }
}
