/*
 * Shows a placeholder in one of two states, a loading panel or an empty-message panel, both
 * inflated from R.layout.lazy_layout into this ConstraintLayout. Every constructor inflates first
 * and then reads the LazyLayoutStyle attributes, which set the starting state and texts. After
 * that, callers switch states with setAsLoading and setAsEmpty, and each of these hides the other
 * panel when it shows its own.
 */
package com.talmetec.bronxtech.helper.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talmetec.bronxtech.R;

public class LazyLayout extends ConstraintLayout {
    private LinearLayout lazy_loading, lazy_empty;
    private TextView tv_title, tv_empty_message;
    private Context mContext;

    public LazyLayout(Context context) {
        super(context);
        init(context);
        initStyle(null, 0);
    }

    public LazyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initStyle(attrs, 0);
    }

    public LazyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        initStyle(attrs, defStyle);
    }

    /**
     * Inflates with attachToRoot true, so the children belong to this view; initStyle's
     * findViewById calls depend on this having run first.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.lazy_layout, this, true);
    }

    @SuppressLint("CustomViewStyleable")
    private void initStyle(AttributeSet attrs, Integer defStyle) {
        lazy_loading = findViewById(R.id.lazy_loading);
        lazy_empty = findViewById(R.id.lazy_empty);
        tv_title = findViewById(R.id.tv_title);
        tv_empty_message = findViewById(R.id.tv_empty_message);

        // Both panels start hidden, so with no attributes set the layout shows neither.
        lazy_loading.setVisibility(GONE);
        lazy_empty.setVisibility(GONE);

        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.LazyLayoutStyle, defStyle, 0);
        if (array != null) {
            if (array.hasValue(R.styleable.LazyLayoutStyle_isLoading) && array.getBoolean(R.styleable.LazyLayoutStyle_isLoading, false)) {
                lazy_loading.setVisibility(VISIBLE);
                lazy_empty.setVisibility(GONE);
            }
            if (array.hasValue(R.styleable.LazyLayoutStyle_loadingText) && array.getString(R.styleable.LazyLayoutStyle_loadingText) != null) {
                setLoadingText(array.getString(R.styleable.LazyLayoutStyle_loadingText));
            }
            if (array.hasValue(R.styleable.LazyLayoutStyle_loadingTextSize)) {
                // The size arrives already converted to pixels from whatever unit the XML used,
                // hence COMPLEX_UNIT_PX.
                int textSize = array.getDimensionPixelSize(R.styleable.LazyLayoutStyle_loadingTextSize, 0);
                tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            // Read after isLoading, so when both flags are true the empty panel wins and loading
            // stays hidden.
            if (array.hasValue(R.styleable.LazyLayoutStyle_isEmpty) && array.getBoolean(R.styleable.LazyLayoutStyle_isEmpty, false)) {
                lazy_empty.setVisibility(VISIBLE);
                lazy_loading.setVisibility(GONE);
            }
            if (array.hasValue(R.styleable.LazyLayoutStyle_emptyText) && array.getString(R.styleable.LazyLayoutStyle_emptyText) != null) {
                setEmptyText(array.getString(R.styleable.LazyLayoutStyle_emptyText));
            }
            array.recycle();
        }
    }

    /**
     * An empty string hides the title view instead of showing blank text.
     */
    private void setLoadingText(String text) {
        if (!text.isEmpty()) {
            tv_title.setVisibility(VISIBLE);
            tv_title.setText(text);
        } else {
            tv_title.setVisibility(GONE);
        }
    }

    private final void setEmptyText(final String text) {
        tv_empty_message.setText(text);
    }

    /**
     * True shows the loading panel and hides the empty one; false hides only the loading panel and
     * leaves the empty panel as it was.
     */
    public final void setAsLoading(Boolean display) {
        if (display) {
            lazy_loading.setVisibility(VISIBLE);
            lazy_empty.setVisibility(GONE);
        } else {
            lazy_loading.setVisibility(GONE);
        }
    }

    /**
     * Mirror of setAsLoading: true shows the empty panel and hides loading, while false hides only
     * the empty panel.
     */
    public final void setAsEmpty(Boolean display) {
        if (display) {
            lazy_empty.setVisibility(VISIBLE);
            lazy_loading.setVisibility(GONE);
        } else {
            lazy_empty.setVisibility(GONE);
        }
    }
}
