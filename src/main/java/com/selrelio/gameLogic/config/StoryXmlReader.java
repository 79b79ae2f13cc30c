/*
 * Builds one StoryConfig per config element, with its story elements keyed by type and each
 * story's items keyed by id, and stores it in the map given to setConfigs; setConfigs has to be
 * called before read, since read puts into that map.
 */
package com.selrelio.gameLogic.config;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;

/**
 * Reads database/StoryConfig.xml into StoryConfigs keyed by rank:
 * <config chapter="1" index="1"><story type="start"><item id="0" nextId="1" image="20"
 * location="left" text="..."/></story></config>. A missing nextId ends the dialogue.
 */
public class StoryXmlReader extends GXmlReader {

	private ObjectMap<Integer, StoryConfig> configs;

	public void setConfigs(ObjectMap<Integer, StoryConfig> configs) {
		this.configs = configs;
	}

	@Override
	public void read(XmlReader.Element ele) throws Exception {
		for (XmlReader.Element c : ele.getChildrenByName("config")) {
			StoryConfig config = new StoryConfig();
			config.chapter = c.getIntAttribute("chapter");
			config.index = c.getIntAttribute("index");
			config.setRank();
			for (XmlReader.Element s : c.getChildrenByName("story")) {
				StoryConfig.Story story = new StoryConfig.Story();
				story.type = s.getAttribute("type");
				for (XmlReader.Element i : s.getChildrenByName("item")) {
					StoryConfig.StoryItem item = new StoryConfig.StoryItem();
					item.id = i.getIntAttribute("id");
					item.nextId = i.getIntAttribute("nextId", -1);
					item.image = i.getIntAttribute("image");
					// Lines with no location attribute are placed on the right, and lines with no
					// text get an empty string.
					item.location = i.getAttribute("location", "right");
					item.text = i.getAttribute("text", "");
					story.items.put(item.id, item);
				}
				config.stroy.put(story.type, story);
			}
			// A later config with the same rank replaces the earlier one in the map.
			configs.put(config.rank, config);
		}
	}
}
