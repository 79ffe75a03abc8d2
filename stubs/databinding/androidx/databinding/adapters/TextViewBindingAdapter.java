// Stand-in for the androidx data binding runtime (not served by any registry), written from this
// project's callers.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /**
     * Sets the text only when it differs from the shown one, so an unchanged value does not reset
     * the view. Null is taken as the empty text.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence newText = text == null ? "" : text;
        if (!TextUtils.equals(view.getText(), newText)) {
            view.setText(newText);
        }
    }
}
