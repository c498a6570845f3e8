// Replacement written from the program's calls: a colour that can be changed after it is handed out.
package com.tomsawyer.editor;

import java.awt.Color;

public class TSEColor {
	Color color;

	public TSEColor() {
		this(Color.black);
	}

	public TSEColor(Color color) {
		this.color = color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public Color getColor() {
		return color;
	}
}
