package o;

/**
 * Denotes an object which has a label.
 *
 */
public interface Labeled {

  /**
   * Returns the label of this object.
   *
   * @return the label
   */
  String getLabel();

}
