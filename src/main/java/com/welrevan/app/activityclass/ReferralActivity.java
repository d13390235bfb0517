/*
 * Shows the user's referral code, total earnings and a multi-colored share message, styled for a
 * night or day theme. onCreate looks up the views and picks backgrounds and text colors from the
 * is_night preference. It then reads five string extras from the launching Intent, with a fallback
 * for each missing one, and builds the message and colors its lines through setSpan. The share
 * button, invite button and share layout each get a ReferralClickListener holding this activity
 * and a distinct code (0, 1, 2). All public fields are filled before any of those listeners is
 * set.
 */
package com.welrevan.app.activityclass;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.ActivityBase;

import com.welrevan.app.R;

import app.async.ReferralClickListener;

public class ReferralActivity extends ActivityBase {

    public TextView codeText, shareButton, inviteButton, subtitleText, headerText, earningsText;
    public LinearLayout shareLayout, firstLayout, secondLayout, thirdLayout, fourthLayout;
    public ScrollView scrollView;
    public String referralCode = "", shareLink = "", shareText = "", commissionPercent = "1", totalEarned = "0.00";
    public final String appName = "Star Play";
    /**
     * Code for the share button's listener; the invite button and share layout pass the literal
     * codes 1 and 2 instead.
     */
    public static final int REQ_MULTI = 0;

    /**
     * Utility to set span formatting on a segment of the string.
     */
    public static void setSpan(SpannableString spannable, String originalText, String targetText, String colorHex) {
        // Only the first occurrence is colored. If "abc" first appears at index 5, the span covers
        // 5 to 8, end exclusive. A target that is not found adds no span and throws nothing, and
        // the hex string is parsed only when the target is found.
        int start = originalText.indexOf(targetText);
        if (start >= 0) {
            spannable.setSpan(
                    new ForegroundColorSpan(Color.parseColor(colorHex)),
                    start,
                    start + targetText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral);

        // Init views
        codeText           = findViewById(R.id.referral_code);
        subtitleText       = findViewById(R.id.subtitle);
        headerText         = findViewById(R.id.referral_header);
        shareButton        = findViewById(R.id.share_btn);
        inviteButton       = findViewById(R.id.invi);
        shareLayout        = findViewById(R.id.share_layout);
        earningsText       = findViewById(R.id.earnings);
        scrollView         = findViewById(R.id.scroll);
        firstLayout        = findViewById(R.id.first);
        secondLayout       = findViewById(R.id.second);
        thirdLayout        = findViewById(R.id.third);
        fourthLayout       = findViewById(R.id.fourth);

        SharedPreferences pref = getSharedPreferences("theme_preferences", MODE_PRIVATE);
        // With no saved value the night styling is used.
        boolean isNight = pref.getBoolean("is_night", true);  // default: true (night mode)

        // Night uses the rounded_box2 drawable on all four boxes and a dark background; day uses
        // rounded_box and white. The code text is red in both branches, while subtitle, header and
        // earnings colors differ.
        if (isNight) {
            scrollView.setBackgroundColor(Color.parseColor("#1c0742"));

            firstLayout.setBackgroundResource(R.drawable.rounded_box2);
            secondLayout.setBackgroundResource(R.drawable.rounded_box2);
            thirdLayout.setBackgroundResource(R.drawable.rounded_box2);
            fourthLayout.setBackgroundResource(R.drawable.rounded_box2);

            subtitleText.setTextColor(getResources().getColor(R.color.colorTextLight));
            headerText.setTextColor(getResources().getColor(R.color.colorTextLight));
            codeText.setTextColor(getResources().getColor(R.color.red));
            earningsText.setTextColor(getResources().getColor(R.color.td_bg));

        } else {
            subtitleText.setTextColor(getResources().getColor(R.color.red));
            headerText.setTextColor(getResources().getColor(R.color.red));

            scrollView.setBackgroundColor(Color.WHITE);

            firstLayout.setBackgroundResource(R.drawable.rounded_box);
            secondLayout.setBackgroundResource(R.drawable.rounded_box);
            thirdLayout.setBackgroundResource(R.drawable.rounded_box);
            fourthLayout.setBackgroundResource(R.drawable.rounded_box);

            codeText.setTextColor(getResources().getColor(R.color.red));
            earningsText.setTextColor(Color.parseColor("#9C77E8")); // Purple
        }



// Get intent extras
        Intent intent = getIntent();
        // getStringExtra returns null for an absent extra, and these calls overwrite the field
        // initializers, so the defaults are applied again just below.
        referralCode = intent.getStringExtra("referral_code");
        shareLink = intent.getStringExtra("share_link");
        shareText = intent.getStringExtra("share_text");
        commissionPercent = intent.getStringExtra("commission_percent");
        totalEarned = intent.getStringExtra("total_earned");

// Safe defaults
        if (referralCode == null) referralCode = "";
        if (shareLink == null) shareLink = "";
        if (shareText == null) shareText = "";
        if (commissionPercent == null) commissionPercent = "1";
        if (totalEarned == null) totalEarned = "0.00";

// Apply UI
        codeText.setText(referralCode);
        earningsText.setText("\u20b9 " + totalEarned);

        // Each target passed to setSpan below must match one line of this text character for
        // character, so the same appName and commissionPercent pieces are reused. With
        // commissionPercent "1" the fourth line reads "Earn 1% on every deposit + Lifetime
        // earning!".
        String fullText =
                "Apne dosto ko " + appName + " app share karo,\n" +
                        "Aur lifetime earning karo - " + commissionPercent + "% har deposit par!\n" +
                        "Share " + appName + " app with friends\n" +
                        "Earn " + commissionPercent + "% on every deposit + Lifetime earning!\n" +
                        "Start sharing now and earn unlimited!";

        SpannableString spanText = new SpannableString(fullText);

// Apply styles to message parts
        setSpan(spanText, fullText, "Apne dosto ko " + appName + " app share karo,", "#078A22"); // dark green
        // Targets leave out the trailing newline, so each span stops at the end of its own line.
        // Editing a line here without editing the text above leaves that line uncolored.
        setSpan(spanText, fullText, "Aur lifetime earning karo - " + commissionPercent + "% har deposit par!", "#FF9800"); // orange
        setSpan(spanText, fullText, "Share " + appName + " app with friends", "#24C238"); // green
        setSpan(spanText, fullText, "Earn " + commissionPercent + "% on every deposit + Lifetime earning!", "#FF8C25"); // orange
        setSpan(spanText, fullText, "Start sharing now and earn unlimited!", "#8B8B8B"); // gray
        subtitleText.setText(spanText);

// Event listeners
        shareButton.setOnClickListener(new ReferralClickListener(this,REQ_MULTI));

// Invite button and share layout click
        inviteButton.setOnClickListener(new ReferralClickListener(this,1));

        shareLayout.setOnClickListener(new ReferralClickListener(this,2));

    }
}
