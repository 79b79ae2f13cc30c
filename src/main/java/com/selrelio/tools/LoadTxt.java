/*
 * Loads text files bundled with the app and splits or samples their contents. loadText reads
 * dataTxt/ plus the name at DATATXT_NAME[id] as UTF-8. test cuts text into pages on the first
 * marker and then cuts each page into sections on the second marker, storing the result in
 * textPages.
 */
package com.selrelio.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.selrelio.pak.PAK_ASSETS;

public class LoadTxt
  implements PAK_ASSETS
{
  int pageIndex = 0;
  String[][] textPages;

  /**
   * Keeps the first occurrence of each character in its original order, so "abca" becomes "abc". A
   * null input gives null and an empty input gives "".
   */
  public static String getTextSampling(String text)
  {
    StringBuffer s = new StringBuffer();
    if (text == null) return null; 
    if (text.length() == 0) return "";
    char temp = text.charAt(0); 
    s.append(temp);
    for (int i = 1; i < text.length(); i++)
    {
      temp = text.charAt(i); 
      if (s.indexOf(temp + "") == -1) 
       s.append(temp); 
    }
    return s.toString();
  }

  public static String loadText(int id) {
    FileHandle file = Gdx.files.internal("dataTxt/" + DATATXT_NAME[id]);
    return file.readString("utf-8"); 
  }

  public void test(String text) {
    String[] texts = text.split("%翻页%");
    this.textPages = new String[texts.length][];
    System.err.println("   翻页:" + this.textPages.length);
    for (int i = 0; i < texts.length; i++)
      this.textPages[i] = texts[i].split("%分割线%");
  }
}
