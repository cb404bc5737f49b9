package unnamed;

/**
 * Lets a detail view close its SearchResultPopup; dismissPopup runs the popup's full dismiss.
 */
public class ResultDetailCallback {
	final SearchResultPopup host;
	
	ResultDetailCallback(final SearchResultPopup host) {
		this.host = host;
	}

	public void dismissPopup() {
		host.dismiss();
	}
}
