/*
 * Click handler that stores an adapter, a view and an account when built, and on each click passes
 * all three to the adapter's static confirmDeleteAccount. The clicked view passed to onClick is
 * not used.
 */
package o;

import android.view.View;

import com.prirero.android.domain.db.dto.DBAccount;

public final class AccountDeleteClickListener implements View.OnClickListener {
    private AccountListAdapter owner;
    private View view;
    private DBAccount account;

    public AccountDeleteClickListener(
            AccountListAdapter owner,
            View view,
            DBAccount account
    ) {
        this.owner = owner;
        this.view = view;
        this.account = account;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        AccountListAdapter.confirmDeleteAccount(
                owner,
                view,
                account
        );
    }
}
