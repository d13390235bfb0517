package base;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's screens: an AppCompat activity. */
public class ActivityBase extends AppCompatActivity {
}
