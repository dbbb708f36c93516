/*
 * Builds a one-line search box in code: an EditText that takes the free width and a clear icon
 * beside it. The keyboard search key reports the trimmed text through searchAction. Every edit
 * shows or hides the clear icon and reports the raw text. Tapping the clear icon empties the field
 * and then calls cleanAction. The single listener may be set at any time, because each callback
 * checks it for null when it fires.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tj.tjbase.R;

/**
 * 搜索输入框：键盘“搜索”触发 searchAction，有文字时显示清除按钮，清除后触发 cleanAction
 */
public class SearchEditView extends LinearLayout {

    private final EditText editText;
    private final ImageView clearView;
    private CallBackListenter callBackListenter;

    public SearchEditView(Context context) {
        this(context, null);
    }

    public SearchEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setBackground(null);
        // Width 0 with weight 1 lets the text field fill whatever space the clear icon leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        clearView = new ImageView(context);
        clearView.setImageResource(R.mipmap.tjbase_search_clear);
        // Hidden at start because the field starts empty; afterTextChanged keeps the icon in step
        // with the text from then on.
        clearView.setVisibility(GONE);
        addView(clearView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Returns true only when the search key was handled; without a listener, false lets
            // the system apply its default action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && callBackListenter != null) {
                callBackListenter.searchAction(getText());
                return true;
            }
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks raw length, so text made only of spaces still shows the clear icon even
                // though getText would return "".
                clearView.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (callBackListenter != null) {
                    // Receives untrimmed text, unlike searchAction, which receives getText's
                    // trimmed value.
                    callBackListenter.afterHasTextChanged(s.toString());
                }
            }
        });
        clearView.setOnClickListener(v -> {
            // Setting "" fires afterTextChanged first, hiding the icon and reporting "", and only
            // then calls cleanAction.
            editText.setText("");
            if (callBackListenter != null) {
                callBackListenter.cleanAction();
            }
        });
    }

    public String getText() {
        // Trims the text, so " news " is reported as "news", and a blank field returns "".
        return editText.getText().toString().trim();
    }

    public void setText(String text) {
        editText.setText(text);
        // Moves the cursor to the end. The text watcher also fires here, so setting text
        // programmatically reaches afterHasTextChanged too.
        editText.setSelection(editText.getText().length());
    }

    public void setCallBackListenter(CallBackListenter callBackListenter) {
        this.callBackListenter = callBackListenter;
    }

    public interface CallBackListenter {
        void searchAction(String keyWord);

        void cleanAction();

        void afterHasTextChanged(String text);
    }
}
