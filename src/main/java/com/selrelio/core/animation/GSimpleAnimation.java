/*
 * Plays a frame-based animation sample from GAnimationManager as a scene2d Actor, with each frame
 * held as Elements that cache an atlas region or, for nested animations, sub-elements.
 * changeAnimation builds frameDat and a GAnimationPlayer. act advances the player, fires the
 * complete listener, and runs a frame script whenever the frame changes. draw composes each
 * element's transform with the actor's through getElement, then hands it to drawElement. Instances
 * are pooled: getInstance obtains and configures one, and free returns it through reset. pElement,
 * newElement, regionBuff and atlasBuff are static, so every instance shares and overwrites them on
 * each call.
 */
package com.selrelio.core.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.core.animation.GAnimationManager.GAnimationCompleteListener;
import com.selrelio.core.animation.GAnimationManager.GAnimationResListener;
import com.selrelio.core.animation.GAnimationManager.GAnimationSample;
import com.selrelio.core.animation.GAnimationManager.GAnimationScriptParser;
import com.selrelio.core.animation.GAnimationManager.GElementData;
import com.selrelio.core.animation.GAnimationManager.GFrameData;
import com.selrelio.core.util.GShapeTools;

public class GSimpleAnimation extends Actor implements Pool.Poolable,
		Releasable {
	/**	automatically look for the next frame */
	private boolean isAutoNextFrame = true;
	/**
	 * Passed unchanged to GAnimationPlayer; reset restores it to 2.
	 */
	private byte playMode = 2;
	/**
	 * One Element array per frame, built by changeAnimation from the sample's elementDatas and
	 * indexed by index.
	 */
	private Element[][] frameDat;
	/**
	 * Bit 0 mirrors horizontally and bit 1 vertically, as set by flip; it is combined with element
	 * modes by XOR in getElement.
	 */
	private byte transMode;
	/**
	 * One-based frame number; a negative value suppresses drawing, but act still derives index
	 * from its magnitude.
	 */
	private short curFrameIndex = 1;
	private short index = 0;
	private GAnimationResListener resListener;
	private GAnimationCompleteListener completeListener;
public static boolean isDebug = false;
	private GAnimationPlayer player;
	private String animationPack;
	/**
	 * Scratch copy of the actor's transform, refilled by getActorElement before every use.
	 */
	private static final GElementData pElement = new GElementData(null);
	/**
	 * Shared output of getElement; each call overwrites it, so a result must be used or copied
	 * before the next call.
	 */
	private static final GElementData newElement = new GElementData(null);
	private GFrameData[] frames;
	private TextureAtlas myAtlas;
	/**
	 * Atlas cache keyed by resource directory, filled while Elements are built and cleared at the
	 * end of each changeAnimation.
	 */
	private static final ObjectMap<String, TextureAtlas> atlasBuff = new ObjectMap<String, TextureAtlas>();
	/**
	 * Single region reused for every draw; getRegion overwrites and flips it per element.
	 */
	private static TextureAtlas.AtlasRegion regionBuff;

	/** Whether to begin fast mode */
	public boolean isFastMode = false;
	/**
	 * Pool.free calls reset on a Poolable, so free leaves the instance cleared.
	 */
	private static Pool<GSimpleAnimation> pool = Pools
			.get(GSimpleAnimation.class);

	public GSimpleAnimation() {

	}

	/**
	 * Uses the field defaults: playMode 2, no listeners and isFastMode false.
	 */
	public GSimpleAnimation(String animationPack, String animationName) {
		changeAnimation(animationPack, animationName, playMode, resListener,
				completeListener, isFastMode);
	}

	public GSimpleAnimation(String animationPack, String animationName,
			byte playMode, GAnimationResListener resListener,
			GAnimationCompleteListener completeListener, boolean isFastMode) {
		changeAnimation(animationPack, animationName, playMode, resListener,
				completeListener, isFastMode);
	}

	public GSimpleAnimation(String animationPack, String animationName,
			byte playMode, boolean isFastMode) {
		changeAnimation(animationPack, animationName, playMode, resListener,
				completeListener, isFastMode);
	}

	public GSimpleAnimation(String animationPack, String animationName,
			boolean isFastMode) {
		changeAnimation(animationPack, animationName, playMode, resListener,
				completeListener, isFastMode);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// player stays null until changeAnimation finds a sample, so nothing advances or draws
		// before then.
		if (player != null) {
			if (completeListener != null && player.isFinished()) {
				// The hash taken before the callback shows whether complete installed a different
				// listener; only an unchanged one is cleared, so it fires once and a replacement
				// survives.
				int hashCode = completeListener.hashCode();
				completeListener.complete(this);
				if (completeListener != null && completeListener.hashCode() == hashCode) {
					completeListener = null;
				}
				// player may be null
				if (player == null) {
					return;
				}
			}

			// Auto mode advances by delta; otherwise the player maps the index that stopAnimation
			// fixed.
			if (isAutoNextFrame) {
				curFrameIndex = player.getKeyFrameIndex(delta);
			} else {
				curFrameIndex = (short) player.getFrameIndex(curFrameIndex);
			}

			// Converts to a zero-based array index, e.g. curFrameIndex 1 gives 0 and -4 gives 3.
			index = (short) (Math.abs(curFrameIndex) - 1);

			// run the script when the frame has changed
			if (player.updateFrame()) {
				runFrameScript(index);
			}
		}
	}

	/**
	 * Add a new element to draw
	 * 
	 * @param curr
	 *            New animation elements
	 * @param lastTransMode
	 *            The last transformation pre mode
	 * @param lastRotation
	 *            The last transformation angle pre
	 */
	private void drawElement(Batch batch, GElementData curr,
			int lastTransMode, float lastRotation, TextureAtlas.AtlasRegion region) {
		float posX = curr.x;
		float posY = curr.y;
		float w = curr.w;
		float h = curr.h;
		float scaleX = curr.scaleX;
		float scaleY = curr.scaleY;
		float rotation = curr.rotation;
		int argb = curr.argb;
		// Subtracting the actor origin makes the actor position the animation's origin point; hit
		// applies the matching offset.
		float x = posX - getOriginX();
		float y = posY - getOriginY();
		float originX = curr.originX;
		float originY = curr.originY;

		Color color = batch.getColor();
		// Only the alpha byte of argb is used and multiplied onto the batch alpha; e.g. 0x80FFFFFF
		// gives 128/255 ≈ 0.50 of it, while opaque white skips the change.
		boolean colorChanged = (argb != 0xFFFFFFFF);
		if (colorChanged) {
			float alpha = (((argb & 0xFF000000) >>> 24) / 255f)
					* color.a;
			batch.setColor(color.r, color.g, color.b, alpha);
		}
		byte transMode = curr.transMode;
		// Follows a single-axis flip on the element's raw data: rotation += 360 - 2 *
		// lastRotation, so a raw and current rotation of 30 become 330.
		if (lastTransMode == 1
				|| lastTransMode == 2) {
			rotation += (360 - lastRotation - lastRotation);
		}

		// The return value is ignored; the flipped region is read back from regionBuff.
		getRegion(region, transMode);
		// The short draw call is used only for an unscaled, unrotated, unpacked-rotated region;
		// otherwise the full transform overload is used, with clockwise false for rotated regions.
		if (scaleX == 1.0f && scaleY == 1.0f && rotation == 0f
				&& regionBuff.rotate == false) {
			batch.draw(regionBuff, x, y);
		} else {
			if (regionBuff.rotate) {
				batch.draw(regionBuff, x, y, originX,
						originY, w, h, scaleX, scaleY, rotation, false);
			} else {
				batch.draw(regionBuff, x, y, originX, originY,
						w, h, scaleX, scaleY, rotation);
			}
		}

		if (colorChanged)
			batch.setColor(color);
	}

	private void drawFrame(Batch batch, Element[] curElements) {
		for (int i = 0; i < curElements.length; i++) {
			Element e = curElements[i];

			// A nested animation's alpha applies to all its sub-elements, which are drawn inside
			// that alpha change.
			if (e.isAnimation()) {
				int argb = curElements[i].data.argb;
				Color color = batch.getColor();
				boolean colorChanged = (argb != 0xFFFFFFFF);
				if (colorChanged) {
					float alpha = (((argb & 0xFF000000) >>> 24) / 255f)
							* color.a;
					batch.setColor(color.r, color.g, color.b, alpha);
				}

				Element[] sub = curElements[i].sub;

				for (int j = 0; j < sub.length; j++) {
					GElementData st = sub[j].data;

					// In fast mode the Element constructor already composed sub data with its
					// parent element, so only the actor transform is added here.
					if (!isFastMode) {
						st = getElement(curElements[i].data, st);
					}

					drawElement(batch, getElement(getActorElement(), st),
							sub[j].lastTransMode, sub[j].lastRotation,
							sub[j].region);
				}

				if (colorChanged)
					batch.setColor(color);
			} else {
				// A plain element is composed only with the actor's transform.
				drawElement(batch, getElement(getActorElement(), e.data),
						e.lastTransMode, e.lastRotation, e.region);
			}

		}

	}

	/**
	 * get the element of the actor
	 */
	private GElementData getActorElement() {
		// argb is set to opaque white so the actor adds no alpha through element data; the actor
		// color is applied on the batch in draw.
		pElement.x = getX();
		pElement.y = getY();
		pElement.w = getWidth();
		pElement.h = getHeight();
		pElement.originX = getOriginX();
		pElement.originY = getOriginY();
		pElement.rotation = getRotation();
		pElement.scaleX = getScaleX();
		pElement.scaleY = getScaleY();
		pElement.transMode  = transMode;
		pElement.argb       = 0xFFFFFFFF;
		return pElement;
	}
	
	
	/**
	 * combine the child element with the transform of its parent
	 */
	private GElementData getElement(GElementData parent, GElementData child) {
		// child may be newElement itself, as in drawFrame's chained calls; all child fields are
		// read into locals or copied before n overwrites them.
		float parentOriginX = parent.originX, parentOriginY = parent.originY;
		float parentX = parent.x, parentY = parent.y;
		float px = child.x, py = child.y;
		float newRotation = child.rotation;
		float newScaleX = child.scaleX, newScaleY = child.scaleY;
		int childTransMode = child.transMode;

		// rotateAmount is the vector from the parent origin to the child's origin, and x, y start
		// where the child's origin sits on the parent origin. With parent origin 10, child x 20
		// and child origin 5, rotateAmount_x is 15 and x is 5.
		float originAncorX = -px - child.originX + parentOriginX;
		float originAncorY = -py - child.originY + parentOriginY;

		float rotateAmount_x = -originAncorX;
		float rotateAmount_y = -originAncorY;
		float x = px - rotateAmount_x;
		float y = py - rotateAmount_y;

		// Apply parent's scale
		if (parent.scaleX != 1 || parent.scaleY != 1) {
			rotateAmount_x *= parent.scaleX;
			rotateAmount_y *= parent.scaleY;
			newScaleX *= parent.scaleX;
			newScaleY *= parent.scaleY;
		}

		// Rotates that vector about the parent origin; with the numbers above and 90 degrees, x
		// stays 5 and y becomes 15, so the child's origin moves from (25,0) to (10,15).
		if (parent.rotation != 0) {

			float parentRotation = parent.rotation;

			final float cosR = MathUtils.cosDeg(parentRotation);
			final float sinR = MathUtils.sinDeg(parentRotation);

			x = rotateAmount_x * cosR - rotateAmount_y * sinR + x;
			y = rotateAmount_y * cosR + rotateAmount_x * sinR + y;

			newRotation += parentRotation;
		} else {
			x += rotateAmount_x;
			y += rotateAmount_y;
		}

		float originX = child.originX;
		float originY = child.originY;

		// The parent's size is the mirror frame for flipped layouts.
		float w = parent.w, h = parent.h;

		GElementData n = newElement;

		n.w = child.w;
		n.h = child.h;

		// the combined trans mode is the product of both modes
		n.transMode = (byte) (parent.transMode ^ child.transMode);

		// child ^ (parent ^ child) gives the parent's trans mode
		switch (childTransMode ^ n.transMode) {
		case 1:
			newRotation = 360 - newRotation;
			x = w - x - n.w;
			originX = n.w - originX;
			break;
		case 2:
			newRotation = 360 - newRotation;
			y = h - y - n.h;
			originY = n.h - originY;
			break;
		case 3:
			x = w - x - n.w;
			y = h - y - n.h;
			originX = n.w - originX;
			originY = n.h - originY;
			break;
		}

		n.res_dir = child.res_dir;
		n.res_name = child.res_name;
		n.res_type = child.res_type;
		n.scaleX = newScaleX;
		n.scaleY = newScaleY;
		n.originX = originX;
		n.originY = originY;
		// Results are offsets from the parent position.
		n.x = parentX + x;
		n.y = parentY + y;
		n.rotation = newRotation;
		n.argb = child.argb;
		return n;
	}

	/**
	 * One drawable entry of a frame. res_type 0 resolves an atlas region; any other type loads one
	 * frame of another sample as sub-elements.
	 */
	private class Element {
		GElementData data;

		TextureAtlas.AtlasRegion region;
		Element[] sub;
		int lastTransMode;
		float lastRotation;

		public Element(GElementData data, boolean isCreateNew) {
			// Keeps the raw mode and rotation that drawElement uses for flip compensation, taken
			// before any composition.
			lastTransMode = data.transMode;
			lastRotation = data.rotation;
			// A copy is needed when data is the shared newElement returned by getElement, which
			// the next call would overwrite.
			if (isCreateNew) {
				this.data = new GElementData(data);
			} else {
				this.data = data;
			}

			switch (data.res_type) {
			case 0:

				String res_dir = data.res_dir;
				String res_name = data.res_name;
				TextureAtlas resTable;

				// The listener may redirect the directory for this pack before the atlas lookup.
				if (resListener != null) {
					res_dir = resListener
							.changeResDir(animationPack, res_dir);
				}

				// An atlas given through setAtlas supplies every region, and the directory is then
				// ignored.
				if (myAtlas == null) {
					resTable = atlasBuff.get(res_dir);
					// On a cache miss the atlas is loaded as "<dir>.pack", and the directory is
					// added once to the pack's resource list (compared with equals).
					if (resTable == null) {
						resTable = GAssetsManager.getTextureAtlas(res_dir
								+ ".pack");
						atlasBuff.put(res_dir, resTable);

						Array<String> copy = GAnimationManager
								.getResTable(animationPack);
						if (!copy.contains(res_dir, false)) {
							copy.add(res_dir);
						}
					}

					region = resTable.findRegion(res_name);
				} else {
					region = myAtlas.findRegion(res_name);
				}
				break;
			default:
				// Only this single frame of the nested sample is used, and it is fixed at build
				// time.
				int curFrame = data.curFrame;

				String key = GAnimationManager.createAnimationKey(
						data.res_dir, data.res_name);

				GAnimationSample s = GAnimationManager.getSample(key);

				GElementData[] datas = s.elementDatas[curFrame];
				sub = new Element[datas.length];
				for (int i = 0; i < datas.length; i++) {
					GElementData raw = datas[i];
					if (isFastMode) {
						raw = getElement(this.data, raw);
					}

					sub[i] = new Element(raw, isFastMode);
					// Restores the raw values, since raw may have been replaced by its composed
					// copy in fast mode.
					sub[i].lastRotation = (datas[i].rotation);
					sub[i].lastTransMode = (datas[i].transMode);
				}
				break;
			}
		}

		public boolean isAnimation() {
			return sub != null;
		}
	}

	/**
	 * obtain from pool
	 */
	public static GSimpleAnimation getInstance(String animationPack,
			String animationName, byte playMode, TextureAtlas aName) {
		GSimpleAnimation man = pool.obtain();
		// The atlas must be set before changeAnimation, because building the Elements resolves
		// regions.
		man.setAtlas(aName);
		man.changeAnimation(animationPack, animationName, playMode,
				man.isFastMode);
		return man;
	}
	
	/**
	 * obtain from pool
	 */
	public static GSimpleAnimation getInstance(String animationPack,
			String animationName, TextureAtlas aName) {
		GSimpleAnimation man = pool.obtain();
		man.setAtlas(aName);
		man.changeAnimation(animationPack, animationName);
		return man;
	}

	/**
	 * get the target region
	 */
	private TextureAtlas.AtlasRegion getRegion(TextureAtlas.AtlasRegion region,
			int transMode) {
		// The first call copies the region; later calls go through setRegion, which also resets
		// texture coordinates and so drops the previous element's flip before the new one is
		// applied.
		if (regionBuff == null) {
			regionBuff = new TextureAtlas.AtlasRegion(region);
		} else {
			setRegion(region);
		}

		switch (transMode) {
		case 1:
			regionBuff.flip(true, false);
			break;
		case 2:
			regionBuff.flip(false, true);
			break;
		case 3:
			regionBuff.flip(true, true);
			break;
		}

		return regionBuff;
	}

	/**
	 * run the frame script
	 * 
	 * @param index
	 */
	private void runFrameScript(int index) {
		GAnimationScriptParser scriptParser = GAnimationManager
				.getFrameParser();
		// Frame scripts are optional: a missing parser, a negative index or an empty script skips
		// the call.
		if (scriptParser == null || index < 0
				|| frames[index].script == null
				|| frames[index].script.length == 0) {
			return;
		}
		scriptParser.parse(this, frames[index].script);
	}

	private void runInitScript(String[][] initScript) {
		GAnimationScriptParser scriptParser = GAnimationManager
				.getAnimationInitParser();
		if (scriptParser == null || initScript == null
				|| initScript.length == 0) {
			return;
		}
		scriptParser.parse(this, initScript);
	}

	/**
	 * Copies the atlas-specific fields as well as the texture coordinates, so packed offsets and
	 * rotation match the source region.
	 */
	private void setRegion(TextureAtlas.AtlasRegion region) {
		regionBuff.setRegion(region);
		regionBuff.index = region.index;
		regionBuff.name = region.name;
		regionBuff.offsetX = region.offsetX;
		regionBuff.offsetY = region.offsetY;
		regionBuff.packedWidth = region.packedWidth;
		regionBuff.packedHeight = region.packedHeight;
		regionBuff.originalWidth = region.originalWidth;
		regionBuff.originalHeight = region.originalHeight;
		regionBuff.rotate = region.rotate;
		regionBuff.names = region.names;
		regionBuff.values = region.values;
	}

	public void changeAnimation(String aName) {
		changeAnimation(animationPack, aName, playMode, resListener,
				completeListener, isFastMode);
	}

	public void changeAnimation(String aName, byte playMode) {
		changeAnimation(animationPack, aName, playMode, resListener,
				completeListener, isFastMode);
	}

	public void changeAnimation(String animationPack, String aName) {
		changeAnimation(animationPack, aName, playMode, resListener,
				completeListener, isFastMode);
	}

	protected void changeAnimation(String animationPack, String aName,
			byte playMode, GAnimationResListener resListener,
			GAnimationCompleteListener completeListener, boolean isFastMode) {
		// isFastMode is stored even when the sample is missing and the method returns early.
		this.isFastMode = isFastMode;

		GAnimationSample s = GAnimationManager.getSample(animationPack, aName);

		// On a missing sample, prints the available names and keeps the previous frames and
		// player.
		if (s == null) {
			System.err.println("can't find animation [" + animationPack + " "
					+ aName + "]\r\n begin");

			for (String a : GAnimationManager.getAnimationList()) {
				System.err.println(" __________ " + a);
			}

			System.err.println(" __________ end");
			return;
		}

		this.playMode = playMode;
		this.completeListener = completeListener;
		this.animationPack = animationPack;
		this.resListener = resListener;

		GElementData[][] raws = s.elementDatas;

		frameDat = new Element[raws.length][];

		for (int i = 0; i < raws.length; i++) {
			frameDat[i] = new Element[raws[i].length];

			for (int j = 0; j < raws[i].length; j++) {
				// Top-level Elements share the sample's data objects instead of copying them.
				frameDat[i][j] = new Element(raws[i][j], false);
			}
		}

		frames = s.frameDatas;

		atlasBuff.clear();

		player = new GAnimationPlayer(0.1f, frames, playMode);

		player.getKeyFrameIndex(0f);

		setOrigin(s.originX, s.originY);
		setSize(s.width, s.height);
		setName(s.name);

		// The init script runs after size and origin are set, and the frame index is read again
		// afterwards so it reflects the player's state once the script has run.
		runInitScript(s.initScript);

		// initialize the current frame index from the player

		curFrameIndex = player.getKeyFrameIndex(0f);
		index = (short) (Math.abs(curFrameIndex) - 1);
	}

	/**
	 * change the animation
	 * 
	 * @param animationPackName
	 * @param animationName
	 * @param playMode
	 */
	public void changeAnimation(String animationPackName,
			String animationName, byte playMode, boolean isFastMode) {
		changeAnimation(animationPackName, animationName, playMode,
				resListener, completeListener, isFastMode);
	}

	public void changeAnimation(String animationPackName,
			String animationName, boolean isFastMode) {
		changeAnimation(animationPackName, animationName, playMode,
				resListener, completeListener, isFastMode);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (player != null) {
			Color color = getColor();
			// Actor color and parent alpha go on the batch first; element alpha is multiplied onto
			// this in drawElement.
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

			// draw the current frame
			if (curFrameIndex >= 0) {
				drawFrame(batch, frameDat[index]);
			}

			
			// The debug outline uses the scaled actor bounds and mirrors the rotation for a
			// single-axis flip, as getElement does.
			if(isDebug){
				float x = getX() - getOriginX()*getScaleX();
				float y = getY() - getOriginY()*getScaleY();
				float w = getWidth()*getScaleX();
				float h = getHeight()*getScaleY();
				float originX = getOriginX()*getScaleX();
				float originY = getOriginY()*getScaleY();
				float rotation = getRotation();
				
				if(transMode == 2 || transMode == 1){
					rotation = 360 - rotation;
				}
				GShapeTools.drawRectangle(batch, Color.GREEN, x, y, w, h, originX, originY, rotation,false);
			}
		}
	}

	/**
	 * flip the animation
	 * 
	 * @param fx
	 * @param fy
	 */
	public void flip(boolean fx, boolean fy) {
		// XOR toggles, so calling flip(true, false) twice restores the original orientation.
		if (fx) {
			transMode ^= 1;
		}
		if (fy) {
			transMode ^= 2;
		}
	}

	@Override
	public void free() {
		pool.free(this);
	}

	/**
	 * the Frame Index of the animation. begin 0
	 */
	public int getAnimationFrameIndex() {
		// Converts the one-based frame number to zero-based.
		return curFrameIndex - 1;
	}

	public String getAnimationPack() {
		return animationPack;
	}

	public GAnimationPlayer getPlayer() {
		return player;
	}

	/**
	 * shift the hit point by the origin
	 */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return super.hit(x + getOriginX(), y + getOriginY(), touchable);
	}

	public boolean isFinished() {
		// Reports false before any animation has loaded.
		return player == null ? false : player.isFinished();
	}

	@Override
	public void reset() {
		playMode = 2;
		transMode = 0;
		curFrameIndex = 1;
		index = 0;
		isAutoNextFrame = true;
		player = null;
		completeListener = null;
		resListener = null;
		regionBuff = null;
		frames = null;
		animationPack = null;

		// clear the attribute
		setColor(Color.WHITE);
		setBounds(0, 0, 0, 0);
		setScale(1, 1);
		setRotation(0f);
		setName(null);
		myAtlas = null;

		// clear drops actions and listeners, and remove detaches the actor from its parent.
		clear();
		remove();
	}

	/**
	 * set the animation to replay
	 * 
	 * @param index
	 *            from 0
	 */
	public void resumeAnimation(int index) {
		// In auto mode act replaces this value with the player's key frame on the next tick.
		isAutoNextFrame = true;
		curFrameIndex = (short) (index + 1);
	}

	public void setAtlas(TextureAtlas aName) {
		this.myAtlas = aName;
	}

	/**
	 * set the listener of animation complete,it will be auto clear after it
	 * receive the action
	 * 
	 * @param completeListener
	 */
	public void setCompleteListener(GAnimationCompleteListener completeListener) {
		// act clears the listener after it fires, unless complete replaced it with a different
		// listener.
		this.completeListener = completeListener;
	}

	/**
	 * set the listener that can change the resource directory of an element
	 * 
	 * @param resListener
	 */
	public void setResListener(GAnimationResListener resListener) {
		this.resListener = resListener;
	}

	/**
	 * set the animation to stop
	 * 
	 * @param index
	 *            from 0
	 */
	public void stopAnimation(int index) {
		// Freezes auto advance; act then passes this one-based index to player.getFrameIndex, e.g.
		// stopAnimation(0) holds curFrameIndex at 1.
		isAutoNextFrame = false;
		curFrameIndex = (short) (index + 1);
	}

}
