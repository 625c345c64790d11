/*
 * Click listener that calls e() on the wrapped DefaultTrailingLoadStateAdapter whatever its mode
 * value; both branches make the same call.
 */
package ui.retry;

import android.view.View;

import com.chad.library.adapter4.loadState.trailing.DefaultTrailingLoadStateAdapter;

public final class RetryClickListener implements View.OnClickListener {

    public final int mode;
    public final DefaultTrailingLoadStateAdapter adapter;

    public RetryClickListener(DefaultTrailingLoadStateAdapter defaultTrailingLoadStateAdapter, int i) {
        this.mode = i;
        this.adapter = defaultTrailingLoadStateAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked View is not used; only the stored adapter is.
        switch (this.mode) {
            case 0:
                this.adapter.e();
                return;
            default:
                this.adapter.e();
                return;
        }
    }
}
