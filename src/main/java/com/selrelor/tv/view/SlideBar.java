/*
 * Draws a vertical strip of letters, one per equal-height slot, and maps touches on it to a
 * letter. dispatchTouchEvent turns the touch y into a slot index and stores it in choose, which
 * onDraw highlights. A newly entered letter is reported to the listener and shown in the optional
 * TextView. Lifting the finger clears the selection and hides that TextView, and reset swaps the
 * list and redraws.
 */
package com.selrelor.tv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class SlideBar extends View {

    /**
     * 字母列表
     */
    public List<String> dataList;
    /**
     * 选中
     */
    private int choose = -1;
    /**
     * 画笔
     */
    private Paint paint = new Paint();


    public SlideBar(Context context) {
        super(context);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * An optional label for the touched letter. Every use checks it for null.
     */
    private TextView mTextDialog;
    /**
     * 为SlideBar设置显示字母的TextView
     *
     * @param mTextDialog
     */
    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList != null && dataList.size() > 0) {
            int height = getHeight();// 获取对应高度
            int width = getWidth(); // 获取对应宽度
            // Example: height 520 px with 26 letters gives 20 px per slot. Letter i's baseline
            // sits at 20 * (i + 1), so the first letter is at y 20 and the last at 520, the bottom
            // edge.
            float singleHeight = (height * 1.0f) / dataList.size();// 获取每一个字母的高度

            for (int i = 0; i < dataList.size(); i++) {
                // The paint is reset after each letter, so every style is set again per pass. Only
                // the index equal to choose turns blue with fake bold.
                paint.setColor(0x73132537);
                paint.setTypeface(Typeface.DEFAULT_BOLD); // 字体
                paint.setAntiAlias(true);// 设置画笔的抗锯齿效果
                paint.setTextSize(30);
                // 选中的状态
                if (i == choose) {
                    paint.setColor(Color.BLUE);
                    paint.setFakeBoldText(true); // 加粗,模拟
                }

                // width / 2 is integer division; subtracting half the measured text width centres
                // each letter.
                float xPos = width / 2 - paint.measureText(dataList.get(i)) / 2; //x轴坐标
                float yPos = singleHeight * i + singleHeight;   //y轴坐标

                canvas.drawText(dataList.get(i), xPos, yPos, paint);
                paint.reset();// 重置画笔
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            if (dataList != null && dataList.size() > 0) {
                final int action = event.getAction();
                final float y = event.getY();// 点击的y坐标
                final int oldChoose = choose;
                final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
                // Example: y 130 on a 520 px strip with 26 letters gives (int)(130 / 520 * 26) =
                // 6, the seventh letter. y 540, past the bottom, gives 26, which is outside 0..25
                // and ignored by the range check below.
                final int c = (int) (y / getHeight() * dataList.size());// 位置数值
                // Every action other than ACTION_UP, including DOWN and MOVE, is treated as a
                // selection.
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        choose = -1;
                        invalidate();
                        if (mTextDialog != null) {
                            mTextDialog.setVisibility(View.INVISIBLE);
                        }
                        break;
                    default:
                        // The listener fires only when the slot changes, so resting on one letter
                        // reports it once.
                        if (oldChoose != c) {
                            if (c >= 0 && c < dataList.size()) {
                                if (listener != null) {
                                    listener.onTouchingLetterChanged(dataList.get(c));
                                }
                                if (mTextDialog != null) {
                                    mTextDialog.setText(dataList.get(c));
                                    mTextDialog.setVisibility(View.VISIBLE);
                                }
                                choose = c;
                                invalidate();
                            }
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns true on every path, even with an empty list or a caught exception, so the parent
        // treats every touch as handled here.
        return true;
    }


    /**
     * 向外公开的方法
     *
     * @param onTouchingLetterChangedListener
     */
    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * 接口
     */
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String s);
    }

    /**
     * 重新摆放
     *
     * @param s
     */
    public void reset(List<String> s) {
        dataList = s;
        invalidate();
    }

}
