/*
 * Holds the app-wide settings and content tables for a letter and phonics game as static fields,
 * so every screen reads them through the class name without an instance. Build flags, store link
 * prefixes and ids sit at the top. Below them come animation frame lists paired with per-frame
 * durations, a color palette, and card arrays for the letters A to J that tie drawable, string and
 * raw sound resource ids together. Java runs all the initializers once, in textual order, when the
 * class first loads. setAppInfo copies a few of these values into the framework's App class
 * through its static setters.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;

import com.telrelor.tools.MusicEffect;
import com.zalriria.android.fun4kids.abcphonicslite.model.LetterCard;
import com.zalriria.android.fun4kids.abcphonicslite.model.ObjectCard;
import com.zalriria.android.fun4kids.abcphonicslite.model.PenguinCard;
import com.zalriria.android.fun4kids.games.molegame.MoleImage;

/**
 * Declared final and subclassing Application; if the manifest registers it, Android creates one
 * instance per process before any activity, but nothing here relies on that instance since every
 * member is static. The static fields that are not final, such as LETTERS, the animation arrays
 * and dragDropData, can be reassigned by any code in the process. Array contents can be changed
 * even where the reference is final, so readers see whatever was last written.
 */
public final class App extends Application {

    /**
     * Has no initializer, so it is null until some other code assigns it; setAppInfo does not set
     * it and instead configures the framework class directly through its static setters.
     */
    public static com.telrelor.framework.App appInfo;
    // //////////////////////////////////////////////
    //
    // Please set the following values!!!!!!!!
    //
    // //////////////////////////////////////////////
    public static final boolean DEBUG = false; // SET TO FALSE FOR PRODUCTION!!!
    /**
     * Package id of the full edition, which here differs from PACKAGENAME only by the missing lite
     * suffix. Appending it to one of the store prefixes below forms a store link, for example
     * GOOGLE_PLAY_PREFIX followed by this value.
     */
    public static final String FULL_VERSION_PACKAGENAME = "com.zalriria.android.fun4kids.abcphonics"; // SET THIS FOR EACH FULL VERSION
    /**
     * Computed at class load from the Java package of this class, so it follows the package
     * declaration at the top rather than the build's application id; with the package shown, it
     * ends up equal to the PACKAGENAME literal. It is not final, so it can be overwritten at run
     * time, and setAppInfo evaluates the same expression again instead of reading this field.
     */
    public static String PACKAGE_NAME = App.class.getPackage().getName();
    /**
     * Like the other static final primitives and strings here, this is a compile-time constant, so
     * javac copies its value into every class that reads it. After changing it, those classes must
     * be recompiled too, and branches guarded by a false constant can be left out of the compiled
     * code.
     */
    public static final boolean IS_LITE = true; // SET TO FALSE FOR FULL VERSION
    /**
     * Compile-time int constant under the same inlining rule as IS_LITE, so a changed value only
     * shows up in classes rebuilt after the change.
     */
    public static final int NUM_OF_OBJECTS_IN_LITE_VERSION = 52;
    /**
     * Being a constant false, any if (IS_AMAZON_APPSTORE) block in a caller is compiled out
     * entirely rather than skipped at run time.
     */
    public static final boolean IS_AMAZON_APPSTORE = false;

    /**
     * Web-style prefix whose last characters open the p query parameter, so a package name is
     * appended straight after it with no separator.
     */
    public static final String AMAZON_PREFIX = "http://www.amazon.com/gp/mas/dl/android?p=";
    /**
     * Prefix in the market URI scheme that ends at the id parameter; appending a package name, for
     * example PACKAGENAME, yields a details link for that package.
     */
    public static final String GOOGLE_PLAY_PREFIX = "market://details?id=";
    /**
     * Search prefix ending in pub:, so the text appended after it is a publisher name, for example
     * the PUBLISHER constant below, not a package id.
     */
    public static final String GOOGLE_PLAY_PUBLISHER_PREFIX = "market://search?q=pub:";
    /**
     * Hard-coded copy of this class's package; unlike PACKAGE_NAME it is fixed at compile time, so
     * renaming the package leaves this string unchanged.
     */
    public static final String PACKAGENAME = "com.zalriria.android.fun4kids.abcphonicslite";
    /**
     * Numeric id handed to the framework by setAppInfo; as a compile-time constant its value is
     * also inlined wherever other classes read it.
     */
    public static final int APP_ID = 20130316;

    /**
     * Boolean constant with the same compile-time inlining as DEBUG and IS_LITE.
     */
    public static final boolean TRIAL = false; // SET TO FALSE FOR PRODUCTION!!!
    public static final int TRIAL_LEVEL_NUM = 6;
    /**
     * Drawable resource id read from the generated R class at class load; setAppInfo forwards it
     * to the framework as the splash image.
     */
    public static final int APP_SPLASH_IMAGE = R.drawable.splash_image;
    /**
     * Publisher name; GOOGLE_PLAY_PUBLISHER_PREFIX expects text of this kind after its pub:
     * suffix.
     */
    public static final String PUBLISHER = "Fun4Kids";
    public static final int APP_RATER_FIRST_SHOW_COUNT = 2;

