/*
 * One reward option: the wendou amount it needs and whether it is selected.
 */
package unnamed;

public final class WendouItem2 {
    public int requiredWendou;
    public boolean selected;

    public WendouItem2(WendouRewardAdapter wendouRewardAdapter) {
    }
}
