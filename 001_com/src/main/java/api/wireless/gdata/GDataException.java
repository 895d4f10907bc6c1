/*
 * Checked exception that keeps its own cause field, set only by the two constructors taking a
 * cause, and appends that cause's text to its string form.
 */
package api.wireless.gdata;

public class GDataException extends Exception {
  private final Throwable cause;

  public GDataException() {
    this.cause = null;
  }

  public GDataException(String message) {
    super(message);
    this.cause = null;
  }

  public GDataException(String message, Throwable cause) {
    super(message);
    this.cause = cause;
  }

  public GDataException(Throwable cause) {
    this("", cause);
  }

  public Throwable getCause() {
    return cause;
  }

  public String toString() {
    return super.toString() + (cause != null ? " " + cause.toString() : "");
  }

}