    /**
     * Ten single-letter labels, A to J, in the same order as lettersList, shapes, frogs,
     * moleImageList and mImageList, which hold ten entries each, so one index picks the same
     * letter in all of them. The array is neither final nor copied on read, so any code that
     * changes an element changes it for every reader.
     */
    public static String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", };

    /**
     * Twenty labels from 1 to 20 held as strings rather than ints, so a caller that needs a number
     * must parse them; index i holds the text of i + 1, for example index 9 holds 10.
     */
    public static String[] NUMBERS = { "1", "2", "3", "4", "5", "6", "7", "8", "9",
            "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20" };
    /**
     * One MediaPlayer built when the class loads and shared by every reader of App.mp; final fixes
     * the reference, not the player's state. A new MediaPlayer starts in the Idle state, so a data
     * source must be set and the player prepared before start is called, and once released this
     * same object cannot be played again.
     */
    public final static MediaPlayer mp = new MediaPlayer();

    /**
     * Raw sound id for the splash, set to 0, which is never a valid Android resource id. The field
     * is not final, so setAppInfo forwards whatever value it holds at the moment of the call.
     */
    public static int APP_SPLASH_INTRO_SOUND = 0;
    /**
     * Holds a Class object rather than an instance, so the framework receives the type of screen
     * to launch; reassigning this field later has no effect on the framework until setAppInfo runs
     * again.
     */
    public static Class<?> START_ACTIVTY = MenuActivity.class;

    //
    // This symbolizes what's available in the Lite Version.  Set to false to disable.
    //
    public static boolean[] LITE_INFO = {true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
    };

    /**
     * Name of the SharedPreferences file; changing it makes the app read and write a different
     * file, so values saved under the old name are no longer found.
     */
    public final static String PREFS_NAME = "PRE_SCH_MEMORY_GAME"; // SHARED PREFERENCES
    /**
     * Path relative to the assets folder, including the space in the file name; it must match the
     * asset exactly, because if it is loaded with Typeface.createFromAsset a mismatch throws at
     * run time.
     */
    public final static String FONT = "font/Public Gothic Vintage.ttf"; // THIS IS THE ASSETS LOCATION

    //BIRD
    public static int[] menuAnimation = {R.drawable.anim_bird_1,
            R.drawable.anim_bird_2, R.drawable.anim_bird_3,
            R.drawable.anim_bird_4, R.drawable.anim_bird_5,
            R.drawable.anim_bird_6, R.drawable.anim_bird_7,
            R.drawable.anim_bird_8, R.drawable.anim_bird_9, R.drawable.anim_bird_10,
            R.drawable.anim_bird_11, R.drawable.anim_bird_1};

    /**
     * Per-frame delay in milliseconds for the bird frames. It must stay above
     * menuAnimationDurations, because static initializers run in textual order and Java rejects a
     * simple-name reference to a static field declared further down; the array copies the value
     * once, so changing duration later does not alter it.
     */
    static int duration = 100;
    /**
     * Matched by index with menuAnimation, and both hold twelve entries, so a frame added to one
     * needs a duration added to the other. Eleven frames at 100 ms are followed by the closing
     * bird_1 frame held for 3000 ms, giving one pass of 11 × 100 + 3000 = 4100 ms.
     */
    public static int[] menuAnimationDurations = {duration, duration, duration,
            duration, duration, duration, duration,
            duration, duration, duration, duration, 3000};

    /****************************************************
     *
     *
     * APPLICATION INFO
     *
     *
     ****************************************************/

    public static void setAppInfo(final Context context) {
        // Copies five values into the framework's static setters; each call passes the value held
        // right now, so later changes to the non-final fields here, such as APP_SPLASH_INTRO_SOUND
        // or START_ACTIVTY, reach the framework only if this method is called again.
        com.telrelor.framework.App.setAppInfo(APP_ID);
        com.telrelor.framework.App.setAppSplashImage(APP_SPLASH_IMAGE);
        // Passes 0 unless APP_SPLASH_INTRO_SOUND was reassigned before this call.
        com.telrelor.framework.App.setAppIntroSound(APP_SPLASH_INTRO_SOUND);
        com.telrelor.framework.App.setAppStartActivity(START_ACTIVTY);
        // Recomputes this class's package instead of reading PACKAGE_NAME, so a value written into
        // PACKAGE_NAME at run time is not what the framework receives.
        com.telrelor.framework.App.setPACKAGE_NAME(App.class.getPackage().getName());
    }

