package com.jalsania.obnotix.network.entity;

/**
 * An item bought with wendou. itemTypeId is the kind (3 cards, 4 chat bubbles) and itemId the
 * item within its kind.
 */
public class WendouItem {

    /**
     * Section titles indexed by itemTypeId; only kinds 3 and 4 are listed among the user's items.
     */
    public static final String[] ITEM_TYPE_NAMES = {"", "", "", "道具卡", "聊天气泡"};

    public int itemId;
    public int itemTypeId;
    public String itemName;
    public String itemDetail;
    /**使用所需的最低达人星级*/
    public int minStarType;

    public int getItemId() {
        return itemId;
    }

    public int getItemTypeId() {
        return itemTypeId;
    }

    /**
     * Kind and item in one number: the kind in the high 16 bits, the item in the low ones, so
     * card 1 of kind 3 is 196609.
     */
    public int getRealId() {
        return (itemTypeId << 16) | itemId;
    }
}
