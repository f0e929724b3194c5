/* Stand-in for the dialog library's dialog and its builder (the served library needs the
 * pre-androidx support libraries), built on android.app.AlertDialog. It shows the title, the
 * content, the colours, the buttons, an input field (an EditText with id android.R.id.edit), a
 * custom view and a progress bar; on the positive button the input callback gets the typed text
 * first, then the positive callback runs. */
package i1;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

public class f_2 extends AlertDialog {

    /** A button's callback. */
    public interface m_2 {
        void a(f_2 dialog, b_2 which);
    }

    /** The input field's callback, given the typed text. */
    public interface g_2 {
        void a(f_2 dialog, CharSequence input);
    }

    private final e_2 builder;
    private EditText input;
    private ProgressBar progressBar;

    f_2(e_2 builder) {
        super(builder.context);
        this.builder = builder;
        Context context = builder.context;
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(padding, padding / 2, padding, 0);
        if (builder.title != null) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(20);
            title.setPadding(padding, padding, padding, 0);
            if (builder.titleColor != null) title.setTextColor(builder.titleColor);
            setCustomTitle(title);
        }
        if (builder.content != null) {
            TextView content = new TextView(context);
            content.setText(builder.content);
            content.setTextSize(16);
            if (builder.contentColor != null) content.setTextColor(builder.contentColor);
            body.addView(content);
        }
        if (builder.inputCallback != null) {
            input = new EditText(context);
            input.setId(android.R.id.edit);
            input.setHint(builder.inputHint);
            input.setText(builder.inputPrefill);
            if (builder.contentColor != null) input.setTextColor(builder.contentColor);
            body.addView(input);
        }
        if (builder.progress) {
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setIndeterminate(builder.indeterminate);
            progressBar.setMax(builder.max);
            body.addView(progressBar);
        }
        if (builder.customView != null) {
            View custom = builder.customView;
            if (builder.scroll) {
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(custom);
                custom = scrollView;
            }
            body.addView(custom);
        }
        setView(body);
        if (builder.backgroundColor != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));
        }
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (f_2.this.builder.inputCallback != null) {
                        f_2.this.builder.inputCallback.a(f_2.this, input.getText());
                    }
                    if (f_2.this.builder.onPositive != null) {
                        f_2.this.builder.onPositive.a(f_2.this, b_2.POSITIVE);
                    }
                }
            });
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (f_2.this.builder.onNegative != null) {
                        f_2.this.builder.onNegative.a(f_2.this, b_2.NEGATIVE);
                    }
                }
            });
        }
        // In this order: allowing outside touches would make the dialog cancelable again.
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        setCancelable(builder.cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The buttons take the title colour, so they stay readable on the dialog's background.
        if (builder.titleColor != null) {
            for (int which : new int[]{BUTTON_POSITIVE, BUTTON_NEGATIVE}) {
                Button button = getButton(which);
                if (button != null) button.setTextColor(builder.titleColor);
            }
        }
    }

    /** The custom view given to the builder. */
    public View k() {
        return builder.customView;
    }

    /** Sets the progress bar's value. */
    public void C(int progress) {
        if (progressBar != null) progressBar.setProgress(progress);
    }

    /** The builder: each setter returns it, e() builds the dialog and A() builds and shows it. */
    public static class e_2 {
        final Context context;
        CharSequence title, content, positiveText, negativeText, inputHint, inputPrefill;
        Integer titleColor, contentColor, backgroundColor;
        m_2 onPositive, onNegative;
        g_2 inputCallback;
        View customView;
        boolean scroll, progress, indeterminate;
        int max;
        boolean cancelable = true, canceledOnTouchOutside = true;

        public e_2(Context context) {
            this.context = context;
        }

        /** Title from a string resource. */
        public e_2 B(int titleRes) {
            return C(context.getText(titleRes));
        }

        /** Title text. */
        public e_2 C(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Title colour, a colour resource. */
        public e_2 E(int colorRes) {
            titleColor = context.getColor(colorRes);
            return this;
        }

        /** Content from a string resource. */
        public e_2 i(int contentRes) {
            content = context.getText(contentRes);
            return this;
        }

        /** Content (and input) text colour, a colour resource. */
        public e_2 n(int colorRes) {
            contentColor = context.getColor(colorRes);
            return this;
        }

        /** Background colour, a colour resource. */
        public e_2 d(int colorRes) {
            backgroundColor = context.getColor(colorRes);
            return this;
        }

        /** Positive button text. */
        public e_2 x(int textRes) {
            positiveText = context.getText(textRes);
            return this;
        }

        /** Negative button text. */
        public e_2 t(int textRes) {
            negativeText = context.getText(textRes);
            return this;
        }

        /** Positive button callback. */
        public e_2 w(m_2 callback) {
            onPositive = callback;
            return this;
        }

        /** Negative button callback. */
        public e_2 v(m_2 callback) {
            onNegative = callback;
            return this;
        }

        /** Input field with its hint and prefilled text; the callback gets the typed text. */
        public e_2 r(CharSequence hint, CharSequence prefill, g_2 callback) {
            inputHint = hint;
            inputPrefill = prefill;
            inputCallback = callback;
            return this;
        }

        /** Custom view inflated from a layout, optionally inside a ScrollView. */
        public e_2 o(int layoutRes, boolean scroll) {
            customView = LayoutInflater.from(context).inflate(layoutRes, null);
            this.scroll = scroll;
            return this;
        }

        /** Progress bar, indeterminate or counting up to max. */
        public e_2 z(boolean indeterminate, int max) {
            progress = true;
            this.indeterminate = indeterminate;
            this.max = max;
            return this;
        }

        /** Whether back closes the dialog. */
        public e_2 f(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Whether back closes the dialog. */
        public e_2 b(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Whether a touch outside closes the dialog. */
        public e_2 g(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public f_2 e() {
            return new f_2(this);
        }

        public f_2 A() {
            f_2 dialog = e();
            dialog.show();
            return dialog;
        }
    }
}
