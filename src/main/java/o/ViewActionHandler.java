package o;

import android.view.View;

public interface ViewActionHandler {

    /**
     * Performs an action on a view.
     *
     * @param view the view to perform the action on
     * @param action the action to perform on the view
     * @return true if the action was performed, false otherwise
     */
    boolean perform(View view, Action action);

    abstract class Action {
    }

    final class AlphaAction extends Action {
    }

    final class BetaAction extends Action {
    }

    final class GammaAction extends Action {
    }

    final class DeltaAction extends Action {
    }

    final class EpsilonAction extends Action {
    }

    final class ZetaAction extends Action {
    }

    final class EtaAction extends Action {
    }
}
