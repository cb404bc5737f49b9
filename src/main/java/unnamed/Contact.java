/*
 * Phone-book entry of view type 1 for ContractAdapter, holding a name, a number and a checked
 * state. Null inputs become empty strings, and ordering is by name, then by number.
 */
package unnamed;

import java.text.Collator;
import java.util.Locale;

public final class Contact extends ContractListItem implements
        Comparable {
    /**
     * Names are compared with a Chinese-locale Collator. Only when the names are exactly equal is
     * the number compared, with an English Collator. Example: two entries with the same name and
     * numbers 123 and 456 order by number.
     */
    @Override
    public final int compareTo(final Object another) {
        boolean nameEqual = this.name.equals(((Contact) another).name);
        if (nameEqual) {
            return Collator.getInstance(Locale.ENGLISH).compare(
                    this.number, ((Contact) another).number);
        }
        return Collator.getInstance(Locale.CHINESE).compare(this.name,
                ((Contact) another).name);
    }

    private String name;
    private String number;
    private boolean checked;

    public Contact(String name, String number) {
        // Type 1 is the ContractAdapter row with a check box.
        super(1);
        // Empty strings replace null, so compareTo, equals and toString always find non-null
        // fields.
        if (number == null) {
            number = "";
        }
        if (name == null) {
            name = "";
        }
        this.name = name;
        this.number = number;
        this.checked = false;
    }

    public final String getNumber() {
        return this.number;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final void setChecked(boolean check) {
        this.checked = check;
    }

    public final String getName() {
        return name;
    }

    /**
     * Two contacts are equal when both name and number match; the checked flag is ignored.
     */
    @Override
    public final boolean equals(final Object o) {
        return this.name.equals(((Contact) o).name)
                && this.number.equals(((Contact) o).number);
    }

    /**
     * The hash depends on the name only, so contacts that are equal always share a hash.
     */
    @Override
    public final int hashCode() {
        return name.hashCode() + name.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Contract [");
        sb.append("name=").append(this.name).append(", ");
        sb.append("num=").append(this.number).append(", ");
        sb.append("check=").append(this.checked).append("]");
        return sb.toString();
    }
}
