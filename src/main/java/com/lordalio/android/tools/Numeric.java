/*
 * Returns a pseudo-random int from 0 to range - 1. A zero result is drawn again once, except on
 * every seventh call, which makes zero rarer.
 */
package com.lordalio.android.tools;

import java.util.Random;

public class Numeric {

    static int zeroCounter = 0;

    public static int getRandomNumber(int range) {

        zeroCounter += 1;

        Random generator = new Random();

        int output = Math.abs(generator.nextInt()) % (range);
        if (zeroCounter % 7 != 0 && output == 0)
            output = Math.abs(generator.nextInt()) % (range);

        return output;
    }
}
