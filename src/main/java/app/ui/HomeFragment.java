/*
 * Builds the home screen. onCreateView inflates the layout and looks up its views, then runs
 * confiView to set visibility from stored flags and applyTheme to colour everything. It also wires
 * click handlers, many of which either switch tabs inside DashboardActivity or start it with an
 * open_tab extra. Stored preferences supply the marquee text, poster URLs, support numbers and
 * coin balance, while background threads and an asynchronous balance request are started from the
 * same method. A Timer rotates the banner pager by posting to a main-thread Handler, and a refresh
 * task is posted to mainHandler on view creation and on every resume. onDestroyView cancels the
 * timer and clears the four handler fields, so queued view work stops with the layout.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;

import app.adapters.GameAdapter;
import app.adapters.ImagePagerAdapter;
import app.adapters.OffersAdapter;
import app.adapters.ResultAdapter;

import com.welrevan.app.R;
import com.welrevan.app.activityclass.ContactInfoActivity;
import com.welrevan.app.activityclass.DashboardActivity;
import com.welrevan.app.activityclass.HowtoplayActivity;
import com.welrevan.app.activityclass.TakeOutActivity;
import com.welrevan.app.activityclass.UserInfoActivity;
import com.welrevan.app.responseclass.DataDesawarList;
import com.google.android.material.textview.MaterialTextView;
import com.welrevan.app.shareprefclass.AppPreferences;

import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment whose view fields are all public. The static ones below are shared by every instance
 * and overwritten each time onCreateView runs, so they always point at the most recently created
 * layout.
 */
public class HomeFragment extends Fragment {

    // ======================= STATIC VIEWS =======================
    public static RelativeLayout devBannerLayout;
    public static LinearLayout userModeLayout;
    public static RecyclerView gamesRecycler;
    /**
     * Context of the latest inflated view. confiView reads preferences through it, so it must be
     * assigned before confiView is called.
     */
    public static Context appContext;
    public static LinearLayout liveButtonLayout;
    public static RelativeLayout walletLayout;
    public static LinearLayout rechargeLayout;
    public static RelativeLayout promoLayout;
    public static RelativeLayout referLayout;
    public static MaterialTextView marqueeText;
    public static MaterialTextView promoText;
    public static FrameLayout posterFrame;
    public static FrameLayout adFrame;

    // ======================= VIEWS =======================
    public LinearLayout sideCardLayout;
    public TextView titleText, coinsText, secondaryText, hintText;
    public TextView menuOneText, menuTwoText;
    public TextView liveGamesText, menuThreeText, menuFourText, menuFiveText, menuSixText, menuSevenText;
    public TextView menuEightText;
    public ImageView menuIconOne;
    public TextView titleLabel;
    public RelativeLayout walletRow;
    public View helpLayout, whatsappContainer, shareContainer, rateContainer, howToPlayView;
    public RecyclerView offersRecycler;
    public ViewPager bannerPager;
    public LinearLayout leftPanel, rightPanel, referralContainer;
    public View fabView;
    public RecyclerView winnersRecycler;
    public View toggleView;
    public Context hostContext;
    public View dividerOne, dividerTwo, dividerThree, dividerFour, dividerFive;
    /**
     * Poster image URLs filled by loadData from three stored keys. An entry is null when its key
     * was never stored. confViewPager hands this array to the banner adapter.
     */
    public String[] posterUrls;
    public TextView phoneNumber;
    public RelativeLayout profileLayout;
    public TextView infoText;
    public LinearLayout bottomLayoutOne, bottomLayoutTwo, bottomLayoutThree;
    public ImageView leadingIcon, trailingIcon;
    public TextView headerText;
    public HorizontalScrollView chipScroll;
    public TextView subtitleLabel, amountText, captionText, actionButton;
    public LinearLayout winnerContainer;
    public LinearLayout tabBar;
    public HorizontalScrollView tabScroll;
    public NestedScrollView scrollRoot;
    public LinearLayout headerLayout;

    // ======================= ADAPTERS =======================
    public OffersAdapter offersAdapter;
    /**
     * Created in confViewPager. Its getCount drives the wrap-around of bannerIndex in the rotation
     * task.
     */
    public ImagePagerAdapter bannerAdapter;
    /**
     * applyTheme skips each of these three adapters while it is still null.
     */
    public GameAdapter gamesAdapter;
    public ResultAdapter resultAdapter;

    // ======================= STATE =======================
    public boolean nightMode = true;

    /**
     * Handler() binds to the Looper of the thread that constructs the fragment. refreshTask runs
     * on it, and onDestroyView clears everything queued on it.
     */
    public final Handler mainHandler = new Handler();
    public final Random random = new Random();

    /**
     * Number of playing games from the last updateLiveCount call. It stays 0 until a list arrives.
     */
    public int liveGameCount = 0;

    /**
     * Posted to mainHandler from onCreateView and onResume, each time after removing any pending
     * copy, so only one instance waits in the queue.
     */
    public final TickRunnable refreshTask = new TickRunnable(this, 0);

    /**
     * Index of the page last shown by the banner rotation. The update task resets it to -1 just
     * before the increment when the next page would pass the end.
     */
    public int bannerIndex = 0;

    /**
     * Turns the banner pages; set in confViewPager and cancelled with the view.
     */
    public Timer bannerTimer;

    // ======================= CONFIG =======================
    public final long initialDelay = 1000L;
    /**
     * Banner timing in milliseconds: the first page change comes 1000 ms after confViewPager, then
     * one every 2000 ms.
     */
    public final long period = 2000L;
    /**
     * In this class these three handlers are only emptied, in onDestroyView, where
     * removeCallbacksAndMessages(null) drops all their queued callbacks and messages.
     */
    public final Handler bannerHandler = new Handler();
    public final Handler winnersHandler = new Handler();
    public final Handler timerHandler = new Handler();

