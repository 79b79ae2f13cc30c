/*
 * Static 2D geometry helpers: point distances, point-in-circle, and overlap of rectangles given by
 * center and half sizes. The overlap test comes in two forms, with both rectangles axis-aligned or
 * with one rotated about its center. The rotated test works in shared static scratch arrays, so
 * calls to it must not run concurrently.
 */
package com.selrelio.core.util;

import java.util.Calendar;

public class GMath {
	/**
	 * Corners of the rotated rectangle and of the axis-aligned box, as x,y pairs in the order
	 * (-w,-h), (-w,+h), (+w,-h), (+w,+h).
	 */
	private static float[] v1 = new float[8];
	private static float[] v2 = new float[8];
	private static float[] lines = new float[4];

	/**
	 * Overlap test for rectangles given by corner and size; touching edges count.
	 */
	private static boolean checkRect(float x1, float y1, float w1, float h1, float x2, float y2, float w2, float h2) {

		if (x1 + w1 < x2 || x1 > x2 + w2)
			return false;
		if (y1 + h1 < y2 || y1 > y2 + h2)
			return false;
		return true;

	}

	/**
	 * Times 100000 calls of the rotated overload and prints the mean milliseconds per call.
	 */
	public static void computeTime() {
		long startTime = Calendar.getInstance().getTimeInMillis();

		final int time = 100000;

		for (int i = 0; i < time; i++) {
			GMath.rectHit(10, 10, 20, 30, 50.5f, 10, 10, 5, 5);
		}
		long endTime = Calendar.getInstance().getTimeInMillis();
		System.out.println((float) (endTime - startTime) / time);
	}

	public static float getDistanceInCircle(float x1, float y1, float centerX, float centerY, float radius) {
		// For point (3,4) and center (0,0), radius 5 gives 5 and radius 4 gives -1.
		float a2 = (float) (Math.pow((x1 - centerX), 2) + Math.pow((y1 - centerY), 2));
		double b2 = Math.pow(radius, 2);
		if (a2 <= b2)
			return (float) Math.sqrt(a2);
		else
			return -1;

	}

	private static float getMax(float... n) {

		float max = n[0];
		for (int i = 1; i < n.length; i++)
			if (n[i] > max)
				max = n[i];
		return max;
	}

	private static float getMin(float... n) {
		float min = n[0];
		for (int i = 1; i < n.length; i++)
			if (n[i] < min)
				min = n[i];
		return min;
	}

	public static double getP2LDistance(float x, float y, float x1, float y1, float x2, float y2) {

		// a and b are distances to the two ends and c is the segment length. If the angle at an
		// end is right or obtuse, that end is nearest; otherwise Heron's area over c gives the
		// height. Example: point (0,1) and segment (-1,0)-(1,0) give p≈2.414, s=1 and r=1.
		float a = getP2PDistance(x1, y1, x, y);
		float b = getP2PDistance(x2, y2, x, y);
		float c = getP2PDistance(x1, y1, x2, y2);
		float r = a;
		if (b + a <= c) {
			r = 0;
		} else if (b * b >= c * c + a * a) {
			r = a;
		} else if (a * a >= c * c + b * b) {
			r = b;
		} else {

			float p = (c + a + b) / 2;

			float s = (float) Math.sqrt((p - c) * p * (p - a) * (p - b));

			r = 2 * s / c;
		}
		return r;
	}

