/*
 * Bottom dialog for typing a comment, which hands its text back to a CommentListView when it
 * closes. Callers set content, DfContent and commentListView before showing; onCreateDialog reads
 * them once to fill the hint and text, opens the keyboard and installs listeners. Input is capped
 * at a weight of 500, where characters below 128 count half and all others count one. The send
 * button or Enter sets tag and dismisses; onDismiss hides the keyboard, passes the text, or the
 * default comment string when empty, together with tag, then clears commentListView and tag.
 */
package com.selrelor.tv.view.comment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hudongju.jrtt.R;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.utils.VideoPlayStringUtils;
import com.selrelor.tv.view.ImageTextView;

public class CommentInputFragment extends DialogFragment implements View.OnClickListener {

    private EditText commentEditText;
    ImageTextView imgtvSendmsg;
    public CommentListView commentListView;
    private String content;
    private String DfContent;
    private InputMethodManager inputMethodManager;
    /**
     * True only when closing through send or Enter, letting the receiver tell a send from a plain
     * dismissal.
     */
    private boolean tag = false;

    /**
     * 设置软件盘弹起
     */
    private void setSoftKeyboard() {
        commentEditText.setFocusable(true);
        commentEditText.setFocusableInTouchMode(true);
        commentEditText.requestFocus();
        // showSoftInput can fail before the view is laid out, so it is retried on each layout pass
        // until it returns true, after which the listener removes itself.
        commentEditText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null && inputMethodManager.showSoftInput(commentEditText, 0))
                    commentEditText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Example: "ab中" gives 0.5 + 0.5 + 1 = 2.0.
     */
    private float checkStr(CharSequence noteContentEditable) {
        String str = null;
        str = noteContentEditable.toString();
        float count = 0;
        for (int i = 0; i < noteContentEditable.length(); i++) {
            if (noteContentEditable.charAt(i) < 128) {
                count += 0.5f;
            } else {
                count += 1f;
            }
        }

        return count;
    }

    /**
     * Returns the prefix before the character at which the truncated weight first reaches 500. For
     * 1000 ASCII characters, i = 999 brings the weight to 500, giving 999 characters (weight
     * 499.5). Steps of 0.5 or 1 cannot skip an integer, so any text over the limit reaches 500;
     * shorter text returns "".
     */
    private String getStr(CharSequence noteContentEditable) {
        String str = "";
        float count = 0;
        for (int i = 0; i < noteContentEditable.length(); i++) {
            if (noteContentEditable.charAt(i) < 128) {
                count += 0.5f;
            } else {
                count += 1f;
            }
            if ((int) count == 500) {
                str = noteContentEditable.subSequence(0, i).toString();
                break;
            }
        }

        return str;
    }


