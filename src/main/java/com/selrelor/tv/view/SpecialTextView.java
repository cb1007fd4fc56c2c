/*
 * A TextView that loads GermaniaOne-Regular.ttf from the app assets and applies it as its typeface
 * in every constructor. Each instance creates its own Typeface.
 */
package com.selrelor.tv.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class SpecialTextView extends TextView{

	 private Context context;

	    public SpecialTextView(Context context) {
	        super(context);
	        this.context = context;
	        init();
	    }

	    public SpecialTextView(Context context, AttributeSet attrs) {
	        super(context, attrs);
	        this.context = context;
	        init();
	    }

	    public SpecialTextView(Context context, AttributeSet attrs, int defStyleAttr) {
	        super(context, attrs, defStyleAttr);
	        this.context = context;
	        init();
	    }

	    /**
	     * Runs after context is stored. createFromAsset fails if the font file is not in assets.
	     */
	    protected void init() {
	        Typeface iconfont = Typeface.createFromAsset(context.getAssets(), "GermaniaOne-Regular.ttf");//根据路径得到Typeface
	        this.setTypeface(iconfont);//设置字体
	    }

}