    /****************************************************
     *
     *
     * FONT FOR THAT MATTER
     *
     *
     ****************************************************/
    public static String letterFont = "fonts/comicbd.ttf";

    /**
     * Declared without a value, so it is null until other code assigns a MusicEffect; readers need
     * to handle that case or make sure the assignment happens first.
     */
    public static MusicEffect music;

    /****************************************************
     *
     *
     * COLOR CONCEPT FILES
     *
     *
     ****************************************************/
    public static int[] colors = {
            Color.rgb(255, 119, 255), Color.BLUE, Color.CYAN,
            Color.rgb(179, 90, 3), Color.rgb(255, 127, 80),
            Color.GREEN, Color.LTGRAY, Color.MAGENTA, Color.RED,
            Color.rgb(2, 166, 121), Color.rgb(188, 38, 38),
            Color.rgb(195, 143, 2), Color.rgb(94, 249, 108),
            Color.rgb(205, 127, 50), Color.rgb(146, 3, 247),
            Color.rgb(160, 36, 250), Color.rgb(61, 116, 255),
            Color.rgb(255, 61, 120), Color.rgb(72, 188, 1),
            Color.rgb(209, 82, 0), Color.rgb(84, 209, 0),
            Color.rgb(209, 69, 0), Color.rgb(225, 239, 1),
            Color.rgb(239, 163, 1), Color.rgb(179, 2, 2),
            Color.rgb(238, 143, 7),};

    /****************************************************
     *
     *
     * A
     *
     *
     ****************************************************/
    public static int[][] A_SOURCES = {
            {R.drawable.apple, R.string.apple, R.raw.apple},
            {R.drawable.s_a_apple, R.string.jar, R.raw.apple}};


    /****************************************************
     *
     *
     * B
     *
     *
     ****************************************************/
    public static int[][] B_SOURCES = {{R.drawable.s_b_bird, R.string.bird,
            R.raw.bird}, {R.drawable.bird, R.string.jar, R.raw.apple}};


    /****************************************************
     *
     *
     * CONSTANTS
     *
     *
     ****************************************************/

    public static final LetterCard[] lettersList = {
            new LetterCard(R.drawable.big_a, R.drawable.little_a,
                    R.drawable.s_a_apple, R.string.apple, R.raw.phonics_a,
                    R.raw.big_a, R.raw.little_a, R.raw.apple, R.string.a),
            new LetterCard(R.drawable.big_b, R.drawable.little_b,
                    R.drawable.s_b_bird, R.string.bird, R.raw.phonics_b,
                    R.raw.big_b, R.raw.little_b, R.raw.bird, R.string.b),
            new LetterCard(R.drawable.big_c, R.drawable.little_c,
                    R.drawable.s_c_car, R.string.car, R.raw.phonics_c,
                    R.raw.big_c, R.raw.little_c, R.raw.car, R.string.c),
            new LetterCard(R.drawable.big_d, R.drawable.little_d,
                    R.drawable.s_d_dog, R.string.dog, R.raw.phonics_d,
                    R.raw.big_d, R.raw.little_d, R.raw.dog, R.string.d),
            new LetterCard(R.drawable.big_e, R.drawable.little_e,
                    R.drawable.s_e_elephant, R.string.elephant,
                    R.raw.phonics_e, R.raw.big_e, R.raw.little_e,
                    R.raw.elephant, R.string.e),
            new LetterCard(R.drawable.big_f, R.drawable.little_f,
                    R.drawable.s_f_fish, R.string.fish, R.raw.phonics_f,
                    R.raw.big_f, R.raw.little_f, R.raw.fish, R.string.f),
            new LetterCard(R.drawable.big_g, R.drawable.little_g,
                    R.drawable.s_g_grapes, R.string.grapes, R.raw.phonics_g,
                    R.raw.big_g, R.raw.little_g, R.raw.grapes, R.string.g),
            new LetterCard(R.drawable.big_h, R.drawable.little_h,
                    R.drawable.s_h_heart, R.string.heart, R.raw.phonics_h,
                    R.raw.big_h, R.raw.little_h, R.raw.heart, R.string.h),
            new LetterCard(R.drawable.big_i, R.drawable.little_i,
                    R.drawable.s_i_icecream, R.string.icecream,
                    R.raw.phonics_i, R.raw.big_i, R.raw.little_i,
                    R.raw.ice_cream, R.string.i),

            new LetterCard(R.drawable.big_j, R.drawable.little_j,
                    R.drawable.s_j_jar, R.string.jar, R.raw.phonics_j,
                    R.raw.big_j, R.raw.little_j, R.raw.jar, R.string.j),

    };

