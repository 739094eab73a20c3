/*
 * Serializable tree node for places: each node holds a name and a list of child nodes that stays
 * null until assigned.
 */
package com.sellalio.app.hzr.m.modal;

import java.io.Serializable;
import java.util.ArrayList;

public class PlaceStructure implements Serializable {
	private static final long serialVersionUID = 5162725439871515941L;
	public String name;
	public ArrayList<PlaceStructure> childList;

	public PlaceStructure(String name) {
		this.name = name;
	}
	public PlaceStructure() {
	}
}
