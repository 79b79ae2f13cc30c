/*
 * Keeps a static, in-memory catalogue of animations parsed from per-package JSON files, keyed as
 * "package@name". load reads each animation's origin, size, init script, and per-frame delay,
 * script and element list, and turns script strings into split orders with GActionScript. Two
 * script parsers are held in static fields for other code to set and fetch. unload removes a
 * package's samples by key prefix, releases the texture atlases listed in its resource table, then
 * unloads the package through GAssetsManager. All state is static and shared by every caller.
 */
package com.selrelio.core.animation;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.core.action.GActionScript;
import com.selrelio.core.util.GRes;
import com.selrelio.core.util.GTools;

/**
 * Cannot be instantiated; every member is static.
 */
public final class GAnimationManager {
	public interface GAnimationResListener {
		String changeResDir(String nodeName, String file);
	}

	public interface GAnimationCompleteListener {
		void complete(Actor actor);
	}

	public interface GAnimationScriptParser {
		void parse(Actor actor, String[][] orders);
	}

	/**
	 * Timing and split script orders for one frame of an animation.
	 */
	static class GFrameData {
		public GFrameData(int delay, String[][] script) {
			this.delay = delay;
			this.script = script;
		}

		/**
		 * load truncates the JSON float into this int, so a delay of 2.9 is stored as 2.
		 */
		public int delay;
		/**
		 * Null when the frame's script is missing or empty, as toOrders returns for those cases.
		 */
		public String[][] script;
	}

	/**
	 * One parsed animation, stored in sampleTable under createAnimationKey(packageName, name).
	 */
	static class GAnimationSample {

		public GAnimationSample(String packageName, String name, float originX, float originY,
				float w, float h, String[][] initScript, GFrameData[] frameDatas,
				GElementData[][] elementDatas) {
			this.packageName = packageName;
			this.name = name;
			this.originX = originX;
			this.originY = originY;
			this.width = w;
			this.height = h;
			this.initScript = initScript;
			this.frameDatas = frameDatas;
			this.elementDatas = elementDatas;
		}

		String packageName;
		String name;
		float originX;
		float originY;
		float width;
		float height;
		String[][] initScript;
		GFrameData[] frameDatas;
		/**
		 * Indexed [frame][element]; each frame row has its own length, taken from that frame's
		 * element count.
		 */
		GElementData[][] elementDatas;
	}

	static class GElementData {

		/**
		 * Passing null leaves every field at its default (zero or null), which is how
		 * parseElementData starts. Otherwise fields are copied one by one, so the script array is
		 * shared with oldData, not duplicated.
		 */
		public GElementData(GElementData oldData) {
			if (oldData != null) {
				this.res_dir = oldData.res_dir;
				this.res_name = oldData.res_name;
				this.res_type = oldData.res_type;
				this.curFrame = oldData.curFrame;
				this.transMode = oldData.transMode;
				this.script = oldData.script;

				this.name = oldData.name;

				this.originX = oldData.originX;
				this.originY = oldData.originY;
				this.x = oldData.x;
				this.y = oldData.y;
				this.w = oldData.w;
				this.h = oldData.h;
				this.scaleX = oldData.scaleX;
				this.scaleY = oldData.scaleY;
				this.rotation = oldData.rotation;
				this.argb = oldData.argb;
			}
		}

		public byte res_type;
		public String res_dir;
		public String res_name;
		/**
		 * curFrame, transMode and res_type are narrowed from JSON ints, so values outside short or
		 * byte range wrap.
		 */
		public short curFrame;
		public byte transMode;
		public String[] script;

		public String name;

		public float originX;
		public float originY;
		public float x;
		public float y;
		public float w;
		public float h;
		public float scaleX;
		public float scaleY;
		public float rotation;
		public int argb;
	}

	/**
	 * Keys have the form "package@name".
	 */
	private static ObjectMap<String, GAnimationSample> sampleTable = new ObjectMap<String, GAnimationSample>();