    /****************************************************
     *
     *
     * MOLE
     *
     *
     ****************************************************/
    public static String MOLE_FONT = "fonts/comicbd.ttf";
    /**
     * Ten mole entries in LETTERS order; all share the same normal and hit drawables and differ
     * only in the letter text, so giving one letter its own art means changing that entry's
     * drawable ids. The final modifier fixes the array reference only, and its elements can still
     * be replaced.
     */
    public static final MoleImage[] moleImageList = {
            new MoleImage("A", R.drawable.penguin_layout,
                    R.drawable.penguin_hit_layout),

            new MoleImage("B", R.drawable.penguin_layout,
                    R.drawable.penguin_hit_layout),

            new MoleImage("C", R.drawable.penguin_layout,
                    R.drawable.penguin_hit_layout),

            new MoleImage("D", R.drawable.penguin_layout,
                    R.drawable.penguin_hit_layout),

            new MoleImage("E", R.drawable.penguin_layout,
                    R.drawable.penguin_hit_layout),

            new MoleImage("F", R.drawable.penguin_layout,
                    R.drawable.penguin_hit_layout),

            new MoleImage("G", R.drawable.penguin_layout,
                    R.drawable.penguin_hit_layout),

            new MoleImage("H", R.drawable.penguin_layout,
                    R.drawable.penguin_hit_layout),

            new MoleImage("I", R.drawable.penguin_layout,
                    R.drawable.penguin_hit_layout),

            new MoleImage("J", R.drawable.penguin_layout,
                    R.drawable.penguin_hit_layout), };


    /****************************************************
     *
     *
     * PENGUIN REPLACEMENT MOLES
     *
     *
     ****************************************************/
    public static final PenguinCard[] mImageList = {

            new PenguinCard("A", R.drawable.mole_letters_bg),

            new PenguinCard("B", R.drawable.mole_letters_bg),

            new PenguinCard("C", R.drawable.mole_letters_bg),

            new PenguinCard("D", R.drawable.mole_letters_bg),

            new PenguinCard("E", R.drawable.mole_letters_bg),

            new PenguinCard("F", R.drawable.mole_letters_bg),

            new PenguinCard("G", R.drawable.mole_letters_bg),

            new PenguinCard("H", R.drawable.mole_letters_bg),

            new PenguinCard("I", R.drawable.mole_letters_bg),

            new PenguinCard("J", R.drawable.mole_letters_bg), };

