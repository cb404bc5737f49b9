/*
 * Adds nothing to SearchResultViewHolder beyond a distinct type.
 */
package unnamed;

public final class TalentPlaceholder extends SearchResultViewHolder {
}
