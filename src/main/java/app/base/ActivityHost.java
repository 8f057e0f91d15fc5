package app.base;

import androidx.appcompat.app.AppCompatActivity;

/** Activity that hosts a screen under the common toolbar layout (its view binding is app.databinding.ActivityHostBinding, built in app.events.MultiTask kind 11). */
public abstract class ActivityHost extends AppCompatActivity {
}
