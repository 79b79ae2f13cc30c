/*
 * Builds scene2d actions from event scripts stored as JSON. Loading reads each entry of the
 * "event" array, substitutes its info key=value pairs into the argument part of every script line,
 * and files the result by eventID. getAction then walks the lines with the recursive parser
 * parseOrder, which nests sequences, parallels and repeats and hands plain commands to
 * GActionList.parseAction. The line cursor curLine is static, so it is shared by every instance
 * and by the static getAction, and one parse must finish before another starts.
 */
package com.selrelio.core.action;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.core.util.GRes;
import com.selrelio.core.util.GTools;

/**
 * 行动的脚本
 */
public class GActionScript {
	
	/**
	 * Holds eventID, name and info in attribs, and the substituted script lines in orders.
	 */
	class ActionScript{
		String[] attribs;
		String[] orders;
		public ActionScript(String[] attribs, String[] orders) {
			super();
			this.attribs = attribs;
			this.orders = orders;
		}
		
	}
	private static int curLine = 0;
	private ObjectMap<String, ActionScript> actionTable = new ObjectMap<String, ActionScript>();
	
	public GActionScript(String fileName){
		loadFromJson(GRes.getActionPath(fileName));
	}
	
	
	public GActionScript(FileHandle fileHandle){
		loadFromJson(fileHandle);
	}

	/**
	 * 获取行动
	 * @param p 指令类型
	 */
	public static Action getAction(String[] p) {
		if(p == null) {
			return null;
		}
		// Integer.MIN_VALUE marks a top-level parse, which resets the shared cursor to the first
		// line.
		return parseOrder(p, Integer.MIN_VALUE);
	}


	private void initData(String data) {
		// 创建一个新的JsonReader
		JsonReader reader = new JsonReader();
		// 将文本解析为JsonValue
		JsonValue table = reader.parse(data);
		JsonValue eventList = table.get("event");
		for (int i = 0; i < eventList.size; i++) {
			JsonValue index = eventList.get(i);
			Array<String> array = new Array<String>();
			String eventID = index.getString("eventID");
			String name = index.getString("name");
			String info = index.getString("info");
			array.add(eventID);
			array.add(name);
			array.add(info);
			String[] string = GTools.jsonValueToStringArray(index.get("script"));
			// info is a comma-separated list of key=value pairs whose keys are replaced in each
			// line's arguments, so info "a=10" turns ". moveBy a,0,1,1" into ". moveBy 10,0,1,1".
			// replaceAll treats each key as a regular expression and also replaces it inside
			// longer tokens.
			String[] str = GTools.splitString(info, ",");
			if(str != null){
				for(int j=0;j<string.length;j++){
					String[] p = spliteOrder(string[j]);
					if(p.length < 2){
						continue;
					}
					for(int k=0;k<str.length;k++){
						String[] par = GTools.splitString(str[k], "=");
						p[1] = p[1].replaceAll(par[0], par[1]);
					}
					// Lines are rebuilt with a one-character prefix because spliteOrder drops the
					// first character.
					string[j] = ". "+p[0]+" "+p[1];
				}
			}
			String[] attribs = array.toArray(String.class);
			ActionScript actionScript = new ActionScript(attribs, string);
			actionTable.put(eventID, actionScript);
		}
	}

	private void loadFromJson(FileHandle fh) {
		String data = GRes.readTextFile(fh);
		initData(data);
	}

	private void loadFromJson(String path) {
		String data = GRes.readTextFile(path);
		initData(data);
	}

	private static Action parseOrder(String[] p, int loopType) {
		if(loopType == Integer.MIN_VALUE) {
			curLine =0;
		}
		Array<Action> array = new Array<Action>();
		Action action = null;
		while (curLine < p.length) {
			String[] temp = spliteOrder(p[curLine]);
			// loop N opens a block that endLoop closes. A non-numeric count goes through
			// parseBoolean, so true gives −1, which Actions.repeat treats as forever, and false
			// gives 1.
			if (temp[0].equals("loop")) {
				curLine++;
				int loop = 0;
				try {
					loop = Integer.parseInt(temp[1]);
				} catch (NumberFormatException e) {					
					loop = Boolean.parseBoolean(temp[1])?-1:1;
				}
				array.add(parseOrder(p, loop));
			}else if(temp[0].equals("{") || temp[0].equals("sync") ) {
				curLine++;
				array.add(parseOrder( p, 0));
			}else if (temp[0].equals("endLoop")) {				
				curLine++;
				action = Actions.repeat(loopType, Actions.sequence(array.toArray(Action.class)));
				break;
			}else if(temp[0].equals("}")) {
				curLine++;
				action = Actions.sequence(array.toArray(Action.class));
				break;
			}else if(temp[0].equals("endSync")) {
				curLine++;
				action = Actions.parallel(array.toArray(Action.class));
				break;
			} else {
				curLine++;
				Action tempAction = GActionList.parseAction(temp);
				if (tempAction != null) {
					array.add(tempAction);
				}
			} 
		}
		// Running out of lines without a closer wraps what was collected in a sequence, which is
		// how the top level ends. Example: ". loop 2", ". moveBy 10,0,1,0", ". endLoop" yields
		// sequence(repeat(2, sequence(moveBy))).
		if(action == null) {
			action = Actions.sequence(array.toArray(Action.class));
		}
		return action;
	}

	public static String[] spliteOrder(String p) {
		// Drops the first character and trims, then splits on spaces, so the command is element 0
		// and its arguments are element 1.
		p = p.substring(1, p.length()).trim();
		return GTools.splitString(p, " ");
	}

	public Action getAction(String actionName) {
		ActionScript actionScript = actionTable.get(actionName);
		if(actionScript == null) {
			return null;
		}
		return parseOrder(actionScript.orders, Integer.MIN_VALUE);
	}

	public int getSize() {
		return actionTable.size;
	}
}