    /****************************************************
     *
     *
     * OBJECT CONCEPT
     *
     *
     ****************************************************/
    public static final ConceptObject[] shapes = {
            new ConceptObject(R.string.a, R.drawable.big_a, R.raw.a,
                    new ConceptObject[]{
                            new ConceptObject(R.drawable.s_a_alligator,
                                    R.raw.alligator),
                            new ConceptObject(R.drawable.s_a_ant, R.raw.ant),
                            new ConceptObject(R.drawable.s_a_apple,
                                    R.raw.apple),
                            new ConceptObject(R.drawable.s_a_astranout,
                                    R.raw.astranout),}),

            new ConceptObject(R.string.b, R.drawable.big_b, R.raw.b,
                    new ConceptObject[]{
                            new ConceptObject(R.drawable.s_b_bee, R.raw.bee),
                            new ConceptObject(R.drawable.s_b_bike, R.raw.bike),
                            new ConceptObject(R.drawable.s_b_bird, R.raw.bird),
                            new ConceptObject(R.drawable.s_b_book, R.raw.book),
                            new ConceptObject(R.drawable.s_b_bus, R.raw.bus),
                            new ConceptObject(R.drawable.s_b_bucket,
                                    R.raw.bucket),}),

            new ConceptObject(R.string.c, R.drawable.big_c, R.raw.c,
                    new ConceptObject[]{
                            new ConceptObject(R.drawable.s_c_car, R.raw.car),
                            new ConceptObject(R.drawable.s_c_carrot,
                                    R.raw.carrot),
                            new ConceptObject(R.drawable.s_c_cat, R.raw.cat),
                            new ConceptObject(R.drawable.s_c_clock,
                                    R.raw.clock),
                            new ConceptObject(R.drawable.s_c_comb, R.raw.comb),
                            new ConceptObject(R.drawable.s_c_cow, R.raw.cow),
                            new ConceptObject(R.drawable.s_c_cup, R.raw.cup),}),

            new ConceptObject(R.string.d, R.drawable.big_d, R.raw.d,
                    new ConceptObject[]{
                            new ConceptObject(R.drawable.s_d_dog, R.raw.dog),
                            new ConceptObject(R.drawable.s_d_dolphin,
                                    R.raw.dolphin),
                            new ConceptObject(R.drawable.s_d_donkey,
                                    R.raw.donkey),
                            new ConceptObject(R.drawable.s_d_donut,
                                    R.raw.donut),
                            new ConceptObject(R.drawable.s_d_door, R.raw.door),
                            new ConceptObject(R.drawable.s_d_drum, R.raw.drum),
                            new ConceptObject(R.drawable.s_d_duck, R.raw.duck),}),

            new ConceptObject(R.string.e, R.drawable.big_e, R.raw.e,
                    new ConceptObject[]{
                            new ConceptObject(R.drawable.s_e_eagle, R.raw.eagle),
                            new ConceptObject(R.drawable.s_e_egg, R.raw.egg),
                            new ConceptObject(R.drawable.s_e_eight,
                                    R.raw.eight),
                            new ConceptObject(R.drawable.s_e_elephant,
                                    R.raw.elephant),
                            new ConceptObject(R.drawable.s_e_eleven,
                                    R.raw.eleven),}),

            new ConceptObject(R.string.f, R.drawable.big_f, R.raw.f,
                    new ConceptObject[]{
                            new ConceptObject(R.drawable.s_f_fish, R.raw.fish),
                            new ConceptObject(R.drawable.s_f_flag, R.raw.flag),
                            new ConceptObject(R.drawable.s_f_flower,
                                    R.raw.flower),
                            new ConceptObject(R.drawable.s_f_flute,
                                    R.raw.flute),
                            new ConceptObject(R.drawable.s_f_frog, R.raw.frog),}),

            new ConceptObject(R.string.g, R.drawable.big_g, R.raw.g,
                    new ConceptObject[]{
                            new ConceptObject(R.drawable.s_g_gloves,
                                    R.raw.gloves),
                            new ConceptObject(R.drawable.s_g_glue, R.raw.glue),
                            new ConceptObject(R.drawable.s_g_grapes,
                                    R.raw.grapes),
                            new ConceptObject(R.drawable.s_g_green,
                                    R.raw.green),
                            new ConceptObject(R.drawable.s_g_guitar,
                                    R.raw.guitar),}),

            new ConceptObject(R.string.h, R.drawable.big_h, R.raw.h,
                    new ConceptObject[]{
                            new ConceptObject(R.drawable.s_h_hamburger,
                                    R.raw.hamburger),
                            new ConceptObject(R.drawable.s_h_hammer,
                                    R.raw.hammer),
                            new ConceptObject(R.drawable.s_h_heart,
                                    R.raw.heart),
                            new ConceptObject(R.drawable.s_h_hat, R.raw.hat),
                            new ConceptObject(R.drawable.s_h_hen, R.raw.hen),}),

            new ConceptObject(R.string.i, R.drawable.big_i, R.raw.i,
                    new ConceptObject[]{
                            new ConceptObject(R.drawable.s_i_ice, R.raw.ice),
                            new ConceptObject(R.drawable.s_i_icecream,
                                    R.raw.ice_cream),
                            new ConceptObject(R.drawable.s_i_igloo, R.raw.igloo),
                            new ConceptObject(R.drawable.s_i_iguana,
                                    R.raw.iguana),
                            new ConceptObject(R.drawable.s_i_ink, R.raw.ink),
                            new ConceptObject(R.drawable.s_i_insect,
                                    R.raw.insect),}),



            new ConceptObject(R.string.j, R.drawable.big_j, R.raw.j,
                    new ConceptObject[]{
                            new ConceptObject(R.drawable.s_j_jacket,
                                    R.raw.jacket),
                            new ConceptObject(R.drawable.s_j_jam, R.raw.jam),
                            new ConceptObject(R.drawable.s_j_jar, R.raw.jar),
                            new ConceptObject(R.drawable.s_j_jelly,
                                    R.raw.jelly),
                            new ConceptObject(R.drawable.s_j_jellyfish,
                                    R.raw.jellyfish),}),

    };



    /****************************************************
     *
     *
     * FROG
     *
     *
     ****************************************************/

