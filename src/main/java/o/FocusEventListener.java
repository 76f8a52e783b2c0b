package o;

@kotlin.Deprecated(message = "Use FocusEventModifierNode instead")
public interface FocusEventListener extends Modifier2.Element {
}
