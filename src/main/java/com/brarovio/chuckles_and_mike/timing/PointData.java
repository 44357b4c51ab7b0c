/*
 * Mutable 2D point with a byte type tag; the tag stays 0 when the two-argument constructor is
 * used.
 */
package com.brarovio.chuckles_and_mike.timing;

public class PointData{
		public float x = 0;
		public float y = 0;
		public byte type = 0;
		public PointData(float x, float y){
			this.x = x;
			this.y = y;
		}
		public PointData(float x, float y, byte type){
			this.x = x;
			this.y = y;
			this.type = type;
		}
	}
