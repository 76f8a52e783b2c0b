/*
 * Pairs a ResponseType with a mode: EMPTY uses DEFAULT with mode 0, and of gives mode 1.
 */
package app;

public class ResponseKinds {
  static final ResponseKinds EMPTY = new ResponseKindsValue(ResponseType.DEFAULT, 0);
  
  /**
   * Private, so only nested types can subclass this class.
   */
  private ResponseKinds() {}
  
  public static ResponseKinds of(ResponseType responseType) {
    return new ResponseKindsValue(responseType, 1);
  }
  
  abstract static class Base extends ResponseKinds {
    Base() {
      super();
    }
    
    abstract int getMode();
    
    abstract ResponseType getResponseType();
  }
}
