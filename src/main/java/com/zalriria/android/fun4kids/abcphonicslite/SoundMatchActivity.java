/*
 * Supplies the sound-match game's content to the library base activity: a 1600 by 900 base size, a
 * picture inset, and a map from each letter a through j to pairs of picture and sound. onCreate
 * only defers to the base class, and initGameData fills the fields inherited from it.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import android.os.Bundle;

import com.telrelor.games.soundmatch.SoundMatchGameData;

import java.util.HashMap;

public class SoundMatchActivity extends com.telrelor.games.soundmatch.SoundMatchActivity {

	int questionBg = R.drawable.asked_bg;
	public boolean isRateActive = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initGameData() {
		// Cleared each time the game data is rebuilt.
		isRateActive = false;
		// Base width and height of 1600 by 900, a 16:9 pair.
		baseWidth = 1600f;
		baseHeight = 900f;
		questionPictureInset = 25;
		// A fresh map replaces any earlier one, so repeated calls do not pile up entries.
		data = new HashMap<String, SoundMatchGameData[]>();
		// Each entry pairs a picture with its spoken word; the arrays differ in size, from 4
		// entries for a up to 7 for c and d.
		SoundMatchGameData[] a = {
				new SoundMatchGameData(R.drawable.s_a_ant, R.raw.ant), new SoundMatchGameData(R.drawable.s_a_alligator, R.raw.alligator),
				new SoundMatchGameData(R.drawable.s_a_apple, R.raw.apple), new SoundMatchGameData(R.drawable.s_a_astranout, R.raw.astranout) };
		// Keys are single lowercase letters, so a lookup with an uppercase letter or a letter past
		// j gets null from HashMap.get.
		data.put("a", a);
		SoundMatchGameData[] b = { new SoundMatchGameData(R.drawable.s_b_bee, R.raw.bee), new SoundMatchGameData(R.drawable.s_b_bike, R.raw.bike),
				new SoundMatchGameData(R.drawable.s_b_bird, R.raw.bird), new SoundMatchGameData(R.drawable.s_b_bucket, R.raw.bucket),
				new SoundMatchGameData(R.drawable.s_b_bus, R.raw.bus), new SoundMatchGameData(R.drawable.s_b_book, R.raw.book) };
		data.put("b", b);
		SoundMatchGameData[] c = { new SoundMatchGameData(R.drawable.s_c_car, R.raw.car), new SoundMatchGameData(R.drawable.s_c_carrot, R.raw.carrot),
				new SoundMatchGameData(R.drawable.s_c_cat, R.raw.cat), new SoundMatchGameData(R.drawable.s_c_clock, R.raw.clock),
				new SoundMatchGameData(R.drawable.s_c_comb, R.raw.comb), new SoundMatchGameData(R.drawable.s_c_cup, R.raw.cup),
				new SoundMatchGameData(R.drawable.s_c_cow, R.raw.cow) };
		data.put("c", c);
		SoundMatchGameData[] d = { new SoundMatchGameData(R.drawable.s_d_dog, R.raw.dog), new SoundMatchGameData(R.drawable.s_d_dolphin, R.raw.dolphin),
				new SoundMatchGameData(R.drawable.s_d_donkey, R.raw.donkey), new SoundMatchGameData(R.drawable.s_d_door, R.raw.door),
				new SoundMatchGameData(R.drawable.s_d_drum, R.raw.drum), new SoundMatchGameData(R.drawable.s_d_duck, R.raw.duck),
				new SoundMatchGameData(R.drawable.s_d_donut, R.raw.donut) };
		data.put("d", d);
		SoundMatchGameData[] e = { new SoundMatchGameData(R.drawable.s_e_eagle, R.raw.eagle), new SoundMatchGameData(R.drawable.s_e_eight, R.raw.eight),
				new SoundMatchGameData(R.drawable.s_e_egg, R.raw.egg), new SoundMatchGameData(R.drawable.s_e_eleven, R.raw.eleven),
				new SoundMatchGameData(R.drawable.s_e_elephant, R.raw.elephant) };
		data.put("e", e);
		SoundMatchGameData[] f = { new SoundMatchGameData(R.drawable.s_f_fish, R.raw.fish), new SoundMatchGameData(R.drawable.s_f_flag, R.raw.flag),
				new SoundMatchGameData(R.drawable.s_f_flower, R.raw.flower), new SoundMatchGameData(R.drawable.s_f_frog, R.raw.frog),
				new SoundMatchGameData(R.drawable.s_f_flute, R.raw.flute) };
		data.put("f", f);
		SoundMatchGameData[] g = { new SoundMatchGameData(R.drawable.s_g_gloves, R.raw.gloves), new SoundMatchGameData(R.drawable.s_g_glue, R.raw.glue),
				new SoundMatchGameData(R.drawable.s_g_grapes, R.raw.grapes), new SoundMatchGameData(R.drawable.s_g_guitar, R.raw.guitar),
				new SoundMatchGameData(R.drawable.s_g_green, R.raw.green) };
		data.put("g", g);
		SoundMatchGameData[] h = { new SoundMatchGameData(R.drawable.s_h_hamburger, R.raw.hamburger), new SoundMatchGameData(R.drawable.s_h_hammer, R.raw.hammer),
				new SoundMatchGameData(R.drawable.s_h_hat, R.raw.hat), new SoundMatchGameData(R.drawable.s_h_hen, R.raw.hen),
				new SoundMatchGameData(R.drawable.s_h_heart, R.raw.heart) };
		data.put("h", h);
		SoundMatchGameData[] i = { new SoundMatchGameData(R.drawable.s_i_ice, R.raw.ice), new SoundMatchGameData(R.drawable.s_i_icecream, R.raw.icecream),
				new SoundMatchGameData(R.drawable.s_i_igloo, R.raw.igloo), new SoundMatchGameData(R.drawable.s_i_ink, R.raw.ink),
				new SoundMatchGameData(R.drawable.s_i_insect, R.raw.insect), new SoundMatchGameData(R.drawable.s_i_iguana, R.raw.iguana) };
		data.put("i", i);
		SoundMatchGameData[] j = { new SoundMatchGameData(R.drawable.s_j_jacket, R.raw.jacket), new SoundMatchGameData(R.drawable.s_j_jar, R.raw.jar),
				new SoundMatchGameData(R.drawable.s_j_jam, R.raw.jam), new SoundMatchGameData(R.drawable.s_j_jellyfish, R.raw.jellyfish),
				new SoundMatchGameData(R.drawable.s_j_jelly, R.raw.jelly) };
		data.put("j", j);

	}
}
