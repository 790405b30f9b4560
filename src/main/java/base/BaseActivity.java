package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the share and creations screens.
 */
public class BaseActivity extends AppCompatActivity {
}