    public static final ObjectCard[] matchImages = {
            new ObjectCard(R.drawable.s_a_ant, 0, R.string.ant, R.raw.ant,
                    R.raw.ant),
            new ObjectCard(R.drawable.s_a_apple, 0, R.string.apple,
                    R.raw.apple, R.raw.apple),

            new ObjectCard(R.drawable.s_b_bee, 0, R.string.bee, R.raw.bee,
                    R.raw.bee),
            new ObjectCard(R.drawable.s_b_bike, 0, R.string.bike, R.raw.bike,
                    R.raw.bike),
            new ObjectCard(R.drawable.s_b_bird, 0, R.string.bird, R.raw.bird,
                    R.raw.bird),
            new ObjectCard(R.drawable.s_b_book, 0, R.string.book, R.raw.book,
                    R.raw.book),
            new ObjectCard(R.drawable.s_b_bucket, 0, R.string.bucket,
                    R.raw.bucket, R.raw.bucket),
            new ObjectCard(R.drawable.s_b_bus, 0, R.string.bus, R.raw.bus,
                    R.raw.bus),

            new ObjectCard(R.drawable.s_c_car, 0, R.string.car, R.raw.car,
                    R.raw.car),
            new ObjectCard(R.drawable.s_c_carrot, 0, R.string.carrot,
                    R.raw.carrot, R.raw.carrot),
            new ObjectCard(R.drawable.s_c_cat, 0, R.string.cat, R.raw.cat,
                    R.raw.cat),
            new ObjectCard(R.drawable.s_c_clock, 0, R.string.clock,
                    R.raw.clock, R.raw.clock),
            new ObjectCard(R.drawable.s_c_comb, 0, R.string.comb, R.raw.comb,
                    R.raw.comb),
            new ObjectCard(R.drawable.s_c_cow, 0, R.string.cow, R.raw.cow,
                    R.raw.cow),
            new ObjectCard(R.drawable.s_c_cup, 0, R.string.cup, R.raw.cup,
                    R.raw.cup),

            new ObjectCard(R.drawable.s_d_dog, 0, R.string.dog, R.raw.dog,
                    R.raw.dog),
            new ObjectCard(R.drawable.s_d_dolphin, 0, R.string.dolphin,
                    R.raw.dolphin, R.raw.dolphin),
            new ObjectCard(R.drawable.s_d_donkey, 0, R.string.donkey,
                    R.raw.donkey, R.raw.donkey),
            new ObjectCard(R.drawable.s_d_donut, 0, R.string.donut,
                    R.raw.donut, R.raw.donut),
            new ObjectCard(R.drawable.s_d_door, 0, R.string.door, R.raw.door,
                    R.raw.door),
            new ObjectCard(R.drawable.s_d_drum, 0, R.string.drum, R.raw.drum,
                    R.raw.drum),
            new ObjectCard(R.drawable.s_d_duck, 0, R.string.duck, R.raw.duck,
                    R.raw.duck),

            new ObjectCard(R.drawable.s_e_eagle, 0, R.string.eagle,
                    R.raw.eagle, R.raw.eagle),
            new ObjectCard(R.drawable.s_e_egg, 0, R.string.egg, R.raw.egg,
                    R.raw.egg),
            new ObjectCard(R.drawable.s_e_eight, 0, R.string.eight,
                    R.raw.eight, R.raw.eight),

            new ObjectCard(R.drawable.s_f_fish, 0, R.string.fish, R.raw.fish,
                    R.raw.fish),
            new ObjectCard(R.drawable.s_f_flag, 0, R.string.flag, R.raw.flag,
                    R.raw.flag),
            new ObjectCard(R.drawable.s_f_flower, 0, R.string.flower,
                    R.raw.flower, R.raw.flower),
            new ObjectCard(R.drawable.s_f_flute, 0, R.string.flute,
                    R.raw.flute, R.raw.flute),
            new ObjectCard(R.drawable.s_f_frog, 0, R.string.frog, R.raw.frog,
                    R.raw.frog),

            new ObjectCard(R.drawable.s_g_gloves, 0, R.string.gloves,
                    R.raw.gloves, R.raw.gloves),
            new ObjectCard(R.drawable.s_g_glue, 0, R.string.glue, R.raw.glue,
                    R.raw.glue),
            new ObjectCard(R.drawable.s_g_grapes, 0, R.string.grapes,
                    R.raw.grapes, R.raw.grapes),
            new ObjectCard(R.drawable.s_g_green, 0, R.string.green,
                    R.raw.green, R.raw.green),
            new ObjectCard(R.drawable.s_g_guitar, 0, R.string.guitar,
                    R.raw.guitar, R.raw.guitar),

            new ObjectCard(R.drawable.s_h_hamburger, 0, R.string.hamburger,
                    R.raw.hamburger, R.raw.hamburger),
            new ObjectCard(R.drawable.s_h_hammer, 0, R.string.hammer,
                    R.raw.hammer, R.raw.hammer),
            new ObjectCard(R.drawable.s_h_hat, 0, R.string.hat, R.raw.hat,
                    R.raw.hat),
            new ObjectCard(R.drawable.s_h_hen, 0, R.string.hen, R.raw.hen,
                    R.raw.hen),
            new ObjectCard(R.drawable.s_h_heart, 0, R.string.heart,
                    R.raw.heart, R.raw.heart),

            new ObjectCard(R.drawable.s_i_ice, 0, R.string.ice, R.raw.ice,
                    R.raw.ice),
            new ObjectCard(R.drawable.s_i_igloo, 0, R.string.igloo,
                    R.raw.igloo, R.raw.igloo),
            new ObjectCard(R.drawable.s_i_iguana, 0, R.string.iguana,
                    R.raw.iguana, R.raw.iguana),
            new ObjectCard(R.drawable.s_i_ink, 0, R.string.ink, R.raw.ink,
                    R.raw.ink),
            new ObjectCard(R.drawable.s_i_insect, 0, R.string.insect,
                    R.raw.insect, R.raw.insect),

            new ObjectCard(R.drawable.s_j_jacket, 0, R.string.jacket,
                    R.raw.jacket, R.raw.jacket),
            new ObjectCard(R.drawable.s_j_jar, 0, R.string.jar, R.raw.jar,
                    R.raw.jar),
            new ObjectCard(R.drawable.s_j_jam, 0, R.string.jam, R.raw.jam,
                    R.raw.jam),
            new ObjectCard(R.drawable.s_j_jelly, 0, R.string.jelly,
                    R.raw.jelly, R.raw.jelly),
    };

