/*
 * Turns phrases of a TextView's current text into click targets: each pair's string is found,
 * wrapped in a ClickableSpan that calls its listener, and the spanned text is set back on the
 * view.
 */
package com.ixlevio.core.text;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import kotlin.Pair;

public class TextLinkUtils {

    /**
     * Makes the first occurrence of each given text in the view clickable, calling its listener.
     */
    @SafeVarargs
    public static void makeLinks(TextView textView, Pair<String, View.OnClickListener>... links) {
        SpannableString text = new SpannableString(textView.getText());
        for (Pair<String, View.OnClickListener> link : links) {
            // Each search covers the whole text, so pairs may mark overlapping ranges; in "Read
            // the Terms", "Terms" spans 9 to 14.
            int start = text.toString().indexOf(link.getFirst());
            if (start < 0) {
                continue;
            }
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    link.getSecond().onClick(view);
                }
            }, start, start + link.getFirst().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod, taps on the view would not reach the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(text, TextView.BufferType.SPANNABLE);
    }
}
