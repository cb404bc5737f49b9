/*
 * Holds an error code and message; toString gives both, and VoiceInputWindow wraps that text in a
 * reported Throwable.
 */
package unnamed;

public final class VoiceError
{
  private int code;
  private String message;

  public VoiceError(int paramInt, String paramString)
  {
    this.code = paramInt;
    this.message = paramString;
  }

  public VoiceError()
  {
  }

  @Override
  public final String toString()
  {
    return "VoiceError [code=" + this.code + ", message=" + this.message + "]";
  }
}
