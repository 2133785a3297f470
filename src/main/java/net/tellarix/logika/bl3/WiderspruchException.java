/*
 * Unchecked exception that Logic throws when a relation flag already holds the opposite of the
 * value being set.
 */
package net.tellarix.logika.bl3;

public class WiderspruchException extends RuntimeException {
  public WiderspruchException() {}
  
  public WiderspruchException(String message) {
    super(message);
  }
  
  public WiderspruchException(String message, Throwable cause) {
    super(message, cause);
  }
  
  public WiderspruchException(Throwable cause) {
    super(cause);
  }
}