	public static float getP2PDistance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
	}

	public static boolean inCircle(float x1, double y1, float centerX, float centerY, float radius) {
		return (Math.pow((x1 - centerX), 2) + Math.pow((y1 - centerY), 2)) <= Math.pow(radius, 2);
	}

	private static boolean inLine(float a, float b, float c, float d) {

		// After each pair is ordered, the closed intervals are tested for overlap, so (2,0) and
		// (2,5) meet at 2.
		if (a > b) {
			float t = a;
			a = b;
			b = t;
		}

		if (c > d) {
			float t = c;
			c = d;
			d = t;

		}

		if (b >= c && a <= d)
			return true;

		return false;
	}

	public static boolean rectHit(float rectX, float rectY, float rectHalfW, float rectHalfH, float centerX, float centerY,
			float halfW, float halfH) {

		return !(rectX + rectHalfW < centerX - halfW || rectX - rectHalfW > centerX + halfW
				|| rectY + rectHalfH < centerY - halfH || rectY - rectHalfH > centerY + halfH);
	}

	/** SAT */
	public static boolean rectHit(float rectX, float rectY, float rectHalfW, float rectHalfH, float rectA, float centerX,
			float centerY, float halfW, float halfH) {
		v1[0] = -rectHalfW;
		v1[1] = -rectHalfH;
		v1[2] = -rectHalfW;
		v1[3] = +rectHalfH;
		v1[4] = +rectHalfW;
		v1[5] = -rectHalfH;
		v1[6] = +rectHalfW;
		v1[7] = +rectHalfH;

		v2[0] = centerX - halfW;
		v2[1] = centerY - halfH;
		v2[2] = centerX - halfW;
		v2[3] = centerY + halfH;
		v2[4] = centerX + halfW;
		v2[5] = centerY - halfH;
		v2[6] = centerX + halfW;
		v2[7] = centerY + halfH;

		// degrees to radians
		float a = rectA * 0.017453292F;
		float cos = (float) Math.cos(a);
		float sin = (float) Math.sin(a);

		// Rotates each corner about the origin, then shifts it by the rectangle center.
		for (int i = 0; i < v1.length; i += 2) {
			float oldvx = v1[i];
			float oldvy = v1[i + 1];
			float newvx = oldvx * cos - oldvy * sin;
			float newvy = oldvx * sin + oldvy * cos;
			v1[i] = newvx + rectX;
			v1[i + 1] = newvy + rectY;
		}

		// 检测大包围矩形
		float maxx = getMax(v1[0], v1[2], v1[4], v1[6]);
		float maxy = getMax(v1[1], v1[3], v1[5], v1[7]);
		float minx = getMin(v1[0], v1[2], v1[4], v1[6]);
		float miny = getMin(v1[1], v1[3], v1[5], v1[7]);

		// The bounding box test covers the world x and y axes, leaving only the rotated
		// rectangle's own two edge directions.
		boolean xy = checkRect(minx, miny, maxx - minx, maxy - miny, v2[0], v2[1], v2[6] - v2[0], v2[7] - v2[1]);
		if (!xy)
			return false;

		// lines
		// [0, 1]; [1, 3]; [3, 2]; [2, 0];
		lines[0] = v1[2] - v1[0]; // [1,0]
		lines[1] = v1[3] - v1[1];
		lines[2] = v1[4] - v1[0]; // [2,0]
		lines[3] = v1[5] - v1[1];

		for (int i = 0; i < lines.length; i += 2) {

			// Dividing by the edge length makes a unit axis, on which the rotated rectangle
			// projects to [0, maxValue] from corner v1[0]. A zero size leaves a zero axis, which
			// never separates.
			float maxValue = (i == 0 ? rectHalfH : rectHalfW) * 2;

			if (maxValue != 0) {
				lines[i] = lines[i] / maxValue;
				lines[i + 1] = lines[i + 1] / maxValue;
			}

			// 保存投影的min与max
			float maxR = 0;
			float minR = 0;

			for (int j = 0; j < v2.length; j += 2) {
				float r = (v2[j] - v1[0]) * lines[i] + (v2[j + 1] - v1[1]) * lines[i + 1];
				if (j == 0) {
					maxR = r;
					minR = r;
				} else {
					if (r < minR)
						minR = r;
					if (r > maxR)
						maxR = r;
				}

			}

			// A gap on either axis proves the shapes are apart.
			if (!inLine(minR, maxR, 0, maxValue))
				return false;

		}

		return true;

	}
}
