/*
 * Holds one scene2d Stage and the per-frame state around it in static members, so the whole game
 * shares a single stage. init builds the stage with a y-down orthographic camera, then creates one
 * GameLayerGroup per GameLayer value in declaration order as direct children of the root; actors
 * are added and removed through those layer groups. Each frame act sorts layers that have a
 * comparator, runs the registered update services, advances the stage and accumulates game time,
 * and render clears the screen and draws the stage. init must run first, since nearly every method
 * dereferences the stage or a layer group.
 */
package com.selrelio.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.Sort;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.selrelio.tools.GameLayerGroup;
import com.selrelio.tools.Tools;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

/**
 * 方案,添加一个Stage作为根节点,所有的图层都在这个节点下，
 * 以便于分层处理
 * 
 */
public final class GameStage {

	/**
	 * 实现该类以便用于处理游戏中需要随时更新的遍历，该类的方法返回true时，会调用removeUpdateService
	 * 方法移除该类，以提高效率
	 */
	public interface GUpdateService {
		/**
		 * updateServices reads the result: true drops this service from the map right after the
		 * call, false keeps it for the next frame.
		 */
		public boolean update(float delta);
	}

	/**
	 * 用于绘制对象选中效果的类
	 */
	public interface GStageBorder {
		/**
		 * @param batch
		 * @param x
		 *            world X
		 * @param y
		 *            world Y
		 */
		public void drawHorizontalBorder(SpriteBatch batch, float x, float y);

		/**
		 * @param batch
		 * @param x
		 *            world X
		 * @param y
		 *            world Y
		 */
		public void drawVerticalBorder(SpriteBatch batch, float x, float y);
	}
	/**
	 * pause is read back through isPause and shown by the debug overlay; while pauseUpdateServices
	 * is true, updateServices skips every service.
	 */
	private static boolean pause, pauseUpdateServices;

	private static BitmapFont font;

	/**
	 * Reused by the debug actor: emptied with setLength(0) at each draw and then refilled.
	 */
	private static StringBuilder buff = new StringBuilder();

	/**
	 * Keyed by tag, so registering a second service under an existing tag replaces the first.
	 */
	private static final ObjectMap<String, GUpdateService> updateServices = new ObjectMap<String, GUpdateService>();
	/**
	 * deltaTime is the frame delta capped at sleepTime, and gameTime is the running sum of those
	 * capped deltas.
	 */
	private static float deltaTime, cameraOffsetX, cameraOffsetY;
	private static double gameTime;
	private static Color clearColor = Color.BLACK;

	private static int fps = 60, fpsCount, timeCount, stageActorcount;

	/**
	 * Integer mean of all nonzero fps samples taken by the debug service.
	 */
	protected static int avgFps = 60;

	/**
	 * Tick index seen at the last isUpdate call.
	 */
	private static long lastIndex;//用于控制逻辑更新

	/**
	 * Filled by the debug service with the heap sizes divided by 1024.
	 */
	private static long nativeHeap, javaHeap;
	private static int maxSpritesInBatch;
	private static int totalRenderCalls;

	private static int renderCalls;

	private static Stage stage;

	/**
	 * Layers are sorted before anything acts, so actors act and draw in the sorted order. Services
	 * get the caller's delta, but deltaTime is updated only afterwards, so getDelta during this
	 * frame's services still returns the previous frame's value. With sleepTime 1/30, a 0.1 s
	 * frame adds only about 0.033 to gameTime.
	 */
	public static void act(float delta) {
		// 层级排序
		sortLayers();
		// 更新
		updateServices(delta);
		// 演出
		stage.act(delta);

		deltaTime = Math.min(Gdx.graphics.getDeltaTime(), sleepTime);

		gameTime += deltaTime;

	}

	/**
	 * Appends the actor, then each ancestor in turn, joined by "<---", ending at the stage root.
	 */
	public static String actorPath(Actor act) {
		StringBuffer buff = new StringBuffer();

		buff.append(act);
		Group parent = act.getParent();
		while (parent != null) {

			buff.append("<---" + parent);

			parent = parent.getParent();
		}

		return buff.toString();

	}

	/**
	 * The actor is appended as the layer group's last child, so it draws above earlier children
	 * until a sort reorders them.
	 */
	public static void addActor(final Actor actor, int layerIndex) {
		addActorToMyStage(GameLayer.getLayer(layerIndex), actor);
	}

	public static void addActor(final Actor actor, int layerIndex, int zOrder) {
		addActorToMyStage(GameLayer.getLayer(layerIndex), actor);
	}
	
	public static void addActor(final Actor actor, int layerIndex, GameLayer layer) {
		addActorToMyStage(layer, actor);
	}

