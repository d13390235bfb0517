// Stands for WorkManager's Operation.State.SUCCESS: the state of an operation that finished.
package state;

import com.bumptech.glide.c_2;

public class TransactionsFragment extends c_2 {
}
