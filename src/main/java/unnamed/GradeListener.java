/*
 * Callback for the grade request that GradeManager's constructor starts; it replaces the bundled
 * grade list with the server's and clears gradeNames so they are rebuilt.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.GradeBean;

final class GradeListener extends XNetCallback {
	
	private GradeManager manager;
	
	GradeListener(GradeManager m) {
		manager = m;
	}
	
	@Override
	public final void onSuccess(XNetTag tag, String text, NetResponse result) {
		super.onSuccess(tag, text, result);
		GradeBean gradeBean = (GradeBean) result;
		manager.grades = gradeBean.value.subjectLv1List;
		manager.gradeNames = null;
	}
	
}
