/*
 * Shows the quiz score passed in the "score" extra as text and plays a chime on opening; tapping
 * the score layout closes the screen and plays the chime again.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CompareScoreActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.activity_compare_score);
        playSound(R.raw.chimes);

        LinearLayout scoreLayout = (LinearLayout) findViewById(R.id.score_layout);
        scoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                playSound(R.raw.chimes);
            }
        });
        Intent i = getIntent();
        // A missing extra shows 0.
        int score = i.getIntExtra("score", 0);
        TextView scoreText = (TextView) findViewById(R.id.score);
        scoreText.setText(new StringBuilder().append(score).toString());
    }
}
