package com.aldavio.android.shifty.utils2;

// a shift type: its id, name and whether the calendar shows it (display 1)
public class Shift {
	private int id;
	private String name;
	private int display;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public void setDisplay(int display) { this.display = display; }
	/**
	 * Any value but 1, such as 0 or 2, counts as hidden.
	 */
	public boolean isDisplay() { return display == 1; }
}
