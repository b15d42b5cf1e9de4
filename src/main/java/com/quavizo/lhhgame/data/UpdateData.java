/*
 * Serializable holder of two String fields, d and u, and two int fields, f and v, each with a
 * getter and setter, plus a toString printing all four.
 */
package com.quavizo.lhhgame.data;

import java.io.Serializable;

public class UpdateData implements Serializable {
	/**
	 * Fixed so serialized instances stay readable after compatible edits; changing it makes
	 * earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 3606386151510347223L;

	private String d;

	/**
	 * Unset int fields read as 0, unlike the String fields, which read as null.
	 */
	private int f;


	private int v;

	private String u;

	public String getD() {
		return d;
	}

	public void setD(String d) {
		this.d = d;
	}

	public int getF() {
		return f;
	}

	public int getV() {
		return v;
	}

	public String getU() {
		return u;
	}

	public void setU(String u) {
		this.u = u;
	}

	public void setF(int f) {
		this.f = f;
	}

	public void setV(int v) {
		this.v = v;
	}

	/**
	 * With d "a", f 1, v 2 and u unset, this yields UpdateData{d='a', f=1, v=2, u='null'}.
	 */
	@Override
	public String toString() {
		return "UpdateData{" +
				"d='" + d + '\'' +
				", f=" + f +
				", v=" + v +
				", u='" + u + '\'' +
				'}';
	}
}
