/*
 * A test screen that loads a layout and shows a WindowHeadToastDownVideo head toast each time
 * translate is called.
 */
package com.selrelor.tv.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.view.headtoast.WindowHeadToastDownVideo;

public class TesHeadToastActivity extends AppCompatActivity {
    private ImageView imageView;
    private AnimationSet set1;
    private AnimationSet set2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_six);
    }

    /**
     * The (View) parameter matches the signature a layout onClick attribute calls. The toast is
     * built with an empty string argument.
     */
    public void translate(View view){
        WindowHeadToastDownVideo windowHeadToastDownVideo = new WindowHeadToastDownVideo(this,"");
        windowHeadToastDownVideo.showCustomToast();
    }
}
