/*
 * Stand-in for the support library's alert dialog, which no registry serves under this name: only
 * the builder members the app calls, building the framework's android.app.AlertDialog.
 */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class c {
    private c() {
    }

    /** The builder. */
    public static class a_2 {
        public final Params a = new Params();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** Title. */
        public a_2 a(CharSequence title) {
            a.title = title;
            return this;
        }

        /** Message. */
        public a_2 b(CharSequence message) {
            a.message = message;
            return this;
        }

        /** Positive button with the platform's OK word. */
        public a_2 a(DialogInterface.OnClickListener listener) {
            return a(context.getText(android.R.string.ok), listener);
        }

        /** Negative button with the platform's Cancel word. */
        public a_2 b(DialogInterface.OnClickListener listener) {
            return b(context.getText(android.R.string.cancel), listener);
        }

        /** Positive button. */
        public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
            a.positiveText = text;
            a.positiveListener = listener;
            return this;
        }

        /** Negative button. */
        public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
            a.negativeText = text;
            a.negativeListener = listener;
            return this;
        }

        /** Creates the dialog. */
        public AlertDialog a() {
            return new AlertDialog.Builder(context)
                    .setTitle(a.title)
                    .setMessage(a.message)
                    .setPositiveButton(a.positiveText, a.positiveListener)
                    .setNegativeButton(a.negativeText, a.negativeListener)
                    .setOnCancelListener(a.s)
                    .create();
        }
    }

    /** What the builder has been given; s is the cancel listener. */
    public static final class Params {
        public DialogInterface.OnCancelListener s;
        CharSequence title;
        CharSequence message;
        CharSequence positiveText;
        CharSequence negativeText;
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;
    }
}