	public static void addActor(final Actor actor, GameLayer layer) {
		addActorToMyStage(layer, actor);
	}

	/**
	 * An actor already in another group is moved, because scene2d detaches it from its old parent
	 * before adding it.
	 */
	public static void addActorToMyStage(GameLayer layer, Actor actor) {
		getLayer(layer).addActor(actor);
	}

	public static void addToLayer(GameLayer layer, Actor... actors) {
		// Null or empty input does nothing; otherwise actors are added in argument order.
		if (actors == null || actors.length == 0)
			return;

		for (int i = 0; i < actors.length; i++) {
			getLayer(layer).addActor(actors[i]);
		}

	}

	/**
	 * Only the children are removed; the layer groups themselves stay on the stage.
	 */
	public static void clearAllLayers() {
		GameLayer[] values = GameLayer.values();
		for (int i = 0; i < values.length; i++) {
			clearLayer(values[i]);
		}
		System.gc();

	}

	public static void clearLayer(GameLayer layer) {
		getLayer(layer).clearChildren();

	}

	/**
	 * 清除根节点绑定的Listener
	 */
	public static void clearListeners() {
		getStageLayer().clearListeners();

	}

	/**
	 * Stage.clear also detaches the layer groups from the root, so actors added to them afterwards
	 * are not drawn until the layers are created again.
	 */
	public static void clearStage() {
		clearAllLayers();
		stage.clear();
	}

	/**
	 * Binds a new group to the layer value, then attaches it to the root; the order of these calls
	 * sets the drawing order of the layers.
	 */
	private static void createLayer(GameLayer index) {
		GameLayerGroup layer = new GameLayerGroup();
		index.init(layer);
		stage.addActor(layer);
	}

	public static Actor getActorAtLayer(GameLayer layer, String name) {

		// findActor searches the layer's descendants by name and returns null when none matches.
		return getLayer(layer).findActor(name);
	}

	public static SpriteBatch getBatch() {
		// The cast holds for the SpriteBatch that the no-argument Stage creates for itself.
		return (SpriteBatch) stage.getBatch();
	}

	public static OrthographicCamera getCamera() {
		// The cast needs an OrthographicCamera, which stays true only as long as any viewport
		// passed to setViewport carries one.
		return (OrthographicCamera) stage.getCamera();
	}

	public static float getCameraOffsetX() {
		return cameraOffsetX;
	}

	public static float getCameraOffsetY() {
		return cameraOffsetY;
	}

	/***
	 * 返回当前帧的时间间隔
	 * 
	 * @return
	 */
	public static float getDelta() {
		return deltaTime;
	}

	public static int getFPS() {
		return fps;
	}

	/**
	 * 
	 * @return	总共的时间
	 */
	public static double getGameTime() {
		return gameTime;
	}

	public static int getIndex() {
		// Counts whole logic ticks of length sleepTime; for example gameTime 0.05 with the default
		// 1/30 gives 1.
		return (int) (gameTime / sleepTime);
	}

	public static GameLayerGroup getLayer(GameLayer layer) {

		return layer.getGroup();
	}

	/**
	 * 返回batch的投影矩阵,(主要用于手动调用了Bactch的draw()，以手动同步矩阵)
	 * 
	 * @return
	 */
	public static Matrix4 getProjectionMatrix() {
		return getBatch().getProjectionMatrix();
	}

	/**
	 * 返回渲染调用次数
	 * @return
	 */
	public static int getRenderCalls() {
		return renderCalls;
	}
	public static Group getRoot() {
		return stage.getRoot();
	}

	public static float getSleepTime() {
		return sleepTime;
	}

	public static Stage getStage() {
		return stage;
	}
	
	/**
	 * Collects the non-Group actors in the whole subtree; Groups themselves are not counted, only
	 * their leaves. begin and end iterate over a snapshot, so children added or removed meanwhile
	 * don't disturb the loop.
	 */
	private static Vector<Actor> getStageActor(Group group) {
		Vector<Actor> actors = new Vector<Actor>();
		SnapshotArray<Actor> children = group.getChildren();
		children.begin();
		for (int i = 0; i < children.size; i++) {
			Actor a = children.get(i);

			if (a instanceof Group) {

				actors.addAll(getStageActor((Group) a));

			} else {
				// Leaves out the overlay actor so it does not count itself.
				if (!(a.getName() != null && a.getName().equals("debugActor")))
					actors.add(a);
			}

		}
		children.end();
		return actors;
	}

	public static float getStageHeight() {
		return stage.getHeight();
	}

	/**
	 * 返回stage的根节点,用于操作所有的图层
	 * 
	 * @return
	 */

