/*
 * Keeps the typed floor within the popup's total: after every edit, digit-only text whose value
 * exceeds currentFloor is replaced with currentFloor and the cursor moved to its end.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Pattern;

/* default */final class JumpFloorTextWatcher implements TextWatcher {
    private JumpFloorPopup popup;

	JumpFloorTextWatcher(JumpFloorPopup jumpFloorPopup) {
        this.popup = jumpFloorPopup;
    }

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // ignore
    }

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
        // ignore
    }

	@Override
	public final void afterTextChanged(Editable s) {
        boolean match = Pattern.compile("\\d*").matcher(s).matches();
        if (match) {
            try {
                String strInput = s.toString();
                int floor = Integer.parseInt(strInput);
                // Example: with currentFloor 120, typing 1205 becomes 120 with the cursor at 3;
                // the setText call runs this method again, but 120 is not above 120, so it stops
                // there.
                if (floor > popup.currentFloor) {
                    String text = String.valueOf(popup.currentFloor);
                    popup.floorInput.setText(text);
                    popup.floorInput.setSelection(text.length());
                }
            } catch (NumberFormatException e) {
                // Digits beyond int range, such as 99999999999, end up here and are reported; the
                // text is left as typed.
                ExceptionReporter.report(e, null);
            }
        }
    }

}
