/*
 * Value holder for one contact list row: the constructor copies its six arguments into
 * package-visible fields in parameter order and passes 0 to the ContractListItem constructor, and
 * nothing here changes them afterwards.
 */
package unnamed;

/**
 * Phone book contact who is already a user, shown as a row of view type 0 with follow and
 * unfollow buttons.
 */
public final class ObnotixContact extends ContractListItem {
	/** Name in the local phone book; null when the number is not in the phone book. */
	String name;
	String number;
	/** User name in the app. */
	String obnotixName;
	String avatarUrl;
	String userId;
	boolean isFollowed;

	public ObnotixContact(String name, String number, String obnotixName, String avatarUrl,
			String userId, boolean isFollowed) {
		super(0);
		this.name = name;
		this.number = number;
		this.obnotixName = obnotixName;
		this.avatarUrl = avatarUrl;
		this.userId = userId;
		this.isFollowed = isFollowed;
	}
}
