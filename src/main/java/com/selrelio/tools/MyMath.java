/*
 * Random and array helpers for building enemy waves. They expand (id, count) pairs into flat id
 * lists, pick random groups from index ranges, shuffle arrays and sample from them. The class also
 * measures distance and splits strings. The result overloads share the static rnd, while some
 * other methods create their own Random.
 */
package com.selrelio.tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

public class MyMath
{
  static Random rnd = new Random();

  // enemyPairs holds (id, count) pairs
  public static int[] createEnemyGruop(int[] enemyPairs)
  {
    if (enemyPairs == null) {
      return null;
    }
    // The loop leaves d equal to enemyPairs.length / 2, so an odd trailing element is ignored.
    int d = 0;
    for (int i = 0; i < enemyPairs.length / 2; i++)
      d++;
    int[] uids = new int[d];
    int[] counts = new int[d];
    for (int i = 0; i < enemyPairs.length / 2; i++) {
      uids[i] = enemyPairs[(i * 2)];
      counts[i] = enemyPairs[(i * 2 + 1)];
    }
    return createEnemyGruop(uids, counts);
  }

  public static float GetDistance(float pos1x, float pos1y, float pos2x, float pos2y)
  {
    return (float) Math.sqrt((pos1x - pos2x) * (pos1x - pos2x) + (pos1y - pos2y) * (pos1y - pos2y));
  }

  /**
   * Repeats each uidArray[i] times[i] times, in order; for example, ids {3,7} with counts {2,1}
   * become {3,3,7}. d0 counts the copies of the current id, and once it reaches times[i] it resets
   * and i moves to the next id.
   */
  private static int[] createEnemyGruop(int[] uidArray, int[] times)
  {
    int d = 0;
    int d0 = 0;
    int i = 0;
    for (int j = 0; j < times.length; j++) {
      d += times[j];
    }
    int[] enemyGruop = new int[d];
    for (int k = 0; k < enemyGruop.length; k++) {
      enemyGruop[k] = uidArray[i];
      d0++;
      if (d0 <= times[i] - 1) continue;
      d0 = 0;
      i++;
    }
    return enemyGruop;
  }

  /**
   * A value that is not found also returns 0, which looks the same as a match in row 0.
   */
  public static int getArrayIndex(int[][] a, int b)
  {
    for (int i = 0; i < a.length; i++)
    {
      for (int j = 0; j < a[i].length; j++)
      {
        if (a[i][j] == b)
          return i;
      }
    }
    return 0;
  }

  public static int getArraySameNumIndex(int[] a, int b)
  {
    int q = 0;
    for (int i = 0; i < a.length; i++)
    {
      if (a[i] == b)
      {
        q++;
      }
    }
    return q;
  }

  /**
   * Each value in the first c rows of a is a row index into b, and column d of those b rows is
   * summed.
   */
  public static int getArraySumOfElements(int[][] a, int[][] b, int c, int d)
  {
    int sum = 0;
    for (int i = 0; i < c; i++)
    {
      for (int j = 0; j < a[i].length; j++)
      {
        sum += b[a[i][j]][d];
      }
    }
    return sum;
  }

  /**
   * Moves every copy of b to the front and keeps the others in their original order, so {1,2,1,3}
   * with b = 1 gives {1,1,2,3}.
   */
  public static int[] getArrayToSortAppointNum(int[] a, int b)
  {
    int q1 = 0;
    int q2 = 0;
    int[] c = new int[a.length];
    for (int i = 0; i < a.length; i++)
    {
      if (a[i] == b)
      {
        c[q1] = b;
        q1++;
      }
    }
    int[] d = new int[a.length - q1];
    for (int i = 0; i < a.length; i++)
    {
      if (a[i] != b)
      {
        d[q2] = a[i];
        q2++;
      }
    }
    int[] e = new int[a.length];
    for (int i = 0; i < e.length; i++)
    {
      if (i < q1)
        e[i] = c[i];
      else {
        e[i] = d[(i - q1)];
      }
    }
    return e;
  }

  public static int getMaxLen(int[][] a)
  {
    int max = 0;
    for (int i = 0; i < a.length; i++)
    {
      if (max < a[i].length)
      {
        max = a[i].length;
      }
    }
    return max;
  }

