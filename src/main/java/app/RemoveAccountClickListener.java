/*
 * Removes an account when the dialog button is pressed, by passing the stored controller, view and
 * account to AccountsController.removeAccount.
 */
package app;

import android.content.DialogInterface;
import android.view.View;

import com.prirero.android.domain.db.dto.DBAccount;

public final class RemoveAccountClickListener implements DialogInterface.OnClickListener {
    private AccountsController serializer;
    private View view;
    private DBAccount account;

    public RemoveAccountClickListener(AccountsController serializer, View view, DBAccount account) {
        this.serializer = serializer;
        this.view = view;
        this.account = account;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The button index is ignored, so any button using this listener removes the account.
        AccountsController.removeAccount(this.serializer, this.view, this.account);
    }
}