    /**
     * One frog per letter A to J in LETTERS order, each pairing the letter's raw sound with its
     * text label; the first two arguments are 0 for every entry. The array is final but its
     * elements are not, so code can swap an entry in place.
     */
    public static final Frog[] frogs = {new Frog(0, 0, R.raw.a, "A"),
            new Frog(0, 0, R.raw.b, "B"), new Frog(0, 0, R.raw.c, "C"),
            new Frog(0, 0, R.raw.d, "D"), new Frog(0, 0, R.raw.e, "E"),
            new Frog(0, 0, R.raw.f, "F"), new Frog(0, 0, R.raw.g, "G"),
            new Frog(0, 0, R.raw.h, "H"), new Frog(0, 0, R.raw.i, "I"),
            new Frog(0, 0, R.raw.j, "J"),};



    /****************************************************
     *
     *
     * FISH animations and durations
     *
     *
     ****************************************************/
    public static int[] fishAnimation = {R.drawable.fish_anim_1,
            R.drawable.fish_anim_2, R.drawable.fish_anim_3,
            R.drawable.fish_anim_4, R.drawable.fish_anim_5,
            R.drawable.fish_anim_6, R.drawable.fish_anim_6,
            R.drawable.fish_anim_5, R.drawable.fish_anim_4,
            R.drawable.fish_anim_3, R.drawable.fish_anim_2, R.drawable.fish_anim_1, R.drawable.fish_anim_1};
    /**
     * Per-frame delay in milliseconds for the fish frames; it precedes fishAnimationDurations for
     * the same initializer-order reason as duration above.
     */
    static int wink = 30;
    /**
     * Thirteen durations for the thirteen fish frames, which play 1 up to 6 and back down to 1,
     * then repeat frame 1 as a still. Twelve frames at 30 ms plus a 2000 ms hold on the last give
     * one pass of 12 × 30 + 2000 = 2360 ms.
     */
    public static int[] fishAnimationDurations = {wink, wink, wink,
            wink, wink, wink, wink,
            wink, wink, wink, wink, wink, 2000};

    /**
     * A single speed for all bubble frames instead of a parallel durations array; at 30 ms a
     * frame, the eight frames below would take 8 × 30 = 240 ms per pass.
     */
    public static int bubbleAnimationSpeed = 30;
    /**
     * Frames are listed from bubble_8 down to bubble_1, so playing the array from index 0 shows
     * them in descending order; reversing the list reverses the animation.
     */
    public static int[] bubbleAnimation = {R.drawable.bubble_8,
            R.drawable.bubble_7, R.drawable.bubble_6, R.drawable.bubble_5,
            R.drawable.bubble_4, R.drawable.bubble_3, R.drawable.bubble_2,
            R.drawable.bubble_1,};