	/**
	 * Names whose ".pack" texture atlases unload releases for a package.
	 */
	private static ObjectMap<String, Array<String>> animationResTable = new ObjectMap<String, Array<String>>();

	public static final int RES_TYEP_IMAGE = 0;
	public static final int RES_TYEP_GIF = 1;
	public static final int RES_TYEP_MGROUP = 2;

	private GAnimationManager() {

	}

	public static void clear() {
		sampleTable.clear();
	}

	/**
	 * For example, "ui" and "button" give "ui@button".
	 */
	protected static String createAnimationKey(String packageName, String animationName) {
		return packageName + "@" + animationName;
	}

	private static GAnimationScriptParser frameParser;

	private static GAnimationScriptParser initParser;

	public static GAnimationScriptParser getAnimationInitParser() {
		return initParser;
	}

	/**
	 * Returns full "package@name" keys, not bare animation names.
	 */
	public static String[] getAnimationList() {
		Array<String> list = sampleTable.keys().toArray();
		return list.toArray(String.class);
	}

	/**
	 * Returns bare animation names whose package matches exactly; the array is empty if none
	 * match.
	 */
	public static Array<String> getAnimationPackList(String packName) {
		Array<String> resultArr = new Array<String>();
		for (GAnimationSample s : sampleTable.values()) {
			if (s.packageName.equals(packName)) {
				resultArr.add(s.name);
			}
		}

		return resultArr;
	}

	public static GAnimationScriptParser getFrameParser() {
		return frameParser;
	}

	/**
	 * Null for a package that load has never registered.
	 */
	public static Array<String> getResTable(String animationPackageName) {
		return animationResTable.get(animationPackageName);
	}

	protected static GAnimationSample getSample(String sampleKey) {
		return sampleTable.get(sampleKey);
	}

	protected static GAnimationSample getSample(String packageName, String animationName) {
		return getSample(createAnimationKey(packageName, animationName));
	}

	protected static GAnimationSample getSampleAnimation(String sampleName) {
		GAnimationSample sa = getSample(sampleName);
		if (sa == null) {
			return null;
		}
		return sa;

	}

	public static boolean isAnimationSampleExist(String sampleKey) {
		return sampleTable.containsKey(sampleKey);
	}

