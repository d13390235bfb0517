/*
 * Self-rescheduling animation steps for the home fragment: each run does one step and posts itself
 * again on one of the fragment's handlers. Kind 1 scrolls the chip row, kind 0 refreshes the live
 * counters, and any other value scrolls the winners row.
 */
package app.ui;

import java.util.Locale;

public final class TickRunnable implements Runnable
{
    public final int kind;

    public final HomeFragment target;

    public TickRunnable(HomeFragment target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 1:
                // Kind 1 moves 3 px every 20 ms, about 150 px per second, and jumps back to 0 once
                // the scroll reaches half the chip row's width.
                target.chipScroll.scrollBy(3, 0);
                int loopPoint = target.bottomLayoutThree.getWidth() / 2;
                int currentScroll = target.chipScroll.getScrollX();
                if (currentScroll >= loopPoint) target.chipScroll.scrollTo(0, 0);
                target.bannerHandler.postDelayed(this, 20);
                break;
            case 0:
                // Text changes only while the fragment is attached and both views exist, but the
                // step is rescheduled every 10 seconds regardless.
                if (target.isAdded() && target.liveGamesText != null && target.menuThreeText != null)
                {
                    String text = target.liveGameCount + "\n\u25cf Live Games";
                    target.liveGamesText.setText(HomeFragment.highlightDot(text));
                    // nextInt(15001) gives 0 to 15000, so the players number is 85000 to 100000
                    // inclusive, e.g. 92417 shown in US locale as 92,417.
                    int fakeCount = target.random.nextInt(15001) + 85000;
                    String formattedText = String.format(Locale.US, "%,d\n\u25cf Live Players", fakeCount);
                    target.menuThreeText.setText(HomeFragment.highlightDot(formattedText));
                }
                target.mainHandler.postDelayed(this, 10000);
                break;
            default:
                // The default kind reschedules only when both views exist, so a null view ends the
                // loop.
                if (target.tabScroll != null && target.winnerContainer != null)
                {
                    target.tabScroll.scrollBy(target.dp(1), 0);
                    int limit = target.winnerContainer.getWidth() / 2;
                    // The limit > 0 check keeps an unmeasured container of width 0 from resetting
                    // the scroll on every step.
                    if (limit > 0 && target.tabScroll.getScrollX() >= limit)
                    {
                        target.tabScroll.scrollTo(0, 0);
                    }
                    target.winnersHandler.postDelayed(this, 20);
                }
                break;
        }
    }
}