    /**
     * The fragment framework uses this public no-argument constructor to re-create the fragment,
     * for example after a configuration change or process restart.
     */
    public HomeFragment() {
        // Required empty constructor
    }

    /**
     * Sets section visibility from two stored flags read through the static appContext, so
     * appContext and every static layout touched here must be set first. Developer mode only
     * decides whether userModeLayout is shown; devBannerLayout, posterFrame and adFrame are hidden
     * either way. The live-user flag only decides referLayout; the other four layouts get the same
     * state in both branches. Keys that were never stored read as false.
     */
    public static void confiView() {
        SharedPreferences prefs = AppPreferences.prefs(appContext);
        boolean isDeveloperMode = prefs.getBoolean("developerMode", false);
        boolean isLiveUse = prefs.getBoolean("liveUser", false);

        if (isDeveloperMode) {
            devBannerLayout.setVisibility(View.GONE);
            posterFrame.setVisibility(View.GONE);
            adFrame.setVisibility(View.GONE);
            userModeLayout.setVisibility(View.GONE);
        } else {
            devBannerLayout.setVisibility(View.GONE);
            posterFrame.setVisibility(View.GONE);
            adFrame.setVisibility(View.GONE);
            userModeLayout.setVisibility(View.VISIBLE);
        }

        if(isLiveUse){
            referLayout.setVisibility(View.VISIBLE);
            promoLayout.setVisibility(View.GONE);
            liveButtonLayout.setVisibility(View.VISIBLE);
            walletLayout.setVisibility(View.GONE);
            rechargeLayout.setVisibility(View.VISIBLE);

        } else {
            referLayout.setVisibility(View.GONE);
            promoLayout.setVisibility(View.GONE);
            liveButtonLayout.setVisibility(View.VISIBLE);
            walletLayout.setVisibility(View.GONE);
            rechargeLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Returns the text with its first '●' coloured by a foreground span covering that one
     * character. For "3\n● Live Games" the dot sits at index 2, so the span covers [2, 3). Text
     * without a dot comes back as a plain SpannableString.
     */
    public static android.text.SpannableString highlightDot(String text) {
        android.text.SpannableString spannable = new android.text.SpannableString(text);
        int start = text.indexOf("●");
        if (start >= 0) {
            spannable.setSpan(
                    new android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor("#00C853")),
                    start, start + 1,
                    android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        return spannable;
    }

    /**
     * Runs setup in a fixed order: view lookups, confiView, theme, stored data, click listeners,
     * banner pager, background loads, balance request, coin text, and finally the refresh task.
     * Later steps read fields that earlier steps fill, for example confViewPager needs posterUrls
     * from loadData. Reordering can therefore leave a field null when it is first used.
     */
    @SuppressLint("WrongViewCast")
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home_s, container, false);

        // ---------------- REFERENCES ----------------
        appContext = view.getContext();


        // Field names and ids differ in places: offersRecycler takes the menuScrollView id, and
        // further down gamesRecycler takes offersRecycler and winnersRecycler takes
        // promocardContainer.
        offersRecycler = view.findViewById(R.id.menuScrollView);
        fabView = view.findViewById(R.id.fabView);
        titleLabel = view.findViewById(R.id.titleLabel);
        toggleView = view.findViewById(R.id.toggleView);
        leadingIcon = view.findViewById(R.id.leadingIcon);
        headerText = view.findViewById(R.id.headerText);
        dividerOne = view.findViewById(R.id.divider1);
        dividerTwo = view.findViewById(R.id.divider2);
        dividerFour = view.findViewById(R.id.divider4);
        captionText = view.findViewById(R.id.captionText);
        dividerFive = view.findViewById(R.id.divider5);
        actionButton = view.findViewById(R.id.actionButton);
        trailingIcon = view.findViewById(R.id.trailingIcon);
        subtitleLabel = view.findViewById(R.id.subtitleLabel);
        dividerThree = view.findViewById(R.id.divider3);
        tabScroll = view.findViewById(R.id.tabScroll);
        tabBar = view.findViewById(R.id.tabBar);
        amountText = view.findViewById(R.id.amountText);
        titleText = view.findViewById(R.id.titleText);
        coinsText = view.findViewById(R.id.coinsText);
        secondaryText = view.findViewById(R.id.secondaryText);
        hintText = view.findViewById(R.id.hintText);
        scrollRoot = view.findViewById(R.id.scrollRoot);
        headerLayout = view.findViewById(R.id.headerLayout);
        menuOneText = view.findViewById(R.id.menuOneText);
        menuTwoText = view.findViewById(R.id.menuTwoText);
        liveGamesText = view.findViewById(R.id.liveGamesText);
        menuThreeText=view.findViewById(R.id.menuThreeText);
         menuFourText = view.findViewById(R.id.menuFourText);
         menuFiveText = view.findViewById(R.id.menuFiveText);
         menuSixText = view.findViewById(R.id.menuSixText);
         menuSevenText = view.findViewById(R.id.menuSevenText);
        sideCardLayout = view.findViewById(R.id.sideCardLayout);
        menuIconOne = view.findViewById(R.id.menuIconOne);
        menuEightText = view.findViewById(R.id.menuEightText);
        coinsText = view.findViewById(R.id.coinsText);
        liveGamesText = view.findViewById(R.id.liveGamesText);
        menuThreeText=view.findViewById(R.id.menuThreeText);
        fabView = view.findViewById(R.id.fabView);
        menuFiveText = view.findViewById(R.id.menuFiveText);
        sideCardLayout = view.findViewById(R.id.sideCardLayout);
        menuSixText = view.findViewById(R.id.menuSixText);
        menuSevenText = view.findViewById(R.id.menuSevenText);
        menuOneText = view.findViewById(R.id.menuOneText);
        menuTwoText = view.findViewById(R.id.menuTwoText);
        howToPlayView = view.findViewById(R.id.howToPlayView);
        tabScroll = view.findViewById(R.id.tabScroll);
        winnerContainer = view.findViewById(R.id.winnerContainer);
        chipScroll = view.findViewById(R.id.chipScroll);


        referralContainer = view.findViewById(R.id.referralContainer);
        // whatsappContainer is bound to the supportContainer id. Its click handler below opens
        // SupportContactSheet.
        whatsappContainer = view.findViewById(R.id.supportContainer);
        shareContainer = view.findViewById(R.id.shareContainer);
        rateContainer = view.findViewById(R.id.rateContainer);


        // Same view context as appContext, but kept per instance. It is captured as finalCtx for
        // the click listeners.
        hostContext = view.getContext();

        bannerPager = view.findViewById(R.id.bannerPager);
        posterFrame  = view.findViewById(R.id.posterFrame);
        gamesRecycler = view.findViewById(R.id.offersRecycler);
        winnersRecycler = view.findViewById(R.id.promocardContainer);
        helpLayout = view.findViewById(R.id.helpLayout);

        marqueeText = view.findViewById(R.id.marqueeText);
        // The progress bar is only held in this local variable and is not stored in a field.
        ProgressBar bannerProgressBar = view.findViewById(R.id.bannerProgressBar);
        adFrame  = view.findViewById(R.id.adFrame);
         devBannerLayout = view.findViewById(R.id.devBannerLayout);

        walletLayout = view.findViewById(R.id.walletLayout);
        phoneNumber = view.findViewById(R.id.phoneNumber);
        walletRow = walletLayout;

        leftPanel = view.findViewById(R.id.leftPanel);
        rightPanel = view.findViewById(R.id.rightPanel);
        promoText =view.findViewById(R.id.promoText);
         profileLayout = view.findViewById(R.id.profileLayout);
         liveButtonLayout = view.findViewById(R.id.liveButtonLayout);
        rechargeLayout = view.findViewById(R.id.rechargeLayout);
        promoLayout = view.findViewById(R.id.promoLayout);
        referLayout = view.findViewById(R.id.referLayout);
        userModeLayout = view.findViewById(R.id.userModeLayout);

        // Called only after every static layout it changes has been looked up above. Moving it
        // earlier would make it dereference null fields.
        confiView();

        infoText = view.findViewById(R.id.infoText);
        bottomLayoutOne = view.findViewById(R.id.bottomLayoutOne);
        bottomLayoutTwo = view.findViewById(R.id.bottomLayoutTwo);
        bottomLayoutThree = view.findViewById(R.id.bottomLayoutThree);


        // ---------------- THEME APPLY ----------------
        SharedPreferences theme =
                requireContext().getSharedPreferences("theme_preferences", Context.MODE_PRIVATE);

        // The theme flag comes from its own theme_preferences file rather than AppPreferences and
        // defaults to night when never saved. applyTheme must follow the lookups above, since it
        // touches most of those views without null checks.
        nightMode = theme.getBoolean("is_night", true);

        // Apply Theme
        applyTheme(nightMode);

        // ---------------- DATA ----------------
        loadData(hostContext);


        // ---------------- CLICK LISTENERS ----------------
        Context finalCtx = hostContext;
        if (referralContainer != null) {
            referralContainer.setOnClickListener(v -> {
            });
        }

        // Starts HowtoplayActivity only while the fragment is attached to an activity. A click
        // arriving after detachment is ignored.
        if (howToPlayView != null) {
            howToPlayView.setOnClickListener(v -> {
                Activity act = getActivity();
                if (act != null) {
                    startActivity(new Intent(act, HowtoplayActivity.class));
                }
            });
        }

        // The stored support number may be missing. It is normalised to an empty string so the
        // display logic below can test isEmpty instead of null.
        String whatsappCleaned = AppPreferences.prefs(finalCtx).getString("whtappNumber", null);

        if (whatsappCleaned == null) {
            whatsappCleaned = "";
        }



        // ------------------ CLICK LISTENERS ------------------

        if (whatsappContainer != null) {
            // Shows SupportContactSheet through the parent fragment manager, and only while the
            // fragment is added. getParentFragmentManager throws when the fragment is not
            // associated with a manager.
            whatsappContainer.setOnClickListener(v -> {
                Activity act = getActivity();
                if (act == null) {
                    return;
                }

                if (isAdded()) {
                    SupportContactSheet bottomSheet = new SupportContactSheet();
                    bottomSheet.show(getParentFragmentManager(), "SupportContactSheet");
                }
            });
        }

        if (shareContainer != null) {
            shareContainer.setOnClickListener(v -> {
                Activity act = getActivity();
                if (act == null) return;

                // Builds a plain-text ACTION_SEND intent whose text holds the store listing
                // address for this app's package name. It always goes through the system chooser,
                // so the user picks the target app.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Download this app!");
                String shareMessage = "Check out this amazing app: \n\n" +
                        "https://play.google.com/store/apps/details?id=" + act.getPackageName();
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

                act.startActivity(Intent.createChooser(shareIntent, "Share via"));
            });
        }

        if (rateContainer != null) {
            rateContainer.setOnClickListener(v -> {
                Activity act = getActivity();
                if (act == null) return;

                // Opens the store app through the market scheme. When no activity handles that
                // scheme, startActivity throws ActivityNotFoundException and a toast is shown
                // instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + act.getPackageName()));
                    act.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(act, "Unable to open Play Store", Toast.LENGTH_SHORT).show();
                }
            });
        }


        // ------------------ PHONE NUMBER ------------------

        if (!whatsappCleaned.isEmpty()) {
            // Keeps digits only and drops a leading 91 before adding the +91 prefix. "91-98765
            // 43210" becomes "919876543210", then "9876543210", shown as "+91 9876543210".
            // "9876543210" has no prefix and is shown the same way.
            String waCleaned = whatsappCleaned.replaceAll("[^0-9]", "");
            String display = waCleaned.startsWith("91") ? waCleaned.substring(2) : waCleaned;
            String formatted = "+91 " + display;
            phoneNumber.setText(formatted);
        } else {
            phoneNumber.setText("");
        }


        // ------------------ CLICK LISTENERS ------------------

        walletLayout.setOnClickListener(new ContextClickListener(this, finalCtx, 0));

        // Places a direct phone call to the stored support number. PhoneCallClickListener does the
        // permission check.
        profileLayout.setOnClickListener(new PhoneCallClickListener(this, finalCtx));

        // PromoClickListener is built with no reference to this fragment or its context.
        promoLayout.setOnClickListener(new PromoClickListener());


        // The click sound plays before the null check, so it is heard even when finalCtx is null
        // and nothing else happens. requireContext throws IllegalStateException if the fragment is
        // detached when the click arrives.
        liveButtonLayout.setOnClickListener(v -> {
            new ClickTabSound(requireContext()).playClickTabSound();
            if (finalCtx == null) return;

            Activity act = getActivity();
            // Inside DashboardActivity the tab is switched in place; from any other host a new
            // DashboardActivity is started with the open_tab extra.
            if (act instanceof DashboardActivity) {
                // Switch bottom navigation to the games tab
                ((DashboardActivity) act).selectGameTab();
            } else {
                // Fallback: start DashboardActivity with a flag so it opens on the games tab
                Intent intent = new Intent(finalCtx, DashboardActivity.class);
                // open_tab values used in this method are all_games, recharge, refer_earn and
                // chat.
                intent.putExtra("open_tab", "all_games");
                startActivity(intent);
            }
        });

        // Same pattern as the live button: an in-place tab switch through DashboardActivity,
        // otherwise a new DashboardActivity with open_tab set to recharge.
        rechargeLayout.setOnClickListener(v -> {
            new ClickTabSound(requireContext()).playClickTabSound();
            if (finalCtx == null) return;

            Activity act = getActivity();
            if (act instanceof DashboardActivity) {
                // Switch to Recharge tab
                ((DashboardActivity) act).selectRecharge();
            } else {
                // Fallback: open DashboardActivity with a flag
                Intent intent = new Intent(finalCtx, DashboardActivity.class);
                intent.putExtra("open_tab", "recharge");
                startActivity(intent);
            }
        });

        // Same pattern again, targeting the refer_earn tab.
        referLayout.setOnClickListener(v -> {
            new ClickTabSound(requireContext()).playClickTabSound();
            if (finalCtx == null) return;

            Activity act = getActivity();
            if (act instanceof DashboardActivity) {
                // Switch bottom navigation to Refer & Earn tab
                ((DashboardActivity) act).selectReferEarnTab();
            } else {
                // Fallback: start DashboardActivity with a flag so it opens on Refer & Earn tab
                Intent intent = new Intent(finalCtx, DashboardActivity.class);
                intent.putExtra("open_tab", "refer_earn");
                startActivity(intent);
            }
        });


        // Replaces the listener set on walletLayout above, since walletRow is that same view;
        // clicks open TakeOutActivity (index 1), not UserInfoActivity.
        walletRow.setOnClickListener(new ContextClickListener(this, finalCtx, 1));

        // Index 2 makes this row start ContactInfoActivity.
        helpLayout.setOnClickListener(new ContextClickListener(this, finalCtx, 2));

        // Add coins, withdraw and the live games count open their screens (NavClickListener kinds).
        secondaryText.setOnClickListener(new NavClickListener(this, 0));
        menuFourText.setOnClickListener(new NavClickListener(this, 1));
        liveGamesText.setOnClickListener(new NavClickListener(this, 2));

        if (leftPanel != null) {
            leftPanel.setOnClickListener(v -> {
            });
        }

        if (rightPanel != null) {
            rightPanel.setOnClickListener(v -> {
            });
        }


        // Must run after loadData, which fills posterUrls. The array itself is always non-null at
        // this point, but its elements may be null.
        confViewPager(hostContext, posterUrls);
        // *****************************************************************************
        new Thread(new HomeLoadTask(this, 0)).start();


        // fetch the customer balance
        String customerId = AppPreferences.getToken(hostContext);
        // Balance request keyed by the stored token. enqueue returns at once and BalanceCallback
        // receives the result later, so this method does not wait for it.
        ApiClient.getApiService().getBalance(customerId, "")
                .enqueue(new BalanceCallback(this));


        // ***************************************************************************************

        new Thread(new HomeLoadTask(this, 1)).start();
        // Each HomeLoadTask kind runs on its own newly created thread. Nothing here keeps a
        // reference to these threads.
        new Thread(new HomeLoadTask(this, 2)).start();

        // Shows the balance already stored under customercoins right away, before the balance
        // request above completes.
        updateCoinsText();
        // *****************************************************************************
        // click events
        actionButton.setOnClickListener(v -> {
            new ClickTabSound(requireContext()).playClickTabSound();
            Activity act = getActivity();
            if (act instanceof DashboardActivity) {
                // Switch bottom navigation to Refer & Earn tab
                ((DashboardActivity) act).selectReferEarnTab();
            } else {
                // Fallback: start DashboardActivity with a flag so it opens on Refer & Earn tab
                Intent intent = new Intent(finalCtx, DashboardActivity.class);
                intent.putExtra("open_tab", "refer_earn");
                startActivity(intent);
            }


        });

        // Chat button, written as an anonymous class. It calls selectChatTab inside
        // DashboardActivity; otherwise it starts DashboardActivity with open_tab set to chat.
        fabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ClickTabSound(requireContext()).playClickTabSound();

                Activity act = getActivity();
                if (act instanceof DashboardActivity) {
                    ((DashboardActivity) act).selectChatTab();
                } else {
                    Intent intent = new Intent(finalCtx, DashboardActivity.class);
                    intent.putExtra("open_tab", "chat");
                    startActivity(intent);
                }
            }
        });

        // Each chart shortcut writes the chart tab and one sub-tab name into shared preferences,
        // then switches to the games tab. Here the sub-tab is jodi; the next three handlers use
        // panel, half and full. apply() updates the in-memory preferences at once and writes to
        // disk in the background, so the values are readable as soon as the tab switches.
        menuFiveText.setOnClickListener(v -> {
            new ClickTabSound(requireContext()).playClickTabSound();
            if (finalCtx == null) return;

            AppPreferences.prefs(finalCtx).edit().putString(DashboardActivity.PrefKeys.GAMES_INITIAL_TAB, DashboardActivity.PrefKeys.TAB_CHART).apply();
            AppPreferences.prefs(finalCtx).edit().putString(DashboardActivity.PrefKeys.GAMES_INITIAL_SUBTAB, "jodi").apply();

            Activity act = getActivity();
            if (act instanceof DashboardActivity) {
                ((DashboardActivity) act).selectGameTab();
            } else {
                Intent intent = new Intent(finalCtx, DashboardActivity.class);
                intent.putExtra("open_tab", "all_games");
                startActivity(intent);
            }
        });

        // Chart shortcut with the panel sub-tab.
        sideCardLayout.setOnClickListener(v -> {
            new ClickTabSound(requireContext()).playClickTabSound();
            if (finalCtx == null) return;

            AppPreferences.prefs(finalCtx).edit().putString(DashboardActivity.PrefKeys.GAMES_INITIAL_TAB, DashboardActivity.PrefKeys.TAB_CHART).apply();
            AppPreferences.prefs(finalCtx).edit().putString(DashboardActivity.PrefKeys.GAMES_INITIAL_SUBTAB, "panel").apply();

            Activity act = getActivity();
            if (act instanceof DashboardActivity) {
                ((DashboardActivity) act).selectGameTab();
            } else {
                Intent intent = new Intent(finalCtx, DashboardActivity.class);
                intent.putExtra("open_tab", "all_games");
                startActivity(intent);
            }
        });

        // Chart shortcut with the half sub-tab.
        menuSixText.setOnClickListener(v -> {
            new ClickTabSound(requireContext()).playClickTabSound();
            if (finalCtx == null) return;

            AppPreferences.prefs(finalCtx).edit().putString(DashboardActivity.PrefKeys.GAMES_INITIAL_TAB, DashboardActivity.PrefKeys.TAB_CHART).apply();
            AppPreferences.prefs(finalCtx).edit().putString(DashboardActivity.PrefKeys.GAMES_INITIAL_SUBTAB, "half").apply();

            Activity act = getActivity();
            if (act instanceof DashboardActivity) {
                ((DashboardActivity) act).selectGameTab();
            } else {
                Intent intent = new Intent(finalCtx, DashboardActivity.class);
                intent.putExtra("open_tab", "all_games");
                startActivity(intent);
            }
        });

        // Chart shortcut with the full sub-tab.
        menuSevenText.setOnClickListener(v -> {
            new ClickTabSound(requireContext()).playClickTabSound();
            if (finalCtx == null) return;

            AppPreferences.prefs(finalCtx).edit().putString(DashboardActivity.PrefKeys.GAMES_INITIAL_TAB, DashboardActivity.PrefKeys.TAB_CHART).apply();
            AppPreferences.prefs(finalCtx).edit().putString(DashboardActivity.PrefKeys.GAMES_INITIAL_SUBTAB, "full").apply();

            Activity act = getActivity();
            if (act instanceof DashboardActivity) {
                ((DashboardActivity) act).selectGameTab();
            } else {
                Intent intent = new Intent(finalCtx, DashboardActivity.class);
                intent.putExtra("open_tab", "all_games");
                startActivity(intent);
            }
        });

        // menuOneText and menuTwoText set the initial tab to the literal "all" instead of the
        // chart constant, with the gali and disawar sub-tabs respectively.
        menuOneText.setOnClickListener(v -> {
            new ClickTabSound(requireContext()).playClickTabSound();
            if (finalCtx == null) return;

            AppPreferences.prefs(finalCtx).edit().putString(DashboardActivity.PrefKeys.GAMES_INITIAL_TAB, "all").apply();
            AppPreferences.prefs(finalCtx).edit().putString(DashboardActivity.PrefKeys.GAMES_INITIAL_SUBTAB, "gali").apply();

            Activity act = getActivity();
            if (act instanceof DashboardActivity) {
                ((DashboardActivity) act).selectGameTab();
            } else {
                Intent intent = new Intent(finalCtx, DashboardActivity.class);
                intent.putExtra("open_tab", "all_games");
                startActivity(intent);
            }
        });

        menuTwoText.setOnClickListener(v -> {
            new ClickTabSound(requireContext()).playClickTabSound();
            if (finalCtx == null) return;

            AppPreferences.prefs(finalCtx).edit().putString(DashboardActivity.PrefKeys.GAMES_INITIAL_TAB, "all").apply();
            AppPreferences.prefs(finalCtx).edit().putString(DashboardActivity.PrefKeys.GAMES_INITIAL_SUBTAB, "disawar").apply();

            Activity act = getActivity();
            if (act instanceof DashboardActivity) {
                ((DashboardActivity) act).selectGameTab();
            } else {
                Intent intent = new Intent(finalCtx, DashboardActivity.class);
                intent.putExtra("open_tab", "all_games");
                startActivity(intent);
            }
        });




        // ---------------- START AUTO REFRESH ----------------

        mainHandler.removeCallbacks(refreshTask);
        // Removing first keeps only one pending copy of refreshTask when onCreateView runs again
        // on the same fragment.
        mainHandler.post(refreshTask);

        return view;
    }

    // ---------------- WINNING ITEM DESIGN ----------------
    public final void addWinnerItem(JSONArray data, int position) {
        // Appends the entry data[position] to winnerContainer as a horizontal row of name and
        // amount, followed by a 1 dp by 28 dp divider. A missing username shows "User". Any
        // exception, such as an index outside the array, is logged and that entry is not added.
        // The views are built with getContext(), so the fragment must be attached.
        try {
            // Create outer container
            LinearLayout itemLayout = new LinearLayout(getContext());
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout.setGravity(Gravity.CENTER_VERTICAL);
            itemLayout.setPadding(dp(10), 0, dp(10), 0);

            // ---------------- USERNAME ----------------
            JSONObject entry = data.getJSONObject(position);
            String username = entry.optString("username", "User");
            // optInt converts numeric strings and falls back to 0 for a missing or non-numeric
            // amount.
            int amount = entry.optInt("amount", 0);

            TextView tvName = new TextView(getContext());
            tvName.setText(username);
            tvName.setTextColor(Color.parseColor("#ff9900")); // username color
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tvName.setSingleLine(true);
            tvName.setGravity(Gravity.CENTER_VERTICAL);
            tvName.setIncludeFontPadding(false);
            tvName.setTypeface(ResourcesCompat.getFont(getContext(), R.font.lato));

            // ---------------- AMOUNT ----------------
            TextView tvAmount = new TextView(getContext());
            // Locale.US grouping with a plus sign, so 12500 is shown as "+12,500".
            tvAmount.setText( "+" + String.format(Locale.US, "%,d", amount));
            tvAmount.setTextColor(Color.parseColor("#00FF85")); // amount color
            tvAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tvAmount.setSingleLine(true);
            tvAmount.setGravity(Gravity.CENTER_VERTICAL);
            tvAmount.setIncludeFontPadding(false);
            tvAmount.setTypeface(ResourcesCompat.getFont(getContext(), R.font.lato));
            tvAmount.setPadding(dp(7), 0, 0, 0);


            // Add to layout
            itemLayout.addView(tvName, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));


            itemLayout.addView(tvAmount, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));


            // Add single divider per item
            View menuLine = new View(getContext());
            menuLine.setBackgroundColor(Color.parseColor("#302500"));

            LinearLayout.LayoutParams lineParams =
                    new LinearLayout.LayoutParams(dp(1), dp(28));
            lineParams.setMargins(0, 0, 0, 0);

            // Add item + divider
            winnerContainer.addView(itemLayout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));

            winnerContainer.addView(menuLine, lineParams);

        } catch (Exception e) {
            Log.e("WINNER_ITEM", "Error creating winner item", e);
        }
    }


    // ---------------- VIEWPAGER SETUP ----------------
    public final void confViewPager(@NonNull final Context ctx, @NonNull String[] posterUrls) {
        // Replaces the adapter on each call and schedules a new Timer. The timer thread must not
        // touch views, so each tick only posts updateTask to a Handler created here on the calling
        // thread, the main thread when called from onCreateView.
        bannerAdapter = new ImagePagerAdapter(ctx, posterUrls);
        bannerPager.setAdapter(bannerAdapter);
        final Handler handler = new Handler();
        final Runnable updateTask = () -> {
            // Wrap-around: with three pages bannerIndex goes 0, 1, 2. At 2 the check 2 + 1 >= 3
            // sets it to -1, and the pre-increment shows page 0 again. With zero pages the same
            // check also requests page 0.
            if (bannerIndex + 1 >= bannerAdapter.getCount()) bannerIndex = -1;
            bannerPager.setCurrentItem(++bannerIndex, true);
        };
        (bannerTimer = new Timer()).schedule(new PostingTimerTask(handler, updateTask), initialDelay, period);
    }

    // Posts the given task to the handler on every timer tick
    private static class PostingTimerTask extends TimerTask {
        private final Handler handler;
        private final Runnable task;

        PostingTimerTask(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }

        @Override
        public void run() {
            // Runs on the Timer's background thread and only hands the task over. The task itself
            // runs later on the handler's thread.
            handler.post(task);
        }
    }


    // ------------------ HELPER ------------------
    public final int dp(int dp) {
        // Converts dp to pixels using the screen density and truncates: 10 dp at density 2.75
        // gives 27.5, returned as 27. getResources needs the fragment attached to a host.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }


    // ---------------- MARQUEE AND POSTERS ----------------
    public final void loadData(Context ctx) {
        // Marquee text comes from the stored marTxt key. A TextView only scrolls while it is
        // selected and single-line, and a repeat limit of -1 keeps it scrolling without end.
        marqueeText.setText(AppPreferences.getStringOrEmpty(ctx, "marTxt"));
        marqueeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        marqueeText.setSelected(true);
        marqueeText.setSingleLine(true);
        marqueeText.setMarqueeRepeatLimit(-1);

        // Three fixed poster keys give a three-element array. A key that was never stored leaves
        // null in its slot.
        String a = AppPreferences.prefs(ctx).getString("posterImages1", null);
        String b = AppPreferences.prefs(ctx).getString("posterImages2", null);
        String c = AppPreferences.prefs(ctx).getString("posterImages3", null);
        posterUrls = new String[]{a, b, c};
    }

    public final void applyTheme(boolean night) {
        // Records the mode, then swaps each themed view's drawable or colour. The views are
        // dereferenced without null checks, so this may only run after onCreateView has found
        // them.
        nightMode = night;

        menuOneText.setBackgroundResource(night ? R.drawable.bg_menu_card_dark : R.drawable.bg_menu_card_light);
        menuTwoText.setBackgroundResource(night ? R.drawable.bg_side_card : R.drawable.bg_side_card_skin);

        liveGamesText.setBackgroundResource(night ? R.drawable.bg_menu_card_dark_two : R.drawable.bg_menu_card_light_two);
        menuThreeText.setBackgroundResource(night ? R.drawable.bg_menu_card_dark_two : R.drawable.bg_menu_card_light_two);
        menuFourText.setBackgroundResource(night ? R.drawable.bg_menu_card_dark_two : R.drawable.bg_menu_card_light_two);
        menuFiveText.setBackgroundResource(night ? R.drawable.bg_menu_card_dark_two : R.drawable.bg_menu_card_light_two);
        menuSixText.setBackgroundResource(night ? R.drawable.bg_menu_card_dark_two : R.drawable.bg_menu_card_light_two);
        menuSevenText.setBackgroundResource(night ? R.drawable.bg_menu_card_dark_two : R.drawable.bg_menu_card_light_two);
        sideCardLayout.setBackgroundResource(night ? R.drawable.bg_side_layout : R.drawable.bg_menu_card_light);

        menuIconOne.setBackgroundResource(night ? R.drawable.bg_side_card_icon : R.drawable.bg_side_card_icon_skin);
        menuEightText.setBackgroundResource(night ? R.drawable.bg_side_card_icon : R.drawable.bg_side_card_icon_skin);



        if (night) {

            scrollRoot.setBackgroundColor(Color.parseColor("#1c0742"));
            headerLayout.setBackgroundResource(R.drawable.bg);


            titleText.setTextColor(Color.BLACK);
            coinsText.setTextColor(Color.parseColor("#4e0e8d"));

            liveGamesText.setTextColor(Color.BLACK);
            menuFiveText.setTextColor(Color.BLACK);
            menuThreeText.setTextColor(Color.BLACK);
            menuSixText.setTextColor(Color.BLACK);
            menuFourText.setTextColor(Color.BLACK);
            menuSevenText.setTextColor(Color.BLACK);

            secondaryText.setTextColor(Color.parseColor("#4e0e8d"));
            hintText.setTextColor(Color.BLACK);
            menuOneText.setTextColor(Color.WHITE);

            menuTwoText.setTextColor(Color.BLACK);
            ViewCompat.setBackgroundTintList(fabView, ColorStateList.valueOf(Color.parseColor("#4e0e8d")));
            toggleView.setBackgroundResource(R.drawable.bg_divider);

            leadingIcon.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            headerText.setTextColor(Color.parseColor("#ffffff"));
            dividerOne.setBackgroundColor(Color.parseColor("#302A20"));
            dividerTwo.setBackgroundResource(R.drawable.bg_divider);
            dividerFour.setBackgroundResource(R.drawable.bg_divider);

            trailingIcon.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            subtitleLabel.setTextColor(Color.parseColor("#ffffff"));

            captionText.setTextColor(Color.parseColor("#ffffff"));
            dividerThree.setBackgroundColor(Color.parseColor("#302A20"));
            dividerFive.setBackgroundColor(Color.parseColor("#302A20"));

            // TabBar
            tabBar.setBackgroundResource(R.drawable.bg_ef);
            tabScroll.setBackgroundResource(R.drawable.bg_ef);

            amountText.setTextColor(Color.parseColor("#FFD000"));
            titleLabel.setTextColor(Color.parseColor("#ffffff"));
            titleLabel.setTextColor(Color.parseColor("#9c77e8"));

            GradientDrawable btnBg = new GradientDrawable();
            btnBg.setColor( Color.parseColor("#90EE90")); // your green
            btnBg.setCornerRadius(5 * getResources().getDisplayMetrics().density); // 5dp
            actionButton.setBackground(btnBg);

            actionButton.setTextColor(Color.BLACK);


        } else {

            scrollRoot.setBackgroundColor(Color.WHITE);
            headerLayout.setBackgroundResource(R.drawable.bg_n);


            titleText.setTextColor(Color.BLACK);
            coinsText.setTextColor(Color.parseColor("#9c77e8"));

            liveGamesText.setTextColor(Color.parseColor("#9c77e8"));
            menuThreeText.setTextColor(Color.parseColor("#9c77e8"));
            menuFiveText.setTextColor(Color.parseColor("#9c77e8"));
            menuSixText.setTextColor(Color.parseColor("#9c77e8"));
            menuFourText.setTextColor(Color.parseColor("#9c77e8"));
            menuSevenText.setTextColor(Color.parseColor("#9c77e8"));

            secondaryText.setTextColor(Color.parseColor("#9c77e8"));
            hintText.setTextColor(Color.parseColor("#7a7d98"));
            menuOneText.setTextColor(Color.parseColor("#9c77e8"));

            menuTwoText.setTextColor(Color.BLACK);
            ViewCompat.setBackgroundTintList(fabView, ColorStateList.valueOf(Color.parseColor("#9573e3")));
            toggleView.setBackgroundColor(Color.BLACK);

            leadingIcon.setImageTintList(ColorStateList.valueOf(Color.BLACK));



            headerText.setTextColor(Color.BLACK);
            dividerOne.setBackgroundColor(Color.parseColor("#efedf7"));
            dividerTwo.setBackgroundColor(Color.BLACK);
            dividerFour.setBackgroundColor(Color.BLACK);

            trailingIcon.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            subtitleLabel.setTextColor(Color.BLACK);

            captionText.setTextColor(Color.BLACK);
            dividerThree.setBackgroundColor(Color.parseColor("#efedf7"));
            dividerFive.setBackgroundColor(Color.parseColor("#efedf7"));

            tabBar.setBackgroundColor( Color.parseColor("#f5f3fc"));

            amountText.setTextColor(Color.parseColor("#a481e5"));
            tabScroll.setBackgroundColor(Color.parseColor("#f5f3fc"));

            GradientDrawable btnBg = new GradientDrawable();
            btnBg.setColor(Color.parseColor("#90EE90")); // your green
            btnBg.setCornerRadius(5 * getResources().getDisplayMetrics().density); // 5dp
            actionButton.setBackground(btnBg);



        }

        // Each adapter receives the same night flag in its own theme field and is fully redrawn.
        // Each one is skipped while it is still null.
        if (gamesAdapter != null) {
            gamesAdapter.useLightTheme = night;
            gamesAdapter.notifyDataSetChanged();
        }

        if (resultAdapter != null) {
            resultAdapter.lightTheme = night;
            resultAdapter.notifyDataSetChanged();
        }

        if (offersAdapter != null) {
            offersAdapter.setLightTheme(night);
            offersAdapter.notifyDataSetChanged();
        }
    }

    // ---------------- LIFECYCLE ----------------


    @Override
    public final void onDestroyView() {
        // Stops the banner timer and drops pending posts so queued work does not touch views of
        // the destroyed layout.
        super.onDestroyView();
        // bannerTimer is null if confViewPager never ran. cancel stops any further ticks of the
        // Timer.
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        if (timerHandler != null) {
            // removeCallbacksAndMessages(null) removes everything queued on that handler. Together
            // with the lines below this includes refreshTask on mainHandler, so none of it runs
            // against the released views.
            timerHandler.removeCallbacksAndMessages(null);
        }
        bannerHandler.removeCallbacksAndMessages(null);
        winnersHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);

    }


    /**
     * index selects the screen: 0 opens UserInfoActivity, 1 TakeOutActivity, 2 ContactInfoActivity;
     * any other value does nothing.
     */
    private static class ContextClickListener implements View.OnClickListener {
        /**
         * Context captured when the listener was created, the view context from onCreateView.
         * Activities are started from it, not from the fragment.
         */
        private final HomeFragment fragment;
        private final Context ctx;
        private final int index;

        ContextClickListener(HomeFragment fragment, Context ctx, int index) {
            this.fragment = fragment;
            this.ctx = ctx;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // The sound needs the fragment attached. The null check on ctx only guards the
            // navigation.
            new ClickTabSound(fragment.requireContext()).playClickTabSound();
            if (ctx == null) return;

            Intent intent;
            switch (index) {
                case 0:
                    intent = new Intent(ctx, UserInfoActivity.class);
                    ctx.startActivity(intent);
                    break;
                case 1:
                    // wallet
                    intent = new Intent(ctx, TakeOutActivity.class);
                    ctx.startActivity(intent);
                    break;
                case 2:
                    // help & support
                    intent = new Intent(ctx, ContactInfoActivity.class);
                    ctx.startActivity(intent);
                    break;

                default:
                    // fallback
                    break;
            }
        }
    }

    /**
     * Calls the stored support phone number directly with ACTION_CALL, after checking the
     * CALL_PHONE runtime permission.
     */
    private static class PhoneCallClickListener implements View.OnClickListener {
        private final HomeFragment fragment;
        private final Context ctx;

        PhoneCallClickListener(HomeFragment fragment, Context ctx) {
            this.fragment = fragment;
            this.ctx = ctx;
        }

        @Override
        public void onClick(View v) {
            new ClickTabSound(fragment.requireContext()).playClickTabSound();

            SharedPreferences prefs = AppPreferences.prefs(ctx);
            // Falls back to the default_support_phone string resource only when the phoneNumber
            // key is absent. A stored value, even an empty one, is used as it is.
            String phoneCleaned = prefs.getString("phoneNumber", ctx.getString(R.string.default_support_phone));


            // Runtime permissions exist from API 23 (M); below that, CALL_PHONE is granted at
            // install. When the permission is not granted, only a toast is shown and no permission
            // request is made here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(ctx, android.Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    showAlert("Please grant phone permission first and try again.");
                    return;
                }
            }


            // ACTION_CALL places the call without a dialer confirmation, which is why CALL_PHONE
            // must be granted. The number is appended to the tel: scheme.
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneCleaned));
            ctx.startActivity(intent);


        }

        private void showAlert(String message) {
            Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Counts non-null games whose isPlay() is true, stores the count and shows it above a coloured
     * dot. A null list counts as 0. With five games of which three are playing, the text becomes
     * "3\n● Live Games" and highlightDot colours the dot at index 2.
     */
    public final void updateLiveCount(List<DataDesawarList.Data.GaliDesawarGame> list) {
        int count = 0;
        if (list != null) {
            for (DataDesawarList.Data.GaliDesawarGame g : list) {
                if (g != null && g.isPlay()) {
                    count++;
                }
            }
        }

        liveGameCount = count;

        if (liveGamesText != null) {
            liveGamesText.setText(highlightDot(liveGameCount + "\n● Live Games"));
        }
    }

    public final void updateCoinsText() {
        // Formats the stored customercoins value with a rupee sign and US grouping. Whole numbers
        // print without decimals, so "1500" gives "₹1,500"; others print two decimals, so "1500.5"
        // gives "₹1,500.50". Blank input and parse failures both show "₹0".
        String userCoins = AppPreferences.getStringOrEmpty(requireContext(), "customercoins");

        // Default to "0" if null or empty
        if (userCoins == null || userCoins.trim().isEmpty()) {
            userCoins = "0";
        }

        // Values beyond the long range fail the whole-number test because the cast clamps them, so
        // they take the two-decimal branch.
        try {
            // Parse the coins string to a double
            double coins = Double.parseDouble(userCoins);

            // Determine formatting
            if (coins == (long) coins) {
                // Integer value: no decimal
                coinsText.setText("₹" + String.format(Locale.US, "%,d", (long) coins));
            } else {
                // Fractional value: 2 decimals
                coinsText.setText("₹" + String.format(Locale.US, "%,.2f", coins));
            }

        } catch (Exception e) {
            // In case of parsing failure, fallback
            coinsText.setText("₹0");
        }
    }




    @Override
    public final void onResume() {
        super.onResume();


        // Refreshes the coin text on every return, so a balance stored while another screen was
        // open is shown.
        if (coinsText != null) {
            updateCoinsText();
        }


        if (mainHandler != null) {
            // Removes any pending copy of refreshTask before posting, so a resume never queues a
            // second instance next to the one from onCreateView.
            mainHandler.removeCallbacks(refreshTask);
            mainHandler.post(refreshTask);
        }
    }


}
