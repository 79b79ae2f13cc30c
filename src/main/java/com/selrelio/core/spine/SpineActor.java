/*
 * Wraps a Spine skeleton in a scene2d actor, so it can be placed, scaled, rotated, tinted and
 * hit-tested like any other actor. setSpine or load builds the skeleton, the animation state and
 * the name-to-animation map from skeleton data at a chosen scale. Until one of them runs, skeleton
 * and animationState are null, and act, draw and most delegating methods cannot be used. Each act
 * advances the animation and then copies the actor's color, position, scale and rotation onto the
 * skeleton. draw renders that posed skeleton, by default with a renderer shared by every instance.
 */
package com.selrelio.core.spine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.AssetManger.GAssetsManager;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.SkeletonRendererDebug;

public class SpineActor extends Actor {
	/**
	 * Created lazily by getDefaultRenderer, without premultiplied alpha, and shared by every actor
	 * that keeps the default renderer.
	 */
	private static SkeletonRenderer<Batch> defaultRenderer;
	private static SkeletonRendererDebug defaultRendererDebug;
	protected Array<String> animationNames;
	protected AnimationState animationState;
	/**
	 * Rebuilt on each load, and animationNames is taken from its keys, so the names follow the
	 * map's iteration order and not the order in the skeleton data.
	 */
	protected ObjectMap<String, Animation> nameMap;
	private float defaultMix;
	private SpineData data;
	private SkeletonRendererDebug debugRenderer;

	protected boolean flipX;
	protected boolean flipY;
	private boolean pause;

	private Skeleton skeleton;
	private SkeletonData skeletonData;
	protected float spineHeight;
	protected float spineWidth;
	private SkeletonRenderer<Batch> renderer;
	/**
	 * Root bone scale from the setup pose. act multiplies the actor's scale by this value, so the
	 * scale does not compound with the value set on the previous frame.
	 */
	private float rootScaleX;
	private float rootScaleY;

	public SpineActor() {
		nameMap = new ObjectMap<String, Animation>();
		defaultMix = 0.3f;
		renderer = getDefaultRenderer();
		rootScaleX = 1;
		rootScaleY = 1;
		
	}

	public SpineActor(String fileName) {
		this();
		setSpine(fileName);
	}

	public SpineActor(String fileName, float scale) {
		this();
		setSpine(fileName, scale);
	}

	/**
	 * Clearing first drops the animations of a skeleton loaded earlier into the same actor.
	 */
	private void addNameToAnimationMap(SkeletonData skeletonData) {
		nameMap.clear();
		for (Animation animation : skeletonData.getAnimations())
			nameMap.put(animation.getName(), animation);
		animationNames = nameMap.keys().toArray();
	}

	public static SkeletonRenderer<Batch> getDefaultRenderer() {
		if (defaultRenderer == null) {
			defaultRenderer = new SkeletonRenderer<Batch>();
			defaultRenderer.setPremultipliedAlpha(false);
		}
		return defaultRenderer;
	}

	/**
	 * Shared debug renderer that draws only bounding boxes, with bones, region attachments and
	 * mesh outlines turned off.
	 */
	public static SkeletonRendererDebug getDefaultRendererDebug() {
		if (defaultRendererDebug == null) {
			defaultRendererDebug = new SkeletonRendererDebug();
			defaultRendererDebug.setPremultipliedAlpha(false);
			defaultRendererDebug.setBones(false);
			defaultRendererDebug.setRegionAttachments(false);
			defaultRendererDebug.setBoundingBoxes(true);
			defaultRendererDebug.setMeshTriangles(false);
			defaultRendererDebug.setMeshHull(false);
		}
		return defaultRendererDebug;
	}

	private void load(String name, float scale) {
		data = GAssetsManager.getSpineData(name);
		setSkeletonData(data.getSkeletonData(scale));
	}

	/**
	 * Every load path ends here. It replaces the skeleton, the map and the animation state, so
	 * listeners, tracks and mixes set on the old state are lost, while the stored defaultMix
	 * carries over.
	 */
	private void setSkeletonData(SkeletonData skeletonData) {

		this.skeletonData = skeletonData;
		this.spineWidth = skeletonData.getWidth();
		this.spineHeight = skeletonData.getHeight();
		Gdx.app.debug("GDX", "SpineActor.setSkeletonData()"+skeletonData.getWidth()+" "+skeletonData.getHeight());
		addNameToAnimationMap(skeletonData);

		skeleton = new Skeleton(skeletonData);
		skeleton.setToSetupPose();
		skeleton = new Skeleton(skeleton);

		rootScaleX = skeleton.getRootBone().getScaleX();
		rootScaleY = skeleton.getRootBone().getScaleY();
		skeleton.updateWorldTransform();
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		stateData.setDefaultMix(defaultMix);
		animationState = new AnimationState(stateData);
	}

	@Override
	public void act(float delta) {
		skeleton.setColor(getColor());
		skeleton.setPosition(getX(), getY());


		// While paused, neither skeleton time nor track time advances, but the actor transform
		// below is still applied every frame.
		if (!pause) {
			skeleton.update(delta);
			animationState.update(delta);
			animationState.apply(skeleton);
		}
		// Set after apply, so the actor's scale and rotation override any root keys in the
		// animation; for example, actor scale 2 with setup root scale 0.5 gives root scale 1.
		Bone rootBone = skeleton.getRootBone();
		rootBone.setScale(getScaleX()*rootScaleX, getScaleY()*rootScaleY);
		rootBone.setRotation(getRotation());
		// The vertical flip passed in is the inverse of flipY, so with flipY false the skeleton is
		// flipped on the Y axis.
		skeleton.setFlip(flipX, !flipY);
		// Runs last so that the world transforms used by draw include the root changes above.
		skeleton.updateWorldTransform();
		super.act(delta);
	}

