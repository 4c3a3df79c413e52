/*
 * Score screen opened by FrogActivity.showScore. It shows the int passed as the "score" extra, or
 * 0 if the extra is absent, plays the correct sound once when created, and closes on any tap on
 * the score layout.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FrogScoreActivity
    extends BaseActivity
{
    //--------------------------------------------------------------------------
    // Overrides/Implementations
    //--------------------------------------------------------------------------
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature( Window.FEATURE_INDETERMINATE_PROGRESS );
        setContentView( R.layout.frog_score );

        FrameLayout frameLayout
            = (FrameLayout) this.findViewById( R.id.score_layout );
        frameLayout.setOnClickListener( new View.OnClickListener() {
            public void onClick( View arg0 )
            {
                FrogScoreActivity.this.finish();
            }
        } );

        Intent i = getIntent();
        int score = i.getIntExtra("score", 0);
        TextView scoreTextView = (TextView) this.findViewById(R.id.score);
        scoreTextView.setText(score+"");

        this.playSound( R.raw.correct );
    }

}