	/**
	 * Scans every sample, so the cost grows with the total number of loaded animations.
	 */
	public static boolean isExist(String packageName) {
		for (GAnimationSample sa : sampleTable.values()) {
			if (sa.packageName.equals(packageName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns at once if any sample of this package is loaded, so a second call does not parse
	 * again. The file is GRes.getAnimationPath(package) plus ".json", and its root is indexed as a
	 * list of animations.
	 */
	public static void load(String animationPackageName) {
		if (isExist(animationPackageName)) {
			return;
		}

		JsonValue root = new JsonReader().parse(GRes.openFileHandle(GRes
				.getAnimationPath(animationPackageName) + ".json"));
		int animationCount = root.size;

		for (int n = 0; n < animationCount; n++) {
			JsonValue animation = root.get(n);
			String name = animation.getString("name");

			// This returns from load, so the animations after this one in the file are not read
			// either.
			if (isAnimationSampleExist(name)) {
				return;
			}
			float originX = animation.getFloat("originX");
			float originY = animation.getFloat("originY");
			float w = animation.getFloat("w");
			float h = animation.getFloat("h");

			String[] initScript = GTools.jsonValueToStringArray(animation.get("script"));

			JsonValue frames = animation.get("frames");
			int frameCount = frames.size;
			GFrameData[] frameDatas = new GFrameData[frameCount];

			GElementData[][] elementDatas = new GElementData[frameCount][];

			for (int i = 0; i < frameCount; i++) {
				JsonValue frame = frames.get(i);

				// Read as a float and cast to int when the frame data is built below.
				float delay = frame.getFloat("delay");

				JsonValue elements = frame.get("elements");

				elementDatas[i] = new GElementData[elements.size];

				for (int j = 0; j < elements.size; j++) {
					JsonValue element = elements.get(j);
					elementDatas[i][j] = parseElementData(animationPackageName, element);
				}
				String[] frameScript = GTools.jsonValueToStringArray(frame.get("script"));

				// The frame script is split into orders here, so it can end up null or an array of
				// orders.
				frameDatas[i] = new GFrameData((int) delay, toOrders(frameScript));
			}

			sampleTable.put(
					createAnimationKey(animationPackageName, name),
					new GAnimationSample(animationPackageName, name, originX, originY, w, h,
							toOrders(initScript), frameDatas, elementDatas));
			// Runs for each animation and stores a new empty list each time, so the package's
			// resource list is empty when load ends.
			animationResTable.put(animationPackageName, new Array<String>());
		}

	}

	/**
	 * Called with the package name, which nested-group elements use as their resource directory.
	 */
	private static GElementData parseElementData(String animationName, JsonValue element) {
		GElementData tmp = new GElementData(null);

		tmp.res_dir = element.getString("res_dir");
		tmp.res_name = element.getString("res_name");
		tmp.res_type = (byte) (element.getInt("res_type"));
		// Nested groups take their resources from the owning animation package
		if (tmp.res_type == RES_TYEP_MGROUP) {
			tmp.res_dir = animationName;
		}

		tmp.name = element.getString("name");

		tmp.curFrame = (short) element.getInt("curFrame");
		tmp.x = element.getFloat("x");
		tmp.y = element.getFloat("y");
		tmp.w = element.getFloat("w");
		tmp.h = element.getFloat("h");
		tmp.originX = element.getFloat("originX");
		tmp.originY = element.getFloat("originY");
		tmp.scaleX = element.getFloat("scaleX");
		tmp.scaleY = element.getFloat("scaleY");
		tmp.rotation = element.getFloat("rotation");
		tmp.transMode = (byte) (element.getInt("transMode"));
		tmp.argb = element.getInt("argb");
		// Stored as raw strings; unlike frame and init scripts, it is not split into orders.
		tmp.script = GTools.jsonValueToStringArray(element.get("script"));

		return tmp;
	}

	public static void setAnimationInitParser(GAnimationScriptParser initParser) {
		GAnimationManager.initParser = initParser;
	}

	public static void setFrameParser(GAnimationScriptParser frameParser) {
		GAnimationManager.frameParser = frameParser;
	}

	/**
	 * Null or empty input gives null. Otherwise each string is split, and any that spliteOrder
	 * returns null for is dropped. For example, three strings with one rejected give an array of
	 * two, and a result can be an empty array but never null.
	 */
	private static String[][] toOrders(String[] orders) {
		if (orders == null || orders.length == 0)
			return null;

		Array<String[]> validateOrders = new Array<String[]>();
		for (int i = 0; i < orders.length; i++) {
			String[] order = GActionScript.spliteOrder(orders[i]);
			if (order != null) {
				validateOrders.add(order);
			}
		}
		return validateOrders.toArray(String[].class);
	}

	/**
	 * Works in this order: remove the samples, release the listed atlases, then unload the package
	 * asset.
	 */
	public static void unload(String animationPackageName) {
		// Copy the keys first so removing entries does not disturb the iteration
		Array<String> keyList = sampleTable.keys().toArray();
		for (String key : keyList) {
			// The "@" in the prefix means unloading "hero" removes "hero@run" but leaves
			// "heroes@run".
			if (key.startsWith(animationPackageName + "@")) {
				sampleTable.remove(key);
			}
		}
		// Null if the package was never loaded, so the atlas step is skipped.
		Array<String> resList = getResTable(animationPackageName);
		if (resList != null) {
			for (String res : resList) {
				GAssetsManager.unloadTextureAtlas(res + ".pack");
				System.out.println("animation unload texture _____________ " + res + ".pack");
			}
		}
		System.out.println("animation unload _____________ "
				+ GRes.getAnimationPath(animationPackageName));

		// Unloads the asset by the package name itself, not by the JSON path logged above.
		GAssetsManager.unload(animationPackageName);
	}
}
