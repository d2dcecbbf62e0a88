/*
 * Limits how many characters may follow the '.' already in the field and blocks a second
 * separator. Returning "" rejects the typed text, and returning null accepts it unchanged.
 */
package app.ui.input;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalInputFilter implements InputFilter {

    public final int maxDecimals;

    public DecimalInputFilter(int maxDecimals) {
        this.maxDecimals = maxDecimals;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only '.' counts as an existing separator; a ',' already in the field is not found, so no
        // limit applies to it.
        int dotPos = -1;
        int len = dest.length();
        for (int i = 0; i < len; i++) {
            char c = dest.charAt(i);
            if (c == '.') {
                dotPos = i;
                break;
            }
        }

        if (dotPos >= 0) {
            // Reject a second decimal separator
            if (source.equals(".") || source.equals(",")) {
                return "";
            }

            // Edits before the separator are always allowed
            if (dend <= dotPos)
                return null;

            // Check if more than allowed decimals
            if ((len - dotPos) > maxDecimals) {
                // Example with maxDecimals 2: for "3.14", dotPos is 1 and len - dotPos is 3, which
                // is more than 2, so a typed character is rejected; for "3.1" the value is 2, so
                // one more decimal is allowed.
                return "";
            }
        }
        return null;
    }
}
