/*
 * Tracks two changed flags, one for subject and one for type, plus a saved copy of each. commit
 * copies the live flags into the saved ones and rollback copies them back, so changes made after a
 * commit can be undone.
 */
package unnamed;

public class FilterDirtyState {

	boolean subjectDirty = false;
	boolean typeDirty = false;
	boolean savedSubjectDirty;
	boolean savedTypeDirty;

	public void setSubjectDirty(boolean dirty) {
		subjectDirty = dirty;
	}

	public boolean isSubjectDirty() {
		return subjectDirty;
	}

	public void setTypeDirty(boolean dirty) {
		typeDirty = dirty;
	}

	public boolean isTypeDirty() {
		return typeDirty;
	}

	public void commit() {
		savedSubjectDirty = subjectDirty;
		savedTypeDirty = typeDirty;
	}

	public void rollback() {
		subjectDirty = savedSubjectDirty;
		typeDirty = savedTypeDirty;
	}

}
