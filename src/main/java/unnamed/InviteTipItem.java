/*
 * A ContractListItem created with code 3 whose tipResId names the invite tip string.
 */
package unnamed;

import com.ccxz.dadsa.R;

public final class InviteTipItem extends ContractListItem {
    int tipResId = R.string.text_invete_tip;

    public InviteTipItem(int tipResId) {
        super(3);
    }
}