	public static Group getStageLayer() {

		return stage.getRoot();
	}

	public static float getStageWidth() {
		return stage.getWidth();
	}
	/**
	 * 返回batch的变换矩阵
	 * @return
	 */

	public static Matrix4 getTransformMatrix() {

		return getBatch().getTransformMatrix();

	}

	public static float getZoom() {
		return getCamera().zoom;
	}

	public static void init(int stageWidth, int stageHeight) {
		// The stage must exist before the layers, because createLayer attaches each new group to
		// it.
		initStage(stageWidth, stageHeight);
		initAllLayers();
	}


	/**
	 * 在调用这个方法之前应该先初始化Stage
	 */
	private static void initAllLayers() {

		GameLayer[] layers = GameLayer.values();

		for (int i = 0; i < layers.length; i++) {
			createLayer(layers[i]);
		}

	}

	/**
	 * The overlay actor goes straight onto the root rather than into a layer; since the layer
	 * groups are added first, it draws above them. The "debugUpdate" service always returns false,
	 * so it refreshes the statistics every frame until it is removed by tag.
	 */
	protected static void initDebug() {
		// 用于Fps的的显示
		font = GRes.loadDefaultFont();
		font.setColor(Color.GREEN);

		Actor actor = new Actor() {

			@Override
			public void draw(Batch batch, float parentAlpha) {

				buff.setLength(0);
				buff.append("pause : " + pause + "\r\n");
				buff.append("fps : " + fps + "\r\n");

				buff.append("maxSpritesInBatch : " + maxSpritesInBatch + "\r\n");
				buff.append("renderCalls : " + renderCalls + "\r\n");
				buff.append("totalRenderCalls : " + totalRenderCalls + "\r\n\r\n");

				buff.append("javaHeap : " + javaHeap + " b\r\n");
				buff.append("nativeHeap : " + nativeHeap + " b\r\n\r\n");
				buff.append("updateServices : " + updateServices.size + " \r\n");
				buff.append("stageActorCount : " + stageActorcount + " \r\n");

				buff.append("Tools.setOffX : " + Tools.setOffX + " \r\n");

				// The Tools offsets grow by the same amounts that translate moves the camera, so
				// the text stays fixed on screen.
				font.draw(batch, buff, getX() + Tools.setOffX, getY() + Tools.setOffY);
			}
		};
		actor.setName("debugActor");
		stage.addActor(actor);

		Gdx.app.debug("GDX", "act postion is " + actor.getX() + "\u3000" + actor.getY());
		registerUpdateService("debugUpdate", new GUpdateService() {

			@Override
			public boolean update(float delta) {

				fps = Gdx.graphics.getFramesPerSecond();
				// Zero samples are skipped. For example, samples 58, 60 and 61 give fpsCount 179
				// and timeCount 3, so avgFps is 59 after integer division.
				if (fps > 0) {
					fpsCount += fps;
					++timeCount;
					avgFps = fpsCount / timeCount;
				}

				fps = Gdx.graphics.getFramesPerSecond();

				// Gdx调试
				maxSpritesInBatch = getBatch().maxSpritesInBatch;
				renderCalls = getBatch().renderCalls;

				totalRenderCalls = getBatch().totalRenderCalls;
				javaHeap = (Gdx.app.getJavaHeap() / 1024);
				nativeHeap = (Gdx.app.getNativeHeap() / 1024);

				// Walks the entire actor tree every frame.
				stageActorcount = getStageActor(getStageLayer()).size();
				return false;
			}
		});

	}

	/**
	 * 设置世界构造
	 * 
	 * @param stageWidth
	 * @param stageHeight
	 */
	private static void initStage(int stageWidth, int stageHeight) {
		stage = new Stage();
		
		stage.getRoot().setName("Root");

		// The y-down projection puts the origin at the top-left of the stage size.
		getCamera().setToOrtho(true, stageWidth, stageHeight);

		// Replaces any input processor set earlier.
		Gdx.input.setInputProcessor(stage);

	}

	public static boolean isPause() {
		return pause;
	}
	
	public static boolean isUpdate(){
		// The call consumes the tick, so of two calls in the same frame only the first can return
		// true. For example, with lastIndex 4 and index 5 it returns true and stores 5, and the
		// next call returns false; a jump from 4 to 6 also yields only one true.
		boolean isUpdate = getIndex() - lastIndex >= 1;
		lastIndex = getIndex();
		return isUpdate;
	}
	
	public static boolean isUpdateServicesPause() {
		return pauseUpdateServices;
	}

	public static void registerUpdateService(String tag, GUpdateService updateService) {
		// A null service is ignored.
		if (updateService != null) {

			updateServices.put(tag, updateService);
		}
	}

