// Stands for WorkManager's Operation: an operation whose state is posted as it runs.
package state;

import com.bumptech.glide.c_2;

public interface TrackedOperation {
    /** The state an operation starts in (in progress). */
    c_2 INITIAL = new c_2();
}