    /****************************************************
     *
     *
     * DRAG AND DROP
     *
     *
     ****************************************************/
    public static DragDropGameData[] dragDropData = {
            new DragDropGameData("apple", R.drawable.s_a_apple, R.raw.apple),
            new DragDropGameData("ant", R.drawable.s_a_ant, R.raw.ant),
            new DragDropGameData("astronaut", R.drawable.s_a_astranout,
                    R.raw.astranout),
            new DragDropGameData("alligator", R.drawable.s_a_alligator,
                    R.raw.alligator),

            new DragDropGameData("bike", R.drawable.s_b_bike, R.raw.bike),
            new DragDropGameData("bee", R.drawable.s_b_bee, R.raw.bee),
            new DragDropGameData("bird", R.drawable.s_b_bird, R.raw.bird),
            new DragDropGameData("book", R.drawable.s_b_book, R.raw.book),
            new DragDropGameData("bucket", R.drawable.s_b_bucket, R.raw.bucket),
            new DragDropGameData("bus", R.drawable.s_b_bus, R.raw.bus),

            new DragDropGameData("car", R.drawable.s_c_car, R.raw.car),
            new DragDropGameData("carrot", R.drawable.s_c_carrot, R.raw.carrot),
            new DragDropGameData("clock", R.drawable.s_c_clock, R.raw.clock),
            new DragDropGameData("cow", R.drawable.s_c_cow, R.raw.cow),
            new DragDropGameData("comb", R.drawable.s_c_comb, R.raw.comb),
            new DragDropGameData("cup", R.drawable.s_c_cup, R.raw.cup),
            new DragDropGameData("cat", R.drawable.s_c_cat, R.raw.cat),

            new DragDropGameData("dog", R.drawable.s_d_dog, R.raw.dog),
            new DragDropGameData("dolphin", R.drawable.s_d_dolphin, R.raw.dolphin),
            new DragDropGameData("donkey", R.drawable.s_d_donkey, R.raw.donkey),
            new DragDropGameData("donut", R.drawable.s_d_donut, R.raw.donut),
            new DragDropGameData("door", R.drawable.s_d_door, R.raw.door),
            new DragDropGameData("drum", R.drawable.s_d_drum, R.raw.drum),
            new DragDropGameData("duck", R.drawable.s_d_duck, R.raw.duck),

            new DragDropGameData("eagle", R.drawable.s_e_eagle, R.raw.eagle),
            new DragDropGameData("egg", R.drawable.s_e_egg, R.raw.egg),
            new DragDropGameData("eight", R.drawable.s_e_eight, R.raw.eight),
            new DragDropGameData("elephant", R.drawable.s_e_elephant, R.raw.elephant),
            new DragDropGameData("eleven", R.drawable.s_e_eleven, R.raw.eleven),

            new DragDropGameData("fish", R.drawable.s_f_fish, R.raw.fish),
            new DragDropGameData("flag", R.drawable.s_f_flag, R.raw.flag),
            new DragDropGameData("flower", R.drawable.s_f_flower, R.raw.flower),
            new DragDropGameData("flute", R.drawable.s_f_flute, R.raw.flute),
            new DragDropGameData("frog", R.drawable.s_f_frog, R.raw.frog),

            new DragDropGameData("gloves", R.drawable.s_g_gloves, R.raw.gloves),
            new DragDropGameData("glue", R.drawable.s_g_glue, R.raw.glue),
            new DragDropGameData("grapes", R.drawable.s_g_grapes, R.raw.grapes),
            new DragDropGameData("green", R.drawable.s_g_green, R.raw.green),
            new DragDropGameData("guitar", R.drawable.s_g_guitar, R.raw.guitar),

            new DragDropGameData("hamburger", R.drawable.s_h_hamburger, R.raw.hamburger),
            new DragDropGameData("hammer", R.drawable.s_h_hammer, R.raw.hammer),
            new DragDropGameData("hat", R.drawable.s_h_hat, R.raw.hat),
            new DragDropGameData("heart", R.drawable.s_h_heart, R.raw.heart),
            new DragDropGameData("hen", R.drawable.s_h_hen, R.raw.hen),

            new DragDropGameData("ice", R.drawable.s_i_ice, R.raw.ice),
            new DragDropGameData("igloo", R.drawable.s_i_igloo, R.raw.igloo),
            new DragDropGameData("iguana", R.drawable.s_i_iguana, R.raw.iguana),
            new DragDropGameData("ink", R.drawable.s_i_ink, R.raw.ink),
            new DragDropGameData("insect", R.drawable.s_i_insect, R.raw.insect),

            new DragDropGameData("jam", R.drawable.s_j_jam, R.raw.jam),
            new DragDropGameData("jar", R.drawable.s_j_jar, R.raw.jar),
            new DragDropGameData("jelly", R.drawable.s_j_jelly, R.raw.jelly),
            new DragDropGameData("jellyfish", R.drawable.s_j_jellyfish, R.raw.jellyfish),
    };

    /****************************************************
     *
     *
     * BUTTON SOUND
     *
     *
     ****************************************************/
    public static int BUTTON_EFFECT = R.raw.coin;



    /****************************************************
     *
     *
     * SUCCCESS SOUNDS
     *
     *
     ****************************************************/
    public final static int[] mSuccessWords = {R.raw.excellent, R.raw.fantastic,
            R.raw.good_job2, R.raw.good_job, R.raw.good_work, R.raw.great,
            R.raw.great2, R.raw.outstanding, R.raw.thats_correct,
            R.raw.thats_right2, R.raw.great_job, R.raw.perfect, R.raw.superr,
            R.raw.way_to_go, R.raw.you_are_good, R.raw.you_did_it,
            R.raw.thats_right3};

    /****************************************************
     *
     *
     * FAILURE SOUNDS
     *
     *
     ****************************************************/
    public final static int[] mFailureWords = {R.raw.you_will_get_it, R.raw.not_quite,
            R.raw.not_quite2, R.raw.thats_better_than_ever, R.raw.this_is_better_than_ever,
            R.raw.try_again, R.raw.try_again2, R.raw.you_are_really_learning_alot,
            R.raw.you_are_really_learning_alot2, R.raw.you_will_get_it,
            R.raw.you_are_just_about_got_it};
}