	public AnimationState.TrackEntry addAnimation(int trackIndex, Animation animation, boolean loop, float delay) {
		return animationState.addAnimation(trackIndex, animation, loop, delay);
	}

	public AnimationState.TrackEntry addAnimation(int trackIndex, String animationName, boolean loop, float delay) {
		return animationState.addAnimation(trackIndex, animationName, loop, delay);
	}

	/**
	 * Does nothing before a skeleton is loaded, so a listener added then is not kept.
	 */
	public void addStateListener(AnimationState.AnimationStateListener listener) {
		if (animationState != null)
			animationState.addListener(listener);

	}

	@Override
	public void clearListeners() {
		super.clearListeners();
		if (animationState != null)
			animationState.clearListeners();
	}

	/**
	 * The shared debug renderer draws only while scene2d debug is also on for this actor.
	 */
	public void deBugSpine() {
		debugRenderer = getDefaultRendererDebug();
	}

	public Actor debug() {
		return super.debug();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		// The tint is the actor color with alpha scaled by parentAlpha, and drawBefore lets
		// subclasses draw under the skeleton with it. A null renderer skips the skeleton.
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		drawBefore(batch, parentAlpha);
		if (renderer != null) {
			renderer.draw(batch, skeleton);
			// Restores standard alpha blending after the skeleton, so the next draws do not
			// inherit a blend mode the renderer set for a slot.
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}

	}

	protected void drawBefore(Batch batch, float parentAlpha) {

	}

	@Override
	public void drawDebug(ShapeRenderer shapes) {
		if (getDebug()) {
			if (debugRenderer != null) {
				// Gives the debug renderer's own ShapeRenderer the stage's matrices, so the boxes
				// line up with the actor.
				debugRenderer.getShapeRenderer().setProjectionMatrix(shapes.getProjectionMatrix());
				debugRenderer.getShapeRenderer().setTransformMatrix(shapes.getTransformMatrix());

				debugRenderer.draw(skeleton);
			}
			super.drawDebug(shapes);
		}
	}

	public Array<String> getAnimationNames() {
		return animationNames;
	}

	public AnimationState getAnimationState() {
		return animationState;
	}

	public AnimationStateData getAnimationStateData() {
		return animationState.getData();
	}

	public boolean getFlipX() {
		return flipX;
	}

	public boolean getFlipY() {
		return flipY;
	}

	public ObjectMap<String, Animation> getNameMap() {
		return nameMap;
	}

	public SkeletonRenderer<Batch> getRenderer() {
		return renderer;
	}

	public Skeleton getSkeleton() {

		return skeleton;
	}

	public SkeletonData getSkeletonData() {
		return skeletonData;
	}

	public float getTimeScale() {
		return animationState.getTimeScale();
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// The hit area is centered horizontally on the origin and lies below it. For a 100 by 200
		// skeleton, local x in (-50, 50) and y in (-200, 0) hit, with the edges excluded.
		// Otherwise the normal actor bounds test decides.
		return x > -spineWidth / 2 && x < spineWidth / 2 && y > -spineHeight && y < 0 ? this : super.hit(x, y, touchable);
	}

	public boolean isPause() {
		return pause;
	}

	public void load(SpineData spineData, float scale) {
		setSkeletonData(spineData.getSkeletonData(scale));
	}

	public void removeStateListener(AnimationState.AnimationStateListener listener) {
		if (animationState != null)
			animationState.removeListener(listener);

	}

	public AnimationState.TrackEntry setAnimation(int trackIndex, Animation animation, boolean loop) {

		return animationState.setAnimation(trackIndex, animation, loop);

	}

	public AnimationState.TrackEntry setAnimation(int trackIndex, String animationName, boolean loop) {

		return animationState.setAnimation(trackIndex, animationName, loop);

	}

	public void setAttachment(String slotName, String attachmentName) {
		skeleton.setAttachment(slotName, attachmentName);
	}

	public void setDebugRenderer(SkeletonRendererDebug debugRenderer) {
		this.debugRenderer = debugRenderer;
	}

	public void setDefaultMix(float defaultMix) {
		this.defaultMix = defaultMix;
		// Also stored for skeletons loaded later, but it needs a loaded skeleton now.
		animationState.getData().setDefaultMix(defaultMix);
	}

	public void setFlip(boolean x, boolean y) {
		this.flipX = x;
		this.flipY = y;
	}

	public void setFlipX(boolean flip) {
		this.flipX = flip;
	}

	public void setFlipY(boolean flip) {
		this.flipY = flip;
	}

	public void setMix(Animation from, Animation to, float duration) {
		animationState.getData().setMix(from, to, duration);
	}

	public void setMix(String fromName, String toName, float duration) {
		animationState.getData().setMix(fromName, toName, duration);
	}

	public void setPause(boolean start) {
		this.pause = start;
	}

	public void setRenderer(SkeletonRenderer<Batch> renderer) {
		this.renderer = renderer;
	}

	public void setSkin(String skinName) {
		skeleton.setSkin(skinName);
		// Resetting slots makes the new skin's attachments show at once.
		skeleton.setSlotsToSetupPose();
	}

	/** name:Spine的数据名称 默认为1.0f */
	public void setSpine(String name) {
		load(name, 1);
	}

	public void setSpine(String path, float scale) {
		load(path, scale);
	}

	public void setTimeScale(float timeScale) {

		animationState.setTimeScale(timeScale);
	}

}
