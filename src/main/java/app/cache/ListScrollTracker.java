package app.cache;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Holds the host (the screen's context) of a list; its divider reads the theme from it. */
public final class ListScrollTracker {
    public final Object host;

    public ListScrollTracker(Object host, RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        this.host = host;
    }
}
