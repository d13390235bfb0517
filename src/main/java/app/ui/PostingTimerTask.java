/*
 * Timer task that, each time the Timer fires it on the timer's thread, posts the held
 * ActionRunnable to a Handler so it runs on that Handler's thread.
 */
package app.ui;

import android.os.Handler;

import java.util.TimerTask;

public final class PostingTimerTask extends TimerTask
{
    public final Handler handler;
    public final ActionRunnable task;


    public PostingTimerTask(Handler handler, ActionRunnable task)
    {

        super();
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void run()
    {
        Handler handler = this.handler;
        ActionRunnable task = this.task;
        handler.post(task);
    }
}