    private void setListener() {

        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Truncated weight, so the limit trips only at 501 or more, e.g. 1002 ASCII
                // characters.
                int num = (int) checkStr(s);

                if (num > 500) {
                    // setText re-enters onTextChanged with the shortened text, which then falls
                    // under the limit.
                    commentEditText.setText(getStr(s));
                    commentEditText.setSelection(commentEditText.getText().length());
                    Toast.makeText(getActivity(), "已超出字数最大限制", Toast.LENGTH_SHORT).show();
                }

                // A single ASCII character weighs 0.5, truncates to 0 and leaves the button in the
                // inactive colour.
                if (num > 0) {
                    imgtvSendmsg.setTextColor(Color.parseColor("#0CDBA7"));
                } else {
                    imgtvSendmsg.setTextColor(Color.parseColor("#D6DDE3"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        commentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.e("多行监听", actionId + "\t" + 66);

                // Key code 66 is KeyEvent.KEYCODE_ENTER; a null event, as from an IME action
                // button, is ignored. Empty text shows a prompt and keeps the dialog open.
                if (event != null && event.getKeyCode() == 66) {
                    if (TextUtils.isEmpty(v.getText().toString())) {
                        MToast.makeShortText("还没有输入内容");
                    } else {
                        tag = true;
                        dismiss();
                    }
                }
                // Returning true marks Enter as handled whether or not anything was sent.
                if (event != null && event.getKeyCode() == 66) {
                    return true;
                }
                return false;
            }
        });

        imgtvSendmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the Enter path: empty text is refused, anything else is sent by
                // dismissing with tag set.
                if (TextUtils.isEmpty(commentEditText.getText().toString())) {
                    MToast.makeShortText("还没有输入内容");
                } else {
                    tag = true;
                    dismiss();
                }

            }
        });

    }

    @Override
    public void onClick(View v) {


    }

    /**
     * Heuristic: the keyboard counts as shown when the visible frame ends above two thirds of the
     * decor height, e.g. height 1920, threshold 1280, bottom 1000 gives true.
     */
    private boolean isSoftShowing() {
        //获取当前屏幕的高度
        int screenHeight = getActivity().getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //若满足此等式，则可判断当前软键盘是显示的
        if (screenHeight * 2 / 3 > rect.bottom) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        super.onDismiss(dialog);

        if (!CPLManufacturer.isMeizu()) {
            try {
                // toggleSoftInput would open a hidden keyboard, so it is called only when the
                // heuristic says one is showing; exceptions are only logged so the hand-off below
                // still runs.
                InputMethodManager inputMgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (isSoftShowing()) {
                    inputMgr.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(null!=commentListView){
        /*
         * when fragment is dismiss , get the content of the editText if it is not null
         */
            if (!TextUtils.isEmpty(commentEditText.getText().toString()))
                commentListView.setCommentContent(commentEditText.getText().toString(), tag);
             else
                commentListView.setCommentContent(VideoPlayStringUtils.toGetCommentString(), tag);
        }

        // Dropping the reference means each new showing needs commentListView assigned again, or
        // no content is delivered.
        commentListView =null;

        tag = false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = new Dialog(getActivity(), R.style.CommentInputStyle);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.fragment_comment_input);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();

        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
        // Any failure below is only logged and the dialog is still returned, possibly without
        // listeners.
        try {
            commentEditText = (EditText) mDialog.findViewById(R.id.edit_text);
            setSoftKeyboard();

            if (null != DfContent && !TextUtils.isEmpty(DfContent)) {
                commentEditText.setHint(DfContent);
            } else {
                commentEditText.setHint(VideoPlayStringUtils.toGetCommentString());
            }

            imgtvSendmsg = (ImageTextView) mDialog.findViewById(R.id.imgtv_sendmsg);

            // Content starting with the three-character prefix 回复: becomes the hint instead of
            // text; content of three characters or fewer is always inserted as text.
            if (null != content && !TextUtils.isEmpty(content)) {
                if (content.length() > 3) {
                    if (content.substring(0, 3).equals("回复:")) {
                        commentEditText.setHint(content);
                    } else {
                        commentEditText.setText(content);
                        // Puts the cursor after the inserted text.
                        commentEditText.setSelection(commentEditText.getText().length());
                    }
                } else {
                    commentEditText.setText(content);
                    commentEditText.setSelection(commentEditText.getText().length());
                }

            }

            // Active colour only when content is non-empty and
            // VideoPlayStringUtils.isOrNotComment(content) returns false.
            if (!TextUtils.isEmpty(content) && !VideoPlayStringUtils.isOrNotComment(content)) {
                imgtvSendmsg.setTextColor(Color.parseColor("#0CDBA7"));
            } else {
                imgtvSendmsg.setTextColor(Color.parseColor("#D6DDE3"));
            }

            // Must follow the lookup of imgtvSendmsg, which the listeners use.
            setListener();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return mDialog;
    }

    /**
     * Read only in onCreateDialog, so it must be set before the dialog is created.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setDfContent(String DfContent) {
        this.DfContent = DfContent;

    }

}
