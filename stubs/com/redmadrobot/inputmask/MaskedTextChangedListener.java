// Stand-in for the redmadrobot input-mask library's MaskedTextChangedListener (not served here; not part of the app).
// A TextWatcher that rewrites its field's text to fit a mask and tells its ValueListener whether the
// mask is filled, the value typed (without the mask's own characters) and the formatted text.
//
// Masks as the app writes them, e.g. "[AA0]-[0000000]-[00]": inside square brackets, 0 is a digit,
// A a letter, _ a letter or digit (all three required), and 9, a, - the same but optional;
// characters outside brackets are the mask's own and are put in by it. Characters that do not fit
// their place are dropped. While typing forward, the mask's own characters after the last typed one
// are added at once; while deleting, they are not, so they can be deleted.
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.redmadrobot.inputmask.model.AffinityCalculationStrategy;

import java.util.ArrayList;
import java.util.List;

public class MaskedTextChangedListener implements TextWatcher {

    /** Told after each change of the field. */
    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue, String formattedValue);
    }

    /** Holder of installOn, reached as MaskedTextChangedListener.Companion. */
    public static final class Companion {
        private Companion() {
        }

        /** Makes a listener for the field and its masks and adds it to the field's text watchers. */
        public MaskedTextChangedListener installOn(EditText editText, String primaryFormat, List<String> affineFormats,
                                                   AffinityCalculationStrategy affinityCalculationStrategy,
                                                   ValueListener valueListener) {
            MaskedTextChangedListener listener = new MaskedTextChangedListener(editText, primaryFormat, affineFormats,
                    affinityCalculationStrategy, valueListener);
            editText.addTextChangedListener(listener);
            return listener;
        }
    }

    public static final Companion Companion = new Companion();

    private final EditText field;
    private final String primaryFormat;
    private final List<String> affineFormats;
    private final AffinityCalculationStrategy affinityCalculationStrategy;
    private final ValueListener valueListener;
    private boolean deleting;
    private boolean updating;

    private MaskedTextChangedListener(EditText field, String primaryFormat, List<String> affineFormats,
                                      AffinityCalculationStrategy affinityCalculationStrategy, ValueListener valueListener) {
        this.field = field;
        this.primaryFormat = primaryFormat;
        this.affineFormats = affineFormats;
        this.affinityCalculationStrategy = affinityCalculationStrategy;
        this.valueListener = valueListener;
    }

    /** The primary mask's shape: 0 for digits, a for letters, - for either, the mask's own characters as they are. */
    public String placeholder() {
        StringBuilder placeholder = new StringBuilder();
        for (Slot slot : parse(primaryFormat)) {
            if (slot.fixed) {
                placeholder.append(slot.ch);
            } else if (slot.ch == '0' || slot.ch == '9') {
                placeholder.append('0');
            } else if (slot.ch == 'A' || slot.ch == 'a') {
                placeholder.append('a');
            } else {
                placeholder.append('-');
            }
        }
        return placeholder.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!updating) {
            deleting = before > 0 && count == 0;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (updating) {
            return;
        }
        String text = s.toString();
        Applied best = apply(primaryFormat, text, !deleting);
        for (String format : affineFormats) {
            Applied candidate = apply(format, text, !deleting);
            // This stub ignores the affinityCalculationStrategy given to it and always scores
            // masks by shared prefix. The library scores each mask by the strategy it is given.
            if (affinity(candidate, text) > affinity(best, text)) {
                best = candidate;
            }
        }
        if (!best.formatted.equals(text)) {
            updating = true;
            s.replace(0, s.length(), best.formatted);
            updating = false;
            // This stub always puts the caret at the end of the text. The library places it where
            // the mask's result puts it, so an edit in the middle keeps the caret there.
            field.setSelection(s.length());
        }
        if (valueListener != null) {
            valueListener.onTextChanged(best.complete, best.extracted, best.formatted);
        }
    }

    /** PREFIX: how many characters the formatted text shares with the typed text from its start. */
    private int affinity(Applied applied, String text) {
        int n = 0;
        while (n < applied.formatted.length() && n < text.length() && applied.formatted.charAt(n) == text.charAt(n)) {
            n++;
        }
        return n;
    }

    /** One place of a mask: the mask's own character, or a place for a typed one. */
    private static final class Slot {
        final char ch;
        final boolean fixed;

        Slot(char ch, boolean fixed) {
            this.ch = ch;
            this.fixed = fixed;
        }

        boolean optional() {
            return ch == '9' || ch == 'a' || ch == '-';
        }

        boolean accepts(char c) {
            switch (ch) {
                case '0':
                case '9':
                    return Character.isDigit(c);
                case 'A':
                case 'a':
                    return Character.isLetter(c);
                default:
                    return Character.isLetterOrDigit(c);
            }
        }
    }

    private static List<Slot> parse(String format) {
        List<Slot> slots = new ArrayList<>();
        boolean inBlock = false;
        for (char c : format.toCharArray()) {
            if (c == '[') {
                inBlock = true;
            } else if (c == ']') {
                inBlock = false;
            } else {
                slots.add(new Slot(c, !inBlock || "09Aa_-".indexOf(c) < 0));
            }
        }
        return slots;
    }

    /** The text fitted to one mask. */
    private static final class Applied {
        String formatted;
        String extracted;
        boolean complete;
    }

    private static Applied apply(String format, String text, boolean autocomplete) {
        List<Slot> slots = parse(format);
        StringBuilder formatted = new StringBuilder();
        StringBuilder extracted = new StringBuilder();
        int si = 0;
        int ci = 0;
        while (si < slots.size()) {
            Slot slot = slots.get(si);
            if (slot.fixed) {
                if (ci < text.length()) {
                    if (text.charAt(ci) == slot.ch) {
                        ci++;
                    }
                } else if (!autocomplete || extracted.length() == 0) {
                    break;
                }
                formatted.append(slot.ch);
                si++;
            } else {
                if (ci >= text.length()) {
                    break;
                }
                char c = text.charAt(ci);
                if (slot.accepts(c)) {
                    formatted.append(c);
                    extracted.append(c);
                    ci++;
                    si++;
                } else if (slot.optional()) {
                    si++;
                } else {
                    ci++;
                }
            }
        }
        boolean complete = true;
        for (int k = si; k < slots.size(); k++) {
            if (!slots.get(k).fixed && !slots.get(k).optional()) {
                complete = false;
            }
        }
        Applied applied = new Applied();
        applied.formatted = formatted.toString();
        applied.extracted = extracted.toString();
        applied.complete = complete;
        return applied;
    }
}
