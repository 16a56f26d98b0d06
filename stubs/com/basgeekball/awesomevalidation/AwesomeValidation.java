// Replacement for AwesomeValidation, which no registry here serves (see README): each rule ties an
// EditText to a pattern and an error string; validate() checks the whole text of every field.
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AwesomeValidation {

    private final List<TextView> fields = new ArrayList<>();
    private final List<Pattern> patterns = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    /**
     * Ignores the style; errors always go through setError, as the library's BASIC style shows
     * them.
     */
    public AwesomeValidation(ValidationStyle style) {
    }

    public void addValidation(Activity activity, int viewId, String regex, int errorId) {
        addValidation(activity, viewId, Pattern.compile(regex), errorId);
    }

    public void addValidation(Activity activity, int viewId, Pattern pattern, int errorId) {
        fields.add((TextView) activity.findViewById(viewId));
        patterns.add(pattern);
        errors.add(activity.getString(errorId));
    }

    /** Sets the error on each field that fails and clears it on each that passes. */
    public boolean validate() {
        boolean valid = true;
        for (int i = 0; i < fields.size(); i++) {
            TextView field = fields.get(i);
            if (patterns.get(i).matcher(field.getText()).matches()) {
                field.setError(null);
            } else {
                field.setError(errors.get(i));
                valid = false;
            }
        }
        return valid;
    }
}
