/*
 * Each invocation appends a parameter named "responder" that carries the fragment to the animation
 * scope's state params.
 */
package o

class ResponderRegistration(val fragment: PickerFragment) : (AnimationScope) -> Unit {
    override fun invoke(scope: AnimationScope) {
        val state = scope.state

        val param = AnimationParam(
            name = "responder",
            arg = fragment
        )

        state.params += param
    }

}
