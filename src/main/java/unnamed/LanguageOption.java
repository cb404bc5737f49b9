/*
 * One selectable language: the label shown to the user and the value passed to the recognizer.
 */
package unnamed;

public final class LanguageOption
{
    String label;
    String value;
}
