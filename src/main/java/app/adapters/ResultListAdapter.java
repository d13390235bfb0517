/*
 * Renders one of four kinds of list in a RecyclerView, chosen once by viewType: pending Desawar
 * bids, market bids, Starline bids, or a ranked list of recent winners. onCreateViewHolder builds
 * the holder for that mode, and onBindViewHolder casts both the holder and the list element to the
 * matching types, so items must hold only elements of that mode's class. In the three bid modes
 * each row gets a BidRemoveListener that carries the row position and the context. In those modes
 * the game type string of each bid picks both the label and which digit or panna field is shown.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.async.ApiResponseCallback;

import com.welrevan.app.activityclass.RecentWinnersActivity;
import com.welrevan.app.model.WinnerModel;
import com.welrevan.app.responseclass.DataDesawarBid;
import com.welrevan.app.responseclass.DataPlaying;
import com.welrevan.app.responseclass.DataStarlineBid;

import callbacks.BidHistoryCallback;

import util.InputValidator;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class ResultListAdapter extends RecyclerView.Adapter {
    /**
     * Cast according to the mode: to BidHistoryCallback for mode 0, to ApiResponseCallback for
     * modes 1 and 2, and to RecentWinnersActivity when winner rows are inflated.
     */
    public final Object context;
    // 0: Desawar bids, 1: market bids, 2: Starline bids, otherwise recent winners
    public final int viewType;
    public final ArrayList items;

    /**
     * viewType picks the mode, which does not change afterwards.
     */
    public ResultListAdapter(ArrayList items, Object context, int viewType) {
        this.viewType = viewType;
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The bid modes require a non-null list; only the winners mode treats a null list as
        // empty.
        switch (viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            default:
                ArrayList list = this.items;
                return list == null ? 0 : list.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Starts at 3 so that in the Starline branch single_panna, which sets no index, still
        // selects the Single Panna label.
        int typeIndex = 3;
        ArrayList list = this.items;
        Object target = this.context;
        switch (viewType) {
            case 0:
                // Mode 0 shows each Desawar bid's points, a type label and the digits for that
                // type.
                BidRowHolder bidRowHolder = (BidRowHolder) holder;
                DataDesawarBid desawarBid = (DataDesawarBid) list.get(position);
                String desawarPoints = desawarBid.getBid_points();
                bidRowHolder.pointsText.setText(desawarPoints);
                String desawarType = desawarBid.getGame_type();
                TextView digitText = bidRowHolder.digitText;
                TextView typeText = bidRowHolder.typeText;
                // The game type is first mapped to an index; a type outside these three gets -1,
                // which matches no case below.
                switch (desawarType) {
                    case "left_digit":
                        typeIndex = 0;
                        break;
                    case "right_digit":
                        typeIndex = 1;
                        break;
                    case "jodi_digit":
                        typeIndex = 2;
                        break;
                    default:
                        typeIndex = -1;
                        break;
                }

                switch (typeIndex) {
                    case 0:
                        typeText.setText("Left Digit");
                        digitText.setText(desawarBid.getLeft_digit());
                        break;
                    case 1:
                        typeText.setText("Right Digit");
                        digitText.setText(desawarBid.getRight_digit());
                        break;
                    case 2:
                        typeText.setText("Jodi Digit");
                        // Jodi joins the two digit strings, so left 3 and right 8 show as 38.
                        digitText.setText(desawarBid.getLeft_digit() + desawarBid.getRight_digit());
                        break;
                }

                // The delete listener keeps this bind-time position; BidRemoveListener binds the
                // rows after a removed bid again, and clamps a position past the end to the last bid.
                bidRowHolder.deleteButton.setOnClickListener(new BidRemoveListener(position, 0, (BidHistoryCallback) target));
                return;
            case 1:
                // Market bids show points and session, then fill one or two label and value rows
                // according to the game type.
                PlayingHolder playingHolder = (PlayingHolder) holder;
                DataPlaying playing = (DataPlaying) list.get(position);
                String playingPoints = playing.getBid_points();
                playingHolder.pointsText.setText(playingPoints);
                playingHolder.sessionText.setText(playing.getSession());
                String playingType = playing.getGame_type();
                TextView secondLabel = playingHolder.secondLabelText;
                TextView secondValue = playingHolder.secondValueText;
                View secondRow = playingHolder.secondRow;
                TextView firstValue = playingHolder.firstValueText;
                TextView firstLabel = playingHolder.firstLabelText;
                View sessionRow = playingHolder.sessionRow;
                View sessionDivider = playingHolder.sessionDivider;
                // A recycled row may have hidden these for an earlier bid; each type below hides
                // what it does not use.
                secondRow.setVisibility(View.VISIBLE);
                sessionRow.setVisibility(View.VISIBLE);
                sessionDivider.setVisibility(View.VISIBLE);

                // Single digit and the three panna types use one row and show the open or close
                // value by session; the session is matched without regard to case, so OPEN counts
                // as open. Full sangam shows both pannas with no session row, and jodi shows one
                // joined value with no session row.
                switch (playingType) {
                    case "single_digit":
                        secondRow.setVisibility(View.GONE);
                        firstLabel.setText("Single Digit");
                        if (playing.getSession().equalsIgnoreCase("open")) {
                            firstValue.setText(playing.getOpen_digit());
                            break;
                        } else {
                            firstValue.setText(playing.getClose_digit());
                            break;
                        }
                    case "triple_panna":
                        firstLabel.setText("Triple Panna");
                        secondRow.setVisibility(View.GONE);
                        if (playing.getSession().equalsIgnoreCase("open")) {
                            firstValue.setText(playing.getOpen_panna());
                            break;
                        } else {
                            firstValue.setText(playing.getClose_panna());
                            break;
                        }
                    case "double_panna":
                        firstLabel.setText("Double Panna");
                        secondRow.setVisibility(View.GONE);
                        if (playing.getSession().equalsIgnoreCase("open")) {
                            firstValue.setText(playing.getOpen_panna());
                            break;
                        } else {
                            firstValue.setText(playing.getClose_panna());
                            break;
                        }
                    case "single_panna":
                        firstLabel.setText("Single Panna");
                        secondRow.setVisibility(View.GONE);
                        if (playing.getSession().equalsIgnoreCase("open")) {
                            firstValue.setText(playing.getOpen_panna());
                            break;
                        } else {
                            firstValue.setText(playing.getClose_panna());
                            break;
                        }
                    case "full_sangam":
                        firstLabel.setText("Open Panna");
                        secondLabel.setText("Close Panna");
                        sessionDivider.setVisibility(View.GONE);
                        sessionRow.setVisibility(View.GONE);
                        firstValue.setText(playing.getOpen_panna());
                        secondValue.setText(playing.getClose_panna());
                        break;
                    case "jodi_digit":
                        secondRow.setVisibility(View.GONE);
                        sessionDivider.setVisibility(View.GONE);
                        sessionRow.setVisibility(View.GONE);
                        firstLabel.setText("Jodi Digit");
                        // Joins the open and close digits, so 2 and 5 give 25.
                        firstValue.setText(playing.getOpen_digit() + playing.getClose_digit());
                        break;
                    case "half_sangam":
                        // An open session pairs the open digit with the close panna; any other
                        // session pairs the open panna with the close digit.
                        if (playing.getSession().equalsIgnoreCase("open")) {
                            firstValue.setText(playing.getOpen_digit());
                            secondValue.setText(playing.getClose_panna());
                            firstLabel.setText("Open Digit");
                            secondLabel.setText("Close Panna");
                            break;
                        } else {
                            firstValue.setText(playing.getOpen_panna());
                            secondValue.setText(playing.getClose_digit());
                            firstLabel.setText("Open Panna");
                            secondLabel.setText("Close Digit");
                            break;
                        }
                }

                // Action 1 makes BidRemoveListener remove the bid from the market screen.
                playingHolder.removeButton.setOnClickListener(new BidRemoveListener(position, 1, (ApiResponseCallback) target));
                return;
            case 2:
                StarlineHolder starlineHolder = (StarlineHolder) holder;
                // Starline rows show points, a type label, and either the panna or the digit.
                DataStarlineBid starlineBid = (DataStarlineBid) list.get(position);
                String starlinePoints = starlineBid.getBid_points();
                starlineHolder.pointsText.setText(starlinePoints);
                String starlineType = starlineBid.getGame_type();
                TextView starlineValueText = starlineHolder.valueText;
                TextView starlineTypeText = starlineHolder.typeText;

                // The panna types show the panna field, and single digit shows the digit field.
                switch (starlineType) {
                    case "single_digit":
                        typeIndex = 2;
                        break;
                    case "single_panna":
                        break;
                    case "triple_panna":
                        typeIndex = 0;
                        break;
                    case "double_panna":
                        typeIndex = 1;
                        break;
                    default:
                        typeIndex = -1;
                        break;
                }

                switch (typeIndex) {
                    case 0:
                        starlineTypeText.setText("Triple Panna");
                        starlineValueText.setText(starlineBid.getPanna());
                        break;
                    case 1:
                        starlineTypeText.setText("Double Panna");
                        starlineValueText.setText(starlineBid.getPanna());
                        break;
                    case 2:
                        starlineTypeText.setText("Single Digit");
                        starlineValueText.setText(starlineBid.getDigit());
                        break;
                    case 3:
                        starlineTypeText.setText("Single Panna");
                        starlineValueText.setText(starlineBid.getPanna());
                        break;
                }

                // Action 2 reaches BidRemoveListener's default branch, which removes the bid from
                // the Starline screen.
                starlineHolder.removeButton.setOnClickListener(new BidRemoveListener(position, 2, (ApiResponseCallback) target));
                return;
            default:
                // Winner rows replace missing data with defaults rather than leaving fields empty.
                WinnerHolder winnerHolder = (WinnerHolder) holder;
                WinnerModel winnerModel = (WinnerModel) list.get(position);
                String username = winnerModel.getUsername();
                // A null, empty or whitespace-only username shows as Winner.
                if (username == null || username.trim().isEmpty()) {
                    username = "Winner";
                }
                winnerHolder.nameText.setText(username);
                String gameCode = winnerModel.getGameCode();
                String gameName = "GALI";

                // Known three-letter codes map to full names after upper-casing with the root
                // locale, so des gives DISAWAR. An unknown code is shown upper-cased, a GALI code
                // keeps the GALI default, and a null or blank code shows FARIDABAD.
                if (gameCode != null && !gameCode.trim().isEmpty()) {
                    switch (gameCode.toUpperCase(Locale.ROOT)) {
                        case "GALI":
                            break;
                        case "DEL":
                            gameName = "DELHI GOLD";
                            break;
                        case "PUN":
                            gameName = "PUNE CITY";
                            break;
                        case "MUM":
                            gameName = "MUMBAI CITY";
                            break;
                        case "GHA":
                            gameName = "GHAZIABAD";
                            break;
                        case "DES":
                            gameName = "DISAWAR";
                            break;
                        case "FAR":
                            gameName = "FARIDABAD";
                            break;
                        default:
                            gameName = gameCode.toUpperCase(Locale.ROOT);
                            break;
                    }
                } else {
                    gameName = "FARIDABAD";
                }

                winnerHolder.gameText.setText(gameName);
                String amount = winnerModel.getAmount();
                // A null or blank amount becomes 0 and shows as +₹0.
                if (amount == null || amount.trim().isEmpty()) {
                    amount = "0";
                }

                // Commas are stripped and the number is regrouped in Indian style, so 1234567
                // becomes 12,34,567 and 1,500.5 becomes 1,500.5. Text that does not parse is shown
                // as given.
                try {
                    double value = Double.parseDouble(amount.replace(",", "").trim());
                    amount = NumberFormat.getNumberInstance(new Locale("en", "IN")).format(value);
                } catch (Exception ignored) {
                }

                winnerHolder.amountText.setText("+₹" + amount);
                // The rank counts from one, taken from the row position. The first three positions
                // get gold, silver and bronze medals, and each later one gets a generic medal.
                winnerHolder.rankText.setText("#" + (position + 1));

                switch (position) {
                    case 0:
                        winnerHolder.medalText.setText("🥇");
                        break;
                    case 1:
                        winnerHolder.medalText.setText("🥈");
                        break;
                    case 2:
                        winnerHolder.medalText.setText("🥉");
                        break;
                    default:
                        winnerHolder.medalText.setText("🏅");
                        break;
                }

                // Cleared on every bind so a recycled row shows no leftover detail text.
                winnerHolder.firstDetailText.setText("");
                winnerHolder.secondDetailText.setText("");
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the adapter's fixed mode, not on the viewType argument, so every row in one
        // adapter has the same holder class.
        switch (this.viewType) {
            case 0:
                // Modes 0 and 2 inflate the same layout resource and differ only in the holder
                // that wraps it.
                return new BidRowHolder(InputValidator.inflate(parent, 2131493062, parent, false));
            case 1:
                return new PlayingHolder(InputValidator.inflate(parent, 2131493058, parent, false));
            case 2:
                return new StarlineHolder(InputValidator.inflate(parent, 2131493062, parent, false));
            default:
                // Winner rows inflate from the context cast to RecentWinnersActivity, so this mode
                // needs that activity as its context. The holder's views are looked up here and
                // stored on it.
                View v = LayoutInflater.from((RecentWinnersActivity) this.context).inflate(2131492984, parent, false);
                WinnerHolder holder = new WinnerHolder(v);
                holder.medalText = v.findViewById(2131297337);
                holder.nameText = v.findViewById(2131297339);
                holder.amountText = v.findViewById(2131297331);
                holder.rankText = v.findViewById(2131297341);
                holder.gameText = v.findViewById(2131297334);
                holder.firstDetailText = v.findViewById(2131297333);
                holder.secondDetailText = v.findViewById(2131297336);
                return holder;
        }
    }

    /**
     * Fixes the mode to winners, since 3 matches none of the bid cases.
     */
    public ResultListAdapter(RecentWinnersActivity context, ArrayList items) {
        this.viewType = 3;
        this.context = context;
        this.items = items;
    }
}
