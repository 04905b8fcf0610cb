/*
 * Turns an EditText into a fixed-length entry for digits. The constructor reads the length, limits
 * input to that many number characters and attaches a watcher. afterTextChanged redraws and then
 * tells the optional listener, and onDraw paints one box per slot with its digit centred. Changes
 * made before a listener is set only redraw.
 */
package com.telvirex.app.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.telvirex.R;

/**
 * A numeric code field drawn as one box per digit. The number of digits comes from the layout
 * (app:captchaLength, 6 when absent); the listener hears every change and the moment the last
 * digit is typed.
 */
public class NumberCaptchaInputView extends EditText {

    public interface OnCaptchaListener {
        /** All digits are entered. */
        void onCaptchaInputFinish(CharSequence captcha);

        /** The text changed; size is its length. */
        void onCaptchaTextSize(CharSequence captcha, int size);
    }

    private int length = 6;
    private OnCaptchaListener listener;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberCaptchaInputView(Context context) {
        this(context, null);
    }

    public NumberCaptchaInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public NumberCaptchaInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberCaptchaInputView);
        // Math.max keeps length at 1 or more, so a layout value of 0 or less still gives one box,
        // and onDraw never divides the width by zero.
        length = Math.max(1, a.getInt(R.styleable.NumberCaptchaInputView_captchaLength, length));
        a.recycle();
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter caps the text at length characters, so afterTextChanged never sees more. The
        // finish callback fires every time the text reaches exactly that size, again after a
        // deletion and a retype.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        setCursorVisible(false);
        setLongClickable(false);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        boxPaint.setColor(Color.GRAY);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                if (listener == null) {
                    return;
                }
                listener.onCaptchaTextSize(s, s.length());
                if (s.length() == length) {
                    listener.onCaptchaInputFinish(s.toString());
                }
            }
        });
    }

    public void setListener(OnCaptchaListener listener) {
        this.listener = listener;
    }

    public void clearCaptcha() {
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The boxes and digits replace the EditText's own text and cursor.
        float cell = (float) getWidth() / length;
        // Each slot is width/length wide. The square box leaves an eighth of the slot as a gap and
        // is also kept within the height. For width 600, length 6 and height 120: cell 100, gap
        // 12.5, box min(87.5, 107.5) = 87.5, top (120 - 87.5) / 2 = 16.25.
        float gap = cell / 8;
        float boxSize = Math.min(cell - gap, getHeight() - gap);
        float top = (getHeight() - boxSize) / 2;
        textPaint.setTextSize(boxSize / 2);
        CharSequence text = getText();
        for (int i = 0; i < length; i++) {
            float cx = cell * i + cell / 2;
            // While the view is focused, the box at index text.length(), the next one to fill, is
            // drawn blue. Once every box is filled, that index lies past the last box, so no box
            // is highlighted.
            boxPaint.setColor(i == text.length() && isFocused() ? Color.rgb(0x15, 0x65, 0xC0) : Color.GRAY);
            canvas.drawRect(cx - boxSize / 2, top, cx + boxSize / 2, top + boxSize, boxPaint);
            if (i < text.length()) {
                // Subtracting half of descent plus ascent centres the glyph vertically on the
                // middle of the view.
                float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(String.valueOf(text.charAt(i)), cx, baseline, textPaint);
            }
        }
    }
}
