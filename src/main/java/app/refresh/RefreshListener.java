package app.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull-to-refresh listener: what SwipeRefreshLayout calls when the user pulls down.
 */
public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
