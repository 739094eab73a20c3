/*
 * Serializable tree node with a place name and child nodes; childList stays null until assigned.
 */
package com.sellalio.app.hzr.s.modal;

import java.io.Serializable;
import java.util.ArrayList;

public class PlaceStructure implements Serializable {
	
	private static final long serialVersionUID = 5162725439871515941L;
	
	public PlaceStructure(String name) {
		this.name = name;
	}

	public PlaceStructure() {
	}

	public String name;

	public ArrayList<PlaceStructure> childList;

}
