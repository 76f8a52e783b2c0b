/*
 * Each invocation appends two parameters to the animation scope's list, "state" with the zoom
 * state and then "scale" with the flag, so repeated calls add duplicate pairs.
 */
package o

public class StoreFunction1(private val zoom: ZoomState, private val scaleEnabled: Boolean) : Function1<AnimationScope, Unit> {

  public override fun invoke(scope: AnimationScope) {
    val values = scope.state.params;
    val key = "state";
    val content = zoom;
    val element = AnimationParam(key, content);
    values.add(element);
    val data = scope.state.params;
    val key2 = "scale";
    val value = scaleEnabled;
    val element2 = AnimationParam(key2, value);
    data.add(element2);
  }
}
