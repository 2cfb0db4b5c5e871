package com.megvii.demo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Stand-in for the Megvii ID card detector screen (not served by any registry here). Detection
 * runs only with Megvii's licence, which cannot be had here (the licence server stand-in refuses),
 * so this screen detects nothing and closes. Its hand-back is DataGlobal's images plus a sticky
 * CatcherOcrImageEvent on EventBus.
 */
public class IDCardDetectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "没有身份证检测授权", Toast.LENGTH_SHORT).show();
        finish();
    }
}
