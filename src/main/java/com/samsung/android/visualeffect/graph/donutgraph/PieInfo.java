package com.samsung.android.visualeffect.graph.donutgraph;

/**
 * Input for one slice: its value, a colour string, and an optional leader-line end point.
 */
public class PieInfo {
	private float data;
	private String color;
	private int line_x, line_y;
	
	/**
	*lineX : X-coordinate where the line ends, -1 for no line
	*lineY : Y-coordinate where the line ends, -1 for no line
	*/
	public PieInfo(float data, String color, int line_x, int line_y) {
        this.data = data;
        this.color = color;
        this.line_x = line_x;
        this.line_y = line_y;
	}
	
	/**
	 * Without coordinates, both are set to -1, meaning this slice has no leader line.
	 */
	public PieInfo(float data, String color) {
        this.data = data;
        this.color = color;
        this.line_x = -1;
        this.line_y = -1;
	}
	
	public float getData() {return data;}
	public String getColor() {return color;}
	public int getLineX() {return line_x;}
	public int getLineY() {return line_y;}	
}
