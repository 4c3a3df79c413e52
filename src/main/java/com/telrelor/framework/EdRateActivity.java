package com.telrelor.framework;

import com.zalriria.android.fun4kids.abcphonicslite.RateActivity;

/**
 * The rating screen of kids-education apps, which is the app's own rating screen.
 */
public class EdRateActivity extends RateActivity {
}
