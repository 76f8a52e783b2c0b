/*
 * BindingBase subclass that adds nothing, and only code in package o can call its constructor.
 */
package o;

class PreviewBinding extends BindingBase {
    PreviewBinding() {
    }
}
