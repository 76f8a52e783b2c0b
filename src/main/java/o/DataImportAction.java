/*
 * BaseAction built from a list of BaseAction whose getActionType always reports
 * ActionType.IMPORT_DATA.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;

import java.util.List;

public final class DataImportAction extends BaseAction {
    DataImportAction(List<BaseAction> list) {
        super(list);
    }

    @Override
    public final ActionType getActionType() {
        return ActionType.IMPORT_DATA;
    }
}
