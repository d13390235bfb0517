// Stands for WorkManager's Operation.State.FAILURE: the state of an operation that failed, with its error.
package state;

import com.bumptech.glide.c_2;

public class InputFormState extends c_2 {
    public final Throwable error;

    public InputFormState(Throwable error) {
        this.error = error;
    }
}
