/*
 * A Runnable that clears the shared AppScope.pending flag when it runs with kind 0 or 1; any other
 * kind leaves the flag untouched.
 */
package app.ui.handlers;

import app.state.AppScope;

public final class FlagResetTask implements Runnable {
    public final int kind;
    public FlagResetTask(int i) { this.kind = i; }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: if (AppScope.pending) {
                AppScope.pending = false;
            } return;
            case 1: if (AppScope.pending) {
                AppScope.pending = false;
            } return;
            default:
                return;
        }
    }
}