  /**
   * Shuffles a[b..] in place by drawing its values from a list without replacement; a[0..b-1] is
   * left untouched and the same array is returned.
   */
  public static int[] getRandomDataArray(int[] a, int b)
  {

    if (a == null) {
      return null;
    }

    List by = new ArrayList();
    for (int i = b; i < a.length; i++) {
      by.add(Integer.valueOf(a[i]));
    }
    Random rand = new Random();
    for (int i = b; i < a.length; i++) {
      int count = rand.nextInt(by.size());
      int n = new Integer(by.get(count).toString()).intValue();
      a[i] = n;
      by.remove(count);
    }

    return a;
  }

  /**
   * Every interval-th slot picks a group from rows ingNum..length-1 and every other slot picks
   * from rows 0..ingNum-1. With interval 3, slots 2, 5 and 8 use the upper range.
   */
  public static int[][] getRestartSortArray(int[][] enemyGruop, int ingNum, int enemyNum, int interval)
  {
    int[][] a = new int[enemyNum][];
    for (int i = 1; i <= enemyNum; i++) {
      if (i % interval == 0)
      {
        a[(i - 1)] = createEnemyGruop(enemyGruop[result(ingNum, enemyGruop.length)]).clone();
      }
      else
      {
        a[(i - 1)] = createEnemyGruop(enemyGruop[result(0, ingNum)]).clone();
      }
    }
    return a; }

  public static int[] int_To_Array(int a) {
    int[] b = new int[a];
    for (int i = 0; i < b.length; i++)
    {
      b[i] = i;
    }
    return b; }

  public static final int result(int max) {
    // The >>> 1 clears the sign bit, so the remainder is never negative; max must be positive.
    return (rnd.nextInt() >>> 1) % max;
  }

  /**
   * Returns a value in [min, max), with the bounds swapped when given in reverse. Equal bounds
   * return that value, so (5, 2) yields 2, 3 or 4.
   */
  public static final int result(int startRandom, int max) {
    if (startRandom == max) {
      return startRandom;
    }

    if (startRandom > max) {
      int tmp = max;
      max = startRandom;
      startRandom = tmp;
    }

    startRandom += (rnd.nextInt() >>> 1) % (max - startRandom);

    return startRandom;
  }

  /**
   * Swaps each position i with a random position in [i, length), which shuffles id in place. Later
   * steps never touch position i again, so tmpArray ends up equal to the shuffled id.
   */
  public static final int[] result(int[] id) {
    int tmp = id.length;

    int[] tmpArray = new int[tmp];

    for (int i = 0; i < tmp; i++) {
      int ran = result(i, id.length);
      tmpArray[i] = id[i];
      id[i] = id[ran];
      id[ran] = tmpArray[i];
      tmpArray[i] = id[i];
    }

    return tmpArray;
  }

  /**
   * The draw range shrinks by one each time, but nothing is removed, so values can repeat.
   */
  public static int[] result(int[] id, int startRandom) {
    int s = 0;
    int[] c = new int[startRandom];
    Random tmp = new Random();
    for (int i = 0; i < startRandom; i++) {
      int ran = tmp.nextInt(id.length - s);

      c[i] = id[ran];
      s++;
    }

    return c;
  }

  /**
   * Each picked element is removed by shifting the later ones left, so no position is picked
   * twice. a is reordered in place, and b must not exceed a.length.
   */
  public static int[] resultNoSame(int[] a, int b)
  {
    int m = 0;
    int[] c = new int[b];
    Random tmp = new Random();
    for (int i = 0; i < b; i++)
    {
      int ran = tmp.nextInt(a.length - m);

      c[i] = a[ran];
      for (int t = ran; t < a.length - m - 1; t++)
      {
        a[t] = a[(t + 1)];
      }
      m++;
    }
    return c;
  }

  /**
   * Pieces are trimmed and empty ones dropped, so "a, ,b" split on "," gives {"a","b"}.
   */
  public static String[] splitString(String line, String splitTag)
  {
    Vector vc = new Vector();

    boolean isEndLine = false;
    int start = 0;

    while (!isEndLine) {
      int end = line.indexOf(splitTag, start);

      if (end == -1)
      {
        end = line.length();

        isEndLine = true;
      }

      // drop a trailing '\r' from the piece, but not from the next start position
      int strEnd = end;
      if ((end > 0) && (line.charAt(end - 1) == '\r')) {
        strEnd = end - 1;
      }

      String str = line.substring(start, strEnd).trim();
      if (!str.equals(""))
      {
        vc.addElement(str);
      }

      // After the last piece, start passes the end of the line, but isEndLine already ends the
      // loop.
      start = end + splitTag.length();
    }

    String[] result = new String[vc.size()];
    vc.copyInto(result);

    return result;
  }
}