	/**
	 * 从所有层移除对应的actor
	 * 
	 * @param actor
	 */
	public static void removeActor(Actor actor) {

		// Group.removeActor affects only direct children, so an actor nested deeper inside a layer
		// is left in place.
		GameLayer[] layers = GameLayer.values();

		for (int i = 0; i < layers.length; i++) {

			getLayer(layers[i]).removeActor(actor);

		}

	}

	/**
	 * 从指定层移除对应的actor
	 * 
	 * @param layer
	 * @param actor
	 */
	public static void removeActor(GameLayer layer, Actor actor) {

		getLayer(layer).removeActor(actor);
	}

	public static void removeActorForArray(Actor[]... actors) {
		for (Actor[] actor : actors) {

			for (int i = 0; i < actor.length; i++) {

				// Null entries inside each array are skipped.
				if (actor[i] != null) {

					removeActor(actor[i]);

				}

			}
		}

	}

	public static void removeMoreActor(Actor... actors) {
		for (Actor actor : actors) {

			removeActor(actor);

		}

	}

	public static void removeUpdateService(GUpdateService updateService) {
		// findKey with identity true matches only this very instance; if it is not registered, the
		// key is null and the String overload ignores it.
		removeUpdateService(updateServices.findKey(updateService, true));

	}

	public static void removeUpdateService(String tag) {
		if (tag != null) {
			updateServices.remove(tag);
		}
	}

	/**
	 * 设置世界进入渲染
	 * 清屏后绘制stage
	 */
	public static void render() {
		// The colour is read on every call, so setClearColor takes effect at the next render; only
		// the colour buffer is cleared.
		float r = clearColor.r, g = clearColor.g, b = clearColor.b, a = clearColor.a;
		Gdx.gl.glClearColor(r, g, b, a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.draw();

	}

	/**
	 * 设置世界构造的清零时的颜色
	 * 
	 * @param clearColor
	 */
	public static void setClearColor(Color clearColor) {
		GameStage.clearColor = clearColor;
	}

	public static void setPause(boolean pause) {
		GameStage.pause = pause;
	}

	public static void setSleepTime(float sleepTime) {
		// This value both caps deltaTime in act and sets the tick length used by getIndex.
		GameStage.sleepTime = sleepTime;
	}

	public static void setUpdateServicesPause(boolean pauseUpdateServices) {
		GameStage.pauseUpdateServices = pauseUpdateServices;
	}

	protected static void setViewport(int width, int height) {
		// Only the viewport's screen size changes; the world size and the camera are left as they
		// are.
		stage.getViewport().setScreenSize(width, height);
	}

	protected static void setViewport(Viewport viewport) {
		stage.setViewport(viewport);
	}

	public static void setZoom(float zoom) {
		getCamera().zoom = zoom;
	}

	public static void sort(Group group, Comparator comparator) {
		// Sorts the children array in place, which reorders both drawing and hit testing within
		// the group.
		Sort.instance().sort(group.getChildren(), comparator);
	}

	public static void sort(GameLayer layer) {
		sort(getLayer(layer), layer.getComparator());

	}
	

	/**
	 * 只对设置了比较器的层进行排序
	 */
	private static void sortLayers() {
		// Layers without a comparator keep their insertion order.
		GameLayer[] values = GameLayer.values();

		for (int i = 0; i < values.length; i++) {

			if (values[i].getComparator() != null) {

				sort(values[i]);
			}

		}

	}

	/**
	 * 摇镜头
	 * @param dx
	 * @param dy
	 */
	public static void translate(float dx, float dy) {
		
		// The Tools offsets and the camera move together, which is what keeps the debug overlay in
		// place.
		Tools.setOffX+=dx;
		Tools.setOffY+=dy;

		stage.getCamera().translate(dx, dy, 0);

	}

	public static void updateServices(float delta) {
		if (!pauseUpdateServices) {

			// Removing through the iterator lets a finished service be dropped during the walk.
			Iterator<GUpdateService> iterator = updateServices.values().iterator();
			while (iterator.hasNext()) {
				GUpdateService next = iterator.next();
				if (next.update(delta))
					iterator.remove();
			}

		}

	}

	public static void zoom(float offset) {

		// The change shows at the next stage.draw, which updates the camera.
		getCamera().zoom += offset;
	}


	private static float sleepTime = 1 / 30f;

	/**
	 * Disposes the shared stage, including the batch it created for itself.
	 */
	public void dispose() {

		stage.dispose();
	}

	public TextureRegion getScreenSnapshot() {
		// Creates a new texture on every call, so the caller must dispose it.
		return ScreenUtils.getFrameBufferTexture();
	}

}
