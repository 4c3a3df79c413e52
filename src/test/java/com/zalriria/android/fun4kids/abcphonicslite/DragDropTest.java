/*
 * Robolectric tests of the spelling game, where letter tiles are dragged onto the slots of the
 * word shown, and of its voice recorder. The helpers read the board from game.view.objects[0],
 * whose children are slots (type 1) and tiles (type 2) named by letter, and drive it with touch
 * events sent straight to the view. word() names the word by matching the shown picture against
 * App.dragDropData. setUp puts the static gameActivtyIndex back to 0, so the tests start on apple.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.telrelor.framework.WrappingSlidingDrawer;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.SCREEN, shadows = HostSoundPool.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DragDropTest {
	private DragDropActivity game;

	@Before
	public void setUp() {
		Host.prepareMedia();
		// a new process starts on the first word
		DragDropActivity.gameActivtyIndex = 0;
	}

	private int lastSound() {
		// Idles first so a sound started by the last action has been played.
		Host.idle(100);
		return HostSoundPool.played.get(HostSoundPool.played.size() - 1);
	}

	/** The word of the picture shown. */
	private String word() {
		// The drawable's resource id is matched against each entry's picture, and the entry's
		// letters give the word.
		int picture = shadowOf(((ImageView) game.findViewById(R.id.img)).getDrawable()).getCreatedFromResId();
		for (DragDropGameData data : App.dragDropData) {
			if (data.picture == picture) {
				return new String(data.letter);
			}
		}
		throw new AssertionError("no word shown");
	}

	private List<Child> pieces(int type) {
		List<Child> pieces = new ArrayList<Child>();
		for (Child child : game.view.objects[0].getChilds()) {
			if (child.getType() == type) {
				pieces.add(child);
			}
		}
		return pieces;
	}

	/** The letter a tile (d_x) or a slot (t_x) shows. */
	private String letter(Child piece) {
		// substring(2) drops the two-character prefix, so d_a gives "a".
		return game.getResources().getResourceEntryName(piece.getPicture()).substring(2);
	}

	private Child piece(int type, String letter) {
		for (Child piece : pieces(type)) {
			// Only a piece not yet set is taken, so a repeated letter, like the two p's of apple,
			// gets a different tile and slot on each call.
			if (letter(piece).equals(letter) && !piece.isSetted()) {
				return piece;
			}
		}
		throw new AssertionError("no free piece " + letter);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		game.view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private void drag(Child tile, Child slot) {
		// Each touch is 5 pixels inside the piece's top-left corner; the tile must then snap so
		// that its corner matches the slot's.
		touch(MotionEvent.ACTION_DOWN, tile.getX() + 5, tile.getY() + 5);
		touch(MotionEvent.ACTION_MOVE, slot.getX() + 5, slot.getY() + 5);
		touch(MotionEvent.ACTION_UP, slot.getX() + 5, slot.getY() + 5);
	}

	/** Drags the letter's free tile exactly onto its free slot and checks that it stays there. */
	private void dropOnItsOwnSlot(char letter) {
		Child tile = piece(2, "" + letter);
		Child slot = piece(1, "" + letter);
		drag(tile, slot);
		assertTrue(tile.isSetted());
		assertEquals(slot.getX(), tile.getX());
		assertEquals(slot.getY(), tile.getY());
	}

	@Test
	public void spellingTheWordOnItsSlotsBringsTheNextWord() throws Exception {
		MenuActivity menu = Host.launch();
		menu.findViewById(R.id.category5).performClick();
		game = Host.start(Host.nextStarted());
		// Category5 opens on apple, with five slots and five tiles, one for each letter.
		assertEquals(R.raw.drag_and_drop_the_letters, lastSound());
		assertEquals("apple", word());
		assertEquals(5, pieces(1).size());
		assertEquals(5, pieces(2).size());
		Host.screenshot(game, "dragdrop-board");

		// Tapping the picture says the word, and tapping a tile says its letter's name; once
		// ImageButton1 has been tapped, the same tile gives the phonics sound.
		game.findViewById(R.id.img).performClick();
		assertEquals(R.raw.apple, lastSound());
		Child a = piece(2, "a");
		touch(MotionEvent.ACTION_DOWN, a.getX() + 5, a.getY() + 5);
		touch(MotionEvent.ACTION_UP, a.getX() + 5, a.getY() + 5);
		assertEquals(R.raw.a, lastSound());
		game.findViewById(R.id.ImageButton1).performClick();
		touch(MotionEvent.ACTION_DOWN, a.getX() + 5, a.getY() + 5);
		touch(MotionEvent.ACTION_UP, a.getX() + 5, a.getY() + 5);
		assertEquals(R.raw.phonics_a, lastSound());

		for (char letter : "apple".toCharArray()) {
			dropOnItsOwnSlot(letter);
		}
		// 1200 ms after the last letter, a praise word and then the word itself play, and the next
		// word, ant, is shown.
		Host.idle(1200);
		int played = HostSoundPool.played.size();
		assertTrue(Host.contains(App.mSuccessWords, HostSoundPool.played.get(played - 2)));
		assertEquals(R.raw.apple, (int) HostSoundPool.played.get(played - 1));
		assertEquals("ant", word());

		game.findViewById(R.id.previous).performClick();
		assertEquals("apple", word());
		// Previous from apple goes to entry 51 of App.dragDropData, and next from there comes back
		// to apple.
		game.findViewById(R.id.previous).performClick();
		assertEquals(new String(App.dragDropData[51].letter), word());
		game.findViewById(R.id.next).performClick();
		assertEquals("apple", word());
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land")
	public void onAPhoneSizedScreenEachTileStaysOnItsOwnSlotFromTheLastLetterBack() {
		MenuActivity menu = Host.launch();
		menu.findViewById(R.id.category5).performClick();
		game = Host.start(Host.nextStarted());
		assertEquals("apple", word());
		// the word's picture covers no cell of the tiles' pool, dealt at x 200 to 578, y 144 to 333
		View picture = game.findViewById(R.id.img);
		int[] at = new int[2];
		picture.getLocationOnScreen(at);
		assertFalse(Rect.intersects(new Rect(200, 144, 578, 333),
				new Rect(at[0], at[1], at[0] + picture.getWidth(), at[1] + picture.getHeight())));
		// Placing the letters from last to first checks that each tile still lands on its own
		// slot; the second p takes the remaining free tile and slot.
		for (char letter : "elppa".toCharArray()) {
			dropOnItsOwnSlot(letter);
		}
	}

	@Test
	public void aTileDroppedOnAnotherLettersSlotGoesBack() {
		game = Host.start(DragDropActivity.class);
		Child tile = piece(2, "a");
		int x = tile.getX();
		int y = tile.getY();
		Child slot = piece(1, "p");
		// Dropped on another letter's slot, the tile is back at its start at once, without idling,
		// and neither piece is set.
		drag(tile, slot);
		assertFalse(tile.isSetted());
		assertFalse(slot.isSetted());
		assertEquals(x, tile.getX());
		assertEquals(y, tile.getY());
	}

	@Test
	public void theRecorderRecordsPlaysAndDeletesTheChildsWord() throws Exception {
		// 3000 bytes in a repeating pattern, so the saved data can be compared byte for byte.
		final byte[] voice = new byte[3000];
		for (int i = 0; i < voice.length; i++) {
			voice[i] = (byte) (i * 7);
		}
		final CountDownLatch heard = new CountDownLatch(1);
		final AtomicInteger given = new AtomicInteger();
		// The host's microphone: it hears the voice in three parts, then silence.
		ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				if (given.get() == voice.length) {
					heard.countDown();
					try {
						Thread.sleep(5);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
					return 0;
				}
				System.arraycopy(voice, given.getAndAdd(1000), data, offset, 1000);
				return 1000;
			}
		});
		game = Host.start(DragDropActivity.class);
		WrappingSlidingDrawer drawer = (WrappingSlidingDrawer) game.findViewById(R.id.drawer);
		game.findViewById(R.id.miceButton).performClick();
		// The microphone button has opened the drawer within 1000 ms.
		Host.idle(1000);
		assertTrue(drawer.isOpened());
		Host.screenshot(game, "dragdrop-drawer");

		ImageView record = (ImageView) game.findViewById(R.id.recordButton);
		// Recording shows the microphone animation; waiting on the latch lets the recorder thread
		// read the whole voice before the second tap stops it.
		record.performClick();
		assertEquals(R.drawable.record_mice_button_animation, shadowOf(record.getDrawable()).getCreatedFromResId());
		assertTrue(heard.await(10, TimeUnit.SECONDS));
		record.performClick();
		// Stopping switches the record button to its no-recording look and both play buttons to
		// their play look.
		assertEquals(R.drawable.record_no_recording_button_animation, shadowOf(record.getDrawable()).getCreatedFromResId());
		ImageView play = (ImageView) game.findViewById(R.id.playButton);
		ImageView playRecording = (ImageView) game.findViewById(R.id.playRecordingButton);
		assertEquals(R.drawable.record_play_button_animation, shadowOf(play.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.record_play_button_animation, shadowOf(playRecording.getDrawable()).getCreatedFromResId());

		// The current word's recording is saved as apple0.wav in the external storage folder.
		File file = new File(game.getFullPathOfCurrentLetter() + ".wav");
		assertEquals(new File(android.os.Environment.getExternalStorageDirectory(), "AbcPhonics/apple0.wav"), file);
		byte[] wav = Files.readAllBytes(file.toPath());
		// The header follows the 44-byte PCM WAVE layout, little endian. The RIFF size is 36 plus
		// the data length, 36 + 3000 = 3036. Format 1 is PCM, with one channel and 16 bits, so the
		// byte rate is the sample rate times 2. The data chunk holds 3000 bytes, equal to the
		// voice.
		ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
		assertEquals(36 + voice.length, header.getInt(4));
		assertEquals("WAVEfmt ", new String(wav, 8, 8, "US-ASCII"));
		assertEquals(1, header.getShort(20));
		assertEquals(1, header.getShort(22));
		assertEquals(16, header.getShort(34));
		assertEquals(header.getInt(24) * 2, header.getInt(28));
		assertEquals("data", new String(wav, 36, 4, "US-ASCII"));
		assertEquals(voice.length, header.getInt(40));
		assertArrayEquals(voice, Arrays.copyOfRange(wav, 44, wav.length));

		playRecording.performClick();
		// Playing the recording starts the activity's player.
		assertTrue(game.player.isPlaying());

		// Deleting removes the file and sets both play buttons back to the no-play look.
		game.findViewById(R.id.deleteButton).performClick();
		assertFalse(file.exists());
		assertEquals(R.drawable.record_no_play_button_animation, shadowOf(play.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.record_no_play_button_animation, shadowOf(playRecording.getDrawable()).getCreatedFromResId());

		// Tapping imageView1 closes the drawer again.
		game.findViewById(R.id.imageView1).performClick();
		Host.idle(1000);
		assertFalse(drawer.isOpened());
	}
}
