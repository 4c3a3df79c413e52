package com.zalriria.android.fun4kids.abcphonicslite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lordalio.android.tools.Graphics;
import com.telrelor.tools.SoundEffect;

import java.util.HashMap;

/**
 * The drag-and-drop board: slots (type 1) and letter tiles (type 2) at the positions the activity
 * gives them. A tile dropped near a free slot of its own group stays there; every other drop sends
 * it back to where it started.
 */
public class DragDropView extends View {
	Group[] objects;
	SoundEffect sound;
	HashMap<Integer, Bitmap> pictures = new HashMap<Integer, Bitmap>();
	/**
	 * Must be set before setAdaptor. Pictures already in the cache keep the scale they were loaded
	 * with.
	 */
	float scale = 1f;
	/**
	 * Largest gap in pixels, on each axis separately, between a tile's and a slot's top-left
	 * corners for a drop to count.
	 */
	int flexibility = 25;
	boolean isPhonicsActive;
	boolean isTheGameFinished;
	Child clickedChild;
	Runnable runnable, wrongAction, successAction, anyAction;
	private float mLastTouchX, mLastTouchY;

	public DragDropView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setFlexibility(int flexibility) {
		this.flexibility = flexibility;
	}

	public void setPhonicsActive(boolean isPhonicsActive) {
		this.isPhonicsActive = isPhonicsActive;
	}

	/** The end-of-game action, run once when every tile sits on its slot. */
	public void setRunnable(Runnable runnable) {
		this.runnable = runnable;
	}

	public void setWrongAction(Runnable wrongAction) {
		this.wrongAction = wrongAction;
	}

	public void setSuccessAction(Runnable successAction) {
		this.successAction = successAction;
	}

	public void setAnyAction(Runnable anyAction) {
		this.anyAction = anyAction;
	}

	/**
	 * Loads each child's picture once, scaled by the factor set before this call.
	 */
	public void setAdaptor(Context con, Group[] objects, SoundEffect sound) {
		this.objects = objects;
		this.sound = sound;
		// A new board clears the finish flag and any dragged tile. Cached pictures are kept and
		// reused by id.
		isTheGameFinished = false;
		clickedChild = null;
		for (Group group : objects) {
			for (Child child : group.getChilds()) {
				if (!pictures.containsKey(child.getPicture())) {
					pictures.put(child.getPicture(), Graphics.scalePicture(con, child.getPicture(), scale));
				}
			}
		}
	}

	public Bitmap getPicture(int picture) {
		return pictures.get(picture);
	}

	public void cleanAllData() {
		for (Bitmap pic : pictures.values()) {
			pic.recycle();
		}
		// Emptying the cache makes the next setAdaptor load every picture again.
		pictures.clear();
	}

	private boolean isOn(Child child, float x, float y) {
		Bitmap bitmap = pictures.get(child.getPicture());
		// Hit test against the scaled bitmap's bounds, with edges inclusive.
		return x >= child.getX() && x <= child.getX() + bitmap.getWidth()
				&& y >= child.getY() && y <= child.getY() + bitmap.getHeight();
	}

	private Child getTouchedTile(float x, float y) {
		for (Group group : objects) {
			// Within a group, later children are checked first, since onDraw paints them over
			// earlier ones.
			for (int i = group.getChilds().size() - 1; i >= 0; i--) {
				Child child = group.getChild(i);
				if (child.getType() == 2 && isOn(child, x, y)) {
					return child;
				}
			}
		}
		return null;
	}

	/** The free slot nearest to the tile within flexibility pixels, or null. */
	private Child getFreeSlotNear(Child tile) {
		Child nearest = null;
		int nearestDistance = 0;
		for (Group group : objects) {
			for (Child slot : group.getChilds()) {
				int dx = Math.abs(tile.getX() - slot.getX());
				int dy = Math.abs(tile.getY() - slot.getY());
				// The squared distance only ranks candidates; the per-axis flexibility test
				// decides whether a slot counts. For example, dx 3 and dy 4 give 25.
				int distance = dx * dx + dy * dy;
				// Slots of every group compete. A nearer slot of another group therefore wins over
				// a farther matching one and leads to wrongAction.
				if (slot.getType() == 1 && !slot.isSetted() && dx <= flexibility && dy <= flexibility
						&& (nearest == null || distance < nearestDistance)) {
					nearest = slot;
					nearestDistance = distance;
				}
			}
		}
		return nearest;
	}

	/**
	 * Settles the dropped tile on the nearest free slot within flexibility pixels when that slot is
	 * of its group, or sends it back.
	 */
	private void drop(Child tile) {
		Child slot = getFreeSlotNear(tile);
		if (slot != null && slot.getGroup() == tile.getGroup()) {
			tile.setSetted(slot);
			// The tile snaps onto the slot's corner.
			tile.setX(slot.getX());
			tile.setY(slot.getY());
			run(successAction);
			return;
		}
		// A drop far from every free slot goes back silently. Only a drop near another group's
		// slot runs wrongAction.
		if (slot != null) {
			run(wrongAction);
		}
		tile.setX(tile.getInitX());
		tile.setY(tile.getInitY());
	}

	private boolean isEveryTileSet() {
		for (Group group : objects) {
			for (Child child : group.getChilds()) {
				if (child.getType() == 2 && !child.isSetted()) {
					return false;
				}
			}
		}
		return true;
	}

	private void run(Runnable action) {
		if (action != null) {
			action.run();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Touches before setAdaptor or after the game ends are consumed and ignored.
		if (objects == null || isTheGameFinished) {
			return true;
		}
		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Runs on every press, even one that hits no tile.
			run(anyAction);
			clickedChild = getTouchedTile(x, y);
			if (clickedChild != null) {
				sound.playSound(isPhonicsActive ? clickedChild.getPhonicsId() : clickedChild.getSound());
				if (clickedChild.isSetted()) {
					// Picking up a placed tile frees its slot, so the board counts as unfinished
					// again until it is dropped on a slot.
					clickedChild.removeSetted();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (clickedChild != null) {
				// Moves by the change since the previous event, so the tile keeps its offset from
				// the finger. The int cast drops the fraction on each move.
				clickedChild.setX((int) (clickedChild.getX() + x - mLastTouchX));
				clickedChild.setY((int) (clickedChild.getY() + y - mLastTouchY));
			}
			break;
		case MotionEvent.ACTION_UP:
			if (clickedChild != null) {
				drop(clickedChild);
				clickedChild = null;
				// Checked only after a drop, so the end action runs once; the flag then blocks
				// every later touch.
				if (isEveryTileSet()) {
					isTheGameFinished = true;
					run(runnable);
				}
			}
			break;
		}
		// Kept for every action, so the first move is measured from the press point.
		mLastTouchX = x;
		mLastTouchY = y;
		invalidate();
		return true;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (objects == null) {
			return;
		}
		// Slots in the first pass and tiles in the second, so tiles cover slots.
		for (int type = 1; type <= 2; type++) {
			for (Group group : objects) {
				for (Child child : group.getChilds()) {
					if (child.getType() == type && child != clickedChild) {
						canvas.drawBitmap(pictures.get(child.getPicture()), child.getX(), child.getY(), null);
					}
				}
			}
		}
		// The tile being dragged is drawn last, so it stays on top.
		if (clickedChild != null) {
			canvas.drawBitmap(pictures.get(clickedChild.getPicture()), clickedChild.getX(), clickedChild.getY(), null);
		}
	}
}
