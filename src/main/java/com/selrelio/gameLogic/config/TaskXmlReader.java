package com.selrelio.gameLogic.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;

import java.util.Arrays;

/**
 * Reads task configs from XML. Each tasks element under the root becomes a TaskConfig stored by
 * id. Each of its task children becomes a Task, built by createTask from comma-separated chapter,
 * index and gold lists plus three single integer rewards.
 */
public class TaskXmlReader extends GXmlReader {

	private ObjectMap<Integer, TaskConfig> configs;

	public TaskXmlReader() {
		configs = new ObjectMap<Integer, TaskConfig>(3);
	}

	private TaskConfig creatConfig(XmlReader.Element ele) {
		TaskConfig cfg = new TaskConfig();
		cfg.id = ele.getIntAttribute("id", 0);
		Array<XmlReader.Element> children = ele.getChildrenByName("task");
		for (XmlReader.Element child : children) {
			TaskConfig.Task task = createTask(child);
			cfg.tasks.add(task);
		}
		return cfg;
	}

	private Integer[] strToInt(String[] split) {
		Integer[] re;
		// A string made only of commas splits to an empty array and lands in the else branch,
		// giving no entries.
		if (split != null && split.length != 0) {
			re = new Integer[split.length];
			for(int i = 0; i < split.length; i++){
				try {
					// An entry that does not parse is logged and left null, e.g. "1,a,3" gives [1,
					// null, 3], and that null is added to the task's list as is.
					re[i] = Integer.parseInt(split[i]);
				} catch (Exception e) {
					Gdx.app.error("GDX", "TaskXmlReader.strToInt() array index is " + i + ":" + Arrays.toString(split));
				}
			}
		} else {
			Gdx.app.error("GDX", "TaskXmlReader.strToInt() str is null or leng is 0");
			re = new Integer[]{};
		}
		return re;
	}

	protected TaskConfig.Task createTask(XmlReader.Element ele) {
		TaskConfig.Task task = new TaskConfig.Task();
		// A missing attribute reads as "0", so chapter, index and gold each get a single 0; a gold
		// of 0 yields no reward item in getData.
		String[] split = ele.getAttribute("chapter", "0").split(",");
		Integer[] ints = strToInt(split);
		task.chapters.addAll(ints);
		split = ele.getAttribute("index", "0").split(",");
		ints = strToInt(split);
		task.indexs.addAll(ints);
		split = ele.getAttribute("gold", "0").split(",");
		ints = strToInt(split);
		task.golds.addAll(ints);
		task.diamond = ele.getIntAttribute("diamond", 0);
		task.consumeX = ele.getIntAttribute("consumeX", 0);
		task.expBook = ele.getIntAttribute("expBook", 0);
		return task;
	}

	public ObjectMap<Integer, TaskConfig> getConfigs() {
		return configs;
	}

	public void setConfigs(ObjectMap<Integer, TaskConfig> map) {
		this.configs = map;
	}

	@Override
	public void read(XmlReader.Element ele) throws Exception {
		Array<XmlReader.Element> allSkills = ele.getChildrenByName("tasks");
		for (XmlReader.Element e : allSkills) {
			TaskConfig cfg = creatConfig(e);
			// Tasks elements sharing an id overwrite earlier ones, and because the map is kept
			// across reads, a later load can replace configs from an earlier one.
			configs.put(cfg.id, cfg);
		}
	}
}
