package app.ui;

/**
 * Posted to a strip's scroll view once PopulateViewsRunnable has filled it, so the strip has its
 * width: kind 7 starts the winners ticker (TickRunnable on winnersHandler), any other kind the
 * result chips ticker (TickRunnable 1 on bannerHandler).
 */
public final class TickerStartTask implements Runnable {
    public final int kind;
    public final HomeFragment target;

    public TickerStartTask(HomeFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Clearing the handler first keeps a ticker posted by an earlier fill from running
        // alongside the new one. removeCallbacksAndMessages(null) drops everything queued on that
        // handler.
        if (kind == 7) {
            target.winnersHandler.removeCallbacksAndMessages(null);
            target.winnersHandler.post(new TickRunnable(target, 2));
        } else {
            target.bannerHandler.removeCallbacksAndMessages(null);
            target.bannerHandler.post(new TickRunnable(target, 1));
        }
    }
}
