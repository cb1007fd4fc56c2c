package com.selrelor.tv;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Toast.makeText as Android does it for the app's target SDK 28: a text toast whose view holds the
 * framework's "message" TextView, and a null text allowed. CommentListView.show relies on both;
 * Robolectric's own makeText has no view and rejects null.
 */
@Implements(Toast.class)
public class TextToastShadow extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // Built with the constructor and given a view, so getView() is non-null and finding
        // android.R.id.message works.
        Toast toast = new Toast(context);
        TextView message = new TextView(context);
        // Toast.setText writes into the view with this id, so the id has to be set before setText
        // below.
        message.setId(android.R.id.message);
        toast.setView(message);
        toast.setDuration(duration);
        toast.setText(text == null ? "" : text);
        return toast;
    }
}
