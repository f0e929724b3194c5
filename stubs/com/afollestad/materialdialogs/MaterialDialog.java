/* Stand-in for the dialog library's dialog and its builder (the served library needs the
 * pre-androidx support libraries), built on android.app.AlertDialog. It shows the title, the
 * content, the colours, the buttons, an input field (an EditText with id android.R.id.edit), a
 * custom view and a progress bar; on the positive button the input callback gets the typed text
 * first, then the positive callback runs. */
package com.afollestad.materialdialogs;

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

/**
 * Built on AlertDialog, while the library's dialog extends its own Dialog subclass, so
 * AlertDialog's layout and button handling apply here.
 */
public class MaterialDialog extends AlertDialog {

    /** A button's callback. */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /** The input field's callback, given the typed text. */
    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    private final Builder builder;
    private EditText input;
    private ProgressBar progressBar;

    MaterialDialog(Builder builder) {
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
            // The library gives its input field its own id, not android.R.id.edit.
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
            // AlertDialog dismisses the dialog after every button click, unlike the library, where
            // autoDismiss(false) keeps it open.
            setButton(BUTTON_POSITIVE, builder.positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The library calls the positive callback before the input callback; here the
                    // input callback runs first.
                    if (MaterialDialog.this.builder.inputCallback != null) {
                        MaterialDialog.this.builder.inputCallback.onInput(MaterialDialog.this, input.getText());
                    }
                    if (MaterialDialog.this.builder.onPositive != null) {
                        MaterialDialog.this.builder.onPositive.onClick(MaterialDialog.this, DialogAction.POSITIVE);
                    }
                }
            });
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (MaterialDialog.this.builder.onNegative != null) {
                        MaterialDialog.this.builder.onNegative.onClick(MaterialDialog.this, DialogAction.NEGATIVE);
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
    public View getCustomView() {
        return builder.customView;
    }

    /** Sets the progress bar's value. */
    public void setProgress(int progress) {
        if (progressBar != null) progressBar.setProgress(progress);
    }

    /** The builder: each setter returns it, build() builds the dialog and show() builds and shows it. */
    public static class Builder {
        final Context context;
        CharSequence title, content, positiveText, negativeText, inputHint, inputPrefill;
        Integer titleColor, contentColor, backgroundColor;
        SingleButtonCallback onPositive, onNegative;
        InputCallback inputCallback;
        View customView;
        boolean scroll, progress, indeterminate;
        int max;
        boolean cancelable = true, canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        /** Title from a string resource. */
        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        /** Title text. */
        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Title colour, a colour resource. */
        public Builder titleColorRes(int colorRes) {
            titleColor = context.getColor(colorRes);
            return this;
        }

        /** Content from a string resource. */
        public Builder content(int contentRes) {
            content = context.getText(contentRes);
            return this;
        }

        /** Content (and input) text colour, a colour resource. */
        public Builder contentColorRes(int colorRes) {
            contentColor = context.getColor(colorRes);
            return this;
        }

        /** Background colour, a colour resource. */
        public Builder backgroundColorRes(int colorRes) {
            backgroundColor = context.getColor(colorRes);
            return this;
        }

        /** Positive button text. */
        public Builder positiveText(int textRes) {
            positiveText = context.getText(textRes);
            return this;
        }

        /** Negative button text. */
        public Builder negativeText(int textRes) {
            negativeText = context.getText(textRes);
            return this;
        }

        /** Positive button callback. */
        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        /** Negative button callback. */
        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        /** Input field with its hint and prefilled text; the callback gets the typed text. */
        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            inputHint = hint;
            inputPrefill = prefill;
            inputCallback = callback;
            return this;
        }

        /** Custom view inflated from a layout, optionally inside a ScrollView. */
        public Builder customView(int layoutRes, boolean scroll) {
            customView = LayoutInflater.from(context).inflate(layoutRes, null);
            this.scroll = scroll;
            return this;
        }

        /** Progress bar, indeterminate or counting up to max. */
        public Builder progress(boolean indeterminate, int max) {
            progress = true;
            this.indeterminate = indeterminate;
            this.max = max;
            return this;
        }

        /** Whether back closes the dialog. */
        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Whether a touch outside closes the dialog. */
        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
