/*
 * Declares one refresh callback with no arguments for an implementing screen.
 */
package com.quararix.android.apps.pokertimer.ui.board;

public interface IDistributionPrizeFundActivity {
    void refresh();
}
