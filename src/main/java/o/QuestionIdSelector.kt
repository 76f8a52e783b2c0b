/*
 * Selects each Question's id as its result, typed only as Any.
 */
package o

import com.prirero.android.ui.livestream.model.Question

internal object QuestionIdSelector : Function1<Question, Any> {
    public override fun invoke(item: Question): Any {
        return item.id;
    }
}
